/*
 * Takes a money transfer from the form, asks the server for its commission, and posts the transfer
 * once the user confirms it. The send button checks the whole form, may ask for the password, and
 * then calls requestCommission. The commission button runs a lighter check and only prints the
 * commission it gets back. handleResult decides what a reply is by whether pendingRequest names
 * GetTransferCommission: a commission reply opens a confirmation dialog whose onConfirm posts the
 * transfer, and a posting reply fills the shared transfer field for BondsActivity. initViews uses
 * the widgets that setupViews looks up, so setupViews must run first.
 */
package com.selbeto.EXC.UI.fragments;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selbeto.EXC.App.AppController;
import com.selbeto.EXC.App.SessionManager;
import com.selbeto.EXC.Entities.MethodInfo;
import com.selbeto.EXC.Entities.Transfer;
import com.selbeto.EXC.UI.activities.BondsActivity;
import com.selbeto.EXC.alqasemi.R;
import com.google.android.material.textfield.TextInputLayout;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeSuccessDialog;
import app.base.BaseErrorFragment;
import app.data.AccountDataProvider;
import app.api.ServerCall;
import app.balance.sheet.AlertDialogFragment;
import app.ui.util.AmountWords;
import app.ui.util.DateFormatter;
import app.ui.util.UiHelper;

/**
 * The fragment is its own listener for region selection and for the Confirm and Cancel buttons of
 * the confirmation dialog.
 */
public class SendTransferFragment extends BaseErrorFragment implements AdapterView.OnItemSelectedListener, AlertDialogFragment.AlertCallback {



    private Button sendButton;
    private Button commissionButton;
    private EditText amountInput;
    private TextView commissionText;
    private TextInputLayout senderNameLayout;
    private TextInputLayout senderPhoneLayout;

    private SearchableSpinner currencySpinner;
    private SearchableSpinner targetSpinner ;
    private SearchableSpinner regionSpinner;
    private SearchableSpinner purposeSpinner ;

    private AutoCompleteTextView receiverPhoneInput ;
    private EditText receiverNameInput;
    private EditText notesInput ;
    private EditText  senderPhoneInput ;
    private EditText senderNameInput ;
    /**
     * Holds the serialized request that the next fetchData call uses, exposed through getParams;
     * handleResult also reads it to tell a commission reply from a posting reply, so it must be
     * set before each fetchData.
     */
    String pendingRequest;
    private AccountDataProvider dataProvider;
    /**
     * Each request builder replaces this with a new object; the posting reply then overwrites its
     * number, amounts, notes and receipt number before it is handed to BondsActivity.
     */
    private Transfer transfer;

    /**
     * True while a commission-button request is pending, so handleResult prints the commission
     * instead of asking to send; handleResult sets it back to false after printing.
     */
    private boolean commissionOnly=false;
    private int selectedRegionId;

    /**
     * Resource arrays loaded in setupViews; when one contains the fixed customer key checked
     * below, the matching sender field is shown and buildCommissionRequestJson uses the typed
     * value.
     */
    String[] senderNameWhitelist;
    String[] senderPhoneWhitelist;

    public SendTransferFragment() {
        // Required empty public constructor
    }

    public static SendTransferFragment newInstance() {
        SendTransferFragment fragment = new SendTransferFragment();
        return fragment;
    }

    /**
     * Called by the send button, either directly or as the callback of the password dialog.
     */
    final void requestCommission(){

        // Java evaluates arguments left to right, so buildCommissionRequestJson replaces transfer
        // before the MethodInfo reads its target, currency and account names; the amount is passed
        // as the raw text of the field.
        pendingRequest = ServerCall.buildRequest(getActivity(), 4, buildCommissionRequestJson(), SessionManager.isVersionChecked() ? "EBS.Transfers.frmTransfersReceiving" : "Transfers.frmTransfersReceiving", "", new MethodInfo("GetTransferCommission", new Object[]{transfer.getTargetName(), amountInput.getText().toString(), transfer.getCurrencyName(), transfer.getExchangeAccountName()})).toString();
        fetchData();
    }

