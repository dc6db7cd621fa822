/*
 * Builds a fixed list of six contact entries, each a label, an icon and its index, and shows them
 * three per row in a grid. AboutAdapter turns a tap into the matching contact action. The language
 * is applied before the activity is created, so the layout is inflated with it.
 */
package com.selbeto.EXC.UI.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.transfer.adapters.AboutAdapter;

import com.selbeto.EXC.App.SessionManager;
import com.selbeto.EXC.Entities.Main_Items;
import com.selbeto.EXC.alqasemi.R;

import java.util.ArrayList;

/**
 * The contact screen: one icon for each way to reach the company, in the order AboutAdapter's
 * click listener maps positions to actions.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView so the views inflated below use the chosen
        // language.
        SessionManager.applyLanguage(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        ArrayList<Main_Items> contacts = new ArrayList<>();
        // The third argument repeats the list position (0 to 5); the adapter maps actions by
        // position, so reordering these lines changes which action each icon triggers.
        contacts.add(new Main_Items("WhatsApp", R.drawable.ic_about_whatsapp, 0));
        contacts.add(new Main_Items("Facebook", R.drawable.ic_about_facebook, 1));
        contacts.add(new Main_Items("E-mail", R.drawable.ic_about_email, 2));
        contacts.add(new Main_Items("Website", R.drawable.ic_about_website, 3));
        contacts.add(new Main_Items("YouTube", R.drawable.ic_about_youtube, 4));
        contacts.add(new Main_Items("Telegram", R.drawable.ic_about_telegram, 5));

        RecyclerView list = findViewById(R.id.rvAbout);
        // Three columns, so the six entries fill two complete rows.
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(new AboutAdapter(this, contacts));
    }
}
