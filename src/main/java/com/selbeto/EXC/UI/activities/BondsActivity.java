/*
 * Reads a Transfer passed in the starting intent and copies its fields into the receipt's text
 * views. The amount and the commission go through TransferFragment.formatAmount, and every other
 * field is shown as it is. The helper show looks up each view by id and sets its text.
 */
package com.selbeto.EXC.UI.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selbeto.EXC.Entities.Transfer;
import com.selbeto.EXC.UI.fragments.TransferFragment;
import com.selbeto.EXC.alqasemi.R;

/**
 * The receipt of a sent transfer, from the extra "transfer" (a Transfer).
 */
public class BondsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonds);
        // A missing extra fails on the next line, and an extra of another type fails this cast, so
        // the caller must always put a Transfer under "transfer".
        Transfer transfer = (Transfer) getIntent().getSerializableExtra("transfer");
        show(R.id.txtBondNumber, String.valueOf(transfer.getPublicNumber()));
        show(R.id.txtBondDate, transfer.getTheCurrentDate());
        show(R.id.txtBondAmount, TransferFragment.formatAmount(transfer.getAmount()));
        show(R.id.txtBondAmountWords, transfer.getAmountInWord());
        show(R.id.txtBondCurrency, transfer.getCurrencyName());
        // The commission uses the same number formatting as the amount, but its currency comes
        // from its own field rather than from the transfer currency.
        show(R.id.txtBondCommission, TransferFragment.formatAmount(transfer.getCenterCommission()));
        show(R.id.txtBondCommissionCurrency, transfer.getCommissionCurrencyName());
        show(R.id.txtBondSender, transfer.getSenderName());
        show(R.id.txtBondReceiver, transfer.getReceiverName());
        show(R.id.txtBondSource, transfer.getSourceName());
        show(R.id.txtBondTarget, transfer.getTargetName());
        show(R.id.txtBondNotes, transfer.getNotes());
    }

    /**
     * Assumes every id passed names a TextView in activity_bonds; any other view type fails the
     * cast.
     */
    private void show(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
