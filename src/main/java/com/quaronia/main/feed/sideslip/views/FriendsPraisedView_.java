/*
 * Builds FriendsPraisedView instances from code through create(), since the constructor is
 * private. create calls onFinishInflate itself, because the framework calls it only for views
 * inflated from XML. That call inflates the friends-praised layout once and notifies.
 * onViewChanged then assigns the six child view fields and attaches click handlers to the
 * add-friend button and the user header.
 */
package com.quaronia.main.feed.sideslip.views;

import android.content.Context;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.views.FourImageViewCardView;
import com.quaronia.common.image.SquareDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;

import unnamed.FriendsPraisedButtonClick;
import unnamed.FriendsPraisedLayoutClick;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.ItemListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FriendsPraisedView_ extends FriendsPraisedView implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    private boolean initialized = false;

    private FriendsPraisedView_(Context context, ItemListener itemListener) {
        super(context, itemListener);
        // The current notifier is swapped for this view's own only while registering and is then
        // restored, so the listener is added to this.notifier alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static FriendsPraisedView create(Context context, ItemListener itemListener) {
        FriendsPraisedView_ view = new FriendsPraisedView_(context, itemListener);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onFinishInflate() {
        // Stops a repeated onFinishInflate from inflating again, which would add a second copy of
        // the layout; super.onFinishInflate still runs on every call.
        if (!this.initialized) {
            this.initialized = true;
            inflate(getContext(), R.layout.feed_card_friends_praised_item, this);
            this.notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        this.addFriendButton = (Button) viewFinder.internalFindViewById(R.id.add_friend_button);
        this.imagesView = (FourImageViewCardView) viewFinder.internalFindViewById(R.id.friends_praised_image_card);
        this.titleView = (EmojiconTextView) viewFinder.internalFindViewById(R.id.recommend_friend_name);
        this.coverView = (SquareDraweeView) viewFinder.internalFindViewById(R.id.recommend_friend_avatar);
        this.userInfoLayout = (RelativeLayout) viewFinder.internalFindViewById(R.id.user_info_layout);
        this.descView = (EmojiconTextView) viewFinder.internalFindViewById(R.id.recommend_friend_reason);
        // Each handler is attached only if the layout contains that id. The other four views get
        // no click handler here.
        if (this.addFriendButton != null) {
            this.addFriendButton.setOnClickListener(new FriendsPraisedButtonClick(this));
        }
        if (this.userInfoLayout != null) {
            this.userInfoLayout.setOnClickListener(new FriendsPraisedLayoutClick(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // A view of the wrong type fails with ClassCastException at the caller's assignment, not
        // inside this cast.
        return (T) findViewById(id);
    }
}
