// Stands in for the button-click callback of the AwesomeDialog library, which no reachable
// registry serves. Written from the app's callers.
package com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces;

public interface Closure {
    /** Runs when the dialog's button is pressed, after the dialog is dismissed. */
    void exec();
}
