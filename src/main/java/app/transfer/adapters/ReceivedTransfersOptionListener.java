/*
 * Handles the second button of the transfer-list dialog: it starts MainFrag with a fixed Arabic
 * title under extra "t", then dismisses the dialog held on the adapter.
 */
package app.transfer.adapters;

import android.content.Intent;
import android.view.View;

import com.selbeto.EXC.UI.activities.MainFrag;

class ReceivedTransfersOptionListener implements View.OnClickListener {
    final ServiceClickListener parent;

    ReceivedTransfersOptionListener(ServiceClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.adapter.context.startActivity(new Intent(parent.adapter.context, MainFrag.class).putExtra("t", "الحوالات المصروفة"));
        parent.adapter.dialog.dismiss();
    }
}
