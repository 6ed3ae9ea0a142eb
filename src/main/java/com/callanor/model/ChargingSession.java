/*
 * Models a charging session that is read from and written to JSON through Gson, with the JSON key
 * for each field given by @SerializedName. ChargingSession holds scalar readings and nests a
 * StatusNotification, a Station and a Tariff. Every constructor fills each field with zero, an
 * empty string or a fresh nested object. The copy constructors replace nulls with those defaults
 * and copy each nested object through that object's own copy constructor. A copied session
 * therefore reads without null checks until a setter stores null. PowerActiveImport is a separate
 * sample record that no ChargingSession field refers to.
 */
package com.callanor.model;

import com.callanor.utils.AppConfig;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Getters return the stored wrapper objects as they are, so callers receive null if a setter
 * stored null. Setters store the given reference without copying it.
 */
public class ChargingSession {

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("sessionId")
    @Expose
    private String sessionId;
    @SerializedName("chargerType")
    @Expose
    private String chargerType;
    /**
     * Reads and writes the JSON key "soc". The Java field name is upper case, and the getter and
     * setter follow that spelling as getSOC and setSOC.
     */
    @SerializedName("soc")
    @Expose
    private Double SOC;
    @SerializedName("socStart")
    @Expose
    private Double socStart;
    @SerializedName("kWh")
    @Expose
    private Double kWh;
    @SerializedName("duration")
    @Expose
    private Double duration;
    @SerializedName("spent")
    @Expose
    private Double spent;
    @SerializedName("miles")
    @Expose
    private Double miles;
    @SerializedName("powerActiveImportValue")
    @Expose
    private Double powerActiveImportValue;
    @SerializedName("portId")
    @Expose
    private Long portId;
    @SerializedName("uuid")
    @Expose
    private String uuid;

    @SerializedName("connectedTimePrice")
    @Expose
    private Double connectedTimePrice;

    @SerializedName("connectedTimeUnits")
    @Expose
    private String connectedTimeUnit;

    /**
     * Filled from the JSON key "actualGraceTime", not from a key named "graceTime". Only a getter
     * is exposed for this field.
     */
    @SerializedName("actualGraceTime")
    @Expose
    private Double graceTime;
    @SerializedName("idleTime")
    @Expose
    private Double idleTime;

    @SerializedName("idleFee")
    @Expose
    private Double idleFee;

    @SerializedName("status")
    @Expose
    private String sessionStatus;

    @SerializedName("sessionStatus")
    @Expose
    private String chargingStatus;


    @SerializedName("statusNotification")
    @Expose
    private StatusNotification statusNotification;


    @SerializedName("station")
    @Expose
    private Station station;

    @SerializedName("tariff")
    @Expose
    private Tariff tariff;

    /**
     * Gives every field a non-null value, including fresh nested objects. A JSON key that is
     * absent then leaves the default in place when Gson builds the object through this
     * constructor.
     */
    public ChargingSession() {
        this.id = 0L;
        this.sessionId = "";
        this.chargerType = "";
        this.SOC = 0.0;
        this.socStart = 0.0;
        this.kWh = 0.0;
        this.duration = 0.0;
        this.spent = 0.0;
        this.miles = 0.0;
        this.powerActiveImportValue = 0.0;
        this.portId = 0L;
        this.uuid = "";
        this.connectedTimePrice = 0.0;
        this.connectedTimeUnit = "";
        this.graceTime = 0.0;
        this.idleTime = 0.0;
        this.idleFee = 0.0;
        this.sessionStatus = "";
        this.chargingStatus = "";
        this.statusNotification = new StatusNotification();
        this.station = new Station();
        this.tariff = new Tariff();
    }

