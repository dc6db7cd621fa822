// Part of the stand-in for the exchange's "ExchangerService" back-end (see ExchangeServer): the
// main screen's requests, from main_menu.json.
// - GET /ExchangerService/CheckMainItem/{itemId}/{sessionId}: "true" when the session's user may
//   use that menu item (main_menu.json "items": user name -> item ids), else "false".
// - GET /ExchangerService/GetNews/{sessionId}: the news titles ("news") as
//   {"dataList":[{"id","name","extraId","extraName"}]}; an unknown session gets 401.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class MainMenu {

    static void register(ExchangeServer server) {
        server.route("GET", "/ExchangerService/CheckMainItem/", MainMenu::checkItem);
        server.route("GET", "/ExchangerService/GetNews/", MainMenu::news);
    }

    private static Object checkItem(Call call) {
        if (call.segments.size() != 2)
            return ExchangeServer.raw(404, "CheckMainItem/{itemId}/{sessionId}");
        String userName = sessionUser(call, call.segments.get(1));
        JsonArray allowed = userName == null ? null : call.store.object("main_menu").getAsJsonObject("items").getAsJsonArray(userName);
        return String.valueOf(allowed != null && allowed.contains(new JsonPrimitive(Integer.parseInt(call.segments.get(0)))));
    }

    private static Object news(Call call) {
        if (call.segments.size() != 1 || sessionUser(call, call.segments.get(0)) == null)
            return ExchangeServer.raw(401, "Invalid Session");
        JsonObject answer = new JsonObject();
        answer.add("dataList", call.store.object("main_menu").getAsJsonArray("news"));
        return answer;
    }

    private static String sessionUser(Call call, String sessionId) {
        try {
            return call.store.sessionUser(Integer.parseInt(sessionId));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
