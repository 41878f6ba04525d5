package com.quaronia.main.profile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import app.viewbinding.a;
import app.viewbinding.b_2;
import app.viewbinding.c_2;

/**
 * Builds the layout for DynamicSkuItemView and binds its fields.
 */
public final class DynamicSkuItemView_ extends DynamicSkuItemView implements a, b_2 {

    private boolean alreadyInflated = false;
    private final c_2 viewChangedNotifier = new c_2();
    public DynamicSkuItemView_(Context context) {
        super(context);
        initViewHooks();
    }

    public DynamicSkuItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewHooks();
    }

    public DynamicSkuItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViewHooks();
    }

    public DynamicSkuItemView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViewHooks();
    }

    /**
     * Views created in code do not get onFinishInflate from the framework, so each factory calls
     * it to inflate the layout.
     */
    public static DynamicSkuItemView createWithContext(Context context) {
        DynamicSkuItemView_ view = new DynamicSkuItemView_(context);
        view.onFinishInflate();
        return view;
    }

    public static DynamicSkuItemView createWithAttrs(Context context, AttributeSet attrs) {
        DynamicSkuItemView_ view = new DynamicSkuItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static DynamicSkuItemView createWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        DynamicSkuItemView_ view = new DynamicSkuItemView_(context, attrs, defStyleAttr);
        view.onFinishInflate();
        return view;
    }

    public static DynamicSkuItemView createWithStyles(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        DynamicSkuItemView_ view = new DynamicSkuItemView_(context, attrs, defStyleAttr, defStyleRes);
        view.onFinishInflate();
        return view;
    }

    private void initViewHooks() {
        c_2 previousNotifier = c_2.b(viewChangedNotifier);
        c_2.registerOnViewChangedListener(this);
        c_2.b(previousNotifier);
    }

    @Override
    public void I(a hasViews) {
        coverImage = (SquareDraweeView) hasViews.l(R.id.sdv_cover);
        labelText = (NiceEmojiTextView) hasViews.l(R.id.tv_label);
        labelImage = (SquareDraweeView) hasViews.l(R.id.iv_label);
        nameText = (TextView) hasViews.l(R.id.tv_name);
        descText = (TextView) hasViews.l(R.id.tv_desc);
        setupClicks();
    }

    @Override
    public void onFinishInflate() {
        // The guard lets a factory and framework XML inflation both call this method while the
        // layout is inflated only once.
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_dynamic_sku_item, this);
            viewChangedNotifier.a(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T l(int id) {
        return findViewById(id);
    }

}
