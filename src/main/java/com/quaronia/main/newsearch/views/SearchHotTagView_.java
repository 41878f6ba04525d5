/*
 * Subclass that inflates view_search_hot_tag and wires the annotated fields of SearchHotTagView.
 * Constructors register this view with its own notifier. onFinishInflate inflates the layout once
 * and fires the notifier, and onViewChanged then fills titleView and recyclerView before running
 * setupRecyclerView. The static factories call onFinishInflate directly, because a view created in
 * code is not inflated by LayoutInflater.
 */
package com.quaronia.main.newsearch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 搜索页推荐-热门标签
 */
public final class SearchHotTagView_ extends com.quaronia.main.newsearch.views.SearchHotTagView
        implements HasViews, OnViewChangedListener {

    /**
     * Ensures that inflation, field wiring and adapter setup each run only once per view.
     */
    private boolean hasInflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public SearchHotTagView_(Context context) {
        super(context);
        injectViews();
    }

    public SearchHotTagView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectViews();
    }

    public SearchHotTagView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        injectViews();
    }

    public static com.quaronia.main.newsearch.views.SearchHotTagView newInstance(Context context) {
        SearchHotTagView_ instance = new SearchHotTagView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static com.quaronia.main.newsearch.views.SearchHotTagView newInstanceWithAttrs(
            Context context, AttributeSet attrs) {
        SearchHotTagView_ instance = new SearchHotTagView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static com.quaronia.main.newsearch.views.SearchHotTagView newInstanceWithStyle(
            Context context, AttributeSet attrs, int defStyleAttr) {
        SearchHotTagView_ instance = new SearchHotTagView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void injectViews() {
        // Registration goes to this instance's notifier, and the previously current notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews view) {
        titleView = (TextView) view.internalFindViewById(R.id.tv_title);
        recyclerView = (RecyclerView) view.internalFindViewById(R.id.recycler_view);
        // Must follow the field assignments, because setupRecyclerView dereferences recyclerView.
        setupRecyclerView();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Resolves ids among this view's inflated children.
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!this.hasInflated) {
            this.hasInflated = true;
            inflate(getContext(), R.layout.view_search_hot_tag, this);
            // Notifying after inflation ensures the lookups in onViewChanged find real views.
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
