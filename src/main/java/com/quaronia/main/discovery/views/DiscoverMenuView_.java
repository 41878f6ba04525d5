/*
 * Builds a DiscoverMenuView that inflates its own layout. create constructs the view and calls
 * onFinishInflate, which inflates discover_menu_view into it once and then fires viewNotifier.
 * That notifier calls onViewChanged, which looks up recycler_view and runs setupRecyclerView, so
 * the grid is set up by the time create returns.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

import com.quaronia.main.R;
import com.quaronia.main.discovery.data.DiscoverMenuConfig;

import java.util.List;

import unnamed.DiscoverMenuListener;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverMenuView_ extends DiscoverMenuView implements HasViews, OnViewChangedListener {
    private boolean viewInflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * The attrs argument is accepted, but null is what reaches the constructor.
     */
    public static DiscoverMenuView create(Context context, AttributeSet attrs, List<DiscoverMenuConfig> menuConfigs, DiscoverMenuListener listener) {
        DiscoverMenuView_ view = new DiscoverMenuView_(context, null, menuConfigs, listener);
        view.onFinishInflate();
        return view;
    }

    private DiscoverMenuView_(Context context, AttributeSet attrs, List<DiscoverMenuConfig> menuConfigs, DiscoverMenuListener listener) {
        super(context, attrs, menuConfigs, listener);
        // This view's own notifier is swapped in only while registering, so the registration lands
        // in viewNotifier; the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onFinishInflate() {
        // The flag keeps a second onFinishInflate from inflating the layout again and re-running
        // setupRecyclerView; the superclass method runs on every call.
        if(!this.viewInflated) {
            this.viewInflated = true;
            inflate(this.getContext(), R.layout.discover_menu_view, this);
            this.viewNotifier.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.recyclerView = (RecyclerView)finder.internalFindViewById(R.id.recycler_view);
        finder.internalFindViewById(R.id.item_container);
        this.setupRecyclerView();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
