/*
 * Runs the sign-up step where the user picks products from a two-column grid. bindSkuData receives
 * the list from TagDataProvider, sets header texts and fills the adapter with a subtitle row plus
 * one row per product. The click listener toggles products, keeping selectedCount between zero and
 * maxCount, and enables the submit button once minCount is reached. Submitting uploads all product
 * ids and the selected ids, and every exit (upload success or error, no selection, empty list,
 * skip) ends in finishRegistration. Scroll logging is paused by fast flings and resumed when
 * scrolling stops.
 */
package com.quaronia.main.register.activities;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.RegisterSelectSkuData;
import com.quaronia.main.data.enumerable.RegisterSelectSkuItem;
import com.quaronia.main.data.providable.TagDataProvider;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.helpers.events.ScrollEvent;
import com.quaronia.main.register.adapters.RegisterSelectSkuAdapter;
import com.quaronia.main.register.views.RegisterSelectSkuItemView;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import org.greenrobot.eventbus.EventBus;

import flow.RegisterFlow;

@EActivity(R.layout.activity_register_select_sku)
public class RegisterSelectSkuActivity extends BaseActivity {

    @ViewById(R.id.appbar)
    AppBarLayout appBar;

    @ViewById(R.id.toolbar)
    CollapsingToolbarLayout collapsingToolbar;

    @ViewById(R.id.tv_skip)
    TextView skipView;

    @ViewById(R.id.recyclerView)
    RecyclerView recyclerView;

    @ViewById(R.id.tv_select)
    TextView selectView;

    private RegisterSelectSkuAdapter adapter;

    /**
     * Null until bindSkuData runs; the click listener ignores clicks until then, since it needs
     * minCount and maxCount.
     */
    private RegisterSelectSkuData skuData;

    /**
     * Kept equal to the number of items whose isSelected flag is set, as the click listener
     * changes both together.
     */
    private int selectedCount = 0;

    private RecyclerViewAdapterBase.OnItemClickListener<IndexedItem> itemClickListener = new RecyclerViewAdapterBase.OnItemClickListener<IndexedItem>() {
        @Override
        public void onItemClick(View view, IndexedItem indexedItem, int index) {
            if (!(view instanceof RegisterSelectSkuItemView))
                return;
            if (indexedItem == null)
                return;
            if (skuData == null)
                return;
            if (!(indexedItem.getItem() instanceof RegisterSelectSkuItem))
                return;
            RegisterSelectSkuItem skuItem = (RegisterSelectSkuItem) indexedItem.getItem();
            // Deselecting always succeeds; selecting is refused once selectedCount reaches
            // maxCount, leaving the item unselected and showing a toast with the limit.
            if (skuItem.isSelected) {
                skuItem.isSelected = false;
                selectedCount--;
                adapter.notifyItemChanged(index);
            } else {
                if (selectedCount < skuData.maxCount) {
                    skuItem.isSelected = true;
                    selectedCount++;
                    adapter.notifyItemChanged(index);
                } else {
                    ToastUtils.show("最多可以选择" + skuData.maxCount + "个哦");
                }
            }

            // Recomputed after every click, refused ones included. With minCount 3, two selections
            // show the alert text with (2/3) and keep the button disabled; a third selection swaps
            // in the done text and enables it, and deselecting back to two disables it again.
            if (selectedCount >= skuData.minCount) {
                selectView.setText("完成");
                selectView.setEnabled(true);
            } else {
                String tips = String.format("%s（%d/%d）", skuData.alert, selectedCount, skuData.minCount);
                selectView.setText(tips);
                selectView.setEnabled(false);
            }
        }
    };

    @SuppressLint("CheckResult")
    private void subscribeSkuData() {
        // bindSkuData is run with each emitted value; the subscription is handed to addDisposable.
        addDisposable(TagDataProvider.getRegisterSelectSkus()
                .subscribe(
                        this::bindSkuData
                ));
    }

