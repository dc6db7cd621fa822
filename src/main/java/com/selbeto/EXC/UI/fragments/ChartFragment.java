/*
 * Downloads reference lists from the server one after another, stores each in the local database
 * through dbHelper, moves the percentage chart forward, and finally hands control to the host
 * through OnChartListener. onActivityCreated reads the phone number and device id, opens dbHelper
 * and starts with regions. Each step queues a Volley GET whose listener classes write the rows and
 * call the next fetch. After regions, the chain goes to targets, currencies, purposes, payment
 * categories, then list 8 in fetchPhaseFour. A failed step usually shows a toast and moves on; a
 * payment-categories failure ends the chain with onSkip.
 */
package com.selbeto.EXC.UI.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.selbeto.EXC.Api.ServerConfig;
import com.selbeto.EXC.App.AppController;
import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.alqasemi.R;
import com.ramijemli.percentagechartview.PercentageChartView;

import app.data.AccountDataProvider;
import app.shared.core.network.GsonRequest;
import data.local.prefs.AccountLookup;

public class ChartFragment extends Fragment implements View.OnClickListener
{

    /**
     * Opened in onActivityCreated. The chain's success listeners write into it, and each one
     * clears its table before inserting new rows.
     */
    AccountDataProvider dbHelper;
    /**
     * Progress rises as steps succeed: 50 after targets, 55 after currencies, 65 after purposes
     * and 80 after payment categories.
     */
    PercentageChartView chartView;
    /**
     * Set in onAttach from the host activity and cleared in onDetach.
     */
    OnChartListener listener;
    /**
     * deviceId and phoneNumber are filled in onActivityCreated and placed in every request URL.
     */
    private String deviceId = "";
    private String phoneNumber = "";
    private TextView skipText;

    final void fetchCurrencies()
    {
        try
        {
            // The default currency name and id "1" are saved before the request is built, so they
            // are stored whichever way this step ends.
            AccountLookup.getInstance(getActivity()).putString("DefaultCurrencyName", "ريال يمني");
            AccountLookup.getInstance(getActivity()).putString("DefaultCurrency", "1");
            ServerConfig serverConfig = new ServerConfig(getActivity());
            // For list 1, a deviceId D and phoneNumber P give serviceUrl + "GetDataList/1/D/P".
            String serviceUrl = serverConfig.serviceUrl + "GetDataList/1/" + deviceId + "/" + phoneNumber;

            Request<DataResponse> jsonRequest = new GsonRequest<>(Request.Method.GET,
                    serviceUrl, null,
                    DataResponse.class, new CurrenciesSuccessListener(this),
                    new ErrorToastListener(this));

            // Retries follow the app's default policy, and caching is off, so each answer comes
            // from the server.
            jsonRequest.setRetryPolicy(AppController.createDefaultRetryPolicy());
            jsonRequest.setShouldCache(false);
            // The "currencies" tag lets onDetach cancel this request.
            AppController.getInstance().addToRequestQueue(jsonRequest, "currencies");
        } catch (Exception ex)
        {
            Toast.makeText(getActivity(), ex.getMessage() + "حدث خطأ أثناء جلب بيانات العملات", Toast.LENGTH_LONG).show();

            // If building the request throws, the chain goes on to purposes, the same step that
            // follows an answer.
            fetchPurposes();

        }
    }

    final void fetchPurposes()
    {
        try
        {
            ServerConfig serverConfig;
            serverConfig = new ServerConfig(getActivity());
            // List 5; both success and failure lead on to fetchPaymentCategories.
            String serviceUrl = serverConfig.serviceUrl + "GetDataList/5/" + deviceId + "/" + phoneNumber;

            Request<DataResponse> jsonRequest = new GsonRequest<>(Request.Method.GET,
                    serviceUrl, null, DataResponse.class,
                    new PurposesSuccessListener(this), new PurposesErrorListener(this));

            jsonRequest.setRetryPolicy(AppController.createDefaultRetryPolicy());
            jsonRequest.setShouldCache(false);
            // Several steps share the "regions" tag, so cancelling that one tag in onDetach stops
            // all of them.
            AppController.getInstance().addToRequestQueue(jsonRequest, "regions");
        } catch (Exception ex)
        {
            Toast.makeText(getActivity(), ex.getMessage() + "حدث خطأ أثناء جلب بيانات الاغراض", Toast.LENGTH_LONG).show();
            fetchPaymentCategories();
        }
    }

