/*
 * Stand-in for the app's REST API: OCPP requests (remote start/stop, reserve, cancel) that change
 * port states and make charging sessions whose energy, time and cost follow the clock, session
 * lists, meter values, charging summaries (with their time-of-day price slices) and activity,
 * reservations; the push messages a start and a stop send.
 * Written for stubs/server from the app's callers, not rebuilt from any real server code.
 */
package stubs.server;

import com.callanor.api.InfoResponse;
import com.callanor.api.OCPPResponse;
import com.callanor.api.SessionResponse;
import com.callanor.api.SiteResponse;
import com.callanor.api.UserResponse;
import com.callanor.model.OCPP;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class Charging extends Api {

    Charging(StubServer server) {
        super(server);
        on("POST", "info/ocpp/request", this::ocpp);
        on("GET", "activeTransactions", r -> active(r, uuid(r), ""));
        on("GET", "info/activeTransactions", r -> active(r, "", r.q("deviceToken")));
        on("GET", "chargingSessionList", r -> sessions(uuid(r), ""));
        on("GET", "info/chargingSessionList", r -> sessions("", r.q("deviceToken")));
        on("GET", "chargingSessionBasedOnSessionId", this::session);
        on("GET", "info/chargingSessionBasedOnSessionId", this::session);
        on("GET", "info/ocpp/meterValues", this::meterValues);
        on("GET", "chargingSummary", this::summary);
        on("GET", "chargingActivityList", this::activity);
        on("GET", "sendMail", this::sendMail);
        on("GET", "reservation", this::reservations);
    }

    // ---- what a session has delivered so far ----

    static double hours(State st, State.Session x) {
        return Math.max(0, (x.stop > 0 ? x.stop : st.now()) - x.start) / 3_600_000.0;
    }

    static double power(State.Session x) {
        return x.port.capacity * ("DC".equals(x.port.stn.chargerType) ? 0.9 : 0.95);
    }

    static double kwh(State st, State.Session x) {
        return Math.min(power(x) * hours(st, x), (100 - x.socStart) / 100 * x.batteryKwh);
    }

    static double soc(State st, State.Session x) {
        return Math.min(100, x.socStart + kwh(st, x) / x.batteryKwh * 100);
    }

    /** Energy or time at the price in force (see slices); free stations and rewards take their part off. */
    static double cost(State st, State.Session x) {
        if (x.port.stn.free()) {
            return 0;
        }
        return Math.max(0, slices(st, x).stream().mapToDouble(c -> c.cost(st, x)).sum() - x.rewardUsed);
    }

    /** A stretch [from, to) of a session at one price. */
    record Slice(long from, long to, double price, String unit, String profile) {
        double hours() {
            return (to - from) / 3_600_000.0;
        }

        /** Its share of the session's energy, by time. */
        double kwh(State st, State.Session x) {
            double h = Charging.hours(st, x);
            return h > 0 ? Charging.kwh(st, x) * hours() / h : 0;
        }

        double cost(State st, State.Session x) {
            return "kWh".equalsIgnoreCase(unit) ? kwh(st, x) * price : "hr".equalsIgnoreCase(unit) ? hours() * price : hours() * 60 * price;
        }
    }

    /**
     * The session cut, minute by minute, where the price changes: a site with time-of-day pricing
     * charges its price for the station's charger type between each price's start and end time
     * (server time, HH:mm), else its standard price; other sites charge the station's price.
     */
    static List<Slice> slices(State st, State.Session x) {
        State.Stn s = x.port.stn;
        JsonObject pricing = s.site.pricing;
        long end = x.stop > 0 ? x.stop : st.now();
        List<Slice> out = new ArrayList<>();
        for (long t = x.start; t < end; t = Math.min(end, (t / 60_000 + 1) * 60_000)) {
            long to = Math.min(end, (t / 60_000 + 1) * 60_000);
            double price = s.price;
            String unit = s.priceUnit, profile = "";
            if (pricing != null) {
                String hhmm = State.date(t).substring(11, 16);
                price = pricing.get("standardPrice").getAsDouble();
                unit = str(pricing, "standardPriceUnit");
                profile = str(pricing, "profileName");
                for (var e : pricing.getAsJsonArray("prices")) {
                    JsonObject p = e.getAsJsonObject();
                    if ((str(p, "chargerType").isEmpty() || str(p, "chargerType").equals(s.chargerType))
                            && hhmm.compareTo(str(p, "startTime")) >= 0 && hhmm.compareTo(str(p, "endTime")) < 0) {
                        price = p.get("price").getAsDouble();
                        unit = str(p, "priceUnit");
                    }
                }
            }
            Slice last = out.isEmpty() ? null : out.get(out.size() - 1);
            if (last != null && last.price() == price && last.unit().equals(unit)) {
                out.set(out.size() - 1, new Slice(last.from(), to, price, unit, profile));
            } else {
                out.add(new Slice(t, to, price, unit, profile));
            }
        }
        return out;
    }

    static double tax(State.Session x, double amount) {
        State.Site site = x.port.stn.site;
        return amount * (site.salesTax + site.sgst + site.cgst) / 100;
    }

    static double total(State st, State.Session x) {
        double amount = cost(st, x) + (x.port.stn.free() ? 0 : x.port.stn.transactionFee);
        return round(amount + tax(x, amount));
    }

    /** A session as model.ChargingSession. */
    JsonObject session(State.Session x) {
        State.Stn s = x.port.stn;
        boolean running = x.stop == 0;
        double kwh = kwh(st, x), soc = soc(st, x);
        return obj("id", x.id, "sessionId", x.sessionId, "chargerType", s.chargerType, "soc", round(soc), "socStart", x.socStart,
                "kWh", round(kwh), "duration", round(hours(st, x) * 60), "spent", round(cost(st, x)), "miles", round(kwh * 3.5),
                "powerActiveImportValue", running && soc < 100 ? round(power(x)) : 0.0, "portId", x.port.id, "uuid", x.uuid,
                "connectedTimePrice", s.idlePrice, "connectedTimeUnits", s.idleUnit, "actualGraceTime", s.graceTime,
                "idleTime", 0.0, "idleFee", 0.0,
                "status", running ? "Charging" : "Completed", "sessionStatus", running ? "Charging" : "Completed",
                "statusNotification", obj("status", running ? "Charging" : "Available"),
                "station", obj("id", s.id, "referNo", s.referNo, "name", s.name, "address", s.site.address, "stationType", "Public",
                        "capacity", s.capacity, "currencyType", s.site.currencyCode, "currencySymbol", s.site.currencySymbol,
                        "portName", "Port-" + (s.ports.indexOf(x.port) + 1), "connectorType", x.port.connector),
                "tariff", obj("connectedTimeBillingPrice", s.idlePrice, "connectedTimeBillingGraceTime", s.graceTime,
                        "connectedTimeBillingUnit", s.idleUnit, "idleFee", 0.0, "idleTime", 0.0));
    }

    State.Session find(String sessionId) {
        return st.sessions.stream().filter(x -> x.sessionId.equals(sessionId)).findFirst().orElse(null);
    }

    // ---- OCPP ----

    StubServer.Reply answer(boolean accepted, String message) {
        return send(OCPPResponse.class, obj("status", accepted ? "Accepted" : "Rejected", "message", message));
    }

    StubServer.Reply ocpp(StubServer.Req r) {
        OCPP o = r.body(OCPP.class);
        st.expireReservations();
        State.Port p = st.ports.get(o.connectorId);
        if (p == null || p.stn.id != o.stationId) {
            return answer(false, "Invalid Station Id");
        }
        boolean guest = "Guest".equalsIgnoreCase(o.userType);
        String uuid = o.uuid == null ? "" : o.uuid;
        State.Account a = guest ? null : st.accounts.get(uuid);
        JsonObject g = guest ? st.guests.get(uuid) : null;
        if (a == null && g == null) {
            return answer(false, guest ? "Preauthorization Failed" : "User Not Exist");
        }
        State.Stn s = p.stn;
        switch (String.valueOf(o.requestType)) {
            case "RemoteStart":
                return start(o, p, a, g);
            case "RemoteStop":
                if (p.session == null || !mine(p.session, uuid, "")) {
                    return answer(false, "Rejected");
                }
                finish(p.session);
                return answer(true, "Accepted");
            case "ReserveNow":
                if (a == null || !s.reservation) {
                    return answer(false, "Rejected");
                }
                if (s.site.powerOutage || s.site.scheduledMaintenance) {
                    return answer(false, "Station Unavailable");
                }
                if (!p.status.equals("Available")) {
                    return answer(false, p.status.equals("Reserved") ? "Reserved" : p.status.equals("Charging") ? "Occupied" : "Unavailable");
                }
                if (a.balance < s.reservationFee) {
                    return answer(false, "Low balance");
                }
                debit(a, s.reservationFee, "Reservation fee " + s.referNo);
                p.status = "Reserved";
                p.reservationId = st.id();
                p.reservedBy = a.uuid;
                p.reservedUntil = st.now() + (long) (st.config().get("reservationTime").getAsDouble() * 60_000);
                return answer(true, "Accepted");
            case "CancelReservation":
                if (a == null || p.reservationId == 0 || p.reservationId != o.reservationId || !a.uuid.equals(p.reservedBy)) {
                    return answer(false, "Rejected");
                }
                debit(a, s.cancelReservationFee, "Cancellation fee " + s.referNo);
                p.status = "Available";
                p.reservationId = 0;
                p.reservedBy = "";
                return answer(true, "Accepted");
            default:
                return answer(false, "Rejected");
        }
    }

    StubServer.Reply start(OCPP o, State.Port p, State.Account a, JsonObject guest) {
        State.Stn s = p.stn;
        String uuid = a != null ? a.uuid : o.uuid;
        if (s.site.powerOutage || s.site.scheduledMaintenance) {
            return answer(false, "Station Unavailable");
        }
        if (!open(s.site)) {
            return answer(false, "SITE_CLOSED");
        }
        if (p.status.equals("Charging")) {
            return answer(false, "InUse");
        }
        if (p.status.equals("Reserved") && !uuid.equals(p.reservedBy)) {
            return answer(false, "Reserved");
        }
        if (!p.status.equals("Available") && !p.status.equals("Reserved")) {
            return answer(false, "Unavailable");
        }
        boolean group = "drivergroup".equalsIgnoreCase(s.mode) || !"public".equals(s.site.access);
        if (group && !access(s, uuid)) {
            return answer(false, "Station not in public group");
        }
        State.Session x = new State.Session();
        x.rewardType = o.rewardType == null ? "" : o.rewardType;
        if (guest != null) {
            if (guest.get("stationId").getAsLong() != s.id) {
                return answer(false, "Preauthorization Failed");
            }
            x.paymentType = "Guest";
            x.deviceToken = str(guest, "deviceToken");
        } else if (!s.free()) {
            x.paymentType = o.paymentType == null ? "Wallet" : o.paymentType;
            String refused = payable(o, a, s, x);
            if (refused != null) {
                return answer(false, refused);
            }
        } else {
            x.paymentType = "Free";
        }
        x.id = st.id();
        x.sessionId = "CS" + x.id;
        x.uuid = uuid;
        x.start = st.now();
        x.port = p;
        x.socStart = "DC".equals(s.chargerType) ? 20 : 0;
        x.batteryKwh = a != null && !a.evs.isEmpty() && a.evs.get(0).has("capacitykWh") ? a.evs.get(0).get("capacitykWh").getAsDouble() : 75;
        st.sessions.add(x);
        p.status = "Charging";
        p.session = x;
        p.reservationId = 0;
        p.reservedBy = "";
        p.waitList.remove(uuid);
        s.lastUsed = x.start;
        push("action", "Port Status", "extra", obj("stationId", s.id, "portId", p.id).toString());
        return answer(true, "Accepted");
    }

    /** A push message (FCM data: name, value pairs) to the app. */
    void push(Object... pairs) {
        Map<String, String> data = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            data.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        st.pushes.add(data);
    }

    /** Why the chosen payment can't start a session, or null. Card charges are never made here. */
    String payable(OCPP o, State.Account a, State.Stn s, State.Session x) {
        switch (x.paymentType) {
            case "Card":
                JsonObject card = a.cards.stream().filter(c -> c.get("id").getAsLong() == o.cardId).findFirst().orElse(null);
                if (card != null && expired(card)) {
                    return "Card Expired";
                }
                return "Payment Failed";
            case "Reward":
                return Wallet.left(a, x.rewardType) > 0 ? null : "InSufficient funds";
            default:
                boolean exempt = access(s, a.uuid) && driverGroup(s).has("zeroBalance") && driverGroup(s).get("zeroBalance").getAsBoolean();
                // The wallet must still hold the low-balance floor once the owner's running wallet sessions are paid.
                double owed = st.sessions.stream().filter(r -> r.stop == 0 && a.uuid.equals(r.uuid) && "Wallet".equals(r.paymentType))
                        .mapToDouble(r -> total(st, r)).sum();
                return exempt || a.balance - owed >= st.config().get("lowBalance").getAsDouble() ? null : "Low balance";
        }
    }

    boolean expired(JsonObject card) {
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        now.setTimeInMillis(st.now());
        String y = str(card, "expiryYear").replaceAll("\\D", ""), m = str(card, "expiryMonth").replaceAll("\\D", "");
        if (y.isEmpty() || m.isEmpty()) {
            return false;
        }
        int year = Integer.parseInt(y), month = Integer.parseInt(m);
        year = year < 100 ? 2000 + year : year;
        return year * 12 + month < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
    }

    boolean open(State.Site site) {
        if (site.open24x7 || site.timings.isEmpty()) {
            return true;
        }
        String now = State.date(st.now()).substring(11, 16);
        return site.timings.stream().anyMatch(t -> now.compareTo(t.get(0)) >= 0 && now.compareTo(t.get(1)) < 0);
    }

    /** Ends a session: the port frees up, rewards are used, the wallet pays the total. */
    void finish(State.Session x) {
        State.Account a = st.accounts.get(x.uuid);
        if (a != null && "Reward".equals(x.paymentType)) {
            double before = cost(st, x);
            switch (x.rewardType) {
                case "Amount" -> x.rewardUsed = Math.min(a.rewardAmount, before);
                case "kWh" -> x.rewardUsed = Math.min(a.rewardKwh, kwh(st, x)) * before / Math.max(kwh(st, x), 1e-9);
                case "Time" -> x.rewardUsed = Math.min(a.rewardTime, hours(st, x) * 60) * before / Math.max(hours(st, x) * 60, 1e-9);
                default -> x.rewardUsed = before;
            }
            switch (x.rewardType) {
                case "Amount" -> a.rewardAmount -= x.rewardUsed;
                case "kWh" -> a.rewardKwh = Math.max(0, a.rewardKwh - kwh(st, x));
                case "Time" -> a.rewardTime = Math.max(0, a.rewardTime - hours(st, x) * 60);
                default -> a.rewardSessions = Math.max(0, a.rewardSessions - 1);
            }
        }
        x.stop = st.now();
        x.port.session = null;
        x.port.status = "Available";
        x.port.waitList.forEach(who -> st.inbox.add(obj("kind", "notify", "to", who, "portId", x.port.id)));
        x.port.waitList.clear();
        if (a != null && !"Free".equals(x.paymentType)) {
            debit(a, total(st, x), "Charging session " + x.sessionId);
        }
        State.Stn s = x.port.stn;
        push("action", "Port Status", "extra", obj("stationId", s.id, "portId", x.port.id).toString());
        push("action", "Charging Summary", "category", "Remote", "terminationReason", "Remote", "sessionId", x.sessionId,
                "stationName", s.name, "referNo", s.referNo, "connectorId", s.ports.indexOf(x.port) + 1,
                "duration", round(hours(st, x) * 60), "energyDelivered", round(kwh(st, x)), "finalCost", "Free".equals(x.paymentType) ? 0.0 : total(st, x),
                "currencyCode", s.site.currencyCode, "currencySymbol", s.site.currencySymbol);
    }

    void debit(State.Account a, double amount, String note) {
        if (amount <= 0) {
            return;
        }
        a.balance = round(a.balance - amount);
        a.history.add(obj("type", "Debit", "amount", round(amount), "description", note, "date", State.date(st.now()),
                "currencySymbol", a.currencySymbol));
    }

    // ---- reads ----

    StubServer.Reply active(StubServer.Req r, String uuid, String dt) {
        State.Stn s = st.stations.get(r.qLong("stationId"));
        if (s == null) {
            return fail(SiteResponse.OCPPActiveTransaction.class, 404, "Invalid Station Id");
        }
        st.expireReservations();
        JsonObject o = stationCommon(s, uuid, dt);
        JsonArray ports = new JsonArray();
        s.ports.forEach(p -> ports.add(port(p, uuid, dt)));
        merge(o, obj("publicAccess", "public".equals(s.site.access), "privateAccess", "private".equals(s.site.access),
                "fleetAccess", "fleet".equals(s.site.access), "salesTaxPerc", s.site.salesTax, "ports", ports));
        return ok(SiteResponse.OCPPActiveTransaction.class, o);
    }

    StubServer.Reply sessions(String uuid, String dt) {
        JsonArray a = new JsonArray();
        st.sessions.stream().filter(x -> x.stop == 0 && mine(x, uuid, dt)).forEach(x -> a.add(session(x)));
        return ok(SessionResponse.SessionList.class, a);
    }

    StubServer.Reply session(StubServer.Req r) {
        State.Session x = find(r.q("sessionId"));
        return x == null ? fail(SessionResponse.Session.class, 404, "Record Not Found") : ok(SessionResponse.Session.class, session(x));
    }

    StubServer.Reply meterValues(StubServer.Req r) {
        State.Session x = find(r.q("sessionId"));
        if (x == null) {
            return fail(InfoResponse.PowerActiveImportList.class, 404, "Record Not Found");
        }
        long end = x.stop > 0 ? x.stop : st.now();
        int n = (int) Math.min(60, (end - x.start) / 60_000);
        JsonArray a = new JsonArray();
        State.Session at = new State.Session();
        at.port = x.port;
        at.socStart = x.socStart;
        at.batteryKwh = x.batteryKwh;
        at.start = x.start;
        for (int i = 0; i <= n; i++) {
            at.stop = n == 0 ? end : x.start + (end - x.start) * i / n;
            double soc = soc(st, at);
            a.add(obj("PowerActiveImportValue", (float) (soc < 100 ? power(x) : 0), "SoCValue", (float) soc,
                    "createdTimestamp", State.date(at.stop), "PowerActiveImportUnit", "kW"));
        }
        return ok(InfoResponse.PowerActiveImportList.class, a);
    }

    /** A session as model.ChargingActivity.Item (summary and activity list). */
    JsonObject item(State.Session x) {
        State.Stn s = x.port.stn;
        double cost = cost(st, x), fee = s.free() ? 0 : s.transactionFee, tax = tax(x, cost + fee);
        State.Site site = s.site;
        return obj("id", String.valueOf(x.id), "sessionId", x.sessionId, "transactionStatus", x.stop == 0 ? "Charging" : "Completed",
                "referNo", s.referNo, "stationName", s.name, "address", site.address, "ownedBy", network(site.network),
                "displayName", "Port-" + (s.ports.indexOf(x.port) + 1), "evseType", level(s), "connectorType", x.port.connector,
                "connectorName", connectorName(x.port.connector), "capacity", x.port.capacity, "chargerType", s.chargerType,
                "stationMode", s.mode, "kWhUsed", round(kwh(st, x)), "startDate", State.date(x.start),
                "endDate", x.stop > 0 ? State.date(x.stop) : "", "socStartVal", x.socStart, "socEndVal", round(soc(st, x)),
                "duration", round(hours(st, x) * 60), "chargeDuration", round(hours(st, x) * 60), "idleTime", 0.0,
                "vendingPricePerUnit", s.price, "vendingPriceUnit", s.priceUnit, "combinationBilling", false, "transactionFee", fee,
                "cost", round(cost), "idleFee", 0.0, "postPrice", false, "userProcessingFee", 0.0,
                "saleTaxPerc", site.salesTax, "saleTaxVal", round(site.salesTax * (cost + fee) / 100),
                "cgstPercentage", site.cgst, "cgst", round(site.cgst * (cost + fee) / 100),
                "sgstPercentage", site.sgst, "sgst", round(site.sgst * (cost + fee) / 100),
                "totalAmount", round(cost + fee + tax), "rewardType", x.rewardType, "rewardValue", round(x.rewardUsed),
                "currencyCode", site.currencyCode, "currencySymbol", site.currencySymbol, "reasonForTer", x.stop > 0 ? "Remote" : "",
                "sessionPricing", site.pricing == null ? null : arr(slices(st, x).stream().map(c -> obj("id", c.from(), "dynamicProfileName", c.profile(),
                        "startTimeStamp", State.date(c.from()), "endTimeStamp", State.date(c.to()), "portPrice", c.price(), "portPriceUnit", c.unit(),
                        "sessionDurationInMin", round(c.hours() * 60), "totalKwUsed", round(c.kwh(st, x)), "totalEnergyCost", round(c.cost(st, x)))).toList()));
    }

    StubServer.Reply summary(StubServer.Req r) {
        State.Session x = find(r.q("sessionId"));
        return x == null || !mine(x, r.user.uuid, "") ? fail(SessionResponse.ChargingActivityInfo.class, 404, "Record Not Found")
                : ok(SessionResponse.ChargingActivityInfo.class, item(x));
    }

    /** The caller's sessions that started between startDate and endDate (yyyy-MM-dd, inclusive), newest first, paged. */
    StubServer.Reply activity(StubServer.Req r) {
        String from = day(r.q("startDate")), to = day(r.q("endDate"));
        List<State.Session> mine = newestFirst(st.sessions.stream().filter(x -> x.uuid.equals(r.user.uuid))
                .filter(x -> from.isEmpty() || day(State.date(x.start)).compareTo(from) >= 0)
                .filter(x -> to.isEmpty() || day(State.date(x.start)).compareTo(to) <= 0).toList());
        int start = (int) r.qLong("start"), limit = (int) r.qLong("limit");
        JsonArray items = new JsonArray();
        mine.stream().skip(start).limit(limit > 0 ? limit : mine.size()).forEach(x -> items.add(item(x)));
        JsonArray graph = new JsonArray();
        graph.add(obj("caption", from.isEmpty() ? "All" : from.substring(0, Math.min(7, from.length())),
                "spent", (float) mine.stream().mapToDouble(x -> total(st, x)).sum(),
                "kWhUsed", (float) mine.stream().mapToDouble(x -> kwh(st, x)).sum()));
        return ok(UserResponse.ChargingActivityData.class, obj("list", obj("items", items, "total", mine.size(), "start", start, "limit", limit),
                "graph", graph));
    }

    static String day(String date) {
        return date.substring(0, Math.min(10, date.length()));
    }

    StubServer.Reply sendMail(StubServer.Req r) {
        State.Session x = find(r.q("sessionId"));
        if (x == null || x.stop == 0 || !x.uuid.equals(r.user.uuid)) {
            return fail(InfoResponse.Status.class, 404, "Record Not Found");
        }
        st.inbox.add(obj("kind", "receipt", "to", r.user.email, "sessionId", x.sessionId, "date", State.date(st.now())));
        return done(InfoResponse.Status.class);
    }

    StubServer.Reply reservations(StubServer.Req r) {
        st.expireReservations();
        JsonArray a = new JsonArray();
        for (State.Port p : st.ports.values()) {
            if (p.reservationId > 0 && p.reservedBy.equals(r.user.uuid)) {
                State.Stn s = p.stn;
                a.add(obj("reservationId", p.reservationId, "portId", p.id, "portName", "Port-" + (s.ports.indexOf(p) + 1),
                        "connectorType", p.connector, "connectorName", connectorName(p.connector), "idTag", r.user.digitalId,
                        "endTime", State.date(p.reservedUntil), "cancelReservationFee", s.cancelReservationFee,
                        "currencyType", s.site.currencyCode, "currencySymbol", s.site.currencySymbol,
                        "station", station(s, r.user.uuid, "", 0, 0)));
            }
        }
        return ok(UserResponse.ReservationList.class, a);
    }
}
