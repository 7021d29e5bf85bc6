/*
 * Builds the parameter map for paying an order and posts it to the pay URL through postJson with
 * the caller's callback. The app id is read from SpUtil, and type is always "2".
 */
package ixtatro.hsrd.com.ixtatro.net.request;

import java.util.HashMap;
import java.util.Map;

import ixtatro.hsrd.com.ixtatro.net.BaseHttpRequest;
import ixtatro.hsrd.com.ixtatro.net.NetConst;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.utils.SpUtil;

public class CookUpHomeRequest extends BaseHttpRequest {

    /**
     * 订单 的支付
     */
  public void orderPay(String token,String memberId,String orderId,String order_type,String  payment_method,ListCallback<String> callback){
        // The map is a raw type, so any key or value type is accepted here.
        Map data = new HashMap<>();
        data.put("order_id",orderId);
        data.put("order_type",order_type);
        data.put("payment_method",payment_method);
        // Falls back to "" when no app id has been stored.
        data.put("appid",SpUtil.get("appid",""));
      data.put("type","2");
      data.put("api_token",token);
        data.put("member_id",memberId);
        postJson(NetConst.PAY_ORDER_URL,data,callback);
    }
}
