package com.quaronia.main.shop.appraiser.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

public final class AppraiserHomeDataItemView_ extends AppraiserHomeDataItemView implements ViewFinder, ViewChangeListener {

    private boolean viewInflated = false;

    private final ViewChangeNotifier viewChangeHelper = new ViewChangeNotifier();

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
     * Registers this view only with its own notifier, then restores whatever notifier was current,
     * so nested view construction is unaffected.
     */
    private void init() {
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(viewChangeHelper);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public <T extends View> T findViewById2(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(ViewFinder viewFinder) {
        goodsImage = viewFinder.findViewById2(R.id.iv_goods_img);
        brandAndSeriesTitle = viewFinder.findViewById2(R.id.tv_goods_brand_and_series_name);
        descText = viewFinder.findViewById2(R.id.tv_desc);
        publishDate = viewFinder.findViewById2(R.id.tv_publish_date);
        descLayout = viewFinder.findViewById2(R.id.ll_desc);
        resultImage = viewFinder.findViewById2(R.id.iv_appraisal_result);
    }

    @Override
    public void onFinishInflate() {
        // Guard against inflating twice, because create*() and the framework both call
        // onFinishInflate. super still runs on every call.
        if (!viewInflated) {
            viewInflated = true;
            View.inflate(getContext(), R.layout.view_appraiser_home_data_item, this);
            viewChangeHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
