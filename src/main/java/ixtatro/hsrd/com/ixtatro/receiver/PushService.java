/*
 * Extends JPush's JCommonService with no members, giving the app its own named subclass of that
 * service.
 */
package ixtatro.hsrd.com.ixtatro.receiver;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
