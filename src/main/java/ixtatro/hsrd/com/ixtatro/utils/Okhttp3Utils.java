/*
 * A lazily created singleton holds one OkHttpClient with 20-second connect and read timeouts, so
 * every call shares its connection pool. doPostJson posts the JSON text asynchronously and hands
 * the outcome straight to the caller's MyNetCall: network errors go to failed, and every reply,
 * whatever its HTTP status, goes to success.
 */
package ixtatro.hsrd.com.ixtatro.utils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Raw OkHttp JSON posts; the caller's MyNetCall runs on OkHttp's thread.
 */
public class Okhttp3Utils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static Okhttp3Utils instance;
    private final OkHttpClient client;

    private Okhttp3Utils() {
        client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Synchronized so two threads calling at once still get one instance.
     */
    public static synchronized Okhttp3Utils getInstance() {
        if (instance == null) {
            instance = new Okhttp3Utils();
        }
        return instance;
    }

    public void doPostJson(String url, String json, final MyNetCall myNetCall) {
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                myNetCall.failed(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response is passed on unread; the caller must read or close its body.
                myNetCall.success(call, response);
            }
        });
    }

    public interface MyNetCall {
        void success(Call call, Response response) throws IOException;

        void failed(Call call, IOException e);
    }
}
