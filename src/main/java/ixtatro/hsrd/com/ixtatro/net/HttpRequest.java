package ixtatro.hsrd.com.ixtatro.net;

import java.util.Map;

import ixtatro.hsrd.com.ixtatro.net.callback.Callback;

/**
 * The transport contract: two post forms (form map or raw body with a media type) and two get
 * forms, all reporting through Callback.
 */
public abstract class HttpRequest {

    /**
     * 使用post请求
     *
     * @param url      请求地址
     * @param params   请求参数
     * @param callback 回调接口
     */
    protected abstract void post(String url, Map<String, String> params, Callback callback);

    /**
     * 使用post请求 body用自定义类型
     *
     * @param url       请求地址
     * @param mediaType 类型
     * @param params    请求参数
     * @param callback  回调接口
     */
    protected abstract void post(String url, String mediaType, String params, Callback callback);

    /**
     * 使用get请求
     *
     * @param url      请求地址
     * @param callback 回调接口
     */
    protected abstract void get(String url, Callback callback);

    /**
     * 使用get请求
     *
     * @param url      请求地址
     * @param params   请求参数
     * @param callback 回调接口
     */
    protected abstract void get(String url, Map<String, String> params, Callback callback);

}
