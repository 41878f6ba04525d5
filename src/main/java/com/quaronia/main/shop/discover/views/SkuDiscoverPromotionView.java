/*
 * Shows one promotion block: a title, a subtitle, an optional right button and a horizontal
 * RecyclerView of SkuDiscoverPromotionItemView cards. initViews runs once the child views are
 * found and sets up the adapter, the spacing decoration and the layout manager. bindData later
 * reads a SkuDiscoverHeaderData.Promotion from the inherited data holder and hands its items to
 * that adapter. Taps on a card or on the right button open a link through Router after setting the
 * log context in SceneModuleConfig. onSale chooses the on-sale or best-selling names in those logs
 * and is copied into each card when the card is created.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 发现页商品促销借口
 */
@EViewGroup(R.layout.view_sku_discover_promotion)
public class SkuDiscoverPromotionView extends BaseItemView {
    private static final String TAG = "SkuDiscoverPromotionView";

    @ViewById(R.id.tv_title)
    TextView titleView;

    @ViewById(R.id.tv_subtitle)
    TextView subtitleView;

    @ViewById(R.id.tv_right)
    TextView rightButton;

    @ViewById(R.id.recyclerView)
    RecyclerView recyclerView;

    // 子产品的adapter
    private RecyclerViewAdapterBase adapter;

    /**
     * Read when a card is created and on each click, so set it before cards are made if they
     * should log the same mode.
     */
    private boolean onSale = false;

    public SkuDiscoverPromotionView(Context context) {
        super(context);
    }

    /**
     * This also sets the current log module. A null item.goodsInfo is caught and gives an empty map. A
     * null id becomes the string "null".
     */
    private Map<String, String> buildGoodsParams(SkuDiscoverHeaderData.Promotion.PromotionItem item) {
        SceneModuleConfig.setCurrentModule(onSale ? "goods_index_onsale_card" : "goods_index_bestselling_card");
        Map<String, String> params = new HashMap<>();
        try {
            params.put("goods_id", "" + item.goodsInfo.id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    private void onRightButtonClick(SkuDiscoverHeaderData.Promotion promotion, View v) {
        // promotion.rightButton is non-null here only because refreshUI installs this listener just when rightButton
        // and its link are present.
        if (!TextUtils.isEmpty(promotion.rightButton.link)) {
            // The click is logged before routing so the current module is already set when the
            // next screen opens.
            this.logClickEvent();
            Router.handleUrlWithContext(Uri.parse(promotion.rightButton.link), this.getContext());
        }

    }

    private void logClickEvent() {
        try {
            SceneModuleConfig.setCurrentModule(onSale ? "goods_index_onsale_card" : "goods_index_bestselling_card");
            // onSale true sends clickOnsale, false sends clickBestsellingAll, with no extra
            // parameters.
            NiceLogAgent.onXLogEvent( onSale ? "clickOnsale" : "clickBestsellingAll", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void bindData() {
        // Without data the block keeps its current visibility and content.
        if (this.data == null) {
            return;
        }
        try {
            // A failed cast or any other exception while binding falls into the catch below, which
            // hides the whole block.
            SkuDiscoverHeaderData.Promotion promotion = (SkuDiscoverHeaderData.Promotion) this.data.getItem();
            // A block with no items is hidden rather than shown empty.
            if (promotion == null || promotion.items == null || promotion.items.isEmpty()) {
                this.setVisibility(View.GONE);
                return;
            }
            this.setVisibility(View.VISIBLE);
            this.titleView.setText(promotion.title);
            this.subtitleView.setText(promotion.subTitle);
            if (promotion.rightButton != null && !TextUtils.isEmpty(promotion.rightButton.link)) {
                this.rightButton.setText(promotion.rightButton.title);
                // Each bind installs a new listener, so the button always acts on the promotion
                // from the latest bind.
                this.rightButton.setOnClickListener(v -> SkuDiscoverPromotionView.this.onRightButtonClick(promotion, v));
                this.rightButton.setVisibility(View.VISIBLE);
            } else {
                this.rightButton.setVisibility(View.GONE);
            }
            // This relies on initViews having created the adapter; if it has not, the
            // NullPointerException is caught and the block is hidden.
            this.adapter.update(promotion.items);
        } catch (Exception e) {
            this.setVisibility(View.GONE);
        }
    }

    @AfterViews
    protected void initViews() {
        this.adapter = new RecyclerViewAdapterBase<SkuDiscoverHeaderData.Promotion.PromotionItem, SkuDiscoverPromotionItemView>() {
            private void onItemClick(int position, View v) {
                SkuDiscoverHeaderData.Promotion.PromotionItem item = this.getItem(position);
                // An item without a link in goodsInfo.link ignores clicks.
                if (item == null || item.goodsInfo == null || TextUtils.isEmpty(item.goodsInfo.link)) {
                    return;
                }
                // The enter extras carry goods_id for the opened screen's logging.
                // buildGoodsParams also sets the current module before routing.
                SceneModuleConfig.setEnterExtras(SkuDiscoverPromotionView.this.buildGoodsParams(item));
                Router.handleUrlWithContext(Uri.parse(item.goodsInfo.link), SkuDiscoverPromotionView.this.getContext());
            }

            @Override
            protected SkuDiscoverPromotionItemView onCreateItemView(ViewGroup parent, int viewType) {
                // build inflates the card and assigns its fields before it is returned. The card
                // copies onSale now and keeps that value for its lifetime.
                SkuDiscoverPromotionItemView itemView = SkuDiscoverPromotionItemView_.build(parent.getContext());
                itemView.setOnSale(SkuDiscoverPromotionView.this.onSale);
                return itemView;
            }

            @Override
            public void onBindViewHolder(ViewWrapper<SkuDiscoverHeaderData.Promotion.PromotionItem, SkuDiscoverPromotionItemView> holder, int position) {
                // The listener is replaced on every bind so it uses this bind's position, and the
                // superclass then does the actual data binding.
                holder.getView().setOnClickListener(v -> onItemClick(position, v));
                super.onBindViewHolder(holder, position);
            }
        };

        this.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // The first card gets a 16dp left offset, the others 8dp, and the last one gets a
                // 16dp right offset. With 3 items the left offsets are 16, 8, 8 and the right
                // offsets are 0, 0, 16.
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.left = ScreenUtils.dp2px(16f);
                } else {
                    outRect.left = ScreenUtils.dp2px(8f);
                }
                if (adapter != null && position == adapter.getItemCount() - 1) {
                    outRect.right = ScreenUtils.dp2px(16f);
                } else {
                    outRect.right = 0;
                }

            }
        });
        this.recyclerView.setAdapter(adapter);
        // The list scrolls horizontally and keeps item order left to right because reverseLayout
        // is false.
        LinearLayoutManager manager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false);
        this.recyclerView.setLayoutManager(manager);
    }

    public SkuDiscoverPromotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkuDiscoverPromotionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSale(boolean onSale) {
        this.onSale = onSale;
    }
}
