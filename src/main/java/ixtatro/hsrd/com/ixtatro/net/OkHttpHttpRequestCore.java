/*
 * Each of the four request methods builds an OkHttp Request and ends in doExecute. doExecute
 * creates a Call on the shared client and enqueues it with the wrapper from getCallback. Nothing
 * here reads the response.
 */
package ixtatro.hsrd.com.ixtatro.net;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import ixtatro.hsrd.com.ixtatro.net.callback.Callback;

/**
 * OkHttp transport under BaseHttpRequest: one shared client, calls enqueued with the okhttp3
 * callback that the subclass makes, results posted to the main thread through getHander().
 */
public abstract class OkHttpHttpRequestCore extends HttpRequest {

    /**
     * Created lazily under the class lock and shared by every instance and subclass, so one
     * connection pool and the 20-second connect, read and write timeouts apply to all requests;
     * the lock stops two first requests from building two clients.
     */
    private static OkHttpClient mClient;
    private static Handler mHandler;

    protected static synchronized OkHttpClient getClient() {
        if (mClient == null) {
            mClient = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .build();
        }
        return mClient;
    }

    public static synchronized Handler getHander() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    /**
     * Called once for each enqueued call. The returned okhttp3 callback runs on an OkHttp
     * background thread, so UI work from it has to go through getHander().
     */
    public abstract okhttp3.Callback getCallback(Call call, Callback callback);

    @Override
    protected void post(String url, Map<String, String> params, Callback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value is sent as the key with an empty value rather than handed to
                // FormBody.Builder, which does not accept null.
                builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        doPost(url, builder.build(), callback);
    }

    @Override
    protected void post(String url, String mediaType, String params, Callback callback) {
        // A null body string is sent as empty. In OkHttp 3, MediaType.parse returns null for an
        // unparseable mediaType, giving a body with no content type.
        doPost(url, RequestBody.create(MediaType.parse(mediaType), params == null ? "" : params), callback);
    }

    @Override
    protected void get(String url, Callback callback) {
        doExecute(new Request.Builder().url(url).get().build(), callback);
    }

    @Override
    protected void get(String url, Map<String, String> params, Callback callback) {
        // HttpUrl.get throws IllegalArgumentException on a malformed url. addQueryParameter
        // percent-encodes each key and value, e.g. "a b" becomes "a%20b".
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        doExecute(new Request.Builder().url(builder.build()).get().build(), callback);
    }

    protected Call doPost(String url, RequestBody body, Callback callback) {
        return doExecute(new Request.Builder().url(url).post(body).build(), callback);
    }

    protected Call doExecute(Request request, Callback callback) {
        Call call = getClient().newCall(request);
        call.enqueue(getCallback(call, callback));
        return call;
    }
}
