// Stand-in for the app's backend: money (area F). Each shop's wallet (balance "money" and "freeze" on
// the owner's user record; clerks use their shop's), recharge schemes and recharge orders, paying an
// order / tip / recharge at the checkout (payForNewOrder: wallet "3" pays at once; Alipay "1" and
// WeChat "0" answer the SDK data and wait for the provider's notification = /admin/paid), the
// recharge and expense logs, the clerks and their removal, withdrawals of the invitation balance.
package ixtatro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ixtatro.backend.Backend.ApiError;
import ixtatro.backend.Backend.Request;

import static ixtatro.backend.Backend.ok;
import static ixtatro.backend.Store.str;

final class MoneyApi {
    /** Withdrawal status (request value) -> the text shown in the record row. */
    static final String[][] WITHDRAW_STATUS = {{"processing", "提现中"}, {"success", "已到账"}, {"failed", "提现失败"}};
    static final double MIN_WITHDRAW = 10;

    /**
     * The area's state, held by Store (field moneyState) so /admin/reset, /admin/set and /admin/state
     * cover it. The balance itself lives on the shop owner's user record ("money", "freeze": strings,
     * yuan), clerks are users with "isclerks": true and "store_id" (the owner's member_id) and
     * "clerk_at". Seed keys: "recharge_schemes" [{id, type "1" cash gift / "2" coupon gift, name,
     * money, give_money, coupon_ids [{id, name, nums, result, result_type, condition, days}],
     * member_ids ("" = every shop, else comma-separated member ids)}], "recharges" [{id, sn, member_id,
     * money, give_money, payment_method "1"/"0", status "1" paid / "0" unpaid, remarks, created_at,
     * paid_at}], "wallet_pays" [{id, member_id (shop), clerk_id (payer), username, order_id, order_sn,
     * money, remarks, created_at}], "withdrawals" [{id, member_id, money, status processing/success/
     * failed, w_type "1" invitation / "2" balance, created_at, estimate_at, updated_at (Unix seconds),
     * handle_remarks}], "clerk_invite_url" (the page a clerk's QR code opens).
     */
    static final class State {
        final List<JsonObject> schemes = new ArrayList<>();
        final List<JsonObject> recharges = new ArrayList<>();
        final List<JsonObject> pays = new ArrayList<>();
        final List<JsonObject> withdrawals = new ArrayList<>();
        /** "order_type:id" -> {order_type, order_id, payment_method, member_id, at}: started SDK payments. */
        final Map<String, JsonObject> pending = new LinkedHashMap<>();
        String clerkInviteUrl = "";
        int nextRecharge = 900001, nextPay = 1, nextWithdrawal = 1;

        /** Called by Store.reset after the users and orders are in. */
        void reset(Store s, JsonObject seed) {
            schemes.clear(); recharges.clear(); pays.clear(); withdrawals.clear(); pending.clear();
            nextRecharge = 900001; nextPay = 1; nextWithdrawal = 1;
            clerkInviteUrl = seed.has("clerk_invite_url") ? seed.get("clerk_invite_url").getAsString() : "http://app.invite.example/clerk/join.html";
            for (JsonElement e : arr(seed, "recharge_schemes")) schemes.add(e.getAsJsonObject().deepCopy());
            for (JsonElement e : arr(seed, "recharges")) addRecharge(e.getAsJsonObject().deepCopy());
            for (JsonElement e : arr(seed, "wallet_pays")) addPay(e.getAsJsonObject().deepCopy());
            for (JsonElement e : arr(seed, "withdrawals")) addWithdrawal(e.getAsJsonObject().deepCopy());
        }

        JsonObject addRecharge(JsonObject c) {
            if (!c.has("id")) c.addProperty("id", String.valueOf(nextRecharge));
            nextRecharge = Math.max(nextRecharge, (int) num(str(c, "id"), 0) + 1);
            if (!c.has("sn")) c.addProperty("sn", "CZ" + Store.now().replaceAll("\\D", "") + str(c, "id"));
            defaults(c, "give_money", "0.00", "payment_method", "1", "status", "0", "remarks", "", "scheme_id", "");
            if (!c.has("created_at")) c.addProperty("created_at", Store.now());
            recharges.add(c);
            return c;
        }

