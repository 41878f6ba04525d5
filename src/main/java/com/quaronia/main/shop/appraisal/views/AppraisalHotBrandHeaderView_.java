/*
 * Subclass that does the layout inflation and view binding behind AppraisalHotBrandHeaderView's
 * annotations. Each constructor registers the instance with a private notifier; the first
 * onFinishInflate inflates the header layout into this view and fires the notifier, whose
 * onViewChanged fills the title and flow fields. The static build methods create it in code and
 * finish inflation at once, so bindData can use the flow layout straight away.
 */
package com.quaronia.main.shop.appraisal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.editor.view.FlowLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppraisalHotBrandHeaderView_ extends com.quaronia.main.shop.appraisal.views.AppraisalHotBrandHeaderView
    implements HasViews, OnViewChangedListener
{

    /**
     * True after the first onFinishInflate, so the layout is never inflated twice into the same
     * view.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AppraisalHotBrandHeaderView_(Context context) {
        super(context);
        init_();
    }

    public AppraisalHotBrandHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public AppraisalHotBrandHeaderView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static com.quaronia.main.shop.appraisal.views.AppraisalHotBrandHeaderView build(Context context) {
        AppraisalHotBrandHeaderView_ instance = new AppraisalHotBrandHeaderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static com.quaronia.main.shop.appraisal.views.AppraisalHotBrandHeaderView build(Context context, AttributeSet attrs) {
        AppraisalHotBrandHeaderView_ instance = new AppraisalHotBrandHeaderView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static com.quaronia.main.shop.appraisal.views.AppraisalHotBrandHeaderView build(Context context, AttributeSet attrs, int defStyleAttr) {
        AppraisalHotBrandHeaderView_ instance = new AppraisalHotBrandHeaderView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Registration happens while this instance's notifier is current; the notifier that was
        // current before is restored right afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        hotBrandFlow = ((FlowLayout) hasViews.internalFindViewById(R.id.flow_hot_brand));
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflating with this as the root adds the layout's children directly to this view,
            // which is where internalFindViewById then searches.
            inflate(getContext(), R.layout.view_appraisal_hot_brand_header, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
