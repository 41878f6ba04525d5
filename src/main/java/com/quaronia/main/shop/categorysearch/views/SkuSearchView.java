/*
 * Shows one product result: bindData takes a SkuDetail and sets its cover picture, its name and a
 * style-code line formatted from a string resource. The three view fields are filled by
 * SkuSearchView_ after it inflates view_sku_search.
 */
package com.quaronia.main.shop.categorysearch.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.SkuDetail;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_sku_search)
public class SkuSearchView extends BaseItemView {
    @ViewById(R.id.sdv_pic)
    protected
    SquareDraweeView pictureView;
    @ViewById(R.id.tv_name)
    protected
    NiceEmojiTextView nameView;
    @ViewById(R.id.tv_sku)
    protected
    NiceEmojiTextView skuView;
    private SkuDetail detail;

    public SkuSearchView(Context context) {
        super(context);
    }

    @Override
    protected void bindData() {
        // The cast is outside the try, so a wrong item type escapes instead of being logged.
        this.detail = (SkuDetail) this.data.getItem();
        try {
            // A null cover throws here, so neither the name nor the style code is set for this
            // bind.
            this.pictureView.setUri(Uri.parse(this.detail.cover));
            this.nameView.setText(this.detail.name);
            // The format string is read from resources on each bind. A format mismatch throws
            // after the picture and name are set, and the catch only logs it.
            this.skuView.setText(String.format(getResources().getString(R.string.sku_detail_style_code), this.detail.styleCode));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SkuSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkuSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