        JsonObject addPay(JsonObject p) {
            if (!p.has("id")) p.addProperty("id", String.valueOf(nextPay));
            nextPay = Math.max(nextPay, (int) num(str(p, "id"), 0) + 1);
            defaults(p, "clerk_id", str(p, "member_id"), "username", "", "order_id", "", "order_sn", "", "remarks", "订单支付");
            if (!p.has("created_at")) p.addProperty("created_at", Store.now());
            pays.add(p);
            return p;
        }

        JsonObject addWithdrawal(JsonObject w) {
            if (!w.has("id")) w.addProperty("id", String.valueOf(nextWithdrawal));
            nextWithdrawal = Math.max(nextWithdrawal, (int) num(str(w, "id"), 0) + 1);
            defaults(w, "status", "processing", "w_type", "1", "handle_remarks", "", "estimate_at", "");
            if (!w.has("created_at")) w.addProperty("created_at", Store.now());
            if (!w.has("updated_at")) w.addProperty("updated_at", String.valueOf(OrderFlow.secs(str(w, "created_at"))));
            withdrawals.add(w);
            return w;
        }

        JsonObject recharge(String idOrSn) {
            for (JsonObject c : recharges) if (str(c, "id").equals(idOrSn) || str(c, "sn").equals(idOrSn)) return c;
            return null;
        }

        /**
         * /admin/set keys: "recharge_schemes": [...] (replace the list; [] = no schemes, so isrecharge
         * is "false" unless config.isrecharge says otherwise), "withdrawals": [{id, status "success"
         * | "failed", handle_remarks?}] (the payout's result; a failed one gives the money back) or
         * new records (no id / unknown id, with member_id or phone_of_account).
         */
        void adminSet(Store s, JsonObject set) {
            if (set.has("recharge_schemes")) {
                schemes.clear();
                for (JsonElement e : set.getAsJsonArray("recharge_schemes")) schemes.add(e.getAsJsonObject().deepCopy());
            }
            if (set.has("withdrawals")) for (JsonElement e : set.getAsJsonArray("withdrawals")) {
                JsonObject patch = e.getAsJsonObject(), w = null;
                for (JsonObject x : withdrawals) if (str(x, "id").equals(str(patch, "id"))) w = x;
                if (w == null) {
                    JsonObject n = patch.deepCopy();
                    if (n.has("phone_of_account")) { JsonObject u = s.userByPhone(str(n, "phone_of_account")); n.remove("phone_of_account"); if (u != null) n.addProperty("member_id", str(u, "member_id")); }
                    addWithdrawal(n);
                    continue;
                }
                String was = str(w, "status");
                for (Map.Entry<String, JsonElement> f : patch.entrySet()) w.add(f.getKey(), f.getValue());
                if (!was.equals(str(w, "status"))) settle(s, w, was);
            }
        }

        /** A payout ended: stamp it, give the money back when it failed, tell the account. */
        void settle(Store s, JsonObject w, String was) {
            w.addProperty("updated_at", String.valueOf(OrderFlow.nowSecs()));
            JsonObject u = userById(s, str(w, "member_id"));
            if (u == null) return;
            String key = "1".equals(str(w, "w_type")) ? "invite_balance" : "money";
            if ("failed".equals(str(w, "status")) && !"failed".equals(was)) {
                if (str(w, "handle_remarks").isEmpty()) w.addProperty("handle_remarks", "收款账户异常，请核对后重新申请");
                u.addProperty(key, money(num(str(u, key), 0) + num(str(w, "money"), 0)));
                s.addMessage(str(u, "member_id"), "提现失败", "您申请的" + str(w, "money") + "元提现未成功（" + str(w, "handle_remarks") + "），金额已退回账户。");
            } else if ("success".equals(str(w, "status"))) {
                s.addMessage(str(u, "member_id"), "提现到账", "您申请的" + str(w, "money") + "元提现已到账，请注意查收。");
            }
        }

        void snapshot(JsonObject o) {
            o.add("recharge_schemes", Backend.GSON.toJsonTree(schemes));
            o.add("recharges", Backend.GSON.toJsonTree(recharges));
            o.add("wallet_pays", Backend.GSON.toJsonTree(pays));
            o.add("withdrawals", Backend.GSON.toJsonTree(withdrawals));
            o.add("pending_payments", Backend.GSON.toJsonTree(pending.values()));
        }
    }

    private final Store s;
    private final State st;

    MoneyApi(Store s) { this.s = s; this.st = s.moneyState; }

