package com.renlalix.collectoricrrs.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renlalix.collectoricrrs.BuildConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the complaint web service.
 *
 * BASE_ROOT_URL is read once, when this class is first used: the system property
 * "collector.base_url" (for example http://127.0.0.1:8090/, the stand-in in stubs/complaint-service)
 * wins over BuildConfig.BASE_ROOT_URL, the production address. Set the property before anything
 * touches RestApi or a model that resolves file paths against it. A missing trailing '/' is added.
 */
public class RestApi {

    public static final String BASE_ROOT_URL =
            withSlash(System.getProperty("collector.base_url", BuildConfig.BASE_ROOT_URL));

    /**
     * The ProfileDetails ResponseCode of a successful sign-in.
     */
    public static final String RESPONSE_SUCCESS = "200";

    private static RestApi instance;

    private final ApiService service;

    private RestApi() {
        Gson gson = new GsonBuilder().setLenient().create();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        // Callbacks of enqueue() run on the main thread, as on a device. Retrofit only does this by
        // itself when it detects Android by the VM name, which Robolectric's JVM does not have. The
        // main looper is looked up per callback, so a host that renews it between runs is followed.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_ROOT_URL)
                .client(client)
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        service = retrofit.create(ApiService.class);
    }

    public static synchronized RestApi getInstance() {
        if (instance == null) {
            instance = new RestApi();
        }
        return instance;
    }

    public ApiService getService() {
        return service;
    }

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