    /**
     * This is the first step of the chain, started from onActivityCreated() once dbHelper is open.
     */
    private void fetchRegions()
    {
        try
        {
            ServerConfig serverConfig;
            serverConfig = new ServerConfig(getActivity());
            // List 0; if building the request throws, the chain goes on with targets.
            String serviceUrl = serverConfig.serviceUrl + "GetDataList/0/" + deviceId + "/" + phoneNumber;
            Request<DataResponse> jsonRequest = new GsonRequest<>(Request.Method.GET,
                    serviceUrl, null,
                    DataResponse.class, new ListResponseListener(this), new RegionsErrorListener(this));
            jsonRequest.setRetryPolicy(AppController.createDefaultRetryPolicy());
            jsonRequest.setShouldCache(false);
            AppController.getInstance().addToRequestQueue(jsonRequest, "regions");

        } catch (Exception ex)
        {
            Toast.makeText(getActivity(), ex.getMessage() + "حدث خطأ أثناء جلب بيانات المناطق", Toast.LENGTH_LONG).show();
            fetchTargets();
        }
    }

    final void fetchTargets()
    {

        try
        {
            ServerConfig serverConfig;
            serverConfig = new ServerConfig(getActivity());
            // List 2; TargetsSuccessListener and TargetsErrorListener both continue with
            // currencies.
            String serviceUrl = serverConfig.serviceUrl + "GetDataList/2/" + deviceId + "/" + phoneNumber;

            Request<DataResponse> jsonRequest = new GsonRequest<>(Request.Method.GET,
                    serviceUrl, null, DataResponse.class,
                    new TargetsSuccessListener(this), new TargetsErrorListener(this));

            jsonRequest.setRetryPolicy(AppController.createDefaultRetryPolicy());
            jsonRequest.setShouldCache(false);
            AppController.getInstance().addToRequestQueue(jsonRequest, "targets");
        } catch (Exception ex)
        {
            Toast.makeText(getActivity(), ex.getMessage() + "حدث خطأ أثناء جلب بيانات الجهات", Toast.LENGTH_LONG).show();
            fetchCurrencies();
        }
    }

    final void fetchPaymentCategories()
    {
        {
            try
            {
                ServerConfig serverConfig;
                serverConfig = new ServerConfig(getActivity());
                // List 7; success leads to fetchPhaseFour, and failure ends the chain with
                // listener.onSkip.
                String serviceUrl = serverConfig.serviceUrl + "GetDataList/7/" + deviceId + "/" + phoneNumber;

                Request<DataResponse> jsonRequest = new GsonRequest<>(Request.Method.GET,
                        serviceUrl, null, DataResponse.class,
                        new PaymentCategoriesSuccessListener(this), new PaymentCategoriesErrorListener(this));

                jsonRequest.setRetryPolicy(AppController.createDefaultRetryPolicy());
                jsonRequest.setShouldCache(false);
                AppController.getInstance().addToRequestQueue(jsonRequest, "regions");
            } catch (Exception ex)
            {
                Toast.makeText(getActivity(), ex.getMessage() + "حدث خطأ أثناء جلب بيانات فئات التسديد", Toast.LENGTH_LONG).show();
                listener.onSkip();
            }
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        // The chain's queued requests are cancelled, so no later answer fills the tables.
        AppController.getInstance().cancelRequests("currencies");
        // Purposes, payment categories and the phase requests also use the "regions" tag, so this
        // call cancels them too.
        AppController.getInstance().cancelRequests("regions");
        AppController.getInstance().cancelRequests("targets");
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_third, container, false);
        chartView = view.findViewById(R.id.view_id);
        skipText = view.findViewById(R.id.txtSkip);
        skipText.setOnClickListener(this);

        return view;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // The host must implement OnChartListener; otherwise attaching throws a RuntimeException.
        if (context instanceof OnChartListener)
            listener = (OnChartListener) context;
        else
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        try
        {
            phoneNumber = AccountLookup.getInstance(getActivity()).getString("PhoneNumber");
            // A fixed default is used when no DeviceID is stored.
            deviceId = AccountLookup.getInstance(getActivity()).getStringOrDefault("DeviceID", "0000000000000000");
            dbHelper = new AccountDataProvider(getActivity());
            // dbHelper must be open before fetchRegions, because the chain's listeners write into
            // it.
            dbHelper.open();
            // If any step here throws, the empty catch below does nothing: no request is queued
            // and onSkip is not called.
            fetchRegions();
        } catch (Exception e)
        {

        }
    }

