/*
 * A feed row saying that more trade-dynamic posts from that day were folded away. It shows the
 * user's avatar and name plus an optional count line. Tapping it logs an event and opens the trade
 * dynamic list with the same data. It binds either as a list item through bindItem or as a
 * FeedItemView through setData. Its three child views are assigned by FeedDynamicMoreView_ after
 * inflation, so setData needs them in place first.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.DynamicMoreData;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.feed.rvvertical.views.RVItemView;
import com.quaronia.main.feed.vertical.adapter.DynamicMoreItem;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.tradedynamic.TradeDynamicListActivity_;
import com.quaronia.main.views.avatars.Avatar28View;
import com.quaronia.main.views.FeedItemView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * The layout is inflated by FeedDynamicMoreView_ on its first onFinishInflate.
 */
@EViewGroup(value = R.layout.view_feed_dynamic_more)
public class FeedDynamicMoreView extends RVItemView<DynamicMoreItem> implements FeedItemView<DynamicMoreData> {

    @ViewById(R.id.avatar)
    protected Avatar28View avatarView;

    @ViewById(R.id.tv_user)
    protected TextView userNameView;

    @ViewById(R.id.tv_content)
    protected TextView contentView;

    private DynamicMoreData data;

    public FeedDynamicMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Adapter-assigned feed position; 0 until setPosition is called.
     */
    private int position;

    @Override
    public void bindItem(DynamicMoreItem item) {
        if(item != null)
            setData(item.data);
    }

    @Override
    public DynamicMoreData getData() {
        return this.data;
    }

    @Override
    public void setData(DynamicMoreData data) {
        // Null data returns before anything changes, so the old contents and the old click target
        // stay.
        if(data == null) {
            return;
        }
        this.data = data;
        // data.user must be non-null; its avatar and name are read without a check.
        User user = this.data.user;
        this.avatarView.setImgAvatar(user.avatar);
        this.userNameView.setText(user.name);

        String num = data.moreNum;
        // A null or empty moreNum hides the count line. Otherwise the count fills the %s, so
        // moreNum "3" puts 3 into the sentence.
        if(!TextUtils.isEmpty(num)) {
            contentView.setVisibility(VISIBLE);
            this.contentView.setText(String.format("当天还有%s个好货动态被收起", num));
        } else {
            this.contentView.setVisibility(GONE);
        }

        // The click listener is replaced on each bind, so a tap always opens the data bound most
        // recently.
        setOnClickListener(v -> onItemClick(data, v));
    }

    /**
     * Logs the tap first, then opens the trade dynamic list with the tapped data; nothing happens
     * without a context.
     */
    private void onItemClick(DynamicMoreData data, View v) {
        if(getContext() == null) {
            return;
        }
        logDynamicTap(getContext());

        TradeDynamicListActivity_.intentBuilder(getContext())
                .dynamicMoreData(data)
                .start();
    }

    @Override
    public void setType(FeedType type) {

    }

    @Override
    public int getPosition() {
        return this.position;
    }

    @Override
    public void setListener(CommentActionListenerAdapter l) {

    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Sends the same goods_trade_dynamic_tapped event with fixed params (dynamic_click, source
     * feed) on every tap. It is static, so any caller with a context can log the same event.
     */
    public static void logDynamicTap(Context context) {
        Map<String, String> params = new HashMap<>();
        try {
            params.put("function_tapped", "dynamic_click");
            params.put("source", "feed");
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(context, "goods_trade_dynamic_tapped", params);
    }


}
