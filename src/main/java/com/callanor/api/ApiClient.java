package com.callanor.api;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.callanor.model.User;
import com.callanor.utils.AppConfig;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit client per kind of call. Each is built on first use and built again when its base
 * URL setting has changed since, so a new AppConfig value takes effect on the next call.
 */
public class ApiClient {

    /**
     * Bitmaps that models keep for drawing (a network's logo) are no JSON value and are skipped.
     */
    private static final Gson GSON = new GsonBuilder()
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes field) {
                    return false;
                }

                @Override
                public boolean shouldSkipClass(Class<?> type) {
                    return Bitmap.class.isAssignableFrom(type);
                }
            })
            .create();

    /**
     * Signed-in calls: every request carries "Authorization: Bearer" and the user's token.
     */
    public static class Auth {
        private static Retrofit retrofit;
        private static String url;

        public static synchronized Retrofit getClient() {
            if (retrofit == null || !AppConfig.API_URL.equals(url)) {
                url = AppConfig.API_URL;
                retrofit = build(AppConfig.API_URL, true, 60);
            }
            return retrofit;
        }
    }

    /**
     * Calls that need no sign-in (config, map, guest sessions).
     */
    public static class AuthFree {
        private static Retrofit retrofit;
        private static String url;

        public static synchronized Retrofit getClient() {
            if (retrofit == null || !AppConfig.API_URL.equals(url)) {
                url = AppConfig.API_URL;
                retrofit = build(AppConfig.API_URL, false, 60);
            }
            return retrofit;
        }
    }

    /**
     * OCPP requests wait for the charger's answer, so they get a longer read timeout.
     */
    public static class OCPP {
        private static Retrofit retrofit;
        private static String url;

        public static synchronized Retrofit getClient() {
            if (retrofit == null || !AppConfig.API_URL.equals(url)) {
                url = AppConfig.API_URL;
                retrofit = build(AppConfig.API_URL, false, 120);
            }
            return retrofit;
        }
    }

    public static class GoogleMap {
        private static Retrofit retrofit;
        private static String url;

        public static synchronized Retrofit getClient() {
            if (retrofit == null || !AppConfig.GOOGLE_API_URL.equals(url)) {
                url = AppConfig.GOOGLE_API_URL;
                retrofit = build(AppConfig.GOOGLE_API_URL, false, 60);
            }
            return retrofit;
        }
    }

    private static Retrofit build(String baseUrl, boolean auth, int readTimeoutSeconds) {
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(readTimeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);
        if (auth) {
            // The token is read for each request, so a sign-in or sign-out needs no new client.
            client.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .header("Authorization", "Bearer " + User.getToken())
                    .build()));
        }
        Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                // Callbacks update LiveData and views, so they run on the main thread.
                .callbackExecutor(mainThread::post)
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .build();
    }
}
