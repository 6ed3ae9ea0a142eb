/*
 * Stand-in for the app's REST API: accounts (validate, OTP, register, login, two-factor, verify,
 * profile, password, delete, logout), notification settings, EVs, favourites and their categories,
 * driver groups and contact-us. Sign-in tokens are made here and checked by StubServer.
 * Written for stubs/server from the app's callers, not rebuilt from any real server code.
 */
package stubs.server;

import com.callanor.api.CommonRquest;
import com.callanor.api.InfoResponse;
import com.callanor.api.UserResponse;
import com.callanor.api.UserRquest;
import com.callanor.model.AddressInfo;
import com.callanor.model.DeviceInfo;
import com.callanor.model.DriverGroup;
import com.callanor.model.EV;
import com.callanor.model.Favourite;
import com.callanor.model.Settings;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Registers each account route on the shared server when built, and keeps two pieces of its own
 * state, verifying and otpDevices; accounts, tokens, OTPs, stations and groups live in st, shared
 * with the other handlers. A usual sign-in runs validate, then auth/otpVerification or auth/login,
 * and each of those ends in signedIn, which issues the token that StubServer checks on later
 * requests.
 */
final class Accounts extends Api {

    /** Emails and mobile numbers a verify OTP was made for, so their verification may follow. */
    private final Set<String> verifying = new HashSet<>();

    /** Per account, the device (push token) that last signed in with an OTP, until it logs out. */
    private final Map<String, String> otpDevices = new HashMap<>();

    /**
     * Each call maps a method and path to a handler. Some paths share one handler through a flag:
     * auth/login and auth/otpVerification both reach login and differ only in the message given
     * when neither a password nor an OTP is sent.
     */
    Accounts(StubServer server) {
        super(server);
        on("POST", "auth/validate", this::validate);
        on("POST", "auth/login", r -> login(r, false));
        on("POST", "auth/otpVerification", r -> login(r, true));
        on("POST", "auth/register", this::register);
        on("POST", "auth/resendOTP", r -> sendOtp(r, false));
        on("POST", "auth/resetPassword", r -> sendOtp(r, true));
        on("POST", "verify", this::verify);
        on("PUT", "accountVerification", this::accountVerification);
        on("DELETE", "logout", this::logout);
        on("GET", "user", r -> ok(UserResponse.UserData.class, user(r.user, null, null)));
        on("PUT", "user", this::updateUser);
        on("DELETE", "user", this::deleteUser);
        on("PUT", "twoFactorAuthentication", this::twoFactor);
        on("POST", "changePassword", this::changePassword);
        on("GET", "settings", r -> ok(UserResponse.SettingsData.class, settings(r.user)));
        on("POST", "settings", this::saveSettings);
        // The three catalogue routes walk the same tree with a narrowing filter: with no makeId
        // they list makes, with makeId alone that make's models, and with makeId and modelId that
        // model's years.
        on("GET", "ev/make", r -> ok(UserResponse.VehicleMakeList.class, makes(null, null)));
        on("GET", "ev/model", r -> ok(UserResponse.VehicleModelList.class, makes(r.q("makeId"), null)));
        on("GET", "ev/year", r -> ok(UserResponse.VehicleYearList.class, makes(r.q("makeId"), r.q("modelId"))));
        on("GET", "evList", r -> ok(UserResponse.EVList.class, arr(r.user.evs)));
        on("POST", "ev", r -> saveEv(r, true));
        on("PUT", "ev", r -> saveEv(r, false));
        // The EV is matched on the vehicleId in the query. removeIf reports whether anything was
        // removed, and false picks the 404 reply when none of this user's EVs has that id.
        on("DELETE", "ev", r -> r.user.evs.removeIf(e -> e.get("vehicleId").getAsLong() == r.qLong("vehicleId"))
                ? done(InfoResponse.Status.class) : fail(InfoResponse.Status.class, 404, "Record Not Found"));
        on("POST", "favourite", this::favourite);
        on("GET", "favouriteList", this::favouriteList);
        on("GET", "favourite/category", r -> ok(UserResponse.FavouriteCategoryList.class, categories(r.user)));
        on("POST", "favourite/category", r -> category(r, true));
        on("PUT", "favourite/category", r -> category(r, false));
        on("DELETE", "favourite/category", this::deleteCategory);
        on("POST", "driverGroup", this::joinGroup);
        on("GET", "driverGroup", this::groups);
        on("POST", "contactUs", this::contactUs);
    }

    // ---- the user as UserResponse.UserData.User ----

