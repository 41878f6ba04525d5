/*
 * Subclass that inflates layout_sell_multi_img, binds pager and indicator, and then calls init to
 * set up paging. Each constructor registers with a private notifier. onFinishInflate inflates the
 * layout once and triggers onViewChanged. The build factories call onFinishInflate at once, so a
 * view made in code has its adapter ready before setData.
 */
package com.quaronia.main.shop.sale.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.views.horizontal.nicerecyclerview.NiceRecyclerView;
import com.quaronia.main.R;
import com.quaronia.ui.viewpagerindicator.StandaloneIndicator;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class SaleMultiImgDetailView_
        extends SaleMultiImgDetailView
        implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public SaleMultiImgDetailView_(Context context) {
        super(context);
        initNotifier();
    }

    public static SaleMultiImgDetailView build(Context context) {
        SaleMultiImgDetailView_ instance = new SaleMultiImgDetailView_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Swaps in this view's notifier for the registration, then restores the previous one.
     */
    private void initNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews view) {
        this.pager = ((NiceRecyclerView) view.internalFindViewById(R.id.viewPager));
        this.indicator = ((StandaloneIndicator) view.internalFindViewById(R.id.indicator));
        // init must follow both assignments, because it configures pager and creates the adapter
        // that setData needs.
        this.init();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.layout_sell_multi_img, this);
            // Runs after inflation so the lookups find the new children.
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public static SaleMultiImgDetailView build(Context context, AttributeSet attrs) {
        SaleMultiImgDetailView_ instance = new SaleMultiImgDetailView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public SaleMultiImgDetailView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public static SaleMultiImgDetailView build(Context context, AttributeSet attrs, int defStyleAttr) {
        SaleMultiImgDetailView_ instance = new SaleMultiImgDetailView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public SaleMultiImgDetailView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initNotifier();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches this view's own tree, where the layout was inflated.
        return findViewById(id);
    }

}