    void register(Backend b) {
        b.route("storeInfo", this::storeInfo);            // replaces ProfileApi's: a clerk sees the shop's wallet
        b.route("rechargeScheme", this::schemes);
        b.route("recharge", this::recharge);
        b.route("payForNewOrder", this::pay);
        b.route("walletLogSj", this::rechargeLog);
        b.route("walletPays", this::expenseLog);
        b.route("clerkList", this::clerks);
        b.route("removeClerk", this::removeClerk);
        b.route("withdrawalList", this::withdrawals);
        b.route("inviteDeposit", this::withdraw);
        b.adminRoute("paid", this::adminPaid);
    }

    // ---- helpers ----

    static JsonArray arr(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    static void defaults(JsonObject o, String... kv) {
        for (int i = 0; i + 1 < kv.length; i += 2) if (!o.has(kv[i]) || o.get(kv[i]).isJsonNull()) o.addProperty(kv[i], kv[i + 1]);
    }

    static double num(String v, double def) {
        try { return v == null || v.trim().isEmpty() ? def : Double.parseDouble(v.trim()); } catch (NumberFormatException e) { return def; }
    }

    static String money(double v) { return String.format(Locale.ROOT, "%.2f", Math.round(v * 100) / 100.0); }

    static JsonObject userById(Store s, String memberId) {
        for (JsonObject u : s.users.values()) if (str(u, "member_id").equals(memberId)) return u;
        return null;
    }

    static boolean isClerk(JsonObject u) {
        JsonElement e = u.get("isclerks");
        return e != null && !e.isJsonNull() && "true".equals(e.getAsString()) && !str(u, "store_id").isEmpty();
    }

    /** The account whose wallet this user spends: a clerk's shop owner, else the user. */
    static JsonObject owner(Store s, JsonObject u) {
        if (!isClerk(u)) return u;
        JsonObject o = userById(s, str(u, "store_id"));
        return o == null ? u : o;
    }

    static boolean sameShop(Store s, JsonObject u, String memberId) {
        JsonObject other = userById(s, memberId);
        return other != null && str(owner(s, other), "member_id").equals(str(owner(s, u), "member_id"));
    }

    /** An amount from the request: missing/empty, not a number, zero or less -> code 1 with the message. */
    static double amount(Request r, String key, String emptyMessage) throws ApiError {
        String v = r.need(key, emptyMessage);
        double m;
        try { m = Double.parseDouble(v); } catch (NumberFormatException e) { throw new ApiError(1, "请输入正确的金额"); }
        if (Double.isNaN(m) || Double.isInfinite(m)) throw new ApiError(1, "请输入正确的金额");
        if (m <= 0) throw new ApiError(1, "金额必须大于0");
        if (Math.abs(Math.round(m * 100) - m * 100) > 1e-6) throw new ApiError(1, "金额最多保留两位小数");
        return Math.round(m * 100) / 100.0;
    }

    /** Entries of the given month ("yyyy-MM"; empty = all), newest first. */
    static List<JsonObject> byMonth(List<JsonObject> all, String month) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : all) if (month.isEmpty() || str(x, "created_at").startsWith(month)) out.add(x);
        out.sort((a, b) -> str(b, "created_at").compareTo(str(a, "created_at")));
        return out;
    }

    static String month(Request r) throws ApiError {
        String t = r.opt("time", "").trim();
        if (t.isEmpty()) return "";
        if (!t.matches("\\d{4}-\\d{1,2}")) throw new ApiError(1, "时间格式有误");
        String[] p = t.split("-");
        return p[0] + "-" + (p[1].length() == 1 ? "0" + p[1] : p[1]);
    }

    static <T> List<T> page(List<T> all, Request r) {
        int page = Math.max(1, OrderApi.parseInt(r.get("page"), 1));
        int size = Math.max(1, OrderApi.parseInt(r.opt("size", r.opt("pageSize", "10")), 10));
        List<T> out = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) out.add(all.get(i));
        return out;
    }

    /**
     * Orders the order area refunded (cancelled after payment, refund_money set): the part paid from the
     * wallet (order and tips, at most the refund) goes back to the wallet; the rest goes back the way it came.
     */
    void settleRefunds() {
        Map<String, List<JsonObject>> byOrder = new LinkedHashMap<>();
        for (JsonObject p : st.pays)
            if (!p.has("refunded") && !str(p, "order_id").isEmpty()) byOrder.computeIfAbsent(str(p, "order_id"), k -> new ArrayList<>()).add(p);
        for (Map.Entry<String, List<JsonObject>> e : byOrder.entrySet()) {
            JsonObject o = OrderFlow.find(s, e.getKey());
            if (o == null || !o.has("refund_money")) continue;
            double left = num(str(o, "refund_money"), 0);
            for (JsonObject p : st.pays) if (str(p, "order_id").equals(e.getKey()) && p.has("refunded")) left -= num(str(p, "refunded"), 0);
            double total = 0;
            for (JsonObject p : e.getValue()) {
                double back = Math.max(0, Math.min(num(str(p, "money"), 0), left));
                left -= back; total += back;
                p.addProperty("refunded", money(back));
                p.addProperty("refunded_at", Store.now());
            }
            JsonObject shop = userById(s, str(e.getValue().get(0), "member_id"));
            if (shop != null && total > 0) {
                shop.addProperty("money", money(num(str(shop, "money"), 0) + total));
                s.addMessage(str(shop, "member_id"), "余额退款", "订单" + str(o, "order_sn") + "已取消，" + money(total) + "元已退回账户余额。");
            }
        }
    }

    // ---- wallet ----

    // JSON {appid, api_token, type, member_id, pageSize} -> WalletEntity {money, freeze, isrecharge} (+ demoBean name)
    Object storeInfo(Request r) throws ApiError {
        JsonObject u = s.sessionUser(r), shop = owner(s, u);
        settleRefunds();
        JsonObject d = new JsonObject(), merchant = s.profileState.stores.get(str(shop, "member_id"));
        d.addProperty("name", merchant != null && !str(merchant, "name").isEmpty() ? str(merchant, "name") : str(shop, "username"));
        d.addProperty("money", money(num(str(shop, "money"), 0)));
        d.addProperty("freeze", money(num(str(shop, "freeze"), 0)));
        d.addProperty("isrecharge", isRecharge(shop) ? "true" : "false");
        return ok(d, "获取成功");
    }

    /** Whether the shop has recharge schemes: config.isrecharge when set, else whether any scheme applies. */
    boolean isRecharge(JsonObject shop) {
        String c = str(s.config, "isrecharge");
        if (!c.isEmpty()) return "true".equals(c) && !schemesFor(shop).isEmpty();
        return !schemesFor(shop).isEmpty();
    }

    List<JsonObject> schemesFor(JsonObject shop) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sc : st.schemes) {
            String ids = str(sc, "member_ids").replace(" ", "");
            if (ids.isEmpty() || ("," + ids + ",").contains("," + str(shop, "member_id") + ",")) out.add(sc);
        }
        return out;
    }

    // JSON {api_token, appid, type} -> [RechargeBean {id, type, name, money, give_money, coupon_ids [{id, name, nums, result, condition}], member_ids}]
    Object schemes(Request r) throws ApiError {
        JsonObject shop = owner(s, s.sessionUser(r));
        JsonArray out = new JsonArray();
        for (JsonObject sc : schemesFor(shop)) {
            JsonObject v = new JsonObject();
            for (String k : new String[]{"id", "type", "name", "member_ids"}) v.addProperty(k, str(sc, k));
            v.addProperty("money", money(num(str(sc, "money"), 0)));
            v.addProperty("give_money", money(num(str(sc, "give_money"), 0)));
            JsonArray cs = new JsonArray();
            for (JsonElement e : arr(sc, "coupon_ids")) {
                JsonObject c = e.getAsJsonObject(), cv = new JsonObject();
                for (String k : new String[]{"id", "name", "nums", "result", "condition"}) cv.addProperty(k, str(c, k));
                cs.add(cv);
            }
            v.add("coupon_ids", cs);
            out.add(v);
        }
        return ok(out, "获取成功");
    }

    // JSON {api_token, appid, type, scheme_id ("" = free amount), money} -> RechargeEntity {id, sn}
    Object recharge(Request r) throws ApiError {
        JsonObject u = s.sessionUser(r), shop = owner(s, u);
        String schemeId = r.opt("scheme_id", "");
        JsonObject c = new JsonObject();
        if (!schemeId.isEmpty()) {
            JsonObject sc = null;
            for (JsonObject x : schemesFor(shop)) if (str(x, "id").equals(schemeId)) sc = x;
            if (sc == null) throw new ApiError(1, "充值方案不存在或已下架");
            double m = num(str(sc, "money"), 0);
            if (r.get("money") != null && !r.get("money").trim().isEmpty() && Math.abs(num(r.get("money"), -1) - m) > 0.001)
                throw new ApiError(1, "充值金额与方案不符");
            c.addProperty("money", money(m));
            c.addProperty("give_money", "1".equals(str(sc, "type")) ? money(num(str(sc, "give_money"), 0)) : "0.00");
            c.addProperty("scheme_id", schemeId);
            c.addProperty("remarks", str(sc, "name"));
        } else {
            double m = amount(r, "money", "请输入充值金额");
            if (m > 50000) throw new ApiError(1, "单笔充值金额不能超过50000元");
            c.addProperty("money", money(m));
            c.addProperty("give_money", "0.00");
            c.addProperty("remarks", "");
        }
        c.addProperty("member_id", str(shop, "member_id"));
        c.addProperty("payer_id", str(u, "member_id"));
        c.addProperty("status", "0");
        st.addRecharge(c);
        JsonObject d = new JsonObject();
        d.addProperty("id", str(c, "id"));
        d.addProperty("sn", str(c, "sn"));
        return ok(d, "充值订单已生成，请支付");
    }

    /** A recharge is paid: balance up by money + give_money, the scheme's coupons handed out, a message. */
    JsonObject completeRecharge(JsonObject c, String method) throws ApiError {
        if ("1".equals(str(c, "status"))) throw new ApiError(1, "该充值订单已支付");
        JsonObject shop = userById(s, str(c, "member_id"));
        if (shop == null) throw new ApiError(1, "账户不存在");
        double add = num(str(c, "money"), 0) + num(str(c, "give_money"), 0);
        shop.addProperty("money", money(num(str(shop, "money"), 0) + add));
        c.addProperty("status", "1");
        c.addProperty("payment_method", method);
        c.addProperty("paid_at", Store.now());
        StringBuilder gifts = new StringBuilder();
        for (JsonObject sc : st.schemes) {
            if (!str(sc, "id").equals(str(c, "scheme_id")) || !"2".equals(str(sc, "type"))) continue;
            for (JsonElement e : arr(sc, "coupon_ids")) {
                JsonObject t = e.getAsJsonObject();
                int n = (int) num(str(t, "nums"), 1);
                s.couponState.give(s, str(shop, "member_id"), t, n, "充值赠送");
                gifts.append(gifts.length() == 0 ? "，赠送" : "、").append(str(t, "name")).append(n).append("张");
            }
        }
        if (gifts.length() > 0) c.addProperty("remarks", str(c, "remarks").isEmpty() ? gifts.substring(1) : str(c, "remarks") + gifts);
        st.pending.remove("5:" + str(c, "id"));
        s.addMessage(str(shop, "member_id"), "充值成功", "您已成功充值" + str(c, "money") + "元"
                + (num(str(c, "give_money"), 0) > 0 ? "，赠送" + str(c, "give_money") + "元" : "") + gifts + "，当前余额" + str(shop, "money") + "元。");
        return c;
    }

    // ---- checkout ----

    // JSON {order_id (order / tip id / recharge id), order_type ("1" order, "4" tip, "5" recharge), payment_method
    // ("1" Alipay, "0" WeChat, "3" wallet), appid, type, api_token, member_id, pageSize}
    // -> Alipay {paycode}; WeChat {appid, partnerid, prepayid, noncestr, timestamp, packages, sign}; wallet {order_id, money, balance}
    Object pay(Request r) throws ApiError {
        JsonObject u = s.sessionUser(r), shop = owner(s, u);
        settleRefunds();
        String id = r.need("order_id", "订单不存在"), type = r.opt("order_type", "1"), method = r.opt("payment_method", "");
        if (!method.equals("0") && !method.equals("1") && !method.equals("3")) throw new ApiError(1, "请选择支付方式");
        double due; String sn, subject, memberOf;
        if ("5".equals(type)) {
            JsonObject c = st.recharge(id);
            if (c == null || !sameShop(s, u, str(c, "member_id"))) throw new ApiError(1, "充值订单不存在");
            if ("1".equals(str(c, "status"))) throw new ApiError(1, "该充值订单已支付");
            if ("3".equals(method)) throw new ApiError(1, "充值订单不能使用余额支付");
            due = num(str(c, "money"), 0); sn = str(c, "sn"); subject = "账户充值"; memberOf = str(c, "member_id");
        } else if ("4".equals(type)) {
            JsonObject t = s.tip(id);
            if (t == null || !sameShop(s, u, str(t, "member_id"))) throw new ApiError(1, "小费订单不存在");
            if (t.has("paid") && t.get("paid").getAsBoolean()) throw new ApiError(1, "小费已支付，请勿重复支付");
            due = num(str(t, "money"), 0); sn = "TIP" + id; subject = "订单小费"; memberOf = str(t, "member_id");
        } else {
            JsonObject o = s.order(id);
            if (o == null || !sameShop(s, u, str(o, "member_id"))) throw new ApiError(1, "订单不存在");
            int status = OrderFlow.status(o);
            if (status == 10) throw new ApiError(1, "订单已超时关闭，请重新下单");
            if (status != 1) throw new ApiError(1, "订单已支付，请勿重复支付");
            due = num(str(o, "money"), 0); sn = str(o, "order_sn"); subject = "同城配送订单"; memberOf = str(o, "member_id");
            type = "1";
        }
        if ("3".equals(method)) {
            double balance = num(str(shop, "money"), 0);
            if (balance + 1e-9 < due) throw new ApiError(1, "余额不足，当前余额" + money(balance) + "元，请先充值或选择其他支付方式");
            if ("4".equals(type)) s.markTipPaid(id, "3"); else s.markPaid(id, "3");   // throws before any money moves
            shop.addProperty("money", money(balance - due));
            JsonObject p = new JsonObject();
            p.addProperty("member_id", str(shop, "member_id"));
            p.addProperty("clerk_id", str(u, "member_id"));
            p.addProperty("username", str(u, "username"));
            p.addProperty("kind", "4".equals(type) ? "tip" : "order");
            p.addProperty("order_id", "4".equals(type) ? str(s.tip(id), "order_id") : id);
            p.addProperty("order_sn", "4".equals(type) ? str(s.order(str(s.tip(id), "order_id")), "order_sn") : sn);
            p.addProperty("money", money(due));
            p.addProperty("remarks", "4".equals(type) ? "订单小费" : "订单支付");
            st.addPay(p);
            st.pending.remove(type + ":" + id);
            JsonObject d = new JsonObject();
            d.addProperty("order_id", id);
            d.addProperty("money", money(due));
            d.addProperty("balance", str(shop, "money"));
            return ok(d, "支付成功");
        }
        JsonObject pend = new JsonObject();
        pend.addProperty("order_type", type);
        pend.addProperty("order_id", id);
        pend.addProperty("payment_method", method);
        pend.addProperty("member_id", memberOf);
        pend.addProperty("money", money(due));
        pend.addProperty("at", Store.now());
        st.pending.put(type + ":" + id, pend);
        String appid = str(s.config, "wx_appid").isEmpty() ? "YOUR_WECHAT_APP_ID" : str(s.config, "wx_appid");
        String nonce = Store.randomHex(16), ts = String.valueOf(OrderFlow.nowSecs());
        JsonObject d = new JsonObject();
        if ("1".equals(method)) {
            String biz = "{\"out_trade_no\":\"" + sn + "\",\"total_amount\":\"" + money(due) + "\",\"subject\":\"" + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            d.addProperty("paycode", "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&sign_type=RSA2&timestamp="
                    + enc(Store.now()) + "&version=1.0&notify_url=" + enc("https://server.example/api/notify/alipay")
                    + "&biz_content=" + enc(biz) + "&sign=" + Store.randomHex(32));
        } else {
            d.addProperty("appid", appid);
            d.addProperty("partnerid", "1900000109");
            d.addProperty("prepayid", "wx" + ts + Store.randomHex(8));
            d.addProperty("noncestr", nonce);
            d.addProperty("timestamp", ts);
            d.addProperty("packages", "Sign=WXPay");
            d.addProperty("sign", Store.randomHex(16).toUpperCase(Locale.ROOT));
        }
        return ok(d, "获取支付信息成功");
    }

    static String enc(String v) {
        try { return URLEncoder.encode(v, StandardCharsets.UTF_8.name()); } catch (java.io.UnsupportedEncodingException e) { throw new IllegalStateException(e); }
    }

    /**
     * /admin/paid {"order_id", "order_type"? ("1" order, "4" tip, "5" recharge), "payment_method"?}: the pay
     * provider's notification that an Alipay/WeChat payment succeeded. Without order_type: the payment
     * last started for that id, else a recharge with that id (or sn), else the order.
     */
    Object adminPaid(Request r) throws ApiError {
        String id = r.need("order_id", "order_id missing"), type = r.opt("order_type", "");
        JsonObject pend = null;
        if (type.isEmpty()) {
            for (JsonObject p : st.pending.values()) if (str(p, "order_id").equals(id)) pend = p;
            type = pend != null ? str(pend, "order_type") : st.recharge(id) != null ? "5" : "1";
        } else pend = st.pending.get(("5".equals(type) || "4".equals(type) ? type : "1") + ":" + id);
        String method = r.opt("payment_method", pend != null ? str(pend, "payment_method") : "1");
        JsonObject out;
        if ("5".equals(type)) {
            JsonObject c = st.recharge(id);
            if (c == null) throw new ApiError(1, "充值订单不存在");
            out = completeRecharge(c, method);
        } else if ("4".equals(type)) {
            out = s.markTipPaid(id, method);
            st.pending.remove("4:" + id);
        } else {
            out = s.markPaid(id, method);
            st.pending.remove("1:" + id);
        }
        return out.deepCopy();
    }

    // ---- logs ----

    // JSON {appid, api_token, type, time? ("yyyy-MM"), pageSize} -> [ChongZhiMxEntity {id, money, give_money, payment_method, remarks, created_at}]
    Object rechargeLog(Request r) throws ApiError {
        JsonObject shop = owner(s, s.sessionUser(r));
        String month = month(r);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : st.recharges) if ("1".equals(str(c, "status")) && str(c, "member_id").equals(str(shop, "member_id"))) mine.add(c);
        JsonArray out = new JsonArray();
        for (JsonObject c : byMonth(mine, month)) {
            JsonObject v = new JsonObject();
            v.addProperty("id", str(c, "id"));
            v.addProperty("money", money(num(str(c, "money"), 0)));
            v.addProperty("give_money", money(num(str(c, "give_money"), 0)));
            v.addProperty("payment_method", str(c, "payment_method"));
            v.addProperty("remarks", str(c, "remarks"));
            v.addProperty("created_at", str(c, "paid_at").isEmpty() ? str(c, "created_at") : str(c, "paid_at"));
            out.add(v);
        }
        return ok(out, "获取成功");
    }

    // JSON {appid, api_token, type, clerk_id? (a payer's member_id; the app sends the caller's own), time?, pageSize}
    // -> [ZhiChuMxEntity {id, order_sn, money, username, remarks, created_at}]
    // The shop owner sees every payment of the shop (clerk_id its own id), or with a clerk's id only that payer's; a clerk only its own.
    Object expenseLog(Request r) throws ApiError {
        JsonObject u = s.sessionUser(r), shop = owner(s, u);
        settleRefunds();
        String month = month(r), clerk = r.opt("clerk_id", "");
        if (isClerk(u)) clerk = str(u, "member_id");
        else if (clerk.equals(str(u, "member_id"))) clerk = "";
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject p : st.pays)
            if (str(p, "member_id").equals(str(shop, "member_id")) && (clerk.isEmpty() || str(p, "clerk_id").equals(clerk))) mine.add(p);
        JsonArray out = new JsonArray();
        for (JsonObject p : byMonth(mine, month)) {
            JsonObject v = new JsonObject();
            for (String k : new String[]{"id", "order_sn", "username", "created_at"}) v.addProperty(k, str(p, k));
            v.addProperty("money", money(num(str(p, "money"), 0)));
            v.addProperty("remarks", str(p, "remarks") + (num(str(p, "refunded"), 0) > 0 ? "（已退款" + str(p, "refunded") + "元）" : ""));
            out.add(v);
        }
        return ok(out, "获取成功");
    }

    // ---- clerks ----

    // JSON {appid, api_token, type, pageSize} -> DianYuanEntity {imgurl, people_num, list [{clerk_id, username, avatar, created_at}]}
    Object clerks(Request r) throws ApiError {
        JsonObject shop = owner(s, s.sessionUser(r));
        JsonArray list = new JsonArray();
        for (JsonObject c : s.users.values()) {
            if (!isClerk(c) || !str(c, "store_id").equals(str(shop, "member_id"))) continue;
            JsonObject v = new JsonObject();
            v.addProperty("clerk_id", str(c, "member_id"));
            v.addProperty("username", str(c, "username").isEmpty() ? str(c, "phone") : str(c, "username"));
            v.addProperty("avatar", str(c, "avatar"));
            v.addProperty("created_at", str(c, "clerk_at"));
            list.add(v);
        }
        String link = st.clerkInviteUrl + (st.clerkInviteUrl.contains("?") ? "&" : "?") + "store_id=" + str(shop, "member_id") + "&code=" + inviteCode(shop);
        JsonObject d = new JsonObject();
        d.addProperty("imgurl", "https://qr.example/create?size=400&text=" + enc(link));
        d.addProperty("people_num", String.valueOf(list.size()));
        d.add("list", list);
        return ok(d, "获取成功");
    }

    static String inviteCode(JsonObject u) { return Integer.toString(Math.abs((str(u, "member_id") + ":" + str(u, "phone")).hashCode()) % 1000000 + 1000000, 36).toUpperCase(Locale.ROOT); }

    // JSON {appid, api_token, clerk_id, type, pageSize}: only the shop owner unbinds its own clerks.
    Object removeClerk(Request r) throws ApiError {
        JsonObject u = s.sessionUser(r);
        if (isClerk(u)) throw new ApiError(1, "店员无权解除绑定");
        String id = r.need("clerk_id", "请选择要解绑的店员");
        JsonObject c = userById(s, id);
        if (c == null || !isClerk(c) || !str(c, "store_id").equals(str(u, "member_id"))) throw new ApiError(1, "该店员不存在或已解绑");
        c.addProperty("isclerks", false);
        c.addProperty("store_id", "");
        c.addProperty("clerk_removed_at", Store.now());
        s.addMessage(id, "店员解绑", "您已被店铺“" + str(u, "username") + "”解除店员绑定。");
        return ok(null, "解绑成功");
    }

    // ---- withdrawals ----

    static String statusText(String status) {
        for (String[] p : WITHDRAW_STATUS) if (p[0].equals(status)) return p[1];
        return status;
    }

    // JSON {status (processing/success/failed), appid, api_token, type, page, member_id, pageSize} -> [GetMoneyEntity]
    Object withdrawals(Request r) throws ApiError {
        JsonObject u = s.sessionUser(r);
        String status = r.opt("status", "");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject w : st.withdrawals)
            if (str(w, "member_id").equals(str(u, "member_id")) && (status.isEmpty() || str(w, "status").equals(status))) mine.add(w);
        mine.sort((a, b) -> str(b, "created_at").compareTo(str(a, "created_at")));
        JsonArray out = new JsonArray();
        for (JsonObject w : page(mine, r)) {
            JsonObject v = new JsonObject();
            for (String k : new String[]{"id", "w_type", "created_at", "estimate_at", "updated_at", "handle_remarks"}) v.addProperty(k, str(w, k));
            v.addProperty("money", money(num(str(w, "money"), 0)));
            v.addProperty("status", statusText(str(w, "status")));
            out.add(v);
        }
        return ok(out, "获取成功");
    }

    // JSON {api_token, appid, type, member_id, money}: withdraw from the invitation balance (paid out to the bound WeChat).
    Object withdraw(Request r) throws ApiError {
        JsonObject u = s.sessionUser(r);
        double m = amount(r, "money", "请选择提现金额");
        if (m < MIN_WITHDRAW) throw new ApiError(1, "提现金额不能少于" + (int) MIN_WITHDRAW + "元");
        double balance = num(str(u, "invite_balance"), 0);
        if (m > balance + 1e-9) throw new ApiError(1, "您的余额不足，可提现" + money(balance) + "元");
        if (str(u, "wx_tokenid").isEmpty()) throw new ApiError(1, "请先绑定微信后再提现");
        u.addProperty("invite_balance", money(balance - m));
        JsonObject w = new JsonObject();
        w.addProperty("member_id", str(u, "member_id"));
        w.addProperty("money", money(m));
        w.addProperty("status", "processing");
        w.addProperty("w_type", "1");
        w.addProperty("estimate_at", Store.format(System.currentTimeMillis() + 3L * 24 * 3600 * 1000).substring(0, 10));
        st.addWithdrawal(w);
        return ok(null, "提现申请已提交，预计3个工作日内到账");
    }
}
