/*
 * Lays the story editor's action buttons over the editor and runs the exit animation that moves an
 * edit snapshot to the complete button. Each button click goes to one OperationListener callback,
 * and each handler does nothing while no listener is set. showEditSnapshot records the mode and
 * posts a task to the UI thread. That task builds two 400 ms animation sets from the laid-out
 * positions: zoomAnimationSet for the complete button and snapshotAnimation for the snapshot.
 * playExitAnimation starts them together with the popup animations, so it relies on an earlier
 * showEditSnapshot call with editMode true whose posted task has already run.
 */
package com.quaronia.main.storyeditor.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.main.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.AnimationRes;

import unnamed.ThreadUtils;

@EViewGroup
public class StoryOperationView extends RelativeLayout {

    @ViewById
    protected ImageView videoAudioIcon;
    @ViewById
    protected ImageView cancelEditButton;
    @ViewById
    protected View saveButton;
    @ViewById
    protected View drawButton;
    @ViewById
    protected View addTextButton;

    @ViewById
    protected ImageView snapshotView;
    @ViewById
    protected View completeButton;

    @AnimationRes
    protected Animation popupBottomInAnimation;
    @AnimationRes
    protected Animation popupTopInAnimation;
    protected Animation snapshotAnimation;

    private OperationListener operationListener;

    /**
     * editMode and animateIn are stored by showEditSnapshot and read later by playExitAnimation.
     */
    private boolean editMode;
    private boolean animateIn;
    /**
     * Scales, fades and moves the complete button in from the snapshot's position. It is rebuilt
     * each time snapshotAnimation is rebuilt.
     */
    private AnimationSet zoomAnimationSet;

