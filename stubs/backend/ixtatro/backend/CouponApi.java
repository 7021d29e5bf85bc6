// Stand-in for the app's backend: coupons, invoices, invitations and rewards (area G). Each account's
// coupons (unused / used by an order / expired; the usable ones for an order being priced), the
// default invoice header, invoice requests over the account's finished orders and their review,
// the invitations (friends / riders invited, rewards, ranking, reward log).
package ixtatro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ixtatro.backend.Backend.ApiError;
import ixtatro.backend.Backend.Request;

import static ixtatro.backend.Backend.ok;
import static ixtatro.backend.MoneyApi.arr;
import static ixtatro.backend.MoneyApi.defaults;
import static ixtatro.backend.MoneyApi.money;
import static ixtatro.backend.MoneyApi.num;
import static ixtatro.backend.Store.str;

final class CouponApi {
    static final String[] TITLE_KEYS = {"id", "invoice_type", "member_id", "title", "number", "phone", "address", "email"};

    /**
     * The area's state, held by Store (field couponState) so /admin/reset, /admin/set and /admin/state
     * cover it. Seed keys: "coupons" [{id (int), member_id, name, condition ("满20元可用": the amount
     * in it is the least basic cost), result_type "money" / "discount", result (yuan off / 折), end_at
     * "yyyy-MM-dd", status "0" (or "1" = used outside orders), source}] — a coupon counts as used
     * while an order of its account holds its coupon_id (and is not closed or refunded), and as
     * expired after end_at; "invoice_titles" [{member_id, invoice_type "2" personal / "3" company,
     * title, number, phone, address, email}]; "invoices" [{id, member_id, invoice_type, title, number,
     * phone, address, email, money, status "2" 处理中 / "1" 已开票 / "3" rejected, created_at, orders
     * [{order_id, created_at, order_type, start_address, end_address, money}]}]; "invitations"
     * [{member_id (inviter), syr_name, syr_phone, syr_avatar, updated_at, onboarded}]; "invite_rewards"
     * [{member_id, syr_phone (the invitee), name, money, created_at}]; "invite_page" {bgColor, bgImg,
     * ruleImg, share_url}.
     */
    static final class State {
        final List<JsonObject> coupons = new ArrayList<>();
        final Map<String, JsonObject> titles = new LinkedHashMap<>();
        final List<JsonObject> invoices = new ArrayList<>();
        final List<JsonObject> invitations = new ArrayList<>();
        final List<JsonObject> rewards = new ArrayList<>();
        JsonObject page = new JsonObject();
        int nextCoupon = 1, nextTitle = 1, nextInvoice = 1, nextInvitation = 1, nextReward = 1;

        /** Called by Store.reset after the users and orders are in. */
        void reset(Store s, JsonObject seed) {
            coupons.clear(); titles.clear(); invoices.clear(); invitations.clear(); rewards.clear();
            nextCoupon = nextTitle = nextInvoice = nextInvitation = nextReward = 1;
            page = seed.has("invite_page") ? seed.getAsJsonObject("invite_page").deepCopy() : new JsonObject();
            for (JsonElement e : arr(seed, "coupons")) addCoupon(e.getAsJsonObject().deepCopy());
            for (JsonElement e : arr(seed, "invoice_titles")) putTitle(e.getAsJsonObject().deepCopy());
            for (JsonElement e : arr(seed, "invoices")) addInvoice(e.getAsJsonObject().deepCopy());
            for (JsonElement e : arr(seed, "invitations")) addInvitation(e.getAsJsonObject().deepCopy());
            for (JsonElement e : arr(seed, "invite_rewards")) addReward(e.getAsJsonObject().deepCopy());
            for (JsonObject u : s.users.values()) countCoupons(s, str(u, "member_id"));
        }

        JsonObject addCoupon(JsonObject c) {
            if (!c.has("id")) c.addProperty("id", nextCoupon);
            nextCoupon = Math.max(nextCoupon, c.get("id").getAsInt() + 1);
            defaults(c, "status", "0", "result_type", "money", "condition", "无门槛", "source", "", "end_at", "");
            if (!c.has("created_at")) c.addProperty("created_at", Store.now());
            coupons.add(c);
            return c;
        }

