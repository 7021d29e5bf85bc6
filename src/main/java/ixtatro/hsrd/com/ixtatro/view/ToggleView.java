/*
 * Contract for a two-state open/closed switch that callers can read, set or flip, with a listener
 * to register for state changes.
 */
package ixtatro.hsrd.com.ixtatro.view;

public interface ToggleView {

    public void setOnToggleListener(OnToggleListener listener);

    public boolean isOpen();

    public void setOpen(boolean isFlag);

    public void toggle();

    public static interface OnToggleListener {
        /**
         * 当开关状态发生改变的时候回调这个方法
         * 
         * @param isOpen
         *            true-开，false-关
         */
        public void onToggle(boolean isOpen);
    }
}
