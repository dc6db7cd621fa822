/*
 * Volley request that delivers the raw answer as text. getUrl percent-encodes the stored URL on
 * every read. The body and its JSON content type apply only when a body string was given. The
 * answer is decoded as UTF-8 whatever charset the server declares.
 */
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

    /**
     * The URL as a device's HTTP stack sends it: spaces, quotes and non-ASCII characters (UTF-8)
     * percent-encoded, e.g. "/a b" becomes "/a%20b".
     */
    @Override
    public String getUrl() {
        StringBuilder url = new StringBuilder();
        // Java bytes are signed, so every non-ASCII UTF-8 byte is negative and is caught by b <= '
        // '; & 0xFF prints it unsigned, e.g. é (C3 A9) becomes %C3%A9. '%' is left alone, so
        // already encoded sequences pass through unchanged.
        for (byte b : super.getUrl().getBytes(StandardCharsets.UTF_8))
            if (b <= ' ' || b == '"' || b == '<' || b == '>' || b == '`' || b == '{' || b == '}' || b == '|' || b == '^' || b == 127)
                url.append(String.format("%%%02X", b & 0xFF));
            else
                url.append((char) b);
        return url.toString();
    }

    @Override
    public String getBodyContentType() {
        return body == null ? super.getBodyContentType() : JSON_CONTENT_TYPE;
    }

    @Override
    public byte[] getBody() {
        // null tells Volley to send no body.
        return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String answer = new String(response.data, StandardCharsets.UTF_8);
        // The cache entry follows the reply's headers.
        return Response.success(answer, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        // Without a listener the answer is dropped.
        if (listener != null)
            listener.onResponse(response);
    }
}
