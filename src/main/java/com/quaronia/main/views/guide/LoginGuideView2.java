/*
 * Second login guide page. initViews hides scaleView and sets an asset image as the background.
 * Each playEntrance builds a new AnimatorSet that slides the two clouds in from opposite sides. It
 * also hands separate scaleX and scaleY animators for scaleView to a ScaleAnimatorListener
 * attached to that set. The set is kept so the next call can cancel it while it runs.
 */
package com.quaronia.main.views.guide;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.quaronia.common.image.RemoteDraweeView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.AssetUriUtils;
import unnamed.ViewInjectionMarker;
import unnamed.ScaleAnimatorListener;
import unnamed.DisplayUtils;

/**
 * 登录引导页第二章.
 */
@EViewGroup
public class LoginGuideView2 extends LoginBaseGuideView {
    private static final String TAG = LoginGuideView2.class.getSimpleName();

    /**
     * 背景图片.
     */
    @ViewById
    protected RemoteDraweeView pictureView;

    /**
     * 云彩图.
     */
    @ViewById
    protected ImageView leftCloud;

    /**
     * 云彩图.
     */
    @ViewById
    protected ImageView rightCloud;

    /**
     * 拉伸的图片.
     */
    @ViewById
    public ImageView scaleView;

    /**
     * Null before the first entrance and after an entrance that found a view missing.
     */
    private AnimatorSet animatorSet;

    /**
     * 构造函数.
     */
    public LoginGuideView2(Context context, AttributeSet attrs, ViewInjectionMarker marker) {
        super(context, attrs, marker);
    }

    @AfterViews
    protected final void initViews() {
        // 设置背景图片
        this.scaleView.setVisibility(View.INVISIBLE);
        this.pictureView.setUri(AssetUriUtils.getAssetUri("ui/login_viewpager_2_pic.jpg"));
    }

    /**
     * 播放入场动画
     */
    @Override
    public void playEntrance() {
        if (this.animatorSet != null && this.animatorSet.isRunning()) {
            this.animatorSet.cancel();
        }

        // scaleView is hidden at the start of every entrance, as in initViews.
        this.scaleView.setVisibility(View.INVISIBLE);
        // With any of the three views missing, the field is cleared and no animation starts.
        if (this.scaleView == null || this.rightCloud == null || this.leftCloud == null) {
            this.animatorSet = null;
            return;
        }

        // The left cloud starts one screen width to the left and the right cloud one to the right;
        // with a width of 1080 they move from -1080 and 1080 to 0.
        ObjectAnimator leftCloudAnimator = ObjectAnimator.ofFloat(this.leftCloud, "translationX", -DisplayUtils.getScreenWidth(),
                0);
        ObjectAnimator rightCloudAnimator = ObjectAnimator.ofFloat(this.rightCloud, "translationX", DisplayUtils.getScreenWidth(), 0);

        // Shrinks scaleView to half size on both axes; these animators are not added to the set
        // but given to its listener.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(this.scaleView, "scaleX", 1.0f, 0.5f);
        animatorX.setDuration(500);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(this.scaleView, "scaleY", 1.0f, 0.5f);
        animatorY.setDuration(500);

        this.animatorSet = new AnimatorSet();
        this.animatorSet.playTogether(leftCloudAnimator, rightCloudAnimator);
        this.animatorSet.addListener(new ScaleAnimatorListener(this, animatorX, animatorY));
        // The set's duration and interpolator apply to both cloud animators, so each slide takes
        // 500 ms.
        this.animatorSet.setDuration(500);
        this.animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        if (this.animatorSet != null) {
            this.animatorSet.start();
        }
    }

}
