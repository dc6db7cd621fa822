/*
 * Opens MainActivity's context menu for contextMenuTarget on a click.
 */
package com.selbeto.EXC.UI.activities;

import android.view.View;

class MainContextMenuClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainContextMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The target view is registered on every click before the menu is opened.
        activity.registerForContextMenu(activity.contextMenuTarget);
        activity.openContextMenu(activity.contextMenuTarget);
    }
}
