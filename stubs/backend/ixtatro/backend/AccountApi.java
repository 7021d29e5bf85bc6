// Stand-in for the app's backend: accounts (login, registration, SMS codes, audit, config, version,
// customer-service info, error reports, WeChat binding, head-store binding).
package ixtatro.backend;

import com.google.gson.JsonObject;

import ixtatro.backend.Backend.ApiError;
import ixtatro.backend.Backend.Request;

import static ixtatro.backend.Backend.ok;
import static ixtatro.backend.Store.str;

final class AccountApi {
    private final Store s;

    AccountApi(Store s) { this.s = s; }

    void register(Backend b) {
        b.route("getPbdCommen", r -> s.config.deepCopy());                       // {"type":"2"}
        b.route("appEdition", r -> s.version.deepCopy());                        // {appid,type,pageSize}
        b.route("system_info", r -> s.service.deepCopy());                       // {appid,type,member_id}
        b.route("rewardSignup", this::rewardSignup);                            // {api_token,appid,type,member_id,schemes_id}
        b.route("activityPopup", r -> {                                          // {appid,type,member_id,api_token}
            user(r);
            if (s.popup == null) throw new ApiError(1, "暂无活动");
            return s.popup.deepCopy();
        });
        b.route("reportAppError", this::reportError);
        b.route("getSMSCode", this::smsCode);
        b.route("getLogin", this::login);
        b.route("getAuditStatus", this::auditStatus);
        b.route("register", this::registerUser);
        b.route("retrievePassword", this::retrievePassword);
        b.route("changePassword", this::changePassword);
        b.route("verifyPassword", this::verifyPassword);
        b.route("updatePhone", this::updatePhone);
        b.route("bindthirdParty", this::bindThirdParty);
        b.route("removeBind", this::removeBind);
        b.route("getUserInfo", r -> Store.publicUser(user(r)));
        b.route("bindMultiStore", this::bindMultiStore);
        b.routeRaw("/wx/sns/oauth2/access_token", AccountApi::wxAccessToken);   // WeChat's open API (NetConst.WX_API_HOST)
        b.route("quit", r -> { s.tokens.remove(str(user(r), "api_token")); return ok(null, "已退出登录"); });
    }

    JsonObject user(Request r) throws ApiError { return s.sessionUser(r); }

    static String phone(Request r, String key) throws ApiError {
        String p = r.need(key, "请输入手机号码");
        if (!p.matches("1\\d{10}")) throw new ApiError(1, "请输入正确的手机号码");
        return p;
    }

    static String password(Request r) throws ApiError {
        String p = r.need("password", "请输入密码");
        if (p.length() < 6 || p.length() > 20) throw new ApiError(1, "密码长度为6-20位");
        if (!p.matches(".*[A-Za-z].*") || !p.matches(".*\\d.*")) throw new ApiError(1, "密码必须包含字母和数字");
        return p;
    }

    void checkCode(Request r, String phone) throws ApiError {
        s.checkSmsCode(r.need("verification_key", "请先获取验证码"), r.need("verification_code", "请输入验证码"), phone);
    }

    // form {phone, appid} (Volley) or JSON {phone, appid} (MainActivity head-store dialog)
    Object smsCode(Request r) throws ApiError {
        JsonObject c = s.newSmsCode(phone(r, "phone"));
        JsonObject d = new JsonObject();
        for (String k : new String[]{"verification_key", "verification_code", "expire"}) d.add(k, c.get(k));
        return ok(d, "验证码发送成功");
    }

