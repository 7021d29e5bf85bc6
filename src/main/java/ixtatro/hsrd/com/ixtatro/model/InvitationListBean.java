package ixtatro.hsrd.com.ixtatro.model;

/**
 * One row of the rider invitation ranking (inviteRanking): avatar, user name, number of invited
 * riders and the money earned.
 */
public class InvitationListBean {
    public String avatar;
    public String username;
    public String yqlist_count;//邀请人数
    public InviteMoneyBean invite_money;

    public static class InviteMoneyBean {
        public String money_sj;//奖励金额
    }
}
