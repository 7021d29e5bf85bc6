/*
 * Bottom-anchored action sheet offering camera, pick-from-photos and cancel rows, with choices
 * reported through a MenuListener. The constructor inflates the layout, wires the clicks and loads
 * the slide-up and slide-down animations. show() plays the slide-up after the window appears.
 * dismiss() only starts the slide-down, and the window really closes in dismissMe when that
 * animation ends. The isDismissing flag spans that gap so repeated dismiss calls don't restart the
 * animation.
 */
package ixtatro.hsrd.com.ixtatro.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.model.LableEntity;

public class UpLoadPictureDialog extends Dialog {

	Context context;
	/**
	 * addMenuAll stores the caller's list itself, not a copy, so a later clearData also empties
	 * the caller's list.
	 */
	List<LableEntity>listLable=new ArrayList<LableEntity>();
	LinearLayout carmar_ll,btCancel,mFromPhotosListLl;
	View mRootView;
	
	private Animation mShowAnim, mDismissAnim; // 动画
	/**
	 * True from the first dismiss() call until the slide-down animation ends and dismissMe runs.
	 */
	private boolean isDismissing;
	MenuListener mMenuListener; // 事件监听

	public UpLoadPictureDialog(Context context) {
		super(context, R.style.ActionSheetDialog);
		this.context = context;
		// 默认底部显示
		getWindow().setGravity(Gravity.BOTTOM);
		initView(context);

	}

	private void initView(Context context) {
		mRootView = View.inflate(context, R.layout.up_load_picture_dialog, null);
		btCancel = (LinearLayout) mRootView.findViewById(R.id.cancle_ll);
		mFromPhotosListLl = (LinearLayout) mRootView.findViewById(R.id.from_photos_list_ll);
		carmar_ll = (LinearLayout) mRootView.findViewById(R.id.carmar_ll);
		carmar_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// setMenuListener must be called before the sheet is tapped, since the camera and
				// photo rows call the listener without a null check.
				mMenuListener.onCamera();
			}
		});
		mFromPhotosListLl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mMenuListener.onSelect();
			}
		});
		btCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dialog.cancel fires the OnCancelListener below and then calls the overridden
				// dismiss, so cancelling also slides the sheet out.
				cancel();
			}
		});

		setContentView(mRootView);
		initAnim(context);
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (mMenuListener != null)
					mMenuListener.onCancel();
			}
		});
	}

	private void initAnim(Context context) {
		mShowAnim = AnimationUtils.loadAnimation(context, R.anim.translate_up);
		mDismissAnim = AnimationUtils.loadAnimation(context, R.anim.translate_down);
		mDismissAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The window is closed only once the slide-down has finished playing, which keeps
				// the exit animation visible.
				dismissMe();
			}
		});
	}

	public UpLoadPictureDialog addMenuAll(List<LableEntity> listLable) {
	
			this.listLable = listLable;
		
		return this;
	}

	public UpLoadPictureDialog clearData() {
		listLable.clear();
		return this;
	}

	public void setTextTitle(String title) {
	}

	@Override
	public void show() {
		super.show();
		mRootView.startAnimation(mShowAnim);
	}

	@Override
	public void dismiss() {
		// A second dismiss during the animation returns here instead of restarting the slide-down.
		if (isDismissing)
			return;
		isDismissing = true;
		mRootView.startAnimation(mDismissAnim);
	}

	private void dismissMe() {
		// Dialog's own dismiss closes the window, and then the guard is reset so the sheet can be
		// shown and dismissed again.
		super.dismiss();
		isDismissing = false;
	}

	public MenuListener getMenuListener() {
		return mMenuListener;
	}

	public void setMenuListener(MenuListener mMenuListener) {
		this.mMenuListener = mMenuListener;
	}

	public interface MenuListener {
		void onCancel();

		void onCamera();
		void onSelect();
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key uses dismiss rather than cancel, so it slides the sheet out without calling
		// MenuListener.onCancel.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			dismiss();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