    @SuppressLint("CheckResult")
    public void submitSelection() {
        try {
            // The loading dialog opened here is dismissed in finishRegistration, which each of the
            // completion paths below reaches.
            showLoading();
            List<IndexedItem> indexedItems = adapter.getItems();
            StringBuilder idsBuilder = new StringBuilder();
            StringBuilder selectIdsBuilder = new StringBuilder();
            if (indexedItems == null || indexedItems.size() == 0) {
                finishRegistration();
                return;
            }

            // All product ids go into the first builder and selected ones also into the second,
            // with a log event per selected product. For items 11 (selected), 12 and 13 (selected)
            // the trimmed results are "11,12,13" and "11,13". Rows that are not
            // RegisterSelectSkuItem, such as the subtitle row, are skipped.
            for (IndexedItem indexedItem : indexedItems) {
                if (indexedItem != null && indexedItem.getItem() instanceof RegisterSelectSkuItem) {
                    RegisterSelectSkuItem skuItem = (RegisterSelectSkuItem) indexedItem.getItem();
                    idsBuilder.append(skuItem.id);
                    idsBuilder.append(",");
                    if (skuItem.isSelected) {
                        selectIdsBuilder.append(skuItem.id);
                        selectIdsBuilder.append(",");
                        logGoodsChoose(skuItem);
                    }
                }
            }

            if (idsBuilder.length() > 0) {
                idsBuilder = new StringBuilder(idsBuilder.substring(0, idsBuilder.length() - 1));
            }
            if (selectIdsBuilder.length() > 0) {
                selectIdsBuilder = new StringBuilder(selectIdsBuilder.substring(0, selectIdsBuilder.length() - 1));
            }

            Log.d("------------ ids:" + selectIdsBuilder.toString());
            // With nothing selected no upload is made and registration simply finishes; an upload
            // error also finishes it, through onSubmitError.
            if (!TextUtils.isEmpty(selectIdsBuilder.toString())) {
                addDisposable(TagDataProvider
                        .registerGoodsUpload(idsBuilder.toString(), selectIdsBuilder.toString())
                        .subscribe(
                                this::finishRegistration,
                                this::onSubmitError
                        ));
            } else {
                finishRegistration();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            DebugUtils.log(ex);
        }
    }

    /**
     * Left empty, so back presses do nothing; skip and submit are the ways out.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    protected void initView() {
        try {
            // The status bar setup gets the first child of the content frame; any failure there is
            // printed and the rest of the setup still runs.
            ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
            View childView = contentView.getChildAt(0);
            setupWhiteStatusBar(childView);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter == null)
                    return 1;
                // Type 2 is the subtitle row that bindSkuData inserts at position 0 and type 1 is
                // a product, so products take one of the two columns each. Before the adapter
                // exists every position counts as one span.
                int type = adapter.getItemViewType(position);
                // the title row spans both columns
                if (type != 2)
                    return 1;
                return 2;
            }
        });

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration());
        // No item animator, so notifyItemChanged after a toggle redraws the cell without a change
        // animation.
        recyclerView.setItemAnimator(null);
        adapter = new RegisterSelectSkuAdapter(this);
        adapter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Logging resumes only when scrolling stops, after a fast fling has turned it off.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    canLogScroll = true;
                    adapter.logOnStateChanged();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (canLogScroll && adapter != null) {
                    adapter.logOnScrolled(dy);
                }
            }
        });
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // 计算出来该值是每秒滚动条数
                float scaleVelocity = 1.0f * velocityY / ScreenUtils.dp2px(200);

                // If 200dp is 600px, a fling of 6000 px/s gives 10, above 8, so logging stops
                // until the list goes idle; 4200 px/s gives 7 and keeps it on. The sign is
                // dropped, so both directions count the same.
                int scrollVelocityCount = (int) Math.abs(scaleVelocity);
                if (scrollVelocityCount <= 8) {
                    canLogScroll = true;
                } else {
                    canLogScroll = false;
                }
                // Returning false lets RecyclerView carry out its normal fling.
                return false;
            }
        });
        selectView.setOnClickListener(this::onSubmitClicked);
        skipView.setOnClickListener(this::onSkipClicked);
        subscribeSkuData();
        enterPage();
    }


    private void enterPage() {
        SceneModuleConfig.clear();
        NiceLogAgent.onXLogEvent("enterRegisterChooseGoods", null);
    }

    private void logChooseIgnore() {
        NiceLogAgent.onXLogEvent("clickChooseIgnore", null);
    }

    private void logChooseFinish() {
        Map<String, String> params = new HashMap<>();
        // Reports the current selectedCount; since finishRegistration calls this, the skip path
        // sends it too.
        params.put("num", "" + selectedCount);
        NiceLogAgent.onXLogEvent("clickChooseFinish", params);
    }

    private void logGoodsChoose(RegisterSelectSkuItem skuItem) {
        if (skuItem == null)
            return;
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", "" + skuItem.id);
        params.put("price", skuItem.price);
        NiceLogAgent.onXLogEvent("goodsRegisterChoose", params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.logOnResume();
        }
    }

    private void onSkipClicked(View view) {
        logChooseIgnore();
        finishRegistration();
    }

    private void onSubmitClicked(View view) {
        submitSelection();
    }

    /**
     * The error is not shown; the user moves on exactly as after a successful upload.
     */
    private void onSubmitError(Throwable throwable) throws Exception {
        finishRegistration();
    }

    /**
     * Shared end point for skip, submit, empty list and upload error, so everything here runs on
     * each of those paths.
     */
    private void finishRegistration() {
        logChooseFinish();
        dismissProgressDialogOnUi();
        EventBus.getDefault().post(new ScrollEvent());
        RegisterFlow.onFinished(this);
    }

    private void bindSkuData(RegisterSelectSkuData skuData) {
        if (skuData == null)
            return;
        this.skuData = skuData;
        // A null outline provider gives the app bar no outline-based shadow, while the collapsing
        // toolbar takes its outline from its bounds.
        appBar.setOutlineProvider(null);
        collapsingToolbar.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        collapsingToolbar.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD);
        collapsingToolbar.setTitle(skuData.title);
        // Starts the counter at zero to match a fresh selection; the button's enabled state is not
        // changed here.
        selectView.setText(skuData.alert + "（0/" + skuData.minCount + "）");
        List<RegisterSelectSkuItem> skuList = skuData.skuList;
        // With no products the headers are still set but the adapter is not updated.
        if (skuList == null || skuList.isEmpty())
            return;
        List<IndexedItem> indexedItems = new ArrayList<>();
        for (RegisterSelectSkuItem skuItem : skuList) {
            indexedItems.add(new IndexedItem(1, skuItem));
        }
        // The subtitle row is inserted at index 0 after the products are added, shifting every
        // product down by one position.
        indexedItems.add(0, new IndexedItem(2, skuData.subTitle));
        adapter.update(indexedItems);
    }

    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int paddingLeft;
            int paddingRight;

            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanIndex = layoutParams.getSpanIndex();
            // The left column gets 26dp on its outer left edge and the right column 26dp on its
            // outer right, with no inner gap; the full-width subtitle row has span index 0 and so
            // gets only the left inset. Each cell gets 32dp below it.
            if (spanIndex == 0) {
                paddingLeft = ScreenUtils.dp2px(26);
                paddingRight = 0;
            } else {
                paddingLeft = 0;
                paddingRight = ScreenUtils.dp2px(26);
            }

            outRect.left = paddingLeft;
            outRect.right = paddingRight;
            outRect.top = 0;
            outRect.bottom = ScreenUtils.dp2px(32);
        }
    }

    /**
     * Shared by the fling and scroll listeners; starts true so scrolling is logged until a fast
     * fling turns it off.
     */
    private boolean canLogScroll = true;
}
