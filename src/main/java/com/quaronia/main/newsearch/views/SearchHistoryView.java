/*
 * Shows past search keywords as tappable bold chips in a RowLayout, with a clear control from the
 * layout. bindData rebuilds the chips from the bound list on each call. Each chip carries its
 * SearchItem as a tag, so onTagClick can pass the keyword to the listener's onKeywordClick. The
 * clear control calls onClearHistory. Both callbacks go nowhere until setOnItemOperationListener
 * is given a listener.
 */
package com.quaronia.main.newsearch.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.common.layouts.RowLayout;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.newsearch.fragments.DiscoverSearchFragment;
import com.quaronia.utils.ScreenUtils;

import search.model.SearchItem;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_search_history)
public class SearchHistoryView extends BaseItemView {
    @ViewById(R.id.layout_row)
    protected RowLayout layoutRow;

    private List<SearchItem> historyList;
    private DiscoverSearchFragment.OnItemOperationListener listener;


    public SearchHistoryView(Context context) {
        super(context);
    }

    public SearchHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each item's data must be a String keyword; the SearchItem itself is kept as the view tag for
     * the click handler.
     */
    private View createTagView(SearchItem searchItem) {
        NiceEmojiTextView textView = new NiceEmojiTextView(getContext());
        textView.setIncludeFontPadding(false);
        textView.setTag(searchItem);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(12);
        textView.setPadding(ScreenUtils.dp2px(12.0f), 0, ScreenUtils.dp2px(12.0f), 0);

        textView.setGravity(Gravity.CENTER);
        textView.setBackground(getContext().getResources().getDrawable(R.drawable.background_discover_search_hot_key));
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);

        String keyword = (String) searchItem.data;
        textView.setText(keyword);
        return textView;
    }

    @Click(R.id.tv_clear)
    protected void onClearClick(){
        if (listener != null){
            listener.onClearHistory();
        }
    }

    private void onTagClick(View view) {
        // instanceof is false for a null tag, so views without a SearchItem tag are ignored.
        if (view.getTag() != null && view.getTag() instanceof SearchItem) {
            SearchItem searchItem = (SearchItem) view.getTag();
            if (listener != null) {
                listener.onKeywordClick((String) searchItem.data);
            }
        }
    }

    @Override
    protected void bindData() {
        // This unchecked cast sits outside the try, so an item that is not a List throws to the
        // caller, while a List holding other types fails later inside the loop.
        this.historyList = (List<SearchItem>) this.data.getItem();

        try {
            // Old chips are removed before the empty check, so binding an empty or null list
            // clears the row.
            this.layoutRow.removeAllViews();
            if (this.historyList == null || this.historyList.isEmpty()) {
                return;
            }

            for (SearchItem item : this.historyList) {
                View view = createTagView(item);
                view.setOnClickListener(v -> onTagClick(v));

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils.dp2px(28.0f));
                this.layoutRow.addView(view, params);
            }
        } catch (Exception e) {
            // Any failure in the loop is printed and swallowed, leaving the chips added before it
            // in place.
            e.printStackTrace();
        }
    }

    public void setOnItemOperationListener(DiscoverSearchFragment.OnItemOperationListener listener) {
        this.listener = listener;
    }
}