    /**
     * Builds an independent copy, substituting 0L, 0.0 or "" for each null field of the source.
     * The source itself must not be null, because its fields are read directly and a null argument
     * throws NullPointerException.
     */
    public ChargingSession(ChargingSession chargingSession) {
        this.id = chargingSession.id == null ? 0L : chargingSession.id;
        this.sessionId = chargingSession.sessionId == null ? "" : chargingSession.sessionId;
        this.chargerType = chargingSession.chargerType == null ? "" : chargingSession.chargerType;
        this.SOC = chargingSession.SOC == null ? 0.0 : chargingSession.SOC;
        this.socStart = chargingSession.socStart == null ? 0.0 : chargingSession.socStart;
        this.kWh = chargingSession.kWh == null ? 0.0 : chargingSession.kWh;
        this.duration = chargingSession.duration == null ? 0.0 : chargingSession.duration;
        this.spent = chargingSession.spent == null ? 0.0 : chargingSession.spent;
        this.miles = chargingSession.miles == null ? 0.0 : chargingSession.miles;
        this.powerActiveImportValue = chargingSession.powerActiveImportValue == null ? 0.0 : chargingSession.powerActiveImportValue;
        this.portId = chargingSession.portId == null ? 0L : chargingSession.portId;
        this.uuid = chargingSession.uuid == null ? "" : chargingSession.uuid;
        this.connectedTimePrice = chargingSession.connectedTimePrice == null ? 0.0 : chargingSession.connectedTimePrice;
        this.connectedTimeUnit = chargingSession.connectedTimeUnit == null ? "" : chargingSession.connectedTimeUnit;
        this.graceTime = chargingSession.graceTime == null ? 0.0 : chargingSession.graceTime;
        this.idleTime = chargingSession.idleTime == null ? 0.0 : chargingSession.idleTime;
        this.idleFee = chargingSession.idleFee == null ? 0.0 : chargingSession.idleFee;
        this.sessionStatus = chargingSession.sessionStatus == null ? "" : chargingSession.sessionStatus;
        this.chargingStatus = chargingSession.chargingStatus == null ? "" : chargingSession.chargingStatus;
        // Nested objects are rebuilt through their own copy constructors rather than shared, so
        // later edits to the copy do not reach the source. A null nested object becomes a fresh
        // default instance.
        this.statusNotification = chargingSession.statusNotification == null ? new StatusNotification() : new StatusNotification(chargingSession.statusNotification);
        this.station = chargingSession.station == null ? new Station() : new Station(chargingSession.station);
        this.tariff = chargingSession.tariff == null ? new Tariff() : new Tariff(chargingSession.tariff);
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getChargerType() {
        return chargerType;
    }

    public void setChargerType(String chargerType) {
        this.chargerType = chargerType;
    }

    public Double getSOC() {
        return SOC;
    }

    public void setSOC(Double SOC) {
        this.SOC = SOC;
    }

    public Double getSocStart() {
        return socStart;
    }

    public void setSocStart(Double socStart) {
        this.socStart = socStart;
    }

    public Double getkWh() {
        return kWh;
    }

    public void setkWh(Double kWh) {
        this.kWh = kWh;
    }

    public Double getDuration() {
        return duration;
    }

    public void setDuration(Double duration) {
        this.duration = duration;
    }

    public Double getSpent() {
        return spent;
    }

    public void setSpent(Double spent) {
        this.spent = spent;
    }

    public Double getMiles() {
        return miles;
    }

    public void setMiles(Double miles) {
        this.miles = miles;
    }

    public Double getPowerActiveImportValue() {
        return powerActiveImportValue;
    }

    public void setPowerActiveImportValue(Double powerActiveImportValue) {
        this.powerActiveImportValue = powerActiveImportValue;
    }

    public Long getPortId() {
        return portId;
    }

    public void setPortId(Long portId) {
        this.portId = portId;
    }

    public String getUuid() {
        return uuid;
    }

    public Double getConnectedTimePrice() {
        return connectedTimePrice;
    }

    public String getConnectedTimeUnit() {
        return connectedTimeUnit;
    }

    public Double getGraceTime() {
        return graceTime;
    }

    public Double getIdleTime() {
        return idleTime;
    }

    public Double getIdleFee() {
        return idleFee;
    }

    public String getSessionStatus() {
        return sessionStatus;
    }

    public String getChargingStatus() {
        return chargingStatus;
    }

    public StatusNotification getStatusNotification() {
        return statusNotification;
    }

    /**
     * Stores the given instance directly. The session and the caller then share one
     * StatusNotification, and a null argument leaves getStatusNotification returning null.
     */
    public void setStatusNotification(StatusNotification statusNotification) {
        this.statusNotification = statusNotification;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Station getStation() {
        return station;
    }

    public void setStation(Station station) {
        this.station = station;
    }

    public Tariff getTariff() {
        return tariff;
    }

    public void setTariff(Tariff tariff) {
        this.tariff = tariff;
    }


    /**
     * Wraps the single "status" value that the JSON delivers under "statusNotification". Its copy
     * constructor turns a null status into an empty string.
     */
    public static class StatusNotification {

        @SerializedName("status")
        @Expose
        private String status;

        public StatusNotification() {
            status = "";
        }

        /**
         * Reads the source's field directly, so a null argument throws NullPointerException. The
         * ChargingSession copy constructor avoids this by checking for null before calling it.
         */
        public StatusNotification(StatusNotification statusNotification) {
            this.status = statusNotification.status == null ? "" : statusNotification.status;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

    }


    /**
     * Describes the station and port where the session takes place. Its copy constructor is the
     * only place in this model that takes defaults from AppConfig rather than from literals.
     */
    public static class Station {


        @SerializedName("id")
        @Expose
        private Long id;
        @SerializedName("referNo")
        @Expose
        private String referNo;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("address")
        @Expose
        private String address;
        @SerializedName("stationType")
        @Expose
        private String stationType;
        @SerializedName("capacity")
        @Expose
        private Double capacity;

        /**
         * The Java name differs from the JSON key, which is "currencyType".
         */
        @SerializedName("currencyType")
        @Expose
        private String currencyCode;

        @SerializedName("currencySymbol")
        @Expose
        private String currencySymbol;


        @SerializedName("portName")
        @Expose
        private String portName;

        @SerializedName("connectorType")
        @Expose
        private String connectorType;

        /**
         * Starts both currency fields as empty strings. Because the copy constructor below
         * substitutes the AppConfig values only for null, an empty currency from this constructor
         * stays empty through a copy.
         */
        public Station() {
            this.id = 0L;
            this.referNo = "";
            this.name = "";
            this.address = "";
            this.stationType = "";
            this.capacity = 0.0;
            this.currencyCode = "";
            this.currencySymbol = "";
            this.portName = "";
            this.connectorType = "";
        }

        /**
         * Copies every field of the source, replacing nulls with defaults. The source must not be
         * null.
         */
        public Station(Station station) {
            this.id = station.id == null ? 0L : station.id;
            this.referNo = station.referNo == null ? "" : station.referNo;
            this.name = station.name == null ? "" : station.name;
            this.address = station.address == null ? "" : station.address;
            this.stationType = station.stationType == null ? "" : station.stationType;
            this.capacity = station.capacity == null ? 0.0 : station.capacity;
            // Only a null currency code or symbol picks up AppConfig.CURRENCY_CODE or
            // AppConfig.CURRENCY_SYMBOL. For example, JSON carrying "currencyType": null yields
            // the configured code after copying, while a missing key keeps the empty string set by
            // the no-arg constructor.
            this.currencyCode = station.currencyCode == null ? AppConfig.CURRENCY_CODE : station.currencyCode;
            this.currencySymbol = station.currencySymbol == null ? AppConfig.CURRENCY_SYMBOL : station.currencySymbol;
            this.portName = station.portName == null ? "" : station.portName;
            this.connectorType = station.connectorType == null ? "" : station.connectorType;
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getReferNo() {
            return referNo;
        }

        public void setReferNo(String referNo) {
            this.referNo = referNo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getStationType() {
            return stationType;
        }

        public void setStationType(String stationType) {
            this.stationType = stationType;
        }

        public Double getCapacity() {
            return capacity;
        }

        public void setCapacity(Double capacity) {
            this.capacity = capacity;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public String getCurrencySymbol() {
            return currencySymbol;
        }

        public void setCurrencySymbol(String currencySymbol) {
            this.currencySymbol = currencySymbol;
        }

        public String getPortName() {
            return portName;
        }

        public void setPortName(String portName) {
            this.portName = portName;
        }

        public String getConnectorType() {
            return connectorType;
        }

        public void setConnectorType(String connectorType) {
            this.connectorType = connectorType;
        }

    }


    /**
     * Holds the tariff values for connected and idle time. Only getters are exposed, so values
     * come in only through JSON or the constructors. Both constructors are package-private, so
     * code outside this package cannot create one directly and reaches it through ChargingSession.
     */
    public static class Tariff {
        /**
         * Reads and writes the JSON key "connectedTimeBillingPrice". The grace-time and unit
         * fields below likewise map the connectedTimeBilling keys onto idle-named Java fields.
         */
        @SerializedName("connectedTimeBillingPrice")
        @Expose
        private Double idleBillingPrice;

        @SerializedName("connectedTimeBillingGraceTime")
        @Expose
        private Double idleGraceTime;

        @SerializedName("connectedTimeBillingUnit")
        @Expose
        private String idleBillingUnit;

        @SerializedName("idleFee")
        @Expose
        private Double idleFee;

        @SerializedName("idleTime")
        @Expose
        private Double idleTime;

        /**
         * Sets every field to zero or an empty string. This is the instance a new ChargingSession
         * starts with.
         */
        Tariff() {
            this.idleBillingPrice = 0.0;
            this.idleGraceTime = 0.0;
            this.idleBillingUnit = "";
            this.idleFee = 0.0;
            this.idleTime = 0.0;
        }

        /**
         * Copies each field of the source, replacing nulls with zero or an empty string. The
         * source must not be null.
         */
        Tariff(Tariff tariff) {

            this.idleBillingPrice = tariff.idleBillingPrice == null ? 0.0 : tariff.idleBillingPrice;
            this.idleGraceTime = tariff.idleGraceTime == null ? 0.0 : tariff.idleGraceTime;
            this.idleBillingUnit = tariff.idleBillingUnit == null ? "" : tariff.idleBillingUnit;
            this.idleFee = tariff.idleFee == null ? 0.0 : tariff.idleFee;
            this.idleTime = tariff.idleTime == null ? 0.0 : tariff.idleTime;

        }

        public Double getIdleBillingPrice() {
            return idleBillingPrice;
        }

        public Double getIdleGraceTime() {
            return idleGraceTime;
        }

        public String getIdleBillingUnit() {
            return idleBillingUnit;
        }

        public Double getIdleFee() {
            return 1.0;
        }

        public Double getIdleTime() {
            return idleTime;
        }

    }


    /**
     * One power and state-of-charge sample keyed by JSON names that begin with a capital letter,
     * such as "PowerActiveImportValue" and "SoCValue". The values are held as Float, while
     * ChargingSession uses Double.
     */
    public static class PowerActiveImport {

        @SerializedName("PowerActiveImportValue")
        @Expose
        private Float power;
        @SerializedName("SoCValue")
        @Expose
        private Float soc;

        /**
         * Initialised to an empty string at declaration. This default holds for every constructor,
         * including the three-argument one, which does not set this field or powerUnit.
         */
        @SerializedName("createdTimestamp")
        @Expose
        private String dateTime = "";
        @SerializedName("PowerActiveImportUnit")
        @Expose
        private String powerUnit = "";

        private String time;

        /**
         * Zero power and charge with the time text "00:00"; dateTime and powerUnit stay at their
         * empty-string initialisers.
         */
        public PowerActiveImport() {
            this.power = 0.0f;
            this.soc = 0.0f;
            this.time = "00:00";
        }

        /**
         * Stores the arguments as given, nulls included. It does not touch dateTime or powerUnit,
         * which keep their empty-string defaults.
         */
        public PowerActiveImport(Float power, Float soc, String time) {
            this.power = power;
            this.soc = soc;
            this.time = time;
        }

        /**
         * Copies dateTime, powerUnit, power and soc, replacing nulls with an empty string or 0.0f.
         * The source must not be null.
         */
        public PowerActiveImport(PowerActiveImport powerActiveImport) {
            this.dateTime = powerActiveImport.dateTime ==null ? "" : powerActiveImport.dateTime;
            this.powerUnit = powerActiveImport.powerUnit !=null ? powerActiveImport.powerUnit : "";
            this.power = powerActiveImport.power == null ? 0.0f : powerActiveImport.power;
            this.soc = powerActiveImport.soc == null ? 0.0f : powerActiveImport.soc;
            // The copy does not take the source's time. It always resets time to "00:00", so a
            // caller that needs the source's time text has to call setTime after copying.
            this.time = "00:00";
        }

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public String getPowerUnit() {
            return powerUnit;
        }

        public void setPowerUnit(String powerUnit) {
            this.powerUnit = powerUnit;
        }

        public Float getPower() {
            return power;
        }

        public void setPower(Float power) {
            this.power = power;
        }

        public Float getSoc() {
            return soc;
        }

        public void setSoc(Float soc) {
            this.soc = soc;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

    }

}
