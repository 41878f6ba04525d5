/*
 * Subclass of AppraisalServiceHeaderCategoryListView that inflates
 * view_appraisal_service_header_category_list into itself and assigns root from the ll_root ID.
 * Each constructor calls init_ to attach the view to its private notifier, and onFinishInflate,
 * called by the framework after XML inflation or by a build method, inflates once and fires that
 * notifier so onViewChanged can run.
 */
package com.quaronia.main.shop.appraisal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds root from view_appraisal_service_header_category_list. root is null until onFinishInflate
 * runs, and bindData would then fail on removeAllViews.
 */
public final class AppraisalServiceHeaderCategoryListView_
    extends AppraisalServiceHeaderCategoryListView
    implements
    HasViews,
    OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    /**
     * Private to this instance; only init_ registers a listener on it, and onFinishInflate is the
     * only caller that fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AppraisalServiceHeaderCategoryListView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Stashing and restoring the static current notifier confines this registration to
     * onViewChangedNotifier_.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Pairs the one-argument constructor with onFinishInflate and returns the inflated view as the
     * parent type.
     */
    public static AppraisalServiceHeaderCategoryListView build(Context context) {
        AppraisalServiceHeaderCategoryListView_ instance = new AppraisalServiceHeaderCategoryListView_(context);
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
            // Inflating with this as root attaches the layout's views as children of this view.
            inflate(getContext(), R.layout.view_appraisal_service_header_category_list, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs on repeated calls as well, always after root has been looked up.
        super.onFinishInflate();
    }

    public static AppraisalServiceHeaderCategoryListView buildWithAttrs(Context context, AttributeSet attrs) {
        AppraisalServiceHeaderCategoryListView_ instance = new AppraisalServiceHeaderCategoryListView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public AppraisalServiceHeaderCategoryListView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static AppraisalServiceHeaderCategoryListView buildWithAttrsAndStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        AppraisalServiceHeaderCategoryListView_ instance = new AppraisalServiceHeaderCategoryListView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public AppraisalServiceHeaderCategoryListView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Stays null if the layout has no ll_root.
        root = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_root));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
