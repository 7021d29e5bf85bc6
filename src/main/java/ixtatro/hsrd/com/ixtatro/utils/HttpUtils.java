package ixtatro.hsrd.com.ixtatro.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.config.RequestConfig;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.impl.client.HttpClientBuilder;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

/**
 * Blocking HTTP calls on the httpclient bundled with android-async-http, for gateway-style APIs
 * that take a host, a path, query parameters and a form body. Must not run on the main thread;
 * callers read the reply with EntityUtils.toString(response.getEntity()).
 */
public class HttpUtils {

    private static final int TIMEOUT_MS = 15000;

    private static HttpClient sHttpClient;

    /**
     * Posts bodys as an "application/x-www-form-urlencoded" UTF-8 form to host + path, with querys
     * appended as the URL's query string and every entry of headers set on the request. method is
     * the HTTP method the caller means; this helper always posts. Any map may be null or empty.
     * The reply is returned whatever its status code; network failures throw.
     */
    public static HttpResponse doPost(String host, String path, String method,
                                      Map<String, String> headers,
                                      Map<String, String> querys,
                                      Map<String, String> bodys) throws Exception {
        HttpClient httpClient = wrapClient();
        HttpPost request = new HttpPost(buildUrl(host, path, querys));
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                request.addHeader(e.getKey(), e.getValue());
            }
        }
        if (bodys != null && !bodys.isEmpty()) {
            List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
            for (Map.Entry<String, String> e : bodys.entrySet()) {
                nameValuePairList.add(new BasicNameValuePair(e.getKey(), e.getValue()));
            }
            UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(nameValuePairList, "UTF-8");
            formEntity.setContentType("application/x-www-form-urlencoded; charset=UTF-8");
            request.setEntity(formEntity);
        }
        return httpClient.execute(request);
    }

    /**
     * host + path, plus "?k=v&..." with URL-encoded values when querys has entries. A key with an
     * empty value is sent bare ("k"), an empty key sends only the value.
     */
    private static String buildUrl(String host, String path, Map<String, String> querys)
            throws UnsupportedEncodingException {
        StringBuilder sbUrl = new StringBuilder();
        sbUrl.append(host);
        if (path != null && path.length() > 0) {
            sbUrl.append(path);
        }
        if (querys != null && !querys.isEmpty()) {
            StringBuilder sbQuery = new StringBuilder();
            for (Map.Entry<String, String> query : querys.entrySet()) {
                if (sbQuery.length() > 0) {
                    sbQuery.append("&");
                }
                String key = query.getKey();
                String value = query.getValue();
                if ((key == null || key.length() == 0) && value != null && value.length() > 0) {
                    sbQuery.append(URLEncoder.encode(value, "UTF-8"));
                }
                if (key != null && key.length() > 0) {
                    sbQuery.append(key);
                    if (value != null && value.length() > 0) {
                        sbQuery.append("=").append(URLEncoder.encode(value, "UTF-8"));
                    }
                }
            }
            if (sbQuery.length() > 0) {
                sbUrl.append("?").append(sbQuery);
            }
        }
        return sbUrl.toString();
    }

    private static synchronized HttpClient wrapClient() {
        if (sHttpClient == null) {
            RequestConfig config = RequestConfig.custom()
                    .setConnectTimeout(TIMEOUT_MS)
                    .setSocketTimeout(TIMEOUT_MS)
                    .setConnectionRequestTimeout(TIMEOUT_MS)
                    .build();
            sHttpClient = HttpClientBuilder.create().setDefaultRequestConfig(config).build();
        }
        return sHttpClient;
    }
}
