/*
 * Completes FeedRecommendFriendView by inflating the feed_recommend_friend_view layout into
 * itself, copying the child views it finds into the superclass fields, and attaching click
 * listeners. The constructor registers this view with its own OnViewChangedNotifier.
 * onFinishInflate inflates once and then fires that notifier, which calls back onViewChanged with
 * this view as the finder. Because internalFindViewById searches only this view's children, every
 * binding resolves within the inflated layout.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.views.ShowThumbnailView;
import com.quaronia.main.views.avatars.AvatarView;
import com.quaronia.nicevideo.R;

import unnamed.ActionButtonClickListener;
import unnamed.FollowButtonClickListener;
import unnamed.ItemClickListener;
import unnamed.VerifiedBadgeClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedRecommendFriendView_ extends FeedRecommendFriendView implements HasViews, OnViewChangedListener {

    /**
     * Keeps onFinishInflate to a single inflate-and-bind pass however often it is called. A second
     * inflate would add another full set of children to this layout.
     */
    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public FeedRecommendFriendView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // register with this view's own injector, then restore the previous one
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Putting the previous notifier back means registrations made after this constructor go to
        // whatever notifier was current before, not to this view's injector.
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public final void onFinishInflate() {
        if (!this.alreadyInflated) {
            this.alreadyInflated = true;
            inflate(getContext(), R.layout.feed_recommend_friend_view, this);
            // Fields stay null until this call runs onViewChanged. super.onFinishInflate is
            // reached on every call, first or repeated, but only after binding.
            this.viewInjector.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        this.nicknameView = (NiceEmojiTextView) viewFinder.internalFindViewById(R.id.name_view_3);
        this.verifiedBadge = (ImageView) viewFinder.internalFindViewById(R.id.verified_badge);
        this.nameView = (TextView) viewFinder.internalFindViewById(R.id.title);
        this.avatar = (AvatarView) viewFinder.internalFindViewById(R.id.avatar);
        this.thumbnails = (ShowThumbnailView) viewFinder.internalFindViewById(R.id.thumbnail_view);
        this.followButton = (Button) viewFinder.internalFindViewById(R.id.emoji_edit_text);
        this.actionButton = (Button) viewFinder.internalFindViewById(R.id.action_button_5);
        this.signatureView = (NiceEmojiTextView) viewFinder.internalFindViewById(R.id.description_view_2);
        // Each listener is attached only when findViewById found its view. A layout without that
        // id leaves the field null and the view without a listener.
        if (this.verifiedBadge != null) {
            this.verifiedBadge.setOnClickListener(
                    new VerifiedBadgeClickListener(this));
        }
        if (this.actionButton != null) {
            this.actionButton.setOnClickListener(new ActionButtonClickListener(this));
        }
        if (this.followButton != null) {
            this.followButton.setOnClickListener(
                    new FollowButtonClickListener(this));
        }
        // The cover image is not stored in a field. It is looked up only so it can receive the
        // item click listener.
        View view = viewFinder.internalFindViewById(R.id.cover_image_4);
        if (view != null) {
            view.setOnClickListener(new ItemClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so the caller's expected type decides T. A view of the wrong
        // class fails with ClassCastException at the assignment in onViewChanged, not here.
        return (T) findViewById(id);
    }
}
