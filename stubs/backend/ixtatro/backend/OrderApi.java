// Stand-in for the app's backend: orders (areas C and D). Goods categories, pooled-order switch,
// freight quotes, placing an order, the order lists (status tabs, date, phone search), the detail,
// cancel (reasons, fee), complaints, rating the rider, tips, reminding the receiver, the rider's
// position, preferred riders and blacklist; plus /admin/order to drive an order's state. The
// life cycle, prices and reply shapes are in OrderFlow.
package ixtatro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import ixtatro.backend.Backend.ApiError;
import ixtatro.backend.Backend.Request;

import static ixtatro.backend.Backend.ok;
import static ixtatro.backend.OrderFlow.dbl;
import static ixtatro.backend.OrderFlow.num;
import static ixtatro.backend.OrderFlow.sn;
import static ixtatro.backend.OrderFlow.status;
import static ixtatro.backend.Store.str;

final class OrderApi {
    private final Store s;
    private final OrderFlow.State st;

    OrderApi(Store s) { this.s = s; this.st = s.orderState; }

    void register(Backend b) {
        b.route("itemInfomation", this::productLabels);
        b.route("getIsSpell", r -> { user(r); JsonObject d = new JsonObject(); d.addProperty("open", s.orderState.tariff.has("spell_open") ? str(st.tariff, "spell_open") : "1"); return d; });
        b.route("freightDetails2", this::quoteByPosition);
        b.route("freightDetails", this::quoteByIds);
        b.route("createOrder2", this::createOrder2);
        b.route("createOrder", this::createOrder);
        b.route("getOrderList", this::orderList);
        b.route("getOrderSearchList", this::searchList);
        b.route("getOrderDetail", r -> OrderFlow.detailView(s, OrderFlow.own(s, user(r), r.need("order_id", "订单不存在"))));
        b.route("cancelList", this::cancelReasons);
        b.route("cancelOrder", this::cancel);
        b.route("complaintList", r -> { user(r); return st.complaintReasons.deepCopy(); });
        b.route("complaintOrder", this::complain);
        b.route("reviewOrder", this::review);
        b.route("addTipForOrder", this::addTip);
        b.route("notifyConsignee", this::remind);
        b.route("riderposition", this::riderPosition);
        b.route("riderList", this::riderList);
        b.route("riderAdd", this::riderAdd);
        b.route("riderDel", this::riderDel);
        b.adminRoute("order", this::admin);
    }

    JsonObject user(Request r) throws ApiError { return s.sessionUser(r); }

    // ---- placing an order ----

    // JSON {appid, type, api_token, member_id, pageSize} -> ProductEntity {insured_ratio, stdmodes:[{id, name}]}
    Object productLabels(Request r) throws ApiError {
        user(r);
        JsonObject d = new JsonObject();
        d.addProperty("insured_ratio", st.tariff.has("insured_ratio") ? str(st.tariff, "insured_ratio") : "0.01");
        d.add("stdmodes", st.goodsCategories.deepCopy());
        return d;
    }

    /** The user's saved address by id (AddressApi's records) as an order address. */
    JsonObject savedAddress(JsonObject u, String id, String what) throws ApiError {
        JsonObject a = s.addressState.byId(id);
        if (a == null || !str(a, "member_id").equals(str(u, "member_id"))) throw new ApiError(1, what + "不存在或已删除");
        if (str(a, "jd").isEmpty() || str(a, "wd").isEmpty()) throw new ApiError(1, what + "缺少定位信息，请重新编辑地址");
        return AddressApi.entity(a);
    }

    static double weight(Request r) throws ApiError {
        double w = num(r.get("weight"), 1);
        if (w < 1) throw new ApiError(1, "物品重量不能小于1公斤");
        if (w > 100) throw new ApiError(1, "物品重量不能超过100公斤");
        return w;
    }

