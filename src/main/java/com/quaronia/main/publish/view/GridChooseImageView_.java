/*
 * Inflates view_grid_choose_image into GridChooseImageView, binds recyclerView and then calls
 * onViewsReady. Each constructor registers the instance on its own view-changed notifier.
 * onFinishInflate inflates once and notifies, which leads to onViewChanged. The create factories
 * call onFinishInflate themselves, so instances built in code are ready at once.
 */
package com.quaronia.main.publish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GridChooseImageView_
        extends GridChooseImageView
        implements HasViews, OnViewChangedListener {

    /**
     * Stops a second call to onFinishInflate from inflating the layout again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public GridChooseImageView_(Context context) {
        super(context);
        init_();
    }

    public GridChooseImageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public GridChooseImageView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static GridChooseImageView create(Context context) {
        GridChooseImageView_ instance_ = new GridChooseImageView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    public static GridChooseImageView create(Context context, AttributeSet attrs) {
        GridChooseImageView_ instance_ = new GridChooseImageView_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    public static GridChooseImageView create(Context context, AttributeSet attrs, int defStyle) {
        GridChooseImageView_ instance_ = new GridChooseImageView_(context, attrs, defStyle);
        instance_.onFinishInflate();
        return instance_;
    }

    private void init_() {
        // Swaps in this instance's notifier only for the registration, then restores the previous
        // one, so the listener is attached to this view's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // recyclerView must be bound before onViewsReady, which configures it straight away.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_image));
        onViewsReady();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_grid_choose_image, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View>
    T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong requested type fails only where the result is used.
        return (T) findViewById(id);
    }

}
