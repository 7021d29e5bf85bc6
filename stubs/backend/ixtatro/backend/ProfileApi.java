// Stand-in for the app's backend: area B (personal centre, settings, merchant data, messages, web
// pages): avatar and image uploads (kept and served back under /files/), merchant data and its
// review, shop categories, wallet summary, feedback, agreements, messages.
package ixtatro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ixtatro.backend.Backend.ApiError;
import ixtatro.backend.Backend.Request;
import ixtatro.backend.Backend.Upload;

import static ixtatro.backend.Backend.ok;
import static ixtatro.backend.Store.str;

final class ProfileApi {
    /** Merchant data fields (model.EditInfoBean) plus the location the app sends with them. */
    static final String[] STORE_KEYS = {"industry_id", "name", "category_name", "address", "address_all", "phone",
            "card_front", "card_back", "license", "logo", "doorplate", "jd", "wd", "adcode"};
    static final int MAX_UPLOAD = 10 * 1024 * 1024;
    static final String REVIEW_REMARKS = "资料已提交，平台将于1个工作日内完成审核，请注意查看消息";

    /**
     * The area's state, held by Store (field profileState) so /admin/reset, /admin/set and
     * /admin/state cover it. Seed keys: "industries" [{id, name, industry_type}], "agreements"
     * [{id, title, content}], "stores" [{member_id or phone, ...STORE_KEYS}].
     */
    static final class State {
        final List<JsonObject> industries = new ArrayList<>();
        final Map<String, JsonObject> agreements = new LinkedHashMap<>();
        /** member_id -> submitted merchant data (STORE_KEYS + submitted_at). */
        final Map<String, JsonObject> stores = new LinkedHashMap<>();
        final List<JsonObject> feedbacks = new ArrayList<>();
        /** Uploaded files: id -> bytes (+ meta in uploadInfo: id, member_id, folder, filename, content_type, size, url, time). */
        final Map<String, Upload> uploads = new LinkedHashMap<>();
        final Map<String, JsonObject> uploadInfo = new LinkedHashMap<>();
        int nextUpload = 1;

        /** Called by Store.reset after the seed users are in. */
        void reset(Store s, JsonObject seed) {
            industries.clear(); agreements.clear(); stores.clear(); feedbacks.clear(); uploads.clear(); uploadInfo.clear();
            nextUpload = 1;
            if (seed.has("industries")) for (JsonElement e : seed.getAsJsonArray("industries")) industries.add(e.getAsJsonObject().deepCopy());
            if (seed.has("agreements")) for (JsonElement e : seed.getAsJsonArray("agreements")) {
                JsonObject a = e.getAsJsonObject().deepCopy(); agreements.put(str(a, "id"), a);
            }
            putStores(s, seed);
        }

        /**
         * Called by Store.adminSet before the "users" patches are applied. Keys: "stores": [{member_id
         * or phone_of_account, ...STORE_KEYS}] (merged into that account's merchant data); and a
         * "users" patch that changes audit_status to "1" (approved) or "3" (rejected, with
         * audit_remarks) leaves the account a message about the review.
         */
        void adminSet(Store s, JsonObject set) {
            putStores(s, set);
            if (set.has("users")) for (JsonElement e : set.getAsJsonArray("users")) {
                JsonObject patch = e.getAsJsonObject(), u = s.userByPhone(str(patch, "phone"));
                if (u == null || !patch.has("audit_status") || str(patch, "audit_status").equals(str(u, "audit_status"))) continue;
                if (str(patch, "audit_status").equals("1") && !patch.has("audit_remarks")) u.addProperty("audit_remarks", "");
                if (str(patch, "audit_status").equals("1"))
                    OrderFlow.addMessage(s, str(u, "member_id"), "商家资料审核通过", "您的店铺资料已通过审核，现在可以登录并发布配送订单了。", null);
                else if (str(patch, "audit_status").equals("3"))
                    OrderFlow.addMessage(s, str(u, "member_id"), "商家资料审核未通过",
                            patch.has("audit_remarks") ? str(patch, "audit_remarks") : "您的店铺资料未通过审核，请修改后重新提交。", null);
            }
        }

        private void putStores(Store s, JsonObject set) {
            if (!set.has("stores")) return;
            for (JsonElement e : set.getAsJsonArray("stores")) {
                JsonObject patch = e.getAsJsonObject().deepCopy();
                String member = str(patch, "member_id");
                JsonObject u = s.userByPhone(str(patch, "phone_of_account"));
                if (u != null) member = str(u, "member_id");
                patch.remove("member_id"); patch.remove("phone_of_account");
                JsonObject st = stores.computeIfAbsent(member, k -> new JsonObject());
                for (Map.Entry<String, JsonElement> f : patch.entrySet()) st.add(f.getKey(), f.getValue());
                if (!st.has("submitted_at")) st.addProperty("submitted_at", Store.now());
            }
        }

