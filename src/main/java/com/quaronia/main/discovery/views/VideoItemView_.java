/*
 * Extends VideoItemView so that it inflates the view_video_item layout into itself once, copies
 * its child views into the inherited fields, attaches click handlers and then runs initViews().
 * Each constructor registers the view on its own OnViewChangedNotifier and loads the two loading
 * animations. onFinishInflate inflates the layout and fires that notifier, which calls
 * onViewChanged. The framework calls onFinishInflate for views inflated from XML, and create()
 * calls it for views built in code, so either path ends with the fields bound and initViews() run.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.video.views.VideoTextureView;
import com.quaronia.main.views.FollowButton;
import com.quaronia.main.views.avatars.Avatar32View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoItemView_ extends VideoItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Set by the first onFinishInflate; later calls skip inflation and binding and only reach
     * super.
     */
    private boolean alreadyInflated_ = false;
    /**
     * Per-instance notifier: setupPicListener registers this view on it, and onFinishInflate fires
     * it once the layout is in place.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public VideoItemView_(Context context) {
        super(context);
        // All constructors end here, so whichever one the inflater uses, the listener is
        // registered and the animations are loaded before onFinishInflate.
        setupPicListener();
    }

    public VideoItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupPicListener();
    }

    public VideoItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupPicListener();
    }

    /**
     * Builds the view in code. onFinishInflate must be called by hand because nothing inflates a
     * view made with new, and without it the fields would stay unbound.
     */
    public static VideoItemView create(Context context) {
        VideoItemView_ discoverVideoListItem = new VideoItemView_(context);
        discoverVideoListItem.onFinishInflate();
        return discoverVideoListItem;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflates the layout with this view as root, so the layout's views become its
            // children and findViewById can reach them.
            inflate(getContext(), R.layout.view_video_item, this);
            // Calls onViewChanged through the notifier, so the fields are bound and initViews()
            // has run before super.onFinishInflate.
            onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void setupPicListener() {
        // replaceNotifier makes this view's notifier the current one and returns the previous one,
        // so the static register call below adds the listener to this instance's notifier.
        OnViewChangedNotifier viewChangeNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);

        // Loaded in the constructor, so both animations exist before onViewChanged() and initViews()
        // run.
        loadingUpAnim = AnimationUtils.loadAnimation(getContext(), R.anim.video_loading_up);
        loadingLowAnim = AnimationUtils.loadAnimation(getContext(), R.anim.video_loading_low);

        // Restores the earlier current notifier, so listeners registered later by other views do
        // not land on this one.
        OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a view of another type fails with ClassCastException at the
        // caller's cast or assignment.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the inflated layout has no view with that id.
        videoView = (VideoTextureView) hasViews.internalFindViewById(R.id.video_view);
        picView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.rdv_pic);
        soundContainer = (LinearLayout) hasViews.internalFindViewById(R.id.ll_sound_container);
        soundIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_sound);
        soundText = (TextView) hasViews.internalFindViewById(R.id.tv_sound);
        playIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_play);
        timeText = (TextView) hasViews.internalFindViewById(R.id.tv_time);
        // coverView, userFakeView and followFakeView are kept as plain View, so no cast is needed
        // for them.
        coverView = hasViews.internalFindViewById(R.id.cover);
        userInfoContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_user_info);
        avatarView = (Avatar32View) hasViews.internalFindViewById(R.id.avatar);
        followButton = (FollowButton) hasViews.internalFindViewById(R.id.btn_follow);
        nameText = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_name);
        bottomContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_bottom_container);
        commentButton = (ImageView) hasViews.internalFindViewById(R.id.btn_comment);
        zanButton = (ImageView) hasViews.internalFindViewById(R.id.btn_zan);
        shareButton = (ImageView) hasViews.internalFindViewById(R.id.btn_share);
        userFakeView = hasViews.internalFindViewById(R.id.user_fake_view);
        followFakeView = hasViews.internalFindViewById(R.id.follow_fake_view);
        // Only the ViewStub itself is stored; nothing here inflates it.
        praiseContainer = (ViewStub) hasViews.internalFindViewById(R.id.praise_container);

        // Listeners are attached only to views that were found, so a missing id just leaves that
        // view without a click handler.
        if (videoView != null) {
            videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoItemView_.this.videoViewClicked();
                }
            });
        }
        // The handler each view calls is fixed by this block: userFakeView calls the like handler,
        // followFakeView the unlike handler, zanButton the show tap handler, commentButton the show
        // action handler and shareButton the show detail handler.
        if (userFakeView != null) {
            // userFakeView forwards to userFakeViewClicked(); each listener in this block calls
            // the method named after the view it is set on.
            userFakeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoItemView_.this.userFakeViewClicked();
                }
            });
        }
        if (followFakeView != null) {
            followFakeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoItemView_.this.followFakeViewClicked();
                }
            });
        }
        if (zanButton != null) {
            zanButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoItemView_.this.zanButtonClicked();
                }
            });
        }
        if (commentButton != null) {
            commentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoItemView_.this.commentButtonClicked();
                }
            });
        }
        if (shareButton != null) {
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoItemView_.this.shareButtonClicked();
                }
            });
        }
        // initViews() runs last, after every field above has been assigned and every listener attached.
        initViews();
    }

}
