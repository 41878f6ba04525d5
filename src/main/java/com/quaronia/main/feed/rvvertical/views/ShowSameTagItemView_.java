package com.quaronia.main.feed.rvvertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.TabImageCard;

import unnamed.ViewFinder;
import unnamed.ViewChangeListener;
import unnamed.ActivityLifecycleHelper;

/**
 * Inflates the row layout and binds titleView, countView and imageCard by id.
 */
public final class ShowSameTagItemView_ extends ShowSameTagItemView
    implements ViewFinder, ViewChangeListener {

    private boolean injected_ = false;
    private final ActivityLifecycleHelper onViewChangedNotifier_ = new ActivityLifecycleHelper();

    public ShowSameTagItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Register with this view's own notifier, then restore the previous one
        ActivityLifecycleHelper previousNotifier = ActivityLifecycleHelper.replaceNotifier(onViewChangedNotifier_);
        ActivityLifecycleHelper.registerOnViewChangedListener(this);
        // Restoring the previous notifier keeps later registrations by other views out of this
        // one.
        ActivityLifecycleHelper.replaceNotifier(previousNotifier);
    }

    /**
     * attrs is not passed on. No XML inflation calls onFinishInflate here, so it is run by hand to
     * inflate and bind.
     */
    public static ShowSameTagItemView build(Context context, AttributeSet attrs) {
        ShowSameTagItemView_ instance = new ShowSameTagItemView_(context, null);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        // A repeat call skips inflation, so the layout is never added twice; super runs every
        // time.
        if (!injected_) {
            injected_ = true;
            inflate(getContext(), 2130903720, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(ViewFinder hasViews) {
        // No null checks: a missing id leaves the field null, and setData then throws.
        titleView = (TextView)hasViews.findViewById(R.id.title_tv);
        countView = (TextView)hasViews.findViewById(R.id.see_count_tv);
        imageCard = (TabImageCard)hasViews.findViewById(R.id.iv_show_tag);
    }

}
