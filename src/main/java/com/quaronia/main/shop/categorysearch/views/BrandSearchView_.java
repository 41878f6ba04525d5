package com.quaronia.main.shop.categorysearch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import app.viewbinding.a;
import app.viewbinding.b_2;
import app.viewbinding.c_2;

/**
 * Obtain instances through the static create methods; a bare constructor does not inflate
 * view_brand_search.
 */
public final class BrandSearchView_
    extends BrandSearchView
    implements a, b_2
{

    private boolean inflated = false;
    private final c_2 viewChangedNotifier = new c_2();

    /**
     * onFinishInflate is called here because a view built in code never receives that call from
     * the framework.
     */
    public static BrandSearchView create(Context context) {
        BrandSearchView_ instance = new BrandSearchView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static BrandSearchView createWithAttributes(Context context, AttributeSet attrs) {
        BrandSearchView_ instance = new BrandSearchView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static BrandSearchView createWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        BrandSearchView_ instance = new BrandSearchView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public BrandSearchView_(Context context) {
        super(context);
        init_();
    }

    public BrandSearchView_(Context context, AttributeSet attrs) {
        super(context , attrs);
        init_();
    }

    public BrandSearchView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context , attrs, defStyleAttr);
        init_();
    }

    private void init_() {
        // The listener is registered between the two c_2.b calls, and the first call's result is
        // passed to the second; keep these three calls in this order.
        c_2 previousNotifier = c_2.b(viewChangedNotifier);
        c_2.registerOnViewChangedListener(this);
        c_2.b(previousNotifier);
    }

    @Override
    public void I(a container) {
        // Each cast must match the widget type under that id in view_brand_search, or it throws
        // ClassCastException.
        pictureView = ((SquareDraweeView) container.l(R.id.sdv_pic));
        nameView = ((NiceEmojiTextView) container.l(R.id.tv_name));
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation happen once per instance, so a second onFinishInflate call only
        // reaches the superclass.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_brand_search, this);
            viewChangedNotifier.a(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T l(int id) {
        // Lookups search this view's own tree, into which the layout was inflated.
        return findViewById(id);
    }

}
