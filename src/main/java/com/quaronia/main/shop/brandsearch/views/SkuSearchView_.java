/*
 * Builds the product search row from R.layout.view_sku_search and binds picture and nameText. Each
 * constructor hooks the view onto its own pendingState notifier. The first onFinishInflate
 * inflates the layout and fires that notifier, so onViewChanged can find the children. create
 * calls onFinishInflate directly for views built in code, which XML inflation would otherwise
 * trigger.
 */
package com.quaronia.main.shop.brandsearch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuSearchView_
    extends SkuSearchView
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops a repeat onFinishInflate call from adding the layout again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier pendingState = new OnViewChangedNotifier();

    public SkuSearchView_(Context context) {
        super(context);
        init_();
    }

    public SkuSearchView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SkuSearchView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static SkuSearchView create(Context context) {
        SkuSearchView_ view = new SkuSearchView_(context);
        // Inflates and binds the fields at once, because no XML inflation calls onFinishInflate
        // for a view made with new.
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_sku_search, this);
            pendingState.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers on this view's own notifier by making it current for the one call, then
        // restores the earlier notifier.
        OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(pendingState);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousState);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Uses the same sdv_pic and tv_name ids as the brand row. Both views stay null if the ids
        // are missing.
        picture = ((SquareDraweeView) hasViews.internalFindViewById(R.id.sdv_pic));
        nameText = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_name));
    }
}
