/*
 * Sends an amount in a chosen currency from the stored account to another account, in two server
 * round trips run by BaseErrorFragment. The send button validates input, may ask for the password,
 * and calls requestAccountName. That method stores a GetAccountName request in lastRequest and
 * calls fetchData. getParams hands lastRequest to that fetch, and handleResult gets the reply.
 * Both replies arrive in handleResult, which tells them apart by checking lastRequest for
 * GetAccountName. The name reply opens a confirmation dialog whose onConfirm stores and fetches
 * the transfer request. A successful reply fills the shared transfer with its entry number and
 * date for TransferToAccountActivity.
 */
package com.selbeto.EXC.UI.fragments;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.balance.sheet.AlertDialogFragment;
import app.base.BaseErrorFragment;
import app.data.AccountDataProvider;
import app.api.ServerCall;
import app.ui.util.UiHelper;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeSuccessDialog;
import com.google.gson.GsonBuilder;
import com.selbeto.EXC.App.AppController;
import com.selbeto.EXC.App.SessionManager;
import com.selbeto.EXC.Entities.MethodInfo;
import com.selbeto.EXC.Entities.Transfer2;
import com.selbeto.EXC.UI.activities.TransferToAccountActivity;
import com.selbeto.EXC.alqasemi.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import data.local.prefs.AccountLookup;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransferFragment extends BaseErrorFragment  implements AlertDialogFragment.AlertCallback {

    private Button sendButton;
    private EditText amountField;
    private EditText accountNumberField;
    private EditText notesField;
    private SearchableSpinner currencySpinner;

    /**
     * Text of the request sent most recently; getParams returns it, and handleResult uses it to
     * know which reply it got.
     */
    private String lastRequest;
    private AccountDataProvider currencyData;
    /**
     * Rebuilt by each JSON builder; the one from buildTransferJson is later filled by
     * saveEntryDetails and passed to TransferToAccountActivity.
     */
    private Transfer2 transfer;
    /**
     * Name returned by the last account lookup, copied into the transfer as the receiving
     * account's name.
     */
    String accountName;

    /**
     * Formats with thousands grouping and at most two decimals. It always uses a comma and a
     * point, whatever the device locale, which getAmount's comma removal relies on. Examples:
     * 1500.5 gives "1,500.5" and 1234567.891 gives "1,234,567.89".
     */
    public static String formatAmount(double amount) {
        DecimalFormat format = new DecimalFormat(
                "###,###.##",
                new DecimalFormatSymbols(Locale.US)
        );
        return format.format(amount);
    }



    public static TransferFragment newInstance() {
        TransferFragment fragment = new TransferFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transfer2;
    }

    @Override
    protected void setupViews(View root) {
        sendButton        = root.findViewById(R.id.btnSend);
        amountField       = root.findViewById(R.id.edAmount);
        accountNumberField = root.findViewById(R.id.edAccountNumber);
        notesField        = root.findViewById(R.id.edNotes);
        currencySpinner   = root.findViewById(R.id.spCurrency);

        amountField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps only digits and points, so commas added earlier don't block the parse:
                // typing 0 after "1,500" gives "1,5000", then raw "15000", which is shown as
                // "15,000".
                String raw = s.toString().replaceAll("[^\\d.]", "");
                // Empty text, for example after the field is cleared, and text with a point, whose
                // fraction is still being typed, are left untouched.
                if (raw.isEmpty() || raw.contains(".")) return;

                double value;
                try {
                    // Text that fails to parse stays unformatted.
                    value = Double.parseDouble(raw);
                } catch (NumberFormatException e) {
                    return;
                }

                String formatted = formatAmount(value);
                // قم بتعطيل المراقب مؤقتاً لتفادي الارتداد
                amountField.removeTextChangedListener(this);
                s.replace(0, s.length(), formatted);
                // إعادة تعيين مؤشر الكتابة في آخر النص
                amountField.setSelection(formatted.length());
                amountField.addTextChangedListener(this);
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initViews opens a new one for each view.
        currencyData.close();
    }

    @Override
    protected void initViews(View root) {
        // 1) تهيئة قاعدة البيانات
        currencyData = new AccountDataProvider(getActivity());
        // Opened here and closed in onDestroyView, so each view's provider is closed with that
        // view.
        currencyData.open();

        // 2) الحصول على قائمة العملات
        List<String> currencies = currencyData.getCurrencyNames();

        // 3) إعداد الـ ArrayAdapter
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                getActivity(),
                android.R.layout.simple_spinner_item,
                currencies
        );
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // 4) ربط الـ Adapter بالـ Spinner
        currencySpinner.setAdapter(adapter);


        // 5) ضبط الـ SearchableSpinner
        UiHelper.setupSearchableSpinner(getActivity(), currencySpinner, currencyData.getCurrencies());


        sendButton.setOnClickListener(v -> {
            // validateInputs returns true when a check fails, so true stops the send here.
            if (validateInputs()) return;
            // The preference defaults to true, so the password dialog is skipped only when it was
            // stored as false; both paths end in requestAccountName.
            if (AppController.getDefaultPreferences().getBoolean("ask_confirm_password", true))
                UiHelper.showPasswordConfirmDialog(getActivity(), new UiHelper.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        requestAccountName();
                    }
                });
            else
                requestAccountName();
        });
    }

    final void requestAccountName() {
        // An exact, untrimmed text comparison with the stored AccountNumber blocks a transfer to
        // the user's own account before any request is sent.
        if (accountNumberField.getText().toString().equals(AccountLookup.getInstance(getActivity()).getString("AccountNumber"))) {
            UiHelper.showOnMainThread(getActivity(), "لا يمكنك التحويل من حسابك إلى نفس حسابك");
            return ;
        }
        // buildRequest receives 4, a JSON with only the sender's account name, and a
        // GetAccountName call with the typed account number. The form name gets the EBS. prefix
        // when SessionManager.isVersionChecked() is true. handleResult needs this request text to
        // contain GetAccountName to route the reply.
        lastRequest = ServerCall.buildRequest(this.getActivity(), 4,
                buildAccountNameJson(),
                SessionManager.isVersionChecked() ? "EBS.Accounts.frmAccounts" : "Accounts.frmAccounts", "", new MethodInfo("GetAccountName", new Object[]{accountNumberField.getText().toString()})).toString();
        fetchData();
    }

    /**
     * Returns 0 when the field text cannot be parsed. The grouping commas the field shows are
     * dropped first: "1,500" is 1500.
     */
    private double getAmount() {
        double value = 0;

        try {
            String str = amountField.getText().toString().replace(",", "");
            // The "0.00" pattern with US symbols reads a point as the decimal mark, so "1500.50"
            // is 1500.5; an empty field throws inside parse and leaves 0.
            value = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).parse(str).doubleValue();
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Builds the full transfer request in a new transfer object, replacing any earlier one. It
     * uses the stored account details, the looked-up receiver name, the selected currency, the
     * notes and the parsed amount.
     */
    private String buildTransferJson() {

                transfer = new Transfer2();

                transfer.setAccountName(AccountLookup.getInstance(getActivity()).getString("AccountName"));

                transfer.setExchangerAccountName(accountName);
                transfer.setBranchName((AccountLookup.getInstance(getActivity()).getString("BranchName")));
                transfer.setUserName(AccountLookup.getInstance(getActivity()).getString("UserName"));

                transfer.setDepended(true);
                transfer.setCurrncyName(currencySpinner.getSelectedItem().toString());
                // Entry time, entry ID, number and row version get placeholder values here;
                // saveEntryDetails later sets the entry ID from the reply.
                transfer.setEntrTime(null);
                transfer.setEntryID(0L);
                transfer.setFromCostCenterName("");
                transfer.setToCostCenterName("");
                transfer.setNotes(notesField.getText().toString());
                transfer.setPrints(0);
                transfer.setRowVersion(0L);
                transfer.setTheDate(new Date());
                transfer.setTheNumber("0");
                transfer.setAmount(getAmount());

        GsonBuilder jsonSerializerBuilder = new GsonBuilder();
        // Null fields such as the entry time are written as JSON nulls instead of being left out.
        jsonSerializerBuilder.serializeNulls();
        jsonSerializerBuilder.setPrettyPrinting();

        String json = jsonSerializerBuilder.create().toJson(transfer);
        Log.i("volley", "getTransferJson: " + json);
        return json;
    }


    /**
     * Builds the lookup JSON from a new transfer with only the sender's account name set; unset
     * reference fields appear as nulls.
     */
    private String buildAccountNameJson() {

            transfer = new Transfer2();
            transfer.setAccountName(AccountLookup.getInstance(getActivity()).getString("AccountName"));

        GsonBuilder jsonSerializerBuilder = new GsonBuilder();
        jsonSerializerBuilder.serializeNulls();
        jsonSerializerBuilder.setPrettyPrinting();

        String json = jsonSerializerBuilder.create().toJson(transfer);
        Log.i("volley", "getTransferJson: " + json);
        return json;
    }

    /**
     * Checks currency, amount and account number in that order and stops at the first failure with
     * a message on that input. Returns true on failure and false when all checks pass.
     */
    private boolean validateInputs() {
        // A negative position means nothing is selected in the spinner.
        if (this.currencySpinner.getSelectedItemPosition() < 0) {
            Toast.makeText(this.getActivity(), "قم باختيار العملة" , Toast.LENGTH_LONG).show();
            return true;
        }

        if (UiHelper.isEmpty(amountField)) {
            amountField.requestFocus();
            amountField.setError("الرجاء ادخال المبلغ");
            amountField.requestFocus();
            return true;
        }

        if (UiHelper.isEmpty(accountNumberField)) {
            accountNumberField.setError("الرجاء إدخال رقم الحساب");
            accountNumberField.requestFocus();
            return true;
        }

        return false;
    }

    @Override
    public void onCancel(AlertDialogFragment alert) {
        alert.dismiss();
    }

    @Override
    public void onConfirm(AlertDialogFragment alert) {
        alert.dismiss();
        // Sent with 0, the transfer JSON and the frmSimpleTies form name, with no method call.
        // handleResult then takes its else branch as long as this request text has no
        // GetAccountName.
        lastRequest = ServerCall.buildRequest(this.getActivity(), 0,
                buildTransferJson(),
                SessionManager.isVersionChecked() ? "EBS.Accounts.frmSimpleTies" : "Accounts.frmSimpleTies", "").toString();
        fetchData();
    }

    @Override
    protected void handleResult(String response) {

        if(lastRequest.contains("GetAccountName")){
            // Strips JSON punctuation, backslashes, slashes, colons and the word Result from the
            // reply, leaving the bare name: {"Result":"ABC"} becomes ABC. The same characters
            // inside the name are removed too.
            String accountName = response.replace("[", "")
                    .replace("]", "")
                    .replace("/","")
                    .replace("\\","")
                    .replace("\"","")
                    .replace("Result","")
                    .replace("}","")
                    .replace("{","")
                    .replace(":","")
                    .trim();
            this.accountName= accountName;

            // A null result comes through as the text null, as in {"Result":null}, and is taken to
            // mean no account has that number.
            if(accountName.contains("null")){

                UiHelper.showErrorDialog(this.getActivity(), "لا يوجد حساب بهذا الرقم");
            }
            else {

                    // Shows the name, the amount reformatted by formatAmount and the currency; the
                    // dialog reports back to onConfirm or onCancel here.
                    AlertDialogFragment.
                    newInstance("تحويل لحساب", " اسم الحساب " + this.accountName+" "+"الملبغ" + " : " + formatAmount(getAmount())+" "+currencySpinner.getSelectedItem().toString()+" هل ترغب بالتحويل ؟ "
                            , this).show(this.getActivity().getSupportFragmentManager(), "dialog");


            }
        }
        else {

            if (!TextUtils.isEmpty(response)) {

                // Success is recognised only by text. The reply must hold ID, the entry-number key
                // that saveEntryDetails reads, and one more fixed phrase. Any other non-empty
                // reply is shown as the error.
                if (response.contains("ID") && response.contains("الرقم") && response.contains("من حساب")) {

                    saveEntryDetails(response);
                    new AwesomeSuccessDialog(getContext())
                            .setTitle("نجاح")
                            .setMessage("تمت العملية بنجاح")
                            .setColoredCircle(R.color.dialogSuccessBackgroundColor)
                            .setDialogIconAndColor(R.drawable.ic_success, R.color.white)
                            .setPositiveButtonbackgroundColor(R.color.dialogSuccessBackgroundColor)
                            .setPositiveButtonText("عرض سند التحويل")
                            .setCancelable(true)
                            .setPositiveButtonClick(
                                    () -> {
                                        openTransferActivity();
                                    }
                            )
                            .show();
                } else {
                    UiHelper.showErrorDialog(getActivity(), response);
                }
            } else {
                UiHelper.showMessageDialog(getActivity(), "حدث مشكلة اثناء ارسال الحوالة , الرجاء التأكد من صحة البيانات", response);
            }

        }
    }

    /**
     * Parses the transfer reply as a JSON array after removing backslashes and calling trimBoth.
     * It copies each element's entry number and the first ten characters of its date into the
     * transfer, and with several elements the last one wins. A JSONException is only logged,
     * leaving the transfer as built.
     */
    public void saveEntryDetails(String input) {
        input = input.replace("\\", "");

        input = UiHelper.trimBoth(input);

        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(input);
            Log.i("volley", "After JSONArray");

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = jsonArray.getJSONObject(i);
                transfer.setEntryID(jsonObject.getLong("الرقم"));
                transfer.setDateAsString(jsonObject.getString("التاريخ").substring(0, 10) );

            }

        } catch (JSONException e) {
            Log.i("volley", "Error JSONException>>" + e.getMessage());
            e.printStackTrace();
        }
    }

    void openTransferActivity()
    {
        // The transfer is passed under the key transfer, so it carries the entry details
        // saveEntryDetails set when the reply had them.
        Intent i = new Intent(this.getActivity(), TransferToAccountActivity.class);
        i.putExtra("transfer",transfer);
        startActivity(i);
    }

    @Override
    protected String getParams() {
        return lastRequest;
    }

    @Override
    protected String getRequestTag() {
        return "topup";
    }
}
