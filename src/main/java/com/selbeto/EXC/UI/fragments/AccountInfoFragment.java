/*
 * Shows the signed-in account's details from AccountLookup and lets the user change the password.
 * onCreateView stores the login time, inflates the layout, binds the ButterKnife fields and two
 * plain views, then fills all five text views from stored keys. The change-password button opens a
 * dialog whose confirm button is handled by PasswordChangeClickListener. changePassword posts the
 * phone number, device id, user name and new password as JSON to the ChangeUserPassword endpoint,
 * and PasswordChangeCallback handles the reply.
 */
package com.selbeto.EXC.UI.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.base.ApiRequestSender;
import app.ui.util.DateFormatter;
import app.ui.util.UiHelper;

import com.selbeto.EXC.Api.ServerConfig;
import com.selbeto.EXC.UI.activities.MainActivity;
import com.selbeto.EXC.alqasemi.R;

import java.util.HashMap;
import java.util.Map;

public class AccountInfoFragment extends androidx.fragment.app.Fragment {

    /**
     * These four fields are set by AccountInfoFragment_ViewBinding when ButterKnife.bind runs, so
     * they are null before onCreateView.
     */
    TextView tvFullName;

    TextView tvPhoneNumber;

    TextView AccountNumber;

    Button btnChangePass;

    Dialog loadingDialog;
    /**
     * Looked up directly in bindAccountViews rather than through the binding class.
     */
    private TextView accountNameView;
    private TextView agentNameView;

    private void bindAccountViews(View view) {
        accountNameView = (TextView) view.findViewById(R.id.account_name);
        agentNameView = (TextView) view.findViewById(R.id.agent_name);
    }

    public static AccountInfoFragment newInstance() {
        return new AccountInfoFragment();
    }

    /**
     * to show alert dialog for Changing password
     */
     final void showChangePasswordDialog() {
        // loadingDialog is created only here, so changePassword can show it only after this dialog
        // has been opened at least once.
        loadingDialog = UiHelper.createCustomDialog(getActivity());
        LayoutInflater li = LayoutInflater.from(getActivity());
        View promptsView = li.inflate(R.layout.password_change_dialog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(promptsView);
        final EditText edOldPass = (EditText) promptsView.findViewById(R.id.edOldPass);
        final EditText edNewPass = (EditText) promptsView.findViewById(R.id.edNewPass);
        final EditText edNewPass2 = (EditText) promptsView.findViewById(R.id.edNewPass2);
        Button btnYes = (Button) promptsView.findViewById(R.id.btnYes);
        Button btnNo = (Button) promptsView.findViewById(R.id.btnNo);
        final AlertDialog d = alertDialogBuilder.create();
        d.show();
        // Confirm passes the three password fields and the dialog d to
        // PasswordChangeClickListener; cancel passes d to a two-argument CancelDialogClickListener
        // from this package.
        btnYes.setOnClickListener(new PasswordChangeClickListener(this, edOldPass, edNewPass, edNewPass2, d));
        btnNo.setOnClickListener(new CancelDialogClickListener(this, d));

    }

    private void fillAccountInfo() {
        // Every key is read fresh through AccountLookup; the account and agent name views take
        // AccountName and UserName.
        accountNameView.setText(data.local.prefs.AccountLookup.getInstance(getActivity()).getString("AccountName"));
        agentNameView.setText(data.local.prefs.AccountLookup.getInstance(getActivity()).getString("UserName"));
        tvFullName.setText(data.local.prefs.AccountLookup.getInstance(getActivity()).getString("FullName"));
        tvPhoneNumber.setText(data.local.prefs.AccountLookup.getInstance(getActivity()).getString("PhoneNumber"));
        AccountNumber.setText(data.local.prefs.AccountLookup.getInstance(getActivity()).getString("AccountNumber"));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // login_time is overwritten with the current time every time the view is created.
        data.local.prefs.AccountLookup.getInstance(getActivity()).putString("login_time", DateFormatter.getCurrentTime());
        View v = inflater.inflate(R.layout.fragment_account_info, container, false);
        // Binding has to happen before fillAccountInfo, which writes to the bound text views.
        ButterKnife.bind(this, v);
        bindAccountViews(v);
        fillAccountInfo();
        MainActivity.trackScreen("Account");
        btnChangePass.setOnClickListener(new AccountInfoClickListener(this));
        return v;
    }

    /**
     * to change the password of the user
     */
    public void changePassword(String newPass) {
        loadingDialog.show();
        // ServerConfig.context is a static field, set here before a ServerConfig is built for the
        // URL.
        ServerConfig.context = getActivity().getBaseContext();
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("PhoneNumber", data.local.prefs.AccountLookup.getInstance(getActivity()).getString("PhoneNumber"));
        infoMap.put("DeviceID", data.local.prefs.AccountLookup.getInstance(getActivity()).getString("DeviceID"));
        infoMap.put("NewUserPassword", newPass);
        infoMap.put("UserName", data.local.prefs.AccountLookup.getInstance(getActivity()).getString("UserName"));
        Log.d("TestFB", "newPass set");
        // Gson turns the map into a flat JSON object with the four keys; HashMap gives them no
        // fixed order.
        String json = new com.google.gson.Gson().toJson(infoMap);
        Log.i("volley", "json prepared");
        // ChangeUserPassword is appended directly to serviceUrl with no separator added.
        String url = new ServerConfig(getActivity()).serviceUrl + "ChangeUserPassword";
        // changePass is the request tag; PasswordChangeCallback gets this fragment and the new
        // password.
        new ApiRequestSender().request(getActivity(), url, json, "changePass", new PasswordChangeCallback(this, newPass));
    }

}