        /** Hands out n coupons made from a template {name, result, result_type, condition, days}. */
        void give(Store s, String memberId, JsonObject t, int n, String source) {
            long days = (long) num(str(t, "days"), 30);
            for (int i = 0; i < n; i++) {
                JsonObject c = new JsonObject();
                c.addProperty("member_id", memberId);
                c.addProperty("name", str(t, "name"));
                c.addProperty("condition", str(t, "condition").isEmpty() ? "无门槛" : str(t, "condition"));
                c.addProperty("result_type", str(t, "result_type").isEmpty() ? "money" : str(t, "result_type"));
                c.addProperty("result", str(t, "result"));
                c.addProperty("end_at", Store.format(System.currentTimeMillis() + days * 24 * 3600 * 1000).substring(0, 10));
                c.addProperty("source", source);
                addCoupon(c);
            }
            countCoupons(s, memberId);
        }

        void putTitle(JsonObject t) {
            if (!t.has("id") || str(t, "id").isEmpty()) t.addProperty("id", String.valueOf(nextTitle));
            nextTitle = Math.max(nextTitle, (int) num(str(t, "id"), 0) + 1);
            for (String k : TITLE_KEYS) defaults(t, k, k.equals("invoice_type") ? "3" : "");
            titles.put(str(t, "member_id"), t);
        }

        JsonObject addInvoice(JsonObject v) {
            if (!v.has("id")) v.addProperty("id", String.valueOf(nextInvoice));
            nextInvoice = Math.max(nextInvoice, (int) num(str(v, "id"), 0) + 1);
            defaults(v, "status", "2", "invoice_type", "3", "number", "", "phone", "", "address", "", "email", "", "remarks", "");
            if (!v.has("created_at")) v.addProperty("created_at", Store.now());
            if (!v.has("orders")) v.add("orders", new JsonArray());
            if (!v.has("money")) {
                double m = 0;
                for (JsonElement e : v.getAsJsonArray("orders")) m += num(str(e.getAsJsonObject(), "money"), 0);
                v.addProperty("money", money(m));
            }
            invoices.add(v);
            return v;
        }

        JsonObject addInvitation(JsonObject i) {
            if (!i.has("id")) i.addProperty("id", String.valueOf(nextInvitation));
            nextInvitation = Math.max(nextInvitation, (int) num(str(i, "id"), 0) + 1);
            defaults(i, "syr_name", "", "syr_phone", "", "syr_avatar", "");
            if (!i.has("updated_at")) i.addProperty("updated_at", Store.now());
            if (!i.has("onboarded")) i.addProperty("onboarded", false);
            invitations.add(i);
            return i;
        }

        JsonObject addReward(JsonObject w) {
            if (!w.has("id")) w.addProperty("id", String.valueOf(nextReward));
            nextReward = Math.max(nextReward, (int) num(str(w, "id"), 0) + 1);
            defaults(w, "name", "邀请奖励", "money", "0.00");
            if (!w.has("created_at")) w.addProperty("created_at", Store.now());
            rewards.add(w);
            return w;
        }

        // ---- coupon states ----

        /** "1" used (by a standing order of its account, or marked), "2" expired, else "0" unused. */
        String state(Store s, JsonObject c) {
            if ("1".equals(str(c, "status")) || usedBy(s, c) != null) return "1";
            Date end = OrderFlow.parseTime(str(c, "end_at"));
            if (end != null && end.getTime() + (str(c, "end_at").length() <= 10 ? 24 * 3600 * 1000L : 0) < System.currentTimeMillis()) return "2";
            return "0";
        }

        JsonObject usedBy(Store s, JsonObject c) {
            for (JsonObject o : s.orders)
                if (str(o, "coupon_id").equals(str(c, "id")) && str(o, "member_id").equals(str(c, "member_id"))
                        && OrderFlow.status(o) != 10 && !o.has("refund_money")) return o;
            return null;
        }

