/*
 * Builds the request parameters for the app's user-side HTTP endpoints, one public method per
 * endpoint. Each method creates a fresh HashMap, fills it from its arguments and some fixed
 * values, and passes it to the inherited postJson together with a NetConst URL constant and the
 * caller's callback, so results come back only through that callback. Most methods add an "appid"
 * read from SpUtil and a fixed "type" of "2", and authenticated calls also add "api_token" and
 * "member_id"; a few take appid and type from the caller instead. Optional fields are checked with
 * TextUtils.isEmpty, so a null or zero-length argument leaves the key out instead of sending it
 * blank. The class declares no fields, so calls share no state and may be made in any order.
 */
package ixtatro.hsrd.com.ixtatro.net.request;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ixtatro.hsrd.com.ixtatro.application.MyApplication;
import ixtatro.hsrd.com.ixtatro.model.AboutEntity;
import ixtatro.hsrd.com.ixtatro.model.AddressEntity;
import ixtatro.hsrd.com.ixtatro.model.AddressEntityDetail;
import ixtatro.hsrd.com.ixtatro.model.CancleReasonEntity;
import ixtatro.hsrd.com.ixtatro.model.CategoryEntity;
import ixtatro.hsrd.com.ixtatro.model.ChongZhiMxEntity;
import ixtatro.hsrd.com.ixtatro.model.ComplaintsEntity;
import ixtatro.hsrd.com.ixtatro.model.ConponModelManger;
import ixtatro.hsrd.com.ixtatro.model.CouponEntity;
import ixtatro.hsrd.com.ixtatro.model.CreateOrderEntity;
import ixtatro.hsrd.com.ixtatro.model.DianYuanEntity;
import ixtatro.hsrd.com.ixtatro.model.FreightEntity;
import ixtatro.hsrd.com.ixtatro.model.GetMoneyEntity;
import ixtatro.hsrd.com.ixtatro.model.InvitationEntity;
import ixtatro.hsrd.com.ixtatro.model.InvitationModel;
import ixtatro.hsrd.com.ixtatro.model.IsSpellEntity;
import ixtatro.hsrd.com.ixtatro.model.MessageEntity;
import ixtatro.hsrd.com.ixtatro.model.OrderDetalEntity;
import ixtatro.hsrd.com.ixtatro.model.OrderEntity;
import ixtatro.hsrd.com.ixtatro.model.PictureZhiEntity;
import ixtatro.hsrd.com.ixtatro.model.ProductEntity;
import ixtatro.hsrd.com.ixtatro.model.ProtocolEntity;
import ixtatro.hsrd.com.ixtatro.model.RechargeEntity;
import ixtatro.hsrd.com.ixtatro.model.RiderEntity;
import ixtatro.hsrd.com.ixtatro.model.User;
import ixtatro.hsrd.com.ixtatro.model.WalletEntity;
import ixtatro.hsrd.com.ixtatro.model.ZhiChuMxEntity;
import ixtatro.hsrd.com.ixtatro.net.BaseHttpRequest;
import ixtatro.hsrd.com.ixtatro.net.NetConst;
import ixtatro.hsrd.com.ixtatro.net.callback.Callback;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;
import ixtatro.hsrd.com.ixtatro.utils.UserInfoUtils;

/**
 * Extends BaseHttpRequest only to reach postJson. Every public method returns void and hands its
 * outcome to the callback it was given.
 */
public class UserRequest extends BaseHttpRequest {
    //用户消息列表
    public void getMessageList(String page,String api_token,String member_id, ListCallback<List<MessageEntity>> callback) {
        // This is a raw Map, so puts are unchecked. Page is sent as a string, and appid is read
        // from SpUtil on every call rather than held in a field, with "" passed as the fallback
        // argument.
        Map params = new HashMap<>();
        params.put("appid", SpUtil.get("appid", ""));
        params.put("api_token", api_token);
        params.put("type","2");
        params.put("page", page);
        params.put("member_id",member_id);
        postJson(NetConst.GET_MESSAGELIST_URL, params, callback);
    }


