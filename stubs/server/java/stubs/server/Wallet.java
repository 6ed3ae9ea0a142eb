/*
 * Stand-in for the app's REST API: wallet balance and history, promo codes and the reward
 * wallet, saved cards, RFID cards and orders, guest authorisations. Billing is not rebuilt: every
 * call that would take money (adding money, card or Google Pay charges, paying a due amount,
 * Stripe/Razorpay guest authorisations) answers unpaid. A free (Freeven) guest authorisation,
 * which takes nothing, is granted.
 * Written for stubs/server from the app's callers, not rebuilt from any real server code.
 */
package stubs.server;

import com.callanor.api.InfoResponse;
import com.callanor.api.UserResponse;
import com.callanor.model.AutoReload;
import com.callanor.model.CreditCard;
import com.callanor.model.Payment;
import com.callanor.model.PromoCode;
import com.callanor.model.RFID;
import com.google.gson.JsonObject;

import java.util.List;

final class Wallet extends Api {

    static final String UNPAID = "Payment Failed";

    Wallet(StubServer server) {
        super(server);
        on("GET", "balance", r -> ok(UserResponse.AccountBalance.class, Accounts.account(r.user)));
        on("GET", "transactionHistory", r -> ok(UserResponse.TransactionHistoryData.class, arr(newestFirst(r.user.history))));
        on("GET", "promoCode", r -> ok(UserResponse.PromoCodeList.class, arr(newestFirst(r.user.promos))));
        on("GET", "sessionPromoCode", r -> ok(UserResponse.PromoCodeList.class,
                arr(r.user.promos.stream().filter(p -> left(r.user, str(p, "category")) > 0).toList())));
        on("POST", "promoCode", this::applyPromoCode);
        for (String unpaid : new String[]{"stripe/addAmountWithoutSavingCard", "stripe/addAmountWithSavingCard",
                "stripe/addAmountWithExistingCard", "stripe/googlePay", "razorpay/capture"}) {
            on("POST", unpaid, r -> fail(InfoResponse.Status.class, 402, UNPAID));
        }
        on("GET", "stripe/payDueAmount", r -> fail(InfoResponse.Status.class, 402, UNPAID));
        on("POST", "guest/stripe/authorizeAmount", r -> fail(InfoResponse.GuestAuthorizationStatus.class, 402, "Preauthorization Failed"));
        on("POST", "guest/razorpay/authorizeAmount", r -> fail(InfoResponse.GuestAuthorizationStatus.class, 402, "Preauthorization Failed"));
        on("POST", "guest/freeven/authorizeAmount", this::freeGuest);
        on("GET", "stripe/card", r -> ok(UserResponse.CreditCardList.class, arr(r.user.cards)));
        on("POST", "stripe/card", this::addCard);
        on("DELETE", "stripe/card", this::deleteCard);
        on("PUT", "stripe/defaultCard", this::defaultCard);
        on("POST", "stripe/autoReload", this::autoReload);
        on("GET", "rfid", this::rfidList);
        on("GET", "rfid/history", r -> ok(UserResponse.RFIDRequestHistory.class, arr(newestFirst(r.user.rfidOrders))));
        on("GET", "rfid/shippingAddress", r -> ok(UserResponse.ShippingAddressList.class, arr(r.user.shipping)));
        on("DELETE", "rfid/shippingAddress", r -> r.user.shipping.removeIf(a -> a.get("addressId").getAsLong() == r.qLong("addressId"))
                ? done(InfoResponse.Status.class) : fail(InfoResponse.Status.class, 404, "Record Not Found"));
        on("POST", "rfid", this::addRfid);
        on("POST", "rfid/request", this::orderRfid);
        on("POST", "rfid/activate", r -> rfidStatus(r, true));
        on("POST", "rfid/deactivate", r -> rfidStatus(r, false));
    }

    /** What is left of a reward kind: Amount, kWh, Time, else free sessions. */
    static double left(State.Account a, String kind) {
        return switch (kind) {
            case "Amount" -> a.rewardAmount;
            case "kWh" -> a.rewardKwh;
            case "Time" -> a.rewardTime;
            default -> a.rewardSessions;
        };
    }

    /** A code of the seed's list, once per account: amounts go to the reward wallet, the rest to free kWh, time or sessions. */
    StubServer.Reply applyPromoCode(StubServer.Req r) {
        PromoCode in = r.body(PromoCode.class);
        String code = (in.getCode() == null || in.getCode().isBlank() ? String.valueOf(in.getPromoCode()) : in.getCode()).trim();
        JsonObject p = st.promoCodes.stream().filter(c -> str(c, "code").equalsIgnoreCase(code)).findFirst().orElse(null);
        if (p == null) {
            return fail(UserResponse.PromoCodeData.class, 400, "Invalid PromoCode");
        }
        State.Account a = r.user;
        if (a.promos.stream().anyMatch(u -> str(u, "promoCode").equalsIgnoreCase(code))) {
            return fail(UserResponse.PromoCodeData.class, 400, "Promocode Already Used");
        }
        double amount = p.get("amount").getAsDouble();
        switch (str(p, "category")) {
            case "Amount" -> a.rewardAmount += amount;
            case "kWh" -> a.rewardKwh += amount;
            case "Time" -> a.rewardTime += amount;
            default -> a.rewardSessions += amount;
        }
        JsonObject used = obj("promoCode", str(p, "code"), "category", str(p, "category"), "amount", amount, "date", State.date(st.now()));
        a.promos.add(used);
        a.history.add(obj("type", "Reward", "amount", amount, "description", "Promo code " + str(p, "code"),
                "date", State.date(st.now()), "currencySymbol", a.currencySymbol));
        return ok(UserResponse.PromoCodeData.class, used);
    }

