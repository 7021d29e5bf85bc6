/*
 * Fills dialog_share_kf once, in the constructor, from the ShareDialogKfBean it is given. A null
 * bean hides the phone, WeChat, email and list views and shows only the empty note and cancel.
 * Otherwise each contact row is hidden when its field is empty, and the list always gets an
 * adapter. Cancel or a tap outside closes the dialog, which is pinned to the bottom of the screen.
 * The bean stays referenced because the phone row reads it again when tapped.
 */
package ixtatro.hsrd.com.ixtatro.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.adapter.ShareDialogKFAdapter;
import ixtatro.hsrd.com.ixtatro.model.ShareDialogKfBean;

/**
 * Bottom dialog with the customer-service contacts from system_info: the service phone (tap to
 * dial), WeChat id, email and the list of named phone numbers (ShareDialogKFAdapter, tap to
 * dial). The bean may be null when the contacts have not been loaded yet; then only a note and
 * the cancel button are shown.
 */
public class ShareDialogKF extends Dialog {
    private Context context;
    /**
     * Read again inside the phone row's click listener, after initView has returned, so it must
     * stay set for as long as the dialog can be tapped.
     */
    private ShareDialogKfBean bean;

    public ShareDialogKF(Context context, ShareDialogKfBean bean) {
        super(context, R.style.ActionSheetDialog);
        this.context = context;
        this.bean = bean;
        initView();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_share_kf, null);
        LinearLayout phoneLl = (LinearLayout) view.findViewById(R.id.kf_phone_ll);
        TextView phoneTv = (TextView) view.findViewById(R.id.kf_phone_tv);
        LinearLayout weixinLl = (LinearLayout) view.findViewById(R.id.kf_weixin_ll);
        TextView weixinTv = (TextView) view.findViewById(R.id.kf_weixin_tv);
        LinearLayout emailLl = (LinearLayout) view.findViewById(R.id.kf_email_ll);
        TextView emailTv = (TextView) view.findViewById(R.id.kf_email_tv);
        TextView emptyTv = (TextView) view.findViewById(R.id.kf_empty_tv);
        RecyclerView listRv = (RecyclerView) view.findViewById(R.id.kf_list_rv);
        TextView cancelTv = (TextView) view.findViewById(R.id.kf_cancel_tv);

        // This is the not-yet-loaded case: no bean fields are read, and the RecyclerView gets no
        // adapter or layout manager because it is hidden.
        if (bean == null) {
            phoneLl.setVisibility(View.GONE);
            weixinLl.setVisibility(View.GONE);
            emailLl.setVisibility(View.GONE);
            listRv.setVisibility(View.GONE);
            emptyTv.setVisibility(View.VISIBLE);
        } else {
            emptyTv.setVisibility(View.GONE);
            // An empty or null phone hides the whole row, so there is nothing to tap and no dial
            // intent can be built from an empty number.
            if (TextUtils.isEmpty(bean.phone)) {
                phoneLl.setVisibility(View.GONE);
            } else {
                phoneTv.setText(bean.phone);
                // Only the phone row reacts to taps. The WeChat and email rows below just show
                // their text.
                phoneLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL opens the dialer with the number filled in and places no
                        // call itself. For example, a phone of "12345" becomes the URI
                        // "tel:12345".
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + bean.phone));
                        context.startActivity(intent);
                    }
                });
            }
            if (TextUtils.isEmpty(bean.weixinhao)) {
                weixinLl.setVisibility(View.GONE);
            } else {
                weixinTv.setText(bean.weixinhao);
            }
            if (TextUtils.isEmpty(bean.email)) {
                emailLl.setVisibility(View.GONE);
            } else {
                emailTv.setText(bean.email);
            }
            // A null list is swapped for an empty one, so the adapter always gets a list; the
            // RecyclerView then just shows no rows.
            listRv.setLayoutManager(new LinearLayoutManager(context));
            listRv.setAdapter(new ShareDialogKFAdapter(
                    bean.list != null ? bean.list : new ArrayList<ShareDialogKfBean.LIST>(), context));
        }
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        // Together with the cancel button, this gives two ways to close the dialog; neither one
        // reports back to a caller.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }
}
