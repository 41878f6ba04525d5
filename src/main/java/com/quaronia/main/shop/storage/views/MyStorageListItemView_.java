/*
 * Subclass that inflates view_my_storage_list_item into itself and wires it up. The constructors
 * register with a private notifier. The first onFinishInflate inflates the layout and fires that
 * notifier, and onViewChanged then looks up the seven child views and installs the row click
 * listener. The static build methods call onFinishInflate right after construction, so a row
 * created in code is ready to bind.
 */
package com.quaronia.main.shop.storage.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyStorageListItemView_ extends MyStorageListItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice when onFinishInflate runs both from a build
     * method and from the framework.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier changeNotifier = new OnViewChangedNotifier();

    public MyStorageListItemView_(Context context) {
        super(context);
        initChangeNotifier();
    }

    private void initChangeNotifier() {
        // Makes this instance's notifier current only for the registration and then restores the
        // previous one, so the listener is attached to changeNotifier alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(changeNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static MyStorageListItemView build(Context context) {
        MyStorageListItemView_ instance = new MyStorageListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public MyStorageListItemView_(Context context, AttributeSet mAttrs) {
        super(context, mAttrs);
        initChangeNotifier();
    }

    public static MyStorageListItemView buildWithAttrs(Context context, AttributeSet mAttrs) {
        MyStorageListItemView_ instance = new MyStorageListItemView_(context, mAttrs);
        instance.onFinishInflate();
        return instance;
    }

    public MyStorageListItemView_(Context context, AttributeSet mAttrs, int defStyle) {
        super(context, mAttrs, defStyle);
        initChangeNotifier();
    }

    public static MyStorageListItemView buildWithStyle(Context context, AttributeSet mAttrs, int defStyle) {
        MyStorageListItemView_ instance = new MyStorageListItemView_(context, mAttrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews param) {
        coverImage = (SquareDraweeView) param.internalFindViewById(R.id.sdv_cover);
        productNameText = (TextView) param.internalFindViewById(R.id.tv_product_name);
        orderStatusText = (TextView) param.internalFindViewById(R.id.tv_order_status);
        sizeText = (TextView) param.internalFindViewById(R.id.tv_size);
        priceText = (TextView) param.internalFindViewById(R.id.tv_price);
        tipText = (TextView) param.internalFindViewById(R.id.tv_tip);
        bottomButtonLayout = (LinearLayout) param.internalFindViewById(R.id.ll_new_dynamic_bottom_btn);
        // Runs after every lookup, so the row's click listener is installed only once the child
        // views are assigned.
        initClickListener();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The first call inflates the layout and binds the fields; later calls only reach the
        // superclass.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_my_storage_list_item, this);
            changeNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
