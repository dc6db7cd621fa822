// Stands in for the exchange's "ExchangerService" back-end and the push-registration server
// (/api/Register/UpdateRid) that the app calls: one small HTTP program on 127.0.0.1, serving the
// endpoints the app calls from an in-memory Store seeded by the files in stubs/server/seed/.
// Written from the app's callers; its wire formats are what the app's parsing code reads.
//
// Endpoints are added by areas, each in its own file with a static register(ExchangeServer),
// listed once in the constructor:
//   route("GET"|"POST", pathPrefix, handler)    URL-path endpoints (longest prefix wins; the
//                                               handler gets the segments after the prefix)
//   operation(form, methodName, handler)        POST /ExchangerService/Window_OperationsAndroid
//   operation(form, operationType, handler)     with the app's ServerCall JSON: by method name,
//                                               or by operation type when it names no method
// A form is named without its "EBS." prefix, e.g. "Accounts.frmAccounts".
// Answers: a route's String goes out as it is, anything else as Gson JSON. An operation's answer
// is that JSON text sent once more as a JSON string, because the app strips the backslashes and
// one character off each end. raw(...) goes out as it is, with its status, from either.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExchangeServer {

    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** An answer sent as it is, with its HTTP status. */
    public static final class Raw {
        final int status;
        final String text;

        Raw(int status, String text) {
            this.status = status;
            this.text = text;
        }
    }

    public static Raw raw(String text) {
        return new Raw(200, text);
    }

    public static Raw raw(int status, String text) {
        return new Raw(status, text);
    }

    /** The seed folder, relative to the project root (where Maven runs). */
    public static final File SEED = new File("stubs/server/seed");

    private static final String OPERATIONS = "/ExchangerService/Window_OperationsAndroid";

    /** No HTML escaping: the app strips backslashes, so a "\u003d" would reach it as "u003d". */
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Store store;
    private final List<String[]> routeKeys = new ArrayList<>();
    private final List<Handler> routeHandlers = new ArrayList<>();
    private final Map<String, Handler> operations = new HashMap<>();
    private HttpServer http;

    public ExchangeServer(File seedDir) throws IOException {
        store = new Store(seedDir);
        route("POST", OPERATIONS, this::operate);
        // The areas, one line each.
        Install.register(this);
        SentTransfers.register(this);
        MainMenu.register(this);
        BuySellRequests.register(this);
        SendTransfer.register(this);
        AccountTransfer.register(this);
        AccountStatement.register(this);
        PasswordChange.register(this);
        Login.register(this);
    }

    public ExchangeServer route(String httpMethod, String pathPrefix, Handler handler) {
        routeKeys.add(new String[]{httpMethod, pathPrefix});
        routeHandlers.add(handler);
        return this;
    }

    public ExchangeServer operation(String form, String methodName, Handler handler) {
        operations.put(form + "." + methodName, handler);
        return this;
    }

    public ExchangeServer operation(String form, int operationType, Handler handler) {
        operations.put(form + "#" + operationType, handler);
        return this;
    }

    public Store store() {
        return store;
    }

    /** Issues a session for a seeded user, as a login does. */
    public int openSession(String userName) {
        return store.openSession(userName);
    }

    public ExchangeServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String text;
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            int found = -1;
            for (int i = 0; i < routeKeys.size(); i++)
                if (routeKeys.get(i)[0].equals(method) && path.startsWith(routeKeys.get(i)[1])
                        && (found < 0 || routeKeys.get(i)[1].length() > routeKeys.get(found)[1].length()))
                    found = i;
            if (found < 0) {
                status = 404;
                text = "No endpoint " + method + " " + path;
            } else {
                String rest = path.substring(routeKeys.get(found)[1].length()).replaceFirst("^/", "");
                List<String> segments = rest.isEmpty() ? Collections.emptyList() : Arrays.asList(rest.split("/", -1));
                Object answer;
                synchronized (store) {
                    answer = routeHandlers.get(found).handle(new Call(store, method, path, segments, body));
                }
                if (answer instanceof Raw) {
                    status = ((Raw) answer).status;
                    text = ((Raw) answer).text;
                } else {
                    text = json(answer);
                }
            }
        } catch (Exception e) {
            status = 500;
            text = String.valueOf(e);
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The operations endpoint: checks the session, then hands the call to its operation. */
    private Object operate(Call call) throws Exception {
        JsonObject request = call.json();
        call.sessionId = request.has("SessionID") ? request.get("SessionID").getAsInt() : 0;
        String userName = store.sessionUser(call.sessionId);
        call.user = userName == null ? null : store.user(userName);
        if (call.user == null)
            return GSON.toJson("Invalid Session");
        call.form = Call.string(request, "FormName").replaceFirst("^EBS\\.", "");
        call.operationType = request.has("OperationType") ? request.get("OperationType").getAsInt() : 0;
        call.methodName = Call.string(request, "MethodName");
        if (request.has("MethodArgs"))
            call.methodArgs = request.getAsJsonArray("MethodArgs");
        call.objectJson = Call.string(request, "ObjectJson");
        call.extra = Call.string(request, "Extra");
        call.deviceId = Call.string(request, "DeviceID");
        String key = call.methodName.isEmpty() ? call.form + "#" + call.operationType : call.form + "." + call.methodName;
        Handler handler = operations.get(key);
        if (handler == null)
            return raw(404, "No operation " + key);
        Object answer = handler.handle(call);
        return answer instanceof Raw ? answer : GSON.toJson(json(answer));
    }

    private static String json(Object answer) {
        return answer instanceof String ? (String) answer : GSON.toJson(answer);
    }

    /** Starts the stand-in: port (default 6668) and seed folder (default stubs/server/seed). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 6668;
        ExchangeServer server = new ExchangeServer(args.length > 1 ? new File(args[1]) : SEED).start(port);
        System.out.println("Exchange stand-in at " + server.baseUrl());
    }
}
