/*
 * Concrete subclass of SellSizeSizeItemView that the grid actually instantiates. On the first
 * onFinishInflate it inflates view_sell_size_item into itself, looks up the five labels by id and
 * runs initViews. The constructors only register for the view-change callback, so each static
 * create method calls onFinishInflate right after construction.
 */
package com.quaronia.main.shop.sellsize.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SellSizeSizeItemView_ extends SellSizeSizeItemView
    implements HasViews, OnViewChangedListener
{

    private boolean viewInflated = false;

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public SellSizeSizeItemView_(Context context) {
        super(context);
        init_();
    }

    public static SellSizeSizeItemView create(Context context) {
        SellSizeSizeItemView_ instance = new SellSizeSizeItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public SellSizeSizeItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static SellSizeSizeItemView createWithAttrs(Context context, AttributeSet attrs) {
        SellSizeSizeItemView_ instance = new SellSizeSizeItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public SellSizeSizeItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static SellSizeSizeItemView createWithAttrsAndStyle(Context context, AttributeSet attrs, int defStyle) {
        SellSizeSizeItemView_ instance = new SellSizeSizeItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Installs this view's own notifier just long enough to register on it, then restores the
        // previous one, so the listener lands on this instance's notifier only.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All label fields are assigned before initViews runs, because initViews reads sizeText.
        sizeText = (AppCompatTextView) hasViews.internalFindViewById(R.id.tv_size);
        priceText = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_price);
        stockText = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_stock);
        topRightTipsText = (TextView) hasViews.internalFindViewById(R.id.tv_top_right_tips);
        priceDescText = (TextView) hasViews.internalFindViewById(R.id.tv_price_desc);
        initViews();
    }

    @Override
    public void onFinishInflate() {
        // The flag limits inflation and initViews to one run. onFinishInflate can be reached both
        // from a create method and from the framework after XML inflation.
        if (!viewInflated) {
            viewInflated = true;
            View.inflate(getContext(), R.layout.view_sell_size_item, this);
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
