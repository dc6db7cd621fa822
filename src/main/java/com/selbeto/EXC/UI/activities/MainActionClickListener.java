/*
 * Click handler that only asks MainActivity to show its actions; all the work stays in
 * showActions.
 */
package com.selbeto.EXC.UI.activities;

import android.view.View;

class MainActionClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainActionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showActions();
    }
}
