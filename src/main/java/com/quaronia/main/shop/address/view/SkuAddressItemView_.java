/*
 * AndroidAnnotations subclass that inflates view_sku_address_item into itself and assigns the
 * parent's @ViewById fields. Each constructor registers the view with its own notifier.
 * onFinishInflate inflates the layout once and then fires the notifier, which calls onViewChanged
 * to look up the four child views. The static build methods call onFinishInflate themselves,
 * because a view made in code does not get that call from a layout inflater.
 */
package com.quaronia.main.shop.address.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuAddressItemView_
        extends SkuAddressItemView
        implements HasViews, OnViewChangedListener {


    /**
     * Guards against inflating the layout twice when onFinishInflate is called by a build method
     * and again elsewhere.
     */
    private boolean inflated = false;
    /**
     * Per-instance notifier, so this view's registration fires only for its own inflation.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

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
     * Builds and inflates in one step, so the returned row is ready for bind.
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

    /**
     * The instance's notifier is made current only while the view registers as its listener. The
     * previous notifier is then restored so other views' registrations are not affected.
     */
    private void init() {
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields are looked up in the inflated tree through internalFindViewById.
        topLine = hasViews.internalFindViewById(R.id.top_line);
        nameText = (TextView) hasViews.internalFindViewById(R.id.tv_name);
        phoneText = (TextView) hasViews.internalFindViewById(R.id.tv_phone);
        addressText = (TextView) hasViews.internalFindViewById(R.id.tv_address);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            // The layout is attached as this view's children, and the fields are filled before the
            // superclass call.
            inflate(this.getContext(), R.layout.view_sku_address_item, this);
            this.viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
