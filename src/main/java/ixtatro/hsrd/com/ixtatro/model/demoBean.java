/*
 * Holds three public String fields and prints them quoted on one line in toString.
 */
package ixtatro.hsrd.com.ixtatro.model;

public class demoBean {
    public String name;
    public String money;
    public String freeze;

    @Override
    public String toString() {
        return "demoBean{" +
                "name='" + name + '\'' +
                ", money='" + money + '\'' +
                ", freeze='" + freeze + '\'' +
                '}';
    }
}
