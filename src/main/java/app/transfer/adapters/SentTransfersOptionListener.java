/*
 * Handles the first button of the transfer-list dialog: it starts MainFrag with a fixed Arabic
 * title as extra "t", then dismisses the adapter's current dialog.
 */
package app.transfer.adapters;

import android.content.Intent;
import android.view.View;

import com.selbeto.EXC.UI.activities.MainFrag;

class SentTransfersOptionListener implements View.OnClickListener {
    final ServiceClickListener parent;

    SentTransfersOptionListener(ServiceClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.adapter.context.startActivity(new Intent(parent.adapter.context, MainFrag.class).putExtra("t", "الحوالات المرسلة"));
        parent.adapter.dialog.dismiss();
    }
}
