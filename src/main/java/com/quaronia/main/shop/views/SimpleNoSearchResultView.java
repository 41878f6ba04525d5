/*
 * Shows a no-search-result message together with a feedback suggestion row that opens a feedback
 * page when tapped. The text and the suggestion data are held from the constructor and pushed into
 * the bound views by applyContent. openFeedback handles the row's clicks.
 */
package com.quaronia.main.shop.views;

import android.content.Context;
import android.net.Uri;
import android.widget.RelativeLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchBottomSuggestItemView;
import com.quaronia.utils.storage.LocalDataPrvdr;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_no_sku_data_available)
public class SimpleNoSearchResultView extends RelativeLayout {

    @ViewById(R.id.tv_description)
    protected NiceEmojiTextView description;

    @ViewById(R.id.layout_feedback)
    protected ShopSkuSearchBottomSuggestItemView feedbackLayout;

    private String text;
    /**
     * Passed to the feedback row as its data; this class never calls it as a listener.
     */
    private ShopSkuSearchBottomSuggestItemView.SuggestItemData callback;

    public SimpleNoSearchResultView(Context context, String text, ShopSkuSearchBottomSuggestItemView.SuggestItemData callback) {
        super(context);
        this.text = text;
        this.callback = callback;
    }

    @AfterViews
    protected void applyContent() {
        this.description.setText(text);
        // Wraps the suggestion data with index 0 before handing it to the row.
        this.feedbackLayout.setData(new IndexedItem(0, callback));

    }

    @Click(R.id.layout_feedback)
    protected void openFeedback() {
        try {
            // The URL comes from local storage under this key, with an empty default when nothing
            // is stored.
            String goodsFeedbackH5Url = LocalDataPrvdr.get("KEY_GOODS_FEEDBACK_H5_URL", "");
            Router.handleUrlWithContext(Uri.parse(goodsFeedbackH5Url), getContext());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
