/*
 * Shows one brand's series-selection screen. A four-column grid of series filter tabs sits above a
 * fragment that lists the series. initView builds the grid, creates the fragment from the brandId,
 * category and checkNeedPay extras, and then attaches the click listener. A tab click marks that
 * tab selected and passes its type to the fragment. showSeriesTabs depends on filterAdapter, which
 * exists only after initView has run. The activity stays registered on the default EventBus from
 * onCreate until onDestroy, and it finishes itself when an AppraisalPublishedEvent arrives.
 */
package com.quaronia.main.shop.appraisal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.helpers.SpaceItemDecoration;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.AppraisalSeriesBean;
import com.quaronia.main.shop.appraisal.fragment.AppraisalSeriesFragment;
import com.quaronia.main.shop.appraisal.fragment.AppraisalSeriesFragment_;
import com.quaronia.main.shop.appraisal.views.SeriesFilterBtnView;

import java.util.List;

import events.AppraisalPublishedEvent;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 鉴定品牌系列页
 */
@EActivity(R.layout.activity_appraisal_brand)
public class AppraisalSeriesActivity extends TitledActivity {

    @Extra
    public String brandId;
    @Extra
    public String category;
    @Extra
    public String checkNeedPay;

    @ViewById(R.id.rv_filter)
    RecyclerView filterList;
    /**
     * Kept so that filter clicks can reach the fragment; it stays null until initView builds it.
     */
    private AppraisalSeriesFragment fragment;
    private FilterAdapter filterAdapter;

    private void setupFilterList() {
        // Four tabs per row, so a fifth tab wraps onto a second row.
        this.filterList.setLayoutManager(new GridLayoutManager(this, 4));
        this.filterAdapter = new FilterAdapter();
        this.filterList.setAdapter(this.filterAdapter);
        this.filterList.addItemDecoration(new SpaceItemDecoration(
                36,
                0,
                12)
        );
    }

    /**
     * A null tab is ignored. Otherwise the tapped index is highlighted in the grid, and the tab's
     * type is forwarded to the fragment if the fragment exists.
     */
    private void onFilterItemClick(View view, AppraisalSeriesBean.SeriesTabListBean data, int index) {
        if (data == null) {
            return;
        }

        this.filterAdapter.selectItem(index);
        if (this.fragment != null) {
            this.fragment.setSeriesFilter(data.type);
        }
    }

    /**
     * Passes the three values as intent extras and starts the screen. overridePendingTransition
     * must come after start so that it applies to this launch: the new screen slides in from the
     * right while the caller stays in place.
     */
    public static void launch(Activity activity, String category, String brandId, String checkNeedPay) {
        AppraisalSeriesActivity_.intentBuilder(activity)
                .setCategory(category)
                .setBrandId(brandId)
                .setCheckNeedPay(checkNeedPay).start();
        activity.overridePendingTransition(R.anim.pull_right_in, R.anim.activity_stay_alpha1_1);
    }


    /**
     * A null or empty list hides the whole grid. Any other list shows the grid and replaces the
     * adapter's items.
     */
    public void showSeriesTabs(List<AppraisalSeriesBean.SeriesTabListBean> items) {
        if (items == null || items.isEmpty()) {
            this.filterList.setVisibility(View.GONE);
        } else {
            this.filterList.setVisibility(View.VISIBLE);
            this.filterAdapter.update(items);
        }
    }

    /**
     * Runs once the views are bound. setupFilterList must come before initListener, because the
     * listener is attached to the adapter that setupFilterList creates.
     */
    @AfterViews
    void initView() {
        setCenterTitle("选择系列");
        setupFilterList();
        fragment = AppraisalSeriesFragment_.builder().
                brandId(brandId).setCategoryKey(category).setCheckNeedPayKey(checkNeedPay).build();
        replaceFragment(
                R.id.fl_container, fragment
        );
        initListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check prevents a second register call for the same subscriber, which
        // EventBus rejects by throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a destroyed activity and drops the
        // reference that EventBus holds to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initListener() {
        this.filterAdapter.setOnItemClickListener((view, data, index) -> {
            onFilterItemClick(view, data, index);
        });
    }

    /**
     * Delivered on the main thread; a published appraisal closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppraisalPublishedEvent event) {
        finish();
    }

    /**
     * 筛选器
     */
    public static class FilterAdapter extends RecyclerViewAdapterBase<AppraisalSeriesBean.SeriesTabListBean, SeriesFilterBtnView> {

        /**
         * Each cell is a plain SeriesFilterBtnView built with the parent's context.
         */
        @Override
        protected SeriesFilterBtnView onCreateItemView(ViewGroup parent, int viewType) {
            return new SeriesFilterBtnView(parent.getContext());
        }

        /**
         * 激活筛选器
         */
        public void selectItem(int index) {
            // If items is null or the index is out of range, nothing changes. Otherwise every
            // tab's select flag is cleared and only the tapped one is set, so at most one tab is
            // selected. For example, with three tabs and index 1 the flags become false, true,
            // false. notifyDataSetChanged then redraws every cell.
            if (this.items != null && index > -1 && index < this.items.size()) {
                for (AppraisalSeriesBean.SeriesTabListBean item : this.items) {
                    item.select = false;
                }
                this.items.get(index).select = true;
                notifyDataSetChanged();
            }
        }

    }

}
