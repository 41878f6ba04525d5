/*
 * Binds the text row's views through the AndroidAnnotations view-change mechanism. The private
 * constructor registers this object with its own notifier. create then calls onFinishInflate,
 * which fires the notifier once. onViewChanged looks up the text and avatar views and attaches
 * TextAvatarClickListener to the avatar. Callers must use create, since the fields stay null until
 * then.
 */
package com.quaronia.main.views.chat;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView;
import com.rockerhieu.emojicon.EmojiconTextView;

import unnamed.TextAvatarClickListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMessageTextItemView_ extends ChatMessageTextItemView
    implements HasViews, OnViewChangedListener {

    private boolean injected = false;
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    private ChatMessageTextItemView_(Context context, AttributeSet attrs, boolean isOwn) {
        super(context, attrs, isOwn);
        // Only while this object registers is its own notifier current, so the listener attaches
        // to injectionHelper. The previous notifier is restored afterwards.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier (this.injectionHelper);
        {
            OnViewChangedNotifier.registerOnViewChangedListener ((OnViewChangedListener)this);
        }
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    public static ChatMessageTextItemView create(Context context, AttributeSet attrs, boolean isOwn) {
        // The attrs argument is not forwarded; the view is built with null attributes.
        ChatMessageTextItemView_ instance = new ChatMessageTextItemView_(context, null, isOwn);
        instance.onFinishInflate ();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        // The guard keeps the lookup and listener setup to a single run.
        if (!this.injected) {
            this.injected = true;
            this.injectionHelper.notifyViewChanged (this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.textView = (EmojiconTextView) finder.internalFindViewById(R.id.textView);
        this.avatarView = (AvatarView) finder.internalFindViewById (R.id.avatar_image);


        // A layout without avatar_image leaves avatarView null, and no click handler is attached.
        if (this.avatarView != null) {
            this.avatarView.setOnClickListener(new TextAvatarClickListener (this));
        }


    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
