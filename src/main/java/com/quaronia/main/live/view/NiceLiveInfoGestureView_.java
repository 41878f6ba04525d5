/*
 * Subclass that makes the annotated view usable. It inflates the view_live_info_gesture layout
 * into itself, fills each @ViewById field by id lookup, attaches the three click handlers, and
 * then calls onViewsReady. The steps are chained: onFinishInflate inflates once and notifies this
 * instance's own notifier, which calls onViewChanged, where fields are bound before onViewsReady
 * uses them.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NiceLiveInfoGestureView_ extends NiceLiveInfoGestureView
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();
    private boolean inflated = false;

    public NiceLiveInfoGestureView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangeListener();
    }

    /**
     * For creation from code: because no layout inflater calls onFinishInflate in that case, build
     * calls it directly.
     */
    public static NiceLiveInfoGestureView build(Context context, AttributeSet attrs) {
        NiceLiveInfoGestureView_ instance = new NiceLiveInfoGestureView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * The global notifier is swapped out only while registering, so this listener goes to this
     * instance's notifier alone, and the previous notifier is restored.
     */
    private void registerViewChangeListener() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews view) {
        this.pager = (com.quaronia.main.live.view.VerticalViewPager) view.internalFindViewById(
                com.quaronia.main.R.id.viewpager);
        this.verifyImg = (android.widget.ImageView) view.internalFindViewById(
                com.quaronia.main.R.id.verify_img);
        this.exitButton = (android.widget.ImageButton) view.internalFindViewById(
                com.quaronia.main.R.id.btn_exit);
        this.ownerAvatar = (com.quaronia.main.views.avatars.BaseAvatarView) view.internalFindViewById(
                com.quaronia.main.R.id.live_owner_avatar);
        this.ownerName = (com.quaronia.emoji.views.NiceEmojiTextView) view.internalFindViewById(
                com.quaronia.main.R.id.live_owner_name);
        this.followButton = view.internalFindViewById(com.quaronia.main.R.id.follow_owner_btn);
        this.followTip = view.internalFindViewById(com.quaronia.main.R.id.follow_owner_tip);
        this.maskLoading = (com.quaronia.common.image.RemoteDraweeView) view.internalFindViewById(
                com.quaronia.main.R.id.mask_loading);
        this.liveEndContainer = (android.widget.RelativeLayout) view.internalFindViewById(
                com.quaronia.main.R.id.live_end_container);
        this.starLayout = (com.quaronia.main.views.LiveStarLayout) view.internalFindViewById(
                com.quaronia.main.R.id.star_layout);
        // Each listener is attached only when its view was found in the layout, and forwards to
        // the matching handler in the parent class.
        View view_btn_exit = this.exitButton;
        if (view_btn_exit != null) {
            view_btn_exit.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    NiceLiveInfoGestureView_.this.onExitClick();
                }
            });
        }
        View view_live_owner_avatar = this.ownerAvatar;
        if (view_live_owner_avatar != null) {
            view_live_owner_avatar.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    NiceLiveInfoGestureView_.this.onOwnerAvatarClick();
                }
            });
        }

        View view_follow_owner_btn = this.followButton;
        if (view_follow_owner_btn != null) {
            view_follow_owner_btn.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    NiceLiveInfoGestureView_.this.onFollowButtonClick();
                }
            });
        }
        // Called last because onViewsReady uses starLayout and pager, which are assigned above.
        onViewsReady();
    }

    @Override
    public void onFinishInflate() {
        // The inflated flag keeps the layout from being added twice when onFinishInflate runs both
        // from build and from the framework.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), com.quaronia.main.R.layout.view_live_info_gesture, this);
            viewChangeNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }


    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