    /**
     * List 11, handled by EntityResponseListener and ListErrorListener. If building the request
     * throws, the host's onSkip is called.
     */
    void fetchPhaseThree()
    {
        try
        {
            ServerConfig serverConfig = new ServerConfig(getContext());
            String serviceUrl = serverConfig.serviceUrl + "GetDataList/11/" + deviceId + "/" + phoneNumber;
            Request<DataResponse> jsonRequest = new GsonRequest<>(Request.Method.GET,
                    serviceUrl, null, DataResponse.class, new EntityResponseListener(this),
                    new ListErrorListener(this));

            jsonRequest.setRetryPolicy(AppController.createDefaultRetryPolicy());
            jsonRequest.setShouldCache(false);
            AppController.getInstance().addToRequestQueue(jsonRequest, "regions");
        } catch (Exception ex)
        {
            listener.onSkip();
        }
    }

    /**
     * List 10. If building the request fails, the error is only logged and nothing further starts
     * from here.
     */
    void fetchPhaseTwo()
    {
        try
        {
            ServerConfig serverConfig = new ServerConfig(getContext());
            String serviceUrl = serverConfig.serviceUrl + "GetDataList/10/" + deviceId + "/" + phoneNumber;
            Request<DataResponse> jsonRequest = new GsonRequest<>(Request.Method.GET,
                    serviceUrl, null, DataResponse.class, new ExchangersResponseListener(this),
                    new AccountInfoErrorListener(this));

            jsonRequest.setRetryPolicy(AppController.createDefaultRetryPolicy());
            jsonRequest.setShouldCache(false);
            AppController.getInstance().addToRequestQueue(jsonRequest, "regions");
        } catch (Exception ex)
        {
            Log.i(ChartFragment.class.getName(), "error >> " + ex.getMessage());

        }
    }

    /**
     * List 9. If building the request throws, the chain falls through to fetchPhaseTwo.
     */
    void fetchPhaseOne()
    {
        try
        {
            ServerConfig serverConfig = new ServerConfig(getContext());
            String serviceUrl = serverConfig.serviceUrl + "GetDataList/9/" + deviceId + "/" + phoneNumber;

            Request<DataResponse> jsonRequest = new GsonRequest<>(Request.Method.GET,
                    serviceUrl, null, DataResponse.class, new ExchangerRefreshListener(this),
                    new FragmentErrorListener(this));

            jsonRequest.setRetryPolicy(AppController.createDefaultRetryPolicy());
            jsonRequest.setShouldCache(false);
            AppController.getInstance().addToRequestQueue(jsonRequest, "regions");

        } catch (Exception ex)
        {
            fetchPhaseTwo();
        }
    }

    /**
     * Only skipText is registered here. The toast tells the user to update the data from the
     * update screen after logging in, then control passes to the host.
     */
    @Override
    public void onClick(View view)
    {
        Toast.makeText(getActivity(), "بعد تسجيل الدخول قم بتحديث البيانات من شاشة تحديث البيانات", Toast.LENGTH_LONG).show();
        listener.onSkip();
    }

    /**
     * List 8, reached after payment categories succeed. The full URL is logged before the request
     * is queued.
     */
    void fetchPhaseFour()
    {
        try
        {
            ServerConfig serverConfig = new ServerConfig(getContext());
            String serviceUrl = serverConfig.serviceUrl + "GetDataList/8/" + deviceId + "/" + phoneNumber;
            Log.i("volley", "Url " + serviceUrl);
            Request<DataResponse> jsonRequest = new GsonRequest<>(Request.Method.GET,
                    serviceUrl, null, DataResponse.class, new ExchangerListListener(this),
                    new ErrorLogListener(this));

            jsonRequest.setRetryPolicy(AppController.createDefaultRetryPolicy());
            jsonRequest.setShouldCache(false);
            AppController.getInstance().addToRequestQueue(jsonRequest, "regions");
        } catch (Exception ex)
        {
            Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_LONG).show();
            Log.i(ChartFragment.class.getName(), "error >> " + ex.getMessage());

        }
    }

    /**
     * Implemented by the host activity. onSkip is called when the user taps skip, when payment
     * categories fail or cannot be built, and when phase three cannot be built.
     */
    public interface OnChartListener
    {
        void onSkip();
        void refresh();
    }
}
