// Stands in for the Play Games sign-in helper (no sign-in service runs here): signIn starts a
// sign-in activity for a result, and the player is signed in once that result comes back OK.
package game.board;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
	static final int RC_SIGN_IN = 9001;

	private final Activity activity;
	private final GoogleApiClient client = new GoogleApiClient();
	private boolean accountChosen;

	public GameHelper(Activity activity) {
		this.activity = activity;
	}

	public GoogleApiClient getClient() {
		return client;
	}

	public boolean isSignedIn() {
		return client.isConnected();
	}

	public void signIn() {
		activity.startActivityForResult(new Intent("com.google.android.gms.games.SIGN_IN"), RC_SIGN_IN);
	}

	public void signOut() {
		accountChosen = false;
		client.disconnect();
	}

	/** A sign-in that comes back OK chooses the account and connects. */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == RC_SIGN_IN && resultCode == Activity.RESULT_OK) {
			accountChosen = true;
			client.connect();
		}
	}

	/** Reconnects a player who has signed in; otherwise waits for signIn. */
	public void connect() {
		if (accountChosen) {
			client.connect();
		}
	}

	public void disconnect() {
		client.disconnect();
	}
}
