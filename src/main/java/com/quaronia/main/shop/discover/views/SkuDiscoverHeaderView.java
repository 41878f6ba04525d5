/*
 * Renders the discover header as a vertical RecyclerView of blocks, each an IndexedItem pairing a
 * type code with a payload from SkuDiscoverHeaderData. bindData builds the blocks in the order the
 * data's items names list gives, using buildBlock, or in a fixed default order when that list is
 * empty. It then hands channel, index and blocks to the adapter. It also posts an EnabledEvent for
 * the sale calendar, and shows a skin image sized to this view's height when the channel and
 * SkuSkinHeaderManager both provide one. initRecyclerView creates the adapter, so it must run
 * before bindData, and setChannel and setIndex must be called before bindData to reach the
 * adapter.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.helpers.events.EnabledEvent;
import com.quaronia.main.helpers.managers.SkuSkinHeaderManager;
import com.quaronia.main.shop.discover.SkuDiscoverItemHeaderAdapter;
import com.quaronia.main.shop.enumerable.SkuDiscoverChannel;
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EViewGroup(R.layout.view_sku_discover_header)
public class SkuDiscoverHeaderView extends BaseItemView {

    @ViewById(R.id.recyclerView)
    protected RecyclerView recyclerView;

    @ViewById(R.id.iv_bg_skin)
    protected RemoteDraweeView bgSkinView;

    /**
     * Created in initRecyclerView and null before it. buildBlock and bindData both use it.
     */
    private SkuDiscoverItemHeaderAdapter adapter;

    // 渠道数据
    private SkuDiscoverChannel.Channel channel;

    /**
     * Set through setIndex and passed to the adapter on each bindData.
     */
    private int index;

    public SkuDiscoverHeaderView(Context context) {
        super(context);
    }

    public SkuDiscoverHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkuDiscoverHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Maps one block name to an IndexedItem. It returns null for an unknown name or a block with
     * no data, and the caller skips nulls. A name listed twice produces two blocks.
     */
    private IndexedItem buildBlock(String blockName, SkuDiscoverHeaderData data) {
        if (data == null || TextUtils.isEmpty(blockName)) {
            return null;
        }

        IndexedItem block = null;
        switch (blockName) {
            case "banner_list":
                if (data.hasBannerList()) {
                    // banner_list
                    block = new IndexedItem(8, data.bannerList);
                }
                break;
            case "category_list":
                if (data.hasCategoryList()) {
                    // The same category list gets one of two type codes depending on
                    // categoryShowMultiRows.
                    if (data.categoryShowMultiRows) {
                        block = new IndexedItem(21, data.categoryList);
                    } else {
                        block = new IndexedItem(11, data.categoryList);
                    }
                }
                break;
            case "dynamic_list":
                if (data.hasDynamicList()) {
                    block = new IndexedItem(10, data.dynamicList);
                }
                break;
            case "new_dynamic_list":
                if (data.hasNewDynamicList()) {
                    block = new IndexedItem(20, data.newDynamicList);
                }
                break;
            case "second_banner_list":
                if (data.hasSecondBannerList()) {
                    block = new IndexedItem(17, data.secondBannerList);
                }
                break;
            case "hot_keys":
                if (data.hasHotKeys()) {
                    block = new IndexedItem(24, data.hotKeys);
                }
                break;
            case "config_discover_channel":
                if (data.hasConfigDiscoverChannel()) {
                    block = new IndexedItem(25, data.configDiscoverChannel);
                }
                break;
            case "rank_list_v2":
                // Unlike most cases, only null is checked here, so an empty rank payload still
                // yields a block.
                if (data.rankListV2 != null) {
                    block = new IndexedItem(23, data.rankListV2);
                }
                break;
            case "new_dynamic_list_v2":
                if (data.newDynamicListV2 != null && !data.newDynamicListV2.isEmpty()) {
                    block = new IndexedItem(22, data.newDynamicListV2);
                }
                break;
            case "sell_rank":
                if (data.hasSellRank()) {
                    block = new IndexedItem(26, data.sellRank);
                }
                break;
            case "on_sale":
                if (data.hasOnSale()) {
                    block = new IndexedItem(27, data.onSale);
                }
                break;
            case "sneaker_slogan":
                if (data.hasSneakerSlogan()) {
                    block = new IndexedItem(34, data.sneakerSlogan);
                }
                break;
            case "novice_resale_banner":
                // This case also sets the adapter's banner flag, true or false, even when no block
                // is added. The flag is set only when the name appears in the items list, so the
                // default order never changes it.
                if (data.hasNoviceResaleBanner()) {
                    adapter.setShowNoviceResaleBanner(true);
                    block = new IndexedItem(33, data.noviceResaleBanner);
                } else {
                    adapter.setShowNoviceResaleBanner(false);
                }
                break;
        }

        return block;
    }


    @Override
    protected void bindData() {
        // Without data nothing is posted and the adapter keeps its previous blocks.
        if (this.data == null || data.getItem() == null) {
            return;
        }
        SkuDiscoverHeaderData headerData = (SkuDiscoverHeaderData) this.data.getItem();

        List<IndexedItem> items = new ArrayList<>();

        // 发通知 是否需要显示日历图标
        EventBus.getDefault().post(new EnabledEvent(headerData.isSaleCalendarVisible()));

        // 按下发的模块顺序构建
        if (headerData.items != null && !headerData.items.isEmpty()) {
            // block is reassigned on each pass, and a null result is simply not added.
            IndexedItem block;
            for (String block_name : headerData.items) {
                block = this.buildBlock(block_name, headerData);
                if (block != null) {
                    items.add(block);
                }
            }
        } else {
            // The default order covers only banner, category, dynamic, new dynamic and second
            // banner blocks. All other block kinds appear only when named in items.
            if (headerData.hasBannerList()) {
                // banner_list
                items.add(new IndexedItem(8, headerData.bannerList));
            }

            if (headerData.hasCategoryList()) {
                if (headerData.categoryShowMultiRows) {
                    items.add(new IndexedItem(21, headerData.categoryList));
                } else {
                    items.add(new IndexedItem(11, headerData.categoryList));
                }
            }

            if (headerData.hasDynamicList()) {
                // dynamic_list
                items.add(new IndexedItem(10, headerData.dynamicList));
            }

            if (headerData.hasNewDynamicList()) {
                items.add(new IndexedItem(20, headerData.newDynamicList));
            }

            if (headerData.hasSecondBannerList()) {
                items.add(new IndexedItem(17, headerData.secondBannerList));
            }
        }


        // Channel and index go to the adapter before update, so the rows bound during update see
        // the current values.
        adapter.setChannel(this.channel);
        adapter.setIndex(this.index);
        adapter.update(items);

        updateBackgroundVisibility();
    }


    @AfterViews
    protected void initRecyclerView() {
        this.setBackgroundColor(getResources().getColor(R.color.transparent));

        // Nested scrolling is switched off so that this list scrolls together with the page that
        // contains it.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new SkuDiscoverItemHeaderAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        // 焦点设为顶部居中
        PointF pointFCenter = new PointF(0.5f, 0);
        bgSkinView.getHierarchy().setActualImageFocusPoint(pointFCenter);
        bgSkinView.setWebPEnabled(true);
    }

    public void setChannel(SkuDiscoverChannel.Channel channel) {
        this.channel = channel;

    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * 加载渠道头部背景图
     */
    private void loadBackground() {
        // The image takes this view's current height, which is why loadBackground is reached only
        // through a post.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, this.getHeight());
        bgSkinView.setLayoutParams(layoutParams1);
        bgSkinView.setUri(Uri.parse(this.channel.bottomUrl), true);
    }

    private void updateBackgroundVisibility() {
        // The skin shows only when the channel has a bottomUrl and the skin manager reports a
        // header URL. Otherwise it is hidden.
        if (this.channel != null && !TextUtils.isEmpty(this.channel.bottomUrl) && SkuSkinHeaderManager.getInstance().hasHeaderUrl()) {
            this.bgSkinView.setVisibility(VISIBLE);
            // Deferred to the view's message queue so the height is read after binding instead of
            // during it.
            bgSkinView.post(() -> {
                loadBackground();
            });
        } else {
            this.bgSkinView.setVisibility(GONE);
        }
    }

    /**
     * Forwards the selected state to the view at adapter position 0. findViewByPosition gives null
     * when that row is not laid out, and any view other than SkuDiscoverCardView is ignored, so
     * the call can silently do nothing.
     */
    public void updateFirstCardState(boolean selected) {
        if (adapter != null && SkuDiscoverHeaderView.this.recyclerView != null) {
            if (SkuDiscoverHeaderView.this.recyclerView.getLayoutManager() != null) {
                View view = SkuDiscoverHeaderView.this.recyclerView.getLayoutManager().findViewByPosition(0);
                if (view instanceof SkuDiscoverCardView) {
                    SkuDiscoverCardView cardView = (SkuDiscoverCardView) view;
                    cardView.onSelected(selected);
                }
            }
        }
    }
}
