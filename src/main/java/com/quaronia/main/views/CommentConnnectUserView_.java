package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView;

import unnamed.ViewFinder;
import unnamed.ViewChangedListener;
import unnamed.ViewInjector;

public final class CommentConnnectUserView_ extends CommentConnnectUserView implements ViewFinder, ViewChangedListener {
    private boolean hasInflated = false;
    private final ViewInjector inflateState = new ViewInjector();

    public CommentConnnectUserView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes inflateState the current notifier only while registering, so this view listens to
        // its own inflate; the previous notifier is then restored.
        ViewInjector viewInjectorOld = ViewInjector.replaceNotifier(inflateState);
        ViewInjector.registerOnViewChangedListener(this);
        ViewInjector.replaceNotifier(viewInjectorOld);
    }

    public static CommentConnnectUserView createInstance(Context context, AttributeSet set) {
        CommentConnnectUserView_ result = new CommentConnnectUserView_(context, null);
        // Calling onFinishInflate by hand inflates and binds the views when the view is built in
        // code rather than from XML.
        result.onFinishInflate();
        return result;
    }

    @Override
    public final void onFinishInflate() {
        // hasInflated keeps a second onFinishInflate call from inflating the layout again.
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.comment_connect_user_view, this);
            inflateState.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(ViewFinder viewFinder) {
        this.nameView = (NiceEmojiTextView) viewFinder.findViewById(R.id.user_name_view);
        this.avatarView = (AvatarView) viewFinder.findViewById(R.id.avatar_view);
        this.descView = (NiceEmojiTextView) viewFinder.findViewById(R.id.user_desc_view);
    }
}
