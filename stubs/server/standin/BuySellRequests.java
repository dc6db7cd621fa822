// Part of the stand-in for the exchange's "ExchangerService" back-end (see ExchangeServer): the
// buying and selling requests of the app's AccountFragment.
// - Operation 0 (save) on Accounts.frmBuySellRequests, ObjectJson {RequestType "Buy"|"Sell",
//   CurrencyName, Amount > 0, Notes}: stores the request for the session's user in the collection
//   "buy_sell_requests" and answers the saved row {ID, UserName, RequestType, CurrencyName,
//   Amount, Notes}. A malformed request is not stored and gets an error text.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class BuySellRequests {

    static void register(ExchangeServer server) {
        server.operation("Accounts.frmBuySellRequests", 0, BuySellRequests::save);
    }

    private static Object save(Call call) {
        JsonObject request;
        double amount;
        try {
            request = call.object();
            amount = Double.parseDouble(Call.string(request, "Amount"));
        } catch (RuntimeException e) {
            return "طلب غير صالح";
        }
        String type = Call.string(request, "RequestType");
        String currency = Call.string(request, "CurrencyName");
        if (!(type.equals("Buy") || type.equals("Sell")) || currency.isEmpty() || !(amount > 0))
            return "طلب غير صالح";
        JsonArray requests = call.store.array("buy_sell_requests");
        JsonObject row = new JsonObject();
        row.addProperty("ID", requests.size() + 1);
        row.addProperty("UserName", Call.string(call.user, "UserName"));
        row.addProperty("RequestType", type);
        row.addProperty("CurrencyName", currency);
        row.addProperty("Amount", amount);
        row.addProperty("Notes", Call.string(request, "Notes"));
        requests.add(row);
        return row;
    }
}
