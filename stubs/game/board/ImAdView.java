// Stands in for the banner ad network's view (no ad service runs here): a load succeeds when the
// device is online and the network has an ad (fill, set by a caller or a test); a tap opens the
// ad's screen as a plain dialog, and closing it reports a dismiss.
package game.board;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class ImAdView extends View implements Ad {
	/** Whether the ad network has a banner to serve. */
	public static boolean fill;

	private final Activity activity;
	private AdListener listener;

	public ImAdView(Activity activity) {
		super(activity);
		this.activity = activity;
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openScreen();
			}
		});
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** Reports the result on the main thread, as a network answer would arrive. */
	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
				if (network == null || !network.isConnected()) {
					listener.onFailedToReceiveAd(ImAdView.this, ErrorCode.NETWORK_ERROR);
				} else if (!fill) {
					listener.onFailedToReceiveAd(ImAdView.this, ErrorCode.NO_FILL);
				} else {
					listener.onReceiveAd(ImAdView.this);
				}
			}
		});
	}

	private void openScreen() {
		Dialog screen = new Dialog(activity);
		screen.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (listener != null) {
					listener.onDismissScreen(ImAdView.this);
				}
			}
		});
		screen.show();
	}
}
