/*
 * Binds the emoticon row's child views through the AndroidAnnotations view-change mechanism. The
 * private constructor registers this object with its own OnViewChangedNotifier. create then calls
 * onFinishInflate, which fires that notifier once, and onViewChanged looks up the avatar and
 * emoticon views and attaches an avatar click handler. Instances must come from create, because
 * the fields stay null until onFinishInflate has run.
 */
package com.quaronia.main.views.chat;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView;
import com.quaronia.main.views.SquareImageView;

import unnamed.EmoticonAvatarClickListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMessageEmoticonItemView_ extends ChatMessageEmoticonItemView
    implements HasViews, OnViewChangedListener
{

    private boolean injected = false;
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    private ChatMessageEmoticonItemView_(Context context, AttributeSet attrs, boolean isOwn) {
        super(context, attrs, isOwn);

        // The static current notifier is swapped for this instance's own, so the registration
        // below lands on injectionHelper. The previous notifier is then restored so other views
        // keep theirs.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        {
            OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
        }
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    public static ChatMessageEmoticonItemView create(Context context, AttributeSet attrs, boolean isOwn) {
        // The attrs argument is not forwarded; the view is built with null attributes.
        ChatMessageEmoticonItemView_ instance = new ChatMessageEmoticonItemView_(context, null, isOwn);
        instance.onFinishInflate ();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        // The injected flag makes the view lookup and listener setup run only once, even if
        // onFinishInflate is called again.
        if (!injected) {
            injected = true;
            injectionHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        avatarView = (AvatarView) finder.internalFindViewById(R.id.avatar_image);
        emoticonImage = (SquareImageView) finder.internalFindViewById(R.id.emoticon_image);

        // If the layout lacks avatar_image, avatarView stays null and no avatar click handler is
        // attached.
        if (avatarView != null) {
            avatarView.setOnClickListener(new EmoticonAvatarClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
