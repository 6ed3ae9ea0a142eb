package com.callanor.model;

import android.view.View;

/**
 * One page of the onboarding pager: its title and text, and the view that shows the feature.
 */
public class Onboarding {
    private String title;
    private String description;
    private View view;

    public Onboarding(String title, String description, View view) {
        this.title = title;
        this.description = description;
        this.view = view;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public View getView() {
        return view;
    }
}