    // form {phone, appid, type, password, registration_id}; or JSON {phone, code} (SMSCodeRequest.login)
    Object login(Request r) throws ApiError {
        String phone = phone(r, "phone");
        JsonObject u = s.userByPhone(phone);
        if (u == null) throw new ApiError(1, "该手机号未注册");
        String pw = r.get("password");
        if ((pw == null || pw.isEmpty()) && r.get("code") != null) {
            boolean match = false;
            for (JsonObject c : s.smsCodes.values())
                match |= phone.equals(str(c, "phone")) && r.get("code").trim().equals(str(c, "verification_code"))
                        && c.get("expire_at").getAsLong() >= System.currentTimeMillis();
            if (!match) throw new ApiError(1, "验证码错误");
        } else {
            if (pw == null || pw.isEmpty()) throw new ApiError(1, "请输入密码");
            if (!pw.equals(str(u, "password"))) throw new ApiError(1, "密码错误");
        }
        int logins = u.get("logins").getAsInt();
        u.addProperty("logins", logins + 1);
        if (r.get("registration_id") != null) u.addProperty("registration_id", r.get("registration_id"));
        if (!s.tokens.containsKey(str(u, "api_token"))) {   // logged out before: new session token
            u.addProperty("api_token", Store.randomHex(16));
            s.tokens.put(str(u, "api_token"), str(u, "member_id"));
        }
        JsonObject out = Store.publicUser(u);
        out.addProperty("isFirstRun", logins == 0);
        return ok(out, "登录成功");
    }

    // JSON {api_token, appid, type, member_id} -> {status, remarks}
    Object auditStatus(Request r) throws ApiError {
        JsonObject u = user(r), d = new JsonObject();
        d.addProperty("status", str(u, "audit_status"));
        d.addProperty("remarks", str(u, "audit_remarks"));
        return d;
    }

    // form {phone, appid, type, password, registration_id, verification_key, verification_code}
    Object registerUser(Request r) throws ApiError {
        String phone = phone(r, "phone");
        checkCode(r, phone);
        if (s.userByPhone(phone) != null) throw new ApiError(1, "该手机号已注册");
        JsonObject u = new JsonObject();
        u.addProperty("phone", phone);
        u.addProperty("password", password(r));
        u.addProperty("registration_id", r.opt("registration_id", ""));
        u.addProperty("created_at", Store.now());
        s.putUser(u);
        JsonObject out = Store.publicUser(u);
        out.addProperty("isFirstRun", true);
        return ok(out, "注册成功");
    }

    // form {phone, password, verification_key, verification_code, appid, type}
    Object retrievePassword(Request r) throws ApiError {
        String phone = phone(r, "phone");
        JsonObject u = s.userByPhone(phone);
        if (u == null) throw new ApiError(1, "该手机号未注册");
        checkCode(r, phone);
        u.addProperty("password", password(r));
        return ok(null, "密码重置成功，请登录");
    }

    // JSON {phone, appid, type, password, api_token, verification_key, verification_code, member_id, pageSize}
    Object changePassword(Request r) throws ApiError {
        JsonObject u = user(r);
        checkCode(r, str(u, "phone"));
        u.addProperty("password", password(r));
        return ok(null, "密码修改成功");
    }

    // JSON {phone, appid, type, password, member_id, api_token, pageSize} -> User
    Object verifyPassword(Request r) throws ApiError {
        JsonObject u = user(r);
        if (!phone(r, "phone").equals(str(u, "phone"))) throw new ApiError(1, "手机号与当前账号不符");
        if (!r.need("password", "请输入原手机号密码").equals(str(u, "password"))) throw new ApiError(1, "密码错误");
        return ok(Store.publicUser(u), "验证成功");
    }

    // JSON {phone (new), appid, type, api_token, verification_key, verification_code, member_id, pageSize} -> User
    Object updatePhone(Request r) throws ApiError {
        JsonObject u = user(r);
        String phone = phone(r, "phone");
        checkCode(r, phone);
        if (phone.equals(str(u, "phone"))) throw new ApiError(1, "新手机号与原手机号相同");
        if (s.userByPhone(phone) != null) throw new ApiError(1, "该手机号已注册");
        s.changePhone(u, phone);
        return ok(Store.publicUser(u), "手机号修改成功");
    }

