// Stand-in for the app's backend: addresses (area E). Each account's saved addresses (list, frequent
// list, add/update, delete one or several, default), the paste/keyword resolver, the address read
// from a photo, the deliverable places near a position or matching a keyword, and a small
// replacement of the outside address-splitting service (kuaidihelp "cloud.address.resolve") at /kop/api.
package ixtatro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ixtatro.backend.Backend.ApiError;
import ixtatro.backend.Backend.Request;

import static ixtatro.backend.Backend.ok;
import static ixtatro.backend.Store.str;

final class AddressApi {
    /** AddressEntity keys, in the order sent to the app (all strings). */
    static final String[] KEYS = {"id", "name", "phone", "sex", "address", "address_all", "doorplate", "jd", "wd",
            "adcode", "turn_signal", "is_default"};

    /**
     * The area's state, held by Store (field addressState) so that /admin/reset, /admin/set and
     * /admin/state cover it. Seed keys: "addresses" (records: AddressEntity keys plus member_id),
     * "places" ({address (short name), address_all, jd, wd, adcode}: what the searches and the
     * nearby list find), "regions" ([{adcode, name}], province xx0000 / city xxyy00 / county),
     * "address_settings" ({nearby_radius_m, nearby_max, search_max}).
     */
    static final class State {
        final List<JsonObject> addresses = new ArrayList<>();
        final List<JsonObject> places = new ArrayList<>();
        final List<JsonObject> regions = new ArrayList<>();
        JsonObject settings = new JsonObject();
        /** member_id -> text the next photo of that account "shows" (admin); member_id -> last pasted text. */
        final Map<String, String> ocrText = new HashMap<>(), pastedText = new HashMap<>();
        int nextId = 1;

        void reset(JsonObject seed) {
            addresses.clear(); places.clear(); regions.clear(); ocrText.clear(); pastedText.clear(); nextId = 1;
            settings = seed.has("address_settings") ? seed.getAsJsonObject("address_settings").deepCopy() : new JsonObject();
            if (seed.has("places")) for (JsonElement e : seed.getAsJsonArray("places")) places.add(e.getAsJsonObject().deepCopy());
            if (seed.has("regions")) for (JsonElement e : seed.getAsJsonArray("regions")) regions.add(e.getAsJsonObject().deepCopy());
            if (seed.has("addresses")) for (JsonElement e : seed.getAsJsonArray("addresses")) add(e.getAsJsonObject().deepCopy());
        }

        /** Adds a record, giving it an id and the missing fields. */
        JsonObject add(JsonObject a) {
            if (!a.has("id") || str(a, "id").isEmpty()) a.addProperty("id", String.valueOf(nextId));
            try { nextId = Math.max(nextId, Integer.parseInt(str(a, "id")) + 1); } catch (NumberFormatException ignore) { }
            for (String k : KEYS) if (!a.has(k) || a.get(k).isJsonNull()) a.addProperty(k, k.equals("sex") || k.equals("is_default") ? "0" : "");
            if (!a.has("uses")) a.addProperty("uses", 0);
            if (!a.has("created_at")) a.addProperty("created_at", Store.now());
            if (!a.has("updated_at")) a.addProperty("updated_at", str(a, "created_at"));
            if (str(a, "jd").isEmpty() || str(a, "wd").isEmpty() || str(a, "adcode").isEmpty()) locate(a);
            addresses.add(a);
            return a;
        }

        /** Fills missing jd/wd/adcode from the longest known place named in the address, else the adcode of the deepest region named. */
        void locate(JsonObject a) {
            String text = str(a, "address") + str(a, "address_all") + str(a, "doorplate");
            JsonObject best = null;
            for (JsonObject p : places) {
                String n = str(p, "address");
                if (!n.isEmpty() && text.contains(n) && (best == null || n.length() > str(best, "address").length())) best = p;
            }
            if (best != null) {
                for (String k : new String[]{"jd", "wd", "adcode"}) if (str(a, k).isEmpty()) a.addProperty(k, str(best, k));
                return;
            }
            String code = "";
            for (JsonObject g : regions)
                if (text.contains(str(g, "name")) && str(g, "adcode").replaceAll("0+$", "").length() > code.replaceAll("0+$", "").length()) code = str(g, "adcode");
            if (str(a, "adcode").isEmpty()) a.addProperty("adcode", code);
        }

