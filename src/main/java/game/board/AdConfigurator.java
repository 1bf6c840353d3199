/*
 * apply reads the online "ad_ctrl" parameter, parses it and stores one boolean per switch in the
 * private "ad_config" preferences, where SDK reads them through the static isOn. Before the first
 * apply, a switch reads as on.
 */
package game.board;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.analytics.game.UMGameAgent;

import java.util.Map;

/**
 * Keeps the online ad switches (in "ad_ctrl": banner, game_ad) where SDK reads them. A switch is
 * off for "0", "off" or "false" and on otherwise, missing included.
 */
public class AdConfigurator {
	public static final String BANNER = "banner";
	public static final String GAME_AD = "game_ad";

	private final Context context;

	public AdConfigurator(Context context) {
		this.context = context;
	}

	public void apply() {
		// Empty or broken text gives an empty map, so both switches are saved as on;
		// {"banner":"off"} saves banner false and game_ad true.
		Map<String, String> items = ConfigParser.parse(UMGameAgent.getConfigParams(context, "ad_ctrl"));
		preferences(context).edit()
				.putBoolean(BANNER, isOn(items.get(BANNER)))
				.putBoolean(GAME_AD, isOn(items.get(GAME_AD)))
				.apply();
	}

	public static boolean isOn(Context context, String unit) {
		return preferences(context).getBoolean(unit, true);
	}

	private static boolean isOn(String value) {
		// Case is ignored for off and false but not for "0"; "OFF" is off and "no" is on.
		return value == null || !("0".equals(value) || "off".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value));
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
	}
}
