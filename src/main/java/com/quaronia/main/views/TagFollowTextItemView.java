/*
 * A list row that shows only the static search_tag_text_item_view layout; bindData is empty, so
 * the bound item changes nothing.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.search_tag_text_item_view)
public class TagFollowTextItemView extends BaseItemView {
    public TagFollowTextItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void bindData() {

    }
}
