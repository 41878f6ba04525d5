/*
 * Inflates the bottom bar's layout on the first onFinishInflate and wires it through its own
 * OnViewChangedNotifier. The notifier is registered in the constructor, and the prior global
 * notifier is restored afterwards. onViewChanged finds the notice count, inbox icon, send
 * container and gallery icon by id, and gives each of the three controls a click listener built
 * with this view. It finally requests a notice number update. The injected flag limits inflation
 * and wiring to a single run.
 */
package com.quaronia.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import unnamed.GalleryClickListener;
import unnamed.SendPaperPlaneClickListener;
import unnamed.InboxClickListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaperPlaneBottomView_
    extends PaperPlaneBottomView
    implements HasViews, OnViewChangedListener
{

    private boolean injected = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public PaperPlaneBottomView_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public final void onFinishInflate()
    {
        if (!injected)
        {
            injected = true;
            // Inflating here means the children exist only from this point, which is why the
            // lookups run in onViewChanged and not in the constructor.
            inflate(getContext(), R.layout.paper_plane_bottom_view, this);
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews view_finder)
    {
        noticeNumber = (TextView)view_finder.internalFindViewById(R.id.notice_number);
        inboxIcon = (ImageView)view_finder.internalFindViewById(R.id.inbox_icon);
        // The send control is a LinearLayout found under down_button, the same id the all-read row
        // uses for its return button.
        sendContainer = (LinearLayout)view_finder.internalFindViewById(R.id.down_button);
        galleryIcon = (ImageView)view_finder.internalFindViewById(R.id.menu_button);
        // A lookup returns null when the layout lacks that id; the matching listener is then
        // skipped.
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
        // Called last so noticeNumber is already looked up when the posted update runs.
        setNoticeNumber();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