    //解析地址
    public void autoAddress(String sign,String data,String ts, ListCallback<String> callback) {
        // Sends no appid, api_token or member_id. Instead, app_id and method are fixed literals,
        // and sign, data and ts must arrive already computed, because nothing in this method
        // derives sign from data or ts.
        Map<String, String> params = new HashMap<>();
        params.put("app_id","YOUR_KOP_APP_ID");
        params.put("method","cloud.address.resolve");
        params.put("sign",sign);
        params.put("data",data);
        params.put("ts",ts);
        postJson(NetConst.SUBMIT_ADDRESS_URL, params, callback);
    }
    //验证用户密码
    public void verifyPassword(String id,String password,String api_token,String member_id, ListCallback<User> callback) {
        Map params = new HashMap<>();
        // The id argument is sent under the key "phone", not "id". The password is put into the
        // map exactly as the caller passed it.
        params.put("phone", id);
        params.put("appid", SpUtil.get("appid", ""));
        params.put("type","2");
        params.put("password", password);
        params.put("member_id", member_id);
        params.put("api_token", api_token);
        postJson(NetConst.VERIFYPASSWORD_USER_URL, params, callback);
    }
    //常用地址
    public void getAddressList(String page,String api_token,String member_id, ListCallback<List<AddressEntity>> callback) {
        // Sends the same keys as getUsuallyAddressList, and only the endpoint constant differs.
        // Changing the parameters of one does not change the other.
        Map params = new HashMap<>();
        params.put("appid", SpUtil.get("appid", ""));
        params.put("type","2");
        params.put("page", page);
        params.put("member_id", member_id);
        params.put("api_token", api_token);
        postJson(NetConst.GET_ADDRESSLIST_URL, params, callback);
    }
    //删除地址
    public void deleteAddressList(String id,String api_token,String member_id, ListCallback<String> callback) {
        Map params = new HashMap<>();
        // Carries a single address id under "id". Token and member are sent as well, so the
        // request is tied to the caller's account.
        params.put("id", id);
        params.put("appid", SpUtil.get("appid", ""));
        params.put("type","2");
        params.put("member_id", member_id);
        params.put("api_token", api_token);
        postJson(NetConst.DELETE_ADDRESSLIST_URL, params, callback);
    }

    /***
     * 订单列表
     *
     * @param callback
     */
    public void getOrderList(String page,String status,String created_at ,String api_token,String member_id, ListCallback<List<OrderEntity>> callback) {
        Map params = new HashMap<>();
        // status is always put, even when null, because HashMap accepts null values. created_at
        // below is optional: with created_at="" the map holds only status, appid, type, page,
        // member_id and api_token.
        params.put("status", status);
        if(!TextUtils.isEmpty(created_at)){
            params.put("created_at",created_at);
        }
        params.put("appid", SpUtil.get("appid", ""));
        params.put("type","2");
        params.put("page", page);
        params.put("member_id", member_id);
        params.put("api_token", api_token);
        postJson(NetConst.GET_ORDERLIST_URL, params, callback);
    }
    public void getSearchOrder(String page,String phone,String api_token,String member_id, ListCallback<List<OrderEntity>> callback) {
        Map params = new HashMap<>();
        // phone is put unconditionally, so an empty search box goes out as "" and is not dropped.
        params.put("phone", phone);
        params.put("appid", SpUtil.get("appid", ""));
        params.put("type","2");
        params.put("page", page);
        params.put("member_id", member_id);
        params.put("api_token", api_token);
        postJson(NetConst.GET_GETORDERSEARCHLIST_URL, params, callback);
    }
    /***
     * 优惠券
     *
     * @param callback
     */
    public void getCouponList(String api_token,String type,String status,String member_id, Callback<List<ConponModelManger>> callback) {
        // This is the first of two getCouponList overloads, and both post to GET_COUPONLIST_URL.
        // Each takes four Strings plus a callback, so the callback's declared type selects the
        // overload. Here api_token comes first and the caller chooses type, while the other
        // overload fixes type to "2".
        Map params = new HashMap<>();
        params.put("api_token", api_token);
        params.put("type", type);
        params.put("status",status);
        params.put("member_id",member_id);
        params.put("appid", SpUtil.get("appid",""));
        postJson(NetConst.GET_COUPONLIST_URL,params,callback);
    }
    public void getCouponList(String status,String money,String api_token,String member_id, ListCallback<List<CouponEntity>> callback) {
        Map params = new HashMap<>();
        // status and money are separate optional filters. With status="1" and money="" the map
        // gets status but no money key.
        if(!TextUtils.isEmpty(status)) {
            params.put("status", status);
        }
        if(!TextUtils.isEmpty(money)) {
            params.put("money", money);
        }
        params.put("appid", SpUtil.get("appid", ""));
        params.put("type","2");
        params.put("member_id", member_id);
        params.put("api_token", api_token);
        postJson(NetConst.GET_COUPONLIST_URL, params, callback);
    }
    /***
     * 常用地址
     *
     * @param callback
     */
    public void getUsuallyAddressList(String page,String api_token,String member_id,  ListCallback<List<AddressEntity>> callback) {
        Map params = new HashMap<>();
        // Uses the same key set as getAddressList, but a different endpoint.
        params.put("appid", SpUtil.get("appid", ""));
        params.put("type","2");
        params.put("page", page);
        params.put("member_id", member_id);
        params.put("api_token", api_token);
        postJson(NetConst.GET_USUALLYADDRESSLIST_URL, params, callback);
    }
    /***
     *获取运费
     *
     * @param callback
     */
    public void getFreightList(String api_token,String member_id,String start_id,String end_id,String weight,String start_at, ListCallback<FreightEntity> callback) {
        Map params = new HashMap<>();
        params.put("appid", SpUtil.get("appid", ""));
        params.put("type","2");
        // Every argument is put unconditionally, so a null start_at still appears as a key with a
        // null value.
        params.put("member_id", member_id);
        params.put("start_id", start_id);
        params.put("end_id", end_id);
        params.put("weight", weight);
        params.put("start_at", start_at);
        params.put("api_token", api_token);
        postJson(NetConst.GET_FREIGHT_URL, params, callback);
        // Runs after postJson has been called and prints only the key names, not their values.
        System.out.println("打印参数："+params.keySet());
    }
    /***
     *获取小b运费
     *
     * @param callback
     */
    public void getFreightListXB(String api_token,String member_id,String start_id,String end_jd,String end_wd,String weight,String start_at,String insured,String coupon_id,String tip, ListCallback<FreightEntity> callback) {
        Map params = new HashMap<>();
        // Unlike getFreightList, the destination goes out as end_jd and end_wd instead of end_id.
        // It also adds insured, coupon_id, tip and a fixed model of "1". None of these are
        // checked, so null or "" values are sent as they are, not stripped the way creatOrder
        // strips them.
        params.put("appid", SpUtil.get("appid", ""));
        params.put("type","2");
        params.put("member_id", member_id);
        params.put("start_id", start_id);
        params.put("end_jd", end_jd);
        params.put("end_wd", end_wd);
        params.put("weight", weight);
        params.put("start_at", start_at);
        params.put("api_token", api_token);
        params.put("insured",insured);
        params.put("model", "1");
        params.put("coupon_id", coupon_id);
        params.put("tip", tip);
        postJson(NetConst.GET_FREIGHT_URLXB, params, callback);
        System.out.println("打印参数："+params.keySet());
    }

