/*
 * Shows one brand row: bindData takes a ShopBrand from the data held by BaseItemView and puts its
 * logo into the picture and its name into the text. The view fields are set only by
 * BrandSearchView_ after it inflates the layout.
 */
package com.quaronia.main.shop.categorysearch.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.ShopBrand;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_brand_search)
public class BrandSearchView extends BaseItemView {
    @ViewById(R.id.sdv_pic)
    protected
    SquareDraweeView pictureView;
    @ViewById(R.id.tv_name)
    protected
    NiceEmojiTextView nameView;
    private ShopBrand brand;

    public BrandSearchView(Context context) {
        super(context);
    }

    @Override
    protected void bindData() {
        // The cast sits outside the try, so an item that is not a ShopBrand fails with a
        // ClassCastException instead of being logged.
        this.brand = (ShopBrand) this.data.getItem();
        // If the logo is null, Uri.parse throws before setText runs, so the name is not updated
        // either and the catch only logs.
        try {
            this.pictureView.setUri(Uri.parse(this.brand.logo));
            this.nameView.setText(this.brand.name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BrandSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
