/*
 * Handles the packages button of the mobile-service dialog: it starts MainFrag with a fixed Arabic
 * title under extra "t", then dismisses the dialog kept on the adapter.
 */
package app.transfer.adapters;

import android.content.Intent;
import android.view.View;

import com.selbeto.EXC.UI.activities.MainFrag;

class PackagesOptionListener implements View.OnClickListener {
    final ServiceClickListener parent;

    PackagesOptionListener(ServiceClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.adapter.context.startActivity(new Intent(parent.adapter.context, MainFrag.class).putExtra("t", "الباقات"));
        parent.adapter.dialog.dismiss();
    }
}
