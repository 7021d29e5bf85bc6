/*
 * Extends the OkHttp request core so that every call it issues is tracked, and every response
 * becomes callback events. getCallback records each okhttp3.Call in a shared synchronized list and
 * wraps the app-level Callback in DefaultCallback. When OkHttp reports a result, that wrapper
 * removes the call, then either writes a file body to external storage or parses the JSON envelope
 * (message, code, status, data) and picks sendSuccess or sendFailure. Both senders post the
 * callback's result and then onFinish through getHander(). cancelAllRequest cancels and forgets
 * every call still listed, and the postJson and getJson helpers shape parameters before delegating
 * to the inherited post and get.
 */
package ixtatro.hsrd.com.ixtatro.net;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import ixtatro.hsrd.com.ixtatro.activity.LoginActivity;
import ixtatro.hsrd.com.ixtatro.application.MyApplication;
import ixtatro.hsrd.com.ixtatro.net.callback.Callback;
import ixtatro.hsrd.com.ixtatro.net.callback.ListCallback;
import ixtatro.hsrd.com.ixtatro.net.request.UserRequest;

public class BaseHttpRequest extends OkHttpHttpRequestCore {

    /**
     * Holds calls that have been issued and not yet answered. getCallback fills it, and
     * DefaultCallback or cancelAllRequest empties it. The synchronized wrapper covers single add
     * and remove calls from OkHttp threads, but walking the list needs the explicit lock taken in
     * cancelAllRequest.
     */
    private List<okhttp3.Call> mCalls = Collections.synchronizedList(new ArrayList<okhttp3.Call>());

    private static Gson mGson;
    /**
     * Lazily builds a default Gson in the static field, so all instances share one after the first
     * use.
     */
    private Gson getGson() {

        if (mGson == null)
            mGson = new GsonBuilder().create();

        return mGson;
    }

    /**
     * 取消所有请求
     */
    public void cancelAllRequest() {
        if (mCalls == null)
            return;

        // Locking on the list itself keeps adds and removes from other threads out while the loop
        // walks indexes and then clears. Without the lock, an index could shift mid-loop.
        synchronized (mCalls) {
            for (int i = 0; i < mCalls.size(); i++) {
                Call call = mCalls.get(i);
                // A cancelled call reaches onFailure with an IOException whose message is
                // "Canceled". DefaultCallback drops it, so the caller gets neither a failure nor a
                // finish event.
                call.cancel();
            }

            // Clearing once after the loop avoids removing entries while they are being indexed.
            mCalls.clear();
        }
    }

    @Override
    public okhttp3.Callback getCallback(Call call, Callback callback) {
        // The call is registered before OkHttp can answer it so that cancelAllRequest can reach
        // it. DefaultCallback removes it again on any outcome.
        mCalls.add(call);
        return new DefaultCallback(callback);
    }

    /**
     * Bridges one OkHttp call to one app Callback. If callback is null, the call is still removed
     * from the list, but no event is delivered from onResponse.
     */
    private class DefaultCallback implements okhttp3.Callback {

        private Callback callback;

