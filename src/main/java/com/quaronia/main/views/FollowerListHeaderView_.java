/*
 * Subclass that inflates follower_list_header_view into the header. The constructor registers this
 * view with a private notifier. onFinishInflate inflates the layout at most once and then fires
 * the notifier, whose callback looks up a single child by ID without storing it.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FollowerListHeaderView_ extends FollowerListHeaderView
    implements HasViews, OnViewChangedListener
{

    private boolean injected;
    private final OnViewChangedNotifier context_injector = new OnViewChangedNotifier();

    public FollowerListHeaderView_(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        injected = false;
        // The private notifier briefly replaces the static current one so that registration lands
        // on it, and then the previous notifier is restored.
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(context_injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(viewinjector);
    }

    @Override
    public final void onFinishInflate()
    {
        if (!injected)
        {
            injected = true;
            inflate(getContext(), R.layout.follower_list_header_view, this);
            context_injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews viewfinder)
    {
        viewfinder.internalFindViewById(R.id.id_follower_list_header_view);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
