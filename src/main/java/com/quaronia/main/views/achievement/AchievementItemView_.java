/*
 * Creates the achievement cell by inflating achievement_item_view into itself. Constructors
 * register this view on its own notifier holder; onFinishInflate inflates once and notifies, and
 * onViewChanged then assigns the title, cover and mask fields and sizes the cell. build() is the
 * factory for cells made in code, where no inflater would call onFinishInflate.
 */
package com.quaronia.main.views.achievement;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.common.image.RemoteDraweeView;

import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AchievementItemView_ extends AchievementItemView implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    public AchievementItemView_(Context context) {
        super(context);
        this.setupBinding();
    }

    public AchievementItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setupBinding();
    }

    public AchievementItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setupBinding();
    }

    public static AchievementItemView build(Context context) {
	    AchievementItemView_ instance = new AchievementItemView_(context);
        // Called by hand so the children exist and are sized before the cell is returned.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        // The guard keeps the layout from being inflated twice if onFinishInflate runs again.
        if (!this.inflated) {
            this.inflated = true;
            inflate(this.getContext(), R.layout.achievement_item_view, this);
            this.holder.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    private void setupBinding() {
        // Registration goes through the global notifier, so it is briefly pointed at this view's
        // holder and then restored.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.titleView = (TextView) finder.internalFindViewById(R.id.titleView);
        this.coverView = (RemoteDraweeView) finder.internalFindViewById(R.id.coverView);
        this.maskView = finder.internalFindViewById(R.id.maskView);
        // Sizing must come after the lookups because it writes layout params to coverView and
        // maskView; it also relies on contextRef, which the parent constructor set.
        this.updateItemSize();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