    /***
     * 智能输入地址
     *
     * @param callback
     */
    public void getAddressListZhi(String api_token, String text, ListCallback<AddressEntityDetail> callback) {
        Map params = new HashMap<>();
        // Sends free text for parsing by the server. Unlike most calls, it sends no member_id. The
        // log line prints the key set and the URL before posting.
        params.put("appid", SpUtil.get("appid", ""));
        params.put("type","2");
        params.put("text", text);
        params.put("api_token", api_token);
        System.out.println("智能解析打印一下:"+params.keySet()+"     url:"+NetConst.GET_ADDRESS_URL);
        postJson(NetConst.GET_ADDRESS_URL, params, callback);
    }
    public void addressEdit(String jd,String wd,String adcode,String name,String phone,String sex,String doorplate,String address,String address_all, String api_token, String appid, String type,String member_id,ListCallback<AddressEntity> callback){
        Map<String,String> map=new HashMap<>();
        // jd and wd are checked separately, not as a pair. With jd=null and wd="30.1", only wd is
        // sent. adcode follows the same rule, while every other field is put even when empty.
        if(!TextUtils.isEmpty(jd)) {
            map.put("jd",jd);
        }
        if(!TextUtils.isEmpty(wd)) {
            map.put("wd",wd);
        }
        if(!TextUtils.isEmpty(adcode)) {
            map.put("adcode",adcode);
        }
        map.put("name",name);
        map.put("phone",phone);
        map.put("sex",sex);
        map.put("doorplate",doorplate);
        map.put("address",address);
        map.put("address_all",address_all);
        map.put("api_token",api_token);
        // appid and type are taken from the caller here, not from SpUtil and the literal "2", so a
        // caller that passes the wrong values changes what the server receives.
        map.put("appid",appid);
        map.put("type",type);
        map.put("member_id",member_id);
        postJson(NetConst.EDITORADD_ADDRESS_URL,map,callback);
    }
    public void TJZL(String jd,String wd,String adcode,String name,String phone,String doorplate,String logo,String address,String address_all,String card_front,
                     String card_back, String api_token, String appid, String license,String industry_id, String category_name,ListCallback<AddressEntity> callback){
        // All 17 keys are put unconditionally, with no isEmpty checks. type is fixed at "2" while
        // appid comes from the caller, and no member_id is sent.
        Map map=new HashMap<>();
        map.put("jd",jd);
        map.put("wd",wd);
        map.put("adcode",adcode);
        map.put("name",name);
        map.put("phone",phone);
        map.put("doorplate",doorplate);
        map.put("logo",logo);
        map.put("address",address);
        map.put("address_all",address_all);
        map.put("card_front",card_front);
        map.put("card_back",card_back);
        map.put("api_token",api_token);
        map.put("appid",appid);
        map.put("type","2");
        map.put("license",license);
        map.put("industry_id",industry_id);
        map.put("category_name", category_name);
        // Logs only the key set, and does so before posting.
        System.out.println("商家提交资料参数打印:"+map.keySet());
        postJson(NetConst.EDITORADD_TJZL_URL,map,callback);
    }
    public void zjmressEdit(String jd,String wd,String adcode,String name,String transcoding,String phone,String sex,String doorplate,String address,String address_all, String api_token, String appid, String type,String member_id,ListCallback<AddressEntity> callback){
        // Uses the same endpoint and optional-key rules as addressEdit, plus a "transcoding" key
        // that is always sent. Keep the two methods in step when the address payload changes.
        Map<String,String> map=new HashMap<>();
        if(!TextUtils.isEmpty(jd)) {
            map.put("jd",jd);
        }
        if(!TextUtils.isEmpty(wd)) {
            map.put("wd",wd);
        }
        if(!TextUtils.isEmpty(adcode)) {
            map.put("adcode",adcode);
        }
        map.put("name",name);
        map.put("transcoding",transcoding);
        map.put("phone",phone);
        map.put("sex",sex);
        map.put("doorplate",doorplate);
        map.put("address",address);
        map.put("address_all",address_all);
        map.put("api_token",api_token);
        map.put("appid",appid);
        map.put("type",type);
        map.put("member_id",member_id);
        postJson(NetConst.EDITORADD_ADDRESS_URL,map,callback);
    }
    //图片识文字
    public void addressOcr(String img, String api_token, String appid, String type,String member_id,ListCallback<PictureZhiEntity> callback){
        Map<String,String> map=new HashMap<>();
        // img is put into the map unchanged, so any encoding of the image string is the caller's
        // responsibility.
        map.put("img",img);
        map.put("appid",appid);
        map.put("api_token",api_token);
        map.put("type",type);
        map.put("member_id",member_id);
        postJson(NetConst.IMAGE_URL,map,callback);
    }
    //用户更换头像
    public void updataUserImage(String path,String api_token, String appid, String type,String member_id,ListCallback<User> callback){
        Map<String,String> map=new HashMap<>();
        // Only the path string is forwarded. This method reads or uploads no file itself.
        map.put("path", path);
        map.put("appid",appid);
        map.put("api_token",api_token);
        map.put("type",type);
        map.put("member_id",member_id);
        postJson(NetConst.UPDATA_USERIMAGE_URL,map,callback);
    }
    //投诉订单
       public void complaintOrder(String order_id,String order_type,String credits_xy,String name,String api_token, String member_id, ListCallback<String> callback){
        Map map=new HashMap<>();
        // order_id, order_type, credits_xy and name are all sent unconditionally. Here order_type
        // has no default, unlike in cancleOrder.
        map.put("order_id", order_id);
        map.put("order_type",order_type);
        map.put("credits_xy",credits_xy);
           map.put("name",name);
        map.put("appid", SpUtil.get("appid",""));
        map.put("api_token",api_token);
        map.put("type","2");
        map.put("member_id",member_id);
        postJson(NetConst.COMPLAINTORDER_URL,map,callback);
    }
    //用户更新信息
       public void updataUserInfo(String industry_id,String apiToken,String appid,String type,String member_id,ListCallback<User> callback){
        Map<String,String> map=new HashMap<>();
        // industry_id is the only profile field sent. appid and type come from the caller.
        map.put("industry_id",industry_id);
        map.put("appid",appid);
        map.put("api_token",apiToken);
        map.put("type",type);
        map.put("member_id",member_id);
        postJson(NetConst.UPDATA_USERINFO_URL,map,callback);
    }
//修改手机号
       public void updatePhone(String phone, String api_token, String verification_key, String verification_code, String member_id, ListCallback<User> callback) {
        Map map = new HashMap<>();
        // The method only forwards verification_key and verification_code and obtains neither of
        // them. The new phone is sent under "phone".
        map.put("phone", phone);
        map.put("appid", SpUtil.get("appid",""));
        map.put("type","2");
        map.put("api_token", api_token);
        map.put("verification_key", verification_key);
        map.put("verification_code", verification_code);
        map.put("member_id", member_id);
        postJson(NetConst.UPDATE_PHONE_URL, map, callback);
    }
    //设置修改密码
       public void updatePassword(String phone, String password, String api_token, String verification_key, String verification_code, String member_id, ListCallback<String> callback) {
           Map map = new HashMap<>();
           // Takes phone as well as member_id, plus the same verification pair as updatePhone. The
           // new password is put exactly as given.
           map.put("phone", phone);
           map.put("appid", SpUtil.get("appid",""));
           map.put("type","2");
           map.put("password", password);
           map.put("api_token", api_token);
           map.put("verification_key", verification_key);
           map.put("verification_code", verification_code);
           map.put("member_id", member_id);
           postJson(NetConst.UPDATE_PASSWORD_URL, map, callback);
    }
    //关于用户
    public void aboutInfo(String member_id, ListCallback<AboutEntity> callback) {
        Map map = new HashMap<>();
        // No api_token key is put here, only appid, type and member_id.
        map.put("appid", SpUtil.get("appid", ""));
        map.put("type","2");
        map.put("member_id",member_id);
        postJson(NetConst.ABOUT_USER_URL, map, callback);
    }

