/*
 * List row shown while a search is in progress. bindData only stores the bound item as the keyword
 * string and leaves the searching_item_view layout unchanged.
 */
package com.quaronia.main.search.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.searching_item_view)
public class SearchingItemView extends BaseItemView {

    private String keyword;

    public SearchingItemView(Context context) {
        super(context);
    }

    public SearchingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindData() {
        if (data != null && data.getItem() != null) {
            // The cast throws ClassCastException if the bound item is not a String.
            keyword = (String) data.getItem();
        }
    }
}
