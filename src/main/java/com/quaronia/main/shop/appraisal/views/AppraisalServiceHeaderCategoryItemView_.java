/*
 * Subclass of AppraisalServiceHeaderCategoryItemView that inflates
 * view_appraisal_service_header_category_item and binds categoryName and categoryIcon. The
 * category list obtains each item through build, which constructs the view, registers it on its
 * own notifier in init_, and calls onFinishInflate to inflate and fire onViewChanged; after that
 * setData can use both fields.
 */
package com.quaronia.main.shop.appraisal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppraisalServiceHeaderCategoryItemView_
    extends AppraisalServiceHeaderCategoryItemView
    implements
    HasViews,
    OnViewChangedListener
{

    /**
     * False until the first onFinishInflate; once true, inflation is never repeated for this
     * instance.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AppraisalServiceHeaderCategoryItemView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Gives back a view whose fields are already bound, typed as the parent class.
     */
    public static AppraisalServiceHeaderCategoryItemView build(Context context) {
        AppraisalServiceHeaderCategoryItemView_ instance = new AppraisalServiceHeaderCategoryItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Inflates the layout and binds the views on the first call only.
     */
    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_appraisal_service_header_category_item, this);
            // Fires only listeners registered on this view's notifier, which is this view itself.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier returns the notifier it replaces; putting it back after registering
        // keeps this view's listener off any other view's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Variant for code that has an AttributeSet; it passes attrs to the superclass constructor
     * before inflating.
     */
    public static AppraisalServiceHeaderCategoryItemView buildWithAttrs(Context context, AttributeSet attrs) {
        AppraisalServiceHeaderCategoryItemView_ instance = new AppraisalServiceHeaderCategoryItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public AppraisalServiceHeaderCategoryItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static AppraisalServiceHeaderCategoryItemView buildWithAttrsAndStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        AppraisalServiceHeaderCategoryItemView_ instance = new AppraisalServiceHeaderCategoryItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public AppraisalServiceHeaderCategoryItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        categoryName = ((TextView) hasViews.internalFindViewById(R.id.tv_category_name));
        categoryIcon = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.iv_category_icon));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Uses View.findViewById, which searches this view and its inflated children and returns
        // null when none matches.
        return findViewById(id);
    }

}
