/*
 * Shows a plain String item in contentView. bindData casts the held item and sets the text, and
 * EndSearchView_ fills contentView after inflating view_end_search.
 */
package com.quaronia.main.shop.categorysearch.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_end_search)
public class EndSearchView extends BaseItemView {
    @ViewById(R.id.tv_content)
    protected
    NiceEmojiTextView contentView;
    private String content;

    public EndSearchView(Context context) {
        super(context);
    }

    @Override
    protected void bindData() {
        // Unlike the brand and sku rows, nothing here is caught, so a non-String item or an
        // unfilled contentView throws out of bindData.
        this.content = (String) this.data.getItem();
        this.contentView.setText(this.content);
    }

    public EndSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EndSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
