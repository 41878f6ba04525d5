/*
 * Shows a suggestion line at the bottom of search results that opens a link when tapped. bindData
 * keeps the bound SuggestItemData in a field and shows its text. The click handler reads that
 * field's url and passes it to Router, so the view must be bound before it is clicked.
 */
package com.quaronia.main.shop.search.itemviews;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.router.Router;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_sku_search_bottom_suggest)
public class ShopSkuSearchBottomSuggestItemView extends BaseItemView {
    @ViewById(R.id.tv_content)
    protected NiceEmojiTextView contentView;

    /**
     * Replaced on every bind; the click handler uses the latest value.
     */
    private SuggestItemData suggestData;

    public ShopSkuSearchBottomSuggestItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOnClickListener(this::openLink);
    }

    @Override
    protected void bindData() {
        suggestData = (SuggestItemData) data.getItem();
        contentView.setText(suggestData.text);
    }

    private void openLink(View v) {
        final String link = suggestData.url;
        // Any Throwable from parsing or routing is caught and printed, so a bad link leaves the
        // screen as it is instead of crashing.
        try {
            Router.handleUrlWithContext(Uri.parse(link), getContext());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the text directly without touching suggestData, so the next bindData overwrites it and
     * the link stays unchanged.
     */
    public void setTvContent(String content) {
        if (contentView != null) {
            contentView.setText(content);
        }
    }

    public static class SuggestItemData {
        public String url;
        public String text;

        public SuggestItemData(String url, String text) {
            this.url = url;
            this.text = text;
        }
    }
}
