/*
 * SDK.exit calls it after OK has closed the exit dialog.
 */
package com.obvadex.commons.ads.dialog.listener;

/**
 * Called when the player confirms the exit dialog.
 */
public interface OnExitListener {
	void onExitEvent();
}