    public void exitLogin(String api_token,String member_id, ListCallback<String> callback) {
        // Nothing in this method clears a stored token or user. Any local logout state is left to
        // the caller.
        Map map = new HashMap<>();
        map.put("api_token", api_token);
        map.put("member_id", member_id);
        map.put("appid", SpUtil.get("appid",""));
        map.put("type","2");
        postJson(NetConst.EXIT_LOGIN_URL, map, callback);
    }

    //储值余额
    public void storeinfo(String api_token,String member_id, ListCallback<WalletEntity> callback) {
        Map params = new HashMap<>();
        params.put("appid", SpUtil.get("appid",""));
        params.put("api_token", api_token);
        params.put("type", "2");
        params.put("member_id", member_id);
        // Prints the key names and the endpoint, not the values, before posting.
        System.out.println("参数打印："+params.keySet()+"   url:"+NetConst.STOREINFO);
        postJson(NetConst.STOREINFO,params,callback);
    }
    //储值明细
    public void walletLogSj(String api_token,String time, ListCallback<List<ChongZhiMxEntity>> callback) {
        // Sends no member_id, only api_token. time is an optional filter that is dropped when null
        // or empty.
        Map params = new HashMap<>();
        params.put("appid", SpUtil.get("appid",""));
        params.put("api_token", api_token);
        params.put("type", "2");
        if(!TextUtils.isEmpty(time)) {
            params.put("time", time);
        }

        postJson(NetConst.WALLETLOGSJ,params,callback);
    }
    //支出明细
    public void walletPays(String api_token,String clerk_id,String time, ListCallback<List<ZhiChuMxEntity>> callback) {
        Map params = new HashMap<>();
        params.put("appid", SpUtil.get("appid",""));
        params.put("api_token", api_token);
        params.put("type", "2");
        // clerk_id and time are independent optional filters. With clerk_id="7" and time=null, the
        // map carries clerk_id but no time.
        if(!TextUtils.isEmpty(clerk_id)) {
            params.put("clerk_id", clerk_id);
        }
        if(!TextUtils.isEmpty(time)) {
            params.put("time", time);
        }
        postJson(NetConst.WALLETPAYS,params,callback);
    }
    public void recharge(String api_token,String money,String scheme_id, ListCallback<RechargeEntity>callback){
        // money and scheme_id are both put unconditionally, so either one goes out as null if the
        // caller leaves it unset.
        Map params = new HashMap<>();
        params.put("appid", SpUtil.get("appid",""));
        params.put("money", money);
        params.put("api_token", api_token);
        params.put("scheme_id",scheme_id);
        params.put("type","2");
        postJson(NetConst.RECHARGE ,params,callback);

    }
    public void removeClerk(String api_token, String clerk_id, ListCallback<String> callback){
        // Identifies the clerk only by clerk_id, and no member_id is sent.
        Map params = new HashMap<>();
        params.put("appid", SpUtil.get("appid",""));
        params.put("api_token", api_token);
        params.put("clerk_id", clerk_id);
        params.put("type","2");
        postJson(NetConst.REMOVECLERK,params,callback);
    }

