package ixtatro.hsrd.com.ixtatro.utils;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Maps a JSON object of a reply onto a model class.
 */
public class SPJsonUtil {

    public static <T> T fromJsonToModel(JSONObject json, Class<T> cls) {
        return new Gson().fromJson(json.toString(), cls);
    }
}
