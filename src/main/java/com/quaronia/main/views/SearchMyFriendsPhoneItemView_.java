/*
 * Inflates the phone-contacts header layout into this view on the first onFinishInflate. It then
 * binds the container, text and avatar views to the parent's fields and sends container taps to
 * onClickPhoneContacts. The constructor registers the view with its own notifier, which
 * notifyViewChanged uses after inflation; create builds an instance in code and runs that
 * inflation at once.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar24View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchMyFriendsPhoneItemView_
    extends SearchMyFriendsPhoneItemView
    implements HasViews, OnViewChangedListener {

    /**
     * Stops a second onFinishInflate call from inflating the header again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SearchMyFriendsPhoneItemView_(Context context) {
        super(context);
        init_();
    }

    public static SearchMyFriendsPhoneItemView create(Context context) {
        SearchMyFriendsPhoneItemView_ instance = new SearchMyFriendsPhoneItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            RelativeLayout.inflate(getContext(), R.layout.view_recommend_friends_header, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null, and the exception that bindData
        // then hits is caught by its try block.
        containerLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.contact_friends_container));
        contactFriendsText = ((TextView) hasViews.internalFindViewById(R.id.txt_contact_friends));
        contactFriendsNumTip = ((TextView) hasViews.internalFindViewById(R.id.contact_friends_num_tip));
        avatarPic1 = ((Avatar24View) hasViews.internalFindViewById(R.id.avatar_pic1));
        avatarPic2 = ((Avatar24View) hasViews.internalFindViewById(R.id.avatar_pic2));
        avatarPic3 = ((Avatar24View) hasViews.internalFindViewById(R.id.avatar_pic3));
        // Only the container is clickable; the login check and navigation sit behind
        // onClickPhoneContacts.
        if (containerLayout != null) {
            containerLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickPhoneContacts();
                    }
                }
            );
        }
    }
}
