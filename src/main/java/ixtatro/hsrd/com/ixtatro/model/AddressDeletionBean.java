package ixtatro.hsrd.com.ixtatro.model;

/**
 * One row of the batch-deletion list (userAddressList). isChoosed is local state only: whether
 * the row is ticked for deletion; it is not part of the JSON.
 */
public class AddressDeletionBean {
    public String id;
    public String address;
    public String address_all;
    public String name;
    public String phone;
    public boolean isChoosed;

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    @Override
    public String toString() {
        return "AddressDeletionBean{" +
                "id='" + id + '\'' +
                ", address='" + address + '\'' +
                ", address_all='" + address_all + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", isChoosed=" + isChoosed +
                '}';
    }
}
