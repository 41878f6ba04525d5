package com.quaronia.main.shop.address.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import app.viewbinding.a;
import app.viewbinding.b_2;
import app.viewbinding.c_2;

/**
 * Subclass that inflates view_sku_address_item itself and binds the annotated fields through I(a).
 */
public final class SkuAddressItemView_
        extends SkuAddressItemView
        implements a, b_2 {


    private boolean inflated = false;
    private final c_2 viewChangedNotifier = new c_2();

    public SkuAddressItemView_(Context context) {
        super(context);
        init();
    }

    public SkuAddressItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SkuAddressItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Calls onFinishInflate itself because the view is created in code, not from XML, and that
     * call is what inflates the layout.
     */
    public static SkuAddressItemView build(Context context) {
        SkuAddressItemView_ instance = new SkuAddressItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuAddressItemView buildWithAttributes(Context context, AttributeSet attrs) {
        SkuAddressItemView_ instance = new SkuAddressItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuAddressItemView buildWithStyle(Context context, AttributeSet attrs, int styleRes) {
        SkuAddressItemView_ instance = new SkuAddressItemView_(context, attrs, styleRes);
        instance.onFinishInflate();
        return instance;
    }

    private void init() {
        // Registration happens between the two c_2.b calls. The value returned first is handed
        // back afterwards.
        final c_2 previousNotifier = c_2.b(this.viewChangedNotifier);
        c_2.registerOnViewChangedListener(this);
        c_2.b(previousNotifier);
    }

    @Override
    public void I(a hasViews) {
        // These ids must exist in view_sku_address_item. The casts fail if the layout changes a
        // view's type.
        topLine = hasViews.l(R.id.top_line);
        nameText = (TextView) hasViews.l(R.id.tv_name);
        phoneText = (TextView) hasViews.l(R.id.tv_phone);
        addressText = (TextView) hasViews.l(R.id.tv_address);
    }

    @Override
    public <T extends View> T l(int id) {
        return this.findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The guard keeps the layout from being inflated twice, for example when build() is used
        // and the framework later calls onFinishInflate as well.
        if (!this.inflated) {
            this.inflated = true;
            inflate(this.getContext(), R.layout.view_sku_address_item, this);
            // This runs after inflate, so the child ids can be resolved through l(int).
            this.viewChangedNotifier.a(this);
        }
        super.onFinishInflate();
    }
}
