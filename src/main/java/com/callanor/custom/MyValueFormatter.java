package com.callanor.custom;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Locale;

/**
 * Chart labels: prefix, the value with a fixed number of decimals, suffix. For example ("", "%", 0)
 * turns 42.6 into "43%".
 */
public class MyValueFormatter extends ValueFormatter {

    private final String prefix;
    private final String suffix;
    private final int decimals;

    public MyValueFormatter(String prefix, String suffix, int decimals) {
        this.prefix = prefix;
        this.suffix = suffix;
        this.decimals = decimals;
    }

    @Override
    public String getFormattedValue(float value) {
        return prefix + String.format(Locale.getDefault(), "%." + decimals + "f", value) + suffix;
    }
}
