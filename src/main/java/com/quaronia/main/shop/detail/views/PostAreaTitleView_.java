/*
 * Fills a PostAreaTitleView from the view_comment_area_title layout and binds its titleView and
 * sortContainer fields to the tv_title and ll_sort children. Each constructor registers the view
 * with its own notifier. onFinishInflate inflates the layout once and fires the notifier, and
 * onViewChanged does the lookups. The static factories call onFinishInflate so that a view made in
 * code has its children before bindData runs.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;

public final class PostAreaTitleView_ extends PostAreaTitleView implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Set on the first inflation so that a second onFinishInflate call does not add the layout's
     * children again.
     */
    private boolean inflated = false;

    public PostAreaTitleView_(Context context) {
        super(context);
        init();
    }

    public static PostAreaTitleView createView(Context context) {
        PostAreaTitleView_ view = new PostAreaTitleView_(context);
        view.onFinishInflate();
        return view;
    }

    public static PostAreaTitleView createViewWithAttrs(Context context, AttributeSet attrs) {
        PostAreaTitleView_ view = new PostAreaTitleView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static PostAreaTitleView createViewWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        PostAreaTitleView_ view = new PostAreaTitleView_(context, attrs, defStyleAttr);
        view.onFinishInflate();
        return view;
    }

    private void init() {
        // Swaps in this view's notifier only to register this view as its listener, then puts the
        // previous notifier back.
        OnViewChangedNotifier viewChangeNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_comment_area_title, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        // The superclass callback runs on every call, whether or not inflation happened this time.
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews finVw) {
        // These ids must exist in the inflated layout. Otherwise the fields stay null and
        // bindData fails on them.
        titleView = finVw.internalFindViewById(R.id.tv_title);
        sortContainer = finVw.internalFindViewById(R.id.ll_sort);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public PostAreaTitleView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PostAreaTitleView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
