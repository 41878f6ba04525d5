/*
 * Shows one brand result in the search list. bindData takes the ShopBrand held by the bound item,
 * loads its icon into the square picture and puts its name in nameText.
 */
package com.quaronia.main.shop.brandsearch.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.ShopBrand;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import com.quaronia.utils.DebugUtils;

/**
 * 搜索反馈的品牌item
 */
@EViewGroup
public class BrandSearchView extends BaseItemView {
    /**
     * The subclass fills this and nameText from the inflated layout, so both are null until
     * inflation has run.
     */
    @ViewById
    protected SquareDraweeView picture;

    @ViewById
    protected NiceEmojiTextView nameText;

    private ShopBrand brand;

    public BrandSearchView(Context context) {
        super(context);
    }

    public BrandSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void bindData() {
        // The cast is outside the try, so an item that is not a ShopBrand throws out of bindData.
        // An error from setUri or setText is only logged, and if setUri throws, the name is never
        // set.
        brand = (ShopBrand) data.getItem();
        try {
            picture.setUri(Uri.parse(brand.icon));
            nameText.setText(brand.name);
        } catch (Exception e) {
            DebugUtils.log(e);
        }
    }
}
