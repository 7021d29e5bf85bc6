/*
 * Subclasses JPush's WakedResultReceiver without overriding anything, so the library's behaviour
 * applies unchanged.
 */
package ixtatro.hsrd.com.ixtatro.receiver;

import cn.jpush.android.service.WakedResultReceiver;

public class MyWakedResultReceiver extends WakedResultReceiver {
}
