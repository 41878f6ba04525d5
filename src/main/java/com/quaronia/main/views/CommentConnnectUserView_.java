/*
 * AndroidAnnotations subclass that inflates comment_connect_user_view into this view and fills the
 * @ViewById fields of CommentConnnectUserView. The constructor registers this view as a listener
 * on its own notifier. onFinishInflate then inflates and fires that notifier, which calls
 * onViewChanged to look up the three children by id. createInstance calls onFinishInflate itself,
 * for views built in code rather than from XML.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView;

import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommentConnnectUserView_ extends CommentConnnectUserView implements HasViews, OnViewChangedListener {
    private boolean hasInflated = false;
    private final OnViewChangedNotifier inflateState = new OnViewChangedNotifier();

    public CommentConnnectUserView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Swaps in this view's notifier so the static registration below attaches to it, then
        // restores the previous notifier so it is left as it was.
        OnViewChangedNotifier viewInjectorOld = OnViewChangedNotifier.replaceNotifier(inflateState);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(viewInjectorOld);
    }

    public static CommentConnnectUserView createInstance(Context context, AttributeSet set) {
        CommentConnnectUserView_ result = new CommentConnnectUserView_(context, set);
        result.onFinishInflate();
        return result;
    }

    @Override
    public final void onFinishInflate() {
        // The flag limits inflation and injection to the first call, even if onFinishInflate runs
        // more than once.
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.comment_connect_user_view, this);
            inflateState.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        this.nameView = (NiceEmojiTextView) viewFinder.internalFindViewById(R.id.user_name_view);
        this.avatarView = (AvatarView) viewFinder.internalFindViewById(R.id.avatar_view);
        this.descView = (NiceEmojiTextView) viewFinder.internalFindViewById(R.id.user_desc_view);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
