/*
 * Decides where a launch goes from two stored flags. A validated install leaves at once for the
 * login screen that suits the API level. Otherwise the registration container shows the
 * activation-code step if a license was already requested, or phone verification if not. The
 * fragments move the flow on through onNavigate and end it through onSkip or refresh, and both of
 * those reach goToLogin.
 */
package com.selbeto.EXC.UI.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.selbeto.EXC.UI.fragments.ActivationCodeFragment;
import com.selbeto.EXC.UI.fragments.ChartFragment;
import com.selbeto.EXC.UI.fragments.PhoneVerificationFragment;
import com.selbeto.EXC.alqasemi.R;

import data.local.prefs.AccountLookup;

/**
 * The launcher: a new install verifies its phone number, then its activation code, then downloads
 * the lookup lists; a validated install goes straight on to login. Hosts the registration
 * fragments and is the host they call.
 */
public class TestKotlinActivity extends AppCompatActivity implements ActivationCodeFragment.ActivationListener,
        ChartFragment.OnChartListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountLookup lookup = AccountLookup.getInstance(this);
        // Checked before setContentView, so a validated install never inflates the registration
        // layout.
        if (lookup.getBoolean("IsValidated")) {
            goToLogin();
            return;
        }
        setContentView(R.layout.activity_registration);
        // Runs only on a fresh start; after recreation the fragment manager restores the current
        // step, and adding one here would replace it.
        if (savedInstanceState == null) {
            if (lookup.getBoolean("IsLicenseRequested"))
                onNavigate(new ActivationCodeFragment(), 1);
            else
                onNavigate(new PhoneVerificationFragment(), 0);
        }
    }

    @Override
    public void onNavigate(Fragment fragment, int disableMenuDrawer) {
        // The second argument is ignored; each step replaces the previous one without a back stack
        // entry, so Back leaves the activity.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.registration_container, fragment)
                .commit();
    }

    @Override
    public void onSkip() {
        goToLogin();
    }

    @Override
    public void refresh() {
        goToLogin();
    }

    /**
     * An answer may still end the chain after a skip, until the fragment detaches and cancels its
     * requests, so only the first end opens login.
     */
    private void goToLogin() {
        if (isFinishing())
            return;
        // API 23 and up gets the screen with fingerprint login; older devices get the subclass
        // that hides it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            startActivity(new Intent(this, LoginActivity.class));
        else
            startActivity(new Intent(this, LoginActivityCustom.class));
        finish();
    }
}
