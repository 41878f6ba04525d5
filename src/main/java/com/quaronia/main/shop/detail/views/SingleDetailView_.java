package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

import com.quaronia.main.R;

/**
 * Inflates R.layout.item_detail_header_view, binds image and progressBar, then attaches the image
 * listener.
 */
public final class SingleDetailView_ extends SingleDetailView
        implements ViewFinder, ViewChangeListener {
    private boolean inflated = false;

    private final ViewChangeNotifier viewChangedNotifier = new ViewChangeNotifier();

    public SingleDetailView_(Context context) {
        super(context);
        init();
    }

    /**
     * Views built in code never get onFinishInflate from the framework. Calling it here inflates
     * and binds the view before it is returned.
     */
    public static SingleDetailView createView(Context paramContext) {
        SingleDetailView_ view = new SingleDetailView_(paramContext);
        view.onFinishInflate();
        return view;
    }

    public static SingleDetailView createViewWithAttrs(Context paramContext, AttributeSet paramAttributeSet) {
        SingleDetailView_ view = new SingleDetailView_(paramContext, paramAttributeSet);
        view.onFinishInflate();
        return view;
    }

    public static SingleDetailView createViewWithStyle(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        SingleDetailView_ view = new SingleDetailView_(paramContext, paramAttributeSet,
                paramInt);
        view.onFinishInflate();
        return view;
    }

    /**
     * Registers on this view's own notifier, then restores the previously current notifier.
     */
    private void init() {
        ViewChangeNotifier viewChangeNotifier = ViewChangeNotifier.swapCurrent(viewChangedNotifier);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(viewChangeNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The guard keeps the layout and listener from being set up twice if onFinishInflate runs
        // again.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.item_detail_header_view, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(ViewFinder finVw) {
        image = finVw.findViewById2(R.id.img_pic);
        progressBar = finVw.findViewById2(R.id.progress_bar);
        // setupImageListener uses image and progressBar, so it must come after both lookups.
        setupImageListener();
    }

    @Override
    public <T extends View> T findViewById2(int paramInt) {
        return findViewById(paramInt);
    }

    public SingleDetailView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SingleDetailView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
