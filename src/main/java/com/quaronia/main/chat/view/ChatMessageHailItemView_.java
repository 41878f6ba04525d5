package com.quaronia.main.chat.view;

import android.view.View;
import android.view.ViewGroup;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.views.RemoteDraweeView;
import com.quaronia.main.views.SquareDraweeView;
import com.quaronia.main.views.avatars.AvatarView;

import unnamed.HailImageClickListener;
import unnamed.HailAvatarClickListener;
import unnamed.ViewFinder;
import unnamed.InjectionTarget;
import unnamed.ViewInjector;

public final class ChatMessageHailItemView_
    extends ChatMessageHailItemView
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
        hailText = (NiceEmojiconTextView)view_finder.findViewById(2131624588);
        imageView = (SquareDraweeView)view_finder.findViewById(2131624590);
        contentText = (NiceEmojiconTextView)view_finder.findViewById(2131624591);
        container = (ViewGroup)view_finder.findViewById(2131624586);
        avatarView = (AvatarView)view_finder.findViewById(2131624189);
        iconView = (RemoteDraweeView)view_finder.findViewById(2131624587);
        // This view is looked up only to receive a click listener. It is not kept in a field.
        View view = view_finder.findViewById(2131624589);
        // Each listener is attached only when the layout contains that view.
        if (view != null)
        {
            view.setOnClickListener(new HailImageClickListener(this));
        }
        if (avatarView != null)
        {
            avatarView.setOnClickListener(new HailAvatarClickListener(this));
        }
    }
}
