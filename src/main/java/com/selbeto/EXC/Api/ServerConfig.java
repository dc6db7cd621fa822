/*
 * Builds the exchanger server URLs from a base address plus a port read from stored account
 * settings, which defaults to 6668, and extracts the host name from that base.
 */
package com.selbeto.EXC.Api;

import android.content.Context;

import data.local.prefs.AccountLookup;

import java.net.MalformedURLException;
import java.net.URL;

@SuppressWarnings("WeakerAccess")
public class ServerConfig {

    /**
     * Static and shared by every instance; each new ServerConfig overwrites it.
     */
    public static Context context;

    private static String port = AccountLookup.getInstance(context).getStringOrDefault("Port", "6668");
    // The address before the port is a setting; the default is the production server.
    public static String baseUrl = System.getProperty("exchanger.baseUrl", "https://203.0.113.10") + ":" + port;
    /**
     * Example: with the default port, serviceUrl ends in ":6668/ExchangerService/".
     */
    public String serviceUrl = baseUrl + "/ExchangerService/";
    public String operationsUrl = baseUrl + "/ExchangerService/Window_OperationsAndroid";

    public ServerConfig(Context context) {
        ServerConfig.context = context;
    }

    /**
     * Parses baseUrl and returns only its host part, dropping the scheme and the port.
     */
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
