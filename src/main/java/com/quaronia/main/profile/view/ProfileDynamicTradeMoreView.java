/*
 * Feed item that shows a user name and a count of folded trade dynamics, and opens the trade
 * dynamic list when tapped. Data arrives either through setData or through BaseItemView's item,
 * and both end in bindData, which fills the two text views and installs the click handler. A tap
 * logs an analytics event and then starts TradeDynamicListActivity_ with the current moreData.
 */
package com.quaronia.main.profile.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.DynamicMoreData;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.tradedynamic.TradeDynamicListActivity_;
import com.quaronia.main.views.FeedItemView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 个人主页 更多好货动态view
 */
@EViewGroup(R.layout.view_profile_dynamic_trade_more)
public class ProfileDynamicTradeMoreView extends BaseItemView implements FeedItemView<DynamicMoreData>{

    @ViewById(R.id.tv_user)
    protected TextView userNameView;

    @ViewById(R.id.tv_content)
    protected TextView contentView;
    /**
     * Last data bound; also what getData returns and what a tap passes to the list screen.
     */
    private DynamicMoreData moreData;
    private int position;
    private FeedType type;

    public ProfileDynamicTradeMoreView(Context context) {
        super(context);
    }


    public ProfileDynamicTradeMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void bindData() {
        // A DynamicMoreData item overrides moreData; any other item keeps the value setData
        // stored, and moreData must be non-null by the time user is read.
        if (data != null && data.getItem() instanceof DynamicMoreData) {
            moreData = (DynamicMoreData) data.getItem();
        }
        User user = moreData.user;
        userNameView.setText(user.name);
        String moreNum = moreData.moreNum;
        // With moreNum "3" the text becomes 当天还有3个好货动态被收起; a null or empty count hides the line
        // entirely.
        if (!TextUtils.isEmpty(moreNum)) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(String.format("当天还有%s个好货动态被收起", moreNum));
        } else {
            contentView.setVisibility(View.GONE);
        }

        // Replaces the click listener on every bind, so only one handler is ever attached.
        setOnClickListener(
                v ->   openTradeList(v));
    }

    /**
     * Without a context nothing is logged or opened; the event is logged before the activity
     * starts.
     */
    private void openTradeList(View v) {
        if (getContext() == null) {
            return;
        }
        logTapEvent(getContext());
        TradeDynamicListActivity_.intentBuilder(getContext()).dynamicMoreData(moreData).start();
    }

    /**
     * Static so other callers can log the same tap event with fixed function_tapped and source
     * values without an instance.
     */
    public static void logTapEvent(Context context) {
        Map<String, String> params = new HashMap<>();
        try {
            params.put("function_tapped", "dynamic_click");
            params.put("source", "feed");
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(context, "goods_trade_dynamic_tapped", params);
    }

    @Override
    public DynamicMoreData getData() {
        return moreData;
    }

    @Override
    public int getPosition() {
        return position;
    }

    public FeedType getType() {
        return type;
    }

    @Override
    public void setData(DynamicMoreData dynamicMoreData) {
        // Stored before binding, so bindData has data even when the BaseItemView item is not
        // DynamicMoreData.
        moreData = dynamicMoreData;
        bindData();
    }

    @Override
    public void setListener(CommentActionListenerAdapter listener) {

    }

    /**
     * Stored only for getPosition; binding ignores it.
     */
    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setType(FeedType type) {
        this.type = type;
    }
}
