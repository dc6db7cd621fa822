package com.selbeto.EXC.App;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.iid.InstanceIdResult;

/**
 * Passes the fetched token to AppController.sendRidToServer. When task.isSuccessful() is false, nothing is
 * sent.
 */
class TokenCompleteListener implements OnCompleteListener<InstanceIdResult> {
    final AppController controller;

    TokenCompleteListener(AppController controller) {
        this.controller = controller;
    }

    @Override
    public void onComplete(Task<InstanceIdResult> task) {
        if (!task.isSuccessful()) {
            return;
        }

        // Get new Instance ID token
        String token = task.getResult().getToken();

        controller.sendRidToServer(token);
    }
}