    public StoryOperationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflates the layout as this view's children inside the constructor, so they exist before
        // StoryOperationView_ assigns the view fields.
        inflate(getContext(), R.layout.view_edit_story_operation_v2, this);
    }

    public void setOperationListener(OperationListener listener) {
        operationListener = listener;
    }

    /**
     * StoryOperationView_ attaches this handler to videoAudioIcon.
     */
    @Click
    protected void onVideoAudioClick() {
        if (operationListener != null) {
            operationListener.disableVideoAudio();
        }
    }

    @Click
    protected void onSketchClick() {
        if (operationListener != null) {
            operationListener.onSketchClick();
        }
    }

    @Click
    protected void onTextClick() {
        if (operationListener != null) {
            operationListener.onTextClick();
        }
    }

    @Click
    protected void onCancelEditClick() {
        if (operationListener != null) {
            operationListener.cancelEdit();
        }
    }

    /**
     * StoryOperationView_ attaches this handler to completeButton. The boolean that publishStory
     * returns is not used here.
     */
    @Click
    protected void onPublishClick() {
        if (operationListener != null) {
            operationListener.publishStory();
        }
    }

    @Click
    protected void onSaveClick() {
        if (operationListener != null) {
            // The boolean that saveStory returns is not used here.
            operationListener.saveStory();
        }
    }

    public void setVideoAudioStatus(VideoAudioStatus status) {
        // AUDIO_ON and AUDIO_OFF show the icon with the matching drawable, and NONE removes it
        // from the layout. A null status makes the switch throw NullPointerException.
        switch (status) {
            case AUDIO_ON:
                videoAudioIcon.setVisibility(View.VISIBLE);
                videoAudioIcon.setImageResource(R.drawable.story_audio_on);
                break;
            case AUDIO_OFF:
                videoAudioIcon.setVisibility(View.VISIBLE);
                videoAudioIcon.setImageResource(R.drawable.story_audio_off);
                break;
            case NONE:
                videoAudioIcon.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public boolean isSaveDisabled() {
        // Returns true only when the button exists and is disabled; if saveButton is missing, save
        // counts as enabled.
        return saveButton != null && !saveButton.isEnabled();
    }

    public void disableSave() {
        if (saveButton != null) {
            saveButton.setEnabled(false);
        }
    }

    public void enableSave() {
        if (saveButton != null) {
            saveButton.setEnabled(true);
        }
    }

    /**
     * 执行 退出编辑页的动画
     */
    public void playExitAnimation() {
        // Nothing plays outside edit mode. The video audio icon gets the top popup only when
        // animateIn is false.
        if (editMode) {
            if (!animateIn) {
                videoAudioIcon.startAnimation(popupTopInAnimation);
            }
            drawButton.startAnimation(popupTopInAnimation);
            addTextButton.startAnimation(popupTopInAnimation);
            saveButton.startAnimation(popupBottomInAnimation);
            snapshotView.startAnimation(snapshotAnimation);
            cancelEditButton.startAnimation(popupTopInAnimation);

            // The button's zoom-in and the snapshot's fly-out start in the same call and both last
            // 400 ms, so the button grows in as the snapshot shrinks toward it.
            completeButton.startAnimation(zoomAnimationSet);
        }
    }

    /**
     * In edit mode, shows the bitmap and the complete button. With editMode false it only records
     * the two flags and builds no animations.
     */
    public void showEditSnapshot(boolean editMode, final boolean animateIn, Bitmap bitmap) {
        this.editMode = editMode;
        this.animateIn = animateIn;
        if (editMode) {
            snapshotView.setVisibility(View.VISIBLE);
            snapshotView.setImageBitmap(bitmap);
            completeButton.setVisibility(View.VISIBLE);
            // positions are only known after layout, so the animations are built later
            ThreadUtils.postOnUiThread(new Runnable() {
                @Override
                public void run() {

                    AnimationSet animationSet;
                    if (animateIn) {
                        // Offset from the snapshot to the complete button, minus 20% of the
                        // snapshot width on both axes. Example: button at (600, 900) and snapshot
                        // at (100, 200) with width 500 give translateX = 600 - 100 - 100 = 400 and
                        // translateY = 900 - 200 - 100 = 600.
                        float translateX = completeButton.getLeft() - snapshotView.getLeft() - snapshotView.getMeasuredWidth() * 0.2f;
                        float translateY = completeButton.getTop() - snapshotView.getTop()- snapshotView.getMeasuredWidth() * 0.2f;

                        // Passing true makes all three child animations share the set's
                        // interpolator.
                        zoomAnimationSet = new AnimationSet(true);
                        // The button starts at 1.48x its size, transparent, and moved back by
                        // (-translateX, -translateY). It ends in place at full size and full
                        // opacity.
                        ScaleAnimation scaleAnimation = new ScaleAnimation(1.48f, 1f, 1.48f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                        TranslateAnimation translateAnimation = new TranslateAnimation(-translateX, 0, -translateY, 0);
                        zoomAnimationSet.addAnimation(scaleAnimation);
                        zoomAnimationSet.addAnimation(alphaAnimation);
                        zoomAnimationSet.addAnimation(translateAnimation);
                        zoomAnimationSet.setDuration(400);

                        animationSet = new AnimationSet(true);
                        // The snapshot shrinks from 1x to 0.6x about its centre, fades out and
                        // moves by (translateX, translateY) toward the button.
                        ScaleAnimation scaleAnimation1 = new ScaleAnimation(1f, 0.6f, 1f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        AlphaAnimation alphaAnimation1 = new AlphaAnimation(1, 0);
                        TranslateAnimation translateAnimation1 = new TranslateAnimation(0, translateX, 0, translateY);
                        animationSet.addAnimation(alphaAnimation1);
                        animationSet.addAnimation(scaleAnimation1);
                        animationSet.addAnimation(translateAnimation1);
                        animationSet.setDuration(400);
                    } else {
                        // Same motion as the other branch but with larger starting scales: the
                        // button starts at 2.22x and the snapshot at 1.5x.
                        float translateX = completeButton.getLeft() - snapshotView.getLeft() - snapshotView.getMeasuredWidth() * 0.2f;
                        float translateY = completeButton.getTop() - snapshotView.getTop()- snapshotView.getMeasuredWidth() * 0.2f;

                        zoomAnimationSet = new AnimationSet(true);
                        ScaleAnimation scaleAnimation = new ScaleAnimation(2.22f, 1f, 2.22f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                        TranslateAnimation translateAnimation = new TranslateAnimation(-translateX, 0, -translateY, 0);
                        zoomAnimationSet.addAnimation(scaleAnimation);
                        zoomAnimationSet.addAnimation(alphaAnimation);
                        zoomAnimationSet.addAnimation(translateAnimation);
                        zoomAnimationSet.setDuration(400);

                        animationSet = new AnimationSet(true);
                        ScaleAnimation scaleAnimation1 = new ScaleAnimation(1.5f, 0.6f, 1.5f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        AlphaAnimation alphaAnimation1 = new AlphaAnimation(1, 0);
                        TranslateAnimation translateAnimation1 = new TranslateAnimation(0, translateX, 0, translateY);
                        animationSet.addAnimation(alphaAnimation1);
                        animationSet.addAnimation(scaleAnimation1);
                        animationSet.addAnimation(translateAnimation1);
                        animationSet.setDuration(400);
                    }
                    snapshotAnimation = animationSet;
                    // Hides completeButton while the snapshot moves. When the snapshot's animation
                    // ends, it shows the button again and removes the snapshot from the layout.
                    snapshotAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            completeButton.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            completeButton.setVisibility(View.VISIBLE);
                            snapshotView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }
            });
        }
    }

    public static enum VideoAudioStatus {
        /**
         * 开声音
         */
        AUDIO_ON,
        /**
         * 关声音
         */
        AUDIO_OFF,
        /**
         * 隐藏按钮
         */
        NONE
    }

    /**
     * Callbacks for the toolbar buttons, each called from the matching click handler above when a
     * listener is set.
     */
    public interface OperationListener {

        void disableVideoAudio();

        void onSketchClick();

        void onTextClick();

        void cancelEdit();

        boolean publishStory();

        boolean saveStory();

    }
}
