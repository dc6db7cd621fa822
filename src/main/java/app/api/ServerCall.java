/*
 * Assembles the operations request as an org.json object: the fixed keys always, the method keys
 * only for a call, then the caller's session and this device's id. The short overload passes a
 * null method, so its requests carry no MethodName or MethodArgs. JSON errors surface as an
 * unchecked IllegalArgumentException, so callers need no try block.
 */
package app.api;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.selbeto.EXC.App.SessionManager;
import com.selbeto.EXC.Entities.MethodInfo;
import com.selbeto.EXC.Entities.User;
import data.local.prefs.AccountLookup;

/**
 * Builds the body of a request to the operations endpoint (ServerConfig.operationsUrl): the
 * operation type, the JSON of the object, the form name, the extra string, the method and its
 * arguments, and the session and device of who asks.
 */
public class ServerCall {

    /**
     * A request without a method, such as a save (operation type 0) on the form.
     */
    public static JSONObject buildRequest(Context context, int operationType, String json, String formName, String extra) {
        return buildRequest(context, operationType, json, formName, extra, null);
    }

    /**
     * Example: a method named Calc with args [5, "x"] adds MethodName Calc and MethodArgs [5,"x"];
     * with null args MethodArgs is an empty array, not an absent key.
     */
    public static JSONObject buildRequest(Context context, int operationType, String json, String formName, String extra, MethodInfo method) {
        JSONObject request = new JSONObject();
        try {
            request.put("OperationType", operationType);
            request.put("ObjectJson", json);
            request.put("FormName", formName);
            request.put("Extra", extra);
            if (method != null) {
                JSONArray args = new JSONArray();
                if (method.getArgs() != null)
                    for (Object arg : method.getArgs())
                        args.put(JSONObject.wrap(arg));
                request.put("MethodName", method.getName());
                request.put("MethodArgs", args);
            }
            // 0 when no one is logged in; the server answers "Invalid Session" to it.
            User user = SessionManager.getActiveUser();
            request.put("SessionID", user == null ? 0 : user.getSessionId());
            request.put("DeviceID", AccountLookup.getInstance(context).getString("DeviceID"));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return request;
    }
}
