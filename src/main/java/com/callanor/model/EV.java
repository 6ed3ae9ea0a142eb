/*
 * Holds an electric vehicle record and its catalogue types (year, make, model, battery capacity
 * and connector), all mapped to JSON by Gson through the @SerializedName keys. The no-argument and
 * copy constructors give fields empty strings, zero or new lists instead of null, and the copy
 * constructors repeat that on objects Gson produced, so most getters need no null checks. The EV
 * copy constructor also derives vehicleId and batteryCapacity from other fields when they are
 * unset. The uuid and orgId fields are filled at construction from the current user and app
 * config.
 */
package com.callanor.model;

import com.callanor.utils.AppConfig;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EV {
    @Expose
    @SerializedName("id")
    private Long id;

    @Expose
    @SerializedName("vehicleId")
    private Long vehicleId;

    @Expose
    @SerializedName("year")
    private String year;

    @Expose
    @SerializedName("make")
    private String make;

    @Expose
    @SerializedName("model")
    private String model;

    @Expose
    @SerializedName("connectorType")
    private String connectorType;

    @Expose
    @SerializedName("connectors")
    private ArrayList<Connector> connectorList;

    @Expose
    @SerializedName("pluginType")
    private String pluginType;

    /**
     * Capacity as reported under the JSON key capacitykWh; the copy constructor uses it as the
     * fallback for batteryCapacity.
     */
    @Expose
    @SerializedName("capacitykWh")
    private Double capacity;

    private Double batteryCapacity;

    @Expose
    @SerializedName("image")
    private String image;

    /**
     * Initialised from User.getUuid() whenever an EV is created, including through the copy
     * constructor, which never reads the source's uuid; the value is whatever the user holds at
     * that moment.
     */
    private String uuid = User.getUuid();

    /**
     * Taken from AppConfig.ORG_ID at construction and never copied from another EV.
     */
    private int orgId = AppConfig.ORG_ID;

    /**
     * Starts every field at an empty value so a fresh EV never hands null to getters or UI code.
     */
    public EV() {
        this.id = 0L;
        this.vehicleId = 0L;
        this.year = "";
        this.make = "";
        this.model = "";
        this.connectorType = "";
        this.connectorList = new ArrayList<>();
        this.pluginType = "";
        this.capacity = 0.0;
        this.batteryCapacity = 0.0;
        this.image = "";
    }

    /**
     * Builds a normalised EV from one that may contain nulls, such as a Gson result: each null
     * becomes 0, an empty string or a new list. The connector list is the same list object as the
     * source's, so a change to one shows in the other.
     */
    public EV(EV ev) {
        this.id = ev.id == null ? 0 : ev.id;
        this.vehicleId = ev.vehicleId == null ? 0 : ev.vehicleId;
        this.year = ev.year == null ? "" : ev.year;
        this.make = ev.make == null ? "" : ev.make;
        this.model = ev.model == null ? "" : ev.model;
        this.connectorType = ev.connectorType == null ? "" : ev.connectorType;
        this.connectorList = ev.connectorList == null ? new ArrayList<>() : ev.connectorList;
        this.pluginType = ev.pluginType == null ? "" : ev.pluginType;
        this.capacity = ev.capacity == null ? 0 : ev.capacity;
        this.batteryCapacity = ev.batteryCapacity == null ? 0 : ev.batteryCapacity;
        this.image = ev.image == null ? "" : ev.image;

        // Fall back to the id and the reported capacity when not set
        if (this.vehicleId == 0) {
            this.vehicleId = this.id;
        }
        // Likewise capacity 40.5 with batteryCapacity null gives batteryCapacity 40.5; when both
        // are missing it stays 0.
        if (this.batteryCapacity == 0) {
            this.batteryCapacity = this.capacity;
        }
    }

    /**
     * Returns 0 instead of null, so callers can unbox the result even after setId(null).
     */
    public Long getId() {
        return this.id == null ? 0 : this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getVehicleId() {
        return this.vehicleId == null ? 0 : this.vehicleId;
    }

    public String getYear() {
        return this.year == null ? "" : this.year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMake() {
        return this.make == null ? "" : this.make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getModel() {
        return this.model == null ? "" : this.model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getConnectorType() {
        return this.connectorType == null ? "" : this.connectorType;
    }

    /**
     * Returns the list itself rather than a copy, so callers that modify it modify this EV.
     */
    public ArrayList<Connector> getConnectorList() {
        return this.connectorList;
    }

    public void setConnectorList(ArrayList<Connector> connectorList) {
        this.connectorList = connectorList;
    }

    public String getPluginType() {
        return this.pluginType == null ? "" : this.pluginType;
    }

    public void setPluginType(String pluginType) {
        this.pluginType = pluginType;
    }

    /**
     * Unlike the other getters, this one has no null fallback and returns whatever was last
     * stored.
     */
    public Double getBatteryCapacity() {
        return this.batteryCapacity;
    }

    public void setBatteryCapacity(Double batteryCapacity) {
        this.batteryCapacity = batteryCapacity;
    }

    public String getImage() {
        return this.image == null ? "" : this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Joins make and model with one space and skips the space when the model is empty: make "A"
     * with model "B" gives "A B", and make "A" with model "" gives "A". It reads through the
     * getters, so null fields count as empty.
     */
    public String getMakeAndModel() {
        String makeAndModel = getMake();
        if (getModel().length() > 0) {
            makeAndModel = makeAndModel + " " + getModel();
        }
        return makeAndModel;
    }

    /**
     * Year entry of the vehicle catalogue, holding makeId and modelId strings along with the
     * connectors, plug-in type and a list of battery capacities. Its getters return fields as
     * stored, with no null fallback.
     */
    public static class Year {
        @Expose
        @SerializedName("id")
        private String id;

        @Expose
        @SerializedName("name")
        private String name;

        @Expose
        @SerializedName("connectors")
        private ArrayList<Connector> connectorList;

        @Expose
        @SerializedName("pluginType")
        private String pluginType;

        @Expose
        @SerializedName("batteryCapacity")
        private ArrayList<Capacity> batteryCapacity;

        @Expose
        @SerializedName("makeId")
        private String makeId;

        @Expose
        @SerializedName("modelId")
        private String modelId;

        public Year() {
            this.id = "";
            this.name = "";
            this.connectorList = new ArrayList<>();
            this.pluginType = "";
            this.batteryCapacity = new ArrayList<>();
            this.makeId = "";
            this.modelId = "";
        }

        /**
         * Copies field by field and replaces nulls with empty strings or new lists; both lists are
         * the source's own list objects rather than copies.
         */
        public Year(Year year) {
            this.id = year.id == null ? "" : year.id;
            this.name = year.name == null ? "" : year.name;
            this.connectorList = year.connectorList == null ? new ArrayList<>() : year.connectorList;
            this.pluginType = year.pluginType == null ? "" : year.pluginType;
            this.batteryCapacity = year.batteryCapacity == null ? new ArrayList<>() : year.batteryCapacity;
            this.makeId = year.makeId == null ? "" : year.makeId;
            this.modelId = year.modelId == null ? "" : year.modelId;
        }

        public String getId() {
            return this.id;
        }

        public String getName() {
            return this.name;
        }

        public ArrayList<Connector> getConnectorList() {
            return this.connectorList;
        }

        public String getPluginType() {
            return this.pluginType;
        }

        public ArrayList<Capacity> getBatteryCapacity() {
            return this.batteryCapacity;
        }

        public String getMakeId() {
            return this.makeId;
        }

        public String getModelId() {
            return this.modelId;
        }
    }

    /**
     * Make entry of the catalogue: an id and a name, which the copy constructor turns from null
     * into empty strings.
     */
    public static class Make {
        @Expose
        @SerializedName("id")
        private String id;

        @Expose
        @SerializedName("name")
        private String name;

        public Make() {
            this.id = "";
            this.name = "";
        }

        public Make(Make make) {
            this.id = make.id == null ? "" : make.id;
            this.name = make.name == null ? "" : make.name;
        }

        public String getId() {
            return this.id;
        }

        public String getName() {
            return this.name;
        }
    }

    /**
     * Model entry carrying a makeId string alongside its id and name; the copy constructor turns
     * nulls into empty strings.
     */
    public static class Model {
        @Expose
        @SerializedName("id")
        private String id;

        @Expose
        @SerializedName("name")
        private String name;

        @Expose
        @SerializedName("makeId")
        private String makeId;

        public Model() {
            this.id = "";
            this.name = "";
            this.makeId = "";
        }

        public Model(Model model) {
            this.id = model.id == null ? "" : model.id;
            this.name = model.name == null ? "" : model.name;
            this.makeId = model.makeId == null ? "" : model.makeId;
        }

        public String getId() {
            return this.id;
        }

        public String getName() {
            return this.name;
        }

        public String getMakeId() {
            return this.makeId;
        }
    }

    /**
     * Wraps a single capacity value so a Year can list several; the copy constructor turns null
     * into 0.0.
     */
    public static class Capacity {
        @Expose
        @SerializedName("capacity")
        private Double capacity;

        public Capacity() {
            this.capacity = 0.0;
        }

        public Capacity(Capacity capacity) {
            this.capacity = capacity.capacity == null ? 0.0 : capacity.capacity;
        }

        public Double getCapacity() {
            return this.capacity;
        }
    }

    /**
     * Connector with a type and a display name, both empty strings in the no-argument and copy
     * constructors.
     */
    public static class Connector {
        @Expose
        @SerializedName("connectorType")
        private String connectorType;

        @Expose
        @SerializedName("displayName")
        private String displayName;

        public Connector() {
            this.connectorType = "";
            this.displayName = "";
        }

        /**
         * Builds a connector from the type alone and leaves displayName empty; connectorType is
         * stored as given, even when null.
         */
        public Connector(String connectorType) {
            this.connectorType = connectorType;
            this.displayName = "";
        }

        public Connector(Connector connector) {
            this.connectorType = connector.connectorType == null ? "" : connector.connectorType;
            this.displayName = connector.displayName == null ? "" : connector.displayName;
        }

        public String getConnectorType() {
            return this.connectorType;
        }

        public String getDisplayName() {
            return this.displayName;
        }
    }
}
