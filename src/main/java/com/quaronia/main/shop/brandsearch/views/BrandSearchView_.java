package com.quaronia.main.shop.brandsearch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import unnamed.fdz;
import unnamed.fea;
import unnamed.feb;

public final class BrandSearchView_
    extends BrandSearchView
    implements fdz, fea
{

    private boolean inflated = false;
    private final feb pendingState = new feb();

    public BrandSearchView_(Context context) {
        super(context);
        init_();
    }

    public BrandSearchView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public BrandSearchView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Views built in code get no inflation callback, so create calls onFinishInflate itself.
     */
    public static BrandSearchView create(Context context) {
        BrandSearchView_ view = new BrandSearchView_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // Stops the layout being inflated twice when onFinishInflate runs again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_brand_search, this);
            // Handed over only after inflate, so lookups through internalFindViewById find the
            // children.
            pendingState.a((fdz) this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The returned state is restored after this view is registered; keep these three calls in
        // this order.
        feb previousState = feb.a(pendingState);
        feb.a((fea) this);
        feb.a(previousState);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(fdz hasViews) {
        picture = ((SquareDraweeView) hasViews.internalFindViewById(R.id.sdv_pic));
        nameText = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_name));
    }
}
