// Part of the stand-in for the exchange's "ExchangerService" back-end (see ExchangeServer): the
// login of the app's two login screens.
// - POST /ExchangerService/Login {UserName, Password, DeviceID, PhoneNumber}: checks the user name
//   and password against the seeded users (users.json). A match answers {"Success":true,
//   "SessionID", "VersionChecked", "User":{the user's data without the password}} with a new
//   session id; anything else answers {"Success":false}.
package standin;

import com.google.gson.JsonObject;

final class Login {

    static void register(ExchangeServer server) {
        server.route("POST", "/ExchangerService/Login", Login::login);
    }

    private static Object login(Call call) {
        JsonObject body = call.json();
        String userName = Call.string(body, "UserName");
        JsonObject user = call.store.user(userName);
        JsonObject answer = new JsonObject();
        if (user == null || !Call.string(user, "Password").equals(Call.string(body, "Password"))) {
            answer.addProperty("Success", false);
            return answer;
        }
        JsonObject data = user.deepCopy();
        data.remove("Password");
        answer.addProperty("Success", true);
        answer.addProperty("SessionID", call.store.openSession(userName));
        // This back-end serves the forms under their "EBS." names.
        answer.addProperty("VersionChecked", true);
        answer.add("User", data);
        return answer;
    }
}
