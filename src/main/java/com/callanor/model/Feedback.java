/*
 * Gson maps rating and comment by name; they start at 0 and "".
 */
package com.callanor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The rating and comment a user gave a charging session.
 */
public class Feedback {
    @Expose
    @SerializedName("rating")
    private Integer rating;
    @Expose
    @SerializedName("comment")
    private String comment;

    public Feedback() {
        this.rating = 0;
        this.comment = "";
    }

    /**
     * Copies another Feedback, turning a null rating into 0 and a null comment into "".
     */
    public Feedback(Feedback feedback) {
        this.rating = feedback.rating == null ? 0 : feedback.rating;
        this.comment = feedback.comment == null ? "" : feedback.comment;
    }
}
