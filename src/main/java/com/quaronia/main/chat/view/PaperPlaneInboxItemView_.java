/*
 * Generated companion that builds the inbox row in code. It inflates the row's layout into itself,
 * then looks up each child view by id into the parent's fields and attaches the item and action
 * click listeners. A private OnViewChangedNotifier connects the two steps: the constructor
 * registers this view as its listener, and onFinishInflate triggers it once the layout has been
 * inflated.
 */
package com.quaronia.main.chat.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.common.image.RemoteDraweeView;

import android.view.View;
import org.androidannotations.api.view.HasViews;
import unnamed.InboxActionClickListener;
import unnamed.InboxItemClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaperPlaneInboxItemView_ extends PaperPlaneInboxItemView implements
        HasViews,
        OnViewChangedListener {

    /**
     * Guards onFinishInflate so the layout is inflated and bound only once, even if it is called
     * again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public PaperPlaneInboxItemView_(Context context) {
        super(context);
        // Registration goes through a static current notifier, so this one is swapped in for the
        // call and the previous one is restored afterwards.
        OnViewChangedNotifier previousTarget = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousTarget);
    }


    /**
     * A view created in code never gets onFinishInflate from a layout inflater, so it is called
     * here; use this method instead of the bare constructor to get bound views.
     */
    public static PaperPlaneInboxItemView build(Context context) {
        PaperPlaneInboxItemView_ instance = new PaperPlaneInboxItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.paper_plane_inbox_item_view, this);
            // Runs onViewChanged, which assigns the view fields; setData would hit null fields if
            // it ran before this.
            notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        subtitleView = (TextView) finder.internalFindViewById(R.id.inbox_subtitle);
        badgeView = (ImageView) finder.internalFindViewById(R.id.badge);
        locationView = (TextView) finder.internalFindViewById(R.id.inbox_location);
        thumbView = (RemoteDraweeView) finder.internalFindViewById(R.id.cover);
        containerLayout = (RelativeLayout) finder.internalFindViewById(R.id.inbox_item_container);
        priceView = (TextView) finder.internalFindViewById(R.id.inbox_price);
        actionView = (TextView) finder.internalFindViewById(R.id.inbox_action);
        avatarView = (RemoteDraweeView) finder.internalFindViewById(R.id.ind_avatar);

        // Listeners are attached only to views that were found; a layout without these ids leaves
        // that row without those click handlers.
        if (actionView != null) {
            actionView.setOnClickListener(new InboxActionClickListener(this));
        }
        if (containerLayout != null) {
            containerLayout.setOnClickListener(new InboxItemClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // An unchecked cast: the caller's expected type must match the view with that id,
        // otherwise a ClassCastException appears where the result is used.
        return (T) findViewById(id);
    }
}
