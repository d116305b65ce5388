/*
 * Sets up shared objects in static fields when the process's Application starts: one Gson
 * instance, the application Context, a Handler and one OkHttpClient. The activities make their
 * network calls through httpClient and parse bodies with gson, so these fields stay null until
 * onCreate has run.
 */
package com.ralviza.kursmatauang;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import unnamed.CachedData;

public class AppContext extends Application {

    public static Gson gson;
    public static OkHttpClient httpClient;
    public static Context appContext;
    public static Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        gson = new Gson();
        appContext = getApplicationContext();
        handler = new Handler();
        OkHttpClient.Builder builderClient = new OkHttpClient.Builder();
        builderClient.connectTimeout(10, TimeUnit.SECONDS);
        builderClient.readTimeout(10, TimeUnit.SECONDS);
        builderClient.writeTimeout(20, TimeUnit.SECONDS);
        // Allows both compatible TLS connections and plain HTTP connections.
        builderClient.connectionSpecs(Arrays.asList(ConnectionSpec.COMPATIBLE_TLS,ConnectionSpec.CLEARTEXT));
        // Each outgoing request has its User-Agent header replaced with the value CachedData
        // returns at send time. A change there applies to later calls without rebuilding the
        // client.
        builderClient.addInterceptor(chain -> {
            Request.Builder builderRequest = chain.request().newBuilder();
            builderRequest.header("User-Agent",CachedData.getUserAgent());
            return chain.proceed(builderRequest.build());
        });
        httpClient = builderClient.build();

    }
}