        /** A saved address by id (any account), or null. For other areas (e.g. an order's start_id). */
        JsonObject byId(String id) {
            for (JsonObject a : addresses) if (str(a, "id").equals(id == null ? "" : id.trim())) return a;
            return null;
        }

        /**
         * /admin/set keys: "addresses": [records with member_id or phone] (appended),
         * "places": [...] (appended), "ocr_text": {"<phone or member_id>": "text" or null}
         * (what addressOcr reads from that account's next photos; null removes it).
         */
        void adminSet(Store s, JsonObject set) {
            if (set.has("addresses")) for (JsonElement e : set.getAsJsonArray("addresses")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                if (!a.has("member_id") && a.has("phone_of_account")) a.addProperty("member_id", memberOf(s, str(a, "phone_of_account")));
                a.remove("phone_of_account");
                add(a);
            }
            if (set.has("places")) for (JsonElement e : set.getAsJsonArray("places")) places.add(e.getAsJsonObject().deepCopy());
            if (set.has("ocr_text")) for (Map.Entry<String, JsonElement> e : set.getAsJsonObject("ocr_text").entrySet()) {
                String member = memberOf(s, e.getKey());
                if (e.getValue().isJsonNull()) ocrText.remove(member); else ocrText.put(member, e.getValue().getAsString());
            }
        }

        private static String memberOf(Store s, String phoneOrId) {
            JsonObject u = s.userByPhone(phoneOrId);
            return u != null ? str(u, "member_id") : phoneOrId;
        }

        void snapshot(JsonObject o) {
            o.add("addresses", Backend.GSON.toJsonTree(addresses));
            o.add("places", Backend.GSON.toJsonTree(places));
            o.add("ocr_text", Backend.GSON.toJsonTree(ocrText));
            o.add("pasted_text", Backend.GSON.toJsonTree(pastedText));
        }
    }

    private final Store s;
    private final State st;

    AddressApi(Store s) { this.s = s; this.st = s.addressState; }

    void register(Backend b) {
        b.route("userAddressList", r -> list(r, false));
        b.route("frequentlyAddressList", r -> list(r, true));
        b.route("addressAddUpdate", this::addUpdate);
        b.route("userAddressDel", this::delete);
        b.route("setDefaultAddress", this::setDefault);
        b.route("addressResolve", this::resolve);
        b.route("addressOcr", this::ocr);
        b.route("nearbyaddress", this::nearby);
        b.route("addressPoi", this::poi);
        b.routeRaw("/kop/api", this::kop);
    }

    // ---- saved addresses ----