    /** Nothing is paid at a free station, so its guest gets an id to start with. */
    StubServer.Reply freeGuest(StubServer.Req r) {
        Payment.PreAuthorization in = r.body(Payment.PreAuthorization.class);
        State.Stn s = in.stationId == null ? null : st.stations.get(in.stationId);
        if (s == null || !s.free()) {
            return fail(InfoResponse.GuestAuthorizationStatus.class, 402, "Preauthorization Failed");
        }
        if (in.email == null || !in.email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return fail(InfoResponse.GuestAuthorizationStatus.class, 400, "invalid emailId");
        }
        if (in.phone == null || !in.phone.matches("[0-9]{6,15}")) {
            return fail(InfoResponse.GuestAuthorizationStatus.class, 400, "Invalid parameter mobile");
        }
        String uuid = "guest-" + java.util.UUID.randomUUID();
        st.guests.put(uuid, obj("deviceToken", in.deviceToken, "email", in.email, "phone", in.phone, "stationId", s.id));
        return ok(InfoResponse.GuestAuthorizationStatus.class, obj("uuid", uuid));
    }

    // ---- saved cards: kept, never charged ----

    /** A card from its card token (the Stripe stand-in declines to make one unless a test lets it). */
    StubServer.Reply addCard(StubServer.Req r) {
        Payment.StripePayment in = r.body(Payment.StripePayment.class);
        if (in.token == null || in.token.isBlank()) {
            return fail(InfoResponse.Status.class, 400, "Invalid Card");
        }
        if (r.user.cards.stream().anyMatch(c -> str(c, "token").equals(in.token))) {
            return fail(InfoResponse.Status.class, 400, "card already exist");
        }
        // A token names its card: tok_<last 4 digits>_<expiry month>_<expiry year> (as the tests' paid Stripe makes them).
        java.util.regex.Matcher card = java.util.regex.Pattern.compile("tok_(\\d{4})_(\\d{1,2})_(\\d{2,4})").matcher(in.token);
        if (!card.matches()) {
            return fail(InfoResponse.Status.class, 400, "Invalid Card");
        }
        long id = st.id();
        r.user.cards.add(obj("id", id, "cardId", "card_" + id, "token", in.token, "cardNo", card.group(1),
                "expiryMonth", card.group(2), "expiryYear", card.group(3),
                "defaultCard", r.user.cards.isEmpty(), "customerId", "cus_" + r.user.digitalId));
        return done(InfoResponse.Status.class);
    }

    JsonObject card(List<JsonObject> cards, String id) {
        return cards.stream().filter(c -> str(c, "cardId").equals(id) || str(c, "id").equals(id)).findFirst().orElse(null);
    }

    StubServer.Reply deleteCard(StubServer.Req r) {
        JsonObject c = card(r.user.cards, r.q("cardId"));
        if (c == null) {
            return fail(InfoResponse.Status.class, 404, "Card Not Found");
        }
        if (c.has("autoReload") && c.getAsJsonObject("autoReload").has("flag") && c.getAsJsonObject("autoReload").get("flag").getAsBoolean()) {
            return fail(InfoResponse.Status.class, 400, "Card Exists In AutoReload");
        }
        r.user.cards.remove(c);
        if (c.get("defaultCard").getAsBoolean() && !r.user.cards.isEmpty()) {
            r.user.cards.get(0).addProperty("defaultCard", true);
        }
        return done(InfoResponse.Status.class);
    }

    StubServer.Reply defaultCard(StubServer.Req r) {
        CreditCard in = r.body(CreditCard.class);
        JsonObject c = card(r.user.cards, in.getCardId() != null ? in.getCardId() : String.valueOf(in.getId()));
        if (c == null) {
            return fail(InfoResponse.Status.class, 404, "Card Not Found");
        }
        r.user.cards.forEach(x -> x.addProperty("defaultCard", x == c));
        return done(InfoResponse.Status.class);
    }

    /** Auto reload is a setting on a saved card; no charge is made here. */
    StubServer.Reply autoReload(StubServer.Req r) {
        AutoReload in = r.body(AutoReload.class);
        JsonObject c = card(r.user.cards, String.valueOf(in.getCardId()));
        if (c == null) {
            return fail(InfoResponse.Status.class, 404, "Card Not Found");
        }
        r.user.cards.forEach(x -> x.remove("autoReload"));
        c.add("autoReload", tree(in));
        return done(InfoResponse.Status.class);
    }

