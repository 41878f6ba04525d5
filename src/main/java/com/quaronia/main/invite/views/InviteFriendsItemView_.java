/*
 * Inflates view_tribe_invite_friends_item_view into InviteFriendsItemView, binds its fields and
 * the row click, then calls initViews. The constructor registers this view on a private notifier.
 * onFinishInflate then inflates once and notifies, which runs onViewChanged. That call comes from
 * the platform after XML inflation, or from buildView when the view is made in code.
 */
package com.quaronia.main.invite.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InviteFriendsItemView_ extends InviteFriendsItemView implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice, which would add a second copy of the children.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public InviteFriendsItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registering during construction puts the listener in place before onFinishInflate
        // notifies.
        setupViewChangedNotifier();
    }

    /**
     * For creating the view in code: calls onFinishInflate directly, because no layout inflater
     * will call it.
     */
    public static InviteFriendsItemView buildView(Context context, AttributeSet attrs) {
        InviteFriendsItemView_ view_ = new InviteFriendsItemView_(context, attrs);
        view_.onFinishInflate();
        return view_;
    }

    private void setupViewChangedNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // Inflates the row into this view, and the notify binds fields and calls initViews before
        // the platform's onFinishInflate runs.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_tribe_invite_friends_item_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The lookup covers this view and its inflated children.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        checkBox = (CheckBox) hasViews.internalFindViewById(R.id.checkbox_follow);
        avatarView = (AvatarView) hasViews.internalFindViewById(R.id.avatar);
        nameView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.name);
        descriptionView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.description);
        View view_main = hasViews.internalFindViewById(R.id.main);
        // A missing R.id.main simply gets no click handler; the other fields take whatever the
        // lookup returns.
        if (view_main != null) {
            view_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v);
                }
            });
        }
        initViews();
    }
}
