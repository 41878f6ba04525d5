/*
 * Brand header row, shown at index 0 of the ranking list, that displays a ShopBrand's name and
 * logo.
 */
package com.quaronia.main.shop.rank.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.ShopBrand;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_brand_header)
public class BrandHeaderView extends BaseItemView {

    @ViewById(R.id.rdv_logo)
    protected RemoteDraweeView logoView;

    @ViewById(R.id.tv_name)
    protected NiceEmojiTextView nameView;

    public BrandHeaderView(Context context) {
        super(context);
    }

    private ShopBrand brand;

    public BrandHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void bindData() {
        // The cast runs outside the try, so an item that is not a ShopBrand throws to the caller
        // instead of being logged.
        brand = (ShopBrand) data.getItem();

        try {
            nameView.setText(brand.name);
            // Uri.parse throws on a null logo, and the name set just before stays shown.
            logoView.setUri(Uri.parse(brand.logo));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
