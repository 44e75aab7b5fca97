/*
 * Builds the Retrofit client for DollApiService once and shares it. It uses an OkHttp client with
 * 15-second connect, read and write timeouts, the ApiHost.HOST base URL, Gson for bodies and
 * RxJava call adapters, so service methods can return Observables.
 */
package com.zalvolin.cdh.wahaha.network;

import com.zalvolin.cdh.projectbase.network.ApiHost;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {

    private static RetrofitHelper instance;

    private DollApiService service;

    private RetrofitHelper() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiHost.HOST)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        service = retrofit.create(DollApiService.class);
    }

    /**
     * The first caller builds the HTTP client and the service, and every later caller shares them.
     */
    public static synchronized RetrofitHelper getInstance() {
        if (instance == null) {
            instance = new RetrofitHelper();
        }
        return instance;
    }

    public DollApiService getService() {
        return service;
    }
}
