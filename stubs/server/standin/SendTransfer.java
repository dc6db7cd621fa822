// Part of the stand-in for the exchange's "ExchangerService" back-end (see ExchangeServer): the
// "send transfer" screen, on the form Transfers.frmTransfersReceiving.
// - GetTransferCommission(target, amount, currency, account): the commission of the seeded rule
//   (commissions.json) for the target and currency, or of the currency's rule for any target
//   (Target ""): Percent of the amount, at least Minimum, in whole units; answered as
//   "<commission> <currency>".
// - Operation 0 with the Transfer as ObjectJson: stores the transfer in "transfers" as the row the
//   app's lists read (Arabic column names, "ID", "Delivered", the state word "معتمدة", the public
//   number, the amounts and the commissions, and the sender's UserName) and answers [that row].
//   A transfer with no rule for its target and currency, or without a positive amount, is refused
//   with a message.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class SendTransfer {

    private static final String FORM = "Transfers.frmTransfersReceiving";

    static void register(ExchangeServer server) {
        server.operation(FORM, "GetTransferCommission", SendTransfer::commission);
        server.operation(FORM, 0, SendTransfer::save);
    }

    private static Object commission(Call call) {
        double amount;
        try {
            amount = Double.parseDouble(call.arg(1));
        } catch (NumberFormatException e) {
            return ExchangeServer.raw("مبلغ الحوالة غير صحيح");
        }
        JsonObject rule = rule(call.store, call.arg(0), call.arg(2));
        if (rule == null)
            return ExchangeServer.raw("لا توجد عمولة محددة لهذه الجهة والعملة");
        return commission(rule, amount) + " " + call.arg(2);
    }

    private static Object save(Call call) {
        JsonObject transfer = call.object();
        String target = Call.string(transfer, "targetName");
        String currency = Call.string(transfer, "currencyName");
        double amount = transfer.has("amount") ? transfer.get("amount").getAsDouble() : 0;
        JsonObject rule = rule(call.store, target, currency);
        if (rule == null)
            return ExchangeServer.raw("لا توجد عمولة محددة لهذه الجهة والعملة");
        if (amount <= 0)
            return ExchangeServer.raw("مبلغ الحوالة غير صحيح");
        JsonArray transfers = call.store.array("transfers");
        long id = 1;
        for (JsonElement e : transfers)
            id = Math.max(id, e.getAsJsonObject().get("ID").getAsLong() + 1);
        JsonObject row = new JsonObject();
        row.addProperty("ID", id);
        row.addProperty("الرقم العام", 250000 + id);
        row.addProperty("رقم السند", 7000 + id);
        row.addProperty("الإكسبرس المرجعي", "");
        row.addProperty("RowVersion", 1);
        row.addProperty("التاريخ", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date()));
        row.addProperty("مبلغ الحوالة", amount);
        row.addProperty("عملة الحوالة", currency);
        row.addProperty("عمولة الفرع", 0);
        row.addProperty("عمولة المركز", commission(rule, amount));
        row.addProperty("عملة العمولة", currency);
        row.addProperty("المرسل", Call.string(transfer, "senderName"));
        row.addProperty("هاتف المرسل", Call.string(transfer, "senderPhone"));
        row.addProperty("المستلم", Call.string(transfer, "receiverName"));
        row.addProperty("هاتف المستلم", Call.string(transfer, "receiverPhone"));
        row.addProperty("المصدر", Call.string(transfer, "sourceName"));
        row.addProperty("الجهة", target);
        row.addProperty("المنطقة", region(call.store, target));
        row.addProperty("غرض التحويل", Call.string(transfer, "transferPurpose"));
        row.addProperty("ملاحظات", Call.string(transfer, "notes"));
        row.addProperty("Delivered", false);
        row.addProperty("الحالة", "معتمدة");
        row.addProperty("UserName", Call.string(call.user, "UserName"));
        transfers.add(row);
        JsonArray answer = new JsonArray();
        answer.add(row);
        return answer;
    }

    /** The rule for the target and currency, else the currency's rule for any target, else null. */
    private static JsonObject rule(Store store, String target, String currency) {
        JsonObject any = null;
        for (JsonElement e : store.array("commissions")) {
            JsonObject rule = e.getAsJsonObject();
            if (!Call.string(rule, "Currency").equals(currency))
                continue;
            if (Call.string(rule, "Target").equals(target))
                return rule;
            if (Call.string(rule, "Target").isEmpty())
                any = rule;
        }
        return any;
    }

    private static long commission(JsonObject rule, double amount) {
        return Math.max(rule.get("Minimum").getAsLong(), Math.round(amount * rule.get("Percent").getAsDouble() / 100));
    }

    /** The region of a seeded target (lookup list 2), or "". */
    private static String region(Store store, String target) {
        JsonArray targets = store.object("lists").getAsJsonArray("2");
        if (targets != null)
            for (JsonElement e : targets)
                if (Call.string(e.getAsJsonObject(), "name").equals(target))
                    return Call.string(e.getAsJsonObject(), "extraName");
        return "";
    }
}
