/*
 * A subclass that inflates the activity entry layout into itself, binds the icon and detail
 * container by id and then builds the row backgrounds through initBackgrounds. The constructor
 * attaches the instance to its own notifier. onFinishInflate inflates once and fires that
 * notifier, which calls onViewChanged. create is for instances built in code, which never get the
 * onFinishInflate call that XML inflation makes.
 */
package com.quaronia.main.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveActionMultiLineView_ extends LiveActionMultiLineView
        implements HasViews, OnViewChangedListener {

    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public LiveActionMultiLineView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectDependencies();
    }

    /**
     * This static method creates a new instance of this class.
     */
    public static LiveActionMultiLineView create(Context context,
                                                 AttributeSet attrs) {
        LiveActionMultiLineView_ instance = new LiveActionMultiLineView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void injectDependencies() {
        // Swaps in this instance's notifier only for the register call, then restores the previous
        // one.
        final OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.iconView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.gift_action_icon);
        this.detailContainer = (LinearLayout) hasViews.internalFindViewById(R.id.detail_container);
        // The backgrounds are created here, after binding, so they exist before setData binds any
        // rows.
        initBackgrounds();
    }

    @Override
    public void onFinishInflate() {
        // Prevents inflating twice when both create and the framework call onFinishInflate.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_live_action_item, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
