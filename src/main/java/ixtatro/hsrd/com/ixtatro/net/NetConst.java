/*
 * Holds the backend endpoint URLs as static strings, each built once at class load by appending a
 * path to a host. Three hosts can be replaced through JVM system properties, but only if these are
 * set before the class is first used, because every URL is computed during static initialization
 * and never changes afterwards. Most entries hang off HOST through getHost(), while the
 * submit-address and open-API entries use hosts of their own. It also keeps the download folder
 * path under external storage.
 */
package ixtatro.hsrd.com.ixtatro.net;

import android.os.Environment;

public class NetConst {
    /**
     * The trailing slash lets paths below be appended directly. The system property
     * "ixtatro.host" points the app at another backend (README: the stand-in in stubs/).
     */
    public static final String HOST=System.getProperty("ixtatro.host", "https://server.example/api/");

     /**
      * Returns HOST unchanged. The URL fields below call this in their own initializers, which
      * works because HOST is declared and assigned above them, and static fields are initialized
      * in textual order.
      */
     public static String getHost(){

         return    HOST ;

     }


    private static final boolean DEBUG = false;
    /**
     * An endpoint not on HOST. The submit-address flow goes to this outside service; the
     * system property "ixtatro.kop" points it at another host.
     */
    public static final String  KOP_HOST =                   System.getProperty("ixtatro.kop", "https://kop.kuaidihelp.com");
    /**
     * Derived from KOP_HOST at class load, so setting the ixtatro.kop property later has no effect
     * on this URL. It is the KOP host followed by /api.
     */
    public static final String  SUBMIT_ADDRESS_URL =         KOP_HOST + "/api";
    /** WeChat's open API (WXEntryActivity's token request); the system property "ixtatro.wxapi" points it at another host. */
    public static final String  WX_API_HOST =                System.getProperty("ixtatro.wxapi", "https://api.weixin.qq.com");
    /**
     * Each getHost() + path field adds no separator of its own and relies on HOST ending in a
     * slash. With the default host, "feedback" lands directly after the api/ segment.
     */
    public static final String  FEEDBACK_URL =                getHost()+"feedback";

    /**
     * Not final, so other code can reassign it. It is computed from the external storage root at
     * class load and ends in /shopapp/Download with no trailing slash.
     */
    public static String baseFileName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/shopapp/Download";

    public static final String RECHARGE                            = getHost()+"recharge";//充值

    public static final String CLERKLIST                            = getHost()+"clerkList";//员工列表

    public static final String REMOVECLERK                          = getHost()+"removeClerk";//解除员工绑定

    public static final String WALLETPAYS                           = getHost()+"walletPays";//商家钱包支出

    public static final String WITHDRAWALLIST                       = getHost()+"withdrawalList";//商家钱包流水列表

    public static final String STOREINFO                            = getHost()+"storeInfo";//获取商家资料

    /**
     * uploaderStream is a separate path from "uploader", which UPLOAD_HEAD_URL uses below.
     */
    public static final String UPLOAD_CARD_URL = getHost() + "uploaderStream";                   //上传证件
    public static final String  REVIEWORDER                         = getHost()+"reviewOrder";//商家结算充值
    /**
     * Same path as INVITATIONINFO further down, so both constants name one endpoint.
     */
    public static final String  HQEWM                               = getHost()+"invitationInfo";//商家获取二维码

    public static final String  QBMX                                = getHost()+"invitationWalletLogRider";//邀请钱包明细

    public static final String  YQQSGZ                              = getHost()+"invInfo";//邀请骑手规则

    public static final String APPLICATIONFORCASH_URLYQ        = getHost()+"inviteDeposit";  //邀请提现

    public static final String GET_INVITATIONINFO_URL           = getHost()+"inviteRanking"; //邀请排行

    public static final String  HDBM                                = getHost()+"rewardSignup";//活动报名

    public static final String  MAINTK                              = getHost()+"activityPopup";//首页弹框活动

    public static final String  FJDZ                               = getHost()+"nearbyaddress";//附近地址

    /**
     * Like the others in this block, built from getHost(), so it follows any host override made
     * before class load.
     */
    public static final String LOGIN_URL = getHost() + "getLogin";                               //登录
    public static final String  THIRDPARTY_URL       = getHost() + "bindthirdParty";                               //绑定第三方
    public static final String EDITORADD_ADDRESS_URL = getHost() + "addressAddUpdate";           //添加更新地址
    public static final String REGISTER_URL = getHost() + "register";                            //注册
    public static final String  GETAPPID              = getHost() + "getPbdCommen";                                //获取appid
    public static final String  ISSH              = getHost() + "getAuditStatus";                                //获取审核状态
    public static final String  REMOVEBIND_URL       = getHost() + "removeBind";                               //解除绑定
    /**
     * The path is appended directly after HOST, like the other entries.
     */
    public static final String  INVITATIONINFO          = getHost()+  "invitationInfo";  //邀请码


    public static final String GET_LABLE_URL                    = getHost() + "getIndustryList";              //获取标签信息
    public static final String GET_PRODUCTLABLE_URL             = getHost() + "itemInfomation";               //获取品类信息
    public static final String GET_RIDERPOSITION_URL            = getHost() + "riderposition";                //获取骑手位置
    public static final String GET_COMPLAINTLIST_URL            = getHost() + "complaintList";                //投诉原因列表
    public static final String GET_CANCLELIST_URL               = getHost() + "cancelList";                   //取消原因列表
    public static final String IS_SPELL_URL                     = getHost() + "getIsSpell";                   //是否可拼单

