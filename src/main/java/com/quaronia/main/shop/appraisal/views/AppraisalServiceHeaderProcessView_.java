/*
 * Subclass of AppraisalServiceHeaderProcessView that inflates view_appraisal_header_process and
 * fills processImage. Construction registers the view with its own notifier; onFinishInflate then
 * inflates the layout once and notifies, which runs onViewChanged to look up the image. The three
 * build methods mirror the three constructors, and each ends with onFinishInflate.
 */
package com.quaronia.main.shop.appraisal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppraisalServiceHeaderProcessView_
    extends AppraisalServiceHeaderProcessView
    implements
    HasViews,
    OnViewChangedListener
{

    /**
     * Flips to true before the layout is inflated and never back, so inflation happens at most
     * once per instance.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AppraisalServiceHeaderProcessView_(Context context) {
        super(context);
        init_();
    }

    /**
     * The framework does not call onFinishInflate for views created in code. This call inflates
     * the layout so bindData finds processImage set.
     */
    public static AppraisalServiceHeaderProcessView build(Context context) {
        AppraisalServiceHeaderProcessView_ instance = new AppraisalServiceHeaderProcessView_(context);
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
            inflate(getContext(), R.layout.view_appraisal_header_process, this);
            // Triggers onViewChanged on this view, the only listener registered on this notifier.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Must run inside every constructor, before any onFinishInflate call, or the notify step finds
     * no listener and processImage stays null.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static AppraisalServiceHeaderProcessView buildWithAttrs(Context context, AttributeSet attrs) {
        AppraisalServiceHeaderProcessView_ instance = new AppraisalServiceHeaderProcessView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public AppraisalServiceHeaderProcessView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Passes defStyleAttr through as the style argument of the three-argument constructor.
     */
    public static AppraisalServiceHeaderProcessView buildWithAttrsAndStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        AppraisalServiceHeaderProcessView_ instance = new AppraisalServiceHeaderProcessView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public AppraisalServiceHeaderProcessView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A cast failure here would mean iv_process in the layout is not a RemoteDraweeView.
        processImage = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.iv_process));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Delegates to View.findViewById, with the return type taken from the cast at the call
        // site.
        return findViewById(id);
    }

}
