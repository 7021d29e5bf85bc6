package ixtatro.hsrd.com.ixtatro.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import ixtatro.hsrd.com.ixtatro.R;

/**
 * Shows an invitation QR code to be scanned face to face. The image view exists from the
 * constructor on, so setImage may be called before show(); "关闭" closes the dialog.
 */
public class ShareCodeDialog extends Dialog {
    private Context context;
    private View mRootView;
    private ImageView share_code_iv;
    private TextView share_close_tv;

    public ShareCodeDialog(Context context) {
        super(context, R.style.ActionSheetDialog);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        mRootView = View.inflate(context, R.layout.dialog_share_code, null);
        share_code_iv = (ImageView) mRootView.findViewById(R.id.share_code_iv);
        share_close_tv = (TextView) mRootView.findViewById(R.id.share_close_tv);
        share_close_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setContentView(mRootView);
    }

    /**
     * Loads the QR code image from its URL into the dialog; an empty URL is ignored.
     */
    public void setImage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(context).load(url).into(share_code_iv);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
