/*
 * Chooses one fragment by comparing the title in the intent with two fixed titles and with string
 * resources, and places it in the container. BaseActivity calls the layout, view and listener
 * hooks. The request hooks return empty values and handleResult does nothing, because each
 * fragment talks to the server itself. Permission results are passed on to every attached
 * fragment.
 */
package com.selbeto.EXC.UI.activities;

import androidx.fragment.app.Fragment;

import app.base.BaseActivity;
import app.base.FragmentListener;

import com.selbeto.EXC.UI.fragments.AccountFragment;
import com.selbeto.EXC.UI.fragments.AccountInfoFragment;
import com.selbeto.EXC.UI.fragments.BalanceSheetFragment;
import com.selbeto.EXC.UI.fragments.PreferenceSettingsFragment;
import com.selbeto.EXC.UI.fragments.SendTransferFragment;
import com.selbeto.EXC.UI.fragments.SyncFragment;
import com.selbeto.EXC.UI.fragments.TransactionFormFragment;
import com.selbeto.EXC.UI.fragments.TransferFragment;
import com.selbeto.EXC.UI.fragments.TransfersListFragment;
import com.selbeto.EXC.alqasemi.R;

/**
 * Hosts the screen of the service whose title comes in the extra "t". The screens send their
 * own requests, so this one sends none.
 */
public class MainFrag extends BaseActivity implements FragmentListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_frag;
    }

    @Override
    protected void initViews() {
        String title = getIntent().getStringExtra("t");
        setTitle(title);
        // The title must equal one of the strings in fragmentFor exactly; any other title leaves
        // the container empty.
        Fragment fragment = fragmentFor(title);
        // A recreated activity keeps the screen that the fragment manager restored, with its input.
        if (fragment != null && getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null)
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    private Fragment fragmentFor(String title) {
        // These two titles are fixed text rather than resources, so they match only when the
        // caller passes exactly this text.
        if ("الحوالات المرسلة".equals(title))
            return TransfersListFragment.newInstance();
        if ("الحوالات المصروفة".equals(title))
            return BalanceSheetFragment.newInstance();
        // Resource titles follow the app language, the same strings MainActivity puts on its
        // tiles.
        if (getString(R.string.settings).equals(title))
            return new PreferenceSettingsFragment();
        if (getString(R.string.send_transfer).equals(title))
            return SendTransferFragment.newInstance();
        if (getString(R.string.transfer_to_account).equals(title))
            return TransferFragment.newInstance();
        if (getString(R.string.account_statement).equals(title))
            return new TransactionFormFragment();
        if (getString(R.string.account_info).equals(title))
            return AccountInfoFragment.newInstance();
        if (getString(R.string.data_sync).equals(title))
            return SyncFragment.newInstance();
        // Buying and selling open the same fragment; the title passed on decides which request it
        // sends.
        if (getString(R.string.buying_request).equals(title) || getString(R.string.selling_request).equals(title))
            return AccountFragment.newInstance(title);
        // Unknown titles end here, and initViews then adds nothing.
        return null;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected String getUrl() {
        return "";
    }

    @Override
    protected String getRequestParams() {
        return "";
    }

    @Override
    protected String getTag() {
        return "MainFrag";
    }

    @Override
    protected void handleResult(String message) {
    }

    /** The sheets ask for storage through this activity, so their answer is handed on to them. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every fragment receives every result, so each fragment has to check the request code
        // itself.
        for (Fragment fragment : getSupportFragmentManager().getFragments())
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