    public static final String UPDATA_USERINFO_URL              = getHost() + "updateUserInfo";               //更新用户信息
    public static final String COMPLAINTORDER_URL               = getHost() + "complaintOrder";               //投诉订单

    /**
     * Resolves to the same storeInfo endpoint as STOREINFO above.
     */
    public static final String CSJK                             = getHost() +  "storeInfo";
    public static final String ADDTT                             = getHost() +  "addInvoiceTitle";        //添加抬头
    public static final String TJFPSQ                             = getHost() +  "submitInvoice";        //提交发票申请
    public static final String HQTT                             = getHost() +  "getInvoiceTitle";        //获取抬头
    public static final String WTSB                             = getHost() +  "noticeRiderOrder";        //通知骑手接单
    /**
     * createOrder2 is a separate path from createOrder, which CREAT_ORDER_URL uses further down.
     */
    public static final String  ADDXD                         = getHost() +  "createOrder2";        //添加新订单
    public static final String DZEJSS                             = getHost() +  "addressPoi";
    public static final String CZJK                             = getHost() +  "rechargeScheme";
    public static final String HQDPXXSJ                             = getHost() +  "getStore";


    public static final String UPDATA_USERIMAGE_URL             = getHost() + "updateUserImg";               //更新用户头像

    public static final String IMAGE_URL                        = getHost() + "addressOcr";                                  //图像识别接口

    public static final String ABOUT_USER_URL = getHost() + "system_info";                       //关于
    public static final String VERIFYPASSWORD_USER_URL = getHost() + "verifyPassword";           //验证密码

    public static final String EXIT_LOGIN_URL = getHost() + "quit";                              //退出登录
    /**
     * Plain createOrder path; ADDXD uses the createOrder2 variant.
     */
    public static final String CREAT_ORDER_URL = getHost() + "createOrder";                      //创建订单
    public static final String GET_ADDRESSLIST_URL             = getHost() + "userAddressList";  //用户地址列表
    public static final String  HQWKDDLB                       = getHost() + "getInvoiceOrder";  //开票订单列表
    public static final String  KPLSLIST                       = getHost() + "getInvoicelist";  //开票记录
    public static final String  KPXQ                           = getHost() + "getInvoice";  //开票详情
    public static final String DELETE_ADDRESSLIST_URL             = getHost() + "userAddressDel";                   //删除地址
    public static final String QSLB                = getHost() + "riderList";             //骑手列表
    public static final String  SCQS               = getHost() + "riderDel";           //删除骑手
    public static final String  ADDSCMR                 = getHost() + "setDefaultAddress";             //设置默认地址
    public static final String ADDQS              = getHost() + "riderAdd";                    //添加骑手
    public static final String GET_ORDERLIST_URL               = getHost() + "getOrderList";                     //订单接口
    public static final String GET_GETORDERSEARCHLIST_URL      = getHost() + "getOrderSearchList";               //订单搜索接口
    public static final String GET_ORDERDETAIL_URL             = getHost() + "getOrderDetail";                   //订单详情接口
    public static final String CANCLE_ORDER_URL                = getHost() + "cancelOrder";                      //取消订单
    public static final String NOTICE_ORDERUSER_URL            = getHost() + "notifyConsignee";                  //提醒收货
    public static final String ADD_TIP_URL                     = getHost() + "addTipForOrder";                   //给骑手加小费
    public static final String  INVOICESUPPLEMENT              =getHost() + "invoiceSupplement";   //发票补开

    public static final String GET_FREIGHT_URL                 = getHost() + "freightDetails";            //运费信息
    /**
     * freightDetails2 is a distinct path from GET_FREIGHT_URL's freightDetails, although both
     * lines carry the same freight-info comment.
     */
    public static final String GET_FREIGHT_URLXB                 = getHost() + "freightDetails2";            //运费信息

    public static final String GET_ADDRESS_URL                 = getHost() + "addressResolve";            //解析地址

    public static final String GET_COUPONLIST_URL              = getHost() + "getCouponList";             //优惠券列表

    public static final String GET_USUALLYADDRESSLIST_URL              = getHost() + "frequentlyAddressList";             //常用地址列表

    public static final String PROTOCOL_URL = getHost() + "agreement_detail";                    //协议

    /**
     * The error-report path, built on the main host like every getHost() entry.
     */
    public static final String ERROR_URL = getHost() + "reportAppError";                               //错误上报

    public static final String THIR_LOGIN_URL = getHost() + "thirdPartyLogin";                   //第三方登录
    /**
     * SMS verification code path on the main host.
     */
    public static final String SMS_CODE_YZ = getHost() + "getSMSCode";
    public static final String   BDZD = getHost() + "bindMultiStore";
    public static final String FORGETPASSWORD_URL              = getHost() + "retrievePassword";                 //忘记密码
    public static final String UPDATE_PASSWORD_URL             = getHost() + "changePassword";                   //更改密码
    public static final String UPDATE_PHONE_URL                = getHost() + "updatePhone";                      //更改手机号
    public static final String UPLOAD_HEAD_URL                 = getHost() + "uploader";                         //上传头像
    public static final String  GET_MESSAGELIST_URL            = getHost() + "getMessages";                      //获取消息列表
    public static final String PAY_ORDER_URL                   = getHost() + "payForNewOrder";                   //订单支付
    public static final String  GET_INFOR_URL                   = getHost() + "getUserInfo";
    public static final String UPDATE_APK_URL                   = getHost() + "appEdition";
    public static final String EDITORADD_TJZL_URL= getHost() + "submitStore";
    /**
     * Merchant wallet log path, appended directly after HOST like the other entries.
     */
    public static final String WALLETLOGSJ= getHost() + "walletLogSj";
}
