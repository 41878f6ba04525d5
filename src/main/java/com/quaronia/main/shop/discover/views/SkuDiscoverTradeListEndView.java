/*
 * Shows the text of the bound item in a single emoji-capable text view at the end of the trade
 * list.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_end_trade_list)
public class SkuDiscoverTradeListEndView extends BaseItemView {
    @ViewById(R.id.tv_content)
    protected NiceEmojiTextView contentView;

    private String text;

    /**
     * The bound item is cast to String, so an item of any other type throws ClassCastException
     * here.
     */
    @Override
    protected void bindData() {
        text = (String) data.getItem();

        contentView.setText(text);
    }

    public SkuDiscoverTradeListEndView(Context context) {
        super(context);
    }

    public SkuDiscoverTradeListEndView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkuDiscoverTradeListEndView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
