package com.quaronia.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.GalleryClickListener;
import unnamed.SendPaperPlaneClickListener;
import unnamed.InboxClickListener;
import unnamed.ViewFinder;
import unnamed.InjectionTarget;
import unnamed.ViewInjector;

public final class PaperPlaneBottomView_
    extends PaperPlaneBottomView
    implements ViewFinder, InjectionTarget
{

    private boolean injected = false;
    private final ViewInjector injector = new ViewInjector();

    public PaperPlaneBottomView_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // register runs while this view's injector is current. The previous injector is restored
        // afterwards.
        ViewInjector previousInjector = ViewInjector.replace(injector);
        ViewInjector.register(this);
        ViewInjector.replace(previousInjector);
    }

    @Override
    public final void onFinishInflate()
    {
        // Inflates the layout into itself once, then notifies so the children below can be looked
        // up.
        if (!injected)
        {
            injected = true;
            inflate(getContext(), 2130903733, this);
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(ViewFinder view_finder)
    {
        noticeNumber = (TextView)view_finder.findViewById(2131624574);
        inboxIcon = (ImageView)view_finder.findViewById(2131624330);
        sendContainer = (LinearLayout)view_finder.findViewById(2131625774);
        galleryIcon = (ImageView)view_finder.findViewById(2131625775);
        // Each click listener is attached only when the layout contains that view.
        if (galleryIcon != null)
        {
            galleryIcon.setOnClickListener(new GalleryClickListener(this));
        }
        if (sendContainer != null)
        {
            sendContainer.setOnClickListener(new SendPaperPlaneClickListener(this));
        }
        if (inboxIcon != null)
        {
            inboxIcon.setOnClickListener(new InboxClickListener(this));
        }
        // Runs after noticeNumber is assigned, so the posted update has a target view. It repeats
        // on every lookup.
        setNoticeNumber();
    }
}
