/*
 * Binds the hail row's child views and its two click handlers through the AndroidAnnotations
 * view-change mechanism. The private constructor registers this object with its own notifier.
 * create calls onFinishInflate, which fires the notifier once. onViewChanged then assigns the five
 * inherited view fields, attaches HailAvatarClickListener to the avatar, and attaches
 * HailClickListener to the hail container. Rows must be built through create, or the fields stay
 * null.
 */
package com.quaronia.main.views.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;

import unnamed.HailAvatarClickListener;
import unnamed.HailClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMessageHailItemView_ extends ChatMessageHailItemView
    implements HasViews, OnViewChangedListener
{

    private boolean injected = false;
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    private ChatMessageHailItemView_(Context context, AttributeSet attrs, boolean isOwn) {
        super(context, attrs, isOwn);

        // This instance's notifier is made current only while this object registers, so
        // registration targets injectionHelper. The previous notifier is restored afterwards.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier (this.injectionHelper);
        {
            OnViewChangedNotifier.registerOnViewChangedListener ((OnViewChangedListener) this);
        }
        OnViewChangedNotifier.replaceNotifier (previous);
    }

    public static ChatMessageHailItemView create(Context context, AttributeSet attrs, boolean isOwn) {
        // The attrs argument is not forwarded; the view is built with null attributes.
        ChatMessageHailItemView_ instance = new ChatMessageHailItemView_(context, null, isOwn);
        instance.onFinishInflate ();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        // The guard makes injection happen once even if onFinishInflate runs again.
        if (!this.injected) {
            this.injected = true;
            this.injectionHelper.notifyViewChanged (this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Any id missing from the inflated layout leaves its field null. setData would then throw
        // inside its try block.
        this.textView = (EmojiconTextView) finder.internalFindViewById (R.id.textView);
        this.avatarView = (AvatarView) finder.internalFindViewById (R.id.avatar_image);
        this.image = (RemoteDraweeView) finder.internalFindViewById (R.id.image);
        this.pictureView = (SquareDraweeView) finder.internalFindViewById (R.id.picture_view);
        this.detailText = (EmojiconTextView) finder.internalFindViewById (R.id.detail_text);

        if (this.avatarView != null) {
            this.avatarView.setOnClickListener (new HailAvatarClickListener (this));
        }

        // The hail container is looked up only to attach the click handler and is not stored in a
        // field. A layout without R.id.hail gets no handler.
        View findViewById = finder.internalFindViewById (R.id.hail);
        if (findViewById != null) {
            findViewById.setOnClickListener (new HailClickListener (this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
