/*
 * A suggestion row with two tap targets. Tapping the row reports onSuggestItemClick, and tapping
 * the fill icon reports onSuggestFillClick; both pass the SuggestItem from the latest bindData to
 * the listener given to setOnItemOperationListener. The click handlers are attached in
 * setupClickListeners once the annotated views have been injected.
 */
package com.quaronia.main.newsearch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.SearchSuggestData;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.newsearch.fragments.DiscoverSearchFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 搜索建议项 - Fill
 */
@EViewGroup(R.layout.search_suggest_fill_item_view)
public class SearchSuggestFillItemView extends BaseItemView {

    @ViewById(R.id.tv_content)
    protected TextView contentView;
    @ViewById(R.id.iv_fill)
    protected ImageView fillView;

    /**
     * Null until the first bindData, so a tap before binding passes null to the listener.
     */
    private SearchSuggestData.SuggestItem suggestItem;
    /**
     * Read at tap time; while it is null, taps do nothing.
     */
    private DiscoverSearchFragment.OnItemOperationListener listener;


    public SearchSuggestFillItemView(Context context) {
        super(context);
    }

    public SearchSuggestFillItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchSuggestFillItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnItemOperationListener(DiscoverSearchFragment.OnItemOperationListener listener) {
        this.listener = listener;
    }

    private void onItemClick(View view) {
        if (listener != null) {
            listener.onSuggestItemClick(suggestItem);
        }
    }

    private void onFillClick(View view) {
        if (listener != null) {
            listener.onSuggestFillClick(suggestItem);
        }
    }

    @AfterViews
    protected void setupClickListeners() {
        // The icon has its own click listener, so taps on it are consumed there and do not also
        // trigger the row's handler.
        setOnClickListener(view -> onItemClick(view));
        fillView.setOnClickListener(view -> onFillClick(view));
    }

    @Override
    protected void bindData() {
        // The cast happens before the try block, so an item of another type is not caught.
        suggestItem = (SearchSuggestData.SuggestItem) data.getItem();
        try {
            contentView.setText(suggestItem.content);
        } catch (Exception e) {
            // Failures while binding, such as a missing content view, are printed and swallowed.
            e.printStackTrace();
        }
    }

}
