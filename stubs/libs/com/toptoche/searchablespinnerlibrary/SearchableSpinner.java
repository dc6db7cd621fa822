// Stands in for SearchableSpinner (com.toptoche.searchablespinner), which can't be had here.
// Written from the app's callers: a Spinner whose dropdown is a dialog with a search box.
package com.toptoche.searchablespinnerlibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SpinnerAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

public class SearchableSpinner extends Spinner {
    private String title;
    private String positiveButton;

    public SearchableSpinner(Context context) {
        super(context, MODE_DIALOG);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.spinnerStyle, MODE_DIALOG);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPositiveButton(String text) {
        this.positiveButton = text;
    }

    /** Opens the search dialog instead of the usual dropdown. */
    @Override
    public boolean performClick() {
        SpinnerAdapter adapter = getAdapter();
        if (adapter == null)
            return false;
        final List<Object> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++)
            items.add(adapter.getItem(i));

        Context context = getContext();
        final List<Integer> shown = new ArrayList<>();
        final ArrayAdapter<Object> listAdapter =
                new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        final EditText search = new EditText(context);
        search.setSingleLine(true);
        ListView list = new ListView(context);
        list.setAdapter(listAdapter);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.addView(search);
        body.addView(list);

        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(body);
        if (title != null)
            builder.setTitle(title);
        if (positiveButton != null)
            builder.setPositiveButton(positiveButton, null);
        final AlertDialog dialog = builder.create();

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(items, s.toString(), shown, listAdapter);
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            setSelection(shown.get(position));
            dialog.dismiss();
        });
        filter(items, "", shown, listAdapter);
        dialog.show();
        return true;
    }

    private static void filter(List<Object> items, String query, List<Integer> shown, ArrayAdapter<Object> listAdapter) {
        String q = query.trim().toLowerCase();
        shown.clear();
        listAdapter.clear();
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (String.valueOf(item).toLowerCase().contains(q)) {
                shown.add(i);
                listAdapter.add(item);
            }
        }
    }
}
