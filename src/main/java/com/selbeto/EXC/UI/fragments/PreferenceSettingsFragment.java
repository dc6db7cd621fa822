package com.selbeto.EXC.UI.fragments;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import app.common.core.data.AccountDataProvider;
import com.selbeto.EXC.alqasemi.R;

import java.util.ArrayList;

public class PreferenceSettingsFragment extends androidx.preference.q implements
        Preference.c_2 {
    public AccountDataProvider currencyRepository;
    private final String currencyListKey = "currency_list";
    private final String fontListKey = "font_list";

    ListPreference setupCurrencyPreference(ListPreference currencyPref) {
        int len = currencyRepository.getCurrencyNames().size();
        ArrayList<String> arrayList = currencyRepository.getCurrencyNames();
        String[] entries = new String[len];
        String[] entryValues = new String[len];
        for (int i = 0; i < len; i++) {
            entries[i] = arrayList.get(i).toString();
            entryValues[i] = "" + (i + 1);
        }
        if (currencyPref == null) {
            currencyPref = new ListPreference(i());
        }
        currencyPref.a(entries);
        currencyPref.b(entryValues);
        currencyPref.b(B().getString(R.string.currencies));
        currencyPref.a(currencyPref.N());
        currencyPref.d(currencyListKey);
        return currencyPref;
    }

    ListPreference setupFontPreference(ListPreference fontPref) {
        CharSequence[] entries = {"arial", "NeoSansArabic","tahoma"};
        CharSequence[] entryValues = {"arial.ttf", "NeoSansArabic.ttf","tahoma.ttf"};

        if (fontPref == null) {
            fontPref = new ListPreference(i());
        }
        fontPref.a(entries);
        fontPref.c((Object) "arial");
        fontPref.b(entryValues);
        fontPref.b("الخطوط");
        fontPref.a(fontPref.N());
        fontPref.c("اختر نوع الخط");
        fontPref.d(fontListKey);
        return fontPref;
    }

    @Override
    public void a(Bundle bundle, String s) {
        a(R.xml.preference, s);
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);

        currencyRepository = new AccountDataProvider(i());
        currencyRepository.initialize();
        PreferenceCategory currencyCategory = a("currency_key");
        PreferenceCategory fontCategory = a("font_key");

        ListPreference currencyPref = setupCurrencyPreference((ListPreference) a(currencyListKey));
        ListPreference fontPref = setupFontPreference((ListPreference) a(fontListKey));
        fontPref.a(new FontPreferenceChangeListener(this, fontPref));

        currencyPref.a(new CurrencyPreferenceClickListener(this, currencyPref));
        currencyCategory.c(currencyPref);
        fontCategory.c(fontPref);

        bindPreferenceSummary(fontCategory);
        bindPreferenceSummary(fontPref);

        bindPreferenceSummary(currencyCategory);
        bindPreferenceSummary(currencyPref);
    }

    private void bindPreferenceSummary(Preference preference) {
        preference.a(this);
        a(preference
                , androidx.preference.y.a(preference.b()).getString(preference.g(), ""));
    }

    @Override
    public boolean a(Preference preference, Object o) {
        String stringValue = o.toString();
        CharSequence value = stringValue;
        if (preference instanceof ListPreference) {
            ListPreference listPref = (ListPreference) preference;
            int prefIndex = listPref.e(stringValue);
            if (prefIndex < 0) {
                return true;
            }
            value = listPref.M()[prefIndex];
        }
        preference.a(value);
        return true;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.a(inflater, container, savedInstanceState);
        if (Build.VERSION.SDK_INT >= 17) {
            v.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        return v;
    }
}
