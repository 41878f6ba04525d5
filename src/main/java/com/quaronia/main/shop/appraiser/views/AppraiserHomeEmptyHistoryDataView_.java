/*
 * Inflates view_appraiser_home_empty_history_data into AppraiserHomeEmptyHistoryDataView on the
 * first onFinishInflate. Unlike the item views with fields, it registers no view-change listener,
 * since the base class declares no @ViewById fields to assign. The static factories call
 * onFinishInflate so views made in code get their layout immediately.
 */
package com.quaronia.main.shop.appraiser.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class AppraiserHomeEmptyHistoryDataView_ extends AppraiserHomeEmptyHistoryDataView implements HasViews {

    /**
     * Set on the first onFinishInflate so repeated calls do not inflate the layout a second time.
     */
    private boolean viewInflated = false;

    private final OnViewChangedNotifier viewChangeHelper = new OnViewChangedNotifier();

    public AppraiserHomeEmptyHistoryDataView_(Context context) {
        super(context);
        init();
    }

    public AppraiserHomeEmptyHistoryDataView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppraiserHomeEmptyHistoryDataView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public static AppraiserHomeEmptyHistoryDataView create(Context context) {
        AppraiserHomeEmptyHistoryDataView_ instance = new AppraiserHomeEmptyHistoryDataView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static AppraiserHomeEmptyHistoryDataView createWithAttrs(Context context, AttributeSet attrs) {
        AppraiserHomeEmptyHistoryDataView_ instance = new AppraiserHomeEmptyHistoryDataView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static AppraiserHomeEmptyHistoryDataView createWithStyle(Context context, AttributeSet attrs, int bindStyle) {
        AppraiserHomeEmptyHistoryDataView_ instance = new AppraiserHomeEmptyHistoryDataView_(context, attrs, bindStyle);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * The notifier is swapped in and straight back out with nothing registered in between, so the
     * global notifier ends up unchanged.
     */
    private void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeHelper);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            View.inflate(getContext(), R.layout.view_appraiser_home_empty_history_data, this);
            // No listener was registered on viewChangeHelper, so this notification assigns no
            // fields.
            viewChangeHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
