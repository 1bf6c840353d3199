/*
 * Builds an Android notification from the title and text and posts it under the caller's id, so a
 * later show with the same id replaces a notice still on screen.
 */
package game.board;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.obvadex.classiclink.R;

/**
 * A notification's title and text; shown, a tap on it opens the game.
 */
public class PushMessage {
	private static final String CHANNEL = "reminders";

	private final String title;
	private final String text;

	public PushMessage(String title, String text) {
		this.title = title;
		this.text = text;
	}

	public void show(Context context, int id) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		// From API 26 a notification needs a channel; creating one on every show is allowed, and a
		// channel that already exists keeps the settings the user gave it.
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL,
					context.getString(R.string.reminder_channel), NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL);
		} else {
			builder = new Notification.Builder(context);
		}
		// Auto-cancel removes the notice once it is tapped.
		builder.setSmallIcon(android.R.drawable.ic_dialog_info)
				.setContentTitle(title)
				.setContentText(text)
				.setAutoCancel(true);
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Without a launch intent the notice still shows, but a tap opens nothing.
		if (launch != null) {
			// Android 12 and up require the mutability flag; FLAG_UPDATE_CURRENT refreshes the
			// existing intent with request code 0 rather than adding one.
			builder.setContentIntent(PendingIntent.getActivity(context, 0, launch,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
		manager.notify(id, builder.build());
	}
}
