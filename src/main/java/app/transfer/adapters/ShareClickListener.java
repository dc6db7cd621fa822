/*
 * Builds a plain-text summary of one outgoing transfer when its share icon is clicked and passes
 * it to the adapter's shareText chooser. It reads whatever transfer the holder has bound at click
 * time.
 */
package app.transfer.adapters;

import android.view.View;

import com.selbeto.EXC.UI.fragments.TransferFragment;
import com.selbeto.EXC.alqasemi.R;

class ShareClickListener implements View.OnClickListener {
    final OutgoingTransfersAdapter adapter;
    final OutgoingTransfersAdapter.OutgoingTransferViewHolder holder;

    ShareClickListener(OutgoingTransfersAdapter adapter,
                       OutgoingTransfersAdapter.OutgoingTransferViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {

        // The explicit toString() calls make a null currency name, sender or receiver throw here.
        String message = adapter.activity.getResources().getString(R.string.app_name)+"|  معلومات الحوالة  |  " + "\n" +
                "رقم الحوالة : " + holder.transfer.getPublicNumber() + "\n" +
                "المبلغ : " + TransferFragment.formatAmount(holder.transfer.getAmount()) + " " + holder.transfer.getCurrencyName().toString() + "\n" +
                "المرسل : " + holder.transfer.getSender().toString() + "\n" +
                "المستلم : " + holder.transfer.getReceiver().toString() + "\n";
        // Each line ends in a newline: the app name with a title line, then number, formatted
        // amount with currency, sender and receiver.
        adapter.shareText(message);
    }
}
