// Stand-in for the app's backend: its in-memory state, loaded from seed.json at start and on /admin/reset.
package ixtatro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * All state of the stand-in. Records are Gson JsonObjects so areas can add fields freely. Guarded by
 * the Backend, which runs every handler inside synchronized(store).
 *
 * Seed: the file named by system property "ixtatro.backend.seed", else stubs/backend/seed.json
 * relative to the working directory (Maven's is the project dir), else the class path resource
 * /ixtatro/backend/seed.json.
 */
public final class Store {
    public static final String TIME = "yyyy-MM-dd HH:mm:ss";
    /** User record keys never sent to the app. */
    static final String[] PRIVATE_USER_KEYS = {"password", "audit_status", "audit_remarks", "registration_id", "logins", "wx_unionid"};
    static final SecureRandom RND = new SecureRandom();

    public JsonObject config, version, service;
    /** Activity pop-up; null = none (activityPopup answers code 1). */
    public JsonObject popup;
    /** Users by phone (record keys: see seed.json). */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** api_token -> member_id. */
    public final Map<String, String> tokens = new HashMap<>();
    /** verification_key -> {phone, code, expire_at (ms)}. */
    public final Map<String, JsonObject> smsCodes = new LinkedHashMap<>();
    public long smsTtlSeconds;
    /** How long each /api/ call waits before it is handled (a slow network); 0 unless a test sets "reply_delay_ms". */
    volatile long replyDelayMs;
    public final List<JsonObject> errorReports = new ArrayList<>();
    /** Order records (OrderEntity keys plus member_id); added to by the order areas. */
    public final List<JsonObject> orders = new ArrayList<>();
    /** Last app calls: {path, params, files?, code, message, time}, newest last, at most 500. */
    public final List<JsonObject> calls = new ArrayList<>();
    int nextMemberId, nextOrderId;
    /** Area E (addresses): saved addresses, known places, regions, photo texts; see AddressApi.State. */
    public final AddressApi.State addressState = new AddressApi.State();
    /** Areas C/D (orders): tariff, goods categories, reasons, riders, preferred/blocked riders, tips; see OrderFlow.State. */
    public final OrderFlow.State orderState = new OrderFlow.State();
    /**
     * member_id -> that account's messages, newest first (MessageEntity keys: id, name (title), remarks
     * (text), created_at; plus order_id). Written on every order state change (OrderFlow.addMessage).
     */
    public final Map<String, List<JsonObject>> messages = new HashMap<>();
    /** Area B (profile): categories, agreements, merchant data, feedback, uploads; see ProfileApi.State. */
    final ProfileApi.State profileState = new ProfileApi.State();
    /** Area F (money): recharge schemes and orders, wallet payments, withdrawals; see MoneyApi.State (balances: users' "money"/"freeze"). */
    final MoneyApi.State moneyState = new MoneyApi.State();
    /** Area G: coupons, invoice headers and requests, invitations and rewards; see CouponApi.State. */
    final CouponApi.State couponState = new CouponApi.State();

    public Store() { reset(); }

    public synchronized void reset() {
        JsonObject seed = Backend.parseObject(readSeed());
        config = obj(seed, "config"); version = obj(seed, "version"); service = obj(seed, "service");
        popup = seed.has("popup") && seed.get("popup").isJsonObject() ? seed.getAsJsonObject("popup") : null;
        smsTtlSeconds = seed.has("sms_ttl_seconds") ? seed.get("sms_ttl_seconds").getAsLong() : 600;
        users.clear(); tokens.clear(); smsCodes.clear(); errorReports.clear(); orders.clear(); calls.clear();
        replyDelayMs = 0;
        nextMemberId = 1; nextOrderId = 1;
        addressState.reset(seed);
        orderState.reset(this, seed);
        if (seed.has("users")) for (JsonElement e : seed.getAsJsonArray("users")) putUser(e.getAsJsonObject());
        if (seed.has("orders")) for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject(); orders.add(o);
            if (o.has("order_id")) nextOrderId = Math.max(nextOrderId, o.get("order_id").getAsInt() + 1);
        }
        profileState.reset(this, seed);
        moneyState.reset(this, seed);
        couponState.reset(this, seed);
    }

    private static JsonObject obj(JsonObject seed, String key) {
        return seed.has(key) && seed.get(key).isJsonObject() ? seed.getAsJsonObject(key) : new JsonObject();
    }

    private static String readSeed() {
        String prop = System.getProperty("ixtatro.backend.seed");
        File f = new File(prop != null ? prop : "stubs/backend/seed.json");
        try (InputStream in = f.isFile() ? new FileInputStream(f) : Store.class.getResourceAsStream("/ixtatro/backend/seed.json")) {
            if (in == null) throw new IllegalStateException("seed not found: " + f.getAbsolutePath());
            return new String(Backend.readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + f.getAbsolutePath(), e);
        }
    }

    // ---- users ----

    /** Adds a user record, filling missing fields (member_id, tokens, defaults). */
    public JsonObject putUser(JsonObject u) {
        if (!u.has("member_id")) u.addProperty("member_id", String.valueOf(nextMemberId));
        nextMemberId = Math.max(nextMemberId, Integer.parseInt(str(u, "member_id")) + 1);
        String[][] defaults = {{"username", ""}, {"avatar", ""}, {"industry_id", ""}, {"wx_tokenid", ""},
                {"ismainstore", "false"}, {"mainstore_name", ""}, {"mainstore_phone", ""}, {"mainstore_address", ""},
                {"mainstore_at", ""}, {"invite_balance", "0.00"}, {"audit_status", "0"}, {"audit_remarks", ""},
                {"registration_id", ""}, {"password", ""}};
        for (String[] d : defaults) if (!u.has(d[0])) u.addProperty(d[0], d[1]);
        if (!u.has("isclerks")) u.addProperty("isclerks", false);
        if (!u.has("coupon_nums")) u.addProperty("coupon_nums", 0);
        if (!u.has("logins")) u.addProperty("logins", 0);
        if (!u.has("access_token")) u.addProperty("access_token", "rc-" + str(u, "member_id") + "-" + randomHex(8));
        if (!u.has("api_token")) u.addProperty("api_token", randomHex(16));
        tokens.put(str(u, "api_token"), str(u, "member_id"));
        users.put(str(u, "phone"), u);
        return u;
    }

    public JsonObject userByPhone(String phone) { return phone == null ? null : users.get(phone.trim()); }

    public JsonObject userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        if (id == null) return null;
        for (JsonObject u : users.values()) if (id.equals(str(u, "member_id"))) return u;
        return null;
    }

    /** The user owning the request's api_token; ApiError code 3 (session lost) when unknown. */
    public JsonObject sessionUser(Backend.Request r) throws Backend.ApiError {
        JsonObject u = userByToken(r.get("api_token"));
        if (u == null) throw new Backend.ApiError(3, "登录已失效，请重新登录");
        return u;
    }

    /** Moves a user to a new phone number (the map is keyed by phone). */
    public void changePhone(JsonObject u, String phone) {
        users.remove(str(u, "phone"));
        u.addProperty("phone", phone);
        users.put(phone, u);
    }

    /** The user as the app sees it (model.User keys), without private keys. */
    public static JsonObject publicUser(JsonObject u) {
        JsonObject o = u.deepCopy();
        for (String k : PRIVATE_USER_KEYS) o.remove(k);
        return o;
    }

    // ---- SMS codes ----

    public JsonObject newSmsCode(String phone) {
        long expire = System.currentTimeMillis() + smsTtlSeconds * 1000;
        JsonObject c = new JsonObject();
        c.addProperty("verification_key", "sms_" + randomHex(10));
        c.addProperty("verification_code", String.format("%06d", RND.nextInt(1000000)));
        c.addProperty("expire", format(expire));
        c.addProperty("phone", phone);
        c.addProperty("expire_at", expire);
        smsCodes.put(str(c, "verification_key"), c);
        return c;
    }

    /** Checks key + code (+ phone when given); codes stay valid until they expire. */
    public void checkSmsCode(String key, String code, String phone) throws Backend.ApiError {
        JsonObject c = key == null ? null : smsCodes.get(key);
        if (c == null || code == null || !code.trim().equals(str(c, "verification_code"))) throw new Backend.ApiError(1, "验证码错误");
        if (phone != null && !phone.trim().equals(str(c, "phone"))) throw new Backend.ApiError(1, "验证码与手机号不匹配");
        if (c.get("expire_at").getAsLong() < System.currentTimeMillis()) throw new Backend.ApiError(1, "验证码已过期");
    }

    // ---- logging ----

    void log(Backend.Request r, JsonObject reply) {
        JsonObject c = new JsonObject(), files = new JsonObject();
        c.addProperty("path", r.path);
        c.add("params", Backend.GSON.toJsonTree(r.params));
        for (Backend.Upload f : r.files.values()) files.addProperty(f.field, f.filename + " (" + f.bytes.length + " bytes)");
        if (files.size() > 0) c.add("files", files);
        c.add("code", reply.get("code"));
        c.add("message", reply.get("message"));
        c.addProperty("time", now());
        synchronized (this) { calls.add(c); if (calls.size() > 500) calls.remove(0); }
    }

    // ---- admin ----

    /**
     * /admin/set body, any of: "users":[{phone, ...fields}] (merge into that user, or add a new one),
     * "config"/"version"/"service": {...} (merged), "popup": {...} or null, "sms_ttl_seconds": n,
     * "orders": [...] (appended), "expire_sms": phone (expires that phone's codes).
     */
    public synchronized void adminSet(JsonObject s) {
        profileState.adminSet(this, s);   // before the user patches: it compares audit_status
        if (s.has("users")) for (JsonElement e : s.getAsJsonArray("users")) {
            JsonObject patch = e.getAsJsonObject(), u = userByPhone(str(patch, "phone"));
            if (u == null) { putUser(patch); continue; }
            String oldToken = str(u, "api_token");
            for (Map.Entry<String, JsonElement> f : patch.entrySet()) u.add(f.getKey(), f.getValue());
            if (!oldToken.equals(str(u, "api_token"))) { tokens.remove(oldToken); tokens.put(str(u, "api_token"), str(u, "member_id")); }
        }
        merge(config, s, "config"); merge(version, s, "version"); merge(service, s, "service");
        if (s.has("popup")) popup = s.get("popup").isJsonObject() ? s.getAsJsonObject("popup") : null;
        if (s.has("sms_ttl_seconds")) smsTtlSeconds = s.get("sms_ttl_seconds").getAsLong();
        if (s.has("reply_delay_ms")) replyDelayMs = s.get("reply_delay_ms").getAsLong();
        if (s.has("orders")) for (JsonElement e : s.getAsJsonArray("orders")) addOrder(e.getAsJsonObject());
        addressState.adminSet(this, s);
        orderState.adminSet(s);
        moneyState.adminSet(this, s);
        couponState.adminSet(this, s);
        if (s.has("expire_sms")) for (JsonObject c : smsCodes.values())
            if (str(s, "expire_sms").equals(str(c, "phone"))) c.addProperty("expire_at", 0L);
    }

    private static void merge(JsonObject target, JsonObject s, String key) {
        if (s.has(key) && s.get(key).isJsonObject())
            for (Map.Entry<String, JsonElement> f : s.getAsJsonObject(key).entrySet()) target.add(f.getKey(), f.getValue());
    }

    /** Adds an order record, giving it an order_id when it has none. */
    public JsonObject addOrder(JsonObject o) {
        if (!o.has("order_id")) o.addProperty("order_id", nextOrderId);
        nextOrderId = Math.max(nextOrderId, o.get("order_id").getAsInt() + 1);
        orders.add(o);
        return o;
    }

    /**
     * An order is paid (for the payment area): status 1 -> 2, paid_at, payment_method = payType ("0" WeChat,
     * "1" Alipay, "3" wallet), a message. ApiError(1) when unknown, closed (overdue) or already paid.
     * The amount due is the record's "money" (string, yuan); see {@link #order(String)}.
     */
    public JsonObject markPaid(String orderId, String payType) throws Backend.ApiError { return OrderFlow.markPaid(this, orderId, payType); }

    /** A tip (addTipForOrder's id, paid with order_type "4") is paid: added to its order's tip and money. Amount: {@link #tip(String)}.money. */
    public JsonObject markTipPaid(String tipId, String payType) throws Backend.ApiError { return OrderFlow.markTipPaid(this, tipId, payType); }

    /** The order record by id (null when unknown); overdue unpaid orders are closed first. */
    public JsonObject order(String orderId) { OrderFlow.expire(this); return OrderFlow.find(this, orderId); }

    /** The tip record {id, order_id, member_id, money, paid, ...} by id, or null. */
    public JsonObject tip(String tipId) { return OrderFlow.tip(this, tipId); }

    /** Adds a message to an account's list (newest first); returns it. */
    public JsonObject addMessage(String memberId, String name, String remarks) { return OrderFlow.addMessage(this, memberId, name, remarks, null); }

    public synchronized JsonObject snapshot() {
        JsonObject o = new JsonObject();
        o.add("config", config); o.add("version", version); o.add("service", service); o.add("popup", popup);
        o.addProperty("sms_ttl_seconds", smsTtlSeconds);
        JsonArray us = new JsonArray(); for (JsonObject u : users.values()) us.add(u); o.add("users", us);
        JsonArray sms = new JsonArray(); for (JsonObject c : smsCodes.values()) sms.add(c); o.add("sms_codes", sms);
        o.add("error_reports", Backend.GSON.toJsonTree(errorReports));
        o.add("orders", Backend.GSON.toJsonTree(orders));
        o.add("calls", Backend.GSON.toJsonTree(calls));
        addressState.snapshot(o);
        orderState.snapshot(this, o);
        profileState.snapshot(o);
        moneyState.snapshot(o);
        couponState.snapshot(o);
        return o.deepCopy();
    }

    // ---- helpers ----

    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static String format(long millis) { return new SimpleDateFormat(TIME).format(new Date(millis)); }
    public static String now() { return format(System.currentTimeMillis()); }

    public static String randomHex(int bytes) {
        byte[] b = new byte[bytes]; RND.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
