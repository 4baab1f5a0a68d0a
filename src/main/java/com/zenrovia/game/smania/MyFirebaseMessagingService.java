/*
 * Handles incoming Firebase Cloud Messaging pushes by showing a local notification. For each
 * message it vibrates once, briefly holds a partial wake lock, and creates the notification
 * channel if needed. It then posts a notification that opens mainActivity when tapped. The title
 * and text come from string resources, not from the message, so every push looks the same.
 */
package com.zenrovia.game.smania;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    /**
     * Serves as both the PendingIntent request code and the notification id; because it is fixed,
     * each new push replaces the notification already shown instead of adding another.
     */
    public static final int REQUEST_CODE = 999;

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public void onNewToken(String s) {
        super.onNewToken(s);
        // The new token is only logged here; it is not stored or sent anywhere.
        Log.e(TAG, "onNewToten 호출됨");
    }

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage == null) {
            return;
        }
        // The notification is posted before the superclass handler runs.
        sendNotification(remoteMessage);
        super.onMessageReceived(remoteMessage);
    }

    private void sendNotification(RemoteMessage message) {
        // The RemoteMessage is never read, so the payload's own title and body are ignored.
        String title = getString(R.string.notification_title);
        String body = getString(R.string.notification_body);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Vibration errors are caught so that a failure here cannot stop the notification; both
        // branches vibrate for 1000 ms, using VibrationEffect from API 26 and the older long
        // overload below that.
        try {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(1000, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(1000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A new lock is made for each message, so the isHeld check below passes for a freshly
        // created lock.
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);

        if (!wakeLock.isHeld()) {
            try {
                // The timed acquire already lets the lock lapse after 5000 ms; the delayed task
                // checks isHeld first, so it does not release a lock that has already timed out.
                wakeLock.acquire(5000); // 5초 동안 잠금
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (wakeLock.isHeld()) {
                        wakeLock.release();
                    }
                }, 5000);
            } catch (Exception e) {
                Log.e(TAG, "Error acquiring WakeLock", e);
            }
        }

        Context context = getApplicationContext();
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from API 26; the channel is created only when id "1" is
        // missing, so later calls keep its existing settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "1";
            String channelName = "channel name";
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, 4);
            notificationChannel.setDescription("App Notifications");
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setShowBadge(true);

            if (notificationManager.getNotificationChannel(channelId) == null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        Intent intent = new Intent(context, mainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a running mainActivity instead of stacking a new one,
        // and NEW_TASK is needed because this starts an activity from a service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_CANCEL_CURRENT replaces any earlier intent with the same request code, and
        // FLAG_IMMUTABLE is required from API 31.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, REQUEST_CODE, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The channel id "1" must match the channel created above, or the notification is not
        // shown on API 26 and later.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, "1")
                        .setSmallIcon(R.mipmap.ic_push)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setDefaults(NotificationCompat.DEFAULT_ALL) // 소리, 진동 등 기본값 사용
                        .setSound(defaultSoundUri)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setContentIntent(pendingIntent);

        notificationManager.notify(REQUEST_CODE, notificationBuilder.build());
    }
}
