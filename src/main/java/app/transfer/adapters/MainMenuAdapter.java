/*
 * Renders the main menu as cards of icon and title from Main_Items and routes each tap to a
 * ServiceClickListener built with the card's displayed title. It also holds the AlertDialog that
 * ServiceClickListener creates for grouped services, so the option listeners can dismiss it
 * through this adapter. Only one dialog reference is kept, and each new dialog replaces the last.
 */
package app.transfer.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbeto.EXC.Entities.Main_Items;
import com.selbeto.EXC.alqasemi.R;

import java.util.ArrayList;

public class MainMenuAdapter extends RecyclerView.Adapter<MainMenuAdapter.MainMenuViewHolder> {

    private final ArrayList<Main_Items> items;
    final Context context;
    /**
     * Set by ServiceClickListener when it opens an option dialog and read by the option listeners
     * to dismiss it; it is null until the first such dialog.
     */
    AlertDialog dialog;
    private int lastPosition = -1;

    public MainMenuAdapter(Context context, ArrayList<Main_Items> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public MainMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_layout_main_custom, parent, false);
        return new MainMenuViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(MainMenuViewHolder holder, int position) {
        ImageView iconView = holder.iconView;
        TextView titleView = holder.titleView;

        iconView.setImageResource(items.get(position).getImage());
        titleView.setText(items.get(position).getName());

        // The title is read back from the TextView after setText. ServiceClickListener compares it
        // with localized strings, so a name opens a dialog only if it equals that resource
        // exactly.
        String text = titleView.getText().toString();

        holder.itemView.setOnClickListener(new ServiceClickListener(this,text));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class MainMenuViewHolder extends RecyclerView.ViewHolder {
        final ImageView iconView;
        final TextView titleView;

        private MainMenuViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.imageView);
            titleView = view.findViewById(R.id.card_view_image_title);
        }
    }


}
