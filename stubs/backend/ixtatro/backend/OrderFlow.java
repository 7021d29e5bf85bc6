// Stand-in for the app's backend: the order life cycle behind OrderApi — tariff quotes, state changes
// (paid, taken, picked up, delivered, cancelled, refunded, closed), tips, riders, the per-user
// messages written on each change, and the two reply shapes (list row, detail).
package ixtatro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ixtatro.backend.Backend.ApiError;

import static ixtatro.backend.Store.str;

/**
 * Order records live in {@link Store#orders} (one JsonObject each). Keys: order_id (int), order_sn,
 * member_id, order_type "1", model, status (int: 1 待支付, 2 待发布/paid waiting for a rider, 3 取货中
 * rider on the way to the pickup, 4 配送中, 5 待评价 delivered, 6 已评价, 7 已申请退款, 8 退款审查中,
 * 9 退款完毕, 10 关闭订单/cancelled), pickup_status (int; 1 once the rider has set off, computed from
 * free_cancel_seconds unless set by /admin/order), start_address/end_address (objects: id, name,
 * phone, sex, address, address_all, doorplate, adcode, jd, wd), stdmode, weight, start_at, tip,
 * insured, iscode, code, remarks, isbox, tax_*, rider_id (designated), coupon_id, details (price
 * parts), distance, money, payment_method, times as "yyyy-MM-dd HH:mm:ss" (created_at, paid_at,
 * receipt_at, pickup_at, complete_at, sj_complete_at, sj_cancel_at, closed_at), paid_wait_at (Unix
 * seconds), rider (object once taken), reviewed_rating, review, complaints, cancel_*, refund_money.
 * Records added by /admin/set "orders" in the list shape (flat start_address strings) are read too.
 */
final class OrderFlow {
    private OrderFlow() {}

    static final String[] STATUS_NAMES = {"", "待支付", "待发布", "取货中", "配送中", "待评价", "已评价", "已申请退款", "退款审查中", "退款完毕", "订单已关闭"};

    /**
     * The order areas' state, held by Store (field orderState) so that /admin/reset, /admin/set and
     * /admin/state cover it. Seed keys: "tariff" (prices and order settings, see seed.json),
     * "goods_categories" ([{id, name}]), "cancel_reasons" / "complaint_reasons" ([{name, credits_xy}]),
     * "riders" ([{rider_id, name, phone, avatar, grade_name, type_qs, rating, jd, wd}]),
     * "rider_prefs" ({member_id: {"1": [preferred rider ids], "2": [blocked rider ids]}}).
     */
    static final class State {
        JsonObject tariff = new JsonObject();
        JsonArray goodsCategories = new JsonArray(), cancelReasons = new JsonArray(), complaintReasons = new JsonArray();
        final List<JsonObject> riders = new ArrayList<>();
        final Map<String, JsonObject> riderPrefs = new HashMap<>();
        /** Tips: {id, order_id, member_id, money, paid, pay_type, created_at, paid_wait_at, paid_at}. */
        final List<JsonObject> tips = new ArrayList<>();
        int nextTipId = 1, nextMessageId = 1;

        void reset(Store s, JsonObject seed) {
            tariff = seed.has("tariff") ? seed.getAsJsonObject("tariff").deepCopy() : new JsonObject();
            goodsCategories = arr(seed, "goods_categories");
            cancelReasons = arr(seed, "cancel_reasons");
            complaintReasons = arr(seed, "complaint_reasons");
            riders.clear(); riderPrefs.clear(); tips.clear(); s.messages.clear();
            nextTipId = 1; nextMessageId = 1;
            for (JsonElement e : arr(seed, "riders")) riders.add(e.getAsJsonObject());
            if (seed.has("rider_prefs"))
                for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("rider_prefs").entrySet()) riderPrefs.put(e.getKey(), e.getValue().getAsJsonObject().deepCopy());
        }

