/*
 * Shows a title and a row of hot-comment cards: bindData reads the bound item and, when it is
 * DiscoverHotCommentData, rebuilds the row with one DiscoverHotCommentItemView_ per entry in
 * commentList, then sets the title from iconText.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.DiscoverHotCommentData;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_discover_hot_comment)
public class DiscoverHotCommentView extends BaseItemView{
    @ViewById(R.id.tv_title)
    protected NiceEmojiTextView titleView;
    @ViewById(R.id.ll_container)
    protected LinearLayout containerLayout;

    public DiscoverHotCommentView(Context context) {
        super(context);
    }

    @Override
    public void bindData(){
        // Returns early when nothing is bound or the item has another type, so the previous cards
        // and title stay in place.
        if (data == null || !(data.getItem() instanceof DiscoverHotCommentData)) {
            return;
        }
        DiscoverHotCommentData discoverHotCommentData = (DiscoverHotCommentData)data.getItem();
        // The row is cleared before adding, so rebinding the same view does not append a second
        // set of cards.
        containerLayout.removeAllViews();
        if (discoverHotCommentData != null && discoverHotCommentData.commentList != null && !discoverHotCommentData.commentList.isEmpty()) {
            for (int i = 0; i < discoverHotCommentData.commentList.size(); i++) {
                DiscoverHotCommentData.HotCommentItem data = discoverHotCommentData.commentList.get(i);
                DiscoverHotCommentItemView commentItemView = DiscoverHotCommentItemView_.buildView(getContext());
                commentItemView.setData(data);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Every card gets 8dp on its right, and only the first also gets 16dp on its left.
                // With three cards the (left, right) margins are (16, 8), (0, 8) and (0, 8) dp.
                params.rightMargin = ScreenUtils.dp2px(8);
                if (i == 0) { // 第一个Item左边距16
                    params.leftMargin = ScreenUtils.dp2px(16);
                } else {
                    params.leftMargin = 0;
                }
                containerLayout.addView(commentItemView, params);
            }
        }

        // The title is only overwritten when iconText is non-empty; otherwise the text the view
        // already shows stays.
        if (discoverHotCommentData != null && !TextUtils.isEmpty(discoverHotCommentData.iconText)) {
            titleView.setText(discoverHotCommentData.iconText);
        }
    }

    public DiscoverHotCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscoverHotCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
