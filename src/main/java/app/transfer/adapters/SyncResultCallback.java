/*
 * Ends a row's sync display: it hides the progress bar, shows the icon again, and sets it to a
 * done image on success or a failed image otherwise. It acts on the views SyncItemClickListener
 * captured when the row was tapped.
 */
package app.transfer.adapters;

import android.view.View;

import app.ui.util.SyncTask;

import com.selbeto.EXC.alqasemi.R;

class SyncResultCallback implements SyncTask.ResultCallback {
    final SyncItemClickListener parent;

    SyncResultCallback(SyncItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSyncResult(boolean success) {
        parent.progressBar.setVisibility(View.GONE);
        parent.iconView.setVisibility(View.VISIBLE);
        if (success) {
            parent.iconView.setImageResource(R.drawable.ic_done);
        } else {
            parent.iconView.setImageResource(R.drawable.ic_faild);
        }
    }
}
