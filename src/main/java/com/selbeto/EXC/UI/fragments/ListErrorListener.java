package com.selbeto.EXC.UI.fragments;

/**
 * On failure, still calls refresh so the listener runs whether or not the list loaded.
 */
class ListErrorListener implements c.a.a.t.a_2 {
    final ChartFragment fragment;

    ListErrorListener(ChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(c.a.a.y error) {
        fragment.listener.refresh();
    }
}
