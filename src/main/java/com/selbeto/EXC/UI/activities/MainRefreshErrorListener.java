package com.selbeto.EXC.UI.activities;

/**
 * On failure, still notifies the adapter so the list redraws with the items it already holds.
 */
class MainRefreshErrorListener implements c.a.a.t.a_2 {
    
    final MainActivity activity;

    MainRefreshErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.y error) {
        MainActivity.adapter.notifyDataChanged();
    }

}