        /** /admin/set keys: "tariff": {...} (merged), "riders": [...] (added or merged by rider_id). */
        void adminSet(JsonObject set) {
            if (set.has("tariff")) for (Map.Entry<String, JsonElement> e : set.getAsJsonObject("tariff").entrySet()) tariff.add(e.getKey(), e.getValue());
            if (set.has("riders")) for (JsonElement e : set.getAsJsonArray("riders")) {
                JsonObject patch = e.getAsJsonObject(), old = null;
                for (JsonObject r : riders) if (str(r, "rider_id").equals(str(patch, "rider_id"))) old = r;
                if (old == null) riders.add(patch.deepCopy());
                else for (Map.Entry<String, JsonElement> f : patch.entrySet()) old.add(f.getKey(), f.getValue());
            }
        }

        void snapshot(Store s, JsonObject o) {
            o.add("tariff", tariff);
            o.add("riders", Backend.GSON.toJsonTree(riders));
            o.add("rider_prefs", Backend.GSON.toJsonTree(riderPrefs));
            o.add("tips", Backend.GSON.toJsonTree(tips));
            o.add("messages", Backend.GSON.toJsonTree(s.messages));
        }
    }

    private static JsonArray arr(JsonObject seed, String key) {
        return seed.has(key) && seed.get(key).isJsonArray() ? seed.getAsJsonArray(key).deepCopy() : new JsonArray();
    }

    // ---- look-ups ----

    static JsonObject find(Store s, String orderId) {
        if (orderId == null) return null;
        for (JsonObject o : s.orders) if (str(o, "order_id").equals(orderId.trim())) return o;
        return null;
    }

    /** The user's own order, or ApiError "订单不存在". Closes overdue unpaid orders first. */
    static JsonObject own(Store s, JsonObject user, String orderId) throws ApiError {
        expire(s);
        JsonObject o = find(s, orderId);
        if (o == null || !str(o, "member_id").equals(str(user, "member_id"))) throw new ApiError(1, "订单不存在");
        return o;
    }

    /** The order number for texts: order_sn, else "#order_id". */
    static String sn(JsonObject o) { return str(o, "order_sn").isEmpty() ? "#" + str(o, "order_id") : str(o, "order_sn"); }

    static int status(JsonObject o) { return o.has("status") ? o.get("status").getAsInt() : 0; }

    static JsonObject rider(Store s, String riderId) {
        for (JsonObject r : s.orderState.riders) if (str(r, "rider_id").equals(riderId)) return r;
        return null;
    }

    /** The member's preferred ("1") or blocked ("2") rider ids. */
    static JsonArray prefs(Store s, String memberId, String qsType) {
        JsonObject p = s.orderState.riderPrefs.computeIfAbsent(memberId, k -> new JsonObject());
        if (!p.has(qsType)) p.add(qsType, new JsonArray());
        return p.getAsJsonArray(qsType);
    }

    static boolean contains(JsonArray a, String v) {
        for (JsonElement e : a) if (e.getAsString().equals(v)) return true;
        return false;
    }

    /** A rider's live order (taken or delivering), newest first; null when idle. */
    static JsonObject activeOrder(Store s, String riderId) {
        JsonObject hit = null;
        for (JsonObject o : s.orders)
            if ((status(o) == 3 || status(o) == 4) && riderId.equals(str(o.getAsJsonObject("rider"), "id"))) hit = o;
        return hit;
    }

    // ---- tariff ----

    static double t(Store s, String key, double def) {
        return s.orderState.tariff != null && s.orderState.tariff.has(key) ? s.orderState.tariff.get(key).getAsDouble() : def;
    }

    static double haversineKm(double wd1, double jd1, double wd2, double jd2) {
        double r = 6371.0088, dLat = Math.toRadians(wd2 - wd1), dLng = Math.toRadians(jd2 - jd1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(wd1)) * Math.cos(Math.toRadians(wd2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    static String money(double v) { return String.format("%.2f", Math.round(v * 100) / 100.0); }

    static double num(String v, double def) {
        try { return v == null || v.trim().isEmpty() ? def : Double.parseDouble(v.trim()); } catch (NumberFormatException e) { return def; }
    }

    static double dbl(JsonObject o, String key) { return num(str(o, key), 0); }

    /**
     * A quote (FreightEntity keys + details): base price for the first base_km / base_kg, per-km and
     * per-kg steps beyond (started units count), night surcharge by start_at hour, peak surcharge
     * while config.isfastigium is "true", weather surcharge, shop discount, insurance fee = declared
     * value × insured_ratio, tip, coupon (given id; "0" none; no id the best one that applies; a discount
     * coupon takes its 折 off fare + insurance fee + tip, as the order forms show it).
     */
    static JsonObject quote(Store s, JsonObject user, JsonObject start, double endWd, double endJd, double weight,
                            String startAt, double insured, String couponId, double tip) throws ApiError {
        if (weight < 1) throw new ApiError(1, "物品重量不能小于1公斤");
        if (tip < 0) throw new ApiError(1, "小费金额不能小于0");
        if (insured < 0 || insured > t(s, "max_insured", 5000)) throw new ApiError(1, "保价金额需在0-" + (int) t(s, "max_insured", 5000) + "元之间");
        double km = Math.round(haversineKm(dbl(start, "wd"), dbl(start, "jd"), endWd, endJd) * 100) / 100.0;
        if (km > t(s, "max_km", 50)) throw new ApiError(1, "配送距离超过" + (int) t(s, "max_km", 50) + "公里，暂不支持配送");
        double base = t(s, "base_price", 8);
        double mileage = Math.max(0, Math.ceil(km - t(s, "base_km", 3))) * t(s, "per_km", 2);
        double weightCost = Math.max(0, Math.ceil(weight - t(s, "base_kg", 5))) * t(s, "per_kg", 1);
        int hour = hourOf(startAt);
        int from = (int) t(s, "night_from", 22), to = (int) t(s, "night_to", 6);
        double timeslot = (from > to ? hour >= from || hour < to : hour >= from && hour < to) ? t(s, "night_cost", 3) : 0;
        double peak = "true".equals(str(s.config, "isfastigium")) ? t(s, "peak_cost", 2) : 0;
        double weather = t(s, "weather_cost", 0);
        double discount = num(str(s.orderState.tariff, "discount_sj"), 1);
        double freight = (base + mileage + weightCost + timeslot + peak + weather) * discount;
        // The basic cost is the fare without the peak surcharge (动态加价), as the quote's breakdown
        // shows them; the order forms hand it to the coupon picker.
        double basic = freight - peak * discount;
        double insuredCost = Math.round(insured * num(str(s.orderState.tariff, "insured_ratio"), 0.01) * 100) / 100.0;

        // A coupon's threshold is matched against the basic cost, here as in the picker's list
        // (CouponApi.couponList): the list and the quote offer the same coupons.
        JsonObject coupon = null;
        double couponCost = 0;
        if (couponId == null || couponId.isEmpty()) {
            for (JsonObject c : Coupons.usable(s, user)) {
                if (basic < Coupons.condition(c)) continue;
                double save = Coupons.saving(c, freight, insuredCost + tip);
                if (save > couponCost) { couponCost = save; coupon = c; }
            }
        } else if (!"0".equals(couponId)) {
            coupon = Coupons.find(s, user, couponId);
            if (coupon == null) throw new ApiError(1, "优惠券不可用");
            if (basic < Coupons.condition(coupon)) coupon = null;   // no longer qualifies: it falls away
            else couponCost = Coupons.saving(coupon, freight, insuredCost + tip);
        }
        double total = Math.max(0, freight + insuredCost + tip - couponCost);

        JsonObject q = new JsonObject();
        q.addProperty("money", money(total));
        q.addProperty("distance", String.format("%.2f", km));
        q.addProperty("basic_cost", money(basic));
        q.addProperty("mileage_cost", money(mileage));
        q.addProperty("weight_cost", money(weightCost));
        q.addProperty("timeslot_cost", money(timeslot));
        q.addProperty("dynamic_cost", money(weather));
        q.addProperty("dongtai_cost", money(peak));
        q.addProperty("discount_sj", String.format("%.2f", discount));
        q.addProperty("insured_cost", money(insuredCost));
        q.addProperty("tip", money(tip));
        q.addProperty("couponCost", coupon == null ? "0" : money(couponCost));
        q.addProperty("coupon_cost", coupon == null ? "0" : money(couponCost));
        q.addProperty("coupon_id", coupon == null ? "0" : str(coupon, "id"));
        q.addProperty("coupon_name", coupon == null ? "" : str(coupon, "name"));
        return q;
    }

    static int hourOf(String startAt) {
        Calendar c = Calendar.getInstance();
        Date d = parseTime(startAt);
        if (d != null) c.setTime(d);
        return c.get(Calendar.HOUR_OF_DAY);
    }

    static Date parseTime(String v) {
        if (v == null || v.trim().isEmpty()) return null;
        for (String f : new String[]{Store.TIME, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(f); sdf.setLenient(false);
                return sdf.parse(v.trim());
            } catch (ParseException ignored) { }
        }
        return null;
    }

    /** Seconds since the epoch of a stored time (formatted or already numeric); 0 when absent. */
    static long secs(String v) {
        if (v == null || v.isEmpty()) return 0;
        if (v.matches("\\d+")) return Long.parseLong(v);
        Date d = parseTime(v);
        return d == null ? 0 : d.getTime() / 1000;
    }

    static long nowSecs() { return System.currentTimeMillis() / 1000; }
    static String at(long secs) { return Store.format(secs * 1000); }

    // ---- state changes ----

    /** Closes unpaid orders whose payment deadline has passed (status 1 -> 10). */
    static void expire(Store s) {
        long now = nowSecs();
        for (JsonObject o : s.orders) {
            if (status(o) != 1) continue;
            long deadline = secs(str(o, "paid_wait_at"));
            if (deadline > 0 && deadline < now) {
                o.addProperty("closed_at", at(deadline));
                o.addProperty("sj_cancel_at", at(deadline));
                o.addProperty("cancel_reason", "超时未支付");
                setStatus(s, o, 10, "订单已关闭", "订单" + sn(o) + "超时未支付，已自动关闭。");
                Coupons.release(s, o);
            }
        }
    }

    static void setStatus(Store s, JsonObject o, int status, String title, String text) {
        o.addProperty("status", status);
        o.addProperty("updated_at", Store.now());
        if (title != null) addMessage(s, str(o, "member_id"), title, text, str(o, "order_id"));
    }

    static JsonObject addMessage(Store s, String memberId, String name, String remarks, String orderId) {
        JsonObject m = new JsonObject();
        m.addProperty("id", String.valueOf(s.orderState.nextMessageId++));
        m.addProperty("name", name);
        m.addProperty("remarks", remarks);
        m.addProperty("created_at", Store.now());
        if (orderId != null) m.addProperty("order_id", orderId);
        s.messages.computeIfAbsent(memberId, k -> new ArrayList<>()).add(0, m);
        return m;
    }

    /** Payment of an order (status 1 -> 2); payType as payForNewOrder's payment_method ("0" WeChat, "1" Alipay, "3" wallet). */
    static JsonObject markPaid(Store s, String orderId, String payType) throws ApiError {
        expire(s);
        JsonObject o = find(s, orderId);
        if (o == null) throw new ApiError(1, "订单不存在");
        if (status(o) == 10) throw new ApiError(1, "订单已超时关闭，请重新下单");
        if (status(o) != 1) throw new ApiError(1, "订单已支付，请勿重复支付");
        long now = nowSecs();
        o.addProperty("paid_at", at(now));
        o.addProperty("payment_method", payType == null ? "" : payType);
        o.addProperty("receipt_at", at(now + (long) t(s, "receipt_minutes", 5) * 60));
        setStatus(s, o, 2, "订单支付成功", "订单" + sn(o) + "已支付" + str(o, "money") + "元，正在为您匹配骑手。");
        return o;
    }

    /** Payment of a tip (addTipForOrder's id): adds it to the order's tip and money. */
    static JsonObject markTipPaid(Store s, String tipId, String payType) throws ApiError {
        JsonObject tip = tip(s, tipId);
        if (tip == null) throw new ApiError(1, "小费订单不存在");
        if (tip.get("paid").getAsBoolean()) throw new ApiError(1, "小费已支付，请勿重复支付");
        JsonObject o = find(s, str(tip, "order_id"));
        if (o == null) throw new ApiError(1, "订单不存在");
        if (status(o) < 2 || status(o) > 4) throw new ApiError(1, "订单当前状态不能加小费");
        double m = dbl(tip, "money");
        tip.addProperty("paid", true);
        tip.addProperty("pay_type", payType == null ? "" : payType);
        tip.addProperty("paid_at", Store.now());
        o.addProperty("tip", money(dbl(o, "tip") + m));
        o.addProperty("money", money(dbl(o, "money") + m));
        JsonObject d = details(o);
        d.addProperty("tip", money(num(str(d, "tip"), 0) + m));
        addMessage(s, str(o, "member_id"), "小费支付成功", "已为订单" + sn(o) + "加小费" + money(m) + "元。", str(o, "order_id"));
        return tip;
    }

    static JsonObject tip(Store s, String tipId) {
        for (JsonObject t : s.orderState.tips) if (str(t, "id").equals(tipId)) return t;
        return null;
    }

    /** A rider takes a paid order (2 -> 3): designated rider, else the given one, else a free preferred / any non-blocked rider. */
    static void take(Store s, JsonObject o, String riderId) throws ApiError {
        if (status(o) != 2) throw new ApiError(1, "只有待发布的订单可以被接单");
        String member = str(o, "member_id");
        if (riderId == null || riderId.isEmpty()) riderId = str(o, "rider_id");
        if (riderId.isEmpty() || "0".equals(riderId)) {
            List<JsonObject> pool = new ArrayList<>();
            for (JsonElement e : prefs(s, member, "1")) { JsonObject r = rider(s, e.getAsString()); if (r != null) pool.add(r); }
            pool.addAll(s.orderState.riders);
            for (JsonObject r : pool)
                if (!contains(prefs(s, member, "2"), str(r, "rider_id")) && activeOrder(s, str(r, "rider_id")) == null) { riderId = str(r, "rider_id"); break; }
            if (riderId.isEmpty() || "0".equals(riderId)) throw new ApiError(1, "暂无空闲骑手");
        }
        JsonObject r = rider(s, riderId);
        if (r == null) throw new ApiError(1, "骑手不存在");
        JsonObject start = address(o, "start"), end = address(o, "end");
        double speed = t(s, "speed_kmh", 15);
        long now = nowSecs();
        long toPickup = Math.max(5 * 60, (long) (haversineKm(dbl(r, "wd"), dbl(r, "jd"), dbl(start, "wd"), dbl(start, "jd")) / speed * 3600));
        long toDeliver = (long) (haversineKm(dbl(start, "wd"), dbl(start, "jd"), dbl(end, "wd"), dbl(end, "jd")) / speed * 3600) + 5 * 60;
        JsonObject ro = new JsonObject();
        ro.addProperty("id", riderId);
        ro.addProperty("avatar", str(r, "avatar"));
        ro.addProperty("username", str(r, "name"));
        ro.add("rating", r.get("rating"));
        ro.addProperty("phone", str(r, "phone"));
        o.add("rider", ro);
        o.addProperty("taken_at", at(now));
        o.addProperty("rider_from_wd", dbl(r, "wd"));
        o.addProperty("rider_from_jd", dbl(r, "jd"));
        long pickup = Math.max(now + toPickup, secs(str(o, "start_at")));   // a booked pickup time is kept
        o.addProperty("pickup_at", at(pickup));
        o.addProperty("complete_at", at(pickup + toDeliver));
        setStatus(s, o, 3, "骑手已接单", "骑手" + str(r, "name") + "（" + str(r, "phone") + "）已接单，正在前往取货地址。");
    }

    /** The rider has the goods (3 -> 4). */
    static void pickUp(Store s, JsonObject o) throws ApiError {
        if (status(o) != 3) throw new ApiError(1, "只有取货中的订单可以开始配送");
        JsonObject start = address(o, "start"), end = address(o, "end");
        long now = nowSecs();
        long toDeliver = (long) (haversineKm(dbl(start, "wd"), dbl(start, "jd"), dbl(end, "wd"), dbl(end, "jd")) / t(s, "speed_kmh", 15) * 3600) + 5 * 60;
        o.addProperty("picked_at", at(now));
        o.addProperty("complete_at", at(now + toDeliver));
        String code = str(o, "code");
        setStatus(s, o, 4, "骑手已取货", "订单" + sn(o) + "已取货，正在配送中" + (code.isEmpty() ? "。" : "，收货码" + code + "。"));
    }

    /** Delivered (4 -> 5); the rider is then at the receiver's address. */
    static void deliver(Store s, JsonObject o) throws ApiError {
        if (status(o) != 4) throw new ApiError(1, "只有配送中的订单可以送达");
        o.addProperty("sj_complete_at", Store.now());
        JsonObject r = rider(s, str(o.getAsJsonObject("rider"), "id")), end = address(o, "end");
        if (r != null) { r.addProperty("wd", dbl(end, "wd")); r.addProperty("jd", dbl(end, "jd")); }
        setStatus(s, o, 5, "订单已送达", "订单" + sn(o) + "已送达，快去评价骑手吧。");
    }

    /** Rider has set off: after free_cancel_seconds from taking, unless /admin/order fixed it. */
    static int pickupStatus(Store s, JsonObject o) {
        if (o.has("pickup_status_fixed")) return o.get("pickup_status_fixed").getAsInt();
        if (status(o) == 4) return 1;
        if (status(o) != 3) return 0;
        return nowSecs() - secs(str(o, "taken_at")) >= (long) t(s, "free_cancel_seconds", 120) ? 1 : 0;
    }

    /** The fee kept when a taken order is cancelled after the rider set off. */
    static double cancelCost(Store s, JsonObject o) {
        return status(o) == 3 && pickupStatus(s, o) == 1 ? Math.min(dbl(o, "money"), t(s, "cancel_cost", 3)) : 0;
    }

    /** Cancel by the merchant: unpaid -> 10; paid, not yet picked up -> refund (9), less the fee once the rider set off. */
    static void cancel(Store s, JsonObject o, String reason) throws ApiError {
        int st = status(o);
        if (st == 4) throw new ApiError(1, "骑手已取货，订单无法取消");
        if (st == 5 || st == 6) throw new ApiError(1, "订单已完成，无法取消");
        if (st >= 7) throw new ApiError(1, "订单已取消，请勿重复操作");
        String now = Store.now();
        o.addProperty("cancel_reason", reason);
        o.addProperty("sj_cancel_at", now);
        if (st == 1) {
            o.addProperty("closed_at", now);
            setStatus(s, o, 10, "订单已取消", "订单" + sn(o) + "已取消（" + reason + "）。");
            Coupons.release(s, o);
            return;
        }
        double fee = cancelCost(s, o), refund = Math.max(0, dbl(o, "money") - fee);
        o.addProperty("cancel_cost", money(fee));
        o.addProperty("refund_money", money(refund));
        o.addProperty("refunded_at", now);
        setStatus(s, o, 9, "订单已取消", "订单" + sn(o) + "已取消（" + reason + "）"
                + (fee > 0 ? "，扣除取消费" + money(fee) + "元" : "") + "，" + money(refund) + "元已原路退回。");
        Coupons.release(s, o);
    }

    // ---- rider position ----

    /** Where a rider is now: moving toward the pickup (3) or the receiver (4) of the live order, else standing. */
    static JsonObject position(Store s, JsonObject r) {
        double wd = dbl(r, "wd"), jd = dbl(r, "jd");
        JsonObject o = activeOrder(s, str(r, "rider_id"));
        if (o != null) {
            JsonObject start = address(o, "start"), end = address(o, "end");
            double fromWd, fromJd, toWd, toJd; long t0, t1;
            if (status(o) == 3) {
                fromWd = dbl(o, "rider_from_wd"); fromJd = dbl(o, "rider_from_jd"); toWd = dbl(start, "wd"); toJd = dbl(start, "jd");
                t0 = secs(str(o, "taken_at")); t1 = secs(str(o, "pickup_at"));
            } else {
                fromWd = dbl(start, "wd"); fromJd = dbl(start, "jd"); toWd = dbl(end, "wd"); toJd = dbl(end, "jd");
                t0 = secs(str(o, "picked_at")); t1 = secs(str(o, "complete_at"));
                if (t0 == 0) t0 = nowSecs();
            }
            double f = t1 > t0 ? Math.min(0.95, Math.max(0, (nowSecs() - t0) / (double) (t1 - t0))) : 0;
            wd = fromWd + (toWd - fromWd) * f; jd = fromJd + (toJd - fromJd) * f;
        }
        JsonObject p = new JsonObject();
        p.addProperty("wd", Math.round(wd * 1e6) / 1e6);
        p.addProperty("jd", Math.round(jd * 1e6) / 1e6);
        return p;
    }

    // ---- coupons ----

    /**
     * Coupons (CouponEntity keys: id, name, condition (minimum basic cost, yuan), end_at, result (yuan off,
     * or tenths for a discount), result_type "money"/"discount", status) of the coupon area, as order
     * pricing uses them. An order keeps its coupon_id; cancelling or closing it frees the coupon.
     */
    static final class Coupons {
        private Coupons() {}

        /** The account's coupon records (kept by the coupon area, CouponApi.State). */
        static List<JsonObject> all(Store s, JsonObject user) {
            return CouponApi.coupons(s, user);
        }

        static boolean isUsable(Store s, JsonObject c) {
            String st = str(c, "status");
            if (!st.isEmpty() && !"0".equals(st)) return false;
            Date end = parseTime(str(c, "end_at"));
            if (end != null && end.getTime() + (str(c, "end_at").length() <= 10 ? 24 * 3600 * 1000L : 0) < System.currentTimeMillis()) return false;
            for (JsonObject o : s.orders)
                if (str(o, "coupon_id").equals(str(c, "id")) && status(o) != 10 && !o.has("refund_money") && str(o, "member_id").equals(str(c, "member_id"))) return false;
            return true;
        }

        static List<JsonObject> usable(Store s, JsonObject user) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : all(s, user)) if (isUsable(s, c)) out.add(c);
            return out;
        }

        static JsonObject find(Store s, JsonObject user, String id) {
            for (JsonObject c : usable(s, user)) if (str(c, "id").equals(id)) return c;
            return null;
        }

        static double condition(JsonObject c) { return num(str(c, "condition").replaceAll("[^0-9.]", ""), 0); }

        /** A money coupon's saving on the fare; a discount coupon takes its 折 off fare + fees (tip, insurance fee). */
        static double saving(JsonObject c, double freight, double fees) {
            double v = num(str(c, "result"), 0);
            double price = "discount".equals(str(c, "result_type")) ? freight + fees : freight;
            double save = "discount".equals(str(c, "result_type")) ? price * (1 - v / 10) : v;
            return Math.round(Math.max(0, Math.min(price, save)) * 100) / 100.0;
        }

        /** The order took its coupon (the coupon counts as used while the order stands). */
        static void use(Store s, JsonObject user, JsonObject o) { s.couponState.countCoupons(s, str(o, "member_id")); }

        /** The order was cancelled or closed: its coupon is free again. */
        static void release(Store s, JsonObject o) { s.couponState.countCoupons(s, str(o, "member_id")); }
    }

    // ---- reply shapes ----

    static final String[] ADDRESS_KEYS = {"id", "adcode", "sex", "turn_signal", "name", "phone", "address", "address_all", "doorplate"};

    /** The order's start/end address as an object, also for flat (list-shaped) records. */
    static JsonObject address(JsonObject o, String side) {
        JsonElement e = o.get(side + "_address");
        if (e != null && e.isJsonObject()) return e.getAsJsonObject();
        JsonObject a = new JsonObject();
        a.addProperty("address", e == null || e.isJsonNull() ? "" : e.getAsString());
        for (String k : new String[]{"name", "phone", "doorplate", "address_all", "adcode", "jd", "wd"})
            if (o.has(side + "_address_" + k)) a.add(k, o.get(side + "_address_" + k));
        for (String k : new String[]{"jd", "wd"}) if (o.has(side + "_" + k)) a.add(k, o.get(side + "_" + k));
        return a;
    }

    static JsonObject details(JsonObject o) {
        if (!o.has("details") || !o.get("details").isJsonObject()) o.add("details", new JsonObject());
        return o.getAsJsonObject("details");
    }

    /** A row of getOrderList / getOrderSearchList (model OrderEntity). */
    static JsonObject listView(JsonObject o) {
        JsonObject v = new JsonObject();
        v.addProperty("order_id", o.get("order_id").getAsInt());
        v.addProperty("status", status(o));
        v.addProperty("money", num(str(o, "money"), 0));
        for (String k : new String[]{"order_sn", "order_type", "created_at", "paid_wait_at", "paid_at", "receipt_at", "pickup_at",
                "complete_at", "sj_complete_at", "sj_cancel_at", "closed_at", "source"}) v.addProperty(k, str(o, k));
        if (str(o, "order_type").isEmpty()) v.addProperty("order_type", "1");
        for (String side : new String[]{"start", "end"}) {
            JsonObject a = address(o, side);
            v.addProperty(side + "_address", str(a, "address"));
            v.addProperty(side + "_address_doorplate", str(a, "doorplate"));
            v.addProperty(side + "_address_name", str(a, "name"));
            v.addProperty(side + "_address_phone", str(a, "phone"));
        }
        return v;
    }

    /** getOrderDetail's data (models OrderDetalEntity and OrderXQBean); paid_at / paid_wait_at as Unix seconds. */
    static JsonObject detailView(Store s, JsonObject o) {
        JsonObject v = new JsonObject();
        v.addProperty("order_id", str(o, "order_id"));
        v.addProperty("id", str(o, "order_id"));
        v.addProperty("status", status(o));
        v.addProperty("pickup_status", pickupStatus(s, o));
        for (String k : new String[]{"order_sn", "order_type", "source", "payment_method", "created_at", "receipt_at", "pickup_at",
                "complete_at", "sj_complete_at", "sj_cancel_at", "closed_at", "start_at", "stdmode", "weight", "code", "remarks",
                "tax_type", "tax_title", "tax_content", "tax_number", "iscode", "isbox", "cancel_reason", "refund_money"}) v.addProperty(k, str(o, k));
        if (str(o, "order_type").isEmpty()) v.addProperty("order_type", "1");
        v.addProperty("paid_wait_at", String.valueOf(secs(str(o, "paid_wait_at"))));
        v.addProperty("paid_at", str(o, "paid_at").isEmpty() ? "" : String.valueOf(secs(str(o, "paid_at"))));
        v.addProperty("money", money(dbl(o, "money")));
        v.addProperty("distance", str(o, "distance").isEmpty() ? "0.00" : str(o, "distance"));
        v.addProperty("insured_cost", money(num(str(details(o), "insured_cost"), 0)));
        v.addProperty("cancel_cost", money(o.has("refund_money") ? dbl(o, "cancel_cost") : status(o) == 3 ? Math.min(dbl(o, "money"), t(s, "cancel_cost", 3)) : 0));
        v.addProperty("reviewed_rating", num(str(o, "reviewed_rating"), 0));
        for (String side : new String[]{"start", "end"}) {
            JsonObject a = address(o, side), va = new JsonObject();
            for (String k : ADDRESS_KEYS) va.addProperty(k, str(a, k));
            va.addProperty("jd", dbl(a, "jd"));
            va.addProperty("wd", dbl(a, "wd"));
            v.add(side + "_address", va);
        }
        if (o.has("rider") && o.get("rider").isJsonObject()) {
            JsonObject ro = o.getAsJsonObject("rider").deepCopy(), r = rider(s, str(ro, "id"));
            if (r != null) ro.add("rating", r.get("rating"));
            v.add("rider", ro);
        }
        JsonObject d = new JsonObject(), od = details(o);
        d.addProperty("distance", str(v, "distance"));
        for (String k : new String[]{"basic_cost", "dynamic_cost", "weight_cost", "mileage_cost", "timeslot_cost", "insured_cost", "tip",
                "sjlx_cost", "spell_cost", "coupon_cost", "dongtai_cost"}) d.addProperty(k, money(num(str(od, k), 0)));
        v.add("details", d);
        return v;
    }

    /** A rider as riderList shows it (model ManagementBean). */
    static JsonObject riderView(Store s, JsonObject r) {
        JsonObject v = new JsonObject(), live = activeOrder(s, str(r, "rider_id"));
        v.addProperty("rider_id", str(r, "rider_id"));
        v.addProperty("name", str(r, "name"));
        v.addProperty("phone", str(r, "phone"));
        v.addProperty("avater", str(r, "avatar"));
        v.addProperty("grade_name", str(r, "grade_name"));
        v.addProperty("type_qs", str(r, "type_qs"));
        v.addProperty("status", live == null ? "空闲" : "配送中");
        v.addProperty("address", live == null ? "" : str(address(live, "end"), "address"));
        v.add("rating", r.get("rating"));
        return v;
    }
}