    static String startAt(Request r) throws ApiError {
        String v = r.opt("start_at", "");
        if (v.isEmpty() || "null".equals(v)) return Store.now();
        Date d = OrderFlow.parseTime(v);
        if (d == null) throw new ApiError(1, "取货时间格式不正确");
        if (d.getTime() < System.currentTimeMillis()) return Store.now();   // "立即取货" stamped when the form opened
        if (d.getTime() > System.currentTimeMillis() + 3 * 24 * 3600 * 1000L) throw new ApiError(1, "只能预约三天内的取货时间");
        return Store.format(d.getTime());
    }

    static double[] endPoint(Request r) throws ApiError {
        double jd = num(r.get("end_jd"), Double.NaN), wd = num(r.get("end_wd"), Double.NaN);
        if (Double.isNaN(jd) || Double.isNaN(wd) || (jd == 0 && wd == 0)) throw new ApiError(1, "请选择收货地址");
        return new double[]{wd, jd};
    }

    // JSON {appid, type, member_id, start_id, end_jd, end_wd, weight, start_at, api_token, insured, model, coupon_id, tip, pageSize} -> FreightEntity
    Object quoteByPosition(Request r) throws ApiError {
        JsonObject u = user(r), start = savedAddress(u, r.need("start_id", "请选择取货地址"), "取货地址");
        double[] end = endPoint(r);
        return OrderFlow.quote(s, u, start, end[0], end[1], weight(r), startAt(r), num(r.get("insured"), 0), r.get("coupon_id"), num(r.get("tip"), 0));
    }

    // JSON {appid, type, member_id, start_id, end_id, weight, start_at, api_token, pageSize} -> FreightEntity
    // (the standard forms quote the fare alone and add tip, insurance and their chosen coupon themselves)
    Object quoteByIds(Request r) throws ApiError {
        JsonObject u = user(r), start = savedAddress(u, r.need("start_id", "请选择取货地址"), "取货地址");
        JsonObject end = savedAddress(u, r.need("end_id", "请选择收货地址"), "收货地址");
        return OrderFlow.quote(s, u, start, dbl(end, "wd"), dbl(end, "jd"), weight(r), startAt(r), 0, "0", 0);
    }

    // JSON (AddOrderCllActivity) {model, start_id, coupon_id?, weight, start_at, tip, iscode, remarks?, isbox, insured?, tax_type,
    // tax_title, tax_content, tax_number, rider_id?, end_name, end_phone, end_adcode, end_jd, end_wd, end_address, end_address_all,
    // end_transcoding, end_doorplate, member_id, api_token, appid, type} -> AddOrderCllBean {order_id, paid_wait_at}
    Object createOrder2(Request r) throws ApiError {
        JsonObject u = user(r), start = savedAddress(u, r.need("start_id", "请选择取货地址"), "取货地址");
        double[] pt = endPoint(r);
        String name = r.need("end_name", "请填写收货人姓名"), phone = r.need("end_phone", "请填写收货人电话");
        checkPhone(phone);
        JsonObject end = new JsonObject();
        end.addProperty("id", "");
        end.addProperty("adcode", r.opt("end_adcode", ""));
        end.addProperty("sex", "0");
        end.addProperty("turn_signal", "");
        end.addProperty("name", name);
        end.addProperty("phone", phone);
        end.addProperty("address", r.opt("end_address", ""));
        end.addProperty("address_all", r.opt("end_address_all", ""));
        end.addProperty("doorplate", r.opt("end_doorplate", ""));
        end.addProperty("transcoding", r.opt("end_transcoding", ""));
        end.addProperty("jd", String.valueOf(pt[1]));
        end.addProperty("wd", String.valueOf(pt[0]));
        if (str(end, "address").isEmpty() && str(end, "address_all").isEmpty()) throw new ApiError(1, "请选择收货地址");
        return place(r, u, start, end, "");
    }

    // JSON (UserRequest.creatOrder, from PayOrderActivity) {model, start_id, end_id, coupon_id, stdmode, weight, start_at, tip, iscode, remarks,
    // isbox, insured, tax_*, appid, type, api_token, member_id} -> CreateOrderEntity {order_id, paid_wait_at}
    Object createOrder(Request r) throws ApiError {
        JsonObject u = user(r), start = savedAddress(u, r.need("start_id", "请选择取货地址"), "取货地址");
        JsonObject end = savedAddress(u, r.need("end_id", "请选择收货地址"), "收货地址");
        return place(r, u, start, end, str(end, "id"));
    }

