package com.quaronia.main.views;

import android.content.Context;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import unnamed.ViewFinder;
import unnamed.ViewChangeListener;
import unnamed.ViewBinderHelper;

/**
 * Generated binder for FilterItemView. It inflates filter_item_view and assigns thumbnail and
 * titleView in onViewChanged.
 */
public final class FilterItemView_ extends FilterItemView implements ViewFinder, ViewChangeListener {
    private boolean viewInflated = false;
    private final ViewBinderHelper holder = new ViewBinderHelper();

    public FilterItemView_(Context context) {
        super(context);
        closeMenu();
    }

    /**
     * Only registers this view with holder, restoring the previous current helper afterwards.
     */
    private void closeMenu() {
        ViewBinderHelper previous = ViewBinderHelper.replaceCurrent(this.holder);
        ViewBinderHelper.register((ViewChangeListener) this);
        ViewBinderHelper.replaceCurrent(previous);
    }

    @Override
    public final void onFinishInflate() {
        // Inflates only once; a repeated onFinishInflate skips straight to the parent.
        if (!this.viewInflated) {
            this.viewInflated = true;
            inflate(getContext(), R.layout.filter_item_view, this);
            this.holder.notifyViewChanged((ViewFinder) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(ViewFinder finder) {
        this.thumbnail = (SquareDraweeView) finder.findViewById(R.id.thumbnail);
        this.titleView = (TextView) finder.findViewById(R.id.title_view);
    }
}
