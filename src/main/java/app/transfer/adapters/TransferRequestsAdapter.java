/*
 * Feeds a RecyclerView with transfer requests kept in an in-memory list that addTransfers appends
 * to and clearTransfers empties, both followed by a full redraw. Each bound row shows the
 * request's number, entry time and notes. It also colors a status view and puts a prefix before
 * the reason text according to the request's state.
 */
package app.transfer.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbeto.EXC.Entities.TrnsferRequset;
import com.selbeto.EXC.alqasemi.R;

import java.util.ArrayList;
import java.util.List;

public class TransferRequestsAdapter extends RecyclerView.Adapter<TransferRequestsAdapter.TransferRequestViewHolder> {
    private List<TrnsferRequset> transfers;
    private androidx.fragment.app.FragmentActivity activity;

    public TransferRequestsAdapter(androidx.fragment.app.FragmentActivity activity) {
        this.transfers = new ArrayList<>();
        this.activity = activity;
    }

    private TrnsferRequset getTransfer(int index) {
        return transfers.get(index);
    }

    @Override
    public void onBindViewHolder(final TransferRequestViewHolder holder, int position) {
        // Looks the row up by the holder's adapter position, then reads every value back through
        // the holder.
        final TrnsferRequset transfer = getTransfer(holder.getAdapterPosition());

        //bind with the holder
        holder.bind(transfer);

        //set data
        holder.numberView.setText(holder.transfer.getTransferNumber() + "");
        // Appending "" turns any value into text, so a null entry time or note shows as the word
        // null.
        holder.dateView.setText(holder.transfer.getEnterTime() + "");
        holder.notesView.setText(holder.transfer.getNotes() + "");

        // State 1 and state 2 each get their own color and Arabic prefix. Any other value,
        // including 0 or a negative number, falls to the third case. The reason follows the
        // prefix, so a null reason prints as null.
        if (holder.transfer.getState() == 1) {
            holder.statusView.setBackgroundColor(Color.parseColor("#1E6705"));
            holder.reasonView.setText(" تمت الموافقة على الطلب " + holder.transfer.getReason());
        } else if (holder.transfer.getState() == 2) {
            holder.statusView.setBackgroundColor(Color.parseColor("#D80B0B"));
            holder.reasonView.setText(" تم رفض الطلب "
                    + " " + holder.transfer.getReason());
        } else {
            holder.statusView.setBackgroundColor(Color.parseColor("#9E9E9E"));
            holder.reasonView.setText(" الطلب منتظر " + holder.transfer.getReason());

        }


    }

    /**
     * Appends without removing duplicates and redraws every row.
     */
    public void addTransfers(List<TrnsferRequset> transfers) {
        this.transfers.addAll(transfers);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return transfers.size();
    }


    @Override
    public TransferRequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_transfer_requsts_list, parent, false);
        return new TransferRequestViewHolder(itemView, viewType);
    }

    /**
     * Empties the list and redraws, leaving zero rows until the next addTransfers.
     */
    public void clearTransfers() {
        this.transfers.clear();
        notifyDataSetChanged();
    }

    /**
     * Caches the row's views at creation, and bind sets the request each time the row is reused.
     */
    public static class TransferRequestViewHolder extends RecyclerView.ViewHolder {
        private TrnsferRequset transfer;
        TextView numberView;
        TextView dateView;
        TextView reasonView;
        /**
         * Kept as a plain View because only its background color is changed.
         */
        View statusView;
        TextView notesView;

        public TransferRequestViewHolder(View itemView, int viewType) {
            super(itemView);
            numberView = (TextView) itemView.findViewById(R.id.tvTransferNumber);
            dateView = (TextView) itemView.findViewById(R.id.tvTheDate);
            reasonView = (TextView) itemView.findViewById(R.id.tvReason);
            statusView = itemView.findViewById(R.id.view_status);
            notesView = (TextView) itemView.findViewById(R.id.tvNotes);

        }

        /**
         * Must run before the setters in onBindViewHolder, which read the request only from this
         * field.
         */
        public void bind(TrnsferRequset transfer) {
            this.transfer = transfer;
        }
    }

}