    static void checkPhone(String phone) throws ApiError {
        if (!phone.matches("1[3-9]\\d{9}") && !phone.matches("0\\d{2,3}-?\\d{7,8}")) throw new ApiError(1, "收货人电话格式不正确");
    }

    private Object place(Request r, JsonObject u, JsonObject start, JsonObject end, String endId) throws ApiError {
        String member = str(u, "member_id");
        String model = r.opt("model", "0");
        if ("1".equals(model) && "2".equals(str(st.tariff, "spell_open"))) throw new ApiError(1, "抱歉！此订单不支持拼单");
        String riderId = r.opt("rider_id", "");
        if (!riderId.isEmpty() && !"0".equals(riderId)) {
            if (OrderFlow.rider(s, riderId) == null) throw new ApiError(1, "指定的骑手不存在");
            if (OrderFlow.contains(OrderFlow.prefs(s, member, "2"), riderId)) throw new ApiError(1, "该骑手已被您屏蔽，请重新指定");
        }
        double weight = weight(r), tip = num(r.get("tip"), 0), insured = num(r.get("insured"), 0);
        String startAt = startAt(r);
        JsonObject q = OrderFlow.quote(s, u, start, dbl(end, "wd"), dbl(end, "jd"), weight, startAt, insured, r.get("coupon_id"), tip);
        // A named coupon that the quote let fall away is refused, so the order is not charged otherwise than the form showed.
        if (!r.opt("coupon_id", "0").equals("0") && "0".equals(str(q, "coupon_id"))) throw new ApiError(1, "优惠券不满足使用条件，请重新选择");

        JsonObject o = new JsonObject();
        int id = s.nextOrderId;
        long now = OrderFlow.nowSecs();
        o.addProperty("order_id", id);
        o.addProperty("order_sn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now * 1000)) + String.format("%04d", id % 10000));
        o.addProperty("member_id", member);
        o.addProperty("order_type", "1");
        o.addProperty("model", model);
        o.addProperty("source", "商家APP");
        o.addProperty("status", 1);
        o.addProperty("created_at", OrderFlow.at(now));
        o.addProperty("paid_wait_at", String.valueOf(now + (long) OrderFlow.t(s, "pay_minutes", 15) * 60));
        o.addProperty("start_id", str(start, "id"));
        o.addProperty("end_id", endId);
        o.add("start_address", start);
        o.add("end_address", end);
        o.addProperty("stdmode", r.opt("stdmode", ""));
        o.addProperty("weight", weight == Math.floor(weight) ? String.valueOf((long) weight) : String.valueOf(weight));
        o.addProperty("start_at", startAt);
        o.addProperty("tip", OrderFlow.money(tip));
        o.addProperty("insured", OrderFlow.money(insured));
        String iscode = r.opt("iscode", "0");
        o.addProperty("iscode", iscode);
        o.addProperty("code", "1".equals(iscode) ? String.format("%04d", Store.RND.nextInt(10000)) : "");
        o.addProperty("remarks", r.opt("remarks", ""));
        o.addProperty("isbox", r.opt("isbox", "0"));
        for (String k : new String[]{"tax_type", "tax_title", "tax_content", "tax_number"}) o.addProperty(k, r.opt(k, ""));
        if (str(o, "tax_type").isEmpty()) o.addProperty("tax_type", "1");
        o.addProperty("rider_id", riderId);
        o.addProperty("coupon_id", str(q, "coupon_id"));
        o.addProperty("distance", str(q, "distance"));
        o.addProperty("money", str(q, "money"));
        JsonObject d = new JsonObject();
        for (String k : new String[]{"basic_cost", "dynamic_cost", "dongtai_cost", "weight_cost", "mileage_cost", "timeslot_cost",
                "insured_cost", "tip", "coupon_cost", "discount_sj"}) d.add(k, q.get(k));
        d.addProperty("basic_cost", OrderFlow.money(OrderFlow.t(s, "base_price", 8)));   // the price detail lists the surcharges beside it
        d.addProperty("sjlx_cost", "0");
        d.addProperty("spell_cost", "0");
        o.add("details", d);
        s.addOrder(o);
        OrderFlow.Coupons.use(s, u, o);
        OrderFlow.addMessage(s, member, "订单已提交", "订单" + sn(o) + "已提交，应付" + str(o, "money") + "元，请在"
                + (long) OrderFlow.t(s, "pay_minutes", 15) + "分钟内完成支付。", str(o, "order_id"));
        JsonObject out = new JsonObject();
        out.addProperty("order_id", String.valueOf(id));
        out.addProperty("paid_wait_at", str(o, "paid_wait_at"));
        return ok(out, "下单成功");
    }

    // ---- lists ----

    /**
     * Tab name (as the order fragments send it) -> statuses: pending 1, waiting 2, progress 3-4,
     * received 5-6, cancelled 7-10 (refunds and closed); "all" (or anything else) matches every status.
     */
    static List<Integer> statuses(String tab) {
        switch (tab == null ? "" : tab) {
            case "pending": return Arrays.asList(1);
            case "waiting": return Arrays.asList(2);
            case "progress": return Arrays.asList(3, 4);
            case "received": return Arrays.asList(5, 6);
            case "cancelled": return Arrays.asList(7, 8, 9, 10);
            default: return null;
        }
    }

    // JSON {status, created_at?, appid, type, page, member_id, api_token, pageSize} -> [OrderEntity...]
    // created_at: "yyyy-MM-dd" (first load) or "y-M-d" (picked in the calendar): orders created that day.
    Object orderList(Request r) throws ApiError {
        JsonObject u = user(r);
        OrderFlow.expire(s);
        List<Integer> wanted = statuses(r.get("status"));
        String day = r.opt("created_at", "");
        if (!day.isEmpty()) {
            Date d = OrderFlow.parseTime(day.replaceAll("^(\\d{4})-(\\d{1,2})-(\\d{1,2}).*$", "$1-$2-$3"));
            if (d == null) throw new ApiError(1, "日期格式不正确");
            day = new SimpleDateFormat("yyyy-MM-dd").format(d);
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject o : s.orders) {
            if (!str(o, "member_id").equals(str(u, "member_id"))) continue;
            if (wanted != null && !wanted.contains(status(o))) continue;
            if (!day.isEmpty() && !str(o, "created_at").startsWith(day)) continue;
            hits.add(o);
        }
        return ok(page(r, hits), "获取成功");
    }

    // JSON {phone, appid, type, page, member_id, api_token, pageSize} -> [OrderEntity...]: receiver or pickup phone contains it
    Object searchList(Request r) throws ApiError {
        JsonObject u = user(r);
        OrderFlow.expire(s);
        String q = r.opt("phone", "").replaceAll("\\s", "");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject o : s.orders) {
            if (!str(o, "member_id").equals(str(u, "member_id"))) continue;
            if (!q.isEmpty() && !str(OrderFlow.address(o, "end"), "phone").contains(q) && !str(OrderFlow.address(o, "start"), "phone").contains(q)) continue;
            hits.add(o);
        }
        return ok(page(r, hits), hits.isEmpty() ? "没有找到相关订单" : "获取成功");
    }

