/*
 * Builds the sort popup. Every constructor registers the view with its own notifier.
 * onFinishInflate inflates the layout once and notifies, which runs onViewChanged: it finds the
 * RecyclerView, attaches the reset, confirm and background click handlers, and finally calls
 * initViews. The createView factories call onFinishInflate themselves, so views built in code are
 * inflated before they are used.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.quaronia.main.R;

public final class SkuDiscoverSortPopupView_
        extends SkuDiscoverSortPopupView
        implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice when onFinishInflate runs more than once.
     */
    private boolean initialized = false;
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    public SkuDiscoverSortPopupView_(Context context) {
        super(context);
        registerListeners();
    }

    public static SkuDiscoverSortPopupView createView(Context context) {
        SkuDiscoverSortPopupView_ view = new SkuDiscoverSortPopupView_(context);
        view.onFinishInflate();
        return view;
    }

    public SkuDiscoverSortPopupView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListeners();
    }

    public static SkuDiscoverSortPopupView createView(Context context, AttributeSet attrs) {
        SkuDiscoverSortPopupView_ view = new SkuDiscoverSortPopupView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public SkuDiscoverSortPopupView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerListeners();
    }

    public static SkuDiscoverSortPopupView createView(Context context, AttributeSet attrs, int defStyleAttr) {
        SkuDiscoverSortPopupView_ view = new SkuDiscoverSortPopupView_(context, attrs, defStyleAttr);
        view.onFinishInflate();
        return view;
    }

    private void registerListeners() {
        // Swaps in this view's notifier only for the registration and then restores the previous
        // one, so the listener lands on holder and nothing else is changed.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Must be assigned before initViews below, which sets the adapter and layout manager on
        // it.
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv_item);
        View vReset = hasViews.internalFindViewById(R.id.btn_reset);
        View vConfirm = hasViews.internalFindViewById(R.id.btn_confirm);
        View vBg = hasViews.internalFindViewById(R.id.view_bg);
        View vBg2 = hasViews.internalFindViewById(R.id.view_fg);
        // A view missing from the layout is skipped, and that action is left unwired.
        if (vReset != null) {
            vReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SkuDiscoverSortPopupView_.this.onResetClick();
                }
            });
        }
        if (vConfirm != null) {
            vConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SkuDiscoverSortPopupView_.this.onConfirmClick();
                }
            });
        }
        if (vBg != null) {
            vBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SkuDiscoverSortPopupView_.this.onBackgroundClick();
                }
            });
        }
        // The foreground view shares the background's dismiss handler.
        if (vBg2 != null) {
            vBg2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SkuDiscoverSortPopupView_.this.onBackgroundClick();
                }
            });
        }
        // Runs last, so every view and click handler exists when the adapter is set up.
        initViews();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized ) {
            initialized = true;
            // Adds the layout's children to this view before they are looked up.
            inflate(getContext(), R.layout.popup_view_sku_discover_sort, this);
            holder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The lookups in onViewChanged go through here and search this view's own children.
        return findViewById(id);
    }

}
