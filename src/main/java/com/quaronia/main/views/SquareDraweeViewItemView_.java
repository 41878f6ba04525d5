package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.nicevideo.R;

import unnamed.ItemClickListener;
import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

public final class SquareDraweeViewItemView_
        extends SquareDraweeViewItemView
        implements ViewFinder, ViewChangedListener {

    private boolean initialized = false;
    private final ViewInjector viewChangedNotifier = new ViewInjector();

    public SquareDraweeViewItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Swap in this instance's notifier so the registration goes to it. Then restore the
        // previous notifier so other views under construction are unaffected.
        ViewInjector oldNotifier = ViewInjector.replaceNotifier(viewChangedNotifier);
        ViewInjector.registerOnViewChangedListener((ViewChangedListener) this);
        ViewInjector.replaceNotifier(oldNotifier);
    }

    @Override
    public final void onFinishInflate() {
        // Inflation and view binding run only on the first call, even if onFinishInflate is called
        // again.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.square_draweeview_item, this);
            viewChangedNotifier.notifyViewChanged((ViewFinder) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(ViewFinder aHasViews) {
        image = (SquareDraweeView) aHasViews.findViewById(2131625925);
        loadingView = (ImageView) aHasViews.findViewById(R.id.loading_view);

        if (loadingView != null) {
            // A tap on the loading view goes to the item's click handling.
            loadingView.setOnClickListener(new ItemClickListener(this));
        }

        // Runs after the lookups because initViews uses image.
        initViews();
    }

}
