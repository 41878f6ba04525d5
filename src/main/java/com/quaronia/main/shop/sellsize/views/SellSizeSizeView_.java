/*
 * Concrete subclass of SellSizeSizeView that inflates view_sell_size_size into itself on the first
 * onFinishInflate. It then binds recyclerView and calls initRecyclerView to install the adapter,
 * grid and spacing. The constructors only register for the view-change callback, so each static
 * create method calls onFinishInflate right away.
 */
package com.quaronia.main.shop.sellsize.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SellSizeSizeView_ extends SellSizeSizeView
    implements HasViews, OnViewChangedListener
{

    private boolean viewInflated = false;

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public SellSizeSizeView_(Context context) {
        super(context);
        init_();
    }

    public static SellSizeSizeView create(Context context) {
        SellSizeSizeView_ instance = new SellSizeSizeView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public SellSizeSizeView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static SellSizeSizeView createWithAttrs(Context context, AttributeSet attrs) {
        SellSizeSizeView_ instance = new SellSizeSizeView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public SellSizeSizeView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static SellSizeSizeView createWithAttrsAndStyle(Context context, AttributeSet attrs, int defStyle) {
        SellSizeSizeView_ instance = new SellSizeSizeView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Registers on this view's own notifier and then restores the previous one, so the
        // callback targets only this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // recyclerView has to be assigned first, because initRecyclerView sets its adapter and
        // layout manager.
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recycler_view);
        initRecyclerView();
    }

    @Override
    public void onFinishInflate() {
        // This guard keeps inflation and initRecyclerView to a single run. Without it, a second
        // onFinishInflate would add the layout again and replace the adapter.
        if (!viewInflated) {
            viewInflated = true;
            View.inflate(getContext(), R.layout.view_sell_size_size, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
