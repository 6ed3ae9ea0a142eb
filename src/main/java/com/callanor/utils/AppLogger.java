package com.callanor.utils;

import android.util.Log;

import com.google.firebase.perf.metrics.Trace;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Debug logging, and the end of a request's performance trace.
 */
public class AppLogger {

    private static final String TAG = "AppLogger";

    /**
     * Strings are logged as they are, other objects as their JSON.
     */
    public static void log(String tag, Object message) {
        Log.d(tag, message instanceof String ? (String) message : new Gson().toJson(message));
    }

    /**
     * Stops the trace with the answer's HTTP code and logs the call.
     */
    public static void response(Response<?> response, Trace trace) {
        if (trace != null) {
            trace.putAttribute("code", String.valueOf(response.code()));
            trace.stop();
        }
        Log.d(TAG, response.raw().request().method() + " " + response.raw().request().url() + " -> " + response.code());
    }

    /**
     * Stops the trace of a call that got no answer and logs why.
     */
    public static void response(Call<?> call, Throwable t, Trace trace) {
        if (trace != null) {
            trace.putAttribute("error", String.valueOf(t));
            trace.stop();
        }
        Log.d(TAG, call.request().method() + " " + call.request().url() + " failed: " + t);
    }
}
