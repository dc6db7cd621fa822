/*
 * Supplies spinner rows for TwoValues entries, each showing a name and, next to it, either the
 * numeric ID or an extra name. getItem returns the name string, and every item id is 0.
 */
package app.transfer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selbeto.EXC.Entities.TwoValues;
import com.selbeto.EXC.alqasemi.R;

import java.util.ArrayList;

public class TwoValuesSpinnerAdapter extends BaseAdapter {
    ArrayList<TwoValues> items;
    Context context;
    LayoutInflater inflater;

    public TwoValuesSpinnerAdapter(Context context, ArrayList<TwoValues> items) {
        this.context=context;
        this.items=items;
        inflater=LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position).getName();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated with a null parent on each call, so layout params from the row's root are
        // dropped and convertView is never reused.
        View v=inflater.inflate(R.layout.spinner_two_values, null);
        TextView txtName=(TextView)v.findViewById(R.id.txtName);
        TextView txtID=(TextView)v.findViewById(R.id.txtID);
        // For the ID column below, ID 15 shows "15" and ID 0 shows the extra name; a null extra
        // name prints as "null" through string concatenation.
        txtName.setText(items.get(position).getName());
        // show the extra name when there is no numeric ID
        txtID.setText( items.get(position).getID()==0?items.get(position).getExtraName()+"":items.get(position).getID()+"");
        return v;

    }

}
