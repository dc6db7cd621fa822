package com.selbeto.EXC.Api;

import android.content.Context;

import java.net.MalformedURLException;
import java.net.URL;

@SuppressWarnings("WeakerAccess")
public class ServerConfig {

    public static Context context;

    /**
     * Evaluated once when the class loads, with whatever context holds at that moment. Later
     * constructor calls do not change port or baseUrl.
     */
    private static String port = d.a.a.a_2.a(context).a("Port", "6668");
    public static String baseUrl = "https://203.0.113.10:" + port;
    public String serviceUrl = baseUrl + "/ExchangerService/";
    public String operationsUrl = baseUrl + "/ExchangerService/Window_OperationsAndroid";

    public ServerConfig(Context context) {
        ServerConfig.context = context;
    }

    public static String getServerHost() {
        URL url = null;
        try {
            url = new URL(ServerConfig.baseUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return url.getHost();
    }

}