    JsonObject user(State.Account a, String token, String otp) {
        // The stored address is copied, so adding countryCode and mobile for the reply doesn't
        // write them into the account. address() strips the same two keys on save, so they live
        // only in the account fields.
        JsonObject address = a.address.deepCopy();
        address.addProperty("countryCode", a.countryCode);
        address.addProperty("mobile", a.mobile);
        // token and otp are null unless the caller passes them: signedIn passes a fresh token,
        // while GET user passes neither. The profile's language and country are fixed values, and
        // zipCode is read from the stored address.
        return obj("uuid", a.uuid, "digitalId", a.digitalId, "firstName", a.firstName, "lastName", a.lastName, "email", a.email,
                "emailPromotional", a.emailPromotional, "token", token, "otp", otp, "address", address,
                "profile", obj("language", "en", "countryId", 1, "countryCode", "US", "countryName", "United States",
                        "zipCode", str(a.address, "zipCode"), "twoFactorAuthentication", a.twoFactor,
                        "emailVerified", a.emailVerified, "mobileVerified", a.mobileVerified),
                "account", account(a), "evList", arr(a.evs));
    }

    /**
     * Static because it reads only the account; balance, currency and reward totals are returned
     * as stored.
     */
    static JsonObject account(State.Account a) {
        return obj("accountBalance", a.balance, "currencyCode", a.currencyCode, "currencySymbol", a.currencySymbol,
                "reward", obj("amount", a.rewardAmount, "kWh", a.rewardKwh, "time", a.rewardTime, "chargingSession", a.rewardSessions));
    }

    StubServer.Reply signedIn(State.Account a) {
        // The new token is mapped to the account's uuid in the shared table. Each sign-in adds
        // another entry, so earlier tokens of the same account stay in the table until logout
        // removes the one it was called with.
        String token = st.token();
        st.tokens.put(token, a.uuid);
        return ok(UserResponse.UserData.class, user(a, token, null));
    }

    /** Makes a one-time password for each of the given emails / mobile numbers (the same code). */
    String otp(String... who) {
        String otp = st.otp();
        for (String w : who) {
            if (w != null && !w.isEmpty()) {
                st.otps.put(w.toLowerCase(), otp);
            }
        }
        return otp;
    }

