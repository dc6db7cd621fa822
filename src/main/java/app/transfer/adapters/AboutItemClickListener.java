/*
 * Maps the tapped card's bound position to one AboutAdapter action: 0 WhatsApp, 1 Facebook, 2
 * email, 3 website, 4 YouTube, 5 Telegram, while any other index runs none. In every case
 * ClickLogger.log then receives the adapter's context, after the chosen action has been started.
 */
package app.transfer.adapters;

import android.view.View;

import app.ui.util.ClickLogger;

class AboutItemClickListener implements View.OnClickListener {
    final AboutAdapter aboutAdapter;
    final int index;

    AboutItemClickListener(AboutAdapter aboutAdapter, int index) {
        this.aboutAdapter = aboutAdapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0:
                aboutAdapter.openWhatsApp();
                break;
            case 1:
                aboutAdapter.openFacebook();
                break;
            case 2:
                aboutAdapter.sendEmail();
                break;
            case 3:
                aboutAdapter.openWebsite();
                break;
            case 4:
                aboutAdapter.openYoutube();
                break;
            case 5:
                aboutAdapter.openTelegram();
                break;
            default:
                break;
        }
        ClickLogger.log(aboutAdapter.context);
    }
}
