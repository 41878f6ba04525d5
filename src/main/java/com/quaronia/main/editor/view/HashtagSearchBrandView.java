/*
 * List item that shows a brand as a hashtag title with a photo count beneath it.
 */
package com.quaronia.main.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 话题标签
 */
@EViewGroup(R.layout.view_hashtag_search_result_item)
public class HashtagSearchBrandView extends BaseItemView {

    @ViewById(R.id.txt_title)
    protected NiceEmojiTextView titleView;

    @ViewById(R.id.txt_stat)
    protected TextView statView;

    @Override
    protected void bindData() {
        // The base class's data item is cast to Brand, so binding any other item type throws
        // ClassCastException. The title is wrapped in hash signs, e.g. "#coffee#". The count line
        // is filled from the search_photo string with picNum, or cleared when picNum is 0 or less.
        Brand brand = (Brand) this.data.getItem();
        titleView.setText(String.format("#%s#", brand.name));
        this.statView.setText(brand.picNum > 0
                ? String.format(this.getContext().getResources().getString(R.string.search_photo), String.valueOf(brand.picNum))
                : "");
    }

    public HashtagSearchBrandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
