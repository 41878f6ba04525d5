/*
 * Supplies the layout inflation and child-view binding for DetailDealUserItemView. The first
 * onFinishInflate inflates view_detail_deal_user_item into this view and fires the instance's
 * notifier. That notifier calls onViewChanged, which looks up each child by id, stores it in the
 * parent's fields and then runs setupLayout. Every constructor runs init_ to register this view on
 * its own notifier, so that chain is in place before inflation. The build factories call
 * onFinishInflate by hand, because a view made in code gets no onFinishInflate from the framework,
 * so the returned view already has its children and fields set.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailDealUserItemView_
    extends DetailDealUserItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards the one-time inflation: build calls onFinishInflate explicitly, and a later call must
     * not add the layout's children a second time.
     */
    private boolean viewInflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public DetailDealUserItemView_(Context context) {
        super(context);
        init_();
    }

    public DetailDealUserItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public DetailDealUserItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static DetailDealUserItemView build(Context context) {
        DetailDealUserItemView_ instance = new DetailDealUserItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailDealUserItemView build(Context context, AttributeSet attrs) {
        DetailDealUserItemView_ instance = new DetailDealUserItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailDealUserItemView build(Context context, AttributeSet attrs, int defStyle) {
        DetailDealUserItemView_ instance = new DetailDealUserItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Installs this instance's notifier as the current one, registers this view on it, then
     * restores the previous notifier. Registration goes to whichever notifier is current, so
     * registering outside the swap would attach the listener to a different notifier.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews view) {
        this.profileImage = (RemoteDraweeView) view.internalFindViewById(R.id.iv_profile);
        this.timeView = ((TextView) view.internalFindViewById(R.id.tv_deal_time));
        this.sizeView = ((TextView) view.internalFindViewById(R.id.tv_deal_size));
        this.priceView = ((TextView) view.internalFindViewById(R.id.tv_deal_price));
        this.priceUnitView = ((TextView) view.internalFindViewById(R.id.tv_deal_price_unit));
        this.iconLayout = ((LinearLayout) view.internalFindViewById(R.id.ll_icon));
        this.rmbPriceView = ((TextView) view.internalFindViewById(R.id.tv_rmb_price));
        // Runs only after all seven fields are assigned, so setupLayout can use any of them.
        setupLayout();
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_detail_deal_user_item, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
