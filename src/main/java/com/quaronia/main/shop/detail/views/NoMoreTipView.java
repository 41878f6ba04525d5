/*
 * Shows a single text tip as a list item; bindData fills it from the bound item cast to a String,
 * and setTipHeight lets a caller fix the text view's height in px.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 没有更多评论
 */
@EViewGroup(R.layout.view_no_more)
public class NoMoreTipView extends BaseItemView {

    @ViewById(R.id.tv_content)
    protected NiceEmojiTextView contentText;

    public NoMoreTipView(Context context) {
        super(context);
    }

    public NoMoreTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoMoreTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void bindData() {
        String content = (String)this.data.getItem();
        this.contentText.setText(content);
    }

    public void setTipHeight(int height) {
        // The new params are full width with the given height and carry no margins or alignment
        // rules, so any such settings from the layout are replaced.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , height);
        this.contentText.setLayoutParams(params);
    }
}
