/*
 * Builds the all-read row in code. build constructs the view and calls onFinishInflate itself,
 * because a view created without a layout file gets no inflation callback from the framework. The
 * first onFinishInflate inflates the row's layout into this view and notifies its own
 * OnViewChangedNotifier, which the constructor made current only while registering. onViewChanged
 * attaches a return click listener, built with this view, to the down_button child.
 */
package com.quaronia.main.chat.view;

import android.content.Context;
import android.view.View;

import com.quaronia.main.R;
import unnamed.AllReadReturnClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaperPlaneAllReadItemView_
    extends PaperPlaneAllReadItemView
    implements HasViews, OnViewChangedListener
{

    private boolean injected = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public PaperPlaneAllReadItemView_(Context context)
    {
        super(context);
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    public static PaperPlaneAllReadItemView build(Context context)
    {
        PaperPlaneAllReadItemView_ instance = new PaperPlaneAllReadItemView_(context);
        // Without this call the layout would never be inflated and the button would have no
        // listener.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate()
    {
        // The flag prevents a second inflation if onFinishInflate is called again, for example by
        // build's caller.
        if (!injected)
        {
            injected = true;
            inflate(getContext(), R.layout.paper_plane_all_read_item_view, this);
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews view_finder)
    {
        View view = view_finder.internalFindViewById(R.id.down_button);
        if (view != null)
        {
            view.setOnClickListener(new AllReadReturnClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
