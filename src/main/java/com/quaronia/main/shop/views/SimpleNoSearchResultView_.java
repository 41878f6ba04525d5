/*
 * Inflates view_no_sku_data_available into a SimpleNoSearchResultView and binds the description
 * and the feedback row. It wires the row's click to openFeedback and then runs applyContent. The
 * constructor registers the instance with a private OnViewChangedNotifier. onFinishInflate
 * inflates once and fires that notifier, which calls back onViewChanged. build constructs the view
 * and calls onFinishInflate, so the returned view is already filled.
 */
package com.quaronia.main.shop.views;

import android.content.Context;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchBottomSuggestItemView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SimpleNoSearchResultView_ extends SimpleNoSearchResultView implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public SimpleNoSearchResultView_(Context context, String text, ShopSkuSearchBottomSuggestItemView.SuggestItemData callback) {
        // The parent stores text and callback before registration, so both are set when
        // applyContent later runs.
        super(context, text, callback);
        init_();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        description = hasViews.internalFindViewById(R.id.tv_description);
        feedbackLayout = hasViews.internalFindViewById(R.id.layout_feedback);
        // The click listener is attached only if the row exists in the layout.
        if (feedbackLayout != null) {
            feedbackLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    SimpleNoSearchResultView_.this.openFeedback();
                }
            });
        }
        // Runs after the lookups, since it writes to both bound views.
        applyContent();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a second onFinishInflate from inflating the layout again and re-running
        // applyContent.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_no_sku_data_available, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public static SimpleNoSearchResultView build(Context context, String text, ShopSkuSearchBottomSuggestItemView.SuggestItemData callback) {
        SimpleNoSearchResultView_ instance = new SimpleNoSearchResultView_(context, text, callback);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
