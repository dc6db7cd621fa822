/*
 * Runs once the settings password dialog reports confirmation and starts MainFrag with the
 * localized settings string as extra "t". Unlike the button listeners, it dismisses no adapter
 * dialog.
 */
package app.transfer.adapters;

import android.content.Intent;

import app.ui.util.UiHelper;

import com.selbeto.EXC.UI.activities.MainFrag;
import com.selbeto.EXC.alqasemi.R;

class SettingsOptionListener implements UiHelper.OnConfirmListener {
    final ServiceClickListener parent;

    SettingsOptionListener(ServiceClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        parent.adapter.context.startActivity(new Intent(parent.adapter.context, MainFrag.class).putExtra("t", UiHelper.getLocalizedString(parent.adapter.context, R.string.settings)));
    }
}
