// Part of the stand-in for the exchange's "ExchangerService" back-end (see ExchangeServer): the
// account statement.
// - One_Account(accountNumber, displayType, dateFrom, dateTo, currencyName, side) on
//   Accounts.frmAccounts: the session user's own account's entries (the "entries" collection:
//   entries.json and the transfers between accounts) in that currency, side 1 debits only, 2
//   credits only, 0 all, by date, each as {CurrencyName, Madeen, Dain, TheDate, DocumentName,
//   RECORDNUMBER, Notes}:
//   displayType 0, up to dateFrom: one row of the summed Madeen and Dain;
//   1, on dateFrom: the day's entries, then a row with empty Notes and DocumentName that closes
//   the day (the app adds a balance row after it);
//   2, in dateFrom's month: the entries with YemenyM/D, SoodyM/D, DolarM/D and DrhmM/D, the amount
//   in its currency's pair;
//   3, from dateFrom to dateTo: a "رصيد سابق" row with the balance before dateFrom (when there is
//   one), then the entries, each with the running Balance (unsigned) and its State, "لكم" when
//   Dain exceeds Madeen, else "عليكم".
//   Dates are yyyy-MM-dd. Another account, or no entries, answers [].
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class AccountStatement {

    private static final String[][] COLUMNS = {{"يمني", "Yemeny"}, {"سعودي", "Soody"}, {"دولار", "Dolar"}, {"درهم", "Drhm"}};

    static void register(ExchangeServer server) {
        server.operation("Accounts.frmAccounts", "One_Account", AccountStatement::oneAccount);
    }

    private static Object oneAccount(Call call) {
        JsonArray rows = new JsonArray();
        String account = call.arg(0);
        if (!account.equals(Call.string(call.user, "AccountNumber")))
            return rows;
        int displayType = Integer.parseInt(call.arg(1));
        String from = call.arg(2), to = call.arg(3), currency = call.arg(4);
        int side = call.arg(5).isEmpty() ? 0 : Integer.parseInt(call.arg(5));
        List<JsonObject> entries = new ArrayList<>();
        double before = 0;
        for (JsonElement e : call.store.array("entries")) {
            JsonObject entry = e.getAsJsonObject();
            if (!account.equals(Call.string(entry, "AccountNumber")) || !currency.equals(Call.string(entry, "CurrencyName"))
                    || side == 1 && amount(entry, "Madeen") == 0 || side == 2 && amount(entry, "Dain") == 0)
                continue;
            String day = Call.string(entry, "TheDate").substring(0, 10);
            if (displayType == 0 ? day.compareTo(from) <= 0
                    : displayType == 1 ? day.equals(from)
                    : displayType == 2 ? day.startsWith(from.substring(0, 7))
                    : day.compareTo(from) >= 0 && day.compareTo(to) <= 0)
                entries.add(entry);
            else if (displayType == 3 && day.compareTo(from) < 0)
                before += amount(entry, "Dain") - amount(entry, "Madeen");
        }
        if (entries.isEmpty())
            return rows;
        entries.sort(Comparator.comparing(e -> Call.string(e, "TheDate")));
        if (displayType == 0) {
            double madeen = 0, dain = 0;
            for (JsonObject entry : entries) {
                madeen += amount(entry, "Madeen");
                dain += amount(entry, "Dain");
            }
            rows.add(row(currency, madeen, dain, "", "", "", ""));
            return rows;
        }
        double balance = before;
        if (displayType == 3 && before != 0) {
            JsonObject opening = row(currency, Math.max(0, -before), Math.max(0, before), from, "رصيد سابق", "", "رصيد سابق");
            state(opening, balance);
            rows.add(opening);
        }
        for (JsonObject entry : entries) {
            JsonObject row = row(currency, amount(entry, "Madeen"), amount(entry, "Dain"), Call.string(entry, "TheDate"),
                    Call.string(entry, "DocumentName"), Call.string(entry, "RECORDNUMBER"), Call.string(entry, "Notes"));
            if (displayType == 2)
                for (String[] column : COLUMNS) {
                    boolean own = currency.contains(column[0]);
                    row.addProperty(column[1] + "M", own ? amount(entry, "Madeen") : 0);
                    row.addProperty(column[1] + "D", own ? amount(entry, "Dain") : 0);
                }
            balance += amount(entry, "Dain") - amount(entry, "Madeen");
            if (displayType == 3)
                state(row, balance);
            rows.add(row);
        }
        if (displayType == 1)
            rows.add(row(currency, 0, 0, "", "", "", ""));
        return rows;
    }

    private static JsonObject row(String currency, double madeen, double dain, String date, String document, String number, String notes) {
        JsonObject row = new JsonObject();
        row.addProperty("CurrencyName", currency);
        row.addProperty("Madeen", madeen);
        row.addProperty("Dain", dain);
        row.addProperty("TheDate", date);
        row.addProperty("DocumentName", document);
        row.addProperty("RECORDNUMBER", number);
        row.addProperty("Notes", notes);
        return row;
    }

    private static void state(JsonObject row, double balance) {
        row.addProperty("Balance", new DecimalFormat("###,###.##", new DecimalFormatSymbols(Locale.US)).format(Math.abs(balance)));
        row.addProperty("State", balance > 0 ? "لكم" : "عليكم");
    }

    private static double amount(JsonObject entry, String key) {
        return entry.has(key) && !entry.get(key).isJsonNull() ? entry.get(key).getAsDouble() : 0;
    }
}
