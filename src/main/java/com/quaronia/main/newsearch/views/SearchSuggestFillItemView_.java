/*
 * Subclass that inflates search_suggest_fill_item_view and wires the annotated fields of
 * SearchSuggestFillItemView. Each constructor registers this view with a private notifier.
 * onFinishInflate inflates the layout once and fires that notifier, and onViewChanged then assigns
 * contentView and fillView and attaches the click handlers. The static factories call
 * onFinishInflate themselves, because a view created in code does not get that call from
 * LayoutInflater.
 */
package com.quaronia.main.newsearch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 搜索建议项 - Fill
 */
public final class SearchSuggestFillItemView_ extends com.quaronia.main.newsearch.views.SearchSuggestFillItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second inflation, which would add duplicate children and attach the handlers
     * again.
     */
    private boolean hasInflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public SearchSuggestFillItemView_(Context context) {
        super(context);
        injectViews();
    }

    public SearchSuggestFillItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectViews();
    }

    public SearchSuggestFillItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        injectViews();
    }

    public static com.quaronia.main.newsearch.views.SearchSuggestFillItemView newInstance(Context context) {
        SearchSuggestFillItemView_ instance = new SearchSuggestFillItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static com.quaronia.main.newsearch.views.SearchSuggestFillItemView newInstanceWithAttrs(
            Context context, AttributeSet attrs) {
        SearchSuggestFillItemView_ instance = new SearchSuggestFillItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static com.quaronia.main.newsearch.views.SearchSuggestFillItemView newInstanceWithStyle(
            Context context, AttributeSet attrs, int defStyleAttr) {
        SearchSuggestFillItemView_ instance = new SearchSuggestFillItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void injectViews() {
        // The instance's own notifier is made current only for this registration, and the previous
        // one is restored so that other views are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews view) {
        // The casts must match the view types declared in the layout for these ids.
        contentView = (TextView) view.internalFindViewById(R.id.tv_content);
        fillView = (ImageView) view.internalFindViewById(R.id.iv_fill);
        // Must run after fillView is assigned, because setupClickListeners dereferences it.
        setupClickListeners();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches this view's inflated children.
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!this.hasInflated) {
            this.hasInflated = true;
            inflate(getContext(), R.layout.search_suggest_fill_item_view, this);
            // Notifying after inflation makes the children available to onViewChanged.
            viewNotifier.notifyViewChanged(this);
        }
        // The superclass hook runs on every call, including repeated calls that skip inflation.
        super.onFinishInflate();
    }
}
