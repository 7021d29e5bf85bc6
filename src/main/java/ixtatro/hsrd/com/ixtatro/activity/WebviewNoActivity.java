package ixtatro.hsrd.com.ixtatro.activity;

/**
 * Shows an activity page from the main-screen pop-up (a reward page: nothing to sign up for)
 * under the title bar, as WebviewTitleActivity does. Extras: "url" the page, "name" the title.
 */
public class WebviewNoActivity extends WebviewTitleActivity {
}
