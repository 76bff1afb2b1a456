/*
 * Drives the app's push handling under Robolectric. deliver starts the messaging service the
 * manifest declares, with an intent that the FirebaseMessagingService stub turns into onNewToken
 * or onMessageReceived. The first test checks that a new token is saved in the ah_firebase
 * preferences and that the global topic is subscribed. The second checks the main screen's toast
 * for a message, and that resuming the screen cancels a notification posted while it was paused.
 */
package com.project.netflix.netflix123;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTest {

    /** Hands the extras to the app's messaging service, found as the manifest registers it. */
    private static void deliver(String key, String value) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(FirebaseMessagingService.MESSAGING_EVENT).setPackage(app.getPackageName()).putExtra(key, value);
        // The service is looked up by MESSAGING_EVENT in this package, as the system would route a
        // push; if the manifest declares none, service is null and the next line throws.
        ResolveInfo service = app.getPackageManager().resolveService(intent, 0);
        Class<? extends Service> type = Class.forName(service.serviceInfo.name).asSubclass(Service.class);
        // startCommand runs the stub's onStartCommand: a "token" extra goes to onNewToken, and any
        // other extras become a RemoteMessage's data, e.g. {message=New trailer out}.
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
        waitUntil(() -> true);
    }

    @Test
    public void tokenIsStoredAndSubscribesToGlobal() throws Exception {
        launch(Updated_mainActivity.class);
        deliver("token", "token-123");
        assertEquals("token-123", RuntimeEnvironment.getApplication().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).getString("regId", null));
        // TOPICS is a static set that the stub never clears, so this holds only while global is
        // the one topic subscribed in this JVM; a repeated subscription adds nothing.
        assertEquals(Arrays.asList("global"), Arrays.asList(FirebaseMessaging.TOPICS.toArray()));
    }

    @Test
    public void messageToastsOnTheMainScreenAndComingBackClearsNotifications() throws Exception {
        ActivityController<Updated_mainActivity> main = Robolectric.buildActivity(Updated_mainActivity.class).setup();
        deliver("message", "New trailer out");
        assertEquals("Push notification: New trailer out", ShadowToast.getTextOfLatestToast());

        main.pause();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The test posts this notification itself while the screen is paused, so the drop from 1
        // to 0 on resume shows the screen cancels notifications it did not post.
        manager.notify(7, new Notification());
        assertEquals(1, shadowOf(manager).size());
        main.resume();
        assertEquals(0, shadowOf(manager).size());
    }
}
