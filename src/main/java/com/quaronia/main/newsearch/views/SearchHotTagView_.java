package com.quaronia.main.newsearch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import app.viewbinding.ViewFinder;
import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;

/**
 * 搜索页推荐-热门标签
 */
public final class SearchHotTagView_ extends com.quaronia.main.newsearch.views.SearchHotTagView
        implements ViewFinder, ViewChangeListener {

    /**
     * Keeps the layout from being inflated twice. The newInstance methods call onFinishInflate
     * themselves, and it is called again when the view comes from XML.
     */
    private boolean hasInflated = false;
    private final ViewChangeNotifier viewNotifier = new ViewChangeNotifier();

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

    /**
     * Registers on this view's own notifier, then restores the previous current notifier so other
     * views being built keep theirs.
     */
    private void injectViews() {
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(viewNotifier);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public void onViewChanged(ViewFinder view) {
        titleView = (TextView) view.findViewById2(R.id.tv_title);
        recyclerView = (RecyclerView) view.findViewById2(R.id.recycler_view);
        // Must follow the field assignments because it uses recyclerView. Before this, the adapter
        // does not exist.
        setupRecyclerView();
    }

    @Override
    public <T extends View> T findViewById2(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!this.hasInflated) {
            this.hasInflated = true;
            inflate(getContext(), R.layout.view_search_hot_tag, this);
            viewNotifier.notifyViewChanged(this);
        }
        // The super call runs on every invocation; only the inflation is done once.
        super.onFinishInflate();
    }
}
