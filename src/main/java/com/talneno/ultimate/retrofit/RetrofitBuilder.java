package com.talneno.ultimate.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.talneno.ultimate.auth.AuthInterceptor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Builds the one API client: the trusted origin only, AuthInterceptor on every request. */
public final class RetrofitBuilder {
    /** The API origin that AuthInterceptor and ApiTransportPolicy trust. */
    public static final String BASE_URL = "https://app.example/api/";
    private static RetrofitService service;

    private RetrofitBuilder() { }

    /** Results are handed to the callbacks on the main thread, where the screens use them. */
    public static synchronized RetrofitService create() {
        if (service == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new AuthInterceptor()).build();
            service = new Retrofit.Builder().baseUrl(BASE_URL).client(client)
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(RetrofitService.class);
        }
        return service;
    }

    /** The client of the RTC credential and call metering calls: the same API origin and callbacks as create(). */
    public static RetrofitService createRtc() {
        return create();
    }
}
