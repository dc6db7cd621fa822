/*
 * Opens AboutActivity when the bound view is clicked, using the held MainActivity both as the
 * intent's context and as the launcher.
 */
package com.selbeto.EXC.UI.activities;

import android.content.Intent;
import android.view.View;

class AboutClickListener implements View.OnClickListener {

    final MainActivity activity;

    AboutClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }
}
