/*
 * Opens DetailsActivity for the tapped outgoing transfer, passing each field as its own
 * string-keyed extra read from the holder's transfer. The date comes from the holder's date
 * TextView instead, so DetailsActivity gets the date exactly as it is displayed.
 */
package app.transfer.adapters;

import android.content.Intent;
import android.view.View;

import com.selbeto.EXC.UI.activities.DetailsActivity;

class TransferDetailsClickListener implements View.OnClickListener {
    final OutgoingTransfersAdapter parent;
    final OutgoingTransfersAdapter.OutgoingTransferViewHolder holder;

    TransferDetailsClickListener(OutgoingTransfersAdapter parent, OutgoingTransfersAdapter.OutgoingTransferViewHolder holder) {
        this.parent = parent;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.parent.activity, DetailsActivity.class);
        intent.putExtra("TransferNumber", holder.transfer.getPublicNumber());
        intent.putExtra("TransferAmount", holder.transfer.getAmount());
        intent.putExtra("TransferSender", holder.transfer.getSender());
        // DetailsActivity reads these keys by name, so a spelling here, including TransferReciver,
        // cannot change on one side only.
        intent.putExtra("TransferReciver", holder.transfer.getReceiver());
        intent.putExtra("TransferDate", holder.dateView.getText().toString());
        intent.putExtra("TransferTarget", holder.transfer.getTarget());
        intent.putExtra("TransferPurpose", holder.transfer.getPurpose());
        intent.putExtra("TransferNote", holder.transfer.getNotes());
        intent.putExtra("TransferCurrency", holder.transfer.getCurrencyName());
        parent.activity.startActivity(intent);
    }
}
