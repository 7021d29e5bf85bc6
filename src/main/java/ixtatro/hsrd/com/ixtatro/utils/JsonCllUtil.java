package ixtatro.hsrd.com.ixtatro.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson helpers for the "data" part of raw OkHttp replies. Bad JSON throws Gson's (unchecked)
 * JsonSyntaxException; callers parse inside try/catch.
 */
public class JsonCllUtil {
    private static final Gson gson = new Gson();

    /**
     * Parses a JSON object into a bean of the given class.
     */
    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * Parses JSON into the given (usually generic list) type, e.g.
     * {@code new TypeToken<List<X>>(){}.getType()}.
     */
    public static <T> T parseJsonToListint(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
