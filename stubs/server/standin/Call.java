// Part of the stand-in for the exchange's "ExchangerService" back-end (see ExchangeServer): one
// request as a handler sees it. For a route: the path segments after the route's prefix and the
// body. For an operation also the fields of the app's ServerCall JSON and the session's user.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

public class Call {

    public final Store store;
    public final String httpMethod;
    public final String path;
    /** The path segments after the route's prefix, decoded ("GetDataList/0/dev/777" gives 0, dev, 777). */
    public final List<String> segments;
    public final String body;

    // Operations only (ServerCall's JSON); form is without its "EBS." prefix.
    public String form;
    public int operationType;
    public String methodName;
    public JsonArray methodArgs = new JsonArray();
    public String objectJson;
    public String extra;
    public int sessionId;
    public String deviceId;
    /** The seeded user of the session. */
    public JsonObject user;

    Call(Store store, String httpMethod, String path, List<String> segments, String body) {
        this.store = store;
        this.httpMethod = httpMethod;
        this.path = path;
        this.segments = segments;
        this.body = body;
    }

    /** The body parsed as a JSON object. */
    public JsonObject json() {
        return JsonParser.parseString(body).getAsJsonObject();
    }

    /** The operation's object (ServerCall's "ObjectJson") parsed, or an empty object. */
    public JsonObject object() {
        JsonElement e = objectJson == null || objectJson.isEmpty() ? null : JsonParser.parseString(objectJson);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The member as a string ("" when it is missing or null). */
    public static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** The method's argument at index as a string ("" when it is missing or null). */
    public String arg(int index) {
        return index < methodArgs.size() && !methodArgs.get(index).isJsonNull() ? methodArgs.get(index).getAsString() : "";
    }
}
