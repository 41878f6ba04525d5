/*
 * Renders a titled block of tappable hot-key chips. bindData reads a HotKeyInfo from the item data
 * held by the base class, sets the title and rebuilds the row from scratch, with one chip per
 * entry. Each chip carries its HotKeyItem as its tag. A tap goes through onHotKeyClicked, which
 * reads the tag back and forwards it to the listener given to setOnItemOperationListener. The
 * listener is read at tap time, so it can be set before or after binding.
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
import android.widget.TextView;

import com.quaronia.common.layouts.RowLayout;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.SearchRecommendData;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.newsearch.fragments.DiscoverSearchFragment;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 搜索页推荐-热词
 */
@EViewGroup(R.layout.view_search_hot_key)
public class SearchHotKeyView extends BaseItemView {

    @ViewById(R.id.tv_title)
    protected TextView titleView;
    @ViewById(R.id.layout_row)
    protected RowLayout rowLayout;

    /**
     * While this is null, taps on chips are silently dropped.
     */
    private DiscoverSearchFragment.OnItemOperationListener listener;
    /**
     * Replaced on every bindData; only the latest bound block is kept.
     */
    private SearchRecommendData.HotKeyInfo hotKeyInfo;


    public SearchHotKeyView(Context context) {
        super(context);
    }

    public SearchHotKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchHotKeyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnItemOperationListener(DiscoverSearchFragment.OnItemOperationListener listener) {
        this.listener = listener;
    }

    /**
     * Builds one chip per hot key. The item is stored as the view tag so the shared click handler
     * can read it back. The chip has no vertical padding and centers its text because its 28dp
     * height comes from the layout params set in bindData.
     */
    private View createHotKeyView(SearchRecommendData.HotKeyItem hotKey) {
        NiceEmojiTextView tagView = new NiceEmojiTextView(getContext());
        tagView.setIncludeFontPadding(false);
        tagView.setTag(hotKey);
        tagView.setTextColor(Color.parseColor("#333333"));
        tagView.setTextSize(12);
        tagView.setPadding(ScreenUtils.dp2px(12), 0, ScreenUtils.dp2px(12), 0);
        tagView.setGravity(Gravity.CENTER);
        tagView.setBackground(getContext().getResources().getDrawable(R.drawable.background_discover_search_hot_key));
        // Passing the current typeface keeps its family and only adds the bold style.
        tagView.setTypeface(tagView.getTypeface(), Typeface.BOLD);
        tagView.setText(hotKey.content);
        return tagView;
    }

    private void onHotKeyClicked(View view) {
        // Only views whose tag is a HotKeyItem are forwarded; any other view is ignored.
        if (view.getTag() != null && view.getTag() instanceof SearchRecommendData.HotKeyItem) {
            SearchRecommendData.HotKeyItem hotKey = (SearchRecommendData.HotKeyItem) view.getTag();
            if (listener != null) {
                listener.onHotKeyClick(hotKey);
            }
        }
    }

    @Override
    protected void bindData() {
        // The cast runs before the try block, so an item of another type is not caught by the
        // handler below.
        hotKeyInfo = (SearchRecommendData.HotKeyInfo) data.getItem();
        try {
            titleView.setText(hotKeyInfo.title);
            // Old chips are removed before the empty check, so a null or empty list leaves only
            // the title and an empty row rather than stale chips.
            rowLayout.removeAllViews();
            if (hotKeyInfo.itemList == null || hotKeyInfo.itemList.isEmpty()) {
                return;
            }

            for (SearchRecommendData.HotKeyItem hotKey : hotKeyInfo.itemList) {
                View hotKeyView = createHotKeyView(hotKey);
                // Every chip gets its own lambda, but all of them route to onHotKeyClicked, which
                // tells chips apart by tag.
                hotKeyView.setOnClickListener(v -> onHotKeyClicked(v));
                // The width wraps the text and the height is fixed at 28dp, which is why the chip
                // itself uses no vertical padding.
                ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils.dp2px(28));
                rowLayout.addView(hotKeyView, layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
