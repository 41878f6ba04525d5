/*
 * Gives ShowExpandView its layout, view references and click handlers. The constructor registers
 * the view with its own OnViewChangedNotifier. onFinishInflate, reached from build or from layout
 * inflation, inflates show_expand_view_2 into the view once and fires that notifier. onViewChanged
 * then looks up the subviews, attaches click listeners to those it finds and a long-click listener
 * to the root, and calls initialize last.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralviria.media.player.R;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.PraiseView;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.views.TagContainerLayout;
import com.quaronia.main.views.avatars.AvatarView;

import unnamed.ActionClickListener;
import unnamed.FeedExpandAvatarClickListener;
import unnamed.FeedExpandFollowClickListener;
import unnamed.CommentClickListener;
import unnamed.ContentClickListener;
import unnamed.IconClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.LikeClickListener;
import unnamed.NameClickListener;
import unnamed.ShowLongClickListener;
import unnamed.TopicClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShowExpandView_ extends ShowExpandView implements HasViews, OnViewChangedListener {
    private boolean initialized = false;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public ShowExpandView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The shared static notifier is replaced by viewInjector only while this view registers,
        // then put back, so this instance's notifier receives the registration.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    /**
     * Creates the view in code and triggers inflation at once, because no layout inflater will
     * call onFinishInflate for a view built this way.
     */
    public static ShowExpandView build(Context context, AttributeSet attrs) {
        ShowExpandView_ build = new ShowExpandView_(context, attrs);
        build.onFinishInflate();
        return build;
    }

    @Override
    public final void onFinishInflate() {
        // Guards against inflating the layout twice when onFinishInflate is called more than once;
        // super.onFinishInflate runs each time.
        if (!this.initialized) {
            this.initialized = true;
            inflate(this.getContext(), R.layout.show_expand_view_2, this);
            this.viewInjector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // findViewById returns null for an id that is not in the layout, which leaves that field
        // null. Each listener below is attached only when its view was found.
        this.imageView = (SquareDraweeView) finder.internalFindViewById(R.id.show_image);
        this.actionButton = (Button) finder.internalFindViewById(R.id.show_suggestion_action);
        this.timeView = (TextView) finder.internalFindViewById(R.id.publish_time);
        this.topicView = (TextView) finder.internalFindViewById(R.id.show_topic);
        this.iconButton = (ImageButton) finder.internalFindViewById(R.id.publish_type_toggle);
        this.descriptionView = (AtFriendsTextView) finder.internalFindViewById(R.id.show_description);
        this.likeButton = (Button) finder.internalFindViewById(R.id.show_zan_btn);
        this.avatarView = (AvatarView) finder.internalFindViewById(R.id.avatar_view_2);
        this.toggleButton = (Button) finder.internalFindViewById(R.id.show_follow_toggle);
        this.titleView = (TextView) finder.internalFindViewById(R.id.title);
        this.nameView = (TextView) finder.internalFindViewById(R.id.name);
        this.contentLayout = (RelativeLayout) finder.internalFindViewById(R.id.content_layout);
        this.videoStub = (ViewStub) finder.internalFindViewById(R.id.share_layout_stub);
        this.tagContainer = (TagContainerLayout) finder.internalFindViewById(R.id.tag_container);
        finder.internalFindViewById(R.id.analysis_button);
        this.commentButton = (Button) finder.internalFindViewById(R.id.show_comment_btn);
        this.pushTextView = (TextView) finder.internalFindViewById(R.id.push_content);
        this.idStub = (ViewStub) finder.internalFindViewById(R.id.show_id);
        this.praiseView = (PraiseView) finder.internalFindViewById(R.id.praise_view);
        this.tipView = (TextView) finder.internalFindViewById(R.id.show_image_tip);
        this.pushImageView = (RemoteDraweeView) finder.internalFindViewById(R.id.push_icon);
        this.placeholderView = (ImageView) finder.internalFindViewById(R.id.show_image_placeholder);
        // Each listener object is constructed with this view as its argument.
        if (this.toggleButton != null) {
            this.toggleButton.setOnClickListener(new FeedExpandFollowClickListener(this));
        }
        if (this.iconButton != null) {
            this.iconButton.setOnClickListener(new IconClickListener(this));
        }
        if (this.contentLayout != null) {
            this.contentLayout.setOnClickListener(new ContentClickListener(this));
        }
        if (this.actionButton != null) {
            this.actionButton.setOnClickListener(new ActionClickListener(this));
        }
        if (this.nameView != null) {
            this.nameView.setOnClickListener(new NameClickListener(this));
        }
        if (this.avatarView != null) {
            this.avatarView.setOnClickListener(new FeedExpandAvatarClickListener(this));
        }
        if (this.topicView != null) {
            this.topicView.setOnClickListener(new TopicClickListener(this));
        }
        if (this.likeButton != null) {
            this.likeButton.setOnClickListener(new LikeClickListener(this));
        }
        if (this.commentButton != null) {
            this.commentButton.setOnClickListener(new CommentClickListener(this));
        }
        // The root view gets a long-click listener rather than a click listener.
        View rootView = finder.internalFindViewById(R.id.view_root);
        if (rootView != null) {
            rootView.setOnLongClickListener(new ShowLongClickListener(this));
        }
        // Must stay last, because initialize uses imageView, which is assigned only above, and it
        // registers the view on EventBus.
        this.initialize();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This cast is unchecked. The caller's target type must match the view found, or a
        // ClassCastException is thrown at the caller's cast.
        return (T) findViewById(id);
    }
}