    // ---- RFID cards and orders ----

    StubServer.Reply rfidList(StubServer.Req r) {
        String status = r.q("status");
        int start = (int) r.qLong("start"), limit = (int) r.qLong("limit");
        List<JsonObject> cards = r.user.rfidCards.stream()
                .filter(c -> status.isEmpty() || status.equalsIgnoreCase("All") || str(c, "status").equalsIgnoreCase(status)).toList();
        return ok(UserResponse.RFIDList.class, arr(cards.stream().skip(start).limit(limit > 0 ? limit : cards.size()).toList()));
    }

    boolean known(String hex) {
        return st.accounts.values().stream().anyMatch(a -> a.rfidCards.stream().anyMatch(c -> str(c, "rfidHex").equalsIgnoreCase(hex)));
    }

    StubServer.Reply addRfid(StubServer.Req r) {
        RFID.NewRFIDCard in = r.body(RFID.NewRFIDCard.class);
        String hex = in.rfidHex == null ? "" : in.rfidHex.trim().toUpperCase();
        if (!hex.matches("[0-9A-F]{8,20}")) {
            return fail(InfoResponse.Status.class, 400, "Invalid parameter rfidHex");
        }
        if (known(hex)) {
            return fail(InfoResponse.Status.class, 400, "RFID exists");
        }
        r.user.rfidCards.add(obj("orgId", st.seed.get("orgId").getAsInt(), "rfidHex", hex,
                "cardType", in.cardType == null || in.cardType.isEmpty() ? "RFID" : in.cardType,
                "status", "DeActivated".equalsIgnoreCase(in.status) ? "DeActivated" : "Activated"));
        return done(InfoResponse.Status.class);
    }

    /** Priced from config, at most rfidlimitPerOrder a order, paid from the wallet; cards arrive not activated. */
    StubServer.Reply orderRfid(StubServer.Req r) {
        RFID.RFIDRequest in = r.body(RFID.RFIDRequest.class);
        JsonObject config = st.config();
        int count = in.noOfRFIDCards + in.noOfFOBCards;
        if (count <= 0 || count > config.get("rfidlimitPerOrder").getAsInt()) {
            return fail(UserResponse.RFIDRequest.class, 400, "Invalid parameter count");
        }
        double amount = round(in.noOfRFIDCards * config.get("rfidprice").getAsDouble() + in.noOfFOBCards * config.get("fobprice").getAsDouble());
        if (Math.abs(amount - in.amount) > 0.005) {
            return fail(UserResponse.RFIDRequest.class, 400, "Invalid parameter amount");
        }
        State.Account a = r.user;
        if (!"Wallet".equalsIgnoreCase(in.paymentType)) {
            return fail(UserResponse.RFIDRequest.class, 402, UNPAID);
        }
        if (a.balance <= -1) {
            return fail(UserResponse.RFIDRequest.class, 400, "Negative Balance");
        }
        if (a.balance < amount) {
            return fail(UserResponse.RFIDRequest.class, 400, "Insufficient Balance");
        }
        JsonObject address = tree(in.address).getAsJsonObject();
        long addressId = address.has("addressId") ? address.get("addressId").getAsLong() : 0;
        if (addressId == 0 || a.shipping.stream().noneMatch(s -> s.get("addressId").getAsLong() == addressId)) {
            address.addProperty("addressId", st.id());
            a.shipping.add(address);
        }
        a.balance = round(a.balance - amount);
        String orderId = "RF" + st.id();
        a.history.add(obj("type", "Debit", "amount", amount, "description", "RFID order " + orderId,
                "date", State.date(st.now()), "currencySymbol", a.currencySymbol));
        for (int i = 0; i < count; i++) {
            String hex;
            do {
                hex = String.format("%08X", (int) (Math.random() * Integer.MAX_VALUE));
            } while (known(hex));
            a.rfidCards.add(obj("orgId", st.seed.get("orgId").getAsInt(), "rfidHex", hex,
                    "cardType", i < in.noOfRFIDCards ? "RFID" : "FOB", "status", "Not Activated"));
        }
        JsonObject order = obj("orderId", orderId, "date", State.date(st.now()), "count", count, "amount", amount, "address", address);
        a.rfidOrders.add(order);
        return ok(UserResponse.RFIDRequest.class, order);
    }

    StubServer.Reply rfidStatus(StubServer.Req r, boolean activate) {
        RFID.RFIDStatusChange in = r.body(RFID.RFIDStatusChange.class);
        JsonObject c = r.user.rfidCards.stream().filter(x -> str(x, "rfidHex").equalsIgnoreCase(String.valueOf(in.rfidHex)))
                .findFirst().orElse(null);
        if (c == null) {
            return fail(InfoResponse.Status.class, 404, "Record Not Found");
        }
        if (activate && str(c, "status").equals("Activated")) {
            return fail(InfoResponse.Status.class, 400, "Card Already Activated");
        }
        c.addProperty("status", activate ? "Activated" : "DeActivated");
        return done(InfoResponse.Status.class);
    }
}
