/*
 * Collects form fields and files in two maps. Volley then calls getBody to write them as one
 * multipart/form-data body, and parseNetworkResponse to decode the reply, which deliverResponse
 * hands to the listener.
 */
package ixtatro.hsrd.com.ixtatro.net.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * A Volley request that sends its strings and files as multipart/form-data and hands the reply
 * on as a String.
 */
public class MultiPartStringRequest extends Request<String> implements MultipartRequest {

    /**
     * Fixed when the class loads, so every request in the process shares one boundary;
     * getBodyContentType and getBody must use this same value.
     */
    private static final String BOUNDARY = "----MultiPartStringRequest" + System.currentTimeMillis();
    private final Response.Listener<String> mListener;
    /**
     * HashMaps, so a repeated key replaces the earlier entry and parts are written in no set
     * order.
     */
    private final Map<String, File> fileUploads = new HashMap<String, File>();
    private final Map<String, String> stringUploads = new HashMap<String, String>();

    public MultiPartStringRequest(int method, String url, Response.Listener<String> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
    }

    @Override
    public void addFileUpload(String key, File file) {
        fileUploads.put(key, file);
    }

    @Override
    public void addStringUpload(String key, String value) {
        stringUploads.put(key, value);
    }

    @Override
    public Map<String, File> getFileUploads() {
        return fileUploads;
    }

    @Override
    public Map<String, String> getStringUploads() {
        return stringUploads;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Charset utf8 = Charset.forName("UTF-8");
        try {
            Map<String, String> strings = getStringUploads();
            if (strings != null) {
                for (Map.Entry<String, String> e : strings.entrySet()) {
                    // Each text part is a delimiter line, a Content-Disposition header, a blank
                    // line, then the value in UTF-8; a null value is written as the text "null".
                    out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                            + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes(utf8));
                }
            }
            Map<String, File> files = getFileUploads();
            if (files != null) {
                for (Map.Entry<String, File> e : files.entrySet()) {
                    // File parts add a filename and a generic octet-stream type, and each file is
                    // read whole into memory before it is written.
                    out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                            + "\"; filename=\"" + e.getValue().getName()
                            + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(utf8));
                    out.write(Files.readAllBytes(e.getValue().toPath()));
                    out.write("\r\n".getBytes(utf8));
                }
            }
            // The closing delimiter ends with two extra dashes; without it the server cannot tell
            // that the last part is finished.
            out.write(("--" + BOUNDARY + "--\r\n").getBytes(utf8));
        } catch (IOException e) {
            // getBody may only throw AuthFailureError, so an unreadable file surfaces as that
            // error.
            throw new AuthFailureError(e.getMessage());
        }
        return out.toByteArray();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // Decodes with the charset named in the reply's Content-Type, or UTF-8 when none is
            // given; an unknown charset name falls back to the platform default below.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        // With a null listener the reply is dropped silently.
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }
}
