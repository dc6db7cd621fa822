/*
 * Joins the given titles into one line of text, separated by a bullet with spaces, and selects the
 * view so that a marquee set in the layout can scroll it.
 */
package com.selbeto.EXC.UI.activities;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/**
 * The news ticker of the main screen: one line scrolling the titles one after another.
 */
public class NewsTickerView extends AppCompatTextView {

    public NewsTickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(List<String> items) {
        // An empty list gives empty text; for example ["A","B"] becomes "A     •     B".
        setText(TextUtils.join("     •     ", items));
        // A marquee runs only on a selected view.
        setSelected(true);
    }
}
