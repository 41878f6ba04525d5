/*
 * Shows four sale lists (pass, not sent, sent, history) as MySaleListFragment pages in a ViewPager
 * driven by a SegmentController, and opens on the tab named by defaultSelectType. The activity
 * registers with the default EventBus in onCreate and unregisters in onDestroy. On the main thread
 * it hands refresh and price-adjust events to the fragment of the current page, switches tabs on
 * GoodsListRefreshEvent, and updates the unread badge, reposting the count as an IndexHolder. The
 * header action shows the first sale record's title, with a red dot until the first tap, and that
 * tap opens the record's link through Router.
 */
package com.quaronia.main.shop.sale;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.MySaleListData;
import com.quaronia.main.views.SegmentController;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

import app.events.CountHolder;
import app.events.IndexHolder;
import app.events.PriceAdjustRequest;
import app.events.RefreshListEvent;

import orderupdate.GoodsListRefreshEvent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.activity_my_sale)
public class MySaleActivity extends TitledActivity {
    @ViewById(R.id.segment_controller)
    protected SegmentController segmentController;
    @ViewById(R.id.vp_sale)
    protected ViewPager viewPager;
    @ViewById(R.id.tv_message_num)
    protected TextView messageNumView;
    /**
     * Filled from the intent extra by the generated subclass before initView runs; without that
     * extra the list opens on PASS.
     */
    @Extra
    protected String defaultSelectType = PASS;

    /**
     * 审核通过
     */
    public static final String PASS = "pass";

    /**
     * 待发货
     */
    public static final String NOT_SEND = "notsend";

    /**
     * 已发货
     */
    public static final String SEND = "send";

    /**
     * 卖出历史
     */
    public static final String HISTORY = "history";

    /**
     * The list order is the page order, and it must match getTypeIndex and the segment labels,
     * because the event handlers index this list by the current page.
     */
    private List<Fragment> fragments = new ArrayList<>(4);

    /**
     * Null, empty or unknown values all map to page 0: "send" gives 2, and "foo" gives 0 through
     * the default label that shares PASS's branch.
     */
    private int getTypeIndex(String selectType) {
        if (TextUtils.isEmpty(selectType)) {
            return 0;
        }
        switch (selectType) {
            default:
            case PASS:
                return 0;
            case NOT_SEND:
                return 1;
            case SEND:
                return 2;
            case HISTORY:
                return 3;
        }
    }

    /**
     * 展示 header 信息
     *
     * @param records
     */
    public void showRecords(final List<MySaleListData.SaleRecord> records) {
        // A null or empty list leaves the header as it was.
        if(records!=null&&records.size()>0){
            setActionText(records.get(0).title);
            // The stored flag defaults to true, so the dot shows until onRecordClick stores false.
            redDotView.setVisibility(LocalDataPrvdr.getBoolean("key_sale_record_tip", true) ? View.VISIBLE : View.GONE);
            // The lambda captures this list, so a later showRecords call replaces the target of
            // the tap.
            actionContainer.setOnClickListener(v -> {
                onRecordClick(records,v);
            });
        }
    }

    private void onRecordClick(final List<MySaleListData.SaleRecord> records, View view) {
        // Persisting false keeps the dot hidden on later visits as well, not just in this
        // activity.
        LocalDataPrvdr.set("key_sale_record_tip", false);
        redDotView.setVisibility(View.GONE);

        Uri url = Uri.parse(records.get(0).clickUrl);
        Router.handleUrlWithContext(url,this);
    }

    @AfterViews
    protected void initView() {
        setCenterTitle(getResources().getString(R.string.my_sale));
        TabViewPagerAdapter adapter = new TabViewPagerAdapter(getSupportFragmentManager());

        fragments.add(MySaleListFragment_.builder().setType(PASS).build());
        fragments.add(MySaleListFragment_.builder().setType(NOT_SEND).build());
        fragments.add(MySaleListFragment_.builder().setType(SEND).build());
        fragments.add(MySaleListFragment_.builder().setType(HISTORY).build());

        adapter.setFragments(fragments);
        // With four pages the limit is 3, so once created, all pages stay attached while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(adapter);
        segmentController.setViewPager(viewPager);
        segmentController.setItems(R.string.sale_on_offer, R.string.unsend_goods, R.string.send_goods, R.string.trade_history);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) messageNumView.getLayoutParams();
        // Puts the badge left of screen centre: on a 1080px screen at density 3 the margin is 540
        // − 81 = 459px.
        layoutParams.leftMargin = ScreenUtils.getScreenWidthPx() / 2 - ScreenUtils.dp2px(27.0f);
        messageNumView.setLayoutParams(layoutParams);

        // Runs after the adapter and controller are attached, so the chosen index selects a real
        // page.
        viewPager.setCurrentItem(getTypeIndex(defaultSelectType));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus eventBus = EventBus.getDefault();
        // The check avoids the EventBus error that a second register call for the same subscriber
        // would raise.
        if (!eventBus.isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 刷新当前列表
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshListEvent event) {
        try {
            // Any failed cast or out-of-range index is caught and printed, and the event is then
            // dropped.
            MySaleListFragment fragment = (MySaleListFragment) fragments.get(viewPager.getCurrentItem());
            fragment.postReload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接收通知刷新数量
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountHolder event) {
        // A count of zero or less hides the badge.
        if (event.count > 0) {
            messageNumView.setVisibility(View.VISIBLE);
            messageNumView.setText(String.valueOf(event.count));
        } else {
            messageNumView.setVisibility(View.GONE);
        }
        // The count is passed on as an IndexHolder whether or not the badge is shown.
        EventBus.getDefault().post(new IndexHolder(event.count));
    }

    /**
     * 交给当前列表处理订单操作
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PriceAdjustRequest event) {
        try {
            MySaleListFragment fragment = (MySaleListFragment) fragments.get(viewPager.getCurrentItem());
            fragment.handleOrderAction(event.skuId, event.newPrice, event.action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换到指定tab
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoodsListRefreshEvent event) {
        if (event == null) {
            return;
        }
        // An unknown or empty type switches to the first tab.
        int index = getTypeIndex(event.type);
        viewPager.setCurrentItem(index);
    }
}
