package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import app.viewbinding.a;
import app.viewbinding.b_2;
import app.viewbinding.c_2;

public final class SkuDiscoverIdentifyView_ extends SkuDiscoverIdentifyView
    implements a, b_2 {


    /**
     * Set on the first onFinishInflate, so the layout is inflated once whether the framework or a
     * build* factory calls it first.
     */
    private boolean hasInflated = false;

    private final c_2 viewChangedNotifier = new c_2();

    /**
     * Views built in code get no inflation callback, so each factory calls onFinishInflate itself
     * to inflate the layout and bind picView.
     */
    public static SkuDiscoverIdentifyView buildFromContext(Context context) {
        SkuDiscoverIdentifyView_ view = new SkuDiscoverIdentifyView_(context);
        view.onFinishInflate();
        return view;
    }

    public static SkuDiscoverIdentifyView buildFromAttrs(Context context, AttributeSet attrs) {
        SkuDiscoverIdentifyView_ view = new SkuDiscoverIdentifyView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static SkuDiscoverIdentifyView buildFromAttrsStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        SkuDiscoverIdentifyView_ view = new SkuDiscoverIdentifyView_(context, attrs, defStyleAttr);
        view.onFinishInflate();
        return view;
    }

    public SkuDiscoverIdentifyView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerViewChangedListener();
    }
    public SkuDiscoverIdentifyView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangedListener();
    }
    public SkuDiscoverIdentifyView_(Context context) {
        super(context);
        registerViewChangedListener();
    }
    /**
     * The result of the first c_2.b call is handed back to c_2.b after registering, so keep these
     * three calls in this order.
     */
    private void registerViewChangedListener() {
        c_2 oldViewChangeNotifier = c_2.b(this.viewChangedNotifier);
        c_2.registerOnViewChangedListener(this);
        c_2.b(oldViewChangeNotifier);
    }

    @Override
    public void I(a viewFinder) {
        this.picView = ((RemoteDraweeView) viewFinder.l(R.id.pic));
    }

    @Override
    public void onFinishInflate() {
        if (!(this.hasInflated)) {
            this.hasInflated = true;
            inflate(getContext(), R.layout.view_sku_discover_identify, this);
            this.viewChangedNotifier.a(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T l(int id) {
        return ((T) findViewById(id));
    }
}
