/*
 * Adds the app's files folder, set after the base setup in onCreate, and builds push messages
 * titled with the app name whose text is a random recent item or a default string.
 */
package com.obvadex.commons;

import com.obvadex.classiclink.R;

import game.board.PushMessage;

import java.util.List;
import java.util.Random;

/**
 * The game's application: where the recent items file lives and which push to send.
 */
public class GameApplication extends BaseApplication {
	/** The folder holding the recent items file "cfg". */
	public static String CONFIG;

	private final Random random = new Random();

	public static GameApplication getInstance() {
		return (GameApplication) BaseApplication.getInstance();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		CONFIG = getFilesDir().getPath();
	}

	/** A push with one of the recent items as its text. */
	public PushMessage currentNotification(List<String> recent) {
		// recent must not be empty, since nextInt(0) throws; with three items nextInt(3) gives
		// index 0, 1 or 2 with equal chance.
		return new PushMessage(getString(R.string.app_name), recent.get(random.nextInt(recent.size())));
	}

	public PushMessage currentNotification() {
		return new PushMessage(getString(R.string.app_name), getString(R.string.push_default));
	}
}
