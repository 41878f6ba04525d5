/*
 * Shows one hot search word as a list item, binding the text of its HotResultData into a text
 * view. A tap on the view is passed to the ShopSkuSearchAdapter listener given through
 * setOnClickListener, with the view itself as the argument, so the receiver can read the item's
 * data.
 */
package com.quaronia.main.shop.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.search.adapters.ShopSkuSearchAdapter;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_sku_search_hot_normal_item)
public class ShopSkuSearchHotNormalResultItemView extends BaseItemView {

    public static class HotResultData {
        public String text;

        public HotResultData(String text) {
            this.text = text;
        }
    }

    @ViewById(R.id.text)
    protected NiceEmojiTextView textView;

    private ShopSkuSearchAdapter.ItemClickListener clickListener;


    public ShopSkuSearchHotNormalResultItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast selects the standard View.OnClickListener overload, not the adapter-listener
        // overload declared below.
        setOnClickListener((View.OnClickListener) (v) -> handleClick(v));
    }


    @Override
    protected void bindData() {
        HotResultData item = (HotResultData) this.data.getItem();
        textView.setText(item.text);
    }

    public void setOnClickListener(ShopSkuSearchAdapter.ItemClickListener listener) {
        clickListener = listener;
    }

    private void handleClick(View v) {
        // A listener must be set before the first tap, because clickListener is used without a
        // null check.
        clickListener.onItemClick(this);
    }
}
