/*
 * Shows a vertical list of trade entrance items loaded from CoinApis and opens an item's clickUrl
 * through Router when it is tapped. The layout, title bar, list and adapter are set up once in
 * onCreate, but loading starts in onResume, so the request runs again each time the screen returns
 * to the foreground. Loaded items are appended to the adapter. A tap first records an analytics
 * event when the URL matches the service-help or customer-chat route, then hands the parsed Uri to
 * Router.
 */
package com.quaronia.main.shop.trade;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.coin.data.CoinApis;
import com.quaronia.main.router.Router;
import com.quaronia.main.router.routers.RouteKFChat;
import com.quaronia.main.router.routers.RouteServiceHelp;
import com.quaronia.main.shop.enumerable.TradeEntranceData;
import com.quaronia.main.shop.trade.adapter.GoodsTradeAdapter;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

public class TradeEntranceActivity extends TitledActivity {

    private RecyclerView recyclerView;
    private GoodsTradeAdapter adapter;
    /**
     * Built in the constructor so that the same listener instance is ready to hand to the adapter
     * in initView.
     */
    private GoodsTradeAdapter.OnTradeClickListener tradeClickListener;

    public TradeEntranceActivity() {
        tradeClickListener = (position, item) -> onItemClick(position, item);
    }

    /**
     * 显示数据
     */
    private void showEntranceData(TradeEntranceData data) throws Exception {
        // The progress dialog is dismissed before the empty check, so a null or empty item list
        // still ends the loading state.
        dismissProgressDialogOnUi();
        List<TradeEntranceData.TradeEntranceItem> items = data.items;
        if (items != null && !items.isEmpty()) {
            // appendAll keeps whatever the adapter already holds and adds the new items after it.
            adapter.appendAll(items);
        }
    }

    /**
     * 条目点击事件
     */
    private void onItemClick(int position, TradeEntranceData.TradeEntranceItem item) {
        // An item without a clickUrl is not actionable: nothing is logged and nothing is routed.
        if (TextUtils.isEmpty(item.clickUrl)) {
            return;
        }
        //埋点
        logServiceHelpClick(item.clickUrl);
        Uri uri = Uri.parse(item.clickUrl);
        Router.handleUrlWithContext(uri, this);
    }

    /**
     * 加载数据
     */
    private void loadEntranceData() {
        showLoading();
        // The subscription is registered through addDisposable. Success goes to showEntranceData,
        // and any error goes to onLoadError, which only ends the loading state and shows no
        // message.
        addDisposable(CoinApis.loadTradeEntrance()
                .subscribe(this::showEntranceData, this::onLoadError));
    }

    /**
     * 点击客服的时候添加xlog埋点
     */
    private void logServiceHelpClick(String clickUrl) {
        if (TextUtils.isEmpty(clickUrl)) {
            return;
        }
        // The event is logged only when the URL matches one of these two route classes. Other URLs
        // are still routed by onItemClick, just without this event.
        if (Router.matchesRouteClass(RouteServiceHelp.class, clickUrl)
                || Router.matchesRouteClass(RouteKFChat.class, clickUrl)) {
            NiceLogAgent.onXLogEvent("clickServiceHelp", null);
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        initTitleBar();
        setCenterTitleRes(R.string.sneaker_trade);
        recyclerView = findViewById(R.id.rv_trade_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new CustomRecyclerViewItemDecoration(this, R.color.split_line_color, 0,
                ScreenUtils.dp2px(16.0F)));
        adapter = new GoodsTradeAdapter();
        recyclerView.setAdapter(adapter);
        // initView must run after setContentView so that findViewById can locate rv_trade_list.
        // The listener is attached to the same adapter that was just set on the list.
        adapter.setTradeClickListener(tradeClickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_entrance);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadEntranceData();
    }

    /**
     * 加载数据错误回调
     */
    private void onLoadError(Throwable throwable) throws Exception {
        dismissProgressDialogOnUi();
    }
}
