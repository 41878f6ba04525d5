package com.quaronia.main.views.chat;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;
import com.quaronia.main.views.AvatarView;
import com.rockerhieu.emojicon.EmojiconTextView;

import unnamed.TextAvatarClickListener;
import unnamed.ViewFinder;
import unnamed.ActivityInjectListener;
import unnamed.ActivityInjector;

public final class ChatMessageTextItemView_ extends ChatMessageTextItemView
    implements ViewFinder, ActivityInjectListener {

    private boolean injected = false;
    private final ActivityInjector injectionHelper = new ActivityInjector();

    private ChatMessageTextItemView_(Context context, AttributeSet attrs, boolean isOwn) {
        super(context, attrs, isOwn);
        // attach returns the injector that was current, and it is restored after registering. So
        // only this view's helper holds the registration.
        ActivityInjector previous = ActivityInjector.attach (this.injectionHelper);
        {
            ActivityInjector.register ((ActivityInjectListener)this);
        }
        ActivityInjector.attach(previous);
    }

    /**
     * attrs is ignored. onFinishInflate is called directly because the view is not inflated from
     * XML, and that call fills the child fields.
     */
    public static ChatMessageTextItemView create(Context context, AttributeSet attrs, boolean isOwn) {
        ChatMessageTextItemView_ instance = new ChatMessageTextItemView_(context, null, isOwn);
        instance.onFinishInflate ();
        return instance;
    }

    /**
     * The flag ensures the lookup happens once.
     */
    @Override
    public final void onFinishInflate() {
        if (!this.injected) {
            this.injected = true;
            this.injectionHelper.inject (this);
        }
        super.onFinishInflate();
    }

    /**
     * Fields stay null for ids the layout lacks. The avatar click listener is added only when the
     * avatar exists.
     */
    @Override
    public final void onInject(ViewFinder finder) {
        this.textView = (EmojiconTextView) finder.findViewById(R.id.textView);
        this.avatarView = (AvatarView) finder.findViewById (R.id.avatar_image);


        if (this.avatarView != null) {
            this.avatarView.setOnClickListener(new TextAvatarClickListener (this));
        }


    }

}
