/*
 * Inflates the loading view's layout, binds its child views and wires the bottom-button listener.
 * Each constructor registers this instance with its own OnViewChangedNotifier. onFinishInflate
 * inflates the layout once and then notifies, which runs onViewChanged to assign the fields and
 * call initListeners. The build factories call onFinishInflate themselves, because a view created
 * in code is not finished by a layout inflater.
 */
package com.quaronia.main.shop.appraiser.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppraiserTakeOrderLoadingView_ extends AppraiserTakeOrderLoadingView implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AppraiserTakeOrderLoadingView_(Context context) {
        super(context);
        init_();
    }

    public AppraiserTakeOrderLoadingView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public AppraiserTakeOrderLoadingView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static AppraiserTakeOrderLoadingView build(Context context) {
        AppraiserTakeOrderLoadingView_ instance = new AppraiserTakeOrderLoadingView_(context);
        // Without this call, a view created in code would have no children, and its view fields
        // would stay null.
        instance.onFinishInflate();
        return instance;
    }

    public static AppraiserTakeOrderLoadingView build(Context context, AttributeSet attrs) {
        AppraiserTakeOrderLoadingView_ instance = new AppraiserTakeOrderLoadingView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static AppraiserTakeOrderLoadingView build(Context context, AttributeSet attrs, int defStyleAttr) {
        AppraiserTakeOrderLoadingView_ instance = new AppraiserTakeOrderLoadingView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Temporarily makes this instance's notifier the current one, so the registration lands on
        // it. The previous notifier is then restored so other views' registrations are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs only after inflation. The fields must be assigned before initListeners, which uses
        // bottomBtn.
        bottomBtn = hasViews.internalFindViewById(R.id.tv_bottom_btn);
        loadingLayout = hasViews.internalFindViewById(R.id.rl_loading);
        statusTitle = hasViews.internalFindViewById(R.id.tv_status_title);
        desc = hasViews.internalFindViewById(R.id.tv_desc);

        initListeners();
    }

    @Override
    public void onFinishInflate() {
        // The flag limits inflation and binding to the first call, so a repeated onFinishInflate
        // does not add a second copy of the layout.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_appraiser_take_order_loading, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Looks up children of this view by id, which is what onViewChanged uses to fill the
        // fields.
        return findViewById(id);
    }
}