    //协议
    public void getContentHtml( String id,Callback<ProtocolEntity> callback) {
        // The map holds only id. No appid, type or token is added, unlike every other method here.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        postJson(NetConst.PROTOCOL_URL, params, callback);
    }
    public void getError(String data,Callback<String> callback) {
        Map params = new HashMap<>();
        params.put("appid", SpUtil.get("appid",""));
        // Uses the key "identity" where the other methods use "type", and always sends model
        // "android".
        params.put("identity","2");
        params.put("model", "android");
        params.put("data",data);
        // member_id is added only when UserInfoUtils returns a stored user. Otherwise the error is
        // reported without it.
        if(UserInfoUtils.getInstance().getUser(MyApplication.getContext())!=null){
            params.put("member_id", UserInfoUtils.getInstance().getUser(MyApplication.getContext()).getMember_id());
        }
        postJson(NetConst.ERROR_URL, params, callback);
    }
    //解绑
    public void removeBind( String api_token,String member_id, ListCallback<String> callback) {
        Map params = new HashMap<>();
        params.put("api_token", api_token);
        // Sends thirdparty="1", the same value bindthirdParty sends.
        params.put("thirdparty", "1");
        params.put("appid", SpUtil.get("appid",""));
        params.put("type","2");
        params.put("member_id", member_id);
        postJson(NetConst.REMOVEBIND_URL, params, callback);
        // Prints the key names after the request has been handed to postJson.
        System.out.println("解绑传值："+params.keySet());
    }
    /**
     * 获取个人信息
     *
     * */
    public void getUserInfo(String api_token,String member_id,ListCallback<User> callback){
        Map params = new HashMap<>();
        params.put("api_token",api_token);
        params.put("appid", SpUtil.get("appid",""));
        params.put("type","2");
        params.put("member_id",member_id);
        // Logs the key names before posting. The User callback receives the parsed profile.
        System.out.println("是否为店员参数打印:"+params.keySet());
        postJson(NetConst.GET_INFOR_URL, params, callback);
    }

