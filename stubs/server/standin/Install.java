// Part of the stand-in for the exchange's "ExchangerService" back-end and the push-registration
// server (see ExchangeServer): the endpoints of a new install.
// - POST /ExchangerService/Request_License {PhoneNumber, DeviceID} and
//   POST /ExchangerService/Check_ActivationCode {ActivationCode, DeviceID, PhoneNumber} are the
//   licence checks. The stand-in ALWAYS refuses them: it answers false (the app takes a reply
//   without "true" as an unregistered number, and one with "false" as a wrong code).
// - GET /ExchangerService/GetDataList/{type}/{deviceId}/{phone}: the lookup list of that type from
//   lists.json, as {"dataList":[{"id","name","extraId","extraName"}]}.
// - POST /api/Register/UpdateRid {mobileNumber, rid, securityKey, packageName}: stores the push
//   token for the number when the key is the number's signature.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.selbeto.EXC.Api.SignatureHolder;

final class Install {

    static void register(ExchangeServer server) {
        server.route("POST", "/ExchangerService/Request_License", call -> "false");
        server.route("POST", "/ExchangerService/Check_ActivationCode", call -> "false");
        server.route("GET", "/ExchangerService/GetDataList/", Install::dataList);
        server.route("POST", "/api/Register/UpdateRid", Install::updateRid);
    }

    private static Object dataList(Call call) {
        if (call.segments.size() != 3)
            return ExchangeServer.raw(404, "GetDataList/{type}/{deviceId}/{phone}");
        JsonArray rows = call.store.object("lists").getAsJsonArray(call.segments.get(0));
        JsonObject answer = new JsonObject();
        answer.add("dataList", rows == null ? new JsonArray() : rows);
        return answer;
    }

    private static Object updateRid(Call call) {
        JsonObject body = call.json();
        String number = Call.string(body, "mobileNumber");
        if (number.isEmpty() || !SignatureHolder.Md5Hasher.sign(number).equals(Call.string(body, "securityKey")))
            return ExchangeServer.raw(401, "{\"Success\":false,\"Message\":\"Wrong security key\"}");
        call.store.object("rids").addProperty(number, Call.string(body, "rid"));
        return "{\"Success\":true}";
    }
}
