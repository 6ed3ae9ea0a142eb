/*
 * Holds the Gson-mapped replies of two Google web services as nested read-only types. A Direction
 * reply nests routes, each route nests legs, and each leg nests steps that carry distance,
 * duration, end point and encoded polyline. A LocationDetails reply reaches its coordinate through
 * result, geometry and location, and both replies share the Location type at the bottom. The
 * classes have getters only, so their values come from deserialization. String, number and list
 * getters swap null for an empty value, but the result, geometry, location, polyline and
 * coordinate getters return the raw field, which may be null.
 */
package com.callanor.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Replies of the Google web services (Directions, Place Details), in their own key names.
 */
public class GoogleApiResponse {

    public static class Direction {

        @Expose
        @SerializedName("status")
        private String status;

        @Expose
        @SerializedName("routes")
        private ArrayList<Route> routes;

        public String getStatus() {
            return status == null ? "" : status;
        }

        /**
         * When the routes key is missing this returns a new empty list that is not stored, so
         * adding to the returned list leaves this object unchanged.
         */
        public ArrayList<Route> getRoutes() {
            return routes == null ? new ArrayList<>() : routes;
        }

        public static class Route {

            @Expose
            @SerializedName("legs")
            private ArrayList<Leg> legs;

            public ArrayList<Leg> getLegs() {
                return legs == null ? new ArrayList<>() : legs;
            }

            /**
             * A leg reuses the step's Distance and Duration types, so leg totals read the same way
             * as a step's and give 0 with empty text when the reply leaves them out.
             */
            public static class Leg {

                @Expose
                @SerializedName("distance")
                private Step.Distance distance;

                @Expose
                @SerializedName("duration")
                private Step.Duration duration;

                @Expose
                @SerializedName("steps")
                private ArrayList<Step> steps;

                public Step.Distance getDistance() {
                    return distance == null ? new Step.Distance() : distance;
                }

                public Step.Duration getDuration() {
                    return duration == null ? new Step.Duration() : duration;
                }

                public ArrayList<Step> getSteps() {
                    return steps == null ? new ArrayList<>() : steps;
                }

                /**
                 * Unlike distance and duration, the end location and polyline of a step have no
                 * fallback object.
                 */
                public static class Step {

                    @Expose
                    @SerializedName("distance")
                    private Distance distance;

                    @Expose
                    @SerializedName("duration")
                    private Duration duration;

                    @Expose
                    @SerializedName("end_location")
                    private Location endLocation;

                    @Expose
                    @SerializedName("polyline")
                    private Polyline polyline;

                    public Distance getDistance() {
                        return distance == null ? new Distance() : distance;
                    }

                    public Duration getDuration() {
                        return duration == null ? new Duration() : duration;
                    }

                    /**
                     * Null when the step has no end_location key, so check it before reading lat
                     * or lng.
                     */
                    public Location getEndLocation() {
                        return endLocation;
                    }

                    /**
                     * Null when the polyline key is absent; the points getter inside only covers a
                     * polyline object that is present but has no points.
                     */
                    public Polyline getPolyline() {
                        return polyline;
                    }

                    /**
                     * value is in metres, text is the service's own wording.
                     */
                    public static class Distance {

                        @Expose
                        @SerializedName("text")
                        private String text;

                        @Expose
                        @SerializedName("value")
                        private Long value;

                        /**
                         * Presets the empty values so that the getters' fallback reads as 0 with
                         * no text. Gson also runs a no-arg constructor when one exists, so keys
                         * absent from the reply keep these values; the getters still guard against
                         * an explicit JSON null.
                         */
                        public Distance() {
                            text = "";
                            value = 0L;
                        }

                        public String getText() {
                            return text == null ? "" : text;
                        }

                        /**
                         * The boxed Long may be null after parsing; this turns null into 0, so a
                         * distance with no value reads as 0 metres.
                         */
                        public Long getValue() {
                            return value == null ? 0L : value;
                        }
                    }

                    /**
                     * value is in seconds, text is the service's own wording.
                     */
                    public static class Duration {

                        @Expose
                        @SerializedName("text")
                        private String text;

                        @Expose
                        @SerializedName("value")
                        private Long value;

                        /**
                         * Same defaults as Distance: 0 seconds and empty text until the reply
                         * fills them.
                         */
                        public Duration() {
                            text = "";
                            value = 0L;
                        }

                        public String getText() {
                            return text == null ? "" : text;
                        }

                        public Long getValue() {
                            return value == null ? 0L : value;
                        }
                    }

                    /**
                     * The encoded polyline of the step.
                     */
                    public static class Polyline {

                        @Expose
                        @SerializedName("points")
                        private String points;

                        /**
                         * Returns an empty string rather than null when the points key is missing.
                         */
                        public String getPoints() {
                            return points == null ? "" : points;
                        }
                    }
                }
            }
        }
    }

    /**
     * The coordinate sits three levels down, under result, geometry and location, and each of
     * those getters can return null, so every level needs a check.
     */
    public static class LocationDetails {

        @Expose
        @SerializedName("status")
        private String status;

        @Expose
        @SerializedName("result")
        private Result result;

        public String getStatus() {
            return status == null ? "" : status;
        }

        /**
         * Null when the place was not found.
         */
        public Result getResult() {
            return result;
        }

        public static class Result {

            @Expose
            @SerializedName("geometry")
            private Geometry geometry;

            public Geometry getGeometry() {
                return geometry;
            }
        }

        /**
         * Wraps the location as the reply nests it; getLocation is null when the key is absent.
         */
        public static class Geometry {

            @Expose
            @SerializedName("location")
            private Location location;

            public Location getLocation() {
                return location;
            }
        }
    }

    /**
     * Latitude and longitude in degrees as boxed Doubles; either may be null, so check before
     * unboxing into a double, which would throw on null.
     */
    public static class Location {

        @Expose
        @SerializedName("lat")
        private Double lat;

        @Expose
        @SerializedName("lng")
        private Double lng;

        public Double getLat() {
            return lat;
        }

        public Double getLng() {
            return lng;
        }
    }
}
