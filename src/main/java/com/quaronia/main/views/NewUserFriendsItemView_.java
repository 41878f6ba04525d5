/*
 * Inflates R.layout.new_user_friends_item_view into a NewUserFriendsItemView and assigns its three
 * child fields. Registration in the constructor ties onViewChanged to this instance's notifier.
 * onFinishInflate then inflates and fires that notifier so the fields get filled. build runs
 * onFinishInflate by hand for views created in code.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewUserFriendsItemView_ extends NewUserFriendsItemView
        implements HasViews, OnViewChangedListener {

    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    public NewUserFriendsItemView_(Context context, AttributeSet attr) {
        super(context, attr);
        initViewChangeListener();
    }

    public static NewUserFriendsItemView build(Context context, AttributeSet attr) {
        NewUserFriendsItemView_ instance = new NewUserFriendsItemView_(context, attr);
        instance.onFinishInflate();
        return instance;
    }

    private void initViewChangeListener() {
        // The static current notifier is borrowed only for the registration and then restored, so
        // the listener is attached to this view's notifier alone.
        OnViewChangedNotifier oldNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.userName = (TextView) finder.internalFindViewById(R.id.user_name);
        this.avatar = (AvatarView) finder.internalFindViewById(R.id.avatar);
        this.relationText = (TextView) finder.internalFindViewById(R.id.txt_relationship);
    }

    @Override
    public void onFinishInflate() {
        // Inflation and field lookup happen only on the first call, however often onFinishInflate
        // runs.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.new_user_friends_item_view, this);
            // Runs onViewChanged now, after the children exist, so the lookups find them.
            viewChangeNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The result is cast to whatever type the caller assigns it to, without a check here.
        return (T) findViewById(id);
    }
}
