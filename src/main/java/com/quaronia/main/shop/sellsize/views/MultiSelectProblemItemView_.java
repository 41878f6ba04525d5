/*
 * Inflates item_multi_select_problem into this view and copies its three child views into the
 * parent's fields. Each constructor registers this view with its own notifier. The first
 * onFinishInflate inflates the layout and fires that notifier, which calls onViewChanged to look
 * up the children. The static create methods call onFinishInflate themselves because a view built
 * in code never gets that call from the framework, and the adapter builds its rows through create.
 */
package com.quaronia.main.shop.sellsize.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class MultiSelectProblemItemView_ extends MultiSelectProblemItemView implements HasViews, OnViewChangedListener {

    /**
     * Stops the layout from being inflated twice when onFinishInflate runs both from create and
     * from the framework.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public MultiSelectProblemItemView_(Context context) {
        super(context);
        init();
    }

    public MultiSelectProblemItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MultiSelectProblemItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public static MultiSelectProblemItemView create(Context context) {
        MultiSelectProblemItemView_ view = new MultiSelectProblemItemView_(context);
        view.onFinishInflate();
        return view;
    }

    public static MultiSelectProblemItemView createWithAttrs(Context context, AttributeSet attrs) {
        MultiSelectProblemItemView_ view = new MultiSelectProblemItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static MultiSelectProblemItemView createWithStyle(Context context, AttributeSet attrs, int defStyle) {
        MultiSelectProblemItemView_ view = new MultiSelectProblemItemView_(context, attrs, defStyle);
        view.onFinishInflate();
        return view;
    }

    private void init() {
        // Swaps in this view's notifier for the moment so the registration lands on it, then puts
        // the previous one back so other views being built are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews source) {
        // Runs only after inflation, so these lookups find the children of the layout just
        // inflated.
        titleView = source.internalFindViewById(R.id.tv_title);
        descView = source.internalFindViewById(R.id.tv_desc);
        selectIcon = source.internalFindViewById(R.id.img_select);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_multi_select_problem, this);
            // Fires only on the first pass, so the fields are set exactly once per view.
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
