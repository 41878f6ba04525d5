/*
 * Subclass that performs the layout inflation and field wiring that SearchHotKeyView declares
 * through its annotations. Each constructor registers this view with its own notifier.
 * onFinishInflate inflates view_search_hot_key once and then fires that notifier, which calls
 * onViewChanged to fill titleView and rowLayout. The static factories call onFinishInflate
 * themselves, because a view built in code is not inflated by LayoutInflater, which would
 * otherwise make that call.
 */
package com.quaronia.main.newsearch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.layouts.RowLayout;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 搜索页推荐-热词
 */
public final class SearchHotKeyView_ extends com.quaronia.main.newsearch.views.SearchHotKeyView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating twice when onFinishInflate is reached both from a factory and from
     * the framework.
     */
    private boolean hasInflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public SearchHotKeyView_(Context context) {
        super(context);
        injectViews();
    }

    public SearchHotKeyView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectViews();
    }

    public SearchHotKeyView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        injectViews();
    }

    public static com.quaronia.main.newsearch.views.SearchHotKeyView newInstance(Context context) {
        SearchHotKeyView_ instance = new SearchHotKeyView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static com.quaronia.main.newsearch.views.SearchHotKeyView newInstanceWithAttrs(
            Context context, AttributeSet attrs) {
        SearchHotKeyView_ instance = new SearchHotKeyView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static com.quaronia.main.newsearch.views.SearchHotKeyView newInstanceWithStyle(
            Context context, AttributeSet attrs, int defStyleAttr) {
        SearchHotKeyView_ instance = new SearchHotKeyView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void injectViews() {
        // The view's own notifier is swapped in so that registration lands on this instance. The
        // previous notifier is then restored so that other views under construction are
        // unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews view) {
        // The casts must match the view types declared in the layout for these ids, or they throw.
        titleView = (TextView) view.internalFindViewById(R.id.tv_title);
        rowLayout = (RowLayout) view.internalFindViewById(R.id.layout_row);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups search this view's inflated children.
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!this.hasInflated) {
            this.hasInflated = true;
            inflate(getContext(), R.layout.view_search_hot_key, this);
            // Firing only after inflation means findViewById can already see the children.
            viewNotifier.notifyViewChanged(this);
        }
        // The superclass hook runs on every call, including repeated ones that skip inflation.
        super.onFinishInflate();
    }
}
