/*
 * Subclass of ZanUsersViewNew that inflates zan_users_layout_new, binds countText and
 * avatarContainer, attaches a click listener to the count and then calls initAvatars. It uses the
 * same handshake as the other views: the constructor registers with its own notifier, and
 * onFinishInflate inflates once and notifies, which triggers onViewChanged.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import unnamed.ZanCountClickListener;

public final class ZanUsersViewNew_ extends ZanUsersViewNew implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public ZanUsersViewNew_(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public final void onFinishInflate() {
        if (inflated) {
        } else {
            inflated = true;
            // The inflated guard also makes initAvatars add its ten avatars only once.
            inflate(getContext(), R.layout.zan_users_layout_new, this);
            viewHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(final HasViews finder) {
        countText = (TextView) finder.internalFindViewById(R.id.count_text);
        avatarContainer = (LinearLayout) finder.internalFindViewById(R.id.avatar_container);
        if (countText != null) {
            countText.setOnClickListener(new ZanCountClickListener(this));
        }
        // initAvatars uses avatarContainer without a null check, so the layout must contain
        // avatar_container.
        initAvatars();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
