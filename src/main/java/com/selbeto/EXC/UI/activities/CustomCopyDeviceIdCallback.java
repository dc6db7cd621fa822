/*
 * Dialog closure for LoginActivityCustom that copies the device id to the clipboard and records it
 * in AccountLookup under DeviceID, the key that AccountInfoFragment later sends with password
 * changes.
 */
package com.selbeto.EXC.UI.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

/**
 * LoginActivityCustom variant of CopyDeviceIdCallback; the clipboard comes from the activity
 * itself, while AccountLookup is reached through activity.context.
 */
class CustomCopyDeviceIdCallback implements Closure {
    final LoginActivityCustom activity;
    final String deviceId;

    CustomCopyDeviceIdCallback(LoginActivityCustom activity, String deviceId) {
        this.activity = activity;
        this.deviceId = deviceId;
    }

    @Override
    public void exec() {
        // The clipboard service comes from the activity itself, but activity.context must already
        // be set before exec runs, because the preference write below goes through it.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("mydata", deviceId);
        clipboard.setPrimaryClip(clip);
        data.local.prefs.AccountLookup.getInstance(activity.context).putString("DeviceID", deviceId);
    }
}
