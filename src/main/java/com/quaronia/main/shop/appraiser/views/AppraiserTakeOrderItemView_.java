/*
 * Concrete item view that inflates the result row layout into itself and binds the six view fields
 * of AppraiserTakeOrderItemView. Each constructor registers the instance with its own notifier.
 * The build methods construct the view and then call onFinishInflate, which inflates the layout
 * once and fires the notifier, and onViewChanged then looks each view up by id. Until that happens
 * the fields are null, so bindData must not run on a view that has not been inflated.
 */
package com.quaronia.main.shop.appraiser.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.appraisal.views.AppraisalBrandAndSeriesTitleView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class AppraiserTakeOrderItemView_ extends AppraiserTakeOrderItemView implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so that any later call skips inflating the layout and
     * binding a second time.
     */
    private boolean injected = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public AppraiserTakeOrderItemView_(Context context) {
        super(context);
        initViewChanges();
    }

    public AppraiserTakeOrderItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewChanges();
    }

    public AppraiserTakeOrderItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViewChanges();
    }

    /**
     * The constructor alone does not inflate anything. build runs onFinishInflate so the returned
     * row has its children and bound fields.
     */
    public static AppraiserTakeOrderItemView build(Context context) {
        AppraiserTakeOrderItemView_ instance = new AppraiserTakeOrderItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static AppraiserTakeOrderItemView build(Context context, AttributeSet attrs) {
        AppraiserTakeOrderItemView_ instance = new AppraiserTakeOrderItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static AppraiserTakeOrderItemView build(Context context, AttributeSet attrs, int defStyle) {
        AppraiserTakeOrderItemView_ instance = new AppraiserTakeOrderItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Installs this instance's notifier only while registering, then restores the previous one so
     * other registrations are unaffected.
     */
    private void initViewChanges() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is an id search in this view's own hierarchy and yields null when the layout
        // lacks that id.
        imageView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.iv_goods_img);
        brandTitleView = (AppraisalBrandAndSeriesTitleView) hasViews.internalFindViewById(R.id.tv_goods_brand_and_series_name);
        statusView = (TextView) hasViews.internalFindViewById(R.id.tv_status);
        dateView = (TextView) hasViews.internalFindViewById(R.id.tv_publish_date);
        descLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_desc);
        resultImageView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.iv_appraisal_result);
    }

    @Override
    public void onFinishInflate() {
        // The guard makes inflation happen only once, and super.onFinishInflate still runs on
        // every call.
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.view_appraiser_take_order_item, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches this view's own children, returning null when the id is absent.
        return (T) findViewById(id);
    }
}
