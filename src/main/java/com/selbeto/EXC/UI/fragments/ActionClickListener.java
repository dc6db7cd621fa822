/*
 * Click handler that opens WhatsApp through UiHelper, using the activity of the fragment passed to
 * its constructor.
 */
package com.selbeto.EXC.UI.fragments;

import android.view.View;

import app.ui.util.UiHelper;

class ActionClickListener implements View.OnClickListener
{
    final androidx.fragment.app.Fragment fragment;

    ActionClickListener(androidx.fragment.app.Fragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        UiHelper.openWhatsApp(fragment.getActivity());
    }
}
