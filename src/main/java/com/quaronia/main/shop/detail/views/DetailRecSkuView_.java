/*
 * Connects DetailRecSkuView to view_detail_rec_sku. The constructors register the object with its
 * own OnViewChangedNotifier. onFinishInflate inflates the layout once and fires that notifier,
 * which looks up the four child views and then runs setupView. The create overloads call
 * onFinishInflate directly, so the view is complete on return.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.views.SkuBarcodeView;

public final class DetailRecSkuView_ extends DetailRecSkuView implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second inflation if onFinishInflate is called again.
     */
    private boolean hasInflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public DetailRecSkuView_(Context context) {
        super(context);
        init();
    }

    public DetailRecSkuView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DetailRecSkuView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public static DetailRecSkuView create(Context context) {
        DetailRecSkuView_ view = new DetailRecSkuView_(context);
        view.onFinishInflate();
        return view;
    }

    public static DetailRecSkuView create(Context context, AttributeSet attrs) {
        DetailRecSkuView_ view = new DetailRecSkuView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static DetailRecSkuView create(Context context, AttributeSet attrs, int defStyleAttr) {
        DetailRecSkuView_ view = new DetailRecSkuView_(context, attrs, defStyleAttr);
        view.onFinishInflate();
        return view;
    }

    private void init() {
        // Registration happens on this view's notifier; the previously current notifier is
        // restored straight after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // setupView runs after these lookups, once per inflation, and needs no bound data.
        this.skuBarcode = (SkuBarcodeView) hasViews.internalFindViewById(R.id.barcode);
        this.picView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.sdv_pic);
        this.dateLayout = (ViewGroup) hasViews.internalFindViewById(R.id.layout_date);
        this.dateView = (TextView) hasViews.internalFindViewById(R.id.tv_date);
        setupView();
    }

    @Override
    public void onFinishInflate() {
        if (!hasInflated) {
            hasInflated = true;
            // The layout's children are added to this view itself rather than to a new parent.
            inflate(getContext(), R.layout.view_detail_rec_sku, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a wrong type fails at the assignment in onViewChanged.
        return ((T) findViewById(id));
    }
}
