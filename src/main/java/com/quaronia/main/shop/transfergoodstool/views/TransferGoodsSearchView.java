/*
 * Shows one consignment goods search result with its cover, name and SKU. bindData reads the goods
 * from the item the base view holds and keeps it in the public goods field.
 */
package com.quaronia.main.shop.transfergoodstool.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.MyTransferGoodsSearchData;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 寄卖商品搜索结果item
 *
 */
@EViewGroup(R.layout.view_transfer_goods_search)
public class TransferGoodsSearchView extends BaseItemView {


    @ViewById(R.id.sdv_pic)
    protected SquareDraweeView imageView;
    @ViewById(R.id.tv_name)
    protected TextView nameView;
    @ViewById(R.id.tv_sku)
    protected NiceEmojiTextView skuView;


    public MyTransferGoodsSearchData.Goods goods;


    public TransferGoodsSearchView(Context context) {
        super(context);
    }

    public TransferGoodsSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TransferGoodsSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindData() {
        // This cast is outside the try, so an item of another type is not caught below and throws
        // ClassCastException to the caller.
        goods = (MyTransferGoodsSearchData.Goods) data.getItem();

        if (goods == null) {
            return;
        }

        try {
            // Each field is set only when it is non-empty. An empty value leaves what the view
            // showed before, which for a reused row is the previous result's value.
            if (!TextUtils.isEmpty(goods.cover)) {
                imageView.setUri(Uri.parse(goods.cover));
            }
            if (!TextUtils.isEmpty(goods.name)) {
                nameView.setText(goods.name);
            }
            if (!TextUtils.isEmpty(goods.sku)) {
                skuView.setText(goods.sku);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
