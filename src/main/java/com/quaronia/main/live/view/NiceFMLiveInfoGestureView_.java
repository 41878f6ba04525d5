/*
 * Wires NiceFMLiveInfoGestureView to its layout through the AndroidAnnotations view API. Each
 * constructor registers the instance as a listener on its own notifier. onFinishInflate then
 * inflates view_fm_live_gesture into the view once and fires that notifier, whose onViewChanged
 * binds each child field by id, attaches click handlers and finally calls initPager. build covers
 * creation from code, where no layout inflater calls onFinishInflate, by calling it directly.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.live.gift.view.FMMarqueeTextView;
import com.quaronia.main.views.LiveStarLayout;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NiceFMLiveInfoGestureView_
    extends NiceFMLiveInfoGestureView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout and binding the views twice if onFinishInflate is called
     * again.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public NiceFMLiveInfoGestureView_(Context context) {
        super(context);
        init();
    }

    public NiceFMLiveInfoGestureView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NiceFMLiveInfoGestureView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_fm_live_gesture, this);
            injector.notifyViewChanged(((HasViews) this));
        }
        super.onFinishInflate();
    }

    /**
     * Installs this view's notifier as the current one just long enough for
     * registerOnViewChangedListener to add this view to it, then puts the previous notifier back.
     */
    private void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static NiceFMLiveInfoGestureView build(Context context, AttributeSet attrs) {
        NiceFMLiveInfoGestureView_ instance = new NiceFMLiveInfoGestureView_(context, attrs);
        // Views created in code are not finished by an inflater, so this call inflates and binds
        // them before the caller receives the instance.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = ((VerticalViewPager) hasViews.internalFindViewById(R.id.viewpager));
        verifyImage = ((ImageView) hasViews.internalFindViewById(R.id.verify_img));
        exitButton = ((ImageButton) hasViews.internalFindViewById(R.id.btn_exit));
        ownerAvatar = ((BaseAvatarView) hasViews.internalFindViewById(R.id.live_owner_avatar));
        ownerName = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.live_owner_name));
        followOwnerButton = hasViews.internalFindViewById(R.id.follow_owner_btn);
        followOwnerTip = hasViews.internalFindViewById(R.id.follow_owner_tip);
        maskLoading = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.mask_loading));
        liveEndContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.live_end_container));
        starLayout = ((LiveStarLayout) hasViews.internalFindViewById(R.id.star_layout));
        bgImage = ((SquareDraweeView) hasViews.internalFindViewById(R.id.img_bg));
        fmImage = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.img_fm));
        titleText = ((FMMarqueeTextView) hasViews.internalFindViewById(R.id.tv_fm_title));
        mask = hasViews.internalFindViewById(R.id.mask);
        roundMask = hasViews.internalFindViewById(R.id.round_mask);
        // Each listener is attached only if its view exists in the layout; the exit button goes
        // through the follow-prompt check before leaving.
        if (exitButton != null) {
            exitButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    showFollowDialog();
                }

            });
        }
        if (ownerAvatar != null) {
            ownerAvatar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    openOwnerProfile();
                }

            });
        }
        if (followOwnerButton != null) {
            followOwnerButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onFollowClick();
                }

            });
        }
        // Runs last because initPager needs starLayout and viewPager bound above. The info view it
        // creates exists only from here on, so methods that delegate to it must not be called
        // before inflation.
        initPager();
    }
}