        void snapshot(JsonObject o) {
            o.add("stores", Backend.GSON.toJsonTree(stores));
            o.add("feedbacks", Backend.GSON.toJsonTree(feedbacks));
            o.add("uploads", Backend.GSON.toJsonTree(uploadInfo.values()));
        }

        JsonObject industry(String id) {
            for (JsonObject i : industries) if (str(i, "id").equals(id == null ? "" : id.trim())) return i;
            return null;
        }
    }

    private final Store s;
    private final State st;
    private Backend backend;

    ProfileApi(Store s) { this.s = s; this.st = s.profileState; }

    void register(Backend b) {
        backend = b;
        b.route("uploader", this::upload);                 // avatar, merchant images, order/address photos
        b.route("uploaderStream", this::uploadStream);     // ID card side upload (EditInfoActivity.doUploadCard)
        b.routeFiles("/files/", this::file);               // GET: the bytes of an upload
        b.route("updateUserImg", this::updateAvatar);
        b.route("updateUserInfo", this::updateUserInfo);
        b.route("storeInfo", this::storeInfo);
        b.route("getStore", this::getStore);
        b.route("submitStore", this::submitStore);
        b.route("getIndustryList", this::industries);
        b.route("feedback", this::feedback);
        b.route("agreement_detail", this::agreement);
        b.route("getMessages", this::messages);
    }

    // ---- uploads ----

    // multipart {upload_file, member_id?, api_token?, type, folder, object_id, file_type, appid} -> {url, ...}
    Object upload(Request r) throws ApiError {
        JsonObject u = s.sessionUser(r);
        Upload f = r.files.get("upload_file");
        if (f == null) throw new ApiError(1, "请选择要上传的文件");
        return ok(keep(u, f, r.opt("folder", "app")), "上传成功");
    }

    // multipart {file, member_id?, api_token?, type:"1", side (front/back), appid} -> {url, side, ...}
    Object uploadStream(Request r) throws ApiError {
        JsonObject u = s.sessionUser(r);
        Upload f = r.files.get("file");
        if (f == null) throw new ApiError(1, "请选择要上传的证件照片");
        JsonObject d = keep(u, f, "card");
        d.addProperty("side", r.opt("side", "front"));
        return ok(d, "上传成功");
    }

    private JsonObject keep(JsonObject u, Upload f, String folder) throws ApiError {
        if (f.bytes.length == 0) throw new ApiError(1, "上传的文件为空");
        if (f.bytes.length > MAX_UPLOAD) throw new ApiError(1, "文件不能超过10M");
        String type = sniff(f.bytes, f.contentType);
        String id = String.valueOf(st.nextUpload++);
        folder = folder.replaceAll("[^A-Za-z0-9_-]", "");
        String name = id + ext(type, f.filename);
        String url = "http://127.0.0.1:" + backend.port + "/files/" + (folder.isEmpty() ? "app" : folder) + "/" + name;
        st.uploads.put(id, new Upload(f.field, f.filename, type, f.bytes));
        JsonObject info = new JsonObject();
        info.addProperty("id", id);
        info.addProperty("member_id", str(u, "member_id"));
        info.addProperty("folder", folder);
        info.addProperty("filename", f.filename);
        info.addProperty("content_type", type);
        info.addProperty("size", f.bytes.length);
        info.addProperty("url", url);
        info.addProperty("time", Store.now());
        st.uploadInfo.put(id, info);
        JsonObject d = new JsonObject();
        d.addProperty("url", url);
        d.addProperty("path", "/files/" + folder + "/" + name);
        d.addProperty("name", f.filename);
        d.addProperty("size", f.bytes.length);
        return d;
    }

    /** GET /files/<folder>/<id>.<ext>: the kept bytes, or null (404). */
    Upload file(String rest) {
        String last = rest.substring(rest.lastIndexOf('/') + 1);
        int dot = last.indexOf('.');
        return st.uploads.get(dot < 0 ? last : last.substring(0, dot));
    }

    /** The upload's bytes for another area (e.g. a photo sent to addressOcr by its url), or null. */
    byte[] bytesOf(String url) {
        if (url == null || !url.contains("/files/")) return null;
        Upload f = file(url.substring(url.indexOf("/files/") + 7));
        return f == null ? null : f.bytes;
    }

