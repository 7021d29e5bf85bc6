package ixtatro.hsrd.com.ixtatro.model;

/**
 * The data classes read from the server. A model can name JSON keys that differ from its
 * property names; by default none do.
 */
public interface Model {
    default String[] replaceKeyFromPropertyName() {
        return new String[0];
    }
}
