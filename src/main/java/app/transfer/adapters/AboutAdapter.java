/*
 * Shows a list of contact cards, each with an image taken from a Main_Items entry, and turns a tap
 * on a card into an outside action. onBindViewHolder attaches an AboutItemClickListener that
 * carries the card's position, and that listener picks which open or send method to call, so the
 * order of items must match the listener's position mapping. Each action method reads a URL,
 * address or phone number from string resources, builds an Intent and starts it from the stored
 * context. Any exception raised on the way is caught and its stack trace printed, so a failed
 * launch leaves the screen as it was.
 */
package app.transfer.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbeto.EXC.Entities.Main_Items;
import com.selbeto.EXC.alqasemi.R;

import java.util.ArrayList;

public class AboutAdapter extends RecyclerView.Adapter<AboutAdapter.AboutViewHolder> {
    /**
     * Stored as the caller's reference; the constructor makes no copy.
     */
    private ArrayList<Main_Items> items;
    /**
     * Package-private so AboutItemClickListener can hand it to ClickLogger; every action method
     * also starts its Intent from it.
     */
    Context context;

    private int lastPosition = -1;

    public AboutAdapter(Context context, ArrayList<Main_Items> items) {
        this.items = items;
        this.context = context;
    }

    public static class AboutViewHolder extends RecyclerView.ViewHolder {
        private TextView versionText;
        private ImageView iconView;

        private AboutViewHolder(View view) {
            super(view);
            versionText = view.findViewById(R.id.textViewVersion);
            iconView = view.findViewById(R.id.imageView);
        }
    }

    @Override
    public AboutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself, while parent still
        // supplies the layout params.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_layout_about, parent, false);
        return new AboutViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(AboutViewHolder holder, int position) {

        // getImage must return a drawable resource id, since setImageResource takes one.
        holder.iconView.setImageResource(items.get(position).getImage());

        // The position is captured at bind time; the listener maps 0 to 5 onto actions, and any
        // other position only logs the click.
        holder.itemView.setOnClickListener(new AboutItemClickListener(this,position));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public void sendEmail() {

        Intent emailIntent;

        context.getPackageManager();
        try {
            String emailAddress = context.getString(R.string.company_email);

            // ACTION_SENDTO with a mailto URI offers only apps that handle mailto links, addressed
            // to the address from resources.
            emailIntent = new Intent(Intent.ACTION_SENDTO,
                    Uri.fromParts("mailto", emailAddress, null));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "مساعدة في التطبيق");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "أرغب بالمساعدة بالتطبيق");
            // The chooser makes the user pick an app; if no app can take the Intent, startActivity
            // throws and the catch below absorbs it.
            context.startActivity(Intent.createChooser(emailIntent, "Send email..."));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openFacebook() {
        context.getPackageManager();
        try {

            String url = context.getString(R.string.company_facebook);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            context.startActivity(i);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openTelegram() {
        context.getPackageManager();
        try {
            String url = context.getString(R.string.company_telegram);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            context.startActivity(i);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openWebsite() {
        context.getPackageManager();
        try {
            String url = context.getString(R.string.company_website);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            context.startActivity(i);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void openWhatsApp() {
        context.getPackageManager();
        try {

            String phone = context.getString(R.string.phone_number);
            // The link is built from the phone resource plus a fixed Arabic message, and Uri.parse
            // takes the string as it is, with nothing encoded first.
            String url = "http://api.whatsapp.com/send?phone=" + phone + "&text=ارغب بالمساعدة في التطبيق";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            context.startActivity(i);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openYoutube() {
        context.getPackageManager();
        try {
            String url = context.getString(R.string.company_youtube);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            context.startActivity(i);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
