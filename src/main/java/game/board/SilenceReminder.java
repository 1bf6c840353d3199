/*
 * Posts under id 2, apart from the pushes' id 1, so a reminder and a push never replace each
 * other, then moves the silence start to now.
 */
package game.board;

import android.content.Context;

import com.obvadex.classiclink.R;
import com.obvadex.commons.BaseApplication;

/**
 * Reminds a silent player of the game, then starts a new silence so it is shown once for each.
 */
public class SilenceReminder {
	private static final int ID = 2;

	private final Context context;

	public SilenceReminder(Context context) {
		this.context = context;
	}

	public void show() {
		new PushMessage(context.getString(R.string.app_name), context.getString(R.string.silence_reminder)).show(context, ID);
		BaseApplication.getInstance().getConfiguration().initSilenceTime();
	}
}
