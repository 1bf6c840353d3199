// Stands in for the Google Play services client that the Play Games calls take.
package com.google.android.gms.common.api;

public class GoogleApiClient {
	private boolean connected;

	public void connect() {
		// Connects at once, unlike Play services, whose connect() returns first and reports the
		// connection later through callbacks.
		connected = true;
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}
}