    // JSON {api_token, appid, thirdparty:"1", member_id, type, tokenid (openid), unionid}
    Object bindThirdParty(Request r) throws ApiError {
        JsonObject u = user(r);
        String openid = r.need("tokenid", "微信授权失败");
        for (JsonObject o : s.users.values())
            if (o != u && openid.equals(str(o, "wx_tokenid"))) throw new ApiError(1, "该微信已绑定其他账号");
        u.addProperty("wx_tokenid", openid);
        u.addProperty("wx_unionid", r.opt("unionid", ""));
        return ok(null, "绑定成功");
    }

    // WeChat's GET sns/oauth2/access_token?appid&secret&code&grant_type: the WeChat user follows from the code
    static JsonObject wxAccessToken(Request r) {
        JsonObject o = new JsonObject();
        String code = r.opt("code", "");
        if (code.isEmpty()) { o.addProperty("errcode", 40029); o.addProperty("errmsg", "invalid code"); return o; }
        // WeChat's service checks appid, secret and grant_type and takes each code only once; this
        // stub ignores appid, secret and grant_type, and derives the tokens, openid and unionid
        // from the code's hash, so the same code always gives the same openid.
        String id = Integer.toHexString(code.hashCode());
        o.addProperty("access_token", "wxat_" + id); o.addProperty("expires_in", 7200);
        o.addProperty("refresh_token", "wxrt_" + id); o.addProperty("openid", "o_" + id);
        o.addProperty("scope", r.opt("scope", "snsapi_userinfo")); o.addProperty("unionid", "u_" + id);
        return o;
    }

    // JSON {api_token, thirdparty:"1", appid, type, member_id, pageSize}
    Object removeBind(Request r) throws ApiError {
        JsonObject u = user(r);
        if (str(u, "wx_tokenid").isEmpty()) throw new ApiError(1, "尚未绑定微信");
        u.addProperty("wx_tokenid", "");
        u.addProperty("wx_unionid", "");
        return ok(null, "解绑成功");
    }

    // The pop-up's activity sign-up: each shop signs up once per scheme; kept on the user record.
    Object rewardSignup(Request r) throws ApiError {
        JsonObject u = user(r);
        String scheme = r.get("schemes_id");
        if (scheme == null || scheme.isEmpty()) throw new ApiError(1, "活动不存在");
        String signed = "," + str(u, "signups") + ",";
        if (signed.contains("," + scheme + ",")) throw new ApiError(1, "您已报名该活动");
        u.addProperty("signups", str(u, "signups").isEmpty() ? scheme : str(u, "signups") + "," + scheme);
        return ok(null, "报名成功");
    }

    // JSON {api_token, appid, type, store_id (= member_id), phone (head store), verification_key, verification_code}
    Object bindMultiStore(Request r) throws ApiError {
        JsonObject u = user(r);
        if (r.get("store_id") != null && !r.get("store_id").equals(str(u, "member_id"))) throw new ApiError(1, "店铺信息有误");
        String phone = phone(r, "phone");
        checkCode(r, phone);
        JsonObject head = s.userByPhone(phone);
        if (head == null) throw new ApiError(1, "该总店账号不存在");
        if (head == u) throw new ApiError(1, "不能绑定自己的店铺");
        if (!"1".equals(str(head, "audit_status"))) throw new ApiError(1, "该总店尚未通过审核");
        if (head.get("isclerks").getAsBoolean()) throw new ApiError(1, "该账号为店员账号，不能作为总店");
        u.addProperty("ismainstore", "true");
        u.addProperty("mainstore_name", str(head, "username"));
        u.addProperty("mainstore_phone", phone);
        u.addProperty("mainstore_address", str(head, "address"));
        u.addProperty("mainstore_at", Store.now());
        return ok(null, "绑定成功");
    }

    // JSON {appid, identity:"2", model:"android", data, member_id?}
    Object reportError(Request r) {
        JsonObject e = new JsonObject();
        for (String k : new String[]{"appid", "identity", "model", "data", "member_id"}) e.addProperty(k, r.opt(k, ""));
        e.addProperty("time", Store.now());
        s.errorReports.add(e);
        return ok(null, "上报成功");
    }
}
