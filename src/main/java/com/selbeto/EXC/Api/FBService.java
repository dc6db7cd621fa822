/*
 * Receives push messages and refreshed messaging tokens for the app. When a message arrives, its
 * notification title and body become an incident number and a short description. A system
 * notification is posted only if the stored account flag IsValidated is true and the customer
 * resource array lists "sampleclient". onNewToken uses the same two conditions. It sends the new
 * token, the stored phone number and a signature of that number to the notify server's UpdateRid
 * endpoint, and an UpdateRidListener receives the reply.
 */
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

import com.google.gson.Gson;

import com.selbeto.EXC.UI.activities.TestKotlinActivity;
import com.selbeto.EXC.alqasemi.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import data.local.prefs.AccountLookup;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class FBService extends FirebaseMessagingService {

    /**
     * Builds and posts the tray notification. Tapping it opens TestKotlinActivity with the
     * incident number and the short description, which is passed both as ShortDesc and as
     * Description.
     */
    private void showNotification(String IncidentNo, String ShortDesc) {
        Intent intent = new Intent(this, TestKotlinActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing TestKotlinActivity instead
        // of stacking another copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("IncidentNo", IncidentNo);
        intent.putExtra("ShortDesc", ShortDesc);
        intent.putExtra("Description", ShortDesc);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26 (O), and there the builder's channel id must match a
        // created channel. Calling createNotificationChannel again with the same id does not add a
        // duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("my_channel_id_01", "My Notifications", NotificationManager.IMPORTANCE_MAX);
            notificationChannel.setDescription("Channel description");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The same channel id is given to the builder on every API level. FLAG_ONE_SHOT lets the
        // content intent fire only once.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "my_channel_id_01")
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_info)
                .setContentTitle(IncidentNo)
                .setContentText(ShortDesc)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(PendingIntent.getActivities(this, 0, new Intent[]{intent}, PendingIntent.FLAG_ONE_SHOT))
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                ;

        // Every notification uses id 1, so a new message replaces the one already shown rather
        // than adding another.
        notificationManager.notify(1, notificationBuilder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The notification title is treated as the incident number and the body as the short
        // description.
        String IncidentNo = remoteMessage.getNotification().getTitle();

        String ShortDesc = remoteMessage.getNotification().getBody();

        // The message is shown only when the account is validated and the resource array of
        // notification-enabled customers contains "sampleclient"; otherwise it is dropped without
        // any output.
        String[] notificationCustomers = getResources().getStringArray(R.array.array_for_customers_have_notifications_avilable);

        if (AccountLookup.getInstance(getApplicationContext()).getBoolean("IsValidated")
                && Arrays.asList(notificationCustomers).contains("sampleclient")) {
            showNotification(IncidentNo, ShortDesc);
        }
    }

    @Override
    public void onDeletedMessages() {

    }

    /**
     * Registers the token with the notify service. The JSON body carries the stored phone number,
     * the token as rid, the phone number signed by SignatureHolder.Md5Hasher and this app's
     * package name. The base URL comes from the notify.baseUrl system property when it is set.
     */
    private void sendRidUpdate(String token) {
        Map<String, String> params = new HashMap<>();

        String phoneNumber = AccountLookup.getInstance(getApplicationContext()).getString("PhoneNumber");

        params.put("mobileNumber", phoneNumber);
        params.put("rid", token);
        params.put("securityKey", SignatureHolder.Md5Hasher.sign(phoneNumber));
        params.put("packageName", getApplicationContext().getPackageName());

        String json = new Gson().toJson(params);
        new ApiRequestSender().request(getApplicationContext(), System.getProperty("notify.baseUrl", "https://notify.example") + "/api/Register/UpdateRid"
                , json, "", new UpdateRidListener(this)
        );
    }

    /**
     * Runs when the messaging token changes. The token is uploaded only under the same validation
     * and customer check used for incoming messages.
     */
    @Override
    public void onNewToken(String token) {
        String[] notificationCustomers = getResources().getStringArray(R.array.array_for_customers_have_notifications_avilable);
        boolean account_is_valid = AccountLookup.getInstance(getApplicationContext()).getBoolean("IsValidated");

        if (account_is_valid && Arrays.asList(notificationCustomers).contains("sampleclient"))
            sendRidUpdate(token);
    }
}
