/*
 * Subclass of SimpleVideoView that, on its first onFinishInflate, inflates view_simple_video into
 * itself and then binds the child views to superclass fields. Each constructor runs
 * postControlsUpdate, which installs this view's own notifier, registers the view as its listener,
 * loads the fade-out, fade-in and rotate animations, and then restores the previous notifier.
 * After inflation the notifier calls onViewChanged. That method looks up each child by id, routes
 * long clicks on the image to triggerLongClick, and finally calls setupViews.
 */
package com.quaronia.main.shop.sale.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.live.view.PlayerControlView;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class SimpleVideoView_ extends SimpleVideoView implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate so the layout is inflated into this view at most once, even
     * if the callback runs again.
     */
    private boolean isInflated;
    private final OnViewChangedNotifier viewChangedNotifier;

    public SimpleVideoView_(Context context) {
        super(context);
        this.isInflated = false;
        this.viewChangedNotifier = new OnViewChangedNotifier();
        postControlsUpdate();
    }

    public SimpleVideoView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.isInflated = false;
        this.viewChangedNotifier = new OnViewChangedNotifier();
        postControlsUpdate();
    }

    public SimpleVideoView_(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.isInflated = false;
        this.viewChangedNotifier = new OnViewChangedNotifier();
        postControlsUpdate();
    }

    @Override
    public void onFinishInflate() {
        if (!this.isInflated) {
            this.isInflated = true;
            // This view is passed as the root, so the layout's children become its children and
            // findViewById on this view can reach them.
            inflate(getContext(), R.layout.view_simple_video, this);
            // Binding happens here, after the children exist: the notifier calls onViewChanged on
            // the listener registered in postControlsUpdate.
            this.viewChangedNotifier.notifyViewChanged((HasViews) this);
        }
        // The superclass callback runs after binding, so it already sees the assigned fields.
        super.onFinishInflate();
    }

    private void postControlsUpdate() {
        // Registration goes to whichever notifier is current, so swapping one in first makes this
        // view's own notifier hold the listener. The restore at the end leaves any enclosing
        // notifier unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fadeout);
        this.fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fadein);
        this.rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.imgPic = (RemoteDraweeView) viewFinder.internalFindViewById(R.id.img_pic);
        this.videoViewWrapper = (FrameLayout) viewFinder.internalFindViewById(R.id.video_view_wrapper);
        this.llSoundContainer = (LinearLayout) viewFinder.internalFindViewById(R.id.ll_sound_container);
        this.ivSound = (ImageView) viewFinder.internalFindViewById(R.id.iv_sound);
        this.tvSoundTip = (TextView) viewFinder.internalFindViewById(R.id.tv_sound_tip);
        this.videoIcon = (FrameLayout) viewFinder.internalFindViewById(R.id.video_icon);
        this.playerControlView = (PlayerControlView) viewFinder.internalFindViewById(R.id.player_control_view);
        this.bottomProgress = (FrameLayout) viewFinder.internalFindViewById(R.id.bottom_progress);
        this.viewProgress = viewFinder.internalFindViewById(R.id.view_progress);
        this.tvTime = (TextView) viewFinder.internalFindViewById(R.id.tv_time);
        this.imgLoading = (ImageView) viewFinder.internalFindViewById(R.id.img_loading);
        this.bottomBg = viewFinder.internalFindViewById(R.id.bottom_bg);

        // A layout without img_pic leaves the field null, and in that case no long-click listener
        // is attached.
        if (this.imgPic != null) {
            this.imgPic.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    SimpleVideoView_.this.triggerLongClick();
                    // Returning true consumes the long click.
                    return true;
                }
            });
        }
        // setupViews runs only after every field above has been assigned, so it can rely on them,
        // though any of them may be null if its id is absent.
        setupViews();
    }
}
