/*
 * Builds NiceLiveReplayEndView from R.layout.nice_live_replay_end_dialog_layout. Each constructor
 * only registers the instance with its private notifier. The first onFinishInflate inflates the
 * layout and triggers onViewChanged, which binds the seven annotated fields and then calls
 * initViews. Each static factory pairs a constructor with an immediate onFinishInflate call, so
 * views created in code come back bound. inflateWithLive is the only factory that carries a Live,
 * and that Live is stored before initViews runs.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 直播回放结束后页面
 *
 */
public final class NiceLiveReplayEndView_ extends NiceLiveReplayEndView implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate, so later calls skip inflation and binding.
     */
    private boolean initialized_;
    private final OnViewChangedNotifier injector_;

    public NiceLiveReplayEndView_(Context context) {
        super(context);
        this.initialized_ = false;
        this.injector_ = new OnViewChangedNotifier();
        init_();
    }

    public static NiceLiveReplayEndView inflate(Context context) {
        NiceLiveReplayEndView_ view = new NiceLiveReplayEndView_(context);
        view.onFinishInflate();
        return view;
    }

    public NiceLiveReplayEndView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initialized_ = false;
        this.injector_ = new OnViewChangedNotifier();
        init_();
    }

    public static NiceLiveReplayEndView inflateWithAttrs(Context context, AttributeSet attrs) {
        NiceLiveReplayEndView_ view = new NiceLiveReplayEndView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public NiceLiveReplayEndView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initialized_ = false;
        this.injector_ = new OnViewChangedNotifier();
        init_();
    }

    public static NiceLiveReplayEndView inflateWithAttrsAndStyle(Context context, AttributeSet attrs, int defStyle) {
        NiceLiveReplayEndView_ view = new NiceLiveReplayEndView_(context, attrs, defStyle);
        view.onFinishInflate();
        return view;
    }

    public NiceLiveReplayEndView_(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        this.initialized_ = false;
        this.injector_ = new OnViewChangedNotifier();
        init_();
    }

    public static NiceLiveReplayEndView inflateWithAttrsStyleAndRes(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        NiceLiveReplayEndView_ view = new NiceLiveReplayEndView_(context, attrs, defStyle, defStyleRes);
        view.onFinishInflate();
        return view;
    }

    public NiceLiveReplayEndView_(Context context, AttributeSet attrs, Live live) {
        // The parent constructor stores live before init_ runs and before any onFinishInflate, so
        // initViews sees it.
        super(context, attrs, live);
        this.initialized_ = false;
        this.injector_ = new OnViewChangedNotifier();
        init_();
    }

    /**
     * The factory to use for a replay screen with host content; every other factory leaves live
     * null.
     */
    public static NiceLiveReplayEndView inflateWithLive(Context context, AttributeSet attrs, Live live) {
        NiceLiveReplayEndView_ view = new NiceLiveReplayEndView_(context, attrs, live);
        view.onFinishInflate();
        return view;
    }

    // Registers this view with its own notifier, then restores the previous one
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!this.initialized_) {
            this.initialized_ = true;
            // Passing this as the root adds the layout's views as children of this view.
            inflate(getContext(), R.layout.nice_live_replay_end_dialog_layout, this);
            this.injector_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged search this view's own children.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by the same id that its @ViewById annotation names in the parent
        // class.
        this.imgPic = (SquareDraweeView) hasViews.internalFindViewById(R.id.img_pic);
        this.avatar = (BaseAvatarView) hasViews.internalFindViewById(R.id.avatar);
        this.userName = (TextView) hasViews.internalFindViewById(R.id.user_tv);
        this.liveInfo = (TextView) hasViews.internalFindViewById(R.id.live_info_tv);
        this.followButton = (ImageButton) hasViews.internalFindViewById(R.id.btn_follow);
        this.replayButton = (Button) hasViews.internalFindViewById(R.id.replay_btn);
        this.exitButton = (Button) hasViews.internalFindViewById(R.id.exit_btn);
        // initViews runs only after all seven fields are assigned.
        initViews();
    }
}
