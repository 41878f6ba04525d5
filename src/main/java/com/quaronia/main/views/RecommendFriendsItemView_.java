/*
 * Turns RecommendFriendsItemView into a usable row. create() constructs it and forces
 * onFinishInflate, which inflates the item layout into the view and fires the private notifier.
 * That notifier's listener, this view, then copies every child into the base class fields and
 * attaches click listeners that forward to the base class handlers. The fields stay null, and no
 * clicks are handled, until onFinishInflate has run once.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar28View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that inflates R.layout.view_recommend_friends_item into itself, then binds the child
 * views and click handlers of RecommendFriendsItemView. Create it with create(), not the base class.
 */
public final class RecommendFriendsItemView_ extends RecommendFriendsItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate; any later call skips inflation and binding.
     */
    private boolean inflated = false;

    /**
     * Private to this instance, so notifyViewChanged reaches only this view's own binding.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public RecommendFriendsItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    /**
     * A view built in code is not inflated from XML, so the framework does not call
     * onFinishInflate for it; calling it here is what fills the fields.
     */
    public static RecommendFriendsItemView create(Context context, AttributeSet attrs) {
        RecommendFriendsItemView_ instance = new RecommendFriendsItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void initNotifier() {
        // registerOnViewChangedListener adds to whichever notifier is current. This view's
        // notifier is therefore swapped in for the call and the previous one is put back, which
        // keeps other views being built at the same time out of it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews view) {
        // A view missing from the layout stays null and gets no listener.
        this.mAvatarView = (Avatar28View) view.internalFindViewById(R.id.avatar);
        // Each cast throws ClassCastException if the layout's view with that id has a different
        // type.
        this.mNameView = (NiceEmojiTextView) view.internalFindViewById(R.id.name);
        this.mDescView = (NiceEmojiTextView) view.internalFindViewById(R.id.desc);
        this.mPrivateAccountIcon = (ImageView) view.internalFindViewById(R.id.private_account_icon);
        this.mFollowButton = (ImageButton) view.internalFindViewById(R.id.btn_follow);
        this.mChatButton = (Button) view.internalFindViewById(R.id.btn_chat);
        this.mShowThumbnailContainer = (ShowThumbnailFourView) view.internalFindViewById(R.id.recommend_user_four_img_container);
        this.mPicView1 = (SquareDraweeView) view.internalFindViewById(R.id.img_pic1);
        this.mPicView2 = (SquareDraweeView) view.internalFindViewById(R.id.img_pic2);
        this.mPicView3 = (SquareDraweeView) view.internalFindViewById(R.id.img_pic3);
        this.mPicView4 = (SquareDraweeView) view.internalFindViewById(R.id.img_pic4);
        this.mRelationDescView = (NiceEmojiTextView) view.internalFindViewById(R.id.description);
        this.mShortVideoContainer = (ShowThumbnailFourView) view.internalFindViewById(R.id.short_video_icon_container);
        this.mShortVideoIcon1 = (ImageView) view.internalFindViewById(R.id.short_video_icon1);
        this.mShortVideoIcon2 = (ImageView) view.internalFindViewById(R.id.short_video_icon2);
        this.mShortVideoIcon3 = (ImageView) view.internalFindViewById(R.id.short_video_icon3);
        this.mShortVideoIcon4 = (ImageView) view.internalFindViewById(R.id.short_video_icon4);
        // One listener serves all four pictures; onImageClick gets the tapped view to tell them
        // apart.
        View.OnClickListener imageClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecommendFriendsItemView_.this.onImageClick(v);
            }
        };
        if (this.mPicView1 != null) this.mPicView1.setOnClickListener(imageClick);
        if (this.mPicView2 != null) this.mPicView2.setOnClickListener(imageClick);
        if (this.mPicView3 != null) this.mPicView3.setOnClickListener(imageClick);
        if (this.mPicView4 != null) this.mPicView4.setOnClickListener(imageClick);
        // Only the follow button passes its view on; the avatar, name and chat handlers take no
        // argument.
        if (this.mFollowButton != null) this.mFollowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecommendFriendsItemView_.this.onBtnFollowUserClick(v);
            }
        });
        if (this.mAvatarView != null) this.mAvatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecommendFriendsItemView_.this.onAvatarClick();
            }
        });
        if (this.mNameView != null) this.mNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecommendFriendsItemView_.this.onNameClick();
            }
        });
        if (this.mChatButton != null) this.mChatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecommendFriendsItemView_.this.onChatClick();
            }
        });
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second call, from create() and then the framework, from inflating the
        // layout twice.
        if (!inflated) {
            inflated = true;
            // Inflating with this view as root attaches the layout's children directly to it, so
            // the lookups in onViewChanged search them.
            View.inflate(getContext(), R.layout.view_recommend_friends_item, this);
            // Binding runs after inflation, so the ids already resolve to views.
            notifier.notifyViewChanged(this);
        }
        // The base class's onFinishInflate runs after binding, so it can already see the filled
        // fields.
        super.onFinishInflate();
    }

    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
