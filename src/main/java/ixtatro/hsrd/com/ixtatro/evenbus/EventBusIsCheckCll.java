/*
 * Plain event object carrying two ints, message and cll. Both are set by the constructor and
 * readable through public fields or getters.
 */
package ixtatro.hsrd.com.ixtatro.evenbus;

public class EventBusIsCheckCll {

    public int message;
    public int cll;

    public int getCll() {
        return cll;
    }

    public void setCll(int cll) {
        this.cll = cll;
    }

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }
    public EventBusIsCheckCll(int message, int cll) {
        this.message = message;
        this.cll = cll;
    }


}
