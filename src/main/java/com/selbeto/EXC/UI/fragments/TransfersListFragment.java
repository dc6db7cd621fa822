/*
 * Shows the current account's outgoing transfers in a RecyclerView and reloads them from the
 * server on pull-to-refresh. loadTransfers clears the adapter, shows the progress dialog and
 * queues a GET whose path carries the session id, the account name and the date, amount, receiver
 * and notes filters. The response goes to StringResponseListener and failures go to
 * TransfersErrorListener. parseTransfers turns a JSON array of transfer records into
 * OutgoingTransfer objects and appends them to the adapter. setupViews must run before initViews
 * and before any progress call, because those use the views and the dialog it assigns.
 */
package com.selbeto.EXC.UI.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.BaseErrorFragment;
import app.network.ApiStringRequest;
import app.transfer.adapters.OutgoingTransfersAdapter;
import app.ui.util.UiHelper;

import com.android.volley.Request;
import com.selbeto.EXC.Api.ServerConfig;
import com.selbeto.EXC.App.AppController;
import com.selbeto.EXC.App.SessionManager;
import com.selbeto.EXC.Entities.OutgoingTransfer;
import com.selbeto.EXC.alqasemi.R;

import data.local.prefs.AccountLookup;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * List of outgoing transfers with date, amount, receiver and notes filters; swipe-to-refresh
 * reloads it from the server.
 */
