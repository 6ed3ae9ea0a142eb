/*
 * Stand-in for the app's REST API: what every group of endpoints shares. Replies are written
 * through the app's own response classes, so only the field names the app knows go out.
 * Written for stubs/server from the app's callers, not rebuilt from any real server code.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

abstract class Api {

    final StubServer server;
    final State st;

    Api(StubServer server) {
        this.server = server;
        this.st = server.state;
    }

    void on(String method, String path, StubServer.Handler handler) {
        server.on(method, path, handler);
    }

    /**
     * The body read into the app's response class and written back out with it. A class Gson
     * can't reflect on this JVM (model.Network holds an android Bitmap) goes out as assembled.
     */
    static StubServer.Reply send(Class<?> type, JsonObject body) {
        String out;
        try {
            out = StubServer.GSON.toJson(StubServer.GSON.fromJson(body, type));
        } catch (JsonIOException e) {
            out = body.toString();
        }
        return StubServer.Reply.json(200, out);
    }

    static StubServer.Reply ok(Class<?> type, Object data) {
        JsonObject body = status(200, "Success");
        body.add("data", tree(data));
        return send(type, body);
    }

    static StubServer.Reply fail(Class<?> type, int code, String message) {
        return send(type, status(code, message));
    }

    static StubServer.Reply done(Class<?> type) {
        return send(type, status(200, "Success"));
    }

    static JsonObject status(int code, String message) {
        return obj("status_code", code, "status_message", message);
    }

    static JsonElement tree(Object o) {
        return o instanceof JsonElement e ? e : StubServer.GSON.toJsonTree(o);
    }

    /** An object from name, value pairs; null values are left out. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                o.add((String) pairs[i], tree(pairs[i + 1]));
            }
        }
        return o;
    }

    static JsonArray arr(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static <T> List<T> newestFirst(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    static String str(JsonObject o, String name) {
        return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    static double round(double v) {
        return Math.round(v * 10000) / 10000.0;
    }

    // ---- who is asking: a signed-in uuid, or a guest's device token ----

    static String uuid(StubServer.Req r) {
        return r.user != null ? r.user.uuid : r.q("uuid");
    }

    static boolean mine(State.Session s, String uuid, String deviceToken) {
        return s != null && ((!uuid.isEmpty() && uuid.equals(s.uuid)) || (!deviceToken.isEmpty() && deviceToken.equals(s.deviceToken)));
    }

    /** An approved member of the station's driver group. */
    boolean access(State.Stn s, String uuid) {
        State.Account a = st.accounts.get(uuid);
        return s.driverGroup > 0 && a != null && "Approved".equals(a.groups.get(s.driverGroup));
    }

    String connectorName(String code) {
        return str(st.seed.getAsJsonObject("connectors"), code);
    }

    String network(long id) {
        for (var n : st.array("networks")) {
            if (n.getAsJsonObject().get("id").getAsLong() == id) {
                return str(n.getAsJsonObject(), "orgName");
            }
        }
        return "";
    }

    double rating(long stationId) {
        return st.reviews.stream().filter(v -> v.get("stationId").getAsLong() == stationId)
                .mapToInt(v -> v.get("rating").getAsInt()).average().orElse(0);
    }

    long reviewCount(long stationId) {
        return st.reviews.stream().filter(v -> v.get("stationId").getAsLong() == stationId).count();
    }

    static String level(State.Stn s) {
        return "DC".equals(s.chargerType) ? "Level 3" : "Level 2";
    }

    /** A port as model.Station.Port, seen by one caller (their own session and reservation). */
    JsonObject port(State.Port p, String uuid, String deviceToken) {
        State.Stn s = p.stn;
        boolean reservedForMe = p.reservationId > 0 && !uuid.isEmpty() && uuid.equals(p.reservedBy);
        return obj("id", p.id, "displayName", "Port-" + (s.ports.indexOf(p) + 1), "capacity", p.capacity,
                "vendingPricePerUnit", s.price, "vendingPriceUnit", s.priceUnit, "advPricing", false,
                "postTimeLimitPrice", 0.0, "postLimitTiming", 0.0, "postLimitkWh", 0.0,
                "reservationId", reservedForMe ? p.reservationId : 0L,
                "standard", obj("name", p.connector, "displayName", connectorName(p.connector)),
                "statusNotification", obj("status", p.status),
                "ocppActiveTransaction", obj("status", mine(p.session, uuid, deviceToken) ? "Charging" : "", "flag", false));
    }

    JsonObject driverGroup(State.Stn s) {
        JsonObject g = st.group(s.driverGroup);
        if (g == null) {
            return new JsonObject();
        }
        JsonObject copy = g.deepCopy();
        copy.remove("members");
        return copy;
    }

    /** Fields model.Station and model.SiteToStation.Station share (pricing, fees, idle billing). */
    JsonObject stationCommon(State.Stn s, String uuid, String deviceToken) {
        State.Site site = s.site;
        boolean notify = s.ports.stream().anyMatch(p -> p.waitList.contains(uuid.isEmpty() ? deviceToken : uuid));
        State.Account a = st.accounts.get(uuid);
        return obj("uid", "ST" + s.id, "referNo", s.referNo, "name", s.name, "evseType", level(s),
                "stationType", "Public", "stationMode", s.mode, "stationStatus", site.powerOutage ? "Unavailable" : "Available",
                "chargerType", s.chargerType, "capacity", s.capacity, "transactionFee", s.transactionFee,
                "reservation", s.reservation, "reservationFee", s.reservationFee, "cancelReservationFee", s.cancelReservationFee,
                "favourite", a != null && a.favourites.containsKey(s.id), "notify", notify, "driverGroup", access(s, uuid),
                "connectedTimeFlag", s.idlePrice > 0, "connectedTimeUnits", s.idleUnit, "connectedTimePrice", s.idlePrice,
                "graceTime", s.graceTime, "isTimeBasedPrice", false, "isTimeBasedDriverGroupPrice", false,
                "portQuantity", s.ports.size(), "rating", rating(s.id), "reviewCount", reviewCount(s.id),
                "driverGroupInfo", driverGroup(s));
    }

    /** A station as model.Station (station details). */
    JsonObject station(State.Stn s, String uuid, String deviceToken, double lat, double lng) {
        State.Site site = s.site;
        JsonObject o = stationCommon(s, uuid, deviceToken);
        JsonArray ports = new JsonArray();
        s.ports.forEach(p -> ports.add(port(p, uuid, deviceToken)));
        o.add("ports", ports);
        o.add("site", obj("uid", "SI" + site.id, "currencyCode", site.currencyCode, "currencySymbol", site.currencySymbol,
                "parkingType", site.parking, "parkingPrice", site.parkingPrice, "parkingPriceNotes", site.parkingNotes,
                "distance", distance(site, lat, lng), "distanceUnit", "mi",
                "publicAccess", "public".equals(site.access), "privateAccess", "private".equals(site.access),
                "fleetAccess", "fleet".equals(site.access)));
        o.add("coordinates", obj("latitude", site.lat, "longitude", site.lng));
        o.add("facilities", facilities(site));
        return merge(o, obj("id", s.id, "siteId", site.id, "stationName", s.name, "address", site.address,
                "stationAddress", site.address, "deepLink", "https://ev-network.example/station/" + s.referNo,
                "operatorName", network(site.network), "ownerName", network(site.network),
                "userProcessingFee", st.config().get("userProcessingFee").getAsDouble(),
                "payAsYouGoProcessingFee", s.guestFee, "payAsYouGoPreAuthorizationAmount", s.guestPreAuthorization,
                "salesTaxPerc", site.salesTax, "sgst", site.sgst, "cgst", site.cgst,
                "privacy", str(st.config(), "privacy"), "termsOfUse", str(st.config(), "termsOfUse")));
    }

    JsonArray facilities(State.Site site) {
        JsonArray a = new JsonArray();
        site.facilities.forEach(f -> a.add(obj("id", (long) Math.abs(f.hashCode()), "displayName", f,
                "image", server.apiUrl() + "info/facility/image")));
        return a;
    }

    static JsonObject merge(JsonObject into, JsonObject from) {
        from.entrySet().forEach(e -> into.add(e.getKey(), e.getValue()));
        return into;
    }

    static double distance(State.Site site, double lat, double lng) {
        return lat == 0 && lng == 0 ? 0 : round(State.miles(lat, lng, site.lat, site.lng));
    }
}
