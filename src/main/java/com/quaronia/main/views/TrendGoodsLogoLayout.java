/*
 * Lays out brand logos in a centered horizontal row, one circular avatar per brand, with a
 * separator image between neighbours. setData is the only entry point: it discards the old brands
 * and child views and rebuilds the row from the given list. So n brands give 2n - 1 children: one
 * child for one brand, none for an empty list.
 */
package com.quaronia.main.views;

import android.view.Gravity;
import com.quaronia.common.image.SquareDraweeView;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.CircleAvatarView;
import com.quaronia.main.views.avatars.CircleAvatarView_;

import java.util.ArrayList;
import java.util.List;

import unnamed.AvatarData;
import unnamed.BrandClickListener;
import unnamed.DisplayUtils;

public class TrendGoodsLogoLayout extends LinearLayout {
    /**
     * Copy of the last list passed to setData; the caller's list itself is not kept.
     */
    private List<Brand> brands = new ArrayList();
    private Context context;

    static {
        // class name
        TrendGoodsLogoLayout.class.getSimpleName();
    }

    public TrendGoodsLogoLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        setGravity(Gravity.CENTER);
    }

    public TrendGoodsLogoLayout(Context context) {
        this(context, null);
    }

    public void addView(View child) {
        super.addView(child);
    }

    public void addView(View child, int index) {
        super.addView(child, index);
    }

    public void setData(List<Brand> brandList) {
        if (this.brands != null) {
            this.brands.clear();
        }
        if (getChildCount() > 0) {
            removeAllViews();
        }
        // brandList must be non-null, since it is copied before any check; an empty list leaves
        // the row with no children.
        this.brands.addAll(brandList);
        if (this.brands == null || this.brands.size() <= 0) {
            requestLayout();
            invalidate();
            return;
        }
        for (int i = 0; i < this.brands.size(); i++) {
            final Context context = this.context;
            final Brand brand = this.brands.get(i);
            // Each avatar's logo image is at least 50dp square, with 6dp padding on every side,
            // the image cropped to that padding and a shared background resource.
            CircleAvatarView avatarView = CircleAvatarView_.create(context, null);
            SquareDraweeView squareDraweeView = (SquareDraweeView) avatarView.findViewById(R.id.logo_image);
            squareDraweeView.setMinimumWidth(DisplayUtils.dp2px(context, 50.0f));
            squareDraweeView.setMinimumHeight(DisplayUtils.dp2px(context, 50.0f));
            int padding = DisplayUtils.dp2px(context, 6.0f);
            squareDraweeView.setPadding(padding, padding, padding, padding);
            squareDraweeView.setCropToPadding(true);
            squareDraweeView.setBackgroundResource(R.drawable.trend_goods_logo_layout_background_resource);
            // The click listener is built with this layout, the brand at this position and the
            // context.
            avatarView.setOnClickListener(new BrandClickListener(this, brand, context));
            avatarView.setData(new AvatarData(brand.pic));
            addView(avatarView);
            // A separator follows every avatar except the last.
            if (i != this.brands.size() - 1) {
                Context context2 = this.context;
                // The separator is 16dp wide with MATCH_PARENT height. 5dp padding on each
                // side leaves 6dp for the image.
                LayoutParams layoutParams = new LayoutParams(DisplayUtils.dp2px(context2, 16.0f), LayoutParams.MATCH_PARENT);
                ImageView imageView = new ImageView(context2);
                imageView.setLayoutParams(layoutParams);
                padding = DisplayUtils.dp2px(context2, 5.0f);
                imageView.setPadding(padding, 0, padding, 0);
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.trend_goods_logo_layout_drawable));
                addView(imageView);
            }
        }
        // Asks for a new layout pass and a redraw once the children are rebuilt.
        requestLayout();
        invalidate();
    }
}
