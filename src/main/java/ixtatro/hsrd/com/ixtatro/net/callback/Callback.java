package ixtatro.hsrd.com.ixtatro.net.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 请求回调. The type argument of the (anonymous) subclass tells the request how to read "data":
 * String as it is, File as a download, any other type through Gson.
 */
public abstract class Callback<T> {

    public abstract void onSuccess(T data, String message);

    public abstract void onFailure(String status, String message);

    public void onFinish() {
    }

    /**
     * The actual type argument given to Callback or ListCallback by the subclass chain.
     */
    public Type getType() {
        Class<?> c = getClass();
        while (c != null && c != Object.class) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType) {
                return ((ParameterizedType) t).getActualTypeArguments()[0];
            }
            c = c.getSuperclass();
        }
        return String.class;
    }
}
