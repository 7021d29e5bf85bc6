/*
 * Shows long toasts built on the application context; showerror turns a numeric result code into a
 * Chinese message through the switch in errorText, which falls back to a generic text with the
 * code appended.
 */
package ixtatro.hsrd.com.ixtatro.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts for the map screens: plain text, a string resource, or an AMap search error code turned
 * into words.
 */
public class ToastUtil {

    public static void show(Context context, String info) {
        // The application context lets the toast outlive the calling screen without keeping that
        // screen referenced.
        Toast.makeText(context.getApplicationContext(), info, Toast.LENGTH_LONG).show();
    }

    /**
     * Here info is a string resource id, resolved by Toast.makeText; it is not shown as a number.
     */
    public static void show(Context context, int info) {
        Toast.makeText(context.getApplicationContext(), info, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the text for an AMap search error code (1000 is success and is not expected here).
     * Unknown codes show "查询失败：" and the code.
     */
    public static void showerror(Context context, int rCode) {
        Toast.makeText(context.getApplicationContext(), errorText(rCode), Toast.LENGTH_LONG).show();
    }

    /**
     * Package-private and free of Android calls, so it returns the text for a code without needing
     * a Context.
     */
    static String errorText(int rCode) {
        // Codes 1806 and 1902 map to the same text, so the message alone does not tell them apart.
        switch (rCode) {
            case 1001:
                return "用户签名未通过";
            case 1002:
                return "用户Key不正确或过期";
            case 1003:
                return "没有权限使用相应的服务";
            case 1008:
                return "MD5安全码未通过验证";
            case 1009:
                return "请求Key与绑定平台不符";
            case 1012:
                return "权限不足，服务请求被拒绝";
            case 1013:
                return "该Key被删除";
            case 1100:
                return "引擎服务响应错误";
            case 1101:
                return "引擎返回数据异常";
            case 1102:
                return "服务端请求链接超时";
            case 1103:
                return "读取服务结果返回超时";
            case 1200:
                return "请求参数非法";
            case 1201:
                return "请求条件中，缺少必填参数";
            case 1202:
                return "服务请求协议非法";
            case 1203:
                return "服务端未知错误";
            case 1800:
                return "协议解析错误";
            case 1801:
                return "socket连接超时";
            case 1802:
                return "url异常";
            case 1803:
                return "未知主机";
            case 1804:
                return "网络异常，请检查网络连接";
            case 1806:
                return "IO操作异常";
            case 1900:
                return "未知错误";
            case 1901:
                return "参数无效";
            case 1902:
                return "IO操作异常";
            case 1903:
                return "空指针异常";
            case 3000:
                return "规划点不在中国陆地范围内";
            case 3001:
                return "规划点附近搜不到路";
            case 3002:
                return "路线计算失败";
            case 3003:
                return "起点终点距离过长";
            // Any unlisted code, 1000 included, lands here: errorText(1000) returns "查询失败：1000"
            // and errorText(-1) returns "查询失败：-1".
            default:
                return "查询失败：" + rCode;
        }
    }
}
