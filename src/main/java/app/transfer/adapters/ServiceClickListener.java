/*
 * Routes a main-menu tap by the card's title. Three titles open a two-button dialog whose option
 * listeners each start MainFrag and dismiss that dialog. The settings title first goes through a
 * password confirmation, after which SettingsOptionListener opens it. Any other title starts
 * MainFrag directly with the title as extra "t". Titles are compared with localized strings
 * fetched on each click, so a title that matches no resource takes the direct launch.
 */
package app.transfer.adapters;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import app.ui.util.ClickLogger;
import app.ui.util.UiHelper;

import com.selbeto.EXC.UI.activities.MainFrag;
import com.selbeto.EXC.alqasemi.R;

class ServiceClickListener implements View.OnClickListener {
    final MainMenuAdapter adapter;
    final String title;

    ServiceClickListener(MainMenuAdapter adapter, String title) {
        this.adapter = adapter;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        // Each dialog is stored on the adapter before it is shown, because the option listeners
        // dismiss it through adapter.dialog.
        if (title.equals(UiHelper.getLocalizedString(adapter.context, R.string.mobile_service))) {
            adapter.dialog = UiHelper.buildTwoButtonDialog(adapter.context,
                    "الشحن والباقات",
                    "شحن الرصيد",
                    "الباقات",
                    new RechargeOptionListener(this),
                    new PackagesOptionListener(this)
            ).create();
            // The window is styled after create() and before show(), so the transparent background
            // lets the dialog layout's own shape show.
            adapter.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Set before show() so the animation style applies when the dialog first appears.
            adapter.dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            adapter.dialog.show();
        } else if (title.equals(UiHelper.getLocalizedString(adapter.context, R.string.list_transfer))) {
            adapter.dialog = UiHelper.buildTwoButtonDialog(adapter.context,
                    "قائمة الحوالات",
                    "الحوالات المرسلة",
                    "الحوالات المصروفة",
                    new SentTransfersOptionListener(this),
                    new ReceivedTransfersOptionListener(this)
            ).create();
            adapter.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            adapter.dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            adapter.dialog.show();
        } else if (title.equals(UiHelper.getLocalizedString(adapter.context, R.string.buying_and_selling_requests))) {
            // This branch reuses title as the dialog heading and reads its button labels from
            // resources, while the two branches above use fixed Arabic text.
            adapter.dialog = UiHelper.buildTwoButtonDialog(adapter.context,
                    title,
                    adapter.context.getResources().getString(R.string.buying_request),
                    adapter.context.getResources().getString(R.string.selling_request),
                    new BuyingRequestOptionListener(this),
                    new SellingRequestOptionListener(this)
            ).create();
            adapter.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            adapter.dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            adapter.dialog.show();
        } else {
            if (title.equals(UiHelper.getLocalizedString(adapter.context, R.string.settings))){
                // No dialog is stored for the password prompt, and SettingsOptionListener
                // dismisses nothing.
                UiHelper.showPasswordConfirmDialog(adapter.context, new SettingsOptionListener(this));
            }else {
                adapter.context.startActivity(new Intent(adapter.context, MainFrag.class).putExtra("t", title));
            }
        }
        // Runs after every branch, once the dialog is shown or the activity is started.
        ClickLogger.log(adapter.context);
    }
}
