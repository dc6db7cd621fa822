/*
 * Fills the details layout from intent extras. The number and the amount arrive as primitive
 * extras and are turned into text, and the other fields arrive as strings. Each value is written
 * into its text view through show.
 */
package com.selbeto.EXC.UI.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selbeto.EXC.alqasemi.R;

/**
 * Shows one sent transfer from the extras TransferDetailsClickListener puts.
 */
public class DetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        setTitle("تفاصيل الحوالة");
        Intent intent = getIntent();
        // A missing number or amount extra shows 0 instead of failing, and a missing string extra
        // leaves its view empty.
        show(R.id.tvDetailsNumber, String.valueOf(intent.getLongExtra("TransferNumber", 0)));
        // String.valueOf on a double gives Java's default form, for example 1500.0, and not a
        // formatted amount.
        show(R.id.tvDetailsAmount, String.valueOf(intent.getDoubleExtra("TransferAmount", 0)));
        show(R.id.tvDetailsCurrency, intent.getStringExtra("TransferCurrency"));
        show(R.id.tvDetailsSender, intent.getStringExtra("TransferSender"));
        // The key "TransferReciver" must match the key the sending code puts, character for
        // character, or the receiver stays empty.
        show(R.id.tvDetailsReceiver, intent.getStringExtra("TransferReciver"));
        show(R.id.tvDetailsDate, intent.getStringExtra("TransferDate"));
        show(R.id.tvDetailsTarget, intent.getStringExtra("TransferTarget"));
        show(R.id.tvDetailsPurpose, intent.getStringExtra("TransferPurpose"));
        show(R.id.tvDetailsNote, intent.getStringExtra("TransferNote"));
    }

    private void show(int id, String value) {
        ((TextView) findViewById(id)).setText(value);
    }
}
