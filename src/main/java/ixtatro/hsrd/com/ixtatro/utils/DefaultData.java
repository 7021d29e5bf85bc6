package ixtatro.hsrd.com.ixtatro.utils;

/**
 * Marker for the classes that hold the app's stored defaults.
 */
public interface DefaultData {
}
