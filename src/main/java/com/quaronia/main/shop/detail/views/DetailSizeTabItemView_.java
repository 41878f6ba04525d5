package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;

import app.viewbinding.ViewFinder;
import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;

/**
 * Binds titleView and loadingView from R.layout.view_detail_size_tab_item. No init hook runs after
 * the binding.
 */
public final class DetailSizeTabItemView_ extends DetailSizeTabItemView
        implements ViewFinder, ViewChangeListener {

    /**
     * Keeps the layout from being inflated twice when onFinishInflate runs from both createView
     * and XML inflation.
     */
    private boolean initialized = false;

    private final ViewChangeNotifier viewNotifier = new ViewChangeNotifier();

    public DetailSizeTabItemView_(Context context) {
        super(context);
        registerViewListener();
    }

    public DetailSizeTabItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewListener();
    }

    /**
     * A view made with new is not inflated. Calling onFinishInflate here binds both fields before
     * the view is returned.
     */
    public static DetailSizeTabItemView createView(Context context) {
        DetailSizeTabItemView_ view = new DetailSizeTabItemView_(context);
        view.onFinishInflate();
        return view;
    }

    public static DetailSizeTabItemView createViewWithAttrs(Context context, AttributeSet attrs) {
        DetailSizeTabItemView_ view = new DetailSizeTabItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    private void registerViewListener() {
        // Registers on this view's own notifier, then restores the previous one so an enclosing
        // view is unaffected.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(viewNotifier);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    private void initAllViews(ViewFinder hasViews) {
        this.titleView = ((TextView) hasViews.findViewById2(R.id.tv_title));
        this.loadingView = ((ImageView) hasViews.findViewById2(R.id.iv_loading));
    }

    @Override
    public void onViewChanged(ViewFinder hasViews) {
        this.initAllViews(hasViews);
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            View.inflate(getContext(), R.layout.view_detail_size_tab_item, this);
            // Binds the fields; it must follow inflate, or both lookups return null.
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById2(int id) {
        return (T) findViewById(id);
    }
}
