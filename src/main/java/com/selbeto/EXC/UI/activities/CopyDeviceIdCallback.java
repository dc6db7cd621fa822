/*
 * Dialog closure for LoginActivity that puts the device id on the clipboard as plain text and also
 * saves it in the account preferences, the same DeviceID key that
 * AccountInfoFragment.changePassword reads when it builds its request.
 */
package com.selbeto.EXC.UI.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

/**
 * Copies the device id to the clipboard and stores it in AccountLookup under the "DeviceID" key.
 */
class CopyDeviceIdCallback implements Closure {
    final LoginActivity activity;
    final String deviceId;

    CopyDeviceIdCallback(LoginActivity activity, String deviceId) {
        this.activity = activity;
        this.deviceId = deviceId;
    }

    @Override
    public void exec() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // mydata is only the clip's label; the copied text is the device id itself.
        ClipData clip = ClipData.newPlainText("mydata", deviceId);
        clipboard.setPrimaryClip(clip);
        data.local.prefs.AccountLookup.getInstance(activity).putString("DeviceID", deviceId);
    }
}
