/*
 * Concrete form of SellMultiImgDetailView that inflates layout_sell_multi_img into itself on the
 * first onFinishInflate. Through its own OnViewChangedNotifier it then binds the recycler and
 * indicator fields and calls initRecyclerView. Because all setup happens in onFinishInflate,
 * instances need to come from the build methods or from XML inflation, both of which trigger it.
 */
package com.quaronia.main.shop.sell.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.views.horizontal.nicerecyclerview.NiceRecyclerView;
import com.quaronia.main.R;
import com.quaronia.ui.viewpagerindicator.StandaloneIndicator;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class SellMultiImgDetailView_ extends SellMultiImgDetailView
        implements HasViews, OnViewChangedListener {

    /**
     * Set before inflating, so a repeated onFinishInflate neither inflates twice nor repeats the
     * recycler setup.
     */
    private boolean initialized = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public SellMultiImgDetailView_(Context context) {
        super(context);
        initListeners();
    }

    public SellMultiImgDetailView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public SellMultiImgDetailView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initListeners();
    }

    public static SellMultiImgDetailView build(Context context) {
        SellMultiImgDetailView_ instance = new SellMultiImgDetailView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static SellMultiImgDetailView buildWithAttrs(Context context, AttributeSet attrs) {
        SellMultiImgDetailView_ instance = new SellMultiImgDetailView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SellMultiImgDetailView buildWithStyle(Context context, AttributeSet attrs, int defStyle) {
        SellMultiImgDetailView_ instance = new SellMultiImgDetailView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Registers this view on its own notifier by briefly making that notifier current, then
     * restoring the previous one.
     */
    private void initListeners() {
        final OnViewChangedNotifier oldNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldNotifier);
    }

    @Override
    public void onViewChanged(HasViews view) {
        recyclerView = (NiceRecyclerView) view.internalFindViewById(R.id.viewPager);
        indicator = (StandaloneIndicator) view.internalFindViewById(R.id.indicator);
        // Runs only after both fields are assigned, because the setup dereferences recyclerView.
        initRecyclerView();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.layout_sell_multi_img, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