    static String sniff(byte[] b, String declared) {
        if (b.length >= 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 && (b[2] & 0xff) == 0xff) return "image/jpeg";
        if (b.length >= 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (b.length >= 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "image/gif";
        if (b.length >= 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F' && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') return "image/webp";
        if (b.length >= 2 && b[0] == 'B' && b[1] == 'M') return "image/bmp";
        return declared == null || declared.isEmpty() ? "application/octet-stream" : declared;
    }

    static String ext(String type, String filename) {
        switch (type) {
            case "image/jpeg": return ".jpg";
            case "image/png": return ".png";
            case "image/gif": return ".gif";
            case "image/webp": return ".webp";
            case "image/bmp": return ".bmp";
            default:
                String n = filename == null ? "" : filename;
                int dot = n.lastIndexOf('.');
                String e = dot < 0 ? "" : n.substring(dot).replaceAll("[^A-Za-z0-9.]", "");
                return e.length() > 1 && e.length() <= 6 ? e : ".bin";
        }
    }

    // ---- profile ----

    // JSON {path (an uploaded url), appid, api_token, type, member_id, pageSize} -> User
    Object updateAvatar(Request r) throws ApiError {
        JsonObject u = s.sessionUser(r);
        String path = r.need("path", "请先上传头像");
        if (!path.matches("(?i)https?://\\S+")) throw new ApiError(1, "头像地址有误");
        u.addProperty("avatar", path);
        return ok(Store.publicUser(u), "头像修改成功");
    }

    // JSON {industry_id, appid, api_token, type, member_id, pageSize} -> User
    Object updateUserInfo(Request r) throws ApiError {
        JsonObject u = s.sessionUser(r);
        JsonObject ind = st.industry(r.need("industry_id", "请选择商家类别"));
        if (ind == null) throw new ApiError(1, "商家类别不存在");
        u.addProperty("industry_id", str(ind, "id"));
        JsonObject store = st.stores.get(str(u, "member_id"));
        if (store != null) { store.addProperty("industry_id", str(ind, "id")); store.addProperty("category_name", str(ind, "name")); }
        return ok(Store.publicUser(u), "修改成功");
    }

    // JSON {appid, api_token, type, member_id, pageSize} -> WalletEntity {money, freeze, isrecharge} (+ demoBean name)
    Object storeInfo(Request r) throws ApiError {
        JsonObject u = s.sessionUser(r), d = new JsonObject();
        JsonObject store = st.stores.get(str(u, "member_id"));
        d.addProperty("name", store != null && !str(store, "name").isEmpty() ? str(store, "name") : str(u, "username"));
        d.addProperty("money", money(str(u, "money")));
        d.addProperty("freeze", money(str(u, "freeze")));
        d.addProperty("isrecharge", str(s.config, "isrecharge").isEmpty() ? "false" : str(s.config, "isrecharge"));
        return ok(d, "获取成功");
    }

    static String money(String v) {
        try { return String.format("%.2f", v.isEmpty() ? 0.0 : Double.parseDouble(v)); } catch (NumberFormatException e) { return "0.00"; }
    }

    // ---- merchant data ----

    /** The account's merchant data: what it submitted, else what its account record says (seed accounts). */
    JsonObject storeOf(JsonObject u) {
        JsonObject store = st.stores.get(str(u, "member_id"));
        if (store != null) return store;
        if (str(u, "industry_id").isEmpty()) return null;
        JsonObject d = new JsonObject(), ind = st.industry(str(u, "industry_id"));
        d.addProperty("industry_id", str(u, "industry_id"));
        d.addProperty("name", str(u, "username"));
        d.addProperty("category_name", ind == null ? "" : str(ind, "name"));
        d.addProperty("address", str(u, "address"));
        d.addProperty("address_all", str(u, "address"));
        d.addProperty("phone", str(u, "phone"));
        return d;
    }

    // JSON {api_token, appid, type} -> EditInfoBean
    Object getStore(Request r) throws ApiError {
        JsonObject u = s.sessionUser(r), store = storeOf(u);
        if (store == null) throw new ApiError(1, "尚未提交商家资料");
        JsonObject d = new JsonObject();
        for (String k : STORE_KEYS) d.addProperty(k, str(store, k));
        d.addProperty("audit_status", str(u, "audit_status"));
        d.addProperty("remarks", str(u, "audit_remarks"));
        return ok(d, "获取成功");
    }

    // JSON {api_token, appid, type, jd, wd, adcode, name, phone, doorplate, logo, address, address_all,
    // card_front, card_back, license, industry_id, category_name} (null values are left out by the app)
    Object submitStore(Request r) throws ApiError {
        JsonObject u = s.sessionUser(r);
        String address = r.need("address", "请选择地址");
        String name = r.need("name", "请填写店铺名称");
        if (name.length() > 30) throw new ApiError(1, "店铺名称不能超过30个字");
        JsonObject ind = st.industry(r.opt("industry_id", ""));
        if (ind == null && !r.opt("industry_id", "").isEmpty()) throw new ApiError(1, "店铺类型不存在，请重新选择");
        if (ind == null) for (JsonObject i : st.industries) if (str(i, "name").equals(r.opt("category_name", "").trim())) ind = i;
        if (ind == null) throw new ApiError(1, "请选择店铺类型");
        String phone = r.need("phone", "请输入电话号码").replace(" ", "");
        if (!phone.matches("1\\d{10}|0\\d{2,3}-?\\d{7,8}|400-?\\d{3}-?\\d{4}")) throw new ApiError(1, "请输入正确的电话号码");
        r.need("card_front", "请上传身份证正面照片"); r.need("card_back", "请上传身份证反面照片");
        r.need("license", "请上传营业执照照片"); r.need("logo", "请上传门头照片");
        JsonObject store = new JsonObject();
        for (String k : STORE_KEYS) store.addProperty(k, r.opt(k, "").trim());
        store.addProperty("name", name);
        store.addProperty("address", address);
        store.addProperty("phone", phone);
        store.addProperty("industry_id", str(ind, "id"));
        store.addProperty("category_name", str(ind, "name"));
        if (str(store, "address_all").isEmpty()) store.addProperty("address_all", address);
        store.addProperty("submitted_at", Store.now());
        st.stores.put(str(u, "member_id"), store);
        u.addProperty("industry_id", str(ind, "id"));
        u.addProperty("username", name);
        u.addProperty("address", (str(store, "address_all") + " " + str(store, "doorplate")).trim());
        u.addProperty("audit_status", "2");     // under review until an admin sets "1" (or "3" with audit_remarks)
        u.addProperty("audit_remarks", REVIEW_REMARKS);
        message(u, "商家资料已提交", "您的店铺「" + name + "」资料已提交，平台将于1个工作日内完成审核。");
        return ok(null, "提交成功，请等待审核");
    }

    // JSON {industry_type:"1", appid, pageSize} (no token) -> [CategoryEntity {id, name}]
    Object industries(Request r) {
        String type = r.opt("industry_type", "");
        JsonArray out = new JsonArray();
        for (JsonObject i : st.industries) {
            if (!type.isEmpty() && i.has("industry_type") && !type.equals(str(i, "industry_type"))) continue;
            JsonObject c = new JsonObject();
            c.addProperty("id", str(i, "id"));
            c.addProperty("name", str(i, "name"));
            out.add(c);
        }
        return ok(out, "获取成功");
    }

    // ---- settings ----

    // JSON {remarks, appid, api_token, type, member_id, pageSize}
    Object feedback(Request r) throws ApiError {
        JsonObject u = s.sessionUser(r);
        String text = r.need("remarks", "请输入您的建议！");
        if (text.length() > 500) throw new ApiError(1, "意见内容不能超过500字");
        JsonObject f = new JsonObject();
        f.addProperty("id", String.valueOf(st.feedbacks.size() + 1));
        f.addProperty("member_id", str(u, "member_id"));
        f.addProperty("phone", str(u, "phone"));
        f.addProperty("remarks", text);
        f.addProperty("created_at", Store.now());
        st.feedbacks.add(f);
        return ok(null, "提交成功，感谢您的反馈");
    }

    // JSON {id} (no appid, no token) -> ProtocolEntity {id, title, content}
    Object agreement(Request r) throws ApiError {
        JsonObject a = st.agreements.get(r.need("id", "协议不存在"));
        if (a == null) throw new ApiError(1, "协议不存在");
        return ok(a.deepCopy(), "获取成功");
    }

    // ---- messages ----

    // JSON {appid, api_token, type, page, member_id, pageSize} -> [MessageEntity {id, name, remarks, created_at}],
    // newest first. The list is Store.messages (member_id -> newest first), shared with OrderFlow's order-state messages.
    Object messages(Request r) throws ApiError {
        JsonObject u = s.sessionUser(r);
        List<JsonObject> mine = s.messages.getOrDefault(str(u, "member_id"), new ArrayList<>());
        int page = Math.max(1, OrderApi.parseInt(r.get("page"), 1)), size = Math.max(1, OrderApi.parseInt(r.get("pageSize"), 10));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            JsonObject m = mine.get(i), o = new JsonObject();
            for (String k : new String[]{"id", "name", "remarks", "created_at"}) o.addProperty(k, str(m, k));
            out.add(o);
        }
        return ok(out, "获取成功");
    }

    private void message(JsonObject u, String title, String text) {
        OrderFlow.addMessage(s, str(u, "member_id"), title, text, null);
    }
}