    /**
     * True when the OTP equals the stored code of any one identifier. A null or empty OTP never
     * matches, so a missing OTP can't pass against a missing map entry.
     */
    boolean otpMatches(String otp, String... who) {
        for (String w : who) {
            if (otp != null && !otp.isEmpty() && w != null && !w.isEmpty() && otp.equals(st.otps.get(w.toLowerCase()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gives "" instead of null, so callers can use isEmpty and toLowerCase on the result directly.
     */
    static String mobile(AddressInfo a) {
        return a == null || a.getMobile() == null ? "" : a.getMobile();
    }

    /**
     * A known social id signs in. A known email or mobile gets an OTP (the next step is
     * auth/otpVerification); an unknown one answers "User Not Exist" (the next step is register).
     */
    StubServer.Reply validate(StubServer.Req r) {
        UserRquest.Validate v = r.body(UserRquest.Validate.class);
        String email = v.userInfo.email, mobile = mobile(v.address), social = v.userInfo.socialId;
        // The social id is looked up before any email or mobile check, so a known social id signs
        // in whatever else the request holds.
        State.Account bySocial = st.find(null, null, social);
        if (bySocial != null) {
            return signedIn(bySocial);
        }
        // Reached only when the social id is unknown; at least one of email and mobile must be
        // present.
        if ((email == null || email.isEmpty()) && mobile.isEmpty()) {
            return fail(UserResponse.UserData.class, 400, "invalid emailId");
        }
        State.Account a = st.find(email, mobile, null);
        // The app keeps an OTP sign-in and repeats it at each start as a validate with a new socialId
        // (a timestamp) and no socialType (SplashActivity, MainActivity): the device it was made on signs in.
        boolean repeat = social != null && !social.isEmpty() && (v.userInfo.socialType == null || v.userInfo.socialType.isEmpty());
        // Only the device whose token was stored at the last OTP login may repeat. A different
        // deviceToken, or a device whose entry logout cleared, falls through and gets a fresh OTP.
        if (a != null && repeat && device(v.deviceInfo).equals(otpDevices.get(a.uuid))) {
            return signedIn(a);
        }
        // The OTP is made before the unknown-account check, so a new user's email and mobile
        // already hold a code when register runs, and register then skips making another.
        otp(email, mobile);
        if (a == null) {
            return fail(UserResponse.UserData.class, 404, "User Not Exist");
        }
        // This reply has no token; the client must go on with an OTP or password step.
        return ok(UserResponse.UserData.class, obj("uuid", a.uuid, "email", a.email, "firstName", a.firstName,
                "profile", obj("twoFactorAuthentication", a.twoFactor)));
    }

    /** Password (plus the OTP as second factor when two-factor is on), or OTP alone. */
    StubServer.Reply login(StubServer.Req r, boolean otpStep) {
        UserRquest.Login l = r.body(UserRquest.Login.class);
        String email = l.userInfo.email, mobile = mobile(l.address), otp = l.userInfo.otp, password = l.userInfo.password;
        State.Account a = st.find(email, mobile, l.userInfo.socialId);
        if (a == null) {
            return fail(UserResponse.UserData.class, 404, "User Not Exist");
        }
        // The password and the OTP are each checked only when present, and a wrong one fails at
        // once. With neither, the message depends on the route: otpStep gives "Invalid OTP".
        boolean withPassword = password != null && !password.isEmpty();
        if (withPassword && !password.equals(a.password)) {
            return fail(UserResponse.UserData.class, 400, "invalid password");
        }
        boolean withOtp = otp != null && !otp.isEmpty();
        if (withOtp && !otpMatches(otp, email, mobile)) {
            return fail(UserResponse.UserData.class, 400, "Invalid OTP");
        }
        if (!withPassword && !withOtp) {
            return fail(UserResponse.UserData.class, 400, otpStep ? "Invalid OTP" : "invalid password");
        }
        // With a correct password, no OTP and two-factor on, a code is made for the account's own
        // email and mobile and the reply has no token, so the client logs in again with the OTP. A
        // password plus a matching OTP skips this branch and signs in.
        if (withPassword && !withOtp && a.twoFactor) {
            otp(a.email, a.mobile);
            return ok(UserResponse.UserData.class, obj("uuid", a.uuid, "email", a.email, "profile", obj("twoFactorAuthentication", true)));
        }
        if (withOtp) {
            // An OTP login records the device for validate's repeat rule and removes the codes
            // just used, so the same code can't sign in twice. The removal uses the identifiers
            // from the request, not the account's.
            otpDevices.put(a.uuid, device(l.deviceInfo));
            st.otps.remove(email == null ? "" : email.toLowerCase());
            st.otps.remove(mobile.toLowerCase());
            // A used OTP marks only the identifier that matches the account as verified; for
            // example, signing in by mobile leaves emailVerified as it was.
            a.emailVerified |= email != null && email.equalsIgnoreCase(a.email);
            a.mobileVerified |= !mobile.isEmpty() && mobile.equals(a.mobile);
            // A social id sent with the OTP login is attached only if the account has none yet.
            if (a.socialId.isEmpty() && l.userInfo.socialId != null && !l.userInfo.socialId.isEmpty()) {
                a.socialId = l.userInfo.socialId;
            }
        }
        return signedIn(a);
    }

    /** A new account; with a social id it signs in at once, else the OTP made at validate finishes it. */
    StubServer.Reply register(StubServer.Req r) {
        UserRquest.Register g = r.body(UserRquest.Register.class);
        // The email is trimmed. The mobile must be 6-15 digits: "5551234" passes, while
        // "+15551234" fails on the plus sign.
        String email = g.userInfo.email == null ? "" : g.userInfo.email.trim(), mobile = mobile(g.address);
        if (email.isEmpty() || !email.contains("@")) {
            return fail(UserResponse.UserData.class, 400, "invalid emailId");
        }
        if (mobile.isEmpty() || !mobile.matches("[0-9]{6,15}")) {
            return fail(UserResponse.UserData.class, 400, "Invalid parameter mobile");
        }
        if (!valid(g.userInfo.firstName)) {
            return fail(UserResponse.UserData.class, 400, "Invalid parameter firstName");
        }
        if (!valid(g.userInfo.lastName)) {
            return fail(UserResponse.UserData.class, 400, "Invalid parameter lastName");
        }
        // Email and mobile are looked up separately so the reply can name which one is taken.
        if (st.find(email, null, null) != null) {
            return fail(UserResponse.UserData.class, 400, "Email Already Exists");
        }
        if (st.find(null, mobile, null) != null) {
            return fail(UserResponse.UserData.class, 400, "Phone Number Already Exists");
        }
        State.Account a = st.newAccount();
        a.email = email;
        a.mobile = mobile;
        // g.address is non-null here, because mobile() gives "" for a null address, and that
        // already failed the mobile check above.
        a.countryCode = g.address.getCountryCode() == null ? "" : g.address.getCountryCode();
        a.firstName = g.userInfo.firstName.trim();
        a.lastName = g.userInfo.lastName.trim();
        a.password = g.userInfo.password == null ? "" : g.userInfo.password;
        a.socialId = g.userInfo.socialId == null ? "" : g.userInfo.socialId;
        a.socialType = g.userInfo.socialType == null ? "" : g.userInfo.socialType;
        // Only an explicit false turns promotional email off; null counts as yes.
        a.emailPromotional = !Boolean.FALSE.equals(g.userInfo.emailPromotional);
        // a.address is passed as the old value, so the saved address keeps the addressId already
        // on the new account.
        a.address = address(g.address, a.address);
        // A social sign-up counts the email as verified and gets a token at once, with no OTP
        // step.
        if (!a.socialId.isEmpty()) {
            a.emailVerified = true;
            return signedIn(a);
        }
        // A code made earlier by validate is kept so the user can enter the one already sent; a
        // new code is made only when neither identifier has one. The mobile key isn't lowercased,
        // which matches otp(), since the mobile is all digits.
        if (!st.otps.containsKey(email.toLowerCase()) && !st.otps.containsKey(mobile)) {
            otp(email, mobile);
        }
        // No token yet; the OTP step finishes the sign-up.
        return ok(UserResponse.UserData.class, obj("uuid", a.uuid, "email", a.email));
    }

    /**
     * Rejects null, blank and any name with a digit: "Ann2" fails, "Mary-Ann" passes.
     */
    static boolean valid(String name) {
        return name != null && !name.trim().isEmpty() && !name.matches(".*[0-9].*");
    }

    /**
     * Serialises the incoming address, drops countryCode and mobile (they are kept as account
     * fields) and carries over the old addressId, so the id stays the same across edits. A null
     * input gives an address holding only that id.
     */
    JsonObject address(AddressInfo in, JsonObject old) {
        JsonObject o = in == null ? new JsonObject() : tree(in).getAsJsonObject();
        o.remove("countryCode");
        o.remove("mobile");
        o.add("addressId", old.get("addressId"));
        return o;
    }

    /** A new OTP; a reset also makes it the account's temporary password (sent, so lastOtp reads it). */
    StubServer.Reply sendOtp(StubServer.Req r, boolean reset) {
        // A resend for an unknown identifier still makes a code and answers success. Only a reset
        // needs an existing account, and that check is what keeps a non-null when the password is
        // set below.
        UserRquest.Validate v = r.body(UserRquest.Validate.class);
        State.Account a = st.find(v.userInfo.email, mobile(v.address), null);
        if (a == null && reset) {
            return fail(InfoResponse.Status.class, 404, "User Not Exist");
        }
        String code = otp(v.userInfo.email, mobile(v.address));
        if (reset) {
            // The reset code becomes the password itself, so a plain password login with that code
            // works.
            a.password = code;
        }
        return done(InfoResponse.Status.class);
    }

    /** Makes an OTP for the email or mobile to verify and answers it (the app compares it on the device). */
    StubServer.Reply verify(StubServer.Req r) {
        UserRquest.Verify v = r.body(UserRquest.Verify.class);
        // An email or mobile held by another account is refused. Finding the caller's own account
        // is allowed, such as re-verifying the current email.
        String email = v.userInfo.email == null ? "" : v.userInfo.email, mobile = mobile(v.address);
        State.Account other = st.find(email, mobile, null);
        if (other != null && other != r.user) {
            return fail(UserResponse.UserData.class, 400, mobile.isEmpty() ? "Email Already Exists" : "Phone Number Already Exists");
        }
        if (email.isEmpty() && mobile.isEmpty()) {
            return fail(UserResponse.UserData.class, 400, "invalid emailId");
        }
        // There is one target, and the mobile wins when both are given. The email is lowercased to
        // match the lookups in otp() and accountVerification.
        String target = mobile.isEmpty() ? email.toLowerCase() : mobile;
        verifying.add(target);
        // The code goes back in the reply. verifying remembers the target so that
        // accountVerification or updateUser can accept it, once, since both remove the entry.
        return ok(UserResponse.UserData.class, obj("uuid", r.user.uuid, "email", r.user.email, "otp", otp(target)));
    }

    StubServer.Reply accountVerification(StubServer.Req r) {
        UserRquest.AccountVerification v = r.body(UserRquest.AccountVerification.class);
        State.Account a = r.user;
        // Only a flag going from false to true needs a pending verify, and each such flag uses up
        // its entry in verifying, so a second claim without a new verify fails. && binds tighter
        // than ||, so each half checks one flag.
        boolean email = Boolean.TRUE.equals(v.userInfo.emailVerified) && !a.emailVerified;
        boolean mobile = Boolean.TRUE.equals(v.userInfo.mobileVerified) && !a.mobileVerified;
        if (email && !verifying.remove(a.email.toLowerCase()) || mobile && !verifying.remove(a.mobile)) {
            return fail(InfoResponse.Status.class, 400, "Invalid OTP");
        }
        // |= can only set a flag; a request sending false leaves a verified flag as it was.
        a.emailVerified |= email;
        a.mobileVerified |= mobile;
        return done(InfoResponse.Status.class);
    }

    static String device(DeviceInfo d) {
        // A missing DeviceInfo gives "", and a DeviceInfo with a null token gives "null".
        return d == null ? "" : String.valueOf(d.deviceToken);
    }

    StubServer.Reply logout(StubServer.Req r) {
        // Dropping the OTP device means the next repeated validate from it gets a new OTP instead
        // of signing in. Only the token of this request is removed.
        otpDevices.remove(r.user.uuid);
        st.tokens.remove(r.token);
        return done(InfoResponse.Status.class);
    }

    StubServer.Reply updateUser(StubServer.Req r) {
        UserRquest.UpdateProfile u = r.body(UserRquest.UpdateProfile.class);
        State.Account a = r.user;
        // Every check runs before the first write, so any failure leaves the account unchanged.
        if (!valid(u.userInfo.firstName)) {
            return fail(InfoResponse.Status.class, 400, "Invalid parameter firstName");
        }
        if (!valid(u.userInfo.lastName)) {
            return fail(InfoResponse.Status.class, 400, "Invalid parameter lastName");
        }
        // A new mobile must be free and must have gone through verify first; verifying.remove uses
        // up that entry. An empty or unchanged mobile skips these checks.
        String mobile = mobile(u.address);
        if (!mobile.isEmpty() && !mobile.equals(a.mobile)) {
            if (st.find(null, mobile, null) != null) {
                return fail(InfoResponse.Status.class, 400, "Phone Number Already Exists");
            }
            if (!verifying.remove(mobile)) {
                return fail(InfoResponse.Status.class, 400, "Invalid parameter mobile");
            }
            a.mobile = mobile;
            // The old country code is kept when none is sent.
            a.countryCode = u.address.getCountryCode() == null ? a.countryCode : u.address.getCountryCode();
            a.mobileVerified = true;
        }
        a.firstName = u.userInfo.firstName.trim();
        a.lastName = u.userInfo.lastName.trim();
        // Unlike register, a missing emailPromotional here counts as false.
        a.emailPromotional = Boolean.TRUE.equals(u.userInfo.emailPromotional);
        a.address = address(u.address, a.address);
        return done(InfoResponse.Status.class);
    }

    StubServer.Reply deleteUser(StubServer.Req r) {
        // An account with a session whose stop is still 0 can't be deleted.
        if (st.sessions.stream().anyMatch(x -> x.stop == 0 && x.uuid.equals(r.user.uuid))) {
            return fail(InfoResponse.Status.class, 400, "Active Session");
        }
        st.accounts.remove(r.user.uuid);
        // Every token mapped to this account is dropped, not only the caller's.
        st.tokens.values().removeIf(u -> u.equals(r.user.uuid));
        return done(InfoResponse.Status.class);
    }

    /** Turning two-factor on or off needs the account's password or an OTP made for it. */
    StubServer.Reply twoFactor(StubServer.Req r) {
        UserRquest.TwoFactorAuthentication t = r.body(UserRquest.TwoFactorAuthentication.class);
        State.Account a = r.user;
        // Either a matching password or a code made for the account's email or mobile unlocks the
        // change. The failure message follows what was sent: a non-empty OTP gives "Invalid OTP",
        // anything else "invalid password".
        boolean byPassword = t.password != null && !t.password.isEmpty() && t.password.equals(a.password);
        if (!byPassword && !otpMatches(t.otp, a.email, a.mobile)) {
            return fail(InfoResponse.Status.class, 400, t.otp != null && !t.otp.isEmpty() ? "Invalid OTP" : "invalid password");
        }
        // Anything but an explicit true turns two-factor off.
        a.twoFactor = Boolean.TRUE.equals(t.twoFactorAuthentication);
        return done(InfoResponse.Status.class);
    }

    StubServer.Reply changePassword(StubServer.Req r) {
        UserRquest.ChangePassword c = r.body(UserRquest.ChangePassword.class);
        State.Account a = r.user;
        // An account with an empty password, such as one made by a social sign-up, may set a
        // password without giving an old one.
        if (!a.password.isEmpty() && !a.password.equals(c.oldPassword)) {
            return fail(InfoResponse.Status.class, 400, "Invalid parameter oldPassword");
        }
        // The order of the checks decides the message: length first (under 6 fails), then sameness
        // with the current password, then the confirmation.
        if (c.newPassword == null || c.newPassword.length() < 6) {
            return fail(InfoResponse.Status.class, 400, "invalid password");
        }
        if (c.newPassword.equals(a.password)) {
            return fail(InfoResponse.Status.class, 400, "New Password should not be same as Old Password");
        }
        if (!c.newPassword.equals(c.confirmPassword)) {
            return fail(InfoResponse.Status.class, 400, "Confirm Password should match with New Password");
        }
        a.password = c.newPassword;
        return done(InfoResponse.Status.class);
    }

    // ---- settings ----

    JsonObject settings(State.Account a) {
        // Settings are made on first read, with sms and email defaulting to whether the mobile and
        // email are verified. They are then stored on the account, so later reads and saves share
        // the same object.
        if (a.settings == null) {
            a.settings = obj("sms", a.mobileVerified, "email", a.emailVerified, "notification", true,
                    "stationAvailability", true, "sessionEnds", true, "rfidStatus", true, "langId", "en");
        }
        return a.settings;
    }

    /** SMS needs a verified mobile and email a verified email, as the settings screen shows. */
    StubServer.Reply saveSettings(StubServer.Req r) {
        Settings in = r.body(Settings.class);
        JsonObject s = tree(in).getAsJsonObject();
        JsonObject saved = settings(r.user);
        // Only these keys are copied; a key the request lacks keeps its saved value.
        for (String key : new String[]{"sms", "email", "notification", "stationAvailability", "sessionEnds", "rfidStatus", "langId"}) {
            if (s.has(key)) {
                saved.add(key, s.get(key));
            }
        }
        // Applied after the copy, so even a saved true is cleared without verification; for
        // example, sms true with an unverified mobile is stored as false.
        saved.addProperty("sms", saved.get("sms").getAsBoolean() && r.user.mobileVerified);
        saved.addProperty("email", saved.get("email").getAsBoolean() && r.user.emailVerified);
        return done(InfoResponse.Status.class);
    }

    // ---- EVs ----

    /** Makes; a make's models; or a model's years, as model.EV.Make / Model / Year. */
    JsonArray makes(String makeId, String modelId) {
        JsonArray out = new JsonArray();
        // st.array("ev") holds the catalogue, with makes containing models and models containing
        // years; ids are compared as strings.
        for (JsonElement m : st.array("ev")) {
            JsonObject make = m.getAsJsonObject();
            if (makeId == null) {
                out.add(obj("id", make.get("id"), "name", make.get("name")));
            } else if (str(make, "id").equals(makeId)) {
                for (JsonElement d : make.getAsJsonArray("models")) {
                    JsonObject model = d.getAsJsonObject();
                    if (modelId == null) {
                        out.add(obj("id", model.get("id"), "name", model.get("name"), "makeId", makeId));
                    } else if (str(model, "id").equals(modelId)) {
                        // Each year is reshaped by year() before it is added.
                        model.getAsJsonArray("years").forEach(y -> out.add(year(makeId, modelId, y.getAsJsonObject())));
                    }
                }
            }
        }
        return out;
    }

    /**
     * A year's name is its id. Each connector gets a display name from connectorName, and each
     * capacity becomes an object with a single capacity field.
     */
    JsonObject year(String makeId, String modelId, JsonObject y) {
        JsonArray connectors = new JsonArray(), capacity = new JsonArray();
        y.getAsJsonArray("connectors").forEach(c -> connectors.add(obj("connectorType", c, "displayName", connectorName(c.getAsString()))));
        y.getAsJsonArray("capacity").forEach(c -> capacity.add(obj("capacity", c)));
        return obj("id", y.get("id"), "name", y.get("id"), "makeId", makeId, "modelId", modelId, "pluginType", y.get("pluginType"),
                "connectors", connectors, "batteryCapacity", capacity);
    }

    /**
     * Three outcomes. When make, model and year all match, it gives the shaped year. When the make
     * and model match but no year does, it gives an empty object. When the make or the model isn't
     * found, it gives null. Make and model match by name or id ignoring case, and the year by
     * exact id; only the first matching make and model are searched.
     */
    JsonObject find(String make, String model, String year) {
        for (JsonElement m : st.array("ev")) {
            if (str(m.getAsJsonObject(), "name").equalsIgnoreCase(make) || str(m.getAsJsonObject(), "id").equalsIgnoreCase(make)) {
                for (JsonElement d : m.getAsJsonObject().getAsJsonArray("models")) {
                    JsonObject o = d.getAsJsonObject();
                    if (str(o, "name").equalsIgnoreCase(model) || str(o, "id").equalsIgnoreCase(model)) {
                        for (JsonElement y : o.getAsJsonArray("years")) {
                            if (str(y.getAsJsonObject(), "id").equals(year)) {
                                return year(str(m.getAsJsonObject(), "id"), str(o, "id"), y.getAsJsonObject());
                            }
                        }
                        return new JsonObject();
                    }
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Adds or edits an EV of the catalogue; unknown make or model answers the app's "Invalid parameter"
     * messages. The chosen capacity comes as batteryCapacity and goes back as capacitykWh.
     */
    StubServer.Reply saveEv(StubServer.Req r, boolean add) {
        EV ev = r.body(EV.class);
        JsonObject in = tree(ev).getAsJsonObject();
        // null from find answers "Invalid parameter make", and an empty object (no "id") answers
        // "Invalid parameter model".
        JsonObject y = find(str(in, "make"), str(in, "model"), str(in, "year"));
        if (y == null) {
            return fail(InfoResponse.Status.class, 400, "Invalid parameter make");
        }
        if (!y.has("id")) {
            return fail(InfoResponse.Status.class, 400, "Invalid parameter model");
        }
        // Only an edit uses vehicleId; when it is absent it is 0.
        long vehicleId = in.has("vehicleId") ? in.get("vehicleId").getAsLong() : 0;
        JsonObject saved = add ? null : r.user.evs.stream().filter(e -> e.get("vehicleId").getAsLong() == vehicleId).findFirst().orElse(null);
        if (!add && saved == null) {
            return fail(InfoResponse.Status.class, 404, "Record Not Found");
        }
        if (add) {
            // On add, one new id serves as both id and vehicleId.
            long id = st.id();
            saved = obj("id", id, "vehicleId", id);
            r.user.evs.add(saved);
        }
        // merge writes these fields into the stored EV. connectorType is the catalogue's first
        // connector, and capacitykWh is the sent batteryCapacity when above 0, otherwise the
        // year's first capacity; for example, batteryCapacity 0 with capacities 75 and 100 stores
        // 75.
        merge(saved, obj("make", str(in, "make"), "model", str(in, "model"), "year", str(in, "year"),
                "connectorType", y.getAsJsonArray("connectors").get(0).getAsJsonObject().get("connectorType"),
                "connectors", y.get("connectors"), "pluginType", y.get("pluginType"),
                "capacitykWh", in.has("batteryCapacity") && in.get("batteryCapacity").getAsDouble() > 0 ? in.get("batteryCapacity")
                        : y.getAsJsonArray("batteryCapacity").get(0).getAsJsonObject().get("capacity")));
        return done(InfoResponse.Status.class);
    }

    // ---- favourites ----

    /** Category 0 (or favourite false) removes the station from the favourites. */
    StubServer.Reply favourite(StubServer.Req r) {
        Favourite f = r.body(Favourite.class);
        // The station must exist, even for a removal.
        if (!st.stations.containsKey(f.stationId)) {
            return fail(UserResponse.FavouriteData.class, 404, "Record Not Found");
        }
        // A categoryId above 0 means add and must name one of the user's categories; 0 or less
        // removes. Since favourites map each station to one category, adding a station that is
        // already a favourite moves it.
        boolean add = f.categoryId > 0;
        if (add && r.user.categories.stream().noneMatch(c -> c.get("id").getAsLong() == f.categoryId)) {
            return fail(UserResponse.FavouriteData.class, 404, "Record Not Found");
        }
        if (add) {
            r.user.favourites.put(f.stationId, f.categoryId);
        } else {
            r.user.favourites.remove(f.stationId);
        }
        return ok(UserResponse.FavouriteData.class, obj("status", add ? "added" : "removed"));
    }

    StubServer.Reply favouriteList(StubServer.Req r) {
        // Each favourite station is shown as its site, with the filter x -> x == s limiting that
        // site to the one station. lat and lng are passed on to the site entry, and the same
        // category list as the category route is attached.
        double lat = r.qDouble("lat"), lng = r.qDouble("lng");
        Sites sites = server.sites;
        JsonArray list = new JsonArray();
        for (long stationId : r.user.favourites.keySet()) {
            State.Stn s = st.stations.get(stationId);
            list.add(sites.site(s.site, r.user.uuid, "", lat, lng, x -> x == s));
        }
        return ok(UserResponse.FavouriteList.class, obj("siteList", list, "categoryList", categories(r.user)));
    }

    JsonArray categories(State.Account a) {
        JsonArray out = new JsonArray();
        for (JsonObject c : a.categories) {
            // The count is the number of favourite stations filed under this category, worked out
            // on each call, not stored.
            long id = c.get("id").getAsLong();
            out.add(obj("id", id, "name", c.get("name"), "count", a.favourites.values().stream().filter(v -> v == id).count()));
        }
        return out;
    }

    StubServer.Reply category(StubServer.Req r, boolean add) {
        Favourite.Category c = r.body(Favourite.Category.class);
        // The name is trimmed and needs at least 2 characters. The reply type differs because add
        // returns the new category, while an edit returns a status.
        String name = c.getName() == null ? "" : c.getName().trim();
        Class<?> type = add ? UserResponse.CategoryData.class : InfoResponse.Status.class;
        if (name.length() < 2) {
            return fail(type, 400, "Invalid parameter name");
        }
        // Duplicate names are compared ignoring case. On an edit the category's own id is
        // excluded, so renaming "Home" to "home" is allowed.
        if (r.user.categories.stream().anyMatch(o -> str(o, "name").equalsIgnoreCase(name) && (add || o.get("id").getAsLong() != c.getId()))) {
            return fail(type, 400, "Category Already Exist");
        }
        if (add) {
            JsonObject o = obj("id", st.id(), "name", name);
            r.user.categories.add(o);
            return ok(type, obj("id", o.get("id"), "name", name, "count", 0));
        }
        // The edit looks the category up by id after the checks; an unknown id gives 404.
        JsonObject o = r.user.categories.stream().filter(x -> x.get("id").getAsLong() == c.getId()).findFirst().orElse(null);
        if (o == null) {
            return fail(type, 404, "Record Not Found");
        }
        o.addProperty("name", name);
        return done(type);
    }

    StubServer.Reply deleteCategory(StubServer.Req r) {
        long id = r.qLong("categoryId");
        if (!r.user.categories.removeIf(c -> c.get("id").getAsLong() == id)) {
            return fail(InfoResponse.Status.class, 404, "Record Not Found");
        }
        // Favourites filed under the deleted category are removed too, not moved elsewhere.
        r.user.favourites.values().removeIf(v -> v == id);
        return done(InfoResponse.Status.class);
    }

    // ---- driver groups ----

    /** A request to join waits for the group's approval; asking again answers "Request is in progress". */
    StubServer.Reply joinGroup(StubServer.Req r) {
        DriverGroup d = r.body(DriverGroup.class);
        JsonObject in = tree(d).getAsJsonObject();
        // The group id is driverGroupId when above 0, otherwise id, otherwise 0.
        long id = in.has("driverGroupId") && in.get("driverGroupId").getAsLong() > 0 ? in.get("driverGroupId").getAsLong()
                : in.has("id") ? in.get("id").getAsLong() : 0;
        if (st.group(id) == null) {
            return fail(InfoResponse.Status.class, 404, "Record Not Found");
        }
        // Any existing entry, whatever its status, blocks a second request. A new one is stored as
        // Pending with the date from st.now().
        if (r.user.groups.containsKey(id)) {
            return fail(InfoResponse.Status.class, 400, "Request is in progress");
        }
        r.user.groups.put(id, "Pending");
        r.user.groupDates.put(id, State.date(st.now()));
        return done(InfoResponse.Status.class);
    }

    StubServer.Reply groups(StubServer.Req r) {
        JsonArray requests = new JsonArray(), all = new JsonArray();
        for (JsonObject g : st.groups) {
            long id = g.get("id").getAsLong();
            // Each group is copied without its members for the full list. A group the user asked
            // to join also goes into requests, as another copy with that user's status and request
            // date added.
            JsonObject o = g.deepCopy();
            o.remove("members");
            all.add(o);
            if (r.user.groups.containsKey(id)) {
                requests.add(merge(o.deepCopy(), obj("status", r.user.groups.get(id), "requestedDate", r.user.groupDates.get(id))));
            }
        }
        return ok(UserResponse.DriverGroupRequestList.class, obj("driverGroupRequest", requests, "driverGroupList", all));
    }

    StubServer.Reply contactUs(StubServer.Req r) {
        CommonRquest.ContactUs c = r.body(CommonRquest.ContactUs.class);
        JsonObject o = tree(c).getAsJsonObject();
        // Both fields are trimmed, so blanks count as empty.
        String subject = str(o, "subject").trim(), message = str(o, "message").trim();
        if (subject.isEmpty()) {
            return fail(InfoResponse.Status.class, 400, "Invalid Parameter Subject");
        }
        if (message.isEmpty()) {
            return fail(InfoResponse.Status.class, 400, "Invalid Parameter Message");
        }
        // The bounds apply after trimming: "Hi!!" (4 characters) is too short, and 1001 characters
        // is too long.
        if (message.length() < 5) {
            return fail(InfoResponse.Status.class, 400, "Message is Too Short");
        }
        if (message.length() > 1000) {
            return fail(InfoResponse.Status.class, 400, "Message is Too Long");
        }
        // Accepted messages go to the shared inbox together with the sender's uuid.
        st.inbox.add(obj("kind", "contactUs", "uuid", r.user.uuid, "subject", subject, "message", message));
        return done(InfoResponse.Status.class);
    }
}
