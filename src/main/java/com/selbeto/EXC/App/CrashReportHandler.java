/*
 * Turns an uncaught exception into a short toast of its message through AppController.showToast,
 * which posts the toast to the main thread.
 */
package com.selbeto.EXC.App;

import app.ui.util.CrashCatcher;

class CrashReportHandler implements CrashCatcher.Listener {
    final AppController controller;

    CrashReportHandler(AppController controller) {
        this.controller = controller;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        controller.showToast(e.getMessage());
    }
}
