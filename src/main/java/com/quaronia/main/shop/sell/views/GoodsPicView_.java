package com.quaronia.main.shop.sell.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import app.viewbinding.a;
import app.viewbinding.b_2;
import app.viewbinding.c_2;

/**
 * Builds GoodsPicView from R.layout.view_sell_goods_pic.
 */
public final class GoodsPicView_ extends GoodsPicView
        implements a, b_2 {

    private boolean inflated = false;
    private final c_2 viewChangedNotifier = new c_2();

    public GoodsPicView_(Context context) {
        super(context);
        this.registerViewListeners();
    }

    /**
     * The framework does not call onFinishInflate on views created in code, so build calls it to
     * inflate the layout.
     */
    public static GoodsPicView build(Context context) {
        GoodsPicView_ instance = new GoodsPicView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static GoodsPicView build(Context context, AttributeSet attrs) {
        GoodsPicView_ instance = new GoodsPicView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static GoodsPicView build(Context context, AttributeSet attrs, int defStyleAttr) {
        GoodsPicView_ instance = new GoodsPicView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Runs in every constructor, before onFinishInflate can notify this view.
     */
    private void registerViewListeners() {
        c_2 previousNotifier = c_2.b(this.viewChangedNotifier);
        c_2.registerOnViewChangedListener(this);
        c_2.b(previousNotifier);
    }

    @Override
    public void I(a viewFinder) {
        // Unlike in FeeItemView_, no init call follows here.
        this.picView = (SquareDraweeView) viewFinder.l(R.id.iv_goods);
        this.titleView = (TextView) viewFinder.l(R.id.tv_title);
    }

    @Override
    public void onFinishInflate() {
        // The flag ensures inflation happens only once, even if onFinishInflate is called again.
        if (!this.inflated) {
            this.inflated = true;
            inflate(this.getContext(), R.layout.view_sell_goods_pic, this);
            this.viewChangedNotifier.a(this);
        }

        super.onFinishInflate();
    }

    public GoodsPicView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.registerViewListeners();
    }

    public GoodsPicView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.registerViewListeners();
    }

    @Override
    public <T extends View> T l(int id) {
        // The lookup is limited to this view's own hierarchy.
        return this.findViewById(id);
    }
}
