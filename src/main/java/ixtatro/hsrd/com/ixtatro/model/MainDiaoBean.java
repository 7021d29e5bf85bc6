package ixtatro.hsrd.com.ixtatro.model;

/**
 * The activity pop-up of the main screen (activityPopup): the picture to show, the page it opens,
 * and whether that page is a reward page ("true") or a sign-up page for the scheme schemes_id.
 */
public class MainDiaoBean {
    public String thumb;
    public String isreward;
    public String web_url;
    public String schemes_id;
    public String is_signup;

    @Override
    public String toString() {
        return "MainDiaoBean{" +
                "thumb='" + thumb + '\'' +
                ", isreward='" + isreward + '\'' +
                ", web_url='" + web_url + '\'' +
                ", schemes_id='" + schemes_id + '\'' +
                ", is_signup='" + is_signup + '\'' +
                '}';
    }
}
