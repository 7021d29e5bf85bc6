package ixtatro.hsrd.com.ixtatro.Interface;

/**
 * What a title bar offers beyond its setters.
 */
public interface ITitleView {
    void showEditText();
}
