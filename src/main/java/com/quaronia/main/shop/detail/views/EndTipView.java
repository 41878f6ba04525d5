/*
 * Shows one plain text tip as a list item: bindData casts the bound item to a String and puts it
 * into the emoji-capable text view that the view_end_tip layout supplies.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 文描
 */
@EViewGroup(R.layout.view_end_tip)
public class EndTipView extends BaseItemView {

    @ViewById(R.id.tv_content)
    protected NiceEmojiTextView contentText;

    private String content;

    public EndTipView(Context context) {
        super(context);
    }

    public EndTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EndTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void bindData() {
        // The cast fails with a ClassCastException if the item is not a String; the text is kept
        // in the content field as well as shown.
        this.content = (String) this.data.getItem();

        this.contentText.setText(this.content);
    }
}