    /**
     * 店员列表
     *
     * */
    public void clerkList(String api_token,ListCallback<DianYuanEntity> callback){
        Map params = new HashMap<>();
        // Sends no member_id. The callback takes one DianYuanEntity rather than a List.
        params.put("appid", SpUtil.get("appid",""));
        params.put("api_token",api_token);
        params.put("type","2");
        postJson(NetConst.CLERKLIST, params, callback);
    }
    /**
     * 提现列表
     *
     * */
    public void withdrawalList(String page,String status,String api_token,String member_id,ListCallback<List<GetMoneyEntity>> callback){
        Map params = new HashMap<>();
        // status and page are always put, even when null.
        params.put("status",status);
        params.put("appid", SpUtil.get("appid",""));
        params.put("api_token",api_token);
        params.put("type","2");
        params.put("page",page);
        params.put("member_id",member_id);
        postJson(NetConst.WITHDRAWALLIST, params, callback);
    }
    /**
     * 获取邀请二维码
     *
     * */
    public void getInviteInfo(String api_token,String member_id, ListCallback<InvitationEntity> callback){
        // Sends only identity keys (appid, type, member_id, api_token) and no other input.
        Map params = new HashMap<>();
        params.put("appid", SpUtil.get("appid",""));
        params.put("type","2");
        params.put("member_id",member_id);
        params.put("api_token", api_token);

        postJson(NetConst.HQEWM, params, callback);
    }
    /**
     * 邀请信息列表
     *
     * */
    public void invitationInfo(String api_token, String page,String member_id, Callback<InvitationModel> callback){
        // Takes a plain Callback with a single InvitationModel, not a ListCallback, and pages with
        // page.
        Map params = new HashMap<>();
        params.put("appid", SpUtil.get("appid",""));
        params.put("type","2");
        params.put("page", page);
        params.put("api_token", api_token);
        params.put("member_id", member_id);
        postJson(NetConst.INVITATIONINFO, params, callback);
    }
    /**
     * 第三方绑定
     *
     * */
    public void bindthirdParty(String tokenid,String unionid,String api_token,String member_id, ListCallback<String> callback) {
        Map params = new HashMap<>();
        params.put("api_token", api_token);
        // tokenid and unionid are both put unconditionally, alongside thirdparty="1".
        params.put("thirdparty", "1");
        params.put("tokenid", tokenid);
        params.put("appid", SpUtil.get("appid",""));
        params.put("type","2");
        params.put("unionid", unionid);
        params.put("member_id", member_id);
        postJson(NetConst.THIRDPARTY_URL, params, callback);
        System.out.println("绑定传值："+params.keySet());
    }
    /**
     *               订单支付
     *
     * */
    public void orderPay(String api_token, String member_id, String order_id, String order_type, String payment_method, ListCallback<String> callback) {
        Map params = new HashMap<>();
        // No amount key is sent, only order_id, order_type and payment_method plus the identity
        // keys.
        params.put("order_id",order_id);
        params.put("order_type",order_type);
        params.put("payment_method",payment_method);
        params.put("appid", SpUtil.get("appid",""));
        params.put("type","2");
        params.put("api_token", api_token);
        params.put("member_id", member_id);
        postJson(NetConst.PAY_ORDER_URL, params, callback);
    }
    /**
     * 收藏夹列表
     *
     * */
    public void getProductLable(String api_token,String member_id,Callback<ProductEntity> callback) {
        // Sends only the identity keys. The result arrives as one ProductEntity through a plain
        // Callback.
        Map params = new HashMap<>();
        params.put("appid", SpUtil.get("appid",""));
        params.put("type","2");
        params.put("api_token", api_token);
        params.put("member_id", member_id);
        postJson(NetConst.GET_PRODUCTLABLE_URL, params, callback);
    }
    /***
     *获取骑手位置
     *
     * @param callback
     */
    public void getRiderposition(String api_token,String member_id,Callback<RiderEntity> callback) {
        // No order id is sent, so the server gets only appid, type, api_token and member_id.
        Map params = new HashMap<>();
        params.put("appid", SpUtil.get("appid",""));
        params.put("type","2");
        params.put("api_token", api_token);
        params.put("member_id", member_id);
        postJson(NetConst.GET_RIDERPOSITION_URL, params, callback);
    }
    /***
     * 获取投诉列表
     *
     * @param callback
     */
    public void getComplaintList(String api_token,String member_id,Callback<List<ComplaintsEntity>> callback) {
        // Sends the identity keys only. The result is a List of ComplaintsEntity.
        Map params = new HashMap<>();
        params.put("appid", SpUtil.get("appid",""));
        params.put("type","2");
        params.put("api_token", api_token);
        params.put("member_id", member_id);
        postJson(NetConst.GET_COMPLAINTLIST_URL, params, callback);
    }
    /***
     * 获取取消列表
     *
     * @param callback
     */
    public void getCancleReasonList(String api_token,String member_id,Callback<CancleReasonEntity> callback) {
        // Same key set as getComplaintList, but a different endpoint and result type.
        Map params = new HashMap<>();
        params.put("appid", SpUtil.get("appid",""));
        params.put("type","2");
        params.put("api_token", api_token);
        params.put("member_id", member_id);
        postJson(NetConst.GET_CANCLELIST_URL, params, callback);
    }
    /***
     *查询是否开启小b跑腿拼单
     ***/
    public void isSpell(String api_token,String member_id,Callback<IsSpellEntity> callback) {
        // Same key set again. The answer is parsed into IsSpellEntity.
        Map params = new HashMap<>();
        params.put("appid", SpUtil.get("appid",""));
        params.put("type","2");
        params.put("api_token", api_token);
        params.put("member_id", member_id);
        postJson(NetConst.IS_SPELL_URL, params, callback);
    }
    /***
     *获取订单详情
     ***/
    public void getOrderDetal(String order_id,String api_token,String member_id,Callback<OrderDetalEntity> callback) {
        // Adds order_id to the identity keys. The result is one OrderDetalEntity.
        Map params = new HashMap<>();
        params.put("order_id", order_id);
        params.put("appid", SpUtil.get("appid",""));
        params.put("type","2");
        params.put("api_token", api_token);
        params.put("member_id", member_id);
        postJson(NetConst.GET_ORDERDETAIL_URL, params, callback);
    }
    /***
     *取消订单
     ***/
    public void cancleOrder(String order_id,String order_type,String name, String api_token, String member_id, Callback<String> callback) {
        Map params = new HashMap<>();
        params.put("order_id", order_id);
        // order_type falls back to "1" when null or empty. order_type=null sends "1", and
        // order_type="3" sends "3". name is sent unconditionally.
        if(TextUtils.isEmpty(order_type)) {
            params.put("order_type", "1");
        }else {
            params.put("order_type", order_type);
        }
        params.put("name",name);
        params.put("appid", SpUtil.get("appid",""));
        params.put("type","2");
        params.put("api_token", api_token);
        params.put("member_id", member_id);
        // Prints the key names, not the values, before posting.
        System.out.println("取消订单参数打印:"+params.keySet());
        postJson(NetConst.CANCLE_ORDER_URL, params, callback);
    }
    /***
     *骑手接单后催单
     ***/
    public void noticeOrderUser(String order_id,String api_token, String member_id, Callback<String> callback) {
        Map params = new HashMap<>();
        // Sends order_id plus the identity keys. The String callback gets the reply.
        params.put("order_id", order_id);
        params.put("appid", SpUtil.get("appid",""));
        params.put("type","2");
        params.put("api_token", api_token);
        params.put("member_id", member_id);
        postJson(NetConst.NOTICE_ORDERUSER_URL, params, callback);
    }
    /**
     * 补充开票信息
     */
    public void invoiceSupplement(String api_token,String member_id,String order_id,String tax_type,String tax_title,String tax_content,String tax_number, Callback<String> callback) {
        Map params = new HashMap<>();
        params.put("appid", SpUtil.get("appid",""));
        params.put("type","2");
        // order_id, api_token and member_id are always sent. Each tax field is added only when
        // non-empty, so tax_type="1" with tax_title="A" and the rest empty sends just those two
        // tax keys.
        if(!TextUtils.isEmpty(tax_content)) {
            params.put("tax_content", tax_content);
        }
        params.put("order_id", order_id);
        params.put("api_token", api_token);
        params.put("member_id", member_id);
        if(!TextUtils.isEmpty(tax_title)) {

            params.put("tax_title", tax_title);
        }
        if(!TextUtils.isEmpty(tax_number)) {
            params.put("tax_number", tax_number);
        }
        if(!TextUtils.isEmpty(tax_type)) {
            params.put("tax_type", tax_type);
        }
        postJson(NetConst.INVOICESUPPLEMENT, params, callback);
    }
    /***
     *订单加小费
     ***/
    public void addTipOrder(String order_id,String money,String api_token, String member_id, Callback<OrderDetalEntity> callback) {
        Map params = new HashMap<>();
        params.put("order_id", order_id);
        // money is put unconditionally next to order_id. The callback receives an OrderDetalEntity
        // rather than a String.
        params.put("money", money);
        params.put("appid", SpUtil.get("appid",""));
        params.put("type","2");
        params.put("api_token", api_token);
        params.put("member_id", member_id);
        postJson(NetConst.ADD_TIP_URL, params, callback);
    }
    /***
     *添加订单
     ***/
    public void creatOrder(String tax_number, String model,String start_id,String end_id, String coupon_id, String stdmode, String weight, String start_at, String tip, String iscode,String remarks,
                              String isbox,String insured, String tax_type, String tax_title, String tax_content,String api_token, String member_id, Callback<CreateOrderEntity> callback) {
        // All 16 order fields are optional and are omitted when null or empty. To make the server
        // see a value, pass a non-empty string such as "0", because "" is dropped.
        Map params = new HashMap<>();
        if(!TextUtils.isEmpty(tax_number)) {
            params.put("tax_number", tax_number);
        }
        if(!TextUtils.isEmpty(model)) {
            params.put("model", model);
        }
        if(!TextUtils.isEmpty(start_id)) {
            params.put("start_id", start_id);
        }
        if(!TextUtils.isEmpty(end_id)) {
            params.put("end_id", end_id);
        }

        if(!TextUtils.isEmpty(coupon_id)) {
            params.put("coupon_id", coupon_id);
        }
        if(!TextUtils.isEmpty(stdmode)) {
            params.put("stdmode", stdmode);
        }
        if(!TextUtils.isEmpty(weight)) {
            params.put("weight", weight);
        }
         if(!TextUtils.isEmpty(start_at)) {
            params.put("start_at", start_at);
        }
        if(!TextUtils.isEmpty(tip)) {
            params.put("tip", tip);
        }
        if(!TextUtils.isEmpty(iscode)) {
            params.put("iscode", iscode);
        }

        if(!TextUtils.isEmpty(remarks)) {
            params.put("remarks", remarks);
        }
        if(!TextUtils.isEmpty(isbox)) {
            params.put("isbox", isbox);
        }
         if(!TextUtils.isEmpty(insured)) {
            params.put("insured", insured);
        }
        if(!TextUtils.isEmpty(tax_type)) {
            params.put("tax_type", tax_type);
        }
        if(!TextUtils.isEmpty(tax_title)) {
            params.put("tax_title", tax_title);
        }
        if(!TextUtils.isEmpty(tax_content)) {
            params.put("tax_content", tax_content);
        }
        // The identity keys are put after the optional fields but share no key name with them, so
        // none of them overwrites an order field.
        params.put("appid", SpUtil.get("appid",""));
        params.put("type","2");
        params.put("api_token", api_token);
        params.put("member_id", member_id);

        postJson(NetConst.CREAT_ORDER_URL, params, callback);
    }
    /***
     *评价订单
     *
     * @param callback
     */

