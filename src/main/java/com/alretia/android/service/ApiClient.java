package com.alretia.android.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

/**
 * Holds the single shared AlretiaAPI instance; createApi must run before any code uses api, which
 * stays null until then.
 */
public class ApiClient {

    public static AlretiaAPI api;
    /**
     * The shop server; the system property alretia.api.endpoint, read by createApi, overrides it.
     */
    public static String endpoint = "https://api.shop.example/api";
    static RequestInterceptor interceptor = new UserAgentInterceptor();

    public static void createApi() {
        OkHttpClient client = new OkHttpClient();
        // Reads may wait up to 60 seconds before the call fails with a timeout.
        client.setReadTimeout(60000, TimeUnit.MILLISECONDS);

        // Dates are parsed without a zone offset in this pattern; HTML escaping is off so
        // characters such as < and & are sent as written.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .disableHtmlEscaping()
                .create();

        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("alretia.api.endpoint", endpoint))
                .setClient(new OkClient(client))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setConverter(new GsonConverter(gson))
                .setRequestInterceptor(interceptor)
                .build();

        api = adapter.create(AlretiaAPI.class);
    }
}
