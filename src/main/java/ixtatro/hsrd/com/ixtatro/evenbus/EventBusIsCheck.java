package ixtatro.hsrd.com.ixtatro.evenbus;

/**
 * Event payload carrying one int message.
 * Posted by AddressDeletionAdapter when a row is ticked or unticked; message is the row position.
 */
public class EventBusIsCheck {

    public int message;

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }
    public EventBusIsCheck(int message) {
        this.message = message;
    }


}
