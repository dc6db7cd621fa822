/*
 * Handles the buying-request button of the dialog that ServiceClickListener shows. It starts
 * MainFrag with the buying_request string under extra "t", then dismisses the dialog stored on the
 * adapter.
 */
package app.transfer.adapters;

import android.content.Intent;
import android.view.View;

import com.selbeto.EXC.UI.activities.MainFrag;
import com.selbeto.EXC.alqasemi.R;

class BuyingRequestOptionListener implements View.OnClickListener {
    final ServiceClickListener parent;

    BuyingRequestOptionListener(ServiceClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.adapter.context.startActivity(new Intent(parent.adapter.context, MainFrag.class).putExtra("t", parent.adapter.context.getResources().getString(R.string.buying_request)));
        parent.adapter.dialog.dismiss();
    }
}
