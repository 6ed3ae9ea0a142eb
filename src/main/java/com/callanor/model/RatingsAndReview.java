/*
 * Models station ratings with three nested types. Count pairs a rating value with a count. Graph
 * bundles a station id, an average rating and a list of Counts, and is built in code since it has
 * no Gson annotations. Review holds one review parsed from JSON with its images. Review's copy
 * constructor replaces parsed nulls with defaults and copies id into reviewId, while stationId
 * stays 0 until the caller sets it.
 */
package com.callanor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RatingsAndReview {

    public static class Count {
        @Expose
        @SerializedName("rating")
        private Float rating = 0f;
        @Expose
        @SerializedName("count")
        private Integer count;

        /**
         * Boxing the int means count is non-null right after construction. setCount(null) can
         * still clear it, and getCount then maps it to 0.
         */
        public Count(int count) {
            this.count = count;
        }

        public Float getRating() {
            return rating == null ? 0f : rating;
        }

        public void setRating(Float rating) {
            this.rating = rating;
        }

        public Integer getCount() {
            return count == null ? 0 : count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }
    }

    public static class Graph {
        private Long stationId;
        private Float averageRating;
        private ArrayList<Count> countList;

        /**
         * Empty graph: station 0, average 0 and an empty, modifiable list.
         */
        public Graph() {
            stationId = 0L;
            averageRating = 0f;
            countList = new ArrayList<>();
        }

        /**
         * Stores the caller's list itself, so later changes to that list show through
         * getCountList. The getters return fields as stored, with no null fallback.
         */
        public Graph(long stationId, Float averageRating, ArrayList<Count> countList) {
            this.stationId = stationId;
            this.averageRating = averageRating;
            this.countList = countList;
        }

        public Long getStationId() {
            return stationId;
        }

        public Float getAverageRating() {
            return averageRating;
        }

        public ArrayList<Count> getCountList() {
            return countList;
        }
    }

    public static class Review {
        @Expose
        @SerializedName("id")
        private Long id;
        @Expose
        @SerializedName("rating")
        private Integer rating;
        @Expose
        @SerializedName("review")
        private String review;
        @Expose
        @SerializedName("uuid")
        private String uuid;
        @Expose
        @SerializedName("fullName")
        private String fullName;
        @Expose
        @SerializedName("date")
        private String date;
        @Expose
        @SerializedName("images")
        private ArrayList<Image> images;
        private long reviewId; // copy of id
        private long stationId;

        /**
         * A new review starts with the current user's uuid and an empty image list, with id and
         * reviewId both 0.
         */
        public Review() {
            id = 0L;
            reviewId = 0L;
            rating = 0;
            review = "";
            uuid = User.getUuid();
            fullName = "";
            date = "";
            stationId = 0L;
            images = new ArrayList<>();
        }

        /**
         * Unlike the no-argument constructor, a missing uuid here becomes empty rather than the
         * current user's. reviewId copies id after its default is applied, so a null id gives
         * reviewId 0. The images list is shared with the source, not duplicated.
         */
        public Review(Review review) {
            id = review.id == null ? 0L : review.id;
            rating = review.rating == null ? 0 : review.rating;
            this.review = review.review == null ? "" : review.review;
            uuid = review.uuid == null ? "" : review.uuid;
            fullName = review.fullName == null ? "" : review.fullName;
            date = review.date == null ? "" : review.date;
            images = review.images == null ? new ArrayList<>() : review.images;
            reviewId = id;
            stationId = 0L;
        }

        /**
         * Review's getters return fields as stored, so values cleared through setters come back
         * null.
         */
        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public Integer getRating() {
            return rating;
        }

        public void setRating(Integer rating) {
            this.rating = rating;
        }

        public String getReview() {
            return review;
        }

        public void setReview(String review) {
            this.review = review;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        /**
         * stationId is never parsed, so it stays 0 until setStationId is called.
         */
        public long getStationId() {
            return stationId;
        }

        public void setStationId(long stationId) {
            this.stationId = stationId;
        }

        public ArrayList<Image> getImages() {
            return images;
        }

        public void setImages(ArrayList<Image> images) {
            this.images = images;
        }
    }
}
