/*
 * Completes FashionPickCommentView. After XML inflation it inflates the comment layout into
 * itself, then looks up the avatar, content, name and rating views by id and stores them in the
 * parent's fields. The lookup runs through an OnViewChangedNotifier private to each instance, and
 * the avatar also gets a click listener that is handed this view.
 */
package com.quaronia.main.feed.sideslip.nodetail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.SmallAvatar;

import unnamed.FashionPickAvatarClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FashionPickCommentView_ extends FashionPickCommentView implements HasViews, OnViewChangedListener {

    private boolean initialized = false;

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();


    /**
     * Makes helper the current notifier just long enough to register this view as its listener,
     * then restores the previous one so other views keep their own notifier.
     */
    public FashionPickCommentView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final void onFinishInflate() {
        // The flag keeps the layout from being inflated and bound a second time if onFinishInflate
        // runs again.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.fashion_pick_comment_view, this);
            helper.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Runs from helper.notifyViewChanged. A missing id leaves its field null, and within this
        // method only the avatar listener is guarded against that.
        this.avatar = (SmallAvatar) finder.internalFindViewById(R.id.civ_user_avatar);
        this.contentText = (AtFriendsTextView) finder.internalFindViewById(R.id.content);
        this.userName = (TextView) finder.internalFindViewById(R.id.userName);
        this.ratingBar = (RatingBar) finder.internalFindViewById(R.id.rb_star);

        if (avatar != null) {
            avatar.setOnClickListener(new FashionPickAvatarClickListener(this));
        }

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
