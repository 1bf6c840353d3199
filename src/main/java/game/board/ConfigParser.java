/*
 * Turns online config text into a key-to-string map, logging text that is not a JSON object.
 */
package game.board;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads an online config value: the text of one JSON object, such as
 * {"do_push":"on","ad_delay":30}. Each value becomes its string form; empty or broken text gives an
 * empty map.
 */
public class ConfigParser {
	public static Map<String, String> parse(String text) {
		Map<String, String> items = new HashMap<String, String>();
		// Null and blank text return here, before the parser, so they are never logged as bad.
		if (text == null || text.trim().length() == 0) {
			return items;
		}
		try {
			JSONObject json = new JSONObject(text);
			Iterator<String> keys = json.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				// getString gives any value's string form, so {"ad_delay":30} maps ad_delay to
				// "30".
				items.put(key, json.getString(key));
			}
		} catch (JSONException e) {
			Logger.log("bad config: " + text, "ConfigParser");
		}
		return items;
	}
}
