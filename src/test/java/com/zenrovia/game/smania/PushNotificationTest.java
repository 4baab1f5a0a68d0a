/*
 * Starts the Firebase messaging service with one message intent carrying a body, then inspects the
 * system notification manager. The test checks that exactly one notification was posted under the
 * service's REQUEST_CODE, on channel "1", with the game's title. Its tap intent must open
 * mainActivity.
 */
package com.zenrovia.game.smania;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PushNotificationTest {
    /** A push arriving at the messaging service posts the game's notification, which opens the game. */
    @Test
    public void pushPostsNotificationThatOpensTheGame() {
        // The service is created and given one start command, as the system would do for an
        // incoming MESSAGING_EVENT.
        Robolectric.buildService(MyFirebaseMessagingService.class,
                new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("body", "hello")).create().startCommand(0, 1);

        Context app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is posted, so the message is not posted twice.
        assertEquals(1, shadowOf(nm).size());
        Notification n = shadowOf(nm).getNotification(MyFirebaseMessagingService.REQUEST_CODE);
        assertEquals("1", n.getChannelId());
        assertEquals(app.getString(R.string.notification_title), n.extras.getString(Notification.EXTRA_TITLE));
        // The content PendingIntent is unwrapped to the intent it fires, which must target
        // mainActivity.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(mainActivity.class.getName(), open.getComponent().getClassName());
    }
}
