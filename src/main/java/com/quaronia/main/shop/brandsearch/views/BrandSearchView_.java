/*
 * Builds the brand search row from R.layout.view_brand_search and binds its picture and nameText
 * fields. Each constructor registers the view as a listener on its own pendingState notifier.
 * onFinishInflate inflates the layout once and then fires that notifier, so onViewChanged looks
 * the children up by id. create builds the view in code and calls onFinishInflate itself, which
 * must happen before bindData uses the fields.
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

public final class BrandSearchView_
    extends BrandSearchView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so a later call does not add the layout a second time.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier pendingState = new OnViewChangedNotifier();

    public BrandSearchView_(Context context) {
        super(context);
        init_();
    }

    public BrandSearchView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public BrandSearchView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static BrandSearchView create(Context context) {
        BrandSearchView_ view = new BrandSearchView_(context);
        // A view made with new is not inflated from XML, so the framework does not call
        // onFinishInflate here. This call adds the layout and binds the fields.
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_brand_search, this);
            // Runs onViewChanged through the listener that init_ registered, after the children
            // exist.
            pendingState.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Puts this view's notifier in place so the registration lands on it, then restores the
        // previous one so other views keep their own.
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
        // If R.id.sdv_pic or R.id.tv_name is not in the layout, the field stays null.
        picture = ((SquareDraweeView) hasViews.internalFindViewById(R.id.sdv_pic));
        nameText = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_name));
    }
}
