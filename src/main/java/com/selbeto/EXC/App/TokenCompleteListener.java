package com.selbeto.EXC.App;

import c.f.a.a.f.h;

import com.google.firebase.iid.InstanceIdResult;

/**
 * Passes the fetched token to AppController.sendRidToServer. When task.e() is false, nothing is
 * sent.
 */
class TokenCompleteListener implements c.f.a.a.f.c_2<InstanceIdResult> {
    final AppController controller;

    TokenCompleteListener(AppController controller) {
        this.controller = controller;
    }

    @Override
    public void a(h<InstanceIdResult> task) {
        if (!task.e()) {
            return;
        }

        // Get new Instance ID token
        String token = task.b().a();

        controller.sendRidToServer(token);
    }
}
