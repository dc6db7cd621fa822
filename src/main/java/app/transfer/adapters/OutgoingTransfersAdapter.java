/*
 * Feeds a RecyclerView with outgoing transfers held in an in-memory list. The list starts empty,
 * grows through addTransfers and empties through clearTransfers, each followed by a full redraw.
 * Binding stores the row's transfer in its view holder, fills the number, date, amount, words and
 * receiver texts, and attaches edit, details and share listeners that hold the adapter and the
 * holder. The activity field and shareText are package-private, and ShareClickListener uses both
 * to send plain text through a system chooser.
 */
package app.transfer.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.AmountWords;
import com.selbeto.EXC.UI.fragments.TransferFragment;
import com.selbeto.EXC.Entities.OutgoingTransfer;
import com.selbeto.EXC.alqasemi.R;

import java.util.ArrayList;
import java.util.List;

public class OutgoingTransfersAdapter extends RecyclerView.Adapter<OutgoingTransfersAdapter.OutgoingTransferViewHolder> {
    /**
     * Changed only through addTransfers and clearTransfers.
     */
    private List<OutgoingTransfer> transfers;
    androidx.fragment.app.FragmentActivity activity;

    public OutgoingTransfersAdapter(androidx.fragment.app.FragmentActivity activity) {
        this.transfers = new ArrayList<>();
        this.activity = activity;
    }

    /**
     * Wraps the text in an ACTION_SEND plain-text intent and starts it inside a chooser with an
     * Arabic title, so the user picks the target app.
     */
    void shareText(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, "مشاركة عبر"));
    }

    private OutgoingTransfer getTransfer(int index) {
        return transfers.get(index);
    }

    @Override
    public void onBindViewHolder(final OutgoingTransferViewHolder holder, int position) {
        // Looks the row up by the holder's adapter position. The holder then keeps that transfer,
        // and the texts and listeners below read it from there.
        final OutgoingTransfer transfer = getTransfer(holder.getAdapterPosition());

        //bind with the holder
        holder.bind(transfer);

        //set data
        holder.transferNumberView.setText(holder.transfer.getPublicNumber() + "");
        // Keeps the first ten characters of the stored date text. A shorter string throws
        // StringIndexOutOfBoundsException.
        String date = holder.transfer.getTheDate().substring(0, 10);
        holder.dateView.setText(date);
        // The formatted amount is wrapped in # marks on both sides.
        holder.amountView.setText("#"+TransferFragment.formatAmount(holder.transfer.getAmount())+"#");
        // The currency name follows the amount in words.
        holder.wordsView.setText("مبلغ " + AmountWords.toWords(holder.transfer.getAmount()) + " " + holder.transfer.getCurrencyName());
        holder.receiverView.setText("حوالة لـ " + holder.transfer.getReceiver());

        //set listeners

        //1- edit button
        holder.editButton.setOnClickListener(new TransferBondsClickListener(this,holder));

        //2- more button
        holder.moreButton.setOnClickListener(new TransferDetailsClickListener(this,holder));

        //3- share button
        holder.shareButton.setOnClickListener(new ShareClickListener(this,holder));
    }

    /**
     * Appends without checking for duplicates, so passing the same list twice shows each transfer
     * twice. notifyDataSetChanged rebinds every row.
     */
    public void addTransfers(List<OutgoingTransfer> transfers) {
        this.transfers.addAll(transfers);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return transfers.size();
    }


    /**
     * Every row inflates the same layout with attachToRoot false, so RecyclerView attaches it
     * itself.
     */
    @Override
    public OutgoingTransferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_transfer_list_, parent, false);
        return new OutgoingTransferViewHolder(itemView, viewType);
    }

    /**
     * Emptied before a reload so that the new results replace the old rows rather than join them.
     */
    public void clearTransfers() {
        this.transfers.clear();
        notifyDataSetChanged();
    }

    /**
     * Caches the row's views once at creation, and bind swaps in the transfer each time the row is
     * reused.
     */
    public static class OutgoingTransferViewHolder extends RecyclerView.ViewHolder {
        /**
         * Package-private so the click listeners read the transfer bound at click time.
         */
        OutgoingTransfer transfer;
        TextView transferNumberView;
        TextView dateView;
        TextView wordsView;
        TextView amountView;
        TextView receiverView;
        ImageView editButton;
        ImageView shareButton;
        ImageView moreButton;

        public OutgoingTransferViewHolder(View itemView, int viewType) {
            super(itemView);
            transferNumberView = (TextView) itemView.findViewById(R.id.tvTransferNumber);
            dateView = (TextView) itemView.findViewById(R.id.tvTheDate);
            wordsView = (TextView) itemView.findViewById(R.id.tvNumberInWord);
            amountView = (TextView) itemView.findViewById(R.id.tvAmount);
            receiverView = (TextView) itemView.findViewById(R.id.tvReceiver);
            editButton = (ImageView) itemView.findViewById(R.id.imgedit);
            shareButton = (ImageView) itemView.findViewById(R.id.imgdel);
            moreButton = (ImageView) itemView.findViewById(R.id.imgmore);

        }

        /**
         * Called on every bind before any text is set, because the setters read the transfer from
         * this field.
         */
        public void bind(OutgoingTransfer transfer) {
            this.transfer = transfer;
        }
    }

}
