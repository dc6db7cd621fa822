// Stands in for the button-click callback of the AwesomeDialog library, under the obfuscated
// name the app's code uses (c.b.a.a.a.a_2). Written from the app's callers.
package c.b.a.a.a;

public interface a_2 {
    /** Runs when the dialog's button is pressed, after the dialog is dismissed. */
    void a();
}
