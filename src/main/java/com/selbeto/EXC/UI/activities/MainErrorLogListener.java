package com.selbeto.EXC.UI.activities;

import android.util.Log;

/**
 * Error callback that only logs the error under the "volley" tag.
 */
class MainErrorLogListener implements c.a.a.t.a_2 {
    
    final MainActivity activity;

    MainErrorLogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.y error) {

        Log.i("volley", "error =" + error);

    }

}
