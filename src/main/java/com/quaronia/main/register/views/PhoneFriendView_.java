/*
 * AndroidAnnotations subclass of PhoneFriendView that inflates view_phone_friend into itself on
 * the first onFinishInflate, binds name, avatar and checkbox, and then runs setupCheckBox. Only
 * the two-argument constructor exists, so build always needs an AttributeSet argument. The
 * argument may be null when the view is created in code.
 */
package com.quaronia.main.register.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhoneFriendView_ extends PhoneFriendView
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps inflation to once per instance, even if onFinishInflate is called twice.
     */
    private boolean initialized = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();


    private void initNotifier() {
        // Temporarily installs this view's notifier so the static register call attaches here,
        // then restores the previous one.
        OnViewChangedNotifier tmp = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(tmp);
    }

    public PhoneFriendView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public static PhoneFriendView build(Context context, AttributeSet attrs) {
        PhoneFriendView_ instance = new PhoneFriendView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_phone_friend, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.nameView = ((NiceEmojiTextView) viewFinder.internalFindViewById(R.id.name));
        this.avatarView = ((Avatar40View) viewFinder.internalFindViewById(R.id.avatar));
        this.checkBox = ((ImageView) viewFinder.internalFindViewById(R.id.checkbox));
        // Runs after all three fields are bound, because setupCheckBox reads checkBox.
        setupCheckBox();
    }

}
