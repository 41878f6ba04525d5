/*
 * Shows one category's ranking as a flat list of tip, section title and goods rows, with a
 * floating header that names the section at the top. After the views are bound, the ranking for
 * rankCategory is fetched off the main thread. populateAdapter flattens it and fills linkMap,
 * which maps every list position to its section's link. The scroll listener reads linkMap and the
 * neighbouring row types to show, hide or push up the header, and a click on the header routes to
 * the current link's url. A HideRankTipEvent removes the tip row and shifts linkMap to match.
 */
package com.quaronia.main.shop.skurank;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.shop.enumerable.SkuRank;
import com.quaronia.main.shop.enumerable.SkuRankData;
import com.quaronia.main.shop.events.HideRankTipEvent;
import com.quaronia.main.shop.skurank.view.SkuAllRankTitleView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;
import unnamed.DensityUtils;
import unnamed.PreferenceUtils;
import io.reactivex.schedulers.Schedulers;
import unnamed.ShopApi;
import unnamed.ShopRankItem;
import com.quaronia.main.router.Router;
/**
 * 好货排行全部列表的 Fragment
 */
@EFragment
public class SkuAllRankItemFragment extends BaseFragment {

    @ViewById protected  RecyclerView recyclerView;
    @ViewById protected  RelativeLayout headerLayout;
    @ViewById protected TextView titleText;
    @ViewById protected TextView subtitleText;
    @ViewById protected ImageView arrowIcon;

    /**
     * Both come from the fragment arguments; without rankCategory nothing is loaded and the list
     * stays empty.
     */
    @FragmentArg public SkuAllRankActivity.RankCategory rankCategory;
    @FragmentArg public String defaultRank;

