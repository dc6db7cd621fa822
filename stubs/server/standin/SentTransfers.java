// Part of the stand-in for the exchange's "ExchangerService" back-end (see ExchangeServer): the
// lists of sent and delivered transfers.
// - GET /ExchangerService/GetTransfersList/{session}/{account}/{date}/{amount}/{receiver}/{notes}:
//   the rows of the collection "transfers" (seed/transfers.json; the transfer save adds to it)
//   whose sender's seeded user ("UserName") has that AccountName, filtered by each segment that
//   is not "-": the day of "التاريخ", the exact "مبلغ الحوالة", a receiver ("المستلم") or notes
//   ("ملاحظات") containing the text. The answer is the JSON string of the array (the app strips the
//   backslashes and both ends); a session the server did not issue gets "Invalid Session".
// - Transfers.frmAndroidTransferDeliveringRequests GetTransferRequests(userId, fromDate, toDate):
//   the rows of "transfer_requests" (seed/transfer_requests.json) of that user whose "EnterTime"
//   falls on those days, as {TransferNumber, State, EnterTime, Notes, Reason}; none answers null.
// Rows of "transfers" carry the keys parseTransfers reads: "ID", "RowVersion", "الإكسبرس المرجعي",
// "ملاحظات", "الرقم العام", "مبلغ الحوالة", "عملة الحوالة", "المستلم", "رقم السند", "عمولة الفرع",
// "عمولة المركز", "عملة العمولة", "التاريخ" (yyyy-MM-ddTHH:mm:ss), "المرسل", "الجهة", "المنطقة",
// "المصدر", "غرض التحويل", "هاتف المرسل", and the sending user's "UserName".
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

final class SentTransfers {

    static void register(ExchangeServer server) {
        server.route("GET", "/ExchangerService/GetTransfersList/", SentTransfers::transfersList);
        server.operation("Transfers.frmAndroidTransferDeliveringRequests", "GetTransferRequests", SentTransfers::transferRequests);
    }

    private static Object transfersList(Call call) {
        if (call.segments.size() != 6)
            return ExchangeServer.raw(404, "GetTransfersList/{session}/{account}/{date}/{amount}/{receiver}/{notes}");
        if (!call.segments.get(0).matches("\\d{1,9}") || call.store.sessionUser(Integer.parseInt(call.segments.get(0))) == null)
            return ExchangeServer.GSON.toJson("Invalid Session");
        String date = call.segments.get(2), amount = call.segments.get(3), receiver = call.segments.get(4), notes = call.segments.get(5);
        JsonArray rows = new JsonArray();
        for (JsonElement e : call.store.array("transfers")) {
            JsonObject row = e.getAsJsonObject();
            JsonObject user = call.store.user(Call.string(row, "UserName"));
            if (user != null && Call.string(user, "AccountName").equals(call.segments.get(1))
                    && (date.equals("-") || Call.string(row, "التاريخ").startsWith(date + "T"))
                    && (amount.equals("-") || sameAmount(amount, Call.string(row, "مبلغ الحوالة")))
                    && (receiver.equals("-") || Call.string(row, "المستلم").contains(receiver))
                    && (notes.equals("-") || Call.string(row, "ملاحظات").contains(notes)))
                rows.add(row);
        }
        return ExchangeServer.GSON.toJson(ExchangeServer.GSON.toJson(rows));
    }

    private static boolean sameAmount(String asked, String stored) {
        try {
            return Double.parseDouble(asked) == Double.parseDouble(stored);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static Object transferRequests(Call call) {
        String from = call.arg(1), to = call.arg(2);
        JsonArray rows = new JsonArray();
        for (JsonElement e : call.store.array("transfer_requests")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            String day = Call.string(row, "EnterTime").substring(0, 10);
            if (Call.string(row, "UserID").equals(call.arg(0)) && day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                row.remove("UserID");
                rows.add(row);
            }
        }
        return rows.size() == 0 ? JsonNull.INSTANCE : rows;
    }
}
