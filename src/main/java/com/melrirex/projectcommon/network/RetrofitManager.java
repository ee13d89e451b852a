/*
 * A single enum instance hands out Retrofit service proxies. createService is synchronized, reads
 * the base URL on every call and rebuilds the client and Retrofit only when none exists or the URL
 * differs, so services made before a change keep talking to the old server.
 */
package com.melrirex.projectcommon.network;

import android.text.TextUtils;

import com.melrirex.base.base.BaseApp;
import com.melrirex.projectcommon.R;
import com.melrirex.projectcommon.utils.ProjectSpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the API server. The server's address is the setting
 * api_base_url, which the system property joypal.api.url overrides; the signed-in user's token
 * goes with every request in the "token" header.
 */
public enum RetrofitManager {
    INSTANCE;

    public static final String BASE_URL_PROPERTY = "joypal.api.url";

    private Retrofit retrofit;

    public synchronized <T> T createService(Class<T> service) {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, BaseApp.appContext.getString(R.string.api_base_url));
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            // 15 s to connect and 30 s between reads; past either limit the call fails with a
            // timeout.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        // The token is read per request, not when the client is built, so a new
                        // login applies to the next call without a rebuild.
                        Request.Builder request = chain.request().newBuilder();
                        String token = ProjectSpUtils.getUserInfo().getToken();
                        if (!TextUtils.isEmpty(token)) {
                            request.header("token", token);
                        }
                        return chain.proceed(request.build());
                    })
                    .build();
            // Retrofit.Builder throws IllegalArgumentException unless the base URL ends in '/'.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }
}
