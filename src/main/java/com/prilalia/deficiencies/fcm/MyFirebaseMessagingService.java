/*
 * Handles Firebase Cloud Messaging callbacks. A new registration token is logged and broadcast on
 * the default EventBus as GcmRegistrationComplete. An incoming message with a non-empty
 * notification body is shown as a system notification that opens SplashActivity, using a
 * high-importance channel on Android 8.0 and above.
 */
package com.prilalia.deficiencies.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.prilalia.deficiencies.R;
import com.prilalia.deficiencies.UserManager;
import com.prilalia.deficiencies.beans.events.GcmRegistrationComplete;
import com.prilalia.deficiencies.ui.activities.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

	@Inject
	UserManager usermanager;

	@Override
	public void onNewToken(@NonNull String token) {
		super.onNewToken(token);
		Log.d("onNewToken: ", token);
		// The rest of the app gets the token only through this event; nothing is stored here.
		EventBus.getDefault().post(new GcmRegistrationComplete(token));
	}

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		// Data-only messages and notifications whose body is null or empty produce nothing.
		if (remoteMessage.getNotification() != null && !TextUtils.isEmpty(remoteMessage.getNotification().getBody())) {
			generateNotification(this, remoteMessage.getNotification().getBody());
		}
	}


	private void generateNotification(Context context, String message) {

		Intent intent = new Intent(context, SplashActivity.class);
		intent.putExtra("notification", message);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// The clock cast to int serves as the request code, so each PendingIntent is distinct
		// instead of reusing an earlier one. Android 12 and above require FLAG_IMMUTABLE or
		// FLAG_MUTABLE on PendingIntents.
		PendingIntent pendingIntent = PendingIntent.getActivity(this,
				(int) System.currentTimeMillis(), intent ,PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

		NotificationCompat.Builder notificationBuilder = new NotificationCompat
				.Builder(this, "Default")
				.setSmallIcon(getNotificationIcon())
				.setContentTitle("Deficiencies")
				.setContentText(message)
				.setAutoCancel(true)
				.setContentIntent(pendingIntent)
				.setDefaults(Notification.DEFAULT_SOUND);

		NotificationManager notificationManager =
				(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		// From Android 8.0 on, a notification is not shown unless its channel exists, so the
		// "Default" channel that the builder names is created here.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			String channelId = "Default";
			NotificationChannel channel = new NotificationChannel(channelId,
					"Default",
					NotificationManager.IMPORTANCE_HIGH);
			if (notificationManager != null) {
				channel.enableLights(true);
				channel.setLightColor(Color.RED);
				channel.enableVibration(true);
				notificationBuilder.setChannelId(channelId);
				notificationManager.createNotificationChannel(channel);
			}
		}

		if (notificationManager != null) {
			// A millisecond-based id keeps a new notification from replacing an earlier one.
			notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.build());
		}


	}

	private int getNotificationIcon() {
		return R.drawable.ic_notification;
	}
}
