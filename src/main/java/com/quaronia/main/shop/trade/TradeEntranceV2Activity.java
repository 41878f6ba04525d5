/*
 * Shows the same trade entrance list as TradeEntranceActivity, but the layout and view binding
 * come from AndroidAnnotations, and the adapter holds wrapped IndexedItem entries. initView runs
 * once the layout is set: it creates the adapter in setupRecyclerView and only then attaches the
 * click listener to it. loadEntranceData runs on every onResume and hands the converted items to
 * the adapter's update method. A tap unwraps the IndexedItem, and only a TradeEntranceItem payload
 * with a non-empty clickUrl is logged and routed.
 */
package com.quaronia.main.shop.trade;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.coin.data.CoinApis;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.router.Router;
import com.quaronia.main.router.routers.RouteKFChat;
import com.quaronia.main.router.routers.RouteServiceHelp;
import com.quaronia.main.shop.enumerable.TradeEntranceData;
import com.quaronia.main.shop.trade.adapter.GoodsTradeV2Adapter;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_trade_entrance)
public class TradeEntranceV2Activity extends TitledActivity {
    /**
     * Injected by the subclass before initView runs; the field is null until then.
     */
    @ViewById(R.id.rv_trade_list)
    RecyclerView recyclerView;
    /**
     * Created in setupRecyclerView. initListener depends on it being non-null by the time it runs.
     */
    private GoodsTradeV2Adapter adapter;

    private void setupRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new CustomRecyclerViewItemDecoration(
                this,
                R.color.split_line_color,
                0,
                ScreenUtils.dp2px(16.0F)
        ));

        adapter = new GoodsTradeV2Adapter();
        recyclerView.setAdapter(adapter);
    }

    private void onItemClick(View view, IndexedItem item, int position) {

        // Payloads of any other type are ignored on tap.
        if (item.getItem() instanceof  TradeEntranceData.TradeEntranceItem) {
            TradeEntranceData.TradeEntranceItem entranceItem = (TradeEntranceData.TradeEntranceItem) item.getItem();
            if (TextUtils.isEmpty(entranceItem.clickUrl)) {
                return;
            }
            //埋点
            logServiceHelpClick(entranceItem.clickUrl);
            Uri uri = Uri.parse(entranceItem.clickUrl);
            Router.handleUrlWithContext(uri, this);
        }
    }

    /**
     * 显示数据
     */
    private void onEntranceDataLoaded(TradeEntranceData data) throws Exception {
        dismissProgressDialogOnUi();
        List<TradeEntranceData.TradeEntranceItem> items = data.items;
        if (items != null && !items.isEmpty()) {
            // Covers a response that arrives before setupRecyclerView has created the adapter.
            if (adapter != null){
                // The items are converted with getItemDataList and passed to update, rather than
                // appended as in the first activity.
                adapter.update(GoodsTradeV2Adapter.getItemDataList(items));
            }

        }
    }

    /**
     * 加载数据
     */
    private void loadEntranceData() {
        showLoading();
        // On error the progress dialog is dismissed, and no message is shown.
        addDisposable(CoinApis.loadTradeEntrance()
                .subscribe(this::onEntranceDataLoaded, this::onLoadError));
    }

    /**
     * 点击客服的时候添加xlog埋点
     */
    private void logServiceHelpClick(String clickUrl) {
        if (TextUtils.isEmpty(clickUrl)) {
            return;
        }
        if (Router.matchesRouteClass(RouteServiceHelp.class, clickUrl)
                || Router.matchesRouteClass(RouteKFChat.class, clickUrl)) {
            NiceLogAgent.onXLogEvent("clickServiceHelp", null);
        }
    }

    @AfterViews
    void initView() {
        initTitleBar();
        setCenterTitleRes(R.string.sneaker_trade);
        // setupRecyclerView must come before initListener, because initListener calls
        // setOnItemClickListener on the adapter created there.
        setupRecyclerView();
        initListener();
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

    /**
     * 初始化条目点击事件
     */
    private void initListener() {

        // The lambda forwards the adapter's view, wrapped item and position unchanged to
        // onItemClick.
        adapter.setOnItemClickListener(
                (view, item, position) -> onItemClick(view, item, position)
        );
    }
}
