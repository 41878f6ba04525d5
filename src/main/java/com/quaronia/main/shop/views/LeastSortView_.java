/*
 * Adds layout inflation and view binding to LeastSortView. Each constructor registers the view on
 * its own notifier. The first onFinishInflate inflates popwindow_sort into the view and fires the
 * notifier. onViewChanged then assigns recyclerView and translateView and calls setupViews, which
 * builds the adapter and the outside-tap handling. The create factories build the view in code and
 * call onFinishInflate directly so that this sequence still runs.
 */
package com.quaronia.main.shop.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class LeastSortView_
        extends LeastSortView
        implements HasViews, OnViewChangedListener {

    /**
     * Ensures the layout is added and setupViews runs only once; a second pass would add duplicate
     * children and a fresh adapter.
     */
    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public LeastSortView_(Context context) {
        super(context);
        registerNotifier();
    }

    public LeastSortView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    public LeastSortView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerNotifier();
    }

    /**
     * Views built in code never get onFinishInflate from the framework, so it is called here;
     * without it the fields stay null and setupViews never runs.
     */
    public static LeastSortView create(Context context) {
        LeastSortView_ view = new LeastSortView_(context);
        view.onFinishInflate();
        return view;
    }

    public static LeastSortView create(Context context, AttributeSet attrs) {
        LeastSortView_ view = new LeastSortView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static LeastSortView create(Context context, AttributeSet attrs, int defStyle) {
        LeastSortView_ view = new LeastSortView_(context, attrs, defStyle);
        view.onFinishInflate();
        return view;
    }

    private void registerNotifier() {
        // The view's own notifier is made current only for the registration and then replaced by
        // the previous one, so registrations by other objects are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Looked up in the children just added; a missing id leaves the field null, and setupViews
        // then fails when it uses it.
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recycler_view);
        translateView = hasViews.internalFindViewById(R.id.translate_view);

        // setupViews runs only after both views are bound, because it uses both of them at once.
        setupViews();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            // Inflating must happen before the notification so the lookups can find the children.
            inflate(getContext(), R.layout.popwindow_sort, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; the caller's declared type decides it.
        return (T) findViewById(id);
    }
}
