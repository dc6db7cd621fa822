/*
 * Settings screen that loads preferences from XML, then fills two list preferences at runtime:
 * currencies from AccountDataProvider and a fixed set of fonts. Each list is looked up by key,
 * created if missing and added to its category. Each gets a listener that keeps its summary
 * showing the label of the chosen entry. The currency store is opened in onCreate before the list
 * is filled, and the list is refilled on every click so that newly stored currencies appear. The
 * view is forced to right-to-left layout.
 */
package com.selbeto.EXC.UI.fragments;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import app.data.AccountDataProvider;
import com.selbeto.EXC.alqasemi.R;

import java.util.ArrayList;

public class PreferenceSettingsFragment extends androidx.preference.PreferenceFragmentCompat implements
        Preference.OnPreferenceChangeListener {
    /**
     * Opened in onCreate and read by setupCurrencyPreference, including the later calls made
     * through the click listener.
     */
    public AccountDataProvider currencyRepository;
    private final String currencyListKey = "currency_list";
    private final String fontListKey = "font_list";

    ListPreference setupCurrencyPreference(ListPreference currencyPref) {
        int len = currencyRepository.getCurrencyNames().size();
        ArrayList<String> arrayList = currencyRepository.getCurrencyNames();
        String[] entries = new String[len];
        String[] entryValues = new String[len];
        // Entries are the currency names, and values are their one-based positions as strings, so
        // three currencies give the values 1, 2 and 3.
        for (int i = 0; i < len; i++) {
            entries[i] = arrayList.get(i).toString();
            entryValues[i] = "" + (i + 1);
        }
        // A missing preference is created here so callers always get a usable object. The key set
        // below links it to the saved value.
        if (currencyPref == null) {
            currencyPref = new ListPreference(getActivity());
        }
        currencyPref.setEntries(entries);
        currencyPref.setEntryValues(entryValues);
        currencyPref.setTitle(getResources().getString(R.string.currencies));
        // getEntry reflects the currently saved value, so the summary shows its label, or is
        // cleared when no value matches.
        currencyPref.setSummary(currencyPref.getEntry());
        currencyPref.setKey(currencyListKey);
        return currencyPref;
    }

    ListPreference setupFontPreference(ListPreference fontPref) {
        // Labels and stored values line up by index, so choosing tahoma saves tahoma.ttf.
        CharSequence[] entries = {"arial", "NeoSansArabic","tahoma"};
        CharSequence[] entryValues = {"arial.ttf", "NeoSansArabic.ttf","tahoma.ttf"};

        if (fontPref == null) {
            fontPref = new ListPreference(getActivity());
        }
        fontPref.setEntries(entries);
        fontPref.setDefaultValue("arial");
        fontPref.setEntryValues(entryValues);
        fontPref.setTitle("الخطوط");
        fontPref.setSummary(fontPref.getEntry());
        fontPref.setDialogTitle("اختر نوع الخط");
        fontPref.setKey(fontListKey);
        return fontPref;
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String s) {
        setPreferencesFromResource(R.xml.preference, s);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate calls onCreatePreferences, so the XML preferences and categories exist
        // before the findPreference calls below.
        super.onCreate(savedInstanceState);

        currencyRepository = new AccountDataProvider(getActivity());
        currencyRepository.open();
        PreferenceCategory currencyCategory = findPreference("currency_key");
        PreferenceCategory fontCategory = findPreference("font_key");

        ListPreference currencyPref = setupCurrencyPreference((ListPreference) findPreference(currencyListKey));
        ListPreference fontPref = setupFontPreference((ListPreference) findPreference(fontListKey));
        fontPref.setOnPreferenceChangeListener(new FontPreferenceChangeListener(this, fontPref));

        // A click listener rather than a change listener, so the entries are refilled just before
        // the list dialog opens.
        currencyPref.setOnPreferenceClickListener(new CurrencyPreferenceClickListener(this, currencyPref));
        currencyCategory.addPreference(currencyPref);
        fontCategory.addPreference(fontPref);

        // Each call makes this fragment the change listener and immediately shows the saved value
        // in the summary.
        bindPreferenceSummary(fontCategory);
        bindPreferenceSummary(fontPref);

        bindPreferenceSummary(currencyCategory);
        bindPreferenceSummary(currencyPref);
    }

    private void bindPreferenceSummary(Preference preference) {
        preference.setOnPreferenceChangeListener(this);
        // Calls onPreferenceChange directly with the saved string, or an empty string when nothing
        // is saved, so the summary is correct before any change.
        onPreferenceChange(preference
                , androidx.preference.PreferenceManager.getDefaultSharedPreferences(preference.getContext()).getString(preference.getKey(), ""));
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        // For list preferences the summary shows the entry label that matches the stored value,
        // and other preferences show the raw value.
        String stringValue = o.toString();
        CharSequence value = stringValue;
        if (preference instanceof ListPreference) {
            ListPreference listPref = (ListPreference) preference;
            int prefIndex = listPref.findIndexOfValue(stringValue);
            // An unknown value, such as the empty string of an unsaved list, leaves the summary as
            // it was but still accepts the change.
            if (prefIndex < 0) {
                return true;
            }
            value = listPref.getEntries()[prefIndex];
        }
        preference.setSummary(value);
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // setLayoutDirection exists only from API 17, so older devices keep the default direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            v.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        return v;
    }
}
