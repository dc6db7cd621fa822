/*
 * Opens BondsActivity for the tapped outgoing transfer by copying the holder's transfer into a new
 * Transfer and passing it as extra "transfer". Some fields change name on the way: bill number
 * becomes receipt number, sender and receiver become sender and receiver names, source and target
 * become source and target names, and the date becomes the current date. The amount is also
 * spelled out with AmountWords.toWords.
 */
package app.transfer.adapters;

import android.content.Intent;
import android.view.View;

import app.ui.util.AmountWords;

import com.selbeto.EXC.Entities.Transfer;
import com.selbeto.EXC.UI.activities.BondsActivity;

class TransferBondsClickListener implements View.OnClickListener {
    final OutgoingTransfersAdapter parent;
    final OutgoingTransfersAdapter.OutgoingTransferViewHolder holder;

    TransferBondsClickListener(OutgoingTransfersAdapter parent, OutgoingTransfersAdapter.OutgoingTransferViewHolder holder) {
        this.parent = parent;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // A new Transfer is filled instead of passing the holder's object; putExtra with an object
        // needs Transfer to be Serializable or Parcelable.
        Transfer transfer = new Transfer();
        transfer.setPublicNumber(this.holder.transfer.getPublicNumber());
        transfer.setAmount(this.holder.transfer.getAmount());
        transfer.setReceiptNumber(this.holder.transfer.getBillNumber());
        transfer.setCurrencyName(this.holder.transfer.getCurrencyName());
        transfer.setCenterCommission(this.holder.transfer.getCenterCommission());
        transfer.setCommissionCurrencyName(this.holder.transfer.getCommissionCurrencyName());
        transfer.setNotes(this.holder.transfer.getNotes());
        transfer.setSenderName(this.holder.transfer.getSender());
        transfer.setReceiverName(this.holder.transfer.getReceiver());
        // The words come from the same amount set just above, so the figure and the words match.
        transfer.setAmountInWord(AmountWords.toWords(this.holder.transfer.getAmount()));
        transfer.setSourceName(this.holder.transfer.getSource());
        transfer.setTargetName(this.holder.transfer.getTarget());
        transfer.setTheCurrentDate(this.holder.transfer.getTheDate());
        // parent.activity is the adapter's activity, used both as the Intent's context and to
        // start it.
        Intent intent = new Intent(this.parent.activity, BondsActivity.class).putExtra("transfer", transfer);
        this.parent.activity.startActivity(intent);
    }
}
