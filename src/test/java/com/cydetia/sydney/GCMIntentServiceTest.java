/*
 * Robolectric tests that feed GCM intents through the app's broadcast receiver into
 * GCMIntentService and check what lands in Cocos2dxActivity's static fields and in the
 * notification manager. Each push goes from broadcast to receiver to a started-service intent, and
 * then to one service instance that is reused for the rest of the test.
 */
package com.cydetia.sydney;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {
	private GCMIntentService service;

	// Sends the intent as the phone's GCM service does, then runs the service that the app starts.
	private void push(Intent intent) {
		Application app = RuntimeEnvironment.getApplication();
		// GCMBroadcastReceiver redirects the intent to the package's ".GCMIntentService" class and
		// starts it, which the assertion below confirms.
		app.sendBroadcast(intent.addCategory(app.getPackageName()));
		// Idling the main looper delivers the broadcast; without it no service start would be
		// recorded.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), started.getComponent().getClassName());
		// The service is created once per test, so a second push reaches the same instance and the
		// same notification manager.
		if (service == null) {
			service = Robolectric.setupService(GCMIntentService.class);
		}
		service.onStartCommand(started, 0, 1);
		// The service only queues the intent in onStartCommand, so every looper is idled to make
		// onHandleIntent run before the assertions.
		for (Looper looper : ShadowLooper.getAllLoopers()) {
			shadowOf(looper).idle();
		}
	}

	private ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	@Test
	public void registrationStoresTheId() {
		push(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "reg-1"));
		assertEquals("reg-1", Cocos2dxActivity.regId);
	}

	@Test
	public void messageReachesTheGameAndNotifies() {
		int count = Cocos2dxActivity.messageCount;
		push(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "hi").putExtra("k", "K").putExtra("v", "V"));
		// Extras that are absent print as "null": message=hi, k=K, v=V gives "hi|null|K|null|V".
		assertEquals("hi|null|K|null|V", Cocos2dxActivity.messageStr);
		assertEquals(count + 1, Cocos2dxActivity.messageCount);
		Notification notification = notifications().getNotification(0);
		assertEquals(service.getString(R.string.app_name), shadowOf(notification).getContentTitle().toString());
		assertEquals("hi", shadowOf(notification).getContentText().toString());
		assertEquals(Notification.FLAG_AUTO_CANCEL, notification.flags & Notification.FLAG_AUTO_CANCEL);
		assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, notification.defaults);

		Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(Main.class.getName(), tapped.getComponent().getClassName());
		// Clearing the field shows that Main, launched from the tapped intent, is what sets the
		// message again.
		Cocos2dxActivity.messageStr = null;
		Robolectric.buildActivity(Main.class, tapped).setup();
		assertEquals("hi|null|K|null|V", Cocos2dxActivity.messageStr);

		push(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "again"));
		// A second message reuses notification id 0, so the count stays at 1.
		assertEquals(1, notifications().size());
	}

	@Test
	public void pushWithoutMessageChangesNothing() {
		Cocos2dxActivity.messageStr = "before";
		int count = Cocos2dxActivity.messageCount;
		push(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("k", "K"));
		assertEquals("before", Cocos2dxActivity.messageStr);
		assertEquals(count, Cocos2dxActivity.messageCount);
		assertEquals(0, notifications().size());
	}
}
