/*
 * Lists sync jobs from SyncData, one row per item with a title, a description, an icon and a
 * progress bar. Each row gets its own SyncItemClickListener carrying its views and position. The
 * constructor opens one AccountDataProvider, which every row's sync task shares.
 */
package app.transfer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selbeto.EXC.Entities.SyncData;
import com.selbeto.EXC.alqasemi.R;

import app.data.AccountDataProvider;

import java.util.ArrayList;

public class SyncListAdapter extends BaseAdapter {
    ArrayList<SyncData> items;
    AccountDataProvider helper;
    Context context;

    public SyncListAdapter(ArrayList<SyncData> items, Context context) {
        this.items = items;
        this.context = context;
        // Opened once here and passed to each SyncTask through SyncItemClickListener.
        helper = new AccountDataProvider(context);
        helper.open();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the title string, not the SyncData object.
        return items.get(position).getTitle();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on each call and convertView is not reused, so a rebuilt row
        // starts from the layout's own icon and progress bar state.
        View v = inflater.inflate(R.layout.row_sync_item, parent, false);
        TextView txtTitle = (TextView) v.findViewById(R.id.txtTitle);
        TextView txtDescription = (TextView) v.findViewById(R.id.txtDescription);
        ImageView icon = v.findViewById(R.id.icon);
        txtTitle.setText(items.get(position).getTitle());
        txtDescription.setText(items.get(position).getDescription());
        ProgressBar progressBar = v.findViewById(R.id.progressBar);
        v.setOnClickListener(new SyncItemClickListener(this, icon, progressBar, position));
        return v;
    }
}
