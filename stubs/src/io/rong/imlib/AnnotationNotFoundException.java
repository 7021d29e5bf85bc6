/* Stand-in for RongIM IMLib's AnnotationNotFoundException: thrown by registerMessageType for a class without @MessageTag. */
package io.rong.imlib;

public class AnnotationNotFoundException extends Exception {
    public AnnotationNotFoundException(String message) {
        super(message);
    }
}
