package com.cydetia.sydney;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Receives push messages and hands them to the Cocos2dx activity through its static fields and a
 * notification.
 */
public class GCMIntentService extends GCMBaseIntentService {

	/**
	 * Method called on device registration. Stores the registration id and
	 * logs it.
	 */
	@Override
	protected void onRegistered(Context context, String registrationId) {
		Cocos2dxActivity.regId = registrationId;
		Log.d("SecureNet", "registrationId=" + registrationId);
	}

	/**
	 * Method called on device unregistered
	 * */
	@Override
	protected void onUnregistered(Context context, String registrationId) {
	}

	/**
	 * Method called on Receiving a new message
	 **/
	@Override
	protected void onMessage(Context context, Intent intent) {
		if (intent.getStringExtra("message") != null) {
			try {
				Cocos2dxActivity.messageCount++;
				// The five extras are joined with "|" in the order message, i, k, t, v, and a
				// missing extra becomes the text "null". Main.triggerMessage builds the same
				// string, so keep both in step.
				Cocos2dxActivity.messageStr = intent.getStringExtra("message") + "|" + intent.getStringExtra("i") + "|" + intent.getStringExtra("k") + "|" + intent.getStringExtra("t") + "|" + intent.getStringExtra("v");
				Log.d("SecureNet", Cocos2dxActivity.messageStr);
			} catch (Exception e) {
			}

			// notifies user
			generateNotification(context, intent);
		}
	}

	/**
	 * Method called on receiving a deleted message
	 * */
	@Override
	protected void onDeletedMessages(Context context, int total) {
	}

	/**
	 * Method called on Error
	 * */
	@Override
	public void onError(Context context, String errorId) {
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		// Returning false tells the library not to retry.
		return false;
	}

	/**
	 * Issues a notification to inform the user that server has sent a message.
	 */
	private static void generateNotification(Context context, Intent messageIntent) {
		int icon = R.drawable.icon;
		long when = System.currentTimeMillis();
		String message = messageIntent.getStringExtra("message");

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(icon, message, when);

		String title = context.getString(R.string.app_name);

		Intent notificationIntent = new Intent(context, Main.class);
		// set intent so it does not start a new activity
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// The same extras are copied so Main can rebuild that string when the notification is
		// tapped.
		notificationIntent.putExtra("message", messageIntent.getStringExtra("message"));
		notificationIntent.putExtra("i", messageIntent.getStringExtra("i"));
		notificationIntent.putExtra("k", messageIntent.getStringExtra("k"));
		notificationIntent.putExtra("t", messageIntent.getStringExtra("t"));
		notificationIntent.putExtra("v", messageIntent.getStringExtra("v"));
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each message
		// replaces the extras of the previous one.
		PendingIntent intent = PendingIntent.getActivity(context, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		notification.setLatestEventInfo(context, title, message, intent);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		// Play default notification sound
		notification.defaults |= Notification.DEFAULT_SOUND;

		// Vibrate if vibrate is enabled
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		// The fixed id 0 makes a new message replace any earlier notification instead of adding
		// another.
		notificationManager.notify(0, notification);
	}
}