        public DefaultCallback(ixtatro.hsrd.com.ixtatro.net.callback.Callback callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(okhttp3.Call call, IOException e) {
            // Removing first, on every outcome, keeps finished calls from piling up in the
            // tracking list.
            mCalls.remove(call);

            // A cancellation (message "Canceled", in any letter case) is treated as intentional,
            // so no failure and no finish event reach the callback.
            if (e != null && e.getMessage() != null && e.getMessage().equalsIgnoreCase("Canceled"))
                return;

            // This generic network-error text covers any other IO failure; timeouts, refused
            // connections and unresolved hosts get a refresh-and-retry hint instead. Status "0"
            // marks failures raised on the client side.
            String mes = "网络错误";
            if (e != null && e instanceof SocketTimeoutException) {
                mes = "网络不佳，请刷新重试";
            }
            if (e != null && e instanceof ConnectException) {
                mes = "网络不佳，请刷新重试";
            }
            if (e != null && e instanceof UnknownHostException) {
                mes = "网络不佳，请刷新重试";
            }
            e.printStackTrace();
            if (callback != null) {
                sendFailure(callback, "0", mes);
            }

        }

        @Override
        public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
            mCalls.remove(call);

            if (callback == null)
                return;

            // The callback's declared type chooses the path: File means a download, String means
            // the raw data field, and any other type is parsed by Gson.
            Type type = callback.getType();
            int code =  response.code();

            // Only a successful download is written to disk. A non-2xx response with a File type
            // falls through to the JSON handling below, so the server's error body is still
            // reported.
            if (type == File.class && response.isSuccessful()) {


                //下载文件
                int len;
                byte[] buf = new byte[2048];
                InputStream is = null;
                FileOutputStream fos = null;
                File file = null;
                // This runs before the try block, so an IOException from isExistDir leaves
                // onResponse directly rather than reaching the catch below.
                String dir = isExistDir("download");
                try {
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    // Appending the current time in milliseconds gives each download its own file
                    // name.
                    file = new File(dir, "user_code" + System.currentTimeMillis());
                    fos = new FileOutputStream(file);
                    // Copies the body in 2048-byte chunks until read returns -1 at the end of the
                    // stream.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    if (type == File.class) {
                        // Returning here skips the JSON parsing below, which would otherwise try
                        // to read a body that has already been consumed.
                        sendSuccess(callback, file, "下载成功");
                        return;
                    }
                } catch (Exception e) {
                    // 下载出错时删除未完成的文件并返回失败
                    e.printStackTrace();
                    // A partial file is deleted before the failure is reported, so callers are not
                    // handed truncated output.
                    if (file != null)
                        file.delete();
                    sendFailure(callback, "0", "网络错误");
                    return;
                } finally {
                    // Each stream closes in its own try, so a failure while closing the input
                    // still lets the output close.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }


            String string = null;
            try {
                // string() reads the whole body in one go; after this the body cannot be read a
                // second time.
                string = response.body().string();
                Log.e("LG", "返回的数据"+code+string);
                // Only HTTP 200 goes through the envelope. Every other code, including other 2xx
                // codes, takes the error branch below.
                if (code == 200) {
                    JSONObject json = new JSONObject(string);
                    String message = json.getString("message");
                    // Application code 3 opens LoginActivity and ends handling without any
                    // success, failure or finish event. FLAG_ACTIVITY_NEW_TASK is required because
                    // the application context is not an Activity.
                    int co = json.getInt("code");
                    if(co==3){
                        Intent intent = new Intent(MyApplication.getContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApplication.getContext().startActivity(intent);
                        return;
                    }
                    // A missing message, code or status key throws JSONException, which is
                    // reported below as a parse error.
                    String status = json.getString("status");
                    if ("success".equals(status)) {
                        String data = null;
                        try {
                            // data is optional here: if the key is absent it stays null, and a
                            // String callback receives null.
                            data = json.getString("data");
                        }catch (Exception e){
                        }


                        if (type == String.class) {
                            // 如果要求反回字符串，则直接返回结果
                            sendSuccess(callback, data, message);
                        } else {

                            // 如果是列表处理
                            if (callback instanceof ListCallback) {
                                // Unlike the read above, this one is required for list callbacks,
                                // so a missing data key throws and ends as a parse error.
                                String data1 = json.getString("data");

                                String jobCount = null;

                                // jobCount, then commissionTotal, replace the success message when
                                // present, so a body carrying both delivers commissionTotal.
                                // Absent keys throw, and those exceptions are ignored.
                                try {
                                    jobCount = json.getString("jobCount");
                                    if(jobCount!=null){
                                        message=json.getString("jobCount");
                                    }
                                }catch (Exception e){
                                }

                                try {
                                    jobCount = json.getString("commissionTotal");
                                    if(jobCount!=null){
                                        message=json.getString("commissionTotal");
                                    }
                                }catch (Exception e){
                                }

                                ListCallback call1 = (ListCallback) callback;
                                // Compares the whole body text with "null". Any ordinary JSON body
                                // takes the else branch, which reads the list from the top-level
                                // key named by getKey() instead of from data.
                                if("null".equals(string)) {
                                    // 获取json中的list列表
                                    Object parse = getGson().fromJson(data1, type);
                                    sendSuccess(call1, parse, message);
                                }else{
                                    JSONObject object = new JSONObject(string);
                                    String  data2 = object.getString(call1.getKey());
                                    // 获取json中的list列表
                                    Object parse = getGson().fromJson(data2, type);
                                    // 发送成功消息
                                    sendSuccess(call1, parse, message);
                                }
                            } else {
                                // 获取json中的bean对象
                                Object parse = getGson().fromJson(data, type);

                                // 发送成功消息
                                sendSuccess(callback, parse, message);
                            }
                        }
                    } else {
                        // 如果返回error，则尝试先返回缓存
                        if (response.cacheResponse() != null && response.cacheResponse().body() != null) {
                            // For a non-success status, the cached response is first replayed
                            // through this same method. A failure is sent only when there is no
                            // cached response with a body.
                            onResponse(call, response.cacheResponse());
                        } else {
                            // 发送失败消息
                            sendFailure(callback, status, TextUtils.isEmpty(message) ? "服务器内部错误" : message);
                        }
                    }
                } else {
                    // 如果返回http错误，则尝试先返回缓存
                    String message = null;
                    // A non-200 body may still carry message and status, so parsing is best
                    // effort. A body that is not JSON leaves status empty and produces the generic
                    // server-error text.
                    String status = "";
                    try{
                        JSONObject json = new JSONObject(string);
                        message  = json.getString("message");
                        status  = json.getString("status");
                    } catch (Exception ex) {

                    }


                    if (response.cacheResponse() != null && response.cacheResponse().body() != null) {
                        onResponse(call, response.cacheResponse());
                    } else {
                        // 发送失败消息
                        sendFailure(callback, status, TextUtils.isEmpty(message) ? "服务器内部错误" : message);
                    }
                }

            } catch (IOException e) {

                e.printStackTrace();

                // 如果返回http错误，则尝试先返回缓存
                if (response.cacheResponse() != null && response.cacheResponse().body() != null) {
                    // Reading the body failed. The method falls back to a cached response that has
                    // a body, and otherwise reports a network error with status "0".
                    onResponse(call, response.cacheResponse());
                } else {
                    // 发送失败消息
                    sendFailure(callback,"0", "网络错误");
                }

            } catch (JSONException e) {

                e.printStackTrace();

                // The raw body, which may be null if parsing failed before it was read, goes to
                // UserRequest.getError with a callback whose results are ignored. The caller is
                // then told about the parse error.
                new UserRequest().getError(string, new Callback<String>() {
                    @Override
                    public void onSuccess(String data, String message) {

                    }

                    @Override
                    public void onFailure(String status, String message) {

                    }

                });

                // 发送失败消息
                sendFailure(callback, "0", "数据解析错误");

            }catch (Exception e){

                e.printStackTrace();

                // Any other exception, such as a Gson type mismatch, which is a runtime exception,
                // is handled the same way as a JSON error.
                new UserRequest().getError( string, new Callback<String>() {
                    @Override
                    public void onSuccess(String data, String message2) {

                    }

                    @Override
                    public void onFailure(String status, String message) {

                    }

                });

                // 发送失败消息
                sendFailure(callback, "0", "数据解析错误");
            }
        }
    }



    /**
     * @return 目录的绝对路径
     * @throws IOException
     */
    private String isExistDir(String saveDir) throws IOException {
        // 下载位置
        File downloadFile = new File(Environment.getExternalStorageDirectory(), saveDir);
        //创建文件
        if (!downloadFile.mkdirs()) {
            // mkdirs returns false both when the directory already exists and when it cannot be
            // created.
            downloadFile.createNewFile();

        }
        String savePath = downloadFile.getAbsolutePath();
        return savePath;
    }

    /**
     * 发送成功消息
     *
     * @param callback
     * @param data
     * @param message
     */
    private void sendSuccess(final Callback callback, final Object data, final String message) {
        // The result event and then the finish event are posted one after the other through
        // getHander(). An exception thrown by the callback is printed and not rethrown, so it
        // cannot stop the finish event from running.
        getHander().post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onSuccess(data, message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        sendFinish(callback);
    }

    /**
     * 发送失败消息
     *
     * @param callback
     * @param status
     * @param message
     */
    private void sendFailure(final Callback callback, final String status, final String message) {
        // Mirrors sendSuccess: the failure event and then the finish event, each guarded
        // separately.
        getHander().post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onFailure(status, message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        sendFinish(callback);
    }

    /**
     * 发送请求结束消息
     *
     * @param callback
     */
    private void sendFinish(final Callback callback) {
        getHander().post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onFinish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 用于提交json数据的post请求
     */
    protected void postJson(String url, Map<String, String> params, Callback callback) {
        // A list callback always gets a params map so that pageSize can be set. For example,
        // getRows() of 20 adds pageSize "20". A non-list callback with null params serializes to
        // the JSON literal null.
        if (callback != null && callback instanceof ListCallback) {
            if (params == null) {
                params = new HashMap<>();
            }
        }
        if(callback instanceof ListCallback){
            params.put("pageSize", ""+((ListCallback)callback).getRows());
        }

        // The map is serialized as one JSON object and sent with media type application/json
        // through the inherited post.
        post(url, "application/json", getGson().toJson(params, Map.class), callback);
    }

    /**
     * 用于提交json数据的post请求
     */
    protected void postJson(String url, Callback callback) {
        postJson(url, null, callback);
    }
    @Override
    protected okhttp3.Call doPost(String url, RequestBody body, Callback callback) {
        // Builds a plain POST with no cache control and hands it, together with the callback, to
        // doExecute.
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        return doExecute(request, callback);
    }

    /**
     * 使用json类型提交数据，缓存使用1000秒
     * @param url
     * @param callback
     */
    protected void getJson(String url, Callback callback) {
        getJson(url, null, callback);
    }

    /**
     * 使用json类型提交数据，缓存使用1000秒
     * @param url
     * @param params
     * @param callback
     */
    protected void getJson(String url, Map<String, String> params, Callback callback) {

        if (callback != null && callback instanceof ListCallback) {
            if (params == null) {
                params = new HashMap<>();
            }
        }
        // Parameters are joined into the query string in the map's iteration order, and the
        // trailing "&" is then cut off. For example, {a=1, b=2} on base/x gives base/x?a=1&b=2. An
        // empty map, like the one created above for list callbacks, leaves url unchanged.
        if (params != null && params.size() != 0) {
            String path = url+"?";

                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if(entry.getKey().equals("goods_id")){

                    }
                    path=path +entry.getKey()+"="+entry.getValue()+"&";
                }
                //去掉结尾的"&"
                path=path.substring(0,path.length()-1);
            url = path;
        }
        Request request = new Request.Builder()
                .cacheControl(new CacheControl.Builder().maxAge(1000, TimeUnit.SECONDS).build())
                .url(url)
                .addHeader("Content-Type", "application/json").get().build();
        get(url, callback);
    }

    @Override
    @Deprecated
    protected void get(String url, Callback callback) {
        super.get(url, callback);
    }

    @Override
    @Deprecated
    protected void get(String url, Map<String, String> params, Callback callback) {
        super.get(url, params, callback);
    }

    @Override
    @Deprecated
    protected void post(String url, String mediaType, String params, Callback callback) {
        super.post(url, mediaType, params, callback);
        // The media type is logged only after the request has been handed to the core.
        Log.e("LOG", mediaType);
    }

    @Override
    @Deprecated
    protected void post(String url, Map<String, String> params, Callback callback) {
        super.post(url, params, callback);
    }



}
