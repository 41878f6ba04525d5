package com.quaronia.main.chat.view;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.views.avatars.AvatarView;

import unnamed.TextAvatarClickListener;
import unnamed.ViewFinder;
import unnamed.InjectionTarget;
import unnamed.ViewInjector;

public final class ChatMessageTextItemView_
    extends ChatMessageTextItemView
    implements ViewFinder, InjectionTarget
{

    private boolean injected = false;
    private ViewInjector injector;

    @Override
    public final void onFinishInflate()
    {
        // The flag makes the view lookup and listener wiring run once per instance.
        if (!injected)
        {
            injected = true;
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(ViewFinder view_finder)
    {
        textView = (NiceEmojiconTextView)view_finder.findViewById(2131624591);
        avatarView = (AvatarView)view_finder.findViewById(2131624189);
        // The click listener is attached only when the layout contains the avatar view.
        if (avatarView != null)
        {
            avatarView.setOnClickListener(new TextAvatarClickListener(this));
        }
    }
}
