/*
 * Volley request that decodes the reply body as UTF-8 and maps it into clazz with the shared Gson
 * from JsonProvider. Given headers replace Volley's entirely, and malformed JSON becomes a
 * ParseError for the error listener instead of a delivered object.
 */
package app.shared.core.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonSyntaxException;

import app.common.JsonProvider;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A request whose answer is parsed with Gson into the given class.
 */
public class GsonRequest<T> extends Request<T> {

    private final Map<String, String> headers;
    private final Class<T> clazz;
    private final Response.Listener<T> listener;

    public GsonRequest(int method, String url, Map<String, String> headers, Class<T> clazz,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.headers = headers;
        this.clazz = clazz;
        this.listener = listener;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // null headers fall back to Volley's own set.
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, StandardCharsets.UTF_8);
            // Gson returns null for an empty body, so the listener can receive null.
            return Response.success(JsonProvider.get().fromJson(json, clazz),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (JsonSyntaxException e) {
            // Only syntax errors are turned into ParseError here.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // Without a listener the parsed object is dropped.
        if (listener != null)
            listener.onResponse(response);
    }
}
