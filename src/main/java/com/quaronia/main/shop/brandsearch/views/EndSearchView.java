/*
 * Shows a plain text row in the search list. bindData casts the bound item to a String and puts it
 * into contentText.
 */
package com.quaronia.main.shop.brandsearch.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup
public class EndSearchView extends BaseItemView {
    @ViewById
    protected NiceEmojiTextView contentText;

    private String text;

    public EndSearchView(Context context) {
        super(context);
    }

    public EndSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EndSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void bindData() {
        // No try guards this, unlike the brand and sku rows. An item that is not a String, or a
        // contentText not yet bound, throws out of bindData.
        text = (String) data.getItem();
        contentText.setText(text);
    }
}
