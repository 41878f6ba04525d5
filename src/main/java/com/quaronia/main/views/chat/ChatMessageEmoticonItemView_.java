package com.quaronia.main.views.chat;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;
import com.quaronia.main.views.AvatarView;
import com.quaronia.main.views.SquareImageView;

import unnamed.EmoticonAvatarClickListener;
import unnamed.ViewFinder;
import unnamed.ActivityInjectListener;
import unnamed.ActivityInjector;

public final class ChatMessageEmoticonItemView_ extends ChatMessageEmoticonItemView
    implements ViewFinder, ActivityInjectListener
{

    private boolean injected = false;
    private final ActivityInjector injectionHelper = new ActivityInjector();

    /**
     * attach returns the injector that was current, and it is put back after registering. So this
     * view registers only with its own helper.
     */
    private ChatMessageEmoticonItemView_(Context context, AttributeSet attrs, boolean isOwn) {
        super(context, attrs, isOwn);

        ActivityInjector previous = ActivityInjector.attach(injectionHelper);
        {
            ActivityInjector.register((ActivityInjectListener)this);
        }
        ActivityInjector.attach(previous);
    }

    /**
     * attrs is replaced by null. onFinishInflate is called by hand because this view is built
     * directly, not inflated from XML. That call is what assigns the child views.
     */
    public static ChatMessageEmoticonItemView create(Context context, AttributeSet attrs, boolean isOwn) {
        ChatMessageEmoticonItemView_ instance = new ChatMessageEmoticonItemView_(context, null, isOwn);
        instance.onFinishInflate ();
        return instance;
    }

    /**
     * The flag makes the view lookup run only once, even if onFinishInflate is called again.
     */
    @Override
    public final void onFinishInflate() {
        if (!injected) {
            injected = true;
            injectionHelper.inject(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onInject(ViewFinder finder) {
        avatarView = (AvatarView) finder.findViewById(R.id.avatar_image);
        emoticonImage = (SquareImageView) finder.findViewById(R.id.emoticon_image);

        if (avatarView != null) {
            avatarView.setOnClickListener(new EmoticonAvatarClickListener(this));
        }
    }

}
