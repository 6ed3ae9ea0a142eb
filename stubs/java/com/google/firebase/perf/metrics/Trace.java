// Stand-in for firebase-perf's Trace (see FirebasePerformance): keeps its name, start and stop times and
// attributes.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class Trace {
    private final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private long startTime = -1, stopTime = -1;

    public Trace(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void start() {
        if (startTime < 0) startTime = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (startTime >= 0 && stopTime < 0) stopTime = SystemClock.elapsedRealtime();
    }

    /**
     * Stored without Firebase's checks on attribute name, length and count.
     */
    public void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

}
