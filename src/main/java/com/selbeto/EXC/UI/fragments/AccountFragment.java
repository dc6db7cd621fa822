/*
 * Builds a buy or sell request from the chosen currency, amount and notes and sends it through the
 * base fragment's fetchData, which reads the body back from getParams. A click runs
 * validateInputs, then the password dialog if it is enabled, then handleConfirm's summary dialog,
 * whose yes button gets DialogConfirmClickListener. Only handleDialogConfirm fills lastRequest,
 * just before it sends, so getParams has nothing to return before that. handleResult reads the
 * answer as a saved row, or otherwise shows it as an error.
 */
package com.selbeto.EXC.UI.fragments;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.api.ServerCall;
import app.base.BaseErrorFragment;
import app.data.AccountDataProvider;
import app.ui.util.UiHelper;
import com.selbeto.EXC.App.AppController;
import com.selbeto.EXC.App.SessionManager;
import com.selbeto.EXC.alqasemi.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A buying or a selling request, by the title the menu opened it with: a currency, an amount and
 * notes, sent after the password and a second confirmation. The server answers the saved row.
 */
public class AccountFragment extends BaseErrorFragment {

    private TextView titleView;
    private SearchableSpinner currencySpinner;
    private EditText amountField;
    private EditText notesField;
    private Button sendButton;

    /** "Buy" or "Sell". */
    private String requestType;
    /**
     * The full request body; set in handleDialogConfirm just before fetchData, which reads it back
     * through getParams.
     */
    private String lastRequest;

    public static AccountFragment newInstance(String title) {
        AccountFragment fragment = new AccountFragment();
        Bundle args = new Bundle();
        args.putString("t", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account;
    }

    @Override
    protected void setupViews(View root) {
        titleView = root.findViewById(R.id.txtTitle);
        currencySpinner = root.findViewById(R.id.spCurrency);
        amountField = root.findViewById(R.id.edAmount);
        notesField = root.findViewById(R.id.edNotes);
        sendButton = root.findViewById(R.id.btnSend);
    }

    @Override
    protected void initViews(View root) {
        // Expects the title that newInstance stored under "t"; a fragment created without those
        // arguments fails here.
        String title = getArguments().getString("t");
        titleView.setText(title);
        // Any title other than the buying one, including the selling one, sends "Sell".
        requestType = getString(R.string.buying_request).equals(title) ? "Buy" : "Sell";

        // The provider is opened only to read the currency list and closed right after the spinner
        // is filled.
        AccountDataProvider currencyData = new AccountDataProvider(getActivity());
        currencyData.open();
        UiHelper.setupSearchableSpinner(getActivity(), currencySpinner, currencyData.getCurrencies());
        currencyData.close();

        // validateInputs returns true on failure, so the click stops there.
        sendButton.setOnClickListener(v -> {
            if (validateInputs()) return;
            // The password step is on unless the preference has been set to false.
            if (AppController.getDefaultPreferences().getBoolean("ask_confirm_password", true))
                UiHelper.showPasswordConfirmDialog(getActivity(), new ActionCallbackListener(this));
            else
                handleConfirm();
        });
    }

    /** Returns true when a check fails; only the first failing field is flagged. */
    private boolean validateInputs() {
        // A negative position means no currency has been chosen.
        if (currencySpinner.getSelectedItemPosition() < 0) {
            Toast.makeText(getActivity(), "قم باختيار العملة", Toast.LENGTH_LONG).show();
            return true;
        }
        // Empty, unparsable, zero and negative amounts all fail here, because getAmount returns 0
        // for text it cannot parse.
        if (getAmount() <= 0) {
            amountField.setError("الرجاء ادخال المبلغ");
            amountField.requestFocus();
            return true;
        }
        return false;
    }

    /** Returns 0 when the field text cannot be parsed. */
    private double getAmount() {
        try {
            // For example "250.5" gives 250.5, while "" or "12a" gives 0.
            return Double.parseDouble(amountField.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** After the password: sums the request up and asks once more. */
    void handleConfirm() {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_alert_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(dialogView).create();
        ((TextView) dialogView.findViewById(R.id.txtTitle)).setText(titleView.getText());
        ((TextView) dialogView.findViewById(R.id.txtMsg)).setText(" المبلغ : " + TransferFragment.formatAmount(getAmount())
                + " " + currencySpinner.getSelectedItem() + " هل ترغب بإرسال الطلب ؟ ");
        dialogView.findViewById(R.id.btnYes).setOnClickListener(new DialogConfirmClickListener(this, dialog));
        dialogView.findViewById(R.id.btnNo).setOnClickListener(new CancelSecondDialogClickListener(this, dialog));
        dialog.show();
    }

    void handleDialogConfirm() {
        // The form name depends on SessionManager.isVersionChecked; when it is set, the name
        // carries the "EBS." prefix.
        lastRequest = ServerCall.buildRequest(getActivity(), 0, buildRequestJson(),
                SessionManager.isVersionChecked() ? "EBS.Accounts.frmBuySellRequests" : "Accounts.frmBuySellRequests", "").toString();
        fetchData();
    }

    private String buildRequestJson() {
        JSONObject request = new JSONObject();
        try {
            request.put("RequestType", requestType);
            // The currency is sent as the selected item's text rather than as an id.
            request.put("CurrencyName", currencySpinner.getSelectedItem().toString());
            // Sends the parsed double, for example 250.5, and not the raw field text.
            request.put("Amount", getAmount());
            request.put("Notes", notesField.getText().toString());
        } catch (JSONException e) {
            // Rethrown as an unchecked exception, so a request with missing fields is never built.
            throw new IllegalArgumentException(e);
        }
        return request.toString();
    }

    /** The saved row as a JSON string holding JSON, or the server's error text. */
    @Override
    protected void handleResult(String response) {
        // Backslashes are removed first so that an escaped JSON string can be parsed, and the
        // result then goes through UiHelper.trimBoth before parsing.
        String answer = UiHelper.trimBoth(response.replace("\\", ""));
        try {
            // Any answer that is not a JSON object with a numeric ID ends in the catch and is
            // shown as the error text.
            JSONObject row = new JSONObject(answer);
            UiHelper.showSuccessDialog(getActivity(), "تم حفظ الطلب رقم " + row.getLong("ID"));
            // Only the amount and the notes are cleared; the currency stays selected for the next
            // request.
            UiHelper.clearTexts(amountField, notesField);
        } catch (JSONException e) {
            UiHelper.showErrorDialog(getActivity(), answer);
        }
    }

    @Override
    protected String getParams() {
        return lastRequest;
    }

    @Override
    protected String getRequestTag() {
        return "account";
    }
}
