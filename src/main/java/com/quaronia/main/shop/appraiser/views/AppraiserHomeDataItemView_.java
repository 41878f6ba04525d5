/*
 * Completes AppraiserHomeDataItemView by inflating view_appraiser_home_data_item into itself on
 * the first onFinishInflate and then assigning the six @ViewById fields through onViewChanged.
 * Each constructor registers the instance as a listener on its own notifier. The factories call
 * onFinishInflate directly, so views built in code are bound before bindData can use them. The
 * viewInflated flag makes later onFinishInflate calls skip inflation and only run the superclass
 * method.
 */
package com.quaronia.main.shop.appraiser.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class AppraiserHomeDataItemView_ extends AppraiserHomeDataItemView implements HasViews, OnViewChangedListener {

    private boolean viewInflated = false;

    private final OnViewChangedNotifier viewChangeHelper = new OnViewChangedNotifier();

    public AppraiserHomeDataItemView_(Context context) {
        super(context);
        init();
    }

    public AppraiserHomeDataItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppraiserHomeDataItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Construction alone does not inflate; these factories return a view whose fields are already
     * assigned.
     */
    public static AppraiserHomeDataItemView create(Context context) {
        AppraiserHomeDataItemView_ instance = new AppraiserHomeDataItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static AppraiserHomeDataItemView createWithAttrs(Context context, AttributeSet attrs) {
        AppraiserHomeDataItemView_ instance = new AppraiserHomeDataItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static AppraiserHomeDataItemView createWithStyle(Context context, AttributeSet attrs, int bindStyle) {
        AppraiserHomeDataItemView_ instance = new AppraiserHomeDataItemView_(context, attrs, bindStyle);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Registration goes to viewChangeHelper only because it is briefly installed as the current
     * notifier; the old one is restored afterwards.
     */
    private void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Each lookup reads from the inflated layout via internalFindViewById; an id missing from
        // the layout would leave its field null.
        goodsImage = viewFinder.internalFindViewById(R.id.iv_goods_img);
        brandAndSeriesTitle = viewFinder.internalFindViewById(R.id.tv_goods_brand_and_series_name);
        descText = viewFinder.internalFindViewById(R.id.tv_desc);
        publishDate = viewFinder.internalFindViewById(R.id.tv_publish_date);
        descLayout = viewFinder.internalFindViewById(R.id.ll_desc);
        resultImage = viewFinder.internalFindViewById(R.id.iv_appraisal_result);
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            View.inflate(getContext(), R.layout.view_appraiser_home_data_item, this);
            viewChangeHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
