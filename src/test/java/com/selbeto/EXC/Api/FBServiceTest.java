package com.selbeto.EXC.Api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.selbeto.EXC.UI.activities.TestKotlinActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import testsupport.StandIn;

/** Firebase's part is played the way it calls the app: a push handed to the service, a new token. */
@RunWith(RobolectricTestRunner.class)
public class FBServiceTest {

    private StandIn standIn;
    private FBService service;
    private NotificationManager manager;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        standIn = StandIn.start();
        // Set before the service is created, so it is already in place whenever the service looks
        // for the notify URL.
        System.setProperty("notify.baseUrl", standIn.server.baseUrl());
        service = Robolectric.setupService(FBService.class);
        manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        notifications = shadowOf(manager);
    }

    @After
    public void tearDown() {
        System.clearProperty("notify.baseUrl");
        standIn.stop();
    }

    private static RemoteMessage push() {
        // The message is built from gcm.n and gcm.notification data keys, so the service reads its
        // title and body as from a notification push.
        return new RemoteMessage.Builder("x@gcm.googleapis.com").setMessageId("m-1")
                .addData("gcm.n.e", "1")
                .addData("gcm.notification.title", "حوالة واردة")
                .addData("gcm.notification.body", "وصلتك حوالة برقم 5501")
                .build();
    }

    @Test
    public void pushOnActivatedInstallShowsNotificationOpeningTestKotlinActivity() {
        standIn.activate("agent1");
        service.onMessageReceived(push());

        // The notification is expected under id 1 on channel my_channel_id_01, and that channel
        // must have been created.
        Notification shown = notifications.getNotification(1);
        assertNotNull(shown);
        assertEquals("my_channel_id_01", shown.getChannelId());
        assertNotNull(manager.getNotificationChannel("my_channel_id_01"));
        assertEquals("حوالة واردة", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("وصلتك حوالة برقم 5501", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(TestKotlinActivity.class.getName(), opens.getComponent().getClassName());
        // The title, not the body, is expected in the IncidentNo extra of the activity the
        // notification opens.
        assertEquals("حوالة واردة", opens.getStringExtra("IncidentNo"));
    }

    @Test
    public void newTokenReachesStandInSignedForStoredPhone() throws Exception {
        standIn.activate("agent1");
        service.onNewToken("token-A1");

        // The stand-in stores a token only under a key that is the number's signature.
        assertTrue(StandIn.pumpUntil(() -> standIn.server.store().object("rids").has("777123456"), 5000));
        assertEquals("token-A1", standIn.server.store().object("rids").get("777123456").getAsString());
    }

    @Test
    public void notActivatedShowsNothingAndSendsNoToken() throws Exception {
        // With no activate call the install is not activated, so neither the push nor the token
        // may have any effect.
        service.onMessageReceived(push());
        service.onNewToken("token-B2");

        assertEquals(0, notifications.size());
        // Waits a fixed 300 ms on a condition that never holds, giving any token upload time to
        // arrive before the store is checked to be empty.
        StandIn.pumpUntil(() -> false, 300);
        assertEquals(0, standIn.server.store().object("rids").size());
    }
}
