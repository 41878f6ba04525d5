/*
 * Subclass that does the work behind the AndroidAnnotations annotations on
 * AppraisalCategoryItemView: it inflates the item layout into itself and fills the two view
 * fields. Each constructor registers this instance with a private notifier, and onFinishInflate
 * inflates once and fires that notifier, which calls onViewChanged to look up the views. The
 * static build methods are the way to create it in code, because a bare constructor leaves the
 * fields null until onFinishInflate runs.
 */
package com.quaronia.main.shop.appraisal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppraisalCategoryItemView_ extends com.quaronia.main.shop.appraisal.views.AppraisalCategoryItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is inflated only once, whether the call comes from
     * build or from the framework after XML inflation.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AppraisalCategoryItemView_(Context context) {
        super(context);
        init_();
    }

    public AppraisalCategoryItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public AppraisalCategoryItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static com.quaronia.main.shop.appraisal.views.AppraisalCategoryItemView build(Context context) {
        AppraisalCategoryItemView_ instance = new AppraisalCategoryItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static com.quaronia.main.shop.appraisal.views.AppraisalCategoryItemView build(Context context, AttributeSet attrs) {
        AppraisalCategoryItemView_ instance = new AppraisalCategoryItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static com.quaronia.main.shop.appraisal.views.AppraisalCategoryItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        AppraisalCategoryItemView_ instance = new AppraisalCategoryItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Swaps in this instance's notifier so the registration lands on it, then puts back
        // whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        categoryImage = ((SquareDraweeView) hasViews.internalFindViewById(R.id.iv_category));
        categoryName = ((TextView) hasViews.internalFindViewById(R.id.tv_category_name));
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_appraisal_category_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass call runs on every call, even when inflation is skipped.
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
