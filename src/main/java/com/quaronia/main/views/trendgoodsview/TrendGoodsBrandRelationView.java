/*
 * List row that shows one string in an emoji-capable text view; a null item keeps the previous
 * text.
 */
package com.quaronia.main.views.trendgoodsview;

import android.content.Context;
import android.widget.LinearLayout;

import com.quaronia.common.emoji.NiceEmojiconTextView;

import unnamed.BaseItemAdapter;

public class TrendGoodsBrandRelationView extends LinearLayout implements BaseItemAdapter.ItemView {
    public NiceEmojiconTextView textView;
    public String text;

    public TrendGoodsBrandRelationView(Context context) {
        super(context);
    }

    @Override
    public final void bindData(Object data) {
        // The cast is unchecked, so the adapter must pass a String or null.
        this.text = ((String) data);
        if (this.text != null) {
            this.textView.setText(this.text);
        }
    }
}
