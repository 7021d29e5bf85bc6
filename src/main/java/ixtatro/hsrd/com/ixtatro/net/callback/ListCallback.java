/*
 * Abstract callback for list requests whose defaults are 1 from getSkip, "data" from getKey and 10
 * from getRows; subclasses may override each.
 */
package ixtatro.hsrd.com.ixtatro.net.callback;

/**
 * 列表回调
 */

public abstract  class ListCallback<T> extends Callback<T> {
    public int getSkip() {
        return 1;
    }
    public String getKey(){
        return "data";
    }
    public int getRows(){
        return 10;
    }
}
