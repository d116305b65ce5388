package com.ralviza.kursmatauang;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import unnamed.CachedData;
import unnamed.hb0;
import unnamed.j50;
import unnamed.vb0;
import unnamed.xb0;

public class AppContext extends Application {

    public static j50 gson;
    public static vb0 httpClient;
    public static Context appContext;
    public static Handler handler;

    @Override
    public void onCreate() {
        // These statics are set only here, so nothing may read gson, httpClient, appContext or
        // handler before Application.onCreate has run.
        super.onCreate();
        gson = new j50();
        appContext = getApplicationContext();
        // Application.onCreate runs on the main thread, so this handler posts to the main looper.
        handler = new Handler();
        vb0.a builderClient = new vb0.a();
        builderClient.d(10, TimeUnit.SECONDS);
        builderClient.c(10, TimeUnit.SECONDS);
        builderClient.J(20, TimeUnit.SECONDS);
        builderClient.e(Arrays.asList(hb0.g,hb0.h));
        builderClient.a(chain -> {
            xb0.a builderRequest = chain.b().h();
            builderRequest.b("User-Agent",CachedData.getUserAgent());
            return chain.a(builderRequest.a());
        });
        httpClient = builderClient.b();

    }
}
