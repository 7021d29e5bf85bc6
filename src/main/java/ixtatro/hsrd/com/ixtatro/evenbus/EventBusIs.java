/*
 * Plain event object carrying two strings, message and je. Both are set by the constructor and
 * readable through public fields or getters.
 */
package ixtatro.hsrd.com.ixtatro.evenbus;

public class EventBusIs {

    public String message;
    public String je;

    public String getJe() {
        return je;
    }

    public void setJe(String je) {
        this.je = je;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
    public EventBusIs(String message, String je) {
        this.message = message;
        this.je = je;
    }


}
