package com.selbeto.EXC.UI.fragments;

/**
 * On failure, moves straight on to fetchPhaseThree so the chain still continues.
 */
class AccountInfoErrorListener implements c.a.a.t.a_2 {
    final ChartFragment fragment;

    AccountInfoErrorListener(ChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(c.a.a.y error) {
        fragment.fetchPhaseThree();
    }
}
