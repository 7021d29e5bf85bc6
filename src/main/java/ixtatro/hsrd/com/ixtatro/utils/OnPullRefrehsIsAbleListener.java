package ixtatro.hsrd.com.ixtatro.utils;

/**
 * Implemented by scrolling views that tell a pull-to-refresh container whether a pull down may
 * start a refresh now.
 */
public interface OnPullRefrehsIsAbleListener {
    /**
     * @return true when the view is at its top, so pulling down should refresh
     */
    boolean canPullDown();
}
