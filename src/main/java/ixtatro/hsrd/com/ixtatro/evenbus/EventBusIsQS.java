package ixtatro.hsrd.com.ixtatro.evenbus;

/**
 * Event payload for a rider picked from the rider list: the rider's id and name.
 */
public class EventBusIsQS {

    public String rider_id;
    public String name;

    public EventBusIsQS(String rider_id, String name) {
        this.rider_id = rider_id;
        this.name = name;
    }

    public String getRider_id() {
        return rider_id;
    }

    public void setRider_id(String rider_id) {
        this.rider_id = rider_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