    private LinearLayoutManager layoutManager;
    /**
     * Keyed by adapter position, so it must be rebuilt or shifted whenever rows are added or
     * removed. The tip row and rows of sections without a link map to null. It is null until the
     * first load.
     */
    private SparseArray<SkuRankData.RankLink> linkMap;
    private SkuAllRankItemAdapter adapter;
    private SkuRankData rankData;
    /**
     * The link last seen by the scroll listener; the header click reads it.
     */
    private SkuRankData.RankLink currentLink;
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Both values are pixels: threshold is 44dp, and headerOffset is 123dp plus the status bar
        // height, subtracted from a row's window y before it is compared.
        private int threshold = DensityUtils.dp2px(44.0F);
        private int headerOffset = DensityUtils.dp2px(123.0F) + DensityUtils.getStatusBarHeight();

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            try {
                int firstPosition = layoutManager.o();

                // 得到前一个、当前、后一个 item 的 position
                int prevPosition = firstPosition - 1;
                int currentPosition = firstPosition;
                int nextPosition = firstPosition + 1;

                // A null link, as for the tip row or a section without a link, hides the header.
                currentLink = linkMap.get(firstPosition);

                if (currentLink == null) {
                    // 如果当前第一个 item 对应的标题为空，则不显示头部浮动
                    hideHeader();
                } else {
                    // 根据前中后的 positin 取出它们的 viewType
                    int currentType = 0;
                    // A neighbour out of range keeps type 0, so at position 0 the previous row
                    // never counts as a goods row.
                    int prevType = 0;
                    int nextType = 0;
                    int size = adapter.getItemCount();
                    if (currentPosition < size) {
                        currentType = ((ShopRankItem) adapter.getItem(currentPosition)).getType();
                    }
                    if (nextPosition < adapter.getItemCount()) {
                        nextType = ((ShopRankItem) adapter.getItem(nextPosition)).getType();
                    }
                    if (prevPosition >= 0) {
                        prevType = ((ShopRankItem) adapter.getItem(prevPosition)).getType();
                    }

                    // viewType 等于 1 的时候，是标题类型。即当前位置 item 是标题时，或下一个位置 item 是标题时
                    boolean currentIsTitle = (currentType == 1);
                    boolean nextIsTitle = (nextType == 1);
                    boolean prevIsRank = (prevType == 2);

                    // When the next row is a title, the header rises as far as that title has
                    // risen past headerOffset: a title 30px above that line gives topMargin -30,
                    // and one still below gives 0.
                    if (nextIsTitle) {
                        int[] location = new int[2];
                        layoutManager.c(nextPosition).getLocationInWindow(location);
                        ((RelativeLayout.LayoutParams)headerLayout.getLayoutParams()).topMargin = Math.min(0, location[1] - headerOffset);
                        updateHeader(currentLink);
                    } else if (currentIsTitle) {
                        int[] location = new int[2];
                        layoutManager.c(currentPosition).getLocationInWindow(location);
                        // The top row is a title here. After a goods row, the header follows it
                        // upward while within threshold, and sits at 0 beyond it. After a tip, or
                        // at the top, the header stays hidden until the title is threshold or more
                        // away.
                        int currentTop = location[1] - headerOffset;
                        if (prevIsRank) {
                            ((RelativeLayout.LayoutParams)headerLayout.getLayoutParams()).topMargin = (Math.abs(currentTop) < threshold ? Math.min(0, currentTop) : 0);
                            updateHeader(currentLink);
                        } else {
                            if (Math.abs(currentTop) >= threshold) {
                                ((RelativeLayout.LayoutParams)headerLayout.getLayoutParams()).topMargin = 0;
                                updateHeader(currentLink);
                            } else {
                                hideHeader();
                            }
                        }
                    } else {
                        ((RelativeLayout.LayoutParams)headerLayout.getLayoutParams()).topMargin = 0;
                        // Inside a section with no title next to the top row, the header sits
                        // fully shown at margin 0.
                        updateHeader(currentLink);
                    }
                }
            } catch (Exception e) {
                // Any exception, such as linkMap still being null before the first load, is
                // printed and this scroll step is skipped.
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 注册
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered checks keep onCreate from registering twice and onDestroy from
            // unregistering a fragment that was never registered.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Click
    protected void onHeaderClick() {
        // Nothing happens until the scroll listener has set currentLink, or when its url is empty.
        if (currentLink != null) {
            if (!TextUtils.isEmpty(currentLink.url)) {
                Router.handleUrlWithContext(Uri.parse(currentLink.url), getContext());
            }
        }
    }

    @AfterViews
    protected void initViews() {
        // 初始化列表
        recyclerView.a(scrollListener);
        recyclerView.a(new SpacingItemDecoration());
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SkuAllRankItemAdapter();
        recyclerView.setAdapter(adapter);

        loadRankData();
    }

    /**
     * 加载排行榜数据
     */
    private void loadRankData() {
        if (rankCategory == null) return;
        String typeName = SkuAllRankActivity.RankCategory.toTypeName(rankCategory);
        // The request runs on the io scheduler and its result arrives on the main thread, where
        // populateAdapter changes views; errors are only printed and the list is left as it was.
        addDisposable(ShopApi.getSkuRank(typeName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRankDataLoaded, SkuAllRankItemFragment::logError));
    }

    private void onRankDataLoaded(SkuRankData rankData) throws Exception {
        this.rankData = rankData;
        populateAdapter();
    }

    private static void logError(Throwable e) throws Exception {
        e.printStackTrace();
    }

    /**
     * 根据接口返回的数据，更新对应的 adapter
     */
    private void populateAdapter() {
        if (rankData != null) {
            // position always equals data.size(), so each linkMap key is the adapter position of
            // the row added with it.
            int position = 0;
            int targetPosition = 0;
            linkMap = new SparseArray<>();
            List<ShopRankItem> data = new ArrayList<>();

            // 添加提示
            if (rankData.hasTip() && PreferenceUtils.getBoolean("KEY_SKU_ALL_RANK_TIP", true)) {
                // The tip row exists only when the data has a tip and the KEY_SKU_ALL_RANK_TIP
                // preference is true, its default; it takes position 0 with no link.
                linkMap.append(0, null);
                data.add(new ShopRankItem(0, rankData.tip));
                ++position;
            }

            // 解析分区
            if (!(rankData.rankModels == null || rankData.rankModels.isEmpty())) {
                for (SkuRankData.RankModel model : rankData.rankModels) {
                    if (model != null) {
                        // targetPosition becomes the position of this section's first row, which
                        // is its title when it has a link; if several keys match, the last one
                        // wins.
                        if (!TextUtils.isEmpty(defaultRank) && TextUtils.equals(defaultRank, model.key)) {
                            targetPosition = position;
                        }
                        // A section without a link gets no title row, and its goods rows map to
                        // null, so the header stays hidden over them.
                        if (model.link != null) {
                            linkMap.append(position, model.link);
                            data.add(new ShopRankItem(1, model.link));
                            ++position;
                        }
                        if (model.skuList != null && !model.skuList.isEmpty()) {
                            for (SkuRank skuRank : model.skuList) {
                                if (skuRank != null) {
                                    linkMap.append(position, model.link);
                                    data.add(new ShopRankItem(2, skuRank));
                                    ++position;
                                }
                            }
                        }
                    }
                }
            }

            // 更新数据
            adapter.update(data);

            // 定位到对应的 item
            if (targetPosition > 1) {
                // Only a target past position 1 is used. With a tip at 0, a title at 1 and goods
                // at 2 to 4, the next title at 5 qualifies, while the section at 1 does not.
                layoutManager.b(targetPosition, DensityUtils.dp2px(-20.0F));
            }
        }
    }

    private void hideHeader() {
        headerLayout.setVisibility(View.GONE);
    }

    private void updateHeader(SkuRankData.RankLink link) {
        try {
            titleText.setText(link.title);
            subtitleText.setText(link.subtitle);
            // A non-empty url gives the subtitle 12dp top and 4dp right padding and shows the
            // arrow; otherwise both are removed.
            if (!TextUtils.isEmpty(link.url)) {
                subtitleText.setPadding(0, DensityUtils.dp2px(12.0F), DensityUtils.dp2px(4.0F), 0);
                arrowIcon.setVisibility(View.VISIBLE);
            } else {
                subtitleText.setPadding(0, 0, 0, 0);
                arrowIcon.setVisibility(View.GONE);
            }
            headerLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEvent(HideRankTipEvent event) {
        // Acts only when row 0 is a tip. Each remaining key drops by one, so {0: null, 1: A, 2: A}
        // becomes {0: A, 1: A}, matching the rows after the removal.
        if (adapter.getItemViewType(0) == 0) {
            adapter.remove(0);
            SparseArray<SkuRankData.RankLink> shifted = new SparseArray<>();
            for (int i = 0; i < linkMap.size(); i++) {
                int key = linkMap.keyAt(i);
                if (key > 0) {
                    shifted.append(key - 1, linkMap.valueAt(i));
                }
            }
            linkMap = shifted;
        }
    }

    /**
     * 控制 item 的间距
     */
    public static class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only section title rows get a 20dp gap above them; every other row and side gets
            // none.
            int top = 0;
            if (view instanceof SkuAllRankTitleView) {
                top = DensityUtils.dp2px(20.0F);
            }
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = top;
            outRect.bottom = 0;
        }
    }
}
