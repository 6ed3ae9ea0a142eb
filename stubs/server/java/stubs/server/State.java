/*
 * Stand-in for the app's REST API: the server's in-memory state, seeded from server-data.json.
 * Written for stubs/server from the app's callers, not rebuilt from any real server code.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Consumer;

final class State {

    static final class Site {
        long id;
        String name, address, landMark, access, parking, parkingNotes, currencyCode = "USD", currencySymbol = "&#36;";
        double lat, lng, parkingPrice, salesTax, sgst, cgst;
        long network;
        boolean open24x7, powerOutage, scheduledMaintenance;
        List<String> facilities = new ArrayList<>();
        List<List<String>> timings = new ArrayList<>();
        List<Stn> stations = new ArrayList<>();
        /** Time-of-day prices (profileName, standardPrice, standardPriceUnit, prices), every month and day. */
        JsonObject pricing;
        /** Sessions started in each UTC hour before the server's own. */
        Map<Integer, Long> usage = new HashMap<>();
        transient List<JsonObject> images = new ArrayList<>();
    }

    static final class Stn {
        long id, driverGroup;
        String referNo, name, chargerType, mode = "Public", priceUnit, firmware, idleUnit;
        double capacity, price, transactionFee, reservationFee, cancelReservationFee, energyUsage, idlePrice, graceTime;
        double guestPreAuthorization, guestFee;
        /** Seed: how long ago the station was last used, before the server's own sessions. */
        long usedMinutesAgo;
        boolean reservation;
        List<Port> ports = new ArrayList<>();
        transient Site site;
        transient long lastUsed;

        boolean free() {
            return "Freeven".equalsIgnoreCase(mode);
        }
    }

    static final class Port {
        long id;
        String connector, status = "Available";
        double capacity;
        transient Stn stn;
        transient String reservedBy = "";
        transient long reservationId, reservedUntil;
        transient Session session;
        transient List<String> waitList = new ArrayList<>();
    }

    static final class Account {
        String uuid, digitalId, email = "", countryCode = "", mobile = "", password = "", socialId = "", socialType = "";
        String firstName = "", lastName = "", currencyCode = "USD", currencySymbol = "&#36;";
        boolean emailVerified, mobileVerified, twoFactor, emailPromotional = true;
        double balance, rewardAmount, rewardKwh, rewardTime, rewardSessions;
        JsonObject address = new JsonObject(), settings;
        final List<JsonObject> evs = new ArrayList<>(), cards = new ArrayList<>(), shipping = new ArrayList<>();
        final List<JsonObject> rfidCards = new ArrayList<>(), rfidOrders = new ArrayList<>(), history = new ArrayList<>();
        final List<JsonObject> promos = new ArrayList<>(), categories = new ArrayList<>();
        final Map<Long, Long> favourites = new LinkedHashMap<>();
        final Map<Long, String> groups = new LinkedHashMap<>();
        final Map<Long, String> groupDates = new HashMap<>();
    }

    /** A charging session; energy, duration and cost follow from the clock and the port. */
    static final class Session {
        long id, start, stop;
        String sessionId, uuid, deviceToken = "", paymentType, rewardType = "";
        double socStart, batteryKwh, rewardUsed;
        Port port;
    }

    final JsonObject seed;
    final Map<Long, Site> sites = new LinkedHashMap<>();
    final Map<Long, Stn> stations = new LinkedHashMap<>();
    final Map<Long, Port> ports = new HashMap<>();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>(), otps = new HashMap<>();
    final Map<String, JsonObject> guests = new HashMap<>();
    final List<Session> sessions = new ArrayList<>();
    final List<JsonObject> reviews = new ArrayList<>(), promoCodes = new ArrayList<>(), groups = new ArrayList<>();
    final List<JsonObject> inbox = new ArrayList<>();
    /** Push messages (FCM data) sent to the app, until they are taken for delivery. */
    final List<Map<String, String>> pushes = new ArrayList<>();
    final Map<Long, byte[]> files = new HashMap<>();
    final Map<String, JsonObject> screens = new HashMap<>();
    final Set<String> siteWatch = new HashSet<>();
    long clockOffset;
    private long nextId = 5000;
    private final SecureRandom random = new SecureRandom();

    private State(JsonObject seed) {
        this.seed = seed;
        List<Site> list = StubServer.GSON.fromJson(seed.get("sites"), new TypeToken<List<Site>>() { }.getType());
        for (Site site : list) {
            sites.put(site.id, site);
            for (Stn stn : site.stations) {
                stn.site = site;
                stn.lastUsed = stn.usedMinutesAgo > 0 ? now() - stn.usedMinutesAgo * 60_000 : 0;
                stations.put(stn.id, stn);
                for (Port port : stn.ports) {
                    port.stn = stn;
                    port.capacity = port.capacity > 0 ? port.capacity : stn.capacity;
                    ports.put(port.id, port);
                }
            }
        }
        seed.getAsJsonArray("promoCodes").forEach(p -> promoCodes.add(p.getAsJsonObject()));
        seed.getAsJsonArray("driverGroups").forEach(g -> groups.add(g.getAsJsonObject()));
        for (var u : seed.getAsJsonArray("users")) {
            JsonObject o = u.getAsJsonObject();
            Account a = newAccount();
            a.email = o.get("email").getAsString();
            a.countryCode = o.get("countryCode").getAsString();
            a.mobile = o.get("mobile").getAsString();
            a.password = o.get("password").getAsString();
            a.firstName = o.get("firstName").getAsString();
            a.lastName = o.get("lastName").getAsString();
            a.balance = o.get("balance").getAsDouble();
            a.rewardAmount = o.has("rewardAmount") ? o.get("rewardAmount").getAsDouble() : 0;
            a.rewardSessions = o.has("rewardSessions") ? o.get("rewardSessions").getAsDouble() : 0;
            a.emailVerified = o.get("emailVerified").getAsBoolean();
            a.mobileVerified = o.get("mobileVerified").getAsBoolean();
            a.twoFactor = o.has("twoFactor") && o.get("twoFactor").getAsBoolean();
            a.address = o.getAsJsonObject("address").deepCopy();
            a.address.addProperty("addressId", id());
            for (JsonObject g : groups) {
                if (g.getAsJsonArray("members").toString().contains("\"" + a.email + "\"")) {
                    a.groups.put(g.get("id").getAsLong(), "Approved");
                    a.groupDates.put(g.get("id").getAsLong(), date(now()));
                }
            }
            seedLists(a, o);
        }
    }

    /**
     * What a seeded user may already have: favourite categories with their stations' ids, RFID
     * cards, saved payment cards, wallet transactions, shipping addresses and ports reserved by
     * them (all optional).
     */
    private void seedLists(Account a, JsonObject o) {
        for (var c : optional(o, "categories")) {
            JsonObject category = new JsonObject();
            long id = id();
            category.addProperty("id", id);
            category.add("name", c.getAsJsonObject().get("name"));
            a.categories.add(category);
            optional(c.getAsJsonObject(), "stations").forEach(s -> a.favourites.put(s.getAsLong(), id));
        }
        optional(o, "rfidCards").forEach(c -> a.rfidCards.add(c.getAsJsonObject().deepCopy()));
        optional(o, "history").forEach(h -> a.history.add(h.getAsJsonObject().deepCopy()));
        for (var c : optional(o, "cards")) {
            JsonObject card = c.getAsJsonObject().deepCopy();
            long id = id();
            card.addProperty("id", id);
            card.addProperty("cardId", "card_" + id);
            card.addProperty("defaultCard", a.cards.isEmpty());
            a.cards.add(card);
        }
        for (var s : optional(o, "shipping")) {
            JsonObject address = s.getAsJsonObject().deepCopy();
            address.addProperty("addressId", id());
            a.shipping.add(address);
        }
        for (var p : optional(o, "reservations")) {
            Port port = ports.get(p.getAsLong());
            port.status = "Reserved";
            port.reservationId = id();
            port.reservedBy = a.uuid;
            port.reservedUntil = now() + (long) (config().get("reservationTime").getAsDouble() * 60_000);
        }
    }

    private static JsonArray optional(JsonObject o, String name) {
        return o.has(name) ? o.getAsJsonArray(name) : new JsonArray();
    }

    static State load(Consumer<JsonObject> edit) throws IOException {
        try (InputStream in = State.class.getResourceAsStream("/server-data.json")) {
            if (in == null) {
                throw new IOException("server-data.json is not on the class path");
            }
            JsonObject data = StubServer.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
            edit.accept(data);
            return new State(data);
        }
    }

    long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    long id() {
        return ++nextId;
    }

    String token() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    String otp() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    Account newAccount() {
        Account a = new Account();
        a.uuid = java.util.UUID.randomUUID().toString();
        a.digitalId = "SC" + (100000 + id());
        a.address.addProperty("addressId", id());
        accounts.put(a.uuid, a);
        return a;
    }

    /** The account with this email, mobile number or social id; null when there is none. */
    Account find(String email, String mobile, String socialId) {
        for (Account a : accounts.values()) {
            if ((email != null && !email.isEmpty() && a.email.equalsIgnoreCase(email))
                    || (mobile != null && !mobile.isEmpty() && a.mobile.equals(mobile))
                    || (socialId != null && !socialId.isEmpty() && a.socialId.equals(socialId))) {
                return a;
            }
        }
        return null;
    }

    JsonObject config() {
        return seed.getAsJsonObject("config");
    }

    JsonArray array(String name) {
        return seed.getAsJsonArray(name);
    }

    JsonObject group(long id) {
        for (JsonObject g : groups) {
            if (g.get("id").getAsLong() == id) {
                return g;
            }
        }
        return null;
    }

    /** Server time text, UTC, in the app's DATE_FORMAT_UTC. */
    static String date(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(millis);
    }

    /** Ends reservations whose time has run out. */
    void expireReservations() {
        for (Port p : ports.values()) {
            if (p.reservationId > 0 && p.reservedUntil < now()) {
                p.reservationId = 0;
                p.reservedBy = "";
                if (p.status.equals("Reserved")) {
                    p.status = "Available";
                }
            }
        }
    }

    /** Great-circle distance in miles. */
    static double miles(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