    public void reviewOrder(String order_id,String order_type,String rating,String name,String api_token, String member_id, ListCallback<String> callback) {
        // order_type and rating are always sent. name is added only when non-empty, so a rating
        // without a name carries no name key.
        Map params = new HashMap<>();
        params.put("order_id", order_id);
        params.put("order_type", order_type);
        if(!TextUtils.isEmpty(name)){
            params.put("name", name);
        }
        params.put("appid", SpUtil.get("appid",""));
        params.put("api_token", api_token);
        params.put("type","2");
        params.put("rating",rating);
        params.put("member_id", member_id);
        postJson(NetConst.REVIEWORDER, params, callback);
    }
    /**
     * 获取商家分类
     *
     * */
    public void getLable(String industry_type,Callback<List<CategoryEntity>> callback) {
        // Sends only industry_type and appid, with no type, token or member_id.
        Map params = new HashMap<>();
        params.put("industry_type", industry_type);
        params.put("appid", SpUtil.get("appid",""));
        postJson(NetConst.GET_LABLE_URL, params, callback);
    }
    /**
     * 意见反馈
     *
     * */
    public void feedback(String remarks, String api_token, String member_id, ListCallback<String> callback){
        // remarks is put unconditionally, so an empty feedback text still posts with remarks="".
        Map params = new HashMap<>();
        params.put("remarks", remarks);
        params.put("appid", SpUtil.get("appid",""));
        params.put("api_token", api_token);
        params.put("type","2");
        params.put("member_id", member_id);
        postJson(NetConst.FEEDBACK_URL,params,callback);
    }
    /**
     * 升级
     *
     * */
    public void updateVersion(ListCallback<String> callback){
        // Sends only appid and type. No token or member_id is included.
        Map params = new HashMap<>();
        params.put("appid", SpUtil.get("appid",""));
        params.put("type","2");
        postJson(NetConst.UPDATE_APK_URL,params,callback);
    }
}
