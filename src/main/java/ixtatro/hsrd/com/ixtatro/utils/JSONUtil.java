/*
 * One shared Gson instance serves both directions; Gson instances can be used from several
 * threads.
 */
package ixtatro.hsrd.com.ixtatro.utils;

import com.google.gson.Gson;

/**
 * Object ⇄ JSON text through Gson.
 */
public class JSONUtil {

    private static final Gson GSON = new Gson();

    public static String toJSON(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
