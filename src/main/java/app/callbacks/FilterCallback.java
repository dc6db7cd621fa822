/*
 * Two-outcome listener: onApply gets the chosen selection text, and onCancel reports that no
 * choice was made.
 */
package app.callbacks;

/**
 * Told of the filter dialog's choice: the "field:value" text on apply, or a cancel.
 */
public interface FilterCallback {

    void onApply(String selection);

    void onCancel();
}