    /**
     * Clears the amount, notes and receiver fields and resets the currency, region and target
     * spinners after a successful send; any exception is shown as a toast instead of being thrown.
     */
    private void clearInputs() {
        try {
            UiHelper.clearTexts(amountInput,notesInput,receiverNameInput,receiverPhoneInput);
            UiHelper.resetSpinners(currencySpinner,regionSpinner,targetSpinner);
        }catch (Exception ex){
            Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_LONG).show();

        }

    }


    /**
     * Returns 0 when the text is empty or has no leading number, and the validators reject 0 as a
     * non-positive amount.
     */
    private double parseAmount(){
        double result = 0d;
        try {
            String amountString = amountInput.getText().toString();
            DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
            // The US symbols make '.' the decimal point whatever the device locale; parse(String)
            // stops at the first character it cannot use, so '12abc' gives 12.
            result = decimalFormat.parse(amountString).doubleValue();
        } catch (Exception e) {
        }
        return result;

    }

    @Override
    public void onCancel(AlertDialogFragment fragment) {
        fragment.dismiss();
    }

    /**
     * Returns true when it found a problem, already reported by a toast or a field error, and
     * false when the form may be sent; the checks run top to bottom and stop at the first failure.
     */
    private boolean validateFullForm(){
        // This branch runs only when neither a region nor a target is selected; a missing target
        // on its own is caught by the next branch.
        if(regionSpinner.getSelectedItemPosition()<0&&targetSpinner.getSelectedItemPosition()<0) {
            Toast.makeText(getActivity(), "قم باختيار المنطقة", Toast.LENGTH_LONG).show();
            return true;
        }
        else if(targetSpinner.getSelectedItemPosition()<0){
                Toast.makeText(getActivity(), "قم باختيار الجهة", Toast.LENGTH_LONG).show();
                return true;
        }
        else if(currencySpinner.getSelectedItemPosition()<0) {
                Toast.makeText(getActivity(), "قم باختيار العملة", Toast.LENGTH_LONG).show();
                currencySpinner.requestFocus();
                return true;
        }
            else if (purposeSpinner.getSelectedItemPosition()<0) {
                Toast.makeText(getActivity(), "قم باختيار الغرض", Toast.LENGTH_LONG).show();
                return true;
            }
            else if (UiHelper.isEmpty(amountInput)){
                amountInput.requestFocus();
                amountInput.setError("الرجاء ادخال المبلغ");
                amountInput.requestFocus();
                return true;
            }
            else if (parseAmount()<=0){
                amountInput.requestFocus();
                amountInput.setError("غير مسموح بإدخال القيمة 0 ");
                amountInput.requestFocus();
                return true;
            }
            else if (UiHelper.isEmpty(receiverNameInput)) {
                receiverNameInput.setError("الرجاء إدخال اسم المستلم");
                receiverNameInput.requestFocus();
                return true;
            }

               else if (!UiHelper.isEmpty(receiverNameInput)){
                    // the receiver's name must have at least four parts
                    if (receiverNameInput.getText().toString().split(" ").length< 4) {
                        receiverNameInput.setError("الرجاء ادخال اسم المستلم الرباعي");
                        receiverNameInput.requestFocus();
                        return true;
                    }
                }

                   // Besides having four parts, the name must be at least ten characters long
                   // including spaces; for example 'A B C D' has four parts but only seven
                   // characters and is rejected.
                   if (receiverNameInput.length()<10){

                        receiverNameInput.setError("الرجاء إدخال اسم المستلم الرباعي");
                        receiverNameInput.requestFocus();
                        return true;

                   }

                     else if (receiverPhoneInput.length()<9){

                           // Phone text shorter than nine characters is rejected here, and an
                           // empty phone fails this check too.
                           receiverPhoneInput.setError("الرجاء إدخال رقم المستلم");
                           receiverPhoneInput.requestFocus();
                           return true;

                   }

            else if (UiHelper.isEmpty(receiverPhoneInput)){
                receiverPhoneInput.setError("الرجاء إدخال رقم تلفون المستلم");
                receiverPhoneInput.requestFocus();
                return true;
            }

        return false;
    }

    /**
     * Lighter check for the commission button, needing only a target, a currency and a positive
     * amount, with the same rule that true means invalid.
     */
    private boolean validateCommissionForm(){
        if(targetSpinner.getSelectedItemPosition()<0) {
            Toast.makeText(getActivity(), "قم باختيار الجهة", Toast.LENGTH_LONG).show();
            return true;
        }

           else if(currencySpinner.getSelectedItemPosition()<0) {
            Toast.makeText(getActivity(), "قم باختيار العملة", Toast.LENGTH_LONG).show();
            currencySpinner.requestFocus();
            return true;
        }
           else if (UiHelper.isEmpty(amountInput)){
                amountInput.requestFocus();
                amountInput.setError("الرجاء ادخال المبلغ");
                amountInput.requestFocus();
                return true;
        }

               else if (parseAmount()<=0){
                    amountInput.requestFocus();
                    amountInput.setError("غير مسموح بإدخال القيمة 0 ");
                    amountInput.requestFocus();
                    return true;
               }

        return false;
    }

    @Override
    public void onDestroyView() {
        // The provider opened in initViews is closed once the view goes away.
        super.onDestroyView();
        // initViews opens a new one for each view.
        dataProvider.close();
    }

    @Override
    protected void initViews(View view) {

        // Opened here and closed in onDestroyView; onItemSelected also queries it, so target
        // reloading depends on it staying open while the view exists.
        AccountDataProvider accountDataProvider = new AccountDataProvider(getActivity());
        accountDataProvider.open();
        dataProvider = accountDataProvider;

        // Every spinner is filled from the local data provider, not from the server.
        UiHelper.setupSearchableSpinner(getActivity(), regionSpinner, dataProvider.getRegions());
        UiHelper.setupSearchableSpinner(getActivity(), currencySpinner, dataProvider.getCurrencies());
        UiHelper.setupSearchableSpinner(getActivity(), purposeSpinner, dataProvider.getPurposes());
        UiHelper.setupSearchableSpinner(getActivity(), targetSpinner, dataProvider.getTargets());





        // A validation failure stops here; otherwise the commission is requested first, and the
        // transfer itself is posted only from onConfirm.
        sendButton.setOnClickListener((view1) -> {
            if (validateFullForm())
                return;

            // The preference defaults to true, so the password dialog appears unless it has been
            // switched off; requestCommission runs as the dialog's callback.
            if(AppController.getDefaultPreferences().getBoolean("ask_confirm_password", true)) {
                commissionOnly = false;
                UiHelper.showPasswordConfirmDialog(getActivity(), this::requestCommission);
                return;
            }

            requestCommission();


        });

        // Commission-only query: commissionOnly makes handleResult write the result into
        // commissionText instead of opening the send dialog.
        commissionButton.setOnClickListener((view1) -> {
            if (validateCommissionForm())
                return;
                commissionOnly=true;
                // Unlike requestCommission, this builds the body with buildSendRequestJson, so the
                // sender comes from the stored account and the purpose is '-'; the builder runs
                // before the MethodInfo reads transfer.
                pendingRequest = ServerCall.buildRequest(getActivity(), 4, buildSendRequestJson(), SessionManager.isVersionChecked() ? "EBS.Transfers.frmTransfersReceiving" : "Transfers.frmTransfersReceiving", "", new MethodInfo("GetTransferCommission", new Object[]{transfer.getTargetName(), amountInput.getText().toString(), transfer.getCurrencyName(), transfer.getExchangeAccountName()})).toString();


            fetchData();
        });
    }

    /**
     * Builds and serializes a new Transfer for the commission button's query, replacing the
     * transfer field; server-assigned numbers, commissions and ids all start at 0.
     */
    private String buildSendRequestJson(){
        transfer = new Transfer();
        transfer.setPublicNumber(0);
        transfer.setID(0);
        transfer.setMethod(3);
        transfer.setReceiptNumber(0);
        transfer.setSourceName(data.local.prefs.AccountLookup.getInstance(getActivity()).getString("SourceName"));
        transfer.setAmount(parseAmount());

        // Here the sender name and phone always come from the stored account, whatever the visible
        // sender fields contain.
        transfer.setSenderName(data.local.prefs.AccountLookup.getInstance(getActivity()).getString("FullName"));

        transfer.setTargetName(targetSpinner.getSelectedItem().toString());
        transfer.setSenderPhone(data.local.prefs.AccountLookup.getInstance(getActivity()).getString("PhoneNumber"));
        transfer.setReceiverName(receiverNameInput.getText().toString());
        transfer.setReceiverPhone(receiverPhoneInput.getText().toString());
        transfer.setTransferPurpose("-");
        transfer.setNotes(notesInput.getText().toString());
        transfer.setState("fales");
        transfer.setTheDate(new Date());
        transfer.setEnterTime(null);
        transfer.setUserName(data.local.prefs.AccountLookup.getInstance(getActivity()).getString("UserName"));
        transfer.setBranchName(data.local.prefs.AccountLookup.getInstance(getActivity()).getString("BranchName"));
        transfer.setSpendingNotes("");
        transfer.setStopped(false);
        transfer.setSenderCardID(0);
        transfer.setReceiverCardID(0);
        transfer.setCurrencyName(currencySpinner.getSelectedItem().toString());
        transfer.setExchangeCurrencyName(currencySpinner.getSelectedItem().toString());
        transfer.setExchangeAmount(parseAmount());
        transfer.setExchangeAccountName(data.local.prefs.AccountLookup.getInstance(getActivity()).getString("AccountName"));
        transfer.setCommissionCurrencyName("");
        transfer.setCenterCommission(0.0);
        transfer.setBranchCommission(0.0);
        transfer.setCommissionMethod(0);
        transfer.setRowVersion(0);
        transfer.setTotalID(0);
        transfer.setDelivered(false);
        transfer.setDebitingMethod(0);
        transfer.setPrints(0);
        transfer.setChequeID(0);
        transfer.setDespatchID(0);
        transfer.setTotalID(0);
        transfer.setUsePublicNumber(false);
        transfer.setDepended(true);

        // serializeNulls writes null fields, such as the entry time, into the JSON as explicit
        // nulls instead of leaving them out.
        com.google.gson.GsonBuilder jsonSerializerBuilder = new com.google.gson.GsonBuilder();
        jsonSerializerBuilder.serializeNulls();
        jsonSerializerBuilder.setPrettyPrinting();
        return jsonSerializerBuilder.create().toJson(transfer);

    }

    /**
     * Builds the body for both the send-flow commission query and the final posting in onConfirm,
     * so the form is read again when the user confirms.
     */
    private String buildCommissionRequestJson(){
        transfer = new Transfer();

        transfer.setPublicNumber(0);

        transfer.setID(0);

        transfer.setMethod(3);

        transfer.setReceiptNumber(0);

        transfer.setSourceName(data.local.prefs.AccountLookup.getInstance(getActivity()).getString("SourceName"));

        transfer.setAmount(parseAmount());

        // customers listed in this array may enter the sender's name themselves
        transfer.setSenderName(Arrays.asList(senderNameWhitelist).contains("acmeexchange")
                ?
                senderNameInput.getText().toString()
                :
                data.local.prefs.AccountLookup.getInstance(getActivity()).getString("FullName"));

        transfer.setTargetName(targetSpinner.getSelectedItem().toString());



        // Same rule as for the name: the typed phone is used only when the phone whitelist
        // contains the key.
        transfer.setSenderPhone(Arrays.asList(senderPhoneWhitelist).contains("acmeexchange")
                ?
                senderPhoneInput.getText().toString()
                :
                data.local.prefs.AccountLookup.getInstance(getActivity()).getString("PhoneNumber"));

        transfer.setReceiverName(receiverNameInput.getText().toString());
        transfer.setReceiverPhone(receiverPhoneInput.getText().toString());
        // The purpose comes from the spinner here, and validateFullForm requires it to be
        // selected.
        transfer.setTransferPurpose(purposeSpinner.getSelectedItem().toString());
        transfer.setNotes(notesInput.getText().toString());
        transfer.setState("fales");
        transfer.setTheDate(new Date());

        transfer.setEnterTime(null);
        transfer.setUserName(data.local.prefs.AccountLookup.getInstance(getActivity()).getString("UserName"));
        transfer.setBranchName(data.local.prefs.AccountLookup.getInstance(getActivity()).getString("BranchName"));
        transfer.setSpendingNotes("");
        transfer.setStopped(false);
        transfer.setSenderCardID(0);
        transfer.setReceiverCardID(0);

        transfer.setCurrencyName(currencySpinner.getSelectedItem().toString());
        transfer.setExchangeCurrencyName(currencySpinner.getSelectedItem().toString());
        transfer.setExchangeAmount(parseAmount());
        transfer.setExchangeAccountName(data.local.prefs.AccountLookup.getInstance(getActivity()).getString("AccountName"));
        transfer.setCommissionCurrencyName("");
        transfer.setCenterCommission( 0.00d);
        transfer.setBranchCommission( 0.00d);
        transfer.setCommissionMethod(0);
        transfer.setRowVersion(0);
        transfer.setTotalID(0);
        transfer.setDelivered(false);
        transfer.setDebitingMethod(0);
        transfer.setPrints(0);
        transfer.setChequeID(0);
        transfer.setDespatchID(0);
        transfer.setTotalID(0);
        transfer.setUsePublicNumber(false);
        transfer.setDepended(true);

        com.google.gson.GsonBuilder jsonSerializerBuilder = new com.google.gson.GsonBuilder();
        jsonSerializerBuilder.serializeNulls();

        jsonSerializerBuilder.setPrettyPrinting();
        return jsonSerializerBuilder.create().toJson(transfer);



    }

    /**
     * Posts the transfer: the body is rebuilt from the current form and sent with 0 and no
     * MethodInfo, and handleResult expects this request not to name GetTransferCommission, so its
     * reply is handled as the posting result.
     */
    @Override
    public void onConfirm(AlertDialogFragment fragment) {
       fragment.dismiss();
      pendingRequest = ServerCall.buildRequest(getActivity(), 0, buildCommissionRequestJson(), SessionManager.isVersionChecked() ? "EBS.Transfers.frmTransfersReceiving" : "Transfers.frmTransfersReceiving", "").toString();

        fetchData();

    }

    /**
     * Binds the widgets and loads the sender whitelists; regionSpinner gets this fragment as its
     * listener, so picking a region reloads the targets.
     */
    @Override
    protected void setupViews(View view) {
        sendButton = view.findViewById(R.id.btnSend);
        commissionButton = view.findViewById(R.id.btnGetCommission);
        commissionText = view.findViewById(R.id.txtCommission);
        targetSpinner = view.findViewById(R.id.spTarget);
        currencySpinner= view.findViewById(R.id.spCurrency);
        regionSpinner= view.findViewById(R.id.spRiegon);
        purposeSpinner = view.findViewById(R.id.spnPurpose);
        senderNameLayout = view.findViewById(R.id.layout_ed_sender);
        senderPhoneLayout = view.findViewById(R.id.layout_ed_phone_sender);
        senderNameWhitelist = getResources().getStringArray(R.array.array_for_customers_have_sender_name_avilable);
        senderPhoneWhitelist = getResources().getStringArray(R.array.array_for_customers_have_sender_phone_avilable);
        regionSpinner.setOnItemSelectedListener(this);

        amountInput = view.findViewById(R.id.edAmount);

        receiverNameInput = view.findViewById(R.id.edreciver);
        receiverPhoneInput = view.findViewById(R.id.edphonereciver);
        notesInput = view.findViewById(R.id.ednote);
        senderNameInput = view.findViewById(R.id.edsendr);
        senderPhoneInput = view.findViewById(R.id.edphonesendr);
        amountInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {



            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

                // The decimal input filter is installed again before every edit, built with 9 and
                // 2.
                amountInput.setFilters(new InputFilter[] {
                        new InputFilterDecimal(9, 2)
                });


            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });
        // A single animation instance is shared by the three spinners.
        Animation animate = AnimationUtils.loadAnimation(getActivity(), R.anim.item_anim_buttom);
        regionSpinner.setAnimation(animate);
        targetSpinner.setAnimation(animate);
        currencySpinner.setAnimation(animate);
        targetSpinner.setTitle(getString(R.string.chose_target));
        regionSpinner.setTitle(getString(R.string.chose_riegon));
        currencySpinner.setTitle(getString(R.string.chose_currncy));
        currencySpinner.setPositiveButton ("موافق");
        targetSpinner.setPositiveButton ("موافق");
        regionSpinner.setPositiveButton ("موافق");


        // The sender fields are shown only for the listed key, and they start filled with the
        // stored name and phone, the same values used when the fields are hidden.
        if(Arrays.asList(senderNameWhitelist).contains("acmeexchange")){
            senderNameLayout.setVisibility(View.VISIBLE);
            senderNameInput.setText(data.local.prefs.AccountLookup.getInstance(getActivity()).getString("FullName"));
        }
        if(Arrays.asList(senderPhoneWhitelist).contains("acmeexchange")){
            senderPhoneLayout.setVisibility(View.VISIBLE);
            senderPhoneInput.setText(data.local.prefs.AccountLookup.getInstance(getActivity()).getString("PhoneNumber"));

        }





        // The region picker is hidden and set to its first entry, so the user picks a target
        // directly.
        regionSpinner.setVisibility(View.GONE);
        regionSpinner.setSelection(0);
    }


    /**
     * Returns the request built by the most recent button or dialog action.
     */
    @Override
    protected String getParams() {
        return pendingRequest;
    }

    /**
     * Decides what the reply is from pendingRequest, which still holds the request this reply
     * answers; the reply is logged in every case.
     */
    @Override
    protected void handleResult(String response) {

        if (pendingRequest.contains("GetTransferCommission")) {

            // Strips JSON punctuation and the 'Result' key from the reply; for example ["1500"]
            // becomes 1500.
            String commission = response.replace("[", "")
                    .replace("]", "")
                    .replace("/", "")
                    .replace("\\", "")
                    .replace("\"", "")
                    .replace("Result", "")
                    .replace("}", "")
                    .replace("{", "");
            // After the commission button, the value is shown and the flag reset; after the send
            // button, a confirmation dialog opens, and this fragment receives onConfirm or
            // onCancel.
            if (commissionOnly) {
                commissionText.setText(commission);
                commissionOnly=false;
            } else {
                AlertDialogFragment.newInstance("إرسال حوالة", "مبلغ الحوالة  : " + amountInput.getText().toString() + " " + currencySpinner.getSelectedItem().toString() + "\nعمولة الحوالة : " + commission + " هل ترغب بإرسال الحوالة ؟ ", this)
                        .show(getActivity().getSupportFragmentManager(), "dialog");
            }

        } else {


            if (!TextUtils.isEmpty(response)) {

                // A posting counts as successful only if the reply contains ID, Delivered and the
                // approval word; any other non-empty reply is shown as an error.
                if(response.contains("ID")&&response.contains("Delivered")&&response.contains("معتمدة")) {

                    // transfer is updated before the dialog opens, so the receipt button passes
                    // the server's numbers to BondsActivity.
                    fillTransferFromJson(response);
                    AwesomeSuccessDialog dialogBuilder=new AwesomeSuccessDialog(getContext());
                    dialogBuilder.setTitle("نجاح");
                    dialogBuilder.setMessage("تم ارسال الحوالة بنجاح");
                    dialogBuilder.setColoredCircle(R.color.dialogSuccessBackgroundColor);
                    dialogBuilder.setDialogIconAndColor(R.drawable.ic_success,R.color.white);
                    dialogBuilder.setPositiveButtonbackgroundColor(R.color.dialogSuccessBackgroundColor);
                    dialogBuilder.setPositiveButtonText("عرض سند الحوالة");
                    dialogBuilder.setCancelable(true);
                    dialogBuilder.setPositiveButtonClick(() -> openTransferDetails());
                    dialogBuilder.show();

                    // The inputs are cleared right after the dialog is shown, while transfer keeps
                    // the sent data for the receipt.
                    clearInputs();
                }
                else
                    UiHelper.showErrorDialog(getActivity(),response);

            } else
                UiHelper.showMessageDialog(getActivity(),"حدث مشكلة اثناء ارسال الحوالة , الرجاء التأكد من صحة البيانات", response);
        }


        Log.d("volley", "onResponseSuccesslast: " + response);

    }

    /**
     * Copies server fields from the posting reply into the transfer built in onConfirm; on a
     * JSONException it logs the error and keeps whatever fields were already set.
     */
    private void fillTransferFromJson(String response) {
        // Backslashes are removed and UiHelper.trimBoth trims the text before it is parsed as a
        // JSON array.
        String json = UiHelper.trimBoth(response.replace("\\",""));
        try {


            JSONArray rows = new JSONArray(json);

            Log.i("volley", "After JSONArray");
            // Each row overwrites the same fields, so when there are several rows the last one
            // wins.
            for (int i = 0; i < rows.length(); i++) {


                JSONObject result = rows.getJSONObject(i);
                // Choosing the number: a reference that is neither empty nor the text 'null' wins.
                // Otherwise the digits UiHelper.extractDigits finds in the notes are used if they
                // are all numerals and longer than four, so '123456' gives 123456 while '1234'
                // falls back to the public number.
                long publicNumber = result.getLong("الرقم العام");
                String expressReference = result.get("الإكسبرس المرجعي").toString();
                String notes = result.get("ملاحظات").toString();

                // prefer the reference number, then a number written in the notes, then the public number
                if(expressReference.equals("null") || expressReference.equals("")) {
                    if(notes.equals("null") || notes.equals(""))
                         transfer.setPublicNumber(publicNumber);
                    else {
                        String num = UiHelper.extractDigits(notes);
                        if(num.matches("[0-9]+") && num.length() > 4)
                            transfer.setPublicNumber(Long.parseLong(num));
                        else
                            transfer.setPublicNumber(result.getLong("الرقم العام"));
                    }
                } else
                    transfer.setPublicNumber(Long.parseLong(result.get("الإكسبرس المرجعي").toString()));

                transfer.setAmount(result.getDouble("مبلغ الحوالة"));

                transfer.setCurrencyName(result.getString("عملة الحوالة"));

                // The two commissions are added into one field; for example, a branch commission
                // of 200 and a center commission of 300 store 500.
                transfer.setCenterCommission(result.getDouble("عمولة الفرع") + result.getDouble("عمولة المركز"));

                transfer.setCommissionCurrencyName(result.getString("عملة العمولة"));

                transfer.setNotes(result.getString("ملاحظات"));

                transfer.setAmountInWord(AmountWords.toWords(transfer.getAmount()));

                transfer.setTheCurrentDate(DateFormatter.getCurrentDate());

                // A row without the receipt-number key gets 0.
                transfer.setReceiptNumber(result.has("رقم السند")?result.getLong("رقم السند"):0);



            }










        } catch (JSONException e) {
            Log.i("volley", "Error JSONException>>" + e.getMessage());

            e.printStackTrace();
        }



    }


    /**
     * Reloads the targets for the chosen region, and the 'all' entry restores the full list; any
     * exception shows a toast saying the region has no targets.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

        try {
            String selectedRegion = adapterView.getItemAtPosition(position).toString();

            if (selectedRegion.equals("الكل"))
                UiHelper.setupSearchableSpinner(getActivity(), targetSpinner, dataProvider.getTargets());
            else {
                // selectedRegionId keeps the id of the last region looked up.
                selectedRegionId = dataProvider.getRegionId(selectedRegion);
                UiHelper.setupSearchableSpinner(getActivity(), targetSpinner, dataProvider.getTargetsByRegion(selectedRegionId));

            }

        }
        catch (Exception ex){
            Toast.makeText(getActivity(), "لا توجد جهات في هذه المنطقة المحددة اختر جهة أخرى",Toast.LENGTH_LONG).show();
        }


    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sending_transfer;
    }

    @Override
    protected String getRequestTag() {
        return "send_transfer";
    }

    /**
     * Passes the transfer field, filled by fillTransferFromJson, to BondsActivity as the
     * 'transfer' extra.
     */
    void openTransferDetails(){
        startActivity(new Intent(getActivity(), BondsActivity.class).putExtra("transfer", transfer));
    }
}
