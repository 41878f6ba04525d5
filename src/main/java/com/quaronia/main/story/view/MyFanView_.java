/*
 * Concrete form of the fan view: it inflates its layout into itself and binds the avatar and
 * nickname fields from it. Each constructor registers the instance on its own change notifier. The
 * first onFinishInflate inflates the layout and fires that notifier, which calls onViewChanged to
 * look up the child views. The static storeContext builds an instance in code and runs that
 * inflate step itself.
 */
package com.quaronia.main.story.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyFanView_
        extends MyFanView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so inflation happens once, even when both storeContext and
     * the framework call onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MyFanView_(Context context) {
        super(context);
        init_();
    }

    public MyFanView_(Context context, AttributeSet attrs) {
        super(
                context,
                attrs);
        init_();
    }

    public MyFanView_(Context context, AttributeSet attrs, int defStyle) {
        super(
                context,
                attrs,
                defStyle);
        init_();
    }

    public static MyFanView storeContext(Context context) {
        MyFanView_ view = new MyFanView_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.my_fan_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static current notifier is swapped in only around the registration and then
        // restored, so the listener is added to this instance's notifier alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) this.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatarView = (AvatarView) hasViews.internalFindViewById(R.id.avatar);
        nicknameText = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.nickname);
    }
}
