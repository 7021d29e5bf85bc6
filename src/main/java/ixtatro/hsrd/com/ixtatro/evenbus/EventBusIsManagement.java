package ixtatro.hsrd.com.ixtatro.evenbus;

/**
 * Event telling the rider management screen to reload its list; message is a plain marker
 * (1 = a rider was removed).
 */
public class EventBusIsManagement {

    private int message;

    public EventBusIsManagement(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }
}
