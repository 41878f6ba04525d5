/*
 * Loading dialog that spins its loading image and reports back when it is closed. startRotation
 * drives an endless rotation on loadingImage, which LoadDialog_ binds just before starting it;
 * onDestroyView and dismiss both cancel that animator. The setters store a tag and a list item,
 * and submit() hands these to the listener after dismissing. The overridden BaseDialog hooks
 * center the window, give a 0.8 dim and return false for back and outside-touch cancelling.
 */
package com.quaronia.main.shop.snkrsuserlist.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.quaronia.main.R;
import com.quaronia.main.shop.base.dialog.BaseDialog;
import com.quaronia.main.shop.snkrsuserlist.bean.UserListResponse;

public class LoadDialog extends BaseDialog{

    /**
     * Both are assigned by LoadDialog_ from the add_user_loading layout and stay null until its
     * view is created.
     */
    ImageView closeButton,loadingImage;

    private LoadDialogListener listener;
    private String tag;
    private UserListResponse.ListBean listBean;
    private ObjectAnimator rotateAnimator;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setListBean(UserListResponse.ListBean bean){
        this.listBean=bean;
    }

    /**
     * Makes one full turn from 0 to 360 degrees every 900 ms at constant speed, restarting at 0
     * each time, until cancelled.
     */
    public void startRotation() {
        rotateAnimator = ObjectAnimator.ofFloat(loadingImage, "rotation", 0f, 360f);
        rotateAnimator.setDuration(900L);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.start();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.BottomDialogNoAnim);
    }

    /**
     * Dismisses first, then passes on the stored item and tag; either stays null if its setter was
     * never called. With no listener, only the dismissal happens.
     */
    public void submit(){
        dismissAllowingStateLoss();
        if (this.listener!=null){
            this.listener.onConfirm(listBean,tag);
        }
    }
    @Override
    public void onDestroyView() {
        // Stops the endless rotation however the dialog closes; a new view starts a new one.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        super.onDestroyView();
    }

    public void setListener(LoadDialogListener listener) {
        this.listener = listener;
    }

    public boolean cancelOnBack() {
        return false;
    }

    @Override
    public float getDimAmount() {
        return 0.8f;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public void applyWindowLayout() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // A positive getWindowHeight() fixes the height. Zero or negative falls back to wrap
        // content.
        if (getWindowHeight() > 0) {
            layoutParams.height = getWindowHeight();
        } else {
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    @Override
    public void dismiss() {
        // end() stops a running rotation, and removeAllListeners drops any listeners before the
        // final cancel, so nothing reacts to the stop.
        if (rotateAnimator != null) {
            if (rotateAnimator.isRunning()) {
                rotateAnimator.end();
            }
            rotateAnimator.removeAllListeners();
            rotateAnimator.cancel();
        }
        super.dismiss();
    }

    public interface LoadDialogListener{
        public void onConfirm(UserListResponse.ListBean listBean, String tag);
    }
}
