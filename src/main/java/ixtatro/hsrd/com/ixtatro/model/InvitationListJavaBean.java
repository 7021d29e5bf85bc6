package ixtatro.hsrd.com.ixtatro.model;

/**
 * One invitation reward log entry (invitationWalletLogRider): the invited rider's avatar, name
 * and phone, the reward name and its money.
 */
public class InvitationListJavaBean {
    public String syr_avatar;
    public String syr_name;
    public String name;
    public String money;
    public String syr_phone;
}
