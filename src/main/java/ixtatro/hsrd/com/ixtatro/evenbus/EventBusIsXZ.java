package ixtatro.hsrd.com.ixtatro.evenbus;

/**
 * Event payload carrying one int message.
 * Posted by AddressListAdapter after the default address was changed, so the list reloads.
 */
public class EventBusIsXZ {

    public int message;

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }
    public EventBusIsXZ(int message) {
        this.message = message;
    }


}
