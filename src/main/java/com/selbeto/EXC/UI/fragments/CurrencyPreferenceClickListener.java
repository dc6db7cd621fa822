/*
 * Refills the currency list preference each time it is clicked, by asking the settings fragment to
 * rebuild its entries from the currency store.
 */
package com.selbeto.EXC.UI.fragments;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

class CurrencyPreferenceClickListener implements Preference.OnPreferenceClickListener {
    final ListPreference currencyPref;
    final PreferenceSettingsFragment outerInstance;
    CurrencyPreferenceClickListener(PreferenceSettingsFragment outerInstance, ListPreference currencyPref) {
        this.outerInstance = outerInstance; this.currencyPref = currencyPref;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        outerInstance.setupCurrencyPreference(currencyPref);
        // Returning false leaves the click unhandled, so the preference's own dialog still opens
        // and shows the refilled entries.
        return false;
    }
}
