/*
 * Finds the emoticon row's child views and attaches a click handler once layout inflation
 * finishes. The instance initializer makes injector the global OnViewChangedNotifier and registers
 * this view with it. It then puts the previous notifier back, so only injector holds this
 * registration. On the first onFinishInflate, injector calls onViewChanged, which looks up the
 * avatar and emoticon views by id and attaches the avatar click listener. The injected flag keeps
 * this wiring from running twice.
 */
package com.quaronia.main.chat.view;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView;

import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import unnamed.EmoticonAvatarClickListener;

public final class ChatMessageEmoticonItemView_
    extends ChatMessageEmoticonItemView
    implements HasViews, OnViewChangedListener
{

    private boolean injected = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    {
        // replaceNotifier returns the notifier it displaced, which is what makes the restore two
        // lines below possible.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onFinishInflate()
    {
        if (!injected)
        {
            injected = true;
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews view_finder)
    {
        avatarView = (AvatarView)view_finder.internalFindViewById(R.id.avatar_view_2);
        emoticonView = (SquareDraweeView)view_finder.internalFindViewById(R.id.emoticon_view);
        // If the layout lacks the avatar id, avatarView stays null and no listener is attached.
        // setData would then throw and print the exception.
        if (avatarView != null)
        {
            avatarView.setOnClickListener(new EmoticonAvatarClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
