package com.selbeto.EXC.UI.activities;

/**
 * Error callback that ignores the error, so nothing on screen changes.
 */
class MainEmptyErrorListener implements c.a.a.t.a_2 {
    
    final MainActivity activity;

    MainEmptyErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.y error) {

    }

}
