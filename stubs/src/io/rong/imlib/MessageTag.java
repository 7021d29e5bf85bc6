/* Stand-in for RongIM IMLib's MessageTag: the annotation a message content class must carry to be registered. */
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    int NONE = 0;
    int ISPERSISTED = 1;
    int ISCOUNTED = 3;
    int STATUS = 16;

    /** The object name, e.g. "app:OrderMsg". */
    String value();

    int flag() default ISCOUNTED;
}
