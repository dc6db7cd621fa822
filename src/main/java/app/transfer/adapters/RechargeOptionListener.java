/*
 * Handles the first button of the mobile-service dialog: it starts MainFrag with a fixed Arabic
 * title as extra "t", then dismisses the adapter's dialog.
 */
package app.transfer.adapters;

import android.content.Intent;
import android.view.View;

import com.selbeto.EXC.UI.activities.MainFrag;

class RechargeOptionListener implements View.OnClickListener {
    final ServiceClickListener parent;

    RechargeOptionListener(ServiceClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.adapter.context.startActivity(new Intent(parent.adapter.context, MainFrag.class).putExtra("t", "شحن الرصيد"));
        parent.adapter.dialog.dismiss();
    }
}