public class TransfersListFragment
        extends BaseErrorFragment
        implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Opens on the date it was built with; the chosen date is passed to DateSetListener3.
     */
    private DatePickerDialog datePicker;
    /**
     * Built in setupViews as yyyy-MM-dd with Locale.US, so formatted dates use ASCII digits
     * whatever the device locale.
     */
    SimpleDateFormat dateFormat;
    ImageView dateImage;
    ImageView filterImage;
    Spinner typeSpinner;
    private OutgoingTransfersAdapter adapter;
    private String accountName;
    private TextView emptyView;

    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private int sessionId;

    /**
     * Filter values sent as URL path segments; each starts as "-" so the path has no empty segment
     * before a filter is set.
     */
    String fromDate = "-";
    String receiverFilter = "-";
    String amountFilter = "-";
    String notesFilter = "-";
    private Dialog progressDialog2;

    /**
     * Appends all parsed transfers to the adapter in one call after the loop, so a JSONException
     * on any record is logged and the whole batch is dropped. Returns true in every case,
     * including that one.
     */
    boolean parseTransfers(String response) {

        ArrayList<OutgoingTransfer> transfersList = new ArrayList<OutgoingTransfer>();

        try {


            JSONArray jArray = new JSONArray(response);

            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObject = jArray.getJSONObject(i);

                OutgoingTransfer transfer = new OutgoingTransfer();
                // optInt yields 0 when ID is missing or not numeric.
                transfer.setTransferID(jObject.optInt("ID"));


                // get().toString() turns a JSON null into the text "null", hence the checks below;
                // a missing key throws JSONException.
                String expressReference = jObject.get("الإكسبرس المرجعي").toString();

                String notes = jObject.get("ملاحظات").toString();
                long publicNumber;
                // The reference number comes first if set, then a number taken from the notes,
                // then the record's public number field. A reference that is not a valid long
                // throws NumberFormatException, which the JSONException catch does not handle.
                if (!expressReference.equals("null") && !expressReference.equals("")) {
                    publicNumber = Long.parseLong(jObject.get("الإكسبرس المرجعي").toString());
                } else if (!notes.equals("null") && !notes.equals("")) {
                    // Use a number found in the notes when it is long enough, else the public number
                    String notesDigits = UiHelper.extractDigits(notes);
                    boolean isNumeric = notesDigits.matches("[0-9]+");
                    // Needs at least five digits: extracted "12345" is used, while "1234" falls
                    // back to the public number field; the regex also rejects an empty result.
                    if (isNumeric && notesDigits.length() > 4) {
                        publicNumber = Long.parseLong(notesDigits);


                    } else {
                        publicNumber = jObject.getLong("الرقم العام");
                    }
                } else {
                    publicNumber = jObject.getLong("الرقم العام");
                }
                transfer.setPublicNumber(publicNumber);

                transfer.setRowVersion(jObject.getLong("RowVersion"));
                transfer.setAmount(jObject.getDouble("مبلغ الحوالة"));
                transfer.setCurrencyName(jObject.getString("عملة الحوالة"));
                transfer.setReceiver(jObject.getString("المستلم"));


                transfer.setBillNumber(jObject.getLong("رقم السند"));
                // The stored commission is branch plus center, e.g. 2.5 and 1.0 give 3.5.
                transfer.setCenterCommission(
                        jObject.getDouble("عمولة الفرع") + jObject.getDouble("عمولة المركز"));
                transfer.setCommissionCurrencyName(jObject.getString("عملة العمولة"));
                // Keeps the text before the first T of the timestamp, i.e. only the date part; a
                // value with no T makes substring(0, -1) throw StringIndexOutOfBoundsException.
                transfer.setTheDate(jObject.getString("التاريخ")
                        .substring(0, jObject.getString("التاريخ").indexOf("T")));

                transfer.setSender(jObject.getString("المرسل"));
                transfer.setTarget(jObject.getString("الجهة"));
                transfer.setRegions(jObject.getString("المنطقة"));
                transfer.setSource(jObject.getString("المصدر"));
                transfer.setNotes(jObject.getString("ملاحظات"));
                transfer.setPurpose(jObject.getString("غرض التحويل"));
                transfer.setSenderPhone(jObject.getString("هاتف المرسل"));

                transfersList.add(transfer);
            }
            adapter.addTransfers(transfersList);

        } catch (JSONException e) {
            Log.i("volley", "Error JSONException>>" + e.getMessage());

            e.printStackTrace();
        }
        return true;

    }

    public static TransfersListFragment newInstance() {
        return new TransfersListFragment();
    }

    /**
     * Empties the adapter first so the response's rows replace the old ones rather than extend
     * them. The account name and session id are read again on every call. Any exception while
     * building the request is only logged, and the progress dialog shown here then stays open.
     */
    final void loadTransfers() {
        adapter.clearTransfers();
        showProgress();
        try {
            AccountLookup accountLookup = AccountLookup.getInstance(getActivity());
            accountName = accountLookup.getString("AccountName");
            sessionId = SessionManager.getActiveUser().getSessionId();
            String url;
            int currentapiVersion = Build.VERSION.SDK_INT;
            // Below API 23 the account and the receiver and notes filters are URL-encoded; from API
            // 23 on they go into the path as they are. The date and the amount are not encoded in
            // either branch.
            if (currentapiVersion < Build.VERSION_CODES.M) {
                url = new ServerConfig(getActivity()).serviceUrl
                        + "GetTransfersList"
                        + "/"
                        + sessionId
                        + "/"
                        + URLEncoder.encode(accountName, "UTF-8")
                        + "/"
                        + fromDate
                        + "/"
                        + amountFilter
                        + "/"
                        + URLEncoder.encode(receiverFilter, "UTF-8")
                        + "/"
                        + URLEncoder.encode(notesFilter, "UTF-8");
                // URLEncoder encodes spaces as +, which a path does not read as a space, so each +
                // becomes %20; a literal + was already encoded as %2B and is unaffected. For
                // example "a b" becomes "a+b", then "a%20b".
                url = url.replace("+", "%20");
            } else {
                url = new ServerConfig(getActivity()).serviceUrl
                        + "GetTransfersList"
                        + "/"
                        + sessionId
                        + "/"
                        + accountName
                        + "/"
                        + fromDate
                        + "/"
                        + amountFilter
                        + "/"
                        + receiverFilter
                        + "/"
                        + notesFilter;
            }
            Request<String> request =
                    new ApiStringRequest(Request.Method.GET,
                            url,
                            new StringResponseListener(this),
                            new TransfersErrorListener(this));
            request.setRetryPolicy(AppController.createDefaultRetryPolicy());
            // Skips Volley's cache so every refresh asks the server again.
            request.setShouldCache(false);
            // A load still in flight would append its rows to this one's.
            AppController.getInstance().cancelRequests("regions");
            // Uses the same tag that was just cancelled, so the next load can cancel this one.
            AppController.getInstance().addToRequestQueue(request, "regions");
        } catch (Exception e) {
            Log.i(TransfersListFragment.class.getName(), "error >> " + e.getMessage());
        }
    }

    /**
     * A null or empty adapter shows the empty view and hides the list; otherwise the reverse.
     */
    final void updateEmptyView() {
        if (adapter != null && adapter.getItemCount() > 0) {
            emptyView.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills the type spinner with two entries in list order; SpinnerSelectionListener2, attached
     * in initViews, reacts to the choice.
     */
    private void setupSpinner() {
        List<String> types = new ArrayList<>();
        types.add("التاريخ");
        types.add("عرض الكل");

        UiHelper.populateSpinnerList(getActivity(), typeSpinner, types);
    }

    private void createAdapter() {
        adapter = new OutgoingTransfersAdapter(getActivity());
    }

    /**
     * Attaches the current adapter, so createAdapter must run first for a new adapter to be shown.
     */
    private void setupRecyclerView() {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void setupDatePicker() {
        Calendar now = Calendar.getInstance();
        datePicker =
                new DatePickerDialog(getActivity(),
                        new DateSetListener3(this),
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Relies on typeSpinner and filterImage already being assigned by setupViews. The adapter is
     * recreated only when it is missing or empty, so loaded rows survive a view rebuild.
     */
    @Override
    protected void initViews(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(this);
        if (adapter == null || adapter.getItemCount() == 0) {
            createAdapter();
        }
        setupRecyclerView();
        typeSpinner.setOnItemSelectedListener(new SpinnerSelectionListener2(this));
        filterImage.setOnClickListener(new FilterClickListener(this));
    }

    @Override
    protected void setupViews(View view) {
        emptyView = (TextView) view.findViewById(R.id.list_empty);
        // showProgress and hideProgress use this dialog, so neither may run before setupViews.
        progressDialog2 = UiHelper.createCustomDialog(getActivity());
        recyclerView = (RecyclerView) view.findViewById(R.id.rvTransfersList);
        filterImage = (ImageView) view.findViewById(R.id.ivFilter);
        dateImage = (ImageView) view.findViewById(R.id.imgDate);
        // Routes date-icon clicks to onClick, which opens the date picker.
        dateImage.setOnClickListener(this);

        typeSpinner = (Spinner) view.findViewById(R.id.spnShowType);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        setupDatePicker();
        setupSpinner();
    }

    /**
     * Also stops the swipe-refresh spinner, so one call ends both a manual load and a
     * pull-to-refresh.
     */
    @Override
    public void hideProgress() {
        progressDialog2.dismiss();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showProgress() {
        progressDialog2.show();
    }

    /**
     * Left empty: this fragment's request delivers its response to StringResponseListener instead.
     */
    @Override
    protected void handleResult(String response) {
    }

    @Override
    public void onRefresh() {
        loadTransfers();
    }

    /**
     * Only the date icon is handled here; the filter icon and the spinner have their own listeners
     * from initViews.
     */
    @Override
    public void onClick(View v) {
        if (v == dateImage) {
            datePicker.show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transfers_list;
    }

    @Override
    protected String getParams() {
        return null;
    }

    @Override
    protected String getRequestTag() {
        return null;
    }

}
