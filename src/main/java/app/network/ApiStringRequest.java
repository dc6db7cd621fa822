package app.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.StandardCharsets;

/**
 * A string request; when a body is given it is sent as JSON.
 */
public class ApiStringRequest extends Request<String> {

    private static final String JSON_CONTENT_TYPE = "application/json; charset=utf-8";

    private final Response.Listener<String> listener;
    private final String body;

    public ApiStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this(method, url, null, listener, errorListener);
    }

    public ApiStringRequest(int method, String url, String body, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.body = body;
    }

    @Override
    public String getBodyContentType() {
        return body == null ? super.getBodyContentType() : JSON_CONTENT_TYPE;
    }

    @Override
    public byte[] getBody() {
        return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String answer = new String(response.data, StandardCharsets.UTF_8);
        return Response.success(answer, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        if (listener != null)
            listener.onResponse(response);
    }
}
