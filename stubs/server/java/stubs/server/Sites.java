/*
 * Stand-in for the app's REST API: org config and networks, the map and its filters, sites and
 * stations, search, reviews and images, notify-me and the app's reports, and the Google web APIs
 * the app calls (served from the seed's places and sites).
 * Written for stubs/server from the app's callers, not rebuilt from any real server code.
 */
package stubs.server;

import com.callanor.api.GoogleApiResponse;
import com.callanor.api.InfoResponse;
import com.callanor.api.SiteResponse;
import com.callanor.model.Filter;
import com.callanor.model.NotifyMe;
import com.callanor.model.RatingsAndReview;
import com.callanor.model.TripPlanner;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class Sites extends Api {

    Sites(StubServer server) {
        super(server);
        on("GET", "info/config", r -> ok(InfoResponse.Configuration.class, st.config()));
        on("GET", "info/network", r -> ok(InfoResponse.NetworkList.class, networks()));
        on("GET", "info/network/logo", r -> png("/logos/" + r.qLong("id") + ".png"));
        on("GET", "info/facility/image", r -> png("/facility.png"));
        on("GET", "info/map", r -> ok(SiteResponse.Cluster.class, sites(null, "", "", 0, 0)));
        on("POST", "info/filter", r -> cluster(r, false));
        on("POST", "info/filterBySiteIds", r -> cluster(r, true));
        on("POST", "info/nearMeStations", this::nearMe);
        on("GET", "info/sites", r -> ok(SiteResponse.Sites.class,
                near(r.qDouble("lat"), r.qDouble("lng"), r.qDouble("radius"), null, uuid(r), "")));
        on("POST", "info/tripPlanner", this::tripPlanner);
        on("GET", "info/search", this::search);
        on("GET", "info/stationIdFromReferNo", this::referNo);
        on("GET", "info/stations", r -> ok(SiteResponse.StationName.class, arr(st.stations.values().stream()
                .map(s -> obj("referNo", s.referNo, "stationName", s.name)).toList())));
        on("GET", "info/siteInfo", this::siteInfo);
        on("GET", "info/stationsBySiteId", this::stationsBySite);
        on("GET", "stationDetails", r -> stationDetails(r, uuid(r), ""));
        on("GET", "info/stationDetails", r -> stationDetails(r, "", r.q("deviceToken")));
        on("GET", "info/stationLastUsed", r -> stationInfo(r, true));
        on("GET", "info/stationFirmwareInfo", r -> stationInfo(r, false));
        on("GET", "portListBasedOnSite", this::portList);
        on("POST", "notifyMe", this::notifyMe);
        on("POST", "info/site/notifyMe", this::notifyMe);
        on("POST", "info/currentScreen", r -> screen(r, true));
        on("DELETE", "info/currentScreen", r -> screen(r, false));
        on("POST", "info/reportChargerIssue", r -> keep(r, "chargerIssue"));
        on("POST", "info/sessionFeedback", r -> keep(r, "sessionFeedback"));
        on("POST", "info/serverFailed", r -> keep(r, "serverFailed"));
        on("GET", "reviewGraph", this::reviewGraph);
        on("GET", "review", this::reviewList);
        on("POST", "review", r -> review(r, true));
        on("PUT", "review", r -> review(r, false));
        on("DELETE", "review", this::deleteReview);
        on("POST", "uploadImage", r -> upload(r, 0, 0));
        on("POST", "station/uploadImage", r -> upload(r, r.qLong("siteId"), r.qLong("stationId")));
        on("GET", "files", this::file);
        on("GET", StubServer.GOOGLE + "place/autocomplete/json", this::autocomplete);
        on("GET", StubServer.GOOGLE + "place/details/json", this::placeDetails);
        on("GET", StubServer.GOOGLE + "directions/json", this::directions);
    }

    /** The networks, each logo (a path on this server in the seed) as a full address. */
    JsonArray networks() {
        JsonArray out = st.array("networks").deepCopy();
        out.forEach(n -> n.getAsJsonObject().addProperty("logo", server.apiUrl() + str(n.getAsJsonObject(), "logo")));
        return out;
    }

    StubServer.Reply png(String resource) throws IOException {
        try (InputStream in = Sites.class.getResourceAsStream(resource)) {
            return in == null ? StubServer.Reply.json(404, "{}") : new StubServer.Reply(200, "image/png", in.readAllBytes());
        }
    }

    // ---- sites as model.SiteToStation ----

    JsonObject siteStation(State.Stn s, String uuid, String dt, double lat, double lng) {
        JsonObject o = stationCommon(s, uuid, dt);
        State.Account a = st.accounts.get(uuid);
        Long category = a == null ? null : a.favourites.get(s.id);
        JsonArray list = new JsonArray();
        s.ports.forEach(p -> list.add(merge(port(p, uuid, dt), obj("connectorName", connectorName(p.connector),
                "connectorType", p.connector, "status", p.status))));
        return merge(o, obj("stationId", s.id, "address", s.site.address, "currencyCode", s.site.currencyCode,
                "currencySymbol", s.site.currencySymbol, "distance", distance(s.site, lat, lng), "distanceUnit", "mi",
                "categoryId", category, "category", category == null ? null : categoryName(a, category), "ports", list));
    }

    String categoryName(State.Account a, long id) {
        return a.categories.stream().filter(c -> c.get("id").getAsLong() == id).map(c -> str(c, "name")).findFirst().orElse("");
    }

    JsonObject site(State.Site site, String uuid, String dt, double lat, double lng, Predicate<State.Stn> keep) {
        JsonArray stations = new JsonArray();
        site.stations.stream().filter(keep).forEach(s -> stations.add(siteStation(s, uuid, dt, lat, lng)));
        JsonArray timings = new JsonArray();
        for (int day = 1; day <= 7 && !site.timings.isEmpty(); day++) {
            JsonArray t = new JsonArray();
            site.timings.forEach(pair -> t.add(obj("openingTime", pair.get(0), "closingTime", pair.get(1))));
            timings.add(obj("dayPosition", day, "timings", t));
        }
        JsonArray busy = new JsonArray();
        for (int h = 0; h < 24; h++) {
            String hour = String.format(" %02d:", h);
            long n = site.usage.getOrDefault(h, 0L)
                    + st.sessions.stream().filter(x -> x.port.stn.site == site && State.date(x.start).contains(hour)).count();
            if (n > 0) {
                busy.add(obj("hour", h, "count", n));
            }
        }
        return obj("id", site.id, "name", site.name, "address", site.address, "landMark", site.landMark,
                "latitude", site.lat, "longitude", site.lng, "orgId", site.network, "operatorName", network(site.network),
                "currencyCode", site.currencyCode, "currencySymbol", site.currencySymbol,
                "distance", distance(site, lat, lng), "distanceUnit", "mi",
                "publicAccess", "public".equals(site.access), "privateAccess", "private".equals(site.access),
                "fleetAccess", "fleet".equals(site.access), "parkingType", site.parking, "parkingPrice", site.parkingPrice,
                "parkingPriceNotes", site.parkingNotes, "salesTaxPerc", site.salesTax, "sgst", site.sgst, "cgst", site.cgst,
                "gst", site.sgst + site.cgst, "userProcessingFee", st.config().get("userProcessingFee").getAsDouble(),
                "payAsYouGoProcessingFee", site.stations.get(0).guestFee,
                "payAsYouGoPreAuthorizationAmount", site.stations.get(0).guestPreAuthorization,
                "privacy", str(st.config(), "privacy"), "termsOfUse", str(st.config(), "termsOfUse"),
                "powerOutage", site.powerOutage, "scheduledMaintenance", site.scheduledMaintenance,
                "open24x7", site.open24x7, "siteTimings", timings, "facilities", facilities(site), "images", arr(site.images),
                "isTimeBasedPrice", site.pricing != null, "dynamicPricing", pricing(site),
                "busyTimes", busy, "stations", stations);
    }

    /** The site's time-of-day prices as the app's pricing profile: the same prices on every day of every month. */
    static JsonArray pricing(State.Site site) {
        JsonArray profiles = new JsonArray();
        if (site.pricing != null) {
            JsonArray months = new JsonArray();
            for (int m = 1; m <= 12; m++) {
                JsonArray days = new JsonArray();
                for (int d = 1; d <= 7; d++) {
                    days.add(obj("dayId", d, "day", java.time.DayOfWeek.of(d == 1 ? 7 : d - 1).getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.US),
                            "prices", site.pricing.get("prices").deepCopy()));
                }
                months.add(obj("monthId", m, "month", java.time.Month.of(m).getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.US), "day", days));
            }
            JsonObject profile = site.pricing.deepCopy();
            profile.remove("prices");
            profiles.add(merge(profile, obj("id", site.id, "month", months)));
        }
        return profiles;
    }

    /** Sites with the stations that pass the filter (all when it is null), nearest first when a place is given. */
    List<JsonObject> sites(Filter f, String uuid, String dt, double lat, double lng) {
        st.expireReservations();
        List<State.Site> list = new ArrayList<>(st.sites.values());
        if (lat != 0 || lng != 0) {
            list.sort(Comparator.comparingDouble(s -> State.miles(lat, lng, s.lat, s.lng)));
        }
        List<JsonObject> out = new ArrayList<>();
        for (State.Site site : list) {
            if (f == null || passes(f, site, uuid)) {
                Predicate<State.Stn> keep = s -> f == null || passes(f, s, uuid);
                if (site.stations.stream().anyMatch(keep)) {
                    out.add(site(site, uuid, dt, lat, lng, keep));
                }
            }
        }
        return out;
    }

    boolean passes(Filter f, State.Site site, String uuid) {
        String roamingUid = "";
        for (var n : st.array("networks")) {
            if (n.getAsJsonObject().get("id").getAsLong() == site.network) {
                roamingUid = str(n.getAsJsonObject(), "uid");
            }
        }
        boolean networks = f.network.isEmpty() && f.roamingNetwork.isEmpty()
                || (roamingUid.isEmpty() ? f.network.contains(site.network) : f.roamingNetwork.contains(roamingUid));
        return networks && (f.siteIds == null || f.siteIds.isEmpty() || f.siteIds.contains(site.id));
    }

    boolean passes(Filter f, State.Stn s, String uuid) {
        boolean dc = "DC".equals(s.chargerType);
        if (!f.chargerType.isEmpty() && !f.chargerType.contains(s.chargerType)) {
            return false;
        }
        if (dc && !f.capacity.isEmpty() && f.capacity.stream().noneMatch(c -> inLevel(c, s.capacity))) {
            return false;
        }
        if (!f.status.isEmpty() && s.ports.stream().noneMatch(p -> f.status.contains(p.status))) {
            return false;
        }
        if (!f.connectorType.isEmpty() && s.ports.stream().noneMatch(p -> f.connectorType.stream()
                .anyMatch(c -> c.equalsIgnoreCase(p.connector) || c.equalsIgnoreCase(connectorName(p.connector))))) {
            return false;
        }
        if (f.price != null && Boolean.TRUE.equals(f.price.free) && !s.free()) {
            return false;
        }
        State.Account a = st.accounts.get(uuid);
        return !f.favourite || (a != null && a.favourites.containsKey(s.id));
    }

    /** The app's DC levels: "BETWEEN 0 AND 74", "BETWEEN 75 AND 149", ">= 150". */
    static boolean inLevel(String level, double kw) {
        String[] n = level.replaceAll("[^0-9 ]", " ").trim().split("\\s+");
        return n.length == 2 ? kw >= Double.parseDouble(n[0]) && kw <= Double.parseDouble(n[1]) + 0.999
                : kw >= Double.parseDouble(n[0]);
    }

    StubServer.Reply cluster(StubServer.Req r, boolean bySiteIds) {
        Filter f = r.body(Filter.class);
        if (!bySiteIds) {
            f.siteIds = null;
        }
        return ok(SiteResponse.Cluster.class, sites(f, field(r, "uuid"), field(r, "deviceToken"), f.lat, f.lng));
    }

    /** Who a Filter names, read from the body itself (Filter's constructor fills them from the device). */
    static String field(StubServer.Req r, String name) {
        return str(r.json().getAsJsonObject(), name);
    }

    StubServer.Reply nearMe(StubServer.Req r) {
        Filter f = r.body(Filter.class);
        return ok(SiteResponse.SearchResult.class, near(f.lat, f.lng, f.radius, f, field(r, "uuid"), field(r, "deviceToken")));
    }

    List<JsonObject> near(double lat, double lng, double radius, Filter f, String uuid, String dt) {
        double within = radius > 0 ? radius : 50;
        List<JsonObject> out = new ArrayList<>(sites(f, uuid, dt, lat, lng));
        out.removeIf(s -> s.get("distance").getAsDouble() > within);
        long limit = f == null ? 0 : f.limit;
        return limit > 0 && out.size() > limit ? out.subList(0, (int) limit) : out;
    }

    /** Sites within 5 miles of the route (each leg walked in twentieths), the first point's distance on each. */
    StubServer.Reply tripPlanner(StubServer.Req r) {
        TripPlanner t = r.body(TripPlanner.class);
        List<LatLng> route = t.route == null ? List.of() : t.route;
        List<JsonObject> out = new ArrayList<>();
        for (State.Site site : st.sites.values()) {
            boolean near = false;
            for (int i = 0; i < route.size() && !near; i++) {
                LatLng a = route.get(i), b = route.get(Math.min(i + 1, route.size() - 1));
                for (int k = 0; k <= 20 && !near; k++) {
                    near = State.miles(a.latitude + (b.latitude - a.latitude) * k / 20,
                            a.longitude + (b.longitude - a.longitude) * k / 20, site.lat, site.lng) <= 5;
                }
            }
            if (near) {
                out.add(site(site, t.uuid == null ? "" : t.uuid, "", route.get(0).latitude, route.get(0).longitude, s -> true));
            }
        }
        return ok(SiteResponse.Sites.class, out);
    }

    StubServer.Reply search(StubServer.Req r) {
        String q = r.q("query").toLowerCase().trim();
        double lat = r.qDouble("lat"), lng = r.qDouble("lng");
        List<JsonObject> out = new ArrayList<>();
        List<State.Site> list = new ArrayList<>(st.sites.values());
        list.sort(Comparator.comparingDouble(s -> lat == 0 && lng == 0 ? 0 : State.miles(lat, lng, s.lat, s.lng)));
        for (State.Site site : list) {
            Predicate<State.Stn> hit = s -> !q.isEmpty()
                    && (s.name + " " + s.referNo + " " + site.name + " " + site.address).toLowerCase().contains(q);
            if (site.stations.stream().anyMatch(hit)) {
                out.add(site(site, uuid(r), "", lat, lng, hit));
            }
        }
        return ok(SiteResponse.SearchResult.class, out);
    }

    StubServer.Reply referNo(StubServer.Req r) {
        for (State.Stn s : st.stations.values()) {
            if (s.referNo.equalsIgnoreCase(r.q("referNo").trim()) || s.name.equalsIgnoreCase(r.q("referNo").trim())) {
                JsonArray a = new JsonArray();
                a.add(obj("id", s.id));
                return ok(SiteResponse.StationID.class, a);
            }
        }
        return fail(SiteResponse.StationID.class, 404, "Invalid Station Id");
    }

    StubServer.Reply siteInfo(StubServer.Req r) {
        State.Site site = st.sites.get(r.qLong("siteId"));
        if (site == null) {
            return fail(SiteResponse.Site.class, 404, "Record Not Found");
        }
        st.expireReservations();
        return ok(SiteResponse.Site.class, site(site, uuid(r), "", r.qDouble("lat"), r.qDouble("lng"), s -> true));
    }

    StubServer.Reply stationsBySite(StubServer.Req r) {
        State.Site site = st.sites.get(r.qLong("siteId"));
        if (site == null) {
            return fail(SiteResponse.SiteStationList.class, 404, "Record Not Found");
        }
        st.expireReservations();
        JsonArray a = new JsonArray();
        site.stations.forEach(s -> a.add(siteStation(s, uuid(r), r.q("deviceToken"), 0, 0)));
        return ok(SiteResponse.SiteStationList.class, a);
    }

    StubServer.Reply stationDetails(StubServer.Req r, String uuid, String dt) {
        State.Stn s = st.stations.get(r.qLong("stationId"));
        if (s == null) {
            return fail(SiteResponse.StationData.class, 404, "Invalid Station Id");
        }
        st.expireReservations();
        return ok(SiteResponse.StationData.class, station(s, uuid, dt, r.qDouble("lat"), r.qDouble("lng")));
    }

    StubServer.Reply stationInfo(StubServer.Req r, boolean lastUsed) {
        State.Stn s = st.stations.get(r.qLong("stationId"));
        if (s == null) {
            return fail(SiteResponse.StationData.class, 404, "Invalid Station Id");
        }
        double energy = s.energyUsage + st.sessions.stream().filter(x -> x.port.stn == s).mapToDouble(x -> Charging.kwh(st, x)).sum();
        return ok(SiteResponse.StationData.class, lastUsed
                ? obj("id", s.id, "lastUsedDate", s.lastUsed > 0 ? State.date(s.lastUsed) : null)
                : obj("id", s.id, "firmwareVersion", s.firmware, "energyUsage", round(energy)));
    }

    StubServer.Reply portList(StubServer.Req r) {
        State.Site site = st.sites.get(r.qLong("siteId"));
        if (site == null) {
            return fail(SiteResponse.PortList.class, 404, "Record Not Found");
        }
        st.expireReservations();
        JsonArray a = new JsonArray();
        for (State.Stn s : site.stations) {
            for (State.Port p : s.ports) {
                a.add(obj("stationId", s.id, "referNo", s.referNo, "stationName", s.name, "stationType", "Public",
                        "evseType", level(s), "stationMode", s.mode, "stationStatus", site.powerOutage ? "Unavailable" : "Available",
                        "currencyType", site.currencyCode, "currencySymbol", site.currencySymbol, "reservation", s.reservation,
                        "reservationFee", s.reservationFee, "portId", p.id, "connectorId", p.id,
                        "connectorName", connectorName(p.connector), "connectorType", p.connector, "chargerType", s.chargerType,
                        "capacity", p.capacity, "portStatus", p.status, "activeTransactionFlag", mine(p.session, uuid(r), ""),
                        "notifyMeCount", p.waitList.size()));
            }
        }
        return ok(SiteResponse.PortList.class, a);
    }

    /**
     * Joins a port's wait list (told when it frees up) or a down site's (told when it is back;
     * both flags off leaves it). Asking twice answers "Station ID Already Exists".
     */
    StubServer.Reply notifyMe(StubServer.Req r) {
        NotifyMe n = r.body(NotifyMe.class);
        String who = n.uuid == null || n.uuid.isEmpty() ? String.valueOf(n.deviceToken) : n.uuid;
        State.Port p = st.ports.get(n.connectorId);
        if (p == null && st.sites.containsKey(n.siteId)) {
            String key = n.siteId + "/" + who;
            if (!n.powerOutage && !n.scheduledMaintenance) {
                st.siteWatch.remove(key);
            } else if (!st.siteWatch.add(key)) {
                return fail(InfoResponse.Status.class, 400, "Station ID Already Exists");
            }
            return done(InfoResponse.Status.class);
        }
        if (p == null) {
            return fail(InfoResponse.Status.class, 404, "Invalid Station Id");
        }
        if (p.waitList.contains(who)) {
            return fail(InfoResponse.Status.class, 400, "Station ID Already Exists");
        }
        if (p.waitList.size() >= st.config().get("notifyLimit").getAsInt()) {
            return fail(InfoResponse.Status.class, 400, "Notify Limit Exceeded");
        }
        p.waitList.add(who);
        return done(InfoResponse.Status.class);
    }

    StubServer.Reply screen(StubServer.Req r, boolean open) {
        if (open) {
            JsonObject o = r.json().getAsJsonObject();
            st.screens.put(str(o, "deviceToken") + "/" + str(o, "screen"), o);
        } else {
            st.screens.remove(r.q("deviceToken") + "/" + r.q("screen"));
        }
        return done(InfoResponse.Status.class);
    }

    /** Reports the app sends (charger issues, feedback, failed calls) are kept in the server's inbox. */
    StubServer.Reply keep(StubServer.Req r, String kind) {
        st.inbox.add(obj("kind", kind, "body", r.json(), "date", State.date(st.now())));
        return done(InfoResponse.Status.class);
    }

    // ---- reviews and images ----

    StubServer.Reply reviewGraph(StubServer.Req r) {
        long id = r.qLong("stationId");
        JsonArray counts = new JsonArray();
        for (int star = 5; star >= 1; star--) {
            final int s = star;
            counts.add(obj("rating", (float) star, "count", st.reviews.stream()
                    .filter(v -> v.get("stationId").getAsLong() == id && v.get("rating").getAsInt() == s).count()));
        }
        return ok(SiteResponse.ReviewGraph.class, obj("avgRating", (float) rating(id), "totalCount", counts));
    }

    StubServer.Reply reviewList(StubServer.Req r) {
        long id = r.qLong("stationId");
        int start = (int) r.qLong("start"), limit = (int) r.qLong("limit");
        List<JsonObject> all = newestFirst(st.reviews.stream().filter(v -> v.get("stationId").getAsLong() == id).toList());
        List<JsonObject> page = all.stream().skip((long) start * Math.max(limit, 1)).limit(limit > 0 ? limit : all.size()).toList();
        return ok(SiteResponse.ReviewList.class, obj("totalElements", all.size(), "number", start, "size", limit, "content", arr(page)));
    }

    StubServer.Reply review(StubServer.Req r, boolean add) {
        RatingsAndReview.Review in = r.body(RatingsAndReview.Review.class);
        JsonObject body = r.json().getAsJsonObject();
        long stationId = body.has("stationId") ? body.get("stationId").getAsLong() : 0;
        JsonObject mine = st.reviews.stream().filter(v -> add
                ? v.get("stationId").getAsLong() == stationId && str(v, "uuid").equals(r.user.uuid)
                : v.get("id").getAsLong() == in.getId() && str(v, "uuid").equals(r.user.uuid)).findFirst().orElse(null);
        if (add && mine != null) {
            return fail(InfoResponse.Status.class, 400, "Review Already Exists");
        }
        if (add && !st.stations.containsKey(stationId) || !add && mine == null) {
            return fail(InfoResponse.Status.class, 404, "Record Not Found");
        }
        if (add) {
            mine = obj("id", st.id(), "stationId", stationId, "uuid", r.user.uuid);
            st.reviews.add(mine);
        }
        JsonArray images = new JsonArray();
        (in.getImages() == null ? List.<com.callanor.model.Image>of() : in.getImages()).forEach(i -> images.add(obj("id", i.getId(), "image", server.url() + "files?id=" + i.getId())));
        merge(mine, obj("rating", in.getRating(), "review", in.getReview(), "images", images,
                "fullName", (r.user.firstName + " " + r.user.lastName).trim(), "date", State.date(st.now())));
        return done(InfoResponse.Status.class);
    }

    StubServer.Reply deleteReview(StubServer.Req r) {
        boolean removed = st.reviews.removeIf(v -> v.get("id").getAsLong() == r.qLong("reviewId") && str(v, "uuid").equals(r.user.uuid));
        return removed ? done(InfoResponse.Status.class) : fail(InfoResponse.Status.class, 404, "Record Not Found");
    }

    /** Keeps the uploaded bytes and answers the id and the url the server serves them at. */
    StubServer.Reply upload(StubServer.Req r, long siteId, long stationId) {
        byte[] bytes = r.filePart();
        if (bytes.length > 5 * 1024 * 1024) {
            return fail(InfoResponse.UploadImage.class, 400, "File is too large");
        }
        if (stationId > 0) {
            long mine = st.inbox.stream().filter(o -> str(o, "kind").equals("stationImage")
                    && o.get("stationId").getAsLong() == stationId && str(o, "uuid").equals(r.user.uuid)).count();
            if (mine >= st.config().get("stationImageLimit").getAsInt()) {
                return fail(InfoResponse.UploadImage.class, 400, "Image Upload Limit Exceeded");
            }
        } else if (st.sites.containsKey(siteId) && st.sites.get(siteId).images.stream().filter(o -> str(o, "uuid").equals(r.user.uuid)).count()
                >= st.config().get("stationImageLimit").getAsInt()) {
            return fail(InfoResponse.UploadImage.class, 400, "Image Upload Limit Exceeded");
        }
        long id = st.id();
        st.files.put(id, bytes);
        String url = server.url() + "files?id=" + id;
        if (stationId > 0) {
            st.inbox.add(obj("kind", "stationImage", "siteId", siteId, "stationId", stationId, "uuid", r.user.uuid, "id", id, "url", url));
        } else if (st.sites.containsKey(siteId)) {
            st.sites.get(siteId).images.add(obj("id", id, "url", url, "uuid", r.user.uuid));
        }
        return ok(InfoResponse.UploadImage.class, obj("id", id, "url", url));
    }

    StubServer.Reply file(StubServer.Req r) {
        byte[] bytes = st.files.get(r.qLong("id"));
        return bytes == null ? StubServer.Reply.json(404, "{}") : new StubServer.Reply(200, "image/jpeg", bytes);
    }

    // ---- Google web APIs, answered from the seed's places and sites ----

    List<JsonObject> places() {
        List<JsonObject> out = new ArrayList<>();
        st.array("places").forEach(p -> out.add(p.getAsJsonObject()));
        for (State.Site s : st.sites.values()) {
            out.add(obj("placeId", "site-" + s.id, "name", s.name, "secondary", s.address, "lat", s.lat, "lng", s.lng));
        }
        return out;
    }

    StubServer.Reply autocomplete(StubServer.Req r) {
        String q = r.q("input").toLowerCase().trim();
        JsonArray predictions = new JsonArray();
        for (JsonObject p : places()) {
            // Unlike Google Place Autocomplete, this stub matches only by a case-insensitive
            // substring of the name plus secondary text of the seed's places and sites. It does
            // not read location, radius or language parameters. Empty input gives ZERO_RESULTS
            // here.
            if (!q.isEmpty() && (str(p, "name") + " " + str(p, "secondary")).toLowerCase().contains(q)) {
                predictions.add(obj("place_id", str(p, "placeId"), "description", str(p, "name") + ", " + str(p, "secondary"),
                        "structured_formatting", obj("main_text", str(p, "name"), "secondary_text", str(p, "secondary"))));
            }
        }
        JsonObject body = obj("predictions", predictions, "status", predictions.isEmpty() ? "ZERO_RESULTS" : "OK");
        return StubServer.Reply.json(200, body.toString());
    }

    StubServer.Reply placeDetails(StubServer.Req r) {
        for (JsonObject p : places()) {
            if (str(p, "placeId").equals(r.q("place_id"))) {
                // Unlike Google Place Details, which also returns names, addresses and other
                // fields, this stub's result carries only geometry.location.
                JsonObject location = obj("lat", p.get("lat"), "lng", p.get("lng"));
                return send(GoogleApiResponse.LocationDetails.class, obj("status", "OK", "result", obj("geometry", obj("location", location))));
            }
        }
        return send(GoogleApiResponse.LocationDetails.class, obj("status", "NOT_FOUND"));
    }

    /** A straight drive between two "lat,lng" points (or place ids), in ten steps. */
    StubServer.Reply directions(StubServer.Req r) {
        double[] a = where(r.q("origin")), b = where(r.q("destination"));
        if (a == null || b == null) {
            return send(GoogleApiResponse.Direction.class, obj("status", "NOT_FOUND", "routes", new JsonArray()));
        }
        // Unlike the Google Directions API, which follows roads, this stub makes a straight line
        // from origin to destination. It splits the line into ten equal steps, and each step's
        // duration assumes a fixed 45 mph. The units parameter is never read, so distance text is
        // always in miles.
        double miles = State.miles(a[0], a[1], b[0], b[1]);
        JsonArray steps = new JsonArray();
        double[] from = a;
        for (int i = 1; i <= 10; i++) {
            double[] to = {a[0] + (b[0] - a[0]) * i / 10, a[1] + (b[1] - a[1]) * i / 10};
            steps.add(obj("distance", span(miles / 10 * 1609.34, true), "duration", span(miles / 10 / 45 * 3600, false),
                    "end_location", obj("lat", to[0], "lng", to[1]), "polyline", obj("points", polyline(List.of(from, to)))));
            from = to;
        }
        JsonArray legs = new JsonArray(), routes = new JsonArray();
        legs.add(obj("distance", span(miles * 1609.34, true), "duration", span(miles / 45 * 3600, false), "steps", steps));
        routes.add(obj("legs", legs));
        return send(GoogleApiResponse.Direction.class, obj("status", "OK", "routes", routes));
    }

    double[] where(String text) {
        String[] ll = text.split(",");
        if (ll.length == 2 && ll[0].trim().matches("-?[0-9.]+") && ll[1].trim().matches("-?[0-9.]+")) {
            return new double[]{Double.parseDouble(ll[0].trim()), Double.parseDouble(ll[1].trim())};
        }
        // A "place_id:" prefix is matched against the seed's place ids. Any other text is matched
        // against a place name, ignoring case. Unlike Google, this stub does not geocode free
        // addresses: text that is neither coordinates nor a known id or name gives NOT_FOUND.
        String id = text.startsWith("place_id:") ? text.substring(9) : text;
        return places().stream().filter(p -> str(p, "placeId").equals(id) || str(p, "name").equalsIgnoreCase(id))
                .map(p -> new double[]{p.get("lat").getAsDouble(), p.get("lng").getAsDouble()}).findFirst().orElse(null);
    }

    static JsonObject span(double value, boolean metres) {
        return obj("value", Math.round(value), "text", metres ? String.format("%.1f mi", value / 1609.34)
                : Math.round(value / 60) + " mins");
    }

    /** Google's encoded polyline format. */
    static String polyline(List<double[]> path) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : path) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            for (long d : new long[]{lat - lastLat, lng - lastLng}) {
                long v = d < 0 ? ~(d << 1) : d << 1;
                while (v >= 0x20) {
                    out.append((char) ((0x20 | (v & 0x1f)) + 63));
                    v >>= 5;
                }
                out.append((char) (v + 63));
            }
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }
}
