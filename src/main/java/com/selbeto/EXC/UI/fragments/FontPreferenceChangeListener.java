package com.selbeto.EXC.UI.fragments;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

class FontPreferenceChangeListener implements Preference.c_2 {
    final ListPreference fontPref;
    final PreferenceSettingsFragment outerInstance;
    FontPreferenceChangeListener(PreferenceSettingsFragment outerInstance, ListPreference fontPref) {
        this.outerInstance = outerInstance; this.fontPref = fontPref;
    }

    @Override
    public boolean a(Preference preference, Object o) {
        outerInstance.setupFontPreference(fontPref);
        return false;
    }
}
