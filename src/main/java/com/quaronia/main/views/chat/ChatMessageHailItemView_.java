package com.quaronia.main.views.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.views.AvatarView;
import com.quaronia.main.views.RemoteImageView;
import com.quaronia.main.views.SquareDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;

import unnamed.HailAvatarClickListener;
import unnamed.HailClickListener;
import unnamed.ViewFinder;
import unnamed.ActivityInjectListener;
import unnamed.ActivityInjector;

public final class ChatMessageHailItemView_ extends ChatMessageHailItemView
    implements ViewFinder, ActivityInjectListener
{

    private boolean injected = false;
    private final ActivityInjector injectionHelper = new ActivityInjector();

    /**
     * attach returns the injector that was current, and it is restored after registering. So
     * registration goes only to this view's helper.
     */
    private ChatMessageHailItemView_(Context context, AttributeSet attrs, boolean isOwn) {
        super(context, attrs, isOwn);

        ActivityInjector previous = ActivityInjector.attach (this.injectionHelper);
        {
            ActivityInjector.register ((ActivityInjectListener) this);
        }
        ActivityInjector.attach (previous);
    }

    /**
     * attrs is ignored. The view is not inflated from XML, so onFinishInflate is called here to
     * run the view lookup.
     */
    public static ChatMessageHailItemView create(Context context, AttributeSet attrs, boolean isOwn) {
        ChatMessageHailItemView_ instance = new ChatMessageHailItemView_(context, null, isOwn);
        instance.onFinishInflate ();
        return instance;
    }

    /**
     * The flag keeps injection to a single run.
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
     * An id missing from the inflated layout leaves its field null. The avatar and the hail area
     * get click listeners only when they are found.
     */
    @Override
    public final void onInject(ViewFinder finder) {
        this.textView = (EmojiconTextView) finder.findViewById (R.id.textView);
        this.avatarView = (AvatarView) finder.findViewById (R.id.avatar_image);
        this.image = (RemoteImageView) finder.findViewById (R.id.image);
        this.pictureView = (SquareDraweeView) finder.findViewById (R.id.picture_view);
        this.detailText = (EmojiconTextView) finder.findViewById (R.id.detail_text);

        if (this.avatarView != null) {
            this.avatarView.setOnClickListener (new HailAvatarClickListener (this));
        }

        View findViewById = finder.findViewById (R.id.hail);
        if (findViewById != null) {
            findViewById.setOnClickListener (new HailClickListener (this));
        }
    }

}
