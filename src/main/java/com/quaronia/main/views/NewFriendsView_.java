/*
 * Inflates R.layout.new_friends_view into a NewFriendsView and fills its @ViewById fields. The
 * constructor registers this instance with its own OnViewChangedNotifier. onFinishInflate then
 * inflates once and fires that notifier, which calls onViewChanged to look up each child by id
 * through internalFindViewById. build does the same for views made in code, where no XML inflation
 * would call onFinishInflate.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.common.layouts.RowLayout;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewFriendsView_ extends NewFriendsView
        implements HasViews, OnViewChangedListener {

    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    public NewFriendsView_(Context context, AttributeSet attr) {
        super(context, attr);
        initViewChangeListener();
    }

    public static NewFriendsView build(Context context, AttributeSet attr) {
        NewFriendsView_ instance = new NewFriendsView_(context, attr);
        instance.onFinishInflate();
        return instance;
    }

    private void initViewChangeListener() {
        // Swaps this instance's notifier in as the static current one so the registration lands on
        // it. It then restores the previous notifier so other views being set up are not affected.
        OnViewChangedNotifier oldNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.userName = (TextView) finder.internalFindViewById(R.id.user_name);
        this.timeText = (TextView) finder.internalFindViewById(R.id.txt_time);
        this.avatar = (Avatar40View) finder.internalFindViewById(R.id.avatar);
        this.relationshipLayout = (RowLayout) finder.internalFindViewById(R.id.txt_relationship);
        this.followButton = (ImageButton) finder.internalFindViewById(R.id.btn_new_friend);
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being added a second time if onFinishInflate runs more
        // than once.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.new_friends_view, this);
            viewChangeNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's type, so an id whose view has another class fails at the
        // assignment in onViewChanged.
        return (T) findViewById(id);
    }
}
