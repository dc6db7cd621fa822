/*
 * Turns the GetTransferRequests JSON array text into TrnsferRequset objects, one per element, in
 * array order.
 */
package app.ui.util;

import android.util.Log;

import com.selbeto.EXC.Entities.TrnsferRequset;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the GetTransferRequests answer, a JSON array of {TransferNumber, State, EnterTime, Notes,
 * Reason}, into requests. A null text field becomes "".
 */
public class TransferParser {

    public static List<TrnsferRequset> parse(String json) {
        List<TrnsferRequset> requests = new ArrayList<>();
        // Any JSONException ends the loop and returns the rows read so far; for example, if the
        // third element lacks TransferNumber, only the first two come back.
        try {
            JSONArray rows = new JSONArray(json);
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                requests.add(new TrnsferRequset(row.getLong("TransferNumber"), row.getInt("State"),
                        text(row, "EnterTime"), text(row, "Notes"), text(row, "Reason")));
            }
        } catch (JSONException e) {
            Log.i("TransferParser", "Error JSONException>>" + e.getMessage());
        }
        return requests;
    }

    private static String text(JSONObject row, String key) {
        // isNull is true for both a missing key and a JSON null; any other value, such as a
        // number, comes back as its string form.
        return row.isNull(key) ? "" : row.optString(key);
    }
}
