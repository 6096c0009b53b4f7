/*
 * Receives incoming push message intents on a background worker thread and turns each non-empty
 * "message" extra into a system notification. onHandleIntent reads the extra and passes it to
 * generateNotification. That method builds a notification that opens SplashActivity with the text
 * under the "notification" extra. On Android O and later it registers a high-importance channel
 * first.
 */
package com.prilalia.deficiencies.gcm;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.prilalia.deficiencies.R;
import com.prilalia.deficiencies.ui.activities.SplashActivity;

public class GCMIntentService extends IntentService {

    private static final String TAG = "GCMIntentService";

    public GCMIntentService() {
        // The name passed to super is the name of the IntentService worker thread.
        super("GCMIntentService");
    }

    private static void generateNotification(Context context, String message) {
        Intent intent = new Intent(context, SplashActivity.class)
                .putExtra("notification", message)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The fixed request code 1 with FLAG_CANCEL_CURRENT makes each new message replace the
        // previous pending intent, so a tap opens the app with the latest text.
        PendingIntent pIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // build notification
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Deficiencies")
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pIntent)
                .setDefaults(Notification.DEFAULT_SOUND);
        NotificationManager mNotifyMgr =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O, a notification without a channel is not shown, so the channel is created
        // before notify; creating an existing channel again is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel("10001", "", importance);
            mChannel.enableLights(true);
            mChannel.setLightColor(android.graphics.Color.RED);
            mChannel.enableVibration(true);
            mBuilder.setChannelId("10001");
            mNotifyMgr.createNotificationChannel(mChannel);
        }
        // The fixed id 1 makes each new notification replace the one still on screen instead of
        // stacking.
        mNotifyMgr.notify(1, mBuilder.build());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.i(TAG, "Received message");
        String message = intent.getStringExtra("message");
        // Null or empty messages produce no notification.
        if (!TextUtils.isEmpty(message)) {
            generateNotification(this, message);
        }
    }

}
