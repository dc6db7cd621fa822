/*
 * Reacts to a new font choice by having the settings fragment reapply the entries, values, titles
 * and key of the font list to the same preference object.
 */
package com.selbeto.EXC.UI.fragments;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

class FontPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    final ListPreference fontPref;
    final PreferenceSettingsFragment outerInstance;
    FontPreferenceChangeListener(PreferenceSettingsFragment outerInstance, ListPreference fontPref) {
        this.outerInstance = outerInstance; this.fontPref = fontPref;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        outerInstance.setupFontPreference(fontPref);
        // Returning true lets the preference store the new value.
        return true;
    }
}
