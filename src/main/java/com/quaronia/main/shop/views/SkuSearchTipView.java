/*
 * List item that shows one text tip. bindData takes the bound item as a String, keeps it in tip
 * and puts it in tipView.
 */
package com.quaronia.main.shop.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_sku_search_tip)
public class SkuSearchTipView extends BaseItemView {

    @ViewById(R.id.tv_tip)
    protected NiceEmojiTextView tipView;

    private String tip;
    public SkuSearchTipView(Context context) {
        super(context);
    }



    public SkuSearchTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkuSearchTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void bindData() {
        // An item that is not a String throws ClassCastException here; a null item shows empty
        // text.
        tip = (String) data.getItem();
        tipView.setText(tip);
    }

}
