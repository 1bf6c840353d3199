/*
 * Sends debug lines to logcat; the message comes first and the tag second.
 */
package game.board;

import android.util.Log;

/**
 * Writes one debug line to the Android log under the given tag.
 */
public class Logger {
	public static void log(String message, String tag) {
		Log.d(tag, message);
	}
}
