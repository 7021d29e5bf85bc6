package ixtatro.hsrd.com.ixtatro.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on a "get code" button: while it runs the button cannot be tapped and shows the
 * seconds left; at the end it can be tapped again and reads "重新获取验证码".
 */
public class TimeCountUtil extends CountDownTimer {
    private Activity mActivity;
    private TextView btn;

    /**
     * @param millisInFuture    total time in ms
     * @param countDownInterval tick interval in ms
     * @param btn               the button to count down on
     */
    public TimeCountUtil(Activity mActivity, long millisInFuture, long countDownInterval, TextView btn) {
        super(millisInFuture, countDownInterval);
        this.mActivity = mActivity;
        this.btn = btn;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mActivity != null && mActivity.isFinishing()) {
            cancel();
            return;
        }
        btn.setClickable(false);
        btn.setEnabled(false);
        btn.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        btn.setText("重新获取验证码");
        btn.setClickable(true);
        btn.setEnabled(true);
    }
}
