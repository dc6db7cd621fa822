package com.selbeto.EXC.Api;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.base.ApiRequestSender;

import c.f.c.q;

import com.selbeto.EXC.UI.activities.TestKotlinActivity;
import com.selbeto.EXC.alqasemi.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Handles incoming pushes and new tokens. Both paths do nothing unless the stored "IsValidated"
 * flag is set and the customer array resource contains "sampleclient".
 */
public class FBService extends FirebaseMessagingService {

    private void showNotification(String IncidentNo, String ShortDesc) {
        Intent intent = new Intent(this, TestKotlinActivity.class);
        // If TestKotlinActivity is already in the task, the activities above it are cleared
        // instead of a second copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("IncidentNo", IncidentNo);
        intent.putExtra("ShortDesc", ShortDesc);
        intent.putExtra("Description", ShortDesc);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26. On an existing channel id, importance,
        // light and vibration changes here do not reach devices that already created it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("my_channel_id_01", "My Notifications", NotificationManager.IMPORTANCE_MAX);
            notificationChannel.setDescription("Channel description");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            // Wait 0 ms, vibrate 1000 ms, pause 500 ms, vibrate 1000 ms.
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The channel id must match the one created above, or the notification is not shown on API
        // 26 and later.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "my_channel_id_01")
                .a(true)
                .c(R.drawable.ic_info)
                .c(IncidentNo)
                .b(ShortDesc)
                .a(true)
                .a(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .a(PendingIntent.getActivities(this, 0, new Intent[]{intent}, PendingIntent.FLAG_ONE_SHOT))
                .a(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                ;

        // The fixed id 1 means each new push replaces the previous notification instead of adding
        // another.
        notificationManager.notify(1, notificationBuilder.a());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String IncidentNo = remoteMessage.b().b();

        String ShortDesc = remoteMessage.b().a();

        String[] notificationCustomers = getResources().getStringArray(R.array.array_for_customers_have_notifications_avilable);

        // When either gate fails, the message is dropped and nothing is shown.
        if (d.a.a.a_2.a(getApplicationContext()).b("IsValidated")
                && Arrays.asList(notificationCustomers).contains("sampleclient")) {
            showNotification(IncidentNo, ShortDesc);
        }
    }

    @Override
    public void onDeletedMessages() {

    }

    /**
     * Builds the same payload as AppController.sendRidToServer, so keep the two in step. The
     * securityKey is derived from the phone number.
     */
    private void sendRidUpdate(String token) {
        Map<String, String> params = new HashMap<>();

        String phoneNumber = d.a.a.a_2.a(getApplicationContext()).a("PhoneNumber");

        params.put("mobileNumber", phoneNumber);
        params.put("rid", token);
        params.put("securityKey", SignatureHolder.hasher.a(phoneNumber));
        params.put("packageName", getApplicationContext().getPackageName());

        String json = new q().a(params);
        new ApiRequestSender().send(getApplicationContext(), "https://notify.example/api/Register/UpdateRid"
                , json, "", new UpdateRidListener(this)
        );
    }

    @Override
    public void onNewToken(String token) {
        String[] notificationCustomers = getResources().getStringArray(R.array.array_for_customers_have_notifications_avilable);
        boolean account_is_valid = d.a.a.a_2.a(getApplicationContext()).b("IsValidated");

        // A token refreshed before validation is not sent from here. It is sent from
        // AppController.onCreate on a later start.
        if (account_is_valid && Arrays.asList(notificationCustomers).contains("sampleclient"))
            sendRidUpdate(token);
    }
}
