package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar28View;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

/**
 * Subclass that inflates view_feed_dynamic_more and binds avatarView, userNameView and
 * contentView.
 */
public final class FeedDynamicMoreView_ extends FeedDynamicMoreView
        implements ViewFinder, ViewChangeListener
{

    private boolean injected = false;
    private final ViewChangeNotifier holder = new ViewChangeNotifier();


    public FeedDynamicMoreView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjector();
    }

    /**
     * For views made in code: runs onFinishInflate so inflation and binding happen before setData.
     */
    public static FeedDynamicMoreView build(Context context, AttributeSet attrs) {
        FeedDynamicMoreView_ view = new FeedDynamicMoreView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    private void initInjector() {
        // Registers this view as listener on its own notifier while that notifier is current, then
        // restores the previous one.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(holder);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public void onViewChanged(ViewFinder view) {
        avatarView = ((Avatar28View) view.findViewById2(R.id.avatar));
        userNameView = ((TextView) view.findViewById2(R.id.tv_user));
        contentView = ((TextView) view.findViewById2(R.id.tv_content));
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            // Inflates only on the first call, then notifies so onViewChanged binds the fields.
            inflate(getContext(), R.layout.view_feed_dynamic_more, this);
            holder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T findViewById2(int id) {
        return (T) findViewById(id);
    }

}
