/*
 * Shows one product result in the search list. bindData takes the SkuDetail held by the bound
 * item, loads its cover into the square picture and sets its name.
 */
package com.quaronia.main.shop.brandsearch.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.SkuDetail;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import com.quaronia.utils.DebugUtils;

/**
 * 搜索反馈的商品item
 */
@EViewGroup
public class SkuSearchView extends BaseItemView {
    /**
     * Assigned by the subclass after inflation, so picture and nameText are null before it.
     */
    @ViewById
    protected SquareDraweeView picture;

    @ViewById
    protected NiceEmojiTextView nameText;

    private SkuDetail sku;

    public SkuSearchView(Context context) {
        super(context);
    }

    public SkuSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkuSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void bindData() {
        // A wrong item type throws here, outside the try. Inside the try, a failure from the cover
        // URI is logged and also skips setting the name.
        sku = (SkuDetail) data.getItem();
        try {
            picture.setUri(Uri.parse(sku.cover));
            nameText.setText(sku.name);
        } catch (Exception e) {
            DebugUtils.log(e);
        }
    }
}