    /** Newest first, one page as list rows. */
    static JsonArray page(Request r, List<JsonObject> hits) {
        hits.sort((a, b) -> Integer.compare(b.get("order_id").getAsInt(), a.get("order_id").getAsInt()));
        int page = Math.max(1, parseInt(r.get("page"), 1)), size = Math.max(1, parseInt(r.get("pageSize"), 10));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) out.add(OrderFlow.listView(hits.get(i)));
        return out;
    }

    static int parseInt(String v, int def) {
        try { return v == null ? def : Integer.parseInt(v.trim()); } catch (NumberFormatException e) { return def; }
    }

    // ---- after the order ----

    // JSON {appid, type, api_token, member_id, pageSize} -> CancleReasonEntity {cancellist:[{name, credits_xy}]}
    Object cancelReasons(Request r) throws ApiError {
        user(r);
        JsonObject d = new JsonObject();
        d.add("cancellist", st.cancelReasons.deepCopy());
        return d;
    }

    // JSON {order_id, order_type, name (reason), appid, type, api_token, member_id, pageSize}
    Object cancel(Request r) throws ApiError {
        JsonObject o = OrderFlow.own(s, user(r), r.need("order_id", "订单不存在"));
        String reason = r.need("name", "请选择取消原因");
        int before = status(o);
        OrderFlow.cancel(s, o, reason);
        if (before == 1) return ok(null, "订单已取消");
        double fee = dbl(o, "cancel_cost");
        return ok(null, fee > 0 ? "订单已取消，扣除取消费" + OrderFlow.money(fee) + "元，" + str(o, "refund_money") + "元将原路退回"
                : "订单已取消，" + str(o, "refund_money") + "元将原路退回");
    }

    // JSON {order_id, order_type, credits_xy, name (reason), appid, api_token, type, member_id, pageSize}
    Object complain(Request r) throws ApiError {
        JsonObject o = OrderFlow.own(s, user(r), r.need("order_id", "订单不存在"));
        String reason = r.need("name", "请选择投诉原因");
        if (status(o) == 1) throw new ApiError(1, "订单尚未支付，暂不能投诉");
        if (!o.has("complaints")) o.add("complaints", new JsonArray());
        for (JsonElement e : o.getAsJsonArray("complaints"))
            if (reason.equals(str(e.getAsJsonObject(), "name"))) throw new ApiError(1, "您已提交过该投诉，请耐心等待处理");
        JsonObject c = new JsonObject();
        c.addProperty("name", reason);
        c.addProperty("credits_xy", r.opt("credits_xy", "0"));
        c.addProperty("rider_id", o.has("rider") ? str(o.getAsJsonObject("rider"), "id") : "");
        c.addProperty("created_at", Store.now());
        o.getAsJsonArray("complaints").add(c);
        OrderFlow.addMessage(s, str(o, "member_id"), "投诉已受理", "您对订单" + sn(o) + "的投诉（" + reason + "）已受理，客服将尽快处理。", str(o, "order_id"));
        return ok(null, "投诉成功，我们会尽快处理");
    }

    // JSON {order_id, order_type, name? (review text), appid, api_token, type, rating ("4.0"), member_id, pageSize}
    Object review(Request r) throws ApiError {
        JsonObject o = OrderFlow.own(s, user(r), r.need("order_id", "订单不存在"));
        double rating = num(r.get("rating"), 0);
        if (rating < 1 || rating > 5) throw new ApiError(1, "请给骑手评1-5星");
        if (status(o) == 6) throw new ApiError(1, "该订单已评价");
        if (status(o) != 5) throw new ApiError(1, "订单完成后才能评价");
        o.addProperty("reviewed_rating", rating);
        o.addProperty("review", r.opt("name", ""));
        o.addProperty("reviewed_at", Store.now());
        JsonObject rider = OrderFlow.rider(s, str(o.getAsJsonObject("rider"), "id"));
        if (rider != null) {
            int n = rider.has("rating_count") ? rider.get("rating_count").getAsInt() : 10;
            double avg = (dbl(rider, "rating") * n + rating) / (n + 1);
            rider.addProperty("rating", Math.round(avg * 10) / 10.0);
            rider.addProperty("rating_count", n + 1);
        }
        OrderFlow.setStatus(s, o, 6, "评价成功", "您已评价订单" + sn(o) + "的骑手（" + (int) rating + "星）。");
        return ok(null, "评价成功");
    }

    // JSON {order_id, money (tip), appid, type, api_token, member_id, pageSize} -> {order_id, id (tip id), money, paid_wait_at}
    Object addTip(Request r) throws ApiError {
        JsonObject u = user(r), o = OrderFlow.own(s, u, r.need("order_id", "订单不存在"));
        double m = num(r.get("money"), -1);
        if (m < 1 || m != Math.floor(m)) throw new ApiError(1, "小费金额须为1-999元的整数");
        if (m > 999) throw new ApiError(1, "小费金额不能大于3位");
        if (status(o) == 1) throw new ApiError(1, "请先支付订单");
        if (status(o) > 4) throw new ApiError(1, "订单已结束，不能加小费");
        JsonObject t = new JsonObject();
        t.addProperty("id", String.valueOf(st.nextTipId++));
        t.addProperty("order_id", str(o, "order_id"));
        t.addProperty("member_id", str(u, "member_id"));
        t.addProperty("money", OrderFlow.money(m));
        t.addProperty("paid", false);
        t.addProperty("created_at", Store.now());
        t.addProperty("paid_wait_at", String.valueOf(OrderFlow.nowSecs() + (long) OrderFlow.t(s, "pay_minutes", 15) * 60));
        st.tips.add(t);
        JsonObject d = new JsonObject();
        for (String k : new String[]{"order_id", "id", "money", "paid_wait_at"}) d.add(k, t.get(k));
        d.addProperty("status", status(o));
        return ok(d, "小费订单已生成，请完成支付");
    }

    // JSON {order_id, appid, type, api_token, member_id, pageSize}
    Object remind(Request r) throws ApiError {
        JsonObject o = OrderFlow.own(s, user(r), r.need("order_id", "订单不存在"));
        if (status(o) != 4) throw new ApiError(1, "订单配送中才能提醒收货人");
        long last = OrderFlow.secs(str(o, "last_notice_at")), gap = (long) OrderFlow.t(s, "remind_interval_seconds", 60);
        if (last > 0 && OrderFlow.nowSecs() - last < gap) throw new ApiError(1, "提醒过于频繁，请" + gap + "秒后再试");
        o.addProperty("last_notice_at", Store.now());
        o.addProperty("notice_count", (o.has("notice_count") ? o.get("notice_count").getAsInt() : 0) + 1);
        return ok(null, "已短信提醒收货人" + str(OrderFlow.address(o, "end"), "name") + "注意接收");
    }

    // JSON {appid, type, api_token, member_id (= the rider's id), pageSize} -> RiderEntity {wd, jd}
    Object riderPosition(Request r) throws ApiError {
        user(r);
        JsonObject rider = OrderFlow.rider(s, r.opt("member_id", ""));
        if (rider == null) throw new ApiError(1, "骑手不存在");
        return OrderFlow.position(s, rider);
    }

    // JSON {appid, type, qs_type ("1" preferred, "2" blocked), api_token, member_id} -> [ManagementBean...]
    Object riderList(Request r) throws ApiError {
        JsonObject u = user(r);
        JsonArray out = new JsonArray();
        for (JsonElement e : OrderFlow.prefs(s, str(u, "member_id"), qsType(r))) {
            JsonObject rider = OrderFlow.rider(s, e.getAsString());
            if (rider != null) out.add(OrderFlow.riderView(s, rider));
        }
        return ok(out, "获取成功");
    }

    static String qsType(Request r) throws ApiError {
        String t = r.opt("qs_type", "1");
        if (!t.equals("1") && !t.equals("2")) throw new ApiError(1, "参数错误");
        return t;
    }

    // JSON {appid, type, qs_type, api_token, member_id, rider_id}: preferred (1) or blocked (2); leaves the other list
    Object riderAdd(Request r) throws ApiError {
        JsonObject u = user(r);
        String t = qsType(r), id = r.need("rider_id", "骑手不存在"), member = str(u, "member_id");
        if (OrderFlow.rider(s, id) == null) throw new ApiError(1, "骑手不存在");
        JsonArray list = OrderFlow.prefs(s, member, t), other = OrderFlow.prefs(s, member, t.equals("1") ? "2" : "1");
        if (OrderFlow.contains(list, id)) throw new ApiError(1, t.equals("1") ? "该骑手已是精选骑手" : "该骑手已在黑名单中");
        remove(other, id);
        list.add(id);
        return ok(null, t.equals("1") ? "加入成功" : "屏蔽成功");
    }

    // JSON {appid, type, qs_type, api_token, member_id, rider_id}
    Object riderDel(Request r) throws ApiError {
        JsonObject u = user(r);
        String t = qsType(r), id = r.need("rider_id", "骑手不存在");
        if (!remove(OrderFlow.prefs(s, str(u, "member_id"), t), id)) throw new ApiError(1, "该骑手不在列表中");
        return ok(null, t.equals("1") ? "删除成功" : "移除成功");
    }

    static boolean remove(JsonArray a, String v) {
        for (int i = 0; i < a.size(); i++) if (a.get(i).getAsString().equals(v)) { a.remove(i); return true; }
        return false;
    }

    // ---- admin ----

    /**
     * /admin/order {"order_id", "status"?, "rider_id"?, "pickup_status"?, "pay_type"?}: drives an order the
     * way payment, a rider or the platform would. status 2 = paid (pay_type, default "admin"), 3 = taken
     * (rider_id, else the designated / a free preferred / any non-blocked rider), 4 = picked up, 5 =
     * delivered, 6 = rated (rating?, default 5), 7/8/9 = refund stages, 10 = closed. Steps between the
     * current and the wanted status are run in order (e.g. 1 -> 5 pays, takes, picks up, delivers).
     * pickup_status 0/1 fixes whether the rider has set off (cancel fee). Replies {order, detail}.
     */
    Object admin(Request r) throws ApiError {
        JsonObject set = r.body.length == 0 ? new JsonObject() : Backend.parseObject(r.bodyText());
        OrderFlow.expire(s);
        JsonObject o = OrderFlow.find(s, str(set, "order_id"));
        if (o == null) throw new ApiError(1, "订单不存在");
        if (set.has("pickup_status")) o.addProperty("pickup_status_fixed", set.get("pickup_status").getAsInt());
        if (set.has("status")) {
            int want = set.get("status").getAsInt();
            if (want < 1 || want > 10) throw new ApiError(1, "status must be 1-10");
            if (want >= 7) {
                if (want == 10 && status(o) == 1) OrderFlow.cancel(s, o, str(set, "reason").isEmpty() ? "平台关闭" : str(set, "reason"));
                else OrderFlow.setStatus(s, o, want, OrderFlow.STATUS_NAMES[want], "订单" + sn(o) + "：" + OrderFlow.STATUS_NAMES[want] + "。");
                if (want == 10 && str(o, "closed_at").isEmpty()) o.addProperty("closed_at", Store.now());
                if (str(o, "sj_cancel_at").isEmpty()) o.addProperty("sj_cancel_at", Store.now());
            } else if (want < status(o)) {
                throw new ApiError(1, "cannot go back from status " + status(o) + " to " + want);
            } else {
                while (status(o) < want) {
                    switch (status(o)) {
                        case 1: OrderFlow.markPaid(s, str(o, "order_id"), set.has("pay_type") ? str(set, "pay_type") : "admin"); break;
                        case 2: OrderFlow.take(s, o, str(set, "rider_id")); break;
                        case 3: OrderFlow.pickUp(s, o); break;
                        case 4: OrderFlow.deliver(s, o); break;
                        case 5:
                            double rating = set.has("rating") ? set.get("rating").getAsDouble() : 5;
                            o.addProperty("reviewed_rating", rating);
                            OrderFlow.setStatus(s, o, 6, "评价成功", "您已评价订单" + sn(o) + "的骑手（" + (int) rating + "星）。");
                            break;
                        default: throw new ApiError(1, "cannot advance from status " + status(o));
                    }
                }
            }
        }
        JsonObject out = new JsonObject();
        out.add("order", o.deepCopy());
        out.add("detail", OrderFlow.detailView(s, o));
        return out;
    }
}
