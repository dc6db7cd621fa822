/*
 * View-side callbacks: a response or error message, and progress shown or hidden.
 */
package app.contract;

public interface DataView {

    void handleResponse(String message);

    void showError(String message);

    void hideProgress();

    void showProgress();
}
