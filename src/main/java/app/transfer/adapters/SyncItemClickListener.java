/*
 * When a sync row is tapped, swaps the row's icon for its progress bar and starts a SyncTask for
 * that row's SyncData type, using the adapter's context and its open data provider.
 * SyncResultCallback later reverses the swap and shows the result icon.
 */
package app.transfer.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.ui.util.SyncTask;

class SyncItemClickListener implements View.OnClickListener {
    final SyncListAdapter parent;
    final ImageView iconView;
    final ProgressBar progressBar;
    final int position;

    SyncItemClickListener(SyncListAdapter parent, ImageView iconView, ProgressBar progressBar, int position) {
        this.parent = parent;
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        iconView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // Each tap creates a new SyncTask, so tapping again while one is running starts another
        // for the same type.
        new SyncTask(parent.context, parent.helper, new SyncResultCallback(this)).sync(parent.items.get(position).getType());
    }
}
