// Part of the stand-in for the exchange's "ExchangerService" back-end (see ExchangeServer): the
// "transfer to account" screen.
// - GetAccountName(accountNumber) on Accounts.frmAccounts: {"Result": the seeded account's name
//   (accounts.json), or null}.
// - Operation 0 on Accounts.frmSimpleTies with the Transfer2 as ObjectJson: moves the amount from
//   the session user's account to the account named "exchangerAccountName" as one entry with two
//   sides in the statement entries ("entries", read by AccountStatement): {"AccountNumber",
//   "RECORDNUMBER", "TheDate" (yyyy-MM-dd HH:mm:ss), "CurrencyName", "Madeen", "Dain",
//   "DocumentName", "Notes"}, a debit (Madeen) on the first, a credit (Dain) on the second, under
//   the next entry number. Answers [{"ID", "الرقم", "من حساب", "إلى حساب",
//   "المبلغ", "العملة", "التاريخ", "ملاحظات"}]. An unknown account, the user's own account, or an
//   amount that is not positive is refused with a message.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class AccountTransfer {

    static void register(ExchangeServer server) {
        server.operation("Accounts.frmAccounts", "GetAccountName", AccountTransfer::accountName);
        server.operation("Accounts.frmSimpleTies", 0, AccountTransfer::save);
    }

    private static Object accountName(Call call) {
        JsonObject account = account(call.store, "AccountNumber", call.arg(0));
        // Written out by hand: Gson would leave out a null member.
        return "{\"Result\":" + (account == null ? "null" : account.get("AccountName")) + "}";
    }

    private static Object save(Call call) {
        JsonObject transfer = call.object();
        JsonObject from = account(call.store, "AccountNumber", Call.string(call.user, "AccountNumber"));
        JsonObject to = account(call.store, "AccountName", Call.string(transfer, "exchangerAccountName"));
        double amount = transfer.has("amount") ? transfer.get("amount").getAsDouble() : 0;
        if (from == null || to == null)
            return ExchangeServer.raw("لا يوجد حساب بهذا الرقم");
        if (from == to)
            return ExchangeServer.raw("لا يمكنك التحويل من حسابك إلى نفس حسابك");
        if (amount <= 0)
            return ExchangeServer.raw("مبلغ التحويل غير صحيح");
        String currency = Call.string(transfer, "currncyName");
        String notes = Call.string(transfer, "notes");
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        JsonArray entries = call.store.array("entries");
        long number = 1;
        for (JsonElement e : entries)
            number = Math.max(number, e.getAsJsonObject().get("RECORDNUMBER").getAsLong() + 1);
        entries.add(entry(from, number, date, currency, amount, 0, "تحويل إلى حساب " + Call.string(to, "AccountName") + " " + notes));
        entries.add(entry(to, number, date, currency, 0, amount, "تحويل من حساب " + Call.string(from, "AccountName") + " " + notes));
        JsonObject row = new JsonObject();
        row.addProperty("ID", number);
        row.addProperty("الرقم", number);
        row.add("من حساب", from.get("AccountName"));
        row.add("إلى حساب", to.get("AccountName"));
        row.addProperty("المبلغ", amount);
        row.addProperty("العملة", currency);
        row.addProperty("التاريخ", date);
        row.addProperty("ملاحظات", notes);
        JsonArray answer = new JsonArray();
        answer.add(row);
        return answer;
    }

    private static JsonObject entry(JsonObject account, long number, String date, String currency, double madeen, double dain, String notes) {
        JsonObject entry = new JsonObject();
        entry.add("AccountNumber", account.get("AccountNumber"));
        entry.addProperty("RECORDNUMBER", number);
        entry.addProperty("TheDate", date);
        entry.addProperty("CurrencyName", currency);
        entry.addProperty("Madeen", madeen);
        entry.addProperty("Dain", dain);
        entry.addProperty("DocumentName", "تحويل لحساب");
        entry.addProperty("Notes", notes.trim());
        return entry;
    }

    /** The seeded account (accounts.json) whose key has this value, or null. */
    private static JsonObject account(Store store, String key, String value) {
        for (JsonElement e : store.array("accounts"))
            if (Call.string(e.getAsJsonObject(), key).equals(value))
                return e.getAsJsonObject();
        return null;
    }
}
