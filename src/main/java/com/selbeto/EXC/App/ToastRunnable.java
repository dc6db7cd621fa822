/*
 * Shows a short toast with the given message through the application context;
 * AppController.showToast posts it to the main looper.
 */
package com.selbeto.EXC.App;

import android.widget.Toast;

class ToastRunnable implements Runnable {
    final AppController controller;
    final String msg;

    ToastRunnable(AppController controller, String msg) {
        this.controller = controller;
        this.msg = msg;
    }

    @Override
    public void run() {
        Toast.makeText(controller.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