    private List<JsonObject> own(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.addresses) if (str(a, "member_id").equals(str(u, "member_id"))) out.add(a);
        return out;
    }

    private JsonObject ownById(JsonObject u, String id) throws ApiError {
        JsonObject a = st.byId(id);
        if (a == null || !str(a, "member_id").equals(str(u, "member_id"))) throw new ApiError(1, "地址不存在或已删除");
        return a;
    }

    static JsonObject entity(JsonObject a) {
        JsonObject o = new JsonObject();
        for (String k : KEYS) o.addProperty(k, str(a, k));
        return o;
    }

    /** How often an address was used: saves of the same address plus orders naming it as start_id/end_id. */
    private int uses(JsonObject a) {
        int n = a.get("uses").getAsInt();
        for (JsonObject o : s.orders) if (str(a, "id").equals(str(o, "start_id")) || str(a, "id").equals(str(o, "end_id"))) n++;
        return n;
    }

    // JSON {appid, type, page, member_id, api_token, pageSize} (UserRequest) or {.., page (number), size} (AddressDeletion)
    // userAddressList: default first, then newest; frequentlyAddressList: default first, then most used, then last used.
    Object list(Request r, boolean frequent) throws ApiError {
        JsonObject u = s.sessionUser(r);
        List<JsonObject> all = own(u);
        Map<JsonObject, Integer> uses = new HashMap<>();
        for (JsonObject a : all) uses.put(a, uses(a));
        all.sort((a, b) -> {
            int c = str(b, "is_default").compareTo(str(a, "is_default"));
            if (c == 0 && frequent) c = Integer.compare(uses.get(b), uses.get(a));
            if (c == 0 && frequent) c = str(b, "updated_at").compareTo(str(a, "updated_at"));
            if (c == 0) c = Integer.compare(num(b), num(a));
            return c;
        });
        int page = Math.max(1, OrderApi.parseInt(r.get("page"), 1));
        int size = Math.max(1, OrderApi.parseInt(r.opt("pageSize", r.opt("size", "10")), 10));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) out.add(entity(all.get(i)));
        return ok(out, "获取成功");
    }

    private static int num(JsonObject a) { return OrderApi.parseInt(str(a, "id"), 0); }

    /**
     * addressAddUpdate. JSON from UserRequest.addressEdit / zjmressEdit {jd?, wd?, adcode?, name, phone, sex,
     * doorplate, address, address_all, transcoding? (the transfer number, kept as turn_signal), api_token, appid, type,
     * member_id, pageSize} or ModifyCommonAddress {id, .. same, transcoding}. With "id": updates that address (id kept). Without
     * "id": an address of the account with the same name, phone, address and doorplate is updated
     * (re-saving the same address, e.g. an order's addresses); otherwise a new one is added. Missing
     * coordinates are filled from a known place named in the address. Data: the AddressEntity.
     */
    Object addUpdate(Request r) throws ApiError {
        JsonObject u = s.sessionUser(r);
        String id = r.opt("id", "");
        JsonObject a = id.isEmpty() ? null : ownById(u, id);
        String name = r.opt("name", "").trim();
        String phone = r.opt("phone", "").replaceAll("[\\s]", "");
        String address = r.opt("address", a == null ? "" : str(a, "address")).trim();
        if (name.isEmpty()) throw new ApiError(1, "请填写姓名");
        if (phone.isEmpty()) throw new ApiError(1, "请输入电话号码");
        if (!phone.matches("1\\d{10}([-转#]\\d{1,6})?|0\\d{2,3}-?\\d{7,8}(-\\d{1,6})?|\\d{7,8}"))
            throw new ApiError(1, "请输入正确的电话号码");
        if (address.isEmpty() && r.opt("address_all", "").trim().isEmpty()) throw new ApiError(1, "请选择地址");
        String doorplate = r.opt("doorplate", a == null ? "" : str(a, "doorplate")).trim();
        boolean updated = a != null;
        if (a == null) for (JsonObject o : own(u))
            if (str(o, "name").equals(name) && str(o, "phone").equals(phone) && str(o, "address").equals(address)
                    && str(o, "doorplate").equals(doorplate)) { a = o; break; }
        boolean isNew = a == null;
        if (isNew) { a = new JsonObject(); a.addProperty("member_id", str(u, "member_id")); }
        a.addProperty("name", name);
        a.addProperty("phone", phone);
        a.addProperty("address", address);
        a.addProperty("doorplate", doorplate);
        a.addProperty("address_all", r.opt("address_all", isNew ? address + doorplate : str(a, "address_all")).trim());
        String sex = r.opt("sex", isNew ? "0" : str(a, "sex"));
        a.addProperty("sex", sex.matches("[012]") ? sex : "0");
        if (r.get("transcoding") != null) a.addProperty("turn_signal", r.get("transcoding").trim());
        for (String k : new String[]{"jd", "wd", "adcode"}) if (!r.opt(k, "").isEmpty()) a.addProperty(k, r.get(k).trim());
        if (str(a, "jd").isEmpty() || str(a, "wd").isEmpty() || str(a, "adcode").isEmpty()) st.locate(a);
        a.addProperty("updated_at", Store.now());
        if (isNew) st.add(a);
        else if (!updated) a.addProperty("uses", a.get("uses").getAsInt() + 1);
        return ok(entity(a), isNew ? "添加成功" : "修改成功");
    }

    // JSON {id, appid, type, member_id, api_token, pageSize} (one id) or {id:"5, 9", ...} (AddressDeletion)
    Object delete(Request r) throws ApiError {
        JsonObject u = s.sessionUser(r);
        Set<String> ids = new LinkedHashSet<>();
        for (String id : r.need("id", "请选择要删除的地址").split("[,，\\s]+")) if (!id.isEmpty()) ids.add(id);
        List<JsonObject> gone = new ArrayList<>();
        for (String id : ids) gone.add(ownById(u, id));
        st.addresses.removeAll(gone);
        return ok(String.join(",", ids), "删除成功");
    }

    // JSON {appid, type, is_default:"0"|"1", api_token, member_id, id}
    Object setDefault(Request r) throws ApiError {
        JsonObject u = s.sessionUser(r);
        JsonObject a = ownById(u, r.need("id", "请选择地址"));
        boolean on = "1".equals(r.opt("is_default", "1").trim());
        if (on) for (JsonObject o : own(u)) o.addProperty("is_default", "0");
        a.addProperty("is_default", on ? "1" : "0");
        return ok(entity(a), on ? "已设为默认地址" : "已取消默认地址");
    }

    // ---- text resolving, search, photo ----

    /**
     * addressResolve, JSON {appid, type, text, api_token, pageSize}: a pasted text or a keyword.
     * Data {"list": [AddressEntity]}: the account's saved addresses matching it, then the known places
     * matching it (id "", with the name, phone and door number split from the text). A text in which
     * a name or phone was found is remembered as the account's last pasted text (see addressOcr).
     */
    Object resolve(Request r) throws ApiError {
        JsonObject u = s.sessionUser(r);
        String text = r.opt("text", "").trim();
        JsonObject d = new JsonObject();
        if (text.isEmpty()) { d.add("list", new JsonArray()); return ok(d, "请输入地址"); }
        Parsed p = split(text);
        if (!p.name.isEmpty() || !p.mobile.isEmpty() || !p.phone.isEmpty()) st.pastedText.put(str(u, "member_id"), text);
        d.add("list", candidates(u, p, intSetting("search_max", 20)));
        return ok(d, "解析成功");
    }

    private JsonArray candidates(JsonObject u, Parsed p, int max) {
        String q = p.detail.isEmpty() ? p.address : p.detail;
        List<Object[]> hits = new ArrayList<>();
        for (JsonObject a : own(u)) {
            int sc = score(q, str(a, "address"), str(a, "address_all") + str(a, "doorplate"));
            if (!p.mobile.isEmpty() && p.mobile.equals(str(a, "phone"))) sc += 2000;
            if (sc > 0) hits.add(new Object[]{sc + 1, entity(a)});
        }
        for (JsonObject pl : st.places) {
            int sc = score(q, str(pl, "address"), str(pl, "address_all"));
            if (q.isEmpty() && !p.adcode.isEmpty() && str(pl, "adcode").startsWith(p.adcode.replaceAll("0+$", ""))) sc = 1;
            if (sc <= 0) continue;
            JsonObject c = entity(pl);
            c.addProperty("name", p.name);
            c.addProperty("phone", p.mobile.isEmpty() ? p.phone : p.mobile);
            String rest = p.detail.replace(str(pl, "address"), "").trim();
            c.addProperty("doorplate", p.detail.contains(str(pl, "address")) ? rest : "");
            c.addProperty("sex", "0");
            c.addProperty("is_default", "0");
            hits.add(new Object[]{sc, c});
        }
        hits.sort((x, y) -> Integer.compare((Integer) y[0], (Integer) x[0]));
        JsonArray out = new JsonArray();
        for (int i = 0; i < Math.min(max, hits.size()); i++) out.add((JsonObject) hits.get(i)[1]);
        return out;
    }

    /** How well query q names a place called name with full address full (0 = not at all). */
    static int score(String q, String name, String full) {
        q = q.replaceAll("[\\s,，。.;；:：]", "");
        if (q.isEmpty()) return 0;
        if (!name.isEmpty() && q.contains(name)) return 1000 + name.length();
        if (name.contains(q)) return 500 + q.length();
        if (full.contains(q)) return 300 + q.length();
        String target = name + full;
        Set<String> grams = new LinkedHashSet<>();
        for (int i = 0; i + 2 <= q.length(); i++) grams.add(q.substring(i, i + 2));
        int hit = 0;
        for (String g : grams) if (target.contains(g)) hit++;
        return hit >= 2 && hit * 2 >= grams.size() ? hit : 0;
    }

    /**
     * addressOcr, JSON {img, appid, api_token, type, member_id, pageSize}. The stand-in cannot read the
     * image: the text is the one an admin set for the account (/admin/set "ocr_text"), else the
     * account's last pasted text (addressResolve). Data {type, list, remark, zjm}: type 1 when saved
     * addresses or known places match (list = candidates), else type 2 with remark = the text;
     * zjm = the extension number after the mobile number ("138..-1234", "138..转1234"), or "".
     */
    Object ocr(Request r) throws ApiError {
        JsonObject u = s.sessionUser(r);
        r.need("img", "请上传图片");
        String member = str(u, "member_id");
        String text = st.ocrText.containsKey(member) ? st.ocrText.get(member) : st.pastedText.get(member);
        if (text == null || text.trim().isEmpty()) throw new ApiError(1, "未能识别出图片中的地址，请重新拍照");
        Parsed p = split(text.trim());
        JsonArray list = candidates(u, p, intSetting("search_max", 20));
        JsonObject d = new JsonObject();
        d.addProperty("type", list.size() > 0 ? 1 : 2);
        d.add("list", list);
        d.addProperty("remark", text.trim());
        d.addProperty("zjm", p.zjm);
        return ok(d, "识别成功");
    }

    // nearbyaddress, JSON {"location": "lng,lat"} (no token) -> [NearbyAddressBean], nearest first, distance in whole metres
    Object nearby(Request r) throws ApiError {
        String[] ll = r.need("location", "定位失败").split(",");
        double lng, lat;
        try { lng = Double.parseDouble(ll[0].trim()); lat = Double.parseDouble(ll[1].trim()); }
        catch (RuntimeException e) { throw new ApiError(1, "定位信息有误"); }
        double radius = intSetting("nearby_radius_m", 5000);
        List<Object[]> hits = new ArrayList<>();
        for (JsonObject p : st.places) {
            double dist;
            try { dist = metres(lng, lat, Double.parseDouble(str(p, "jd")), Double.parseDouble(str(p, "wd"))); }
            catch (NumberFormatException e) { continue; }
            if (dist <= radius) hits.add(new Object[]{dist, p});
        }
        hits.sort((a, b) -> Double.compare((Double) a[0], (Double) b[0]));
        JsonArray out = new JsonArray();
        for (int i = 0; i < Math.min(intSetting("nearby_max", 20), hits.size()); i++) {
            JsonObject p = (JsonObject) hits.get(i)[1], o = new JsonObject();
            o.addProperty("address", str(p, "address"));
            o.addProperty("address_all", str(p, "address_all"));
            o.addProperty("distance", String.valueOf(Math.round((Double) hits.get(i)[0])));
            for (String k : new String[]{"jd", "wd", "adcode"}) o.addProperty(k, str(p, k));
            out.add(o);
        }
        return ok(out, "获取成功");
    }

    // addressPoi, JSON {"search": text} (no token) -> [AddressPoiBean] best match first
    Object poi(Request r) {
        String q = r.opt("search", "").trim();
        List<Object[]> hits = new ArrayList<>();
        for (JsonObject p : st.places) {
            int sc = score(q, str(p, "address"), str(p, "address_all"));
            if (sc > 0) hits.add(new Object[]{sc, p});
        }
        hits.sort((a, b) -> Integer.compare((Integer) b[0], (Integer) a[0]));
        JsonArray out = new JsonArray();
        for (int i = 0; i < Math.min(intSetting("search_max", 20), hits.size()); i++) {
            JsonObject p = (JsonObject) hits.get(i)[1], o = new JsonObject();
            for (String k : new String[]{"address", "address_all", "jd", "wd", "adcode"}) o.addProperty(k, str(p, k));
            out.add(o);
        }
        return ok(out, "获取成功");
    }

    private int intSetting(String key, int def) {
        return st.settings.has(key) ? st.settings.get(key).getAsInt() : def;
    }

    static double metres(double lng1, double lat1, double lng2, double lat2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }

    // ---- the outside splitting service ----

    /**
     * /kop/api, stand-in for kuaidihelp's "cloud.address.resolve". Form (HttpUtils.doPost, AddressNetEngine)
     * or JSON (UserRequest.autoAddress) fields app_id, method, ts, sign, data = JSON {"text", "multimode"}
     * (data that is not JSON is taken as the text itself). The signature is not checked (the app ships
     * placeholder credentials). Reply {code:0, status:"success", msg, message, data:[{name, mobile, phone,
     * province_name, city_name, county_name, town_name, detail, full_address, adcode, zjm}]}: one entry,
     * or one per line when multimode is "true". Errors: {code:N, status:"error", msg, message}.
     */
    JsonObject kop(Request r) {
        String method = r.opt("method", "cloud.address.resolve");
        if (!"cloud.address.resolve".equals(method)) return kopReply(1, "unsupported method: " + method, null);
        String data = r.opt("data", r.opt("text", "")), text = data;
        boolean multi = false;
        if (data.trim().startsWith("{")) {
            try {
                JsonObject o = Backend.parseObject(data);
                text = str(o, "text");
                multi = "true".equalsIgnoreCase(str(o, "multimode"));
            } catch (RuntimeException e) { return kopReply(1, "data 格式错误", null); }
        }
        if (text.trim().isEmpty()) return kopReply(1, "text 不能为空", null);
        JsonArray out = new JsonArray();
        for (String part : multi ? text.split("[\\r\\n]+") : new String[]{text}) {
            if (part.trim().isEmpty()) continue;
            Parsed p = split(part.trim());
            JsonObject e = new JsonObject();
            e.addProperty("name", p.name); e.addProperty("mobile", p.mobile); e.addProperty("phone", p.phone);
            e.addProperty("province_name", p.province); e.addProperty("city_name", p.city);
            e.addProperty("county_name", p.county); e.addProperty("town_name", "");
            e.addProperty("detail", p.detail); e.addProperty("full_address", p.province + p.city + p.county + p.detail);
            e.addProperty("adcode", p.adcode); e.addProperty("zjm", p.zjm);
            out.add(e);
        }
        return kopReply(0, "success", out);
    }

    private static JsonObject kopReply(int code, String msg, JsonArray data) {
        JsonObject o = Backend.envelope(code, code == 0 ? "success" : "error", msg, data);
        o.addProperty("msg", msg);
        return o;
    }

    // ---- splitting a text into name, phone and address ----

    static final class Parsed {
        String name = "", mobile = "", phone = "", zjm = "", address = "", province = "", city = "", county = "", detail = "", adcode = "";
    }

    private static final Pattern LABEL = Pattern.compile("(收件人|收货人|寄件人|联系人|姓名|名字|手机号码|手机号|手机|联系电话|电话号码|电话|详细地址|收货地址|所在地区|地址)\\s*[:：]?");
    private static final Pattern MOBILE = Pattern.compile("(?<!\\d)(?:\\+?86[\\s-]?)?(1[3-9]\\d(?:[\\s-]?\\d){8})(?!\\d)(?:\\s*(?:转|-|—|#|,|，)\\s*(\\d{1,6})(?!\\d))?");
    private static final Pattern LANDLINE = Pattern.compile("(?<!\\d)(0\\d{2,3}-?\\d{7,8})(?:-(\\d{1,6}))?(?!\\d)");
    private static final Pattern NAME = Pattern.compile("[\\u4e00-\\u9fa5]{2,4}");
    private static final Pattern ADDRESS_CHARS = Pattern.compile(".*[省市区县镇乡村路街巷弄号楼栋幢室座层单元苑州].*");

    /** Name (2-4 CJK chars, a token of its own), an 11-digit mobile (or a landline), and the rest as the address. */
    Parsed split(String text) {
        Parsed p = new Parsed();
        String t = LABEL.matcher(text).replaceAll(" ");
        Matcher m = MOBILE.matcher(t);
        if (m.find()) {
            p.mobile = m.group(1).replaceAll("[\\s-]", "");
            p.zjm = m.group(2) == null ? "" : m.group(2);
            t = t.substring(0, m.start()) + " " + t.substring(m.end());
        } else if ((m = LANDLINE.matcher(t)).find()) {
            p.phone = m.group(1);
            p.zjm = m.group(2) == null ? "" : m.group(2);
            t = t.substring(0, m.start()) + " " + t.substring(m.end());
        }
        StringBuilder rest = new StringBuilder();
        List<String> toks = new ArrayList<>();
        for (String tok : t.split("[\\s,，;；:：|/、]+")) if (!tok.isEmpty()) toks.add(tok);
        boolean contact = !p.mobile.isEmpty() || !p.phone.isEmpty() || toks.size() > 1;   // a lone word is a keyword, not a name
        for (String tok : toks) {
            if (contact && p.name.isEmpty() && NAME.matcher(tok).matches() && !ADDRESS_CHARS.matcher(tok).matches()
                    && region(tok) == null && !placeNamed(tok)) p.name = tok;
            else rest.append(tok);
        }
        p.address = rest.toString();
        String a = p.address;
        JsonObject prov = null, city = null, county = null;
        String[] cut = new String[1];
        if ((prov = prefix(a, 2, cut)) != null) a = cut[0];
        if ((city = prefix(a, 4, cut)) != null) a = cut[0];
        if ((county = prefix(a, 6, cut)) != null) a = cut[0];
        if (prov == null && city == null && county == null) {   // regions not in the table: by suffix
            Matcher g = Pattern.compile("^([\\u4e00-\\u9fa5]{2,7}?(?:省|自治区))?([\\u4e00-\\u9fa5]{2,7}?(?:自治州|地区|盟|市))?([\\u4e00-\\u9fa5]{1,6}?(?:区|县|旗))?").matcher(a);
            if (g.find() && g.end() > 0) {
                p.province = g.group(1) == null ? "" : g.group(1);
                p.city = g.group(2) == null ? "" : g.group(2);
                p.county = g.group(3) == null ? "" : g.group(3);
                a = a.substring(g.end());
            }
        }
        if (county == null && city == null && prov == null && p.county.isEmpty()) {   // a known place names the area
            JsonObject best = null;
            for (JsonObject pl : st.places) {
                String n = str(pl, "address");
                if (!n.isEmpty() && a.contains(n) && (best == null || n.length() > str(best, "address").length())) best = pl;
            }
            if (best != null) county = regionByCode(str(best, "adcode"));
        }
        JsonObject deepest = county != null ? county : city != null ? city : prov;
        if (deepest != null) {
            String code = str(deepest, "adcode");
            p.adcode = code;
            if (prov == null) prov = regionByCode(code.substring(0, 2) + "0000");
            if (city == null && county != null) city = regionByCode(code.substring(0, 4) + "00");
            p.province = prov == null ? "" : str(prov, "name");
            p.city = city == null ? "" : str(city, "name");
            p.county = county == null ? "" : str(county, "name");
        }
        p.detail = a.trim();
        return p;
    }

    /** The region of the given level (2 province, 4 city, 6 county: adcode digits that matter) the text starts with. */
    private JsonObject prefix(String text, int level, String[] rest) {
        JsonObject best = null; int len = 0;
        for (JsonObject g : st.regions) {
            String code = str(g, "adcode");
            boolean fits = level == 2 ? code.endsWith("0000") : level == 4 ? code.endsWith("00") && !code.endsWith("0000") : !code.endsWith("00");
            if (!fits) continue;
            String name = str(g, "name"), shortName = name.replaceAll("(省|市|自治区|自治州|区|县)$", "");
            for (String n : new String[]{name, shortName})
                if (n.length() >= 2 && text.startsWith(n) && n.length() > len && (n.equals(name) || !startsPlace(text, n))) { best = g; len = n.length(); }
        }
        if (best != null) rest[0] = text.substring(len);
        return best;
    }

    /** Whether the text starts with a known place whose name runs on past a region's short name (贵州大学 after 贵州). */
    private boolean startsPlace(String text, String shortName) {
        for (JsonObject pl : st.places) {
            String n = str(pl, "address");
            if (n.length() > shortName.length() && n.startsWith(shortName) && text.startsWith(n)) return true;
        }
        return false;
    }

    private boolean placeNamed(String word) {
        for (JsonObject pl : st.places) if (str(pl, "address").contains(word)) return true;
        return false;
    }

    private JsonObject regionByCode(String code) {
        for (JsonObject g : st.regions) if (str(g, "adcode").equals(code)) return g;
        return null;
    }

    private JsonObject region(String name) {
        for (JsonObject g : st.regions) if (str(g, "name").equals(name) || str(g, "name").replaceAll("(省|市|区|县)$", "").equals(name)) return g;
        return null;
    }
}