        /** The account's coupon records (for OrderFlow.Coupons). */
        List<JsonObject> of(String memberId) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : coupons) if (str(c, "member_id").equals(memberId)) out.add(c);
            return out;
        }

        /** Keeps the user's coupon_nums (model User) equal to the unused coupons. */
        void countCoupons(Store s, String memberId) {
            JsonObject u = MoneyApi.userById(s, memberId);
            if (u == null) return;
            int n = 0;
            for (JsonObject c : of(memberId)) if ("0".equals(state(s, c))) n++;
            u.addProperty("coupon_nums", n);
        }

        /**
         * /admin/set keys: "coupons" [records with member_id or phone_of_account] (handed out),
         * "invoices" [{id, status "1" issued / "3" rejected, remarks?}] (the platform's review),
         * "invitations" [records with member_id or phone_of_account] (someone registered with the
         * account's invitation; {syr_phone, onboarded: true} for a known invitee marks them onboarded),
         * "invite_rewards" [{member_id or phone_of_account, syr_phone, name, money}] (credited to the
         * account's invite_balance).
         */
        void adminSet(Store s, JsonObject set) {
            for (JsonElement e : arr(set, "coupons")) {
                JsonObject c = withMember(s, e.getAsJsonObject().deepCopy());
                addCoupon(c);
                countCoupons(s, str(c, "member_id"));
            }
            for (JsonElement e : arr(set, "invoices")) {
                JsonObject patch = e.getAsJsonObject(), v = invoice(str(patch, "id"));
                if (v == null) continue;
                String was = str(v, "status");
                for (Map.Entry<String, JsonElement> f : patch.entrySet()) v.add(f.getKey(), f.getValue());
                if (was.equals(str(v, "status"))) continue;
                if ("1".equals(str(v, "status"))) {
                    v.addProperty("issued_at", Store.now());
                    s.addMessage(str(v, "member_id"), "发票已开具", "您申请的" + str(v, "money") + "元发票已开具，电子发票已发送至" + str(v, "email") + "。");
                } else if ("3".equals(str(v, "status"))) {
                    s.addMessage(str(v, "member_id"), "发票审核未通过", str(v, "remarks").isEmpty() ? "您的开票申请未通过审核，请核对抬头信息后重新提交。" : str(v, "remarks"));
                }
            }
            for (JsonElement e : arr(set, "invitations")) {
                JsonObject i = withMember(s, e.getAsJsonObject().deepCopy()), known = null;
                for (JsonObject x : invitations)
                    if (str(x, "member_id").equals(str(i, "member_id")) && str(x, "syr_phone").equals(str(i, "syr_phone"))) known = x;
                if (known == null) addInvitation(i);
                else for (Map.Entry<String, JsonElement> f : i.entrySet()) known.add(f.getKey(), f.getValue());
            }
            for (JsonElement e : arr(set, "invite_rewards")) {
                JsonObject w = addReward(withMember(s, e.getAsJsonObject().deepCopy()));
                JsonObject u = MoneyApi.userById(s, str(w, "member_id"));
                if (u != null) {
                    u.addProperty("invite_balance", money(num(str(u, "invite_balance"), 0) + num(str(w, "money"), 0)));
                    s.addMessage(str(u, "member_id"), "邀请奖励到账", str(w, "name") + str(w, "money") + "元已存入邀请余额。");
                }
            }
        }

        static JsonObject withMember(Store s, JsonObject o) {
            if (o.has("phone_of_account")) {
                JsonObject u = s.userByPhone(str(o, "phone_of_account"));
                o.remove("phone_of_account");
                if (u != null) o.addProperty("member_id", str(u, "member_id"));
            }
            return o;
        }

        JsonObject invoice(String id) {
            for (JsonObject v : invoices) if (str(v, "id").equals(id)) return v;
            return null;
        }

        void snapshot(JsonObject o) {
            o.add("coupons", Backend.GSON.toJsonTree(coupons));
            o.add("invoice_titles", Backend.GSON.toJsonTree(titles.values()));
            o.add("invoices", Backend.GSON.toJsonTree(invoices));
            o.add("invitations", Backend.GSON.toJsonTree(invitations));
            o.add("invite_rewards", Backend.GSON.toJsonTree(rewards));
            o.add("invite_page", page);
        }
    }

    /** For OrderFlow.Coupons.all: the account's coupon records. */
    static List<JsonObject> coupons(Store s, JsonObject user) { return s.couponState.of(str(user, "member_id")); }

    private final Store s;
    private final State st;

    CouponApi(Store s) { this.s = s; this.st = s.couponState; }

    void register(Backend b) {
        b.route("getCouponList", this::couponList);
        b.route("getInvoiceTitle", this::title);
        b.route("addInvoiceTitle", this::saveTitle);
        b.route("getInvoiceOrder", this::invoiceOrders);
        b.route("submitInvoice", this::submitInvoice);
        b.route("getInvoicelist", this::invoiceList);
        b.route("getInvoice", this::invoiceDetail);
        b.route("invitationInfo", this::invitationInfo);   // also HOST + "/invitationInfo" (NetConst.INVITATIONINFO)
        b.route("inviteRanking", this::ranking);
        b.route("invitationWalletLogRider", this::rewardLog);
    }

    // ---- coupons ----

    // JSON {api_token, type, status? ("0" unused, "1" used, "2" expired), member_id, appid, money? (basic cost of the
    // order being created: only the coupons it can use, with "cost" = what each takes off), pageSize}
    // -> [CouponEntity / ConponModelManger {id, name, condition, end_at, result, result_type, status, cost?}]
    Object couponList(Request r) throws ApiError {
        JsonObject u = s.sessionUser(r);
        String status = r.opt("status", ""), moneyText = r.opt("money", "");
        if (!status.isEmpty() && !status.matches("[012]")) throw new ApiError(1, "优惠券状态有误");
        double freight = num(moneyText, -1);
        if (!moneyText.isEmpty() && freight < 0) throw new ApiError(1, "订单金额有误");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject c : st.of(str(u, "member_id"))) {
            String state = st.state(s, c);
            if (!status.isEmpty() && !status.equals(state)) continue;
            if (freight >= 0 && (!"0".equals(state) || freight < OrderFlow.Coupons.condition(c))) continue;
            JsonObject v = new JsonObject();
            v.addProperty("id", c.get("id").getAsInt());
            for (String k : new String[]{"name", "condition", "end_at", "result", "result_type"}) v.addProperty(k, str(c, k));
            v.addProperty("status", state);
            if (freight >= 0) v.addProperty("cost", money(OrderFlow.Coupons.saving(c, freight, 0)));
            hits.add(v);
        }
        if (freight >= 0) hits.sort((a, b) -> Double.compare(num(str(b, "cost"), 0), num(str(a, "cost"), 0)));
        else hits.sort((a, b) -> "0".equals(status) ? str(a, "end_at").compareTo(str(b, "end_at")) : str(b, "end_at").compareTo(str(a, "end_at")));
        st.countCoupons(s, str(u, "member_id"));
        JsonArray out = new JsonArray();
        for (JsonObject v : hits) out.add(v);
        return ok(out, "获取成功");
    }

    // ---- invoices ----

    // JSON {api_token, appid, type, member_id} -> RiseBean {id, invoice_type, member_id, title, number, phone, address, email} (id "" = none kept)
    Object title(Request r) throws ApiError {
        JsonObject u = s.sessionUser(r), t = st.titles.get(str(u, "member_id")), d = new JsonObject();
        for (String k : TITLE_KEYS) d.addProperty(k, t == null ? (k.equals("invoice_type") ? "3" : k.equals("member_id") ? str(u, "member_id") : "") : str(t, k));
        return ok(d, "获取成功");
    }

    /** The header fields of a request, checked: title always, tax number for a company, e-mail when given. */
    static JsonObject header(Request r) throws ApiError {
        String type = r.opt("invoice_type", "3");
        if (!type.equals("2") && !type.equals("3")) throw new ApiError(1, "请选择发票类型");
        JsonObject t = new JsonObject();
        t.addProperty("invoice_type", type);
        t.addProperty("title", r.need("title", type.equals("3") ? "请填写公司名称" : "请填写抬头名称"));
        String number = r.opt("number", "").trim().toUpperCase();
        if (type.equals("3")) {
            if (number.isEmpty()) throw new ApiError(1, "请填写纳税人识别号");
            if (!number.matches("[0-9A-Z]{15}|[0-9A-Z]{18}|[0-9A-Z]{20}")) throw new ApiError(1, "纳税人识别号格式有误");
        }
        t.addProperty("number", type.equals("3") ? number : "");
        t.addProperty("phone", r.opt("phone", "").trim());
        t.addProperty("address", r.opt("address", "").trim());
        String email = r.opt("email", "").trim();
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(1, "邮箱格式有误");
        t.addProperty("email", email);
        return t;
    }

    // JSON {api_token, appid, type, invoice_type, member_id, title, number, phone, address, email}: keeps the default header.
    Object saveTitle(Request r) throws ApiError {
        JsonObject u = s.sessionUser(r), t = header(r), old = st.titles.get(str(u, "member_id"));
        t.addProperty("member_id", str(u, "member_id"));
        if (old != null) t.addProperty("id", str(old, "id"));
        st.putTitle(t);
        return ok(null, "保存成功");
    }

    /** An order's invoice row fields. */
    static JsonObject invoiceRow(JsonObject o) {
        JsonObject v = new JsonObject();
        v.addProperty("order_id", str(o, "order_id"));
        v.addProperty("created_at", str(o, "created_at"));
        v.addProperty("order_type", "1".equals(str(o, "model")) ? "拼单配送" : "专人直送");
        v.addProperty("start_address", place(OrderFlow.address(o, "start")));
        v.addProperty("end_address", place(OrderFlow.address(o, "end")));
        v.addProperty("money", money(num(str(o, "money"), 0)));
        return v;
    }

    static String place(JsonObject a) {
        String t = str(a, "address"), d = str(a, "doorplate");
        return d.isEmpty() || t.endsWith(d) ? t : t + d;
    }

    /** The account's finished orders (delivered or reviewed) not in an invoice still standing, newest first. */
    List<JsonObject> invoiceable(JsonObject u) {
        Set<String> taken = new LinkedHashSet<>();
        for (JsonObject v : st.invoices)
            if (str(v, "member_id").equals(str(u, "member_id")) && !"3".equals(str(v, "status")))
                for (JsonElement e : v.getAsJsonArray("orders")) taken.add(str(e.getAsJsonObject(), "order_id"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.orders) {
            int status = OrderFlow.status(o);
            if (str(o, "member_id").equals(str(u, "member_id")) && (status == 5 || status == 6) && !taken.contains(str(o, "order_id"))) out.add(o);
        }
        out.sort((a, b) -> str(b, "created_at").compareTo(str(a, "created_at")));
        return out;
    }

    // JSON {appid, api_token, member_id, type, page, size} -> [InvoicedListBean {id, created_at, order_type, start_address, end_address, money (number)}]
    Object invoiceOrders(Request r) throws ApiError {
        JsonObject u = s.sessionUser(r);
        JsonArray out = new JsonArray();
        for (JsonObject o : MoneyApi.page(invoiceable(u), r)) {
            JsonObject row = invoiceRow(o), v = new JsonObject();
            v.addProperty("id", str(row, "order_id"));
            for (String k : new String[]{"created_at", "order_type", "start_address", "end_address"}) v.add(k, row.get(k));
            v.addProperty("money", num(str(row, "money"), 0));
            out.add(v);
        }
        return ok(out, "获取成功");
    }

    // JSON {api_token, appid, type, invoice_type, member_id, title, number, phone, address, email, order_ids ("3, 5")} -> {id}
    Object submitInvoice(Request r) throws ApiError {
        JsonObject u = s.sessionUser(r);
        String ids = r.need("order_ids", "请选择开票订单");
        JsonObject v = header(r);
        if (str(v, "email").isEmpty()) throw new ApiError(1, "请填写接收发票的邮箱");
        List<JsonObject> open = invoiceable(u);
        JsonArray orders = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        double total = 0;
        for (String id : ids.split("[,，\\s]+")) {
            if (id.isEmpty() || !seen.add(id)) continue;
            JsonObject hit = null;
            for (JsonObject o : open) if (str(o, "order_id").equals(id)) hit = o;
            if (hit == null) throw new ApiError(1, "订单" + id + "不可开票（未完成或已申请开票）");
            JsonObject row = invoiceRow(hit);
            total += num(str(row, "money"), 0);
            orders.add(row);
        }
        if (orders.size() == 0) throw new ApiError(1, "请选择开票订单");
        v.addProperty("member_id", str(u, "member_id"));
        v.addProperty("money", money(total));
        v.add("orders", orders);
        v.addProperty("status", "2");
        st.addInvoice(v);
        JsonObject d = new JsonObject();
        d.addProperty("id", str(v, "id"));
        return ok(d, "开票申请已提交，请等待审核");
    }

    static JsonObject invoiceHead(JsonObject v) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"id", "created_at", "invoice_type", "number", "title", "email", "status", "remarks"}) d.addProperty(k, str(v, k));
        d.addProperty("money", money(num(str(v, "money"), 0)));
        return d;
    }

    // JSON {appid, api_token, member_id, type, page, size} -> [BillingHistoryBean {id, created_at, invoice_type, number, title, money, email, status}]
    Object invoiceList(Request r) throws ApiError {
        JsonObject u = s.sessionUser(r);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject v : st.invoices) if (str(v, "member_id").equals(str(u, "member_id"))) mine.add(v);
        mine.sort((a, b) -> str(b, "created_at").compareTo(str(a, "created_at")));
        JsonArray out = new JsonArray();
        for (JsonObject v : MoneyApi.page(mine, r)) out.add(invoiceHead(v));
        return ok(out, "获取成功");
    }

    // JSON {appid, api_token, member_id, type, id} -> BillingDetailsBean {header fields..., listall [{created_at, order_type, start_address, end_address, money}]}
    Object invoiceDetail(Request r) throws ApiError {
        JsonObject u = s.sessionUser(r), v = st.invoice(r.need("id", "发票不存在"));
        if (v == null || !str(v, "member_id").equals(str(u, "member_id"))) throw new ApiError(1, "发票不存在");
        JsonObject d = invoiceHead(v);
        d.add("listall", v.getAsJsonArray("orders").deepCopy());
        return ok(d, "获取成功");
    }

    // ---- invitations ----

    List<JsonObject> invitees(String memberId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : st.invitations) if (str(i, "member_id").equals(memberId)) out.add(i);
        out.sort((a, b) -> str(b, "updated_at").compareTo(str(a, "updated_at")));
        return out;
    }

    double rewardOf(String memberId, String phone) {
        double m = 0;
        for (JsonObject w : st.rewards) if (str(w, "member_id").equals(memberId) && (phone == null || str(w, "syr_phone").equals(phone))) m += num(str(w, "money"), 0);
        return m;
    }

    static String shareUrl(State st, JsonObject u) {
        String base = str(st.page, "share_url").isEmpty() ? "http://app.invite.example/invitation/1.html" : str(st.page, "share_url");
        return base + "?yqm_token=" + str(u, "api_token") + "_" + str(u, "member_id") + "&type=2";
    }

    // JSON {appid, type, member_id, api_token, page? ("0" = overview, else the invitee page), size? | pageSize}
    // -> InvitationEntity / InvitationModel {people_num, money, pcount, bgColor, bgImg, ruleImg, imgurl,
    //    yqdata [{syr_avatar, syr_name, syr_phone, updated_at, money}]}
    Object invitationInfo(Request r) throws ApiError {
        JsonObject u = s.sessionUser(r);
        String me = str(u, "member_id");
        List<JsonObject> all = invitees(me);
        int onboarded = 0;
        for (JsonObject i : all) if (i.has("onboarded") && i.get("onboarded").getAsBoolean()) onboarded++;
        JsonObject d = new JsonObject();
        d.addProperty("people_num", String.valueOf(all.size()));
        d.addProperty("money", money(rewardOf(me, null)));
        d.addProperty("pcount", String.valueOf(onboarded));
        d.addProperty("bgColor", str(st.page, "bgColor").isEmpty() ? "#FF6A00" : str(st.page, "bgColor"));
        d.addProperty("bgImg", str(st.page, "bgImg"));
        d.addProperty("ruleImg", str(st.page, "ruleImg"));
        d.addProperty("imgurl", "https://qr.example/create?size=400&text=" + MoneyApi.enc(shareUrl(st, u)));
        JsonArray yq = new JsonArray();
        for (JsonObject i : MoneyApi.page(all, r)) {
            JsonObject v = new JsonObject();
            for (String k : new String[]{"syr_avatar", "syr_name", "syr_phone", "updated_at"}) v.addProperty(k, str(i, k));
            v.addProperty("money", money(rewardOf(me, str(i, "syr_phone"))));
            yq.add(v);
        }
        d.add("yqdata", yq);
        return ok(d, "获取成功");
    }

    // JSON {appid, api_token, member_id, type} -> [InvitationListBean {avatar, username, yqlist_count, invite_money {money_sj}}]
    Object ranking(Request r) throws ApiError {
        s.sessionUser(r);
        Map<String, JsonObject> by = new LinkedHashMap<>();
        for (JsonObject i : st.invitations) {
            String id = str(i, "member_id");
            JsonObject row = by.get(id);
            if (row == null) {
                JsonObject inviter = MoneyApi.userById(s, id);
                String name = inviter == null ? str(i, "inviter_name") : str(inviter, "username");
                if (name.isEmpty() && inviter != null) name = str(inviter, "phone").replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                row = new JsonObject();
                row.addProperty("avatar", inviter == null ? str(i, "inviter_avatar") : str(inviter, "avatar"));
                row.addProperty("username", name);
                row.addProperty("count", 0);
                JsonObject m = new JsonObject();
                m.addProperty("money_sj", money(rewardOf(id, null)));
                row.add("invite_money", m);
                by.put(id, row);
            }
            row.addProperty("count", row.get("count").getAsInt() + 1);
        }
        List<JsonObject> rows = new ArrayList<>(by.values());
        rows.sort((a, b) -> a.get("count").getAsInt() != b.get("count").getAsInt() ? b.get("count").getAsInt() - a.get("count").getAsInt()
                : Double.compare(num(str(b.getAsJsonObject("invite_money"), "money_sj"), 0), num(str(a.getAsJsonObject("invite_money"), "money_sj"), 0)));
        JsonArray out = new JsonArray();
        for (int k = 0; k < Math.min(20, rows.size()); k++) {
            JsonObject row = rows.get(k);
            row.addProperty("yqlist_count", String.valueOf(row.get("count").getAsInt()));
            row.remove("count");
            out.add(row);
        }
        return ok(out, "获取成功");
    }

    // JSON {appid, api_token, member_id, type, page, size} -> [InvitationListJavaBean {syr_avatar, syr_name, name, money, syr_phone}]
    Object rewardLog(Request r) throws ApiError {
        JsonObject u = s.sessionUser(r);
        String me = str(u, "member_id");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject w : st.rewards) if (str(w, "member_id").equals(me)) mine.add(w);
        mine.sort((a, b) -> str(b, "created_at").compareTo(str(a, "created_at")));
        JsonArray out = new JsonArray();
        for (JsonObject w : MoneyApi.page(mine, r)) {
            JsonObject who = null;
            for (JsonObject i : invitees(me)) if (str(i, "syr_phone").equals(str(w, "syr_phone"))) who = i;
            JsonObject v = new JsonObject();
            v.addProperty("syr_avatar", who == null ? "" : str(who, "syr_avatar"));
            v.addProperty("syr_name", who == null ? "" : str(who, "syr_name"));
            v.addProperty("syr_phone", str(w, "syr_phone"));
            v.addProperty("name", str(w, "name"));
            v.addProperty("money", money(num(str(w, "money"), 0)));
            v.addProperty("created_at", str(w, "created_at"));
            out.add(v);
        }
        return ok(out, "获取成功");
    }
}
