/*
 * Reads a Transfer2 from the intent and fills the receipt views with the entry number, the date,
 * both account names, the amount as formatted digits and in words, the currency and the notes.
 */
package com.selbeto.EXC.UI.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.util.AmountWords;

import com.selbeto.EXC.Entities.Transfer2;
import com.selbeto.EXC.UI.fragments.TransferFragment;
import com.selbeto.EXC.alqasemi.R;

/**
 * The receipt of a transfer to another account, from the extra "transfer" (a Transfer2) with the
 * server's entry number and date.
 */
public class TransferToAccountActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_to_account);
        // A missing extra fails on the next line, and an extra of another type fails this cast, so
        // the caller must put a Transfer2.
        Transfer2 transfer = (Transfer2) getIntent().getSerializableExtra("transfer");
        show(R.id.txtEntryNumber, String.valueOf(transfer.getEntryID()));
        show(R.id.txtEntryDate, transfer.getDateAsString());
        show(R.id.txtFromAccount, transfer.getAccountName());
        show(R.id.txtToAccount, transfer.getExchangerAccountName());
        show(R.id.txtEntryAmount, TransferFragment.formatAmount(transfer.getAmount()));
        // The words are built here by AmountWords from the amount; the sent-transfer receipt
        // instead shows the text carried by its Transfer.
        show(R.id.txtEntryAmountWords, AmountWords.toWords(transfer.getAmount()));
        show(R.id.txtEntryCurrency, transfer.getCurrncyName());
        show(R.id.txtEntryNotes, transfer.getNotes());
    }

    private void show(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
