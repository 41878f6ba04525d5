/*
 * A plain suggestion row built entirely in code. It has a single-line text view with a 16dp left
 * inset, a one-pixel divider along the bottom and a minimum height of 52dp. Its views and click
 * handler are created in every constructor, so no layout inflation is involved. bindData reads a
 * SuggestItem from the base class's item data and shows its content, and a tap reports that item
 * to the listener given to setOnItemOperationListener.
 */
package com.quaronia.main.newsearch.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.data.enumerable.SearchSuggestData;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.newsearch.fragments.DiscoverSearchFragment;
import com.quaronia.utils.ScreenUtils;

/**
 * 搜索建议项
 */
public class SearchSuggestItemView extends BaseItemView {

    /**
     * Created by initViews before any bind, so bindData can always reach it.
     */
    private TextView contentView;
    private SearchSuggestData.SuggestItem suggestItem;
    private DiscoverSearchFragment.OnItemOperationListener listener;


    public SearchSuggestItemView(Context context) {
        super(context);
        initViews(context);
    }

    public SearchSuggestItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SearchSuggestItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Keeps the row at least 52dp tall even when the text is short, and the text is centered
        // within that height.
        setMinimumHeight(ScreenUtils.dp2px(52));
        setPadding(ScreenUtils.dp2px(16), 0, 0, 0);
        this.contentView = new NiceEmojiTextView(context);
        this.contentView.setTextSize(14);
        this.contentView.setMaxLines(1);
        this.contentView.setIncludeFontPadding(false);
        this.contentView.setTextColor(Color.parseColor("#333333"));

        RelativeLayout.LayoutParams contentViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(this.contentView, contentViewParams);

        View lineView = new View(getContext());
        lineView.setBackgroundColor(Color.parseColor("#eeeeee"));
        // The height of 1 is in raw pixels, not dp, so the divider stays one pixel thick on every
        // density.
        RelativeLayout.LayoutParams lineViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        lineViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(lineView, lineViewParams);

        // Registered at construction time, so the row is tappable before binding, when suggestItem
        // is still null.
        setOnClickListener(v -> onItemClick(v));
    }

    private void onItemClick(View view) {
        // Taps are dropped while no listener is set.
        if (listener != null) {
            listener.onSuggestItemClick(suggestItem);
        }
    }

    public void setOnItemOperationListener(DiscoverSearchFragment.OnItemOperationListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindData() {
        // The cast runs outside the try block, so an item of another type is not caught.
        suggestItem = (SearchSuggestData.SuggestItem) data.getItem();
        try {
            contentView.setText(suggestItem.content);
        } catch (Exception e) {
            // Failures while binding are printed and swallowed, so the previous text may remain.
            e.printStackTrace();
        }
    }
}
