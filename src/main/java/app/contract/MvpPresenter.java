/*
 * Presenter contract typed by its view: it attaches or detaches the view and sends a request.
 */
package app.contract;

public interface MvpPresenter<V> {

    void attachView(V view);

    void detach();

    void sendRequest(String url, String params, String tag);
}
