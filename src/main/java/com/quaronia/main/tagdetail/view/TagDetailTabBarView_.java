/*
 * Inflates tag_info_tab_bar into a TagDetailTabBarView, binds indicatorLayout and then runs
 * initViews(). The constructor registers the view on its own notifier. onFinishInflate(), called
 * by build(), inflates the layout once and notifies, which triggers onViewChanged().
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.views.IndicatorLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagDetailTabBarView_
    extends TagDetailTabBarView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TagDetailTabBarView_(Context context) {
        super(context);
        init_();
    }

    public static TagDetailTabBarView build(Context context) {
        TagDetailTabBarView_ instance = new TagDetailTabBarView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The listener is registered on this instance's notifier, and the previous global notifier
        // is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // initViews() must run after this lookup because it dereferences indicatorLayout to set
        // the tabs and the click listener.
        indicatorLayout = ((IndicatorLayout) hasViews.internalFindViewById(R.id.indicator_layout));
        initViews();
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating the layout twice, which would add a second set of children and
        // run initViews() again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.tag_info_tab_bar, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
