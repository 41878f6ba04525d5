package com.quaronia.main.chat.view;

import com.quaronia.main.views.SquareDraweeView;
import com.quaronia.main.views.avatars.AvatarView;

import unnamed.ViewFinder;
import unnamed.InjectionTarget;
import unnamed.ViewInjector;
import unnamed.EmoticonAvatarClickListener;

public final class ChatMessageEmoticonItemView_
    extends ChatMessageEmoticonItemView
    implements ViewFinder, InjectionTarget
{

    private boolean injected = false;
    private ViewInjector injector;

    @Override
    public final void onFinishInflate()
    {
        // The flag makes the view lookup and listener wiring run once, even if onFinishInflate is
        // called again.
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
        avatarView = (AvatarView)view_finder.findViewById(2131624189);
        emoticonView = (SquareDraweeView)view_finder.findViewById(2131624579);
        // The click listener is attached only when the inflated layout contains the avatar view.
        if (avatarView != null)
        {
            avatarView.setOnClickListener(new EmoticonAvatarClickListener(this));
        }
    }
}
