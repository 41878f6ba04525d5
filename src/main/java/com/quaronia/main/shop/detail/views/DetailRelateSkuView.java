/*
 * Shows a horizontal list of SKUs related to the one the ShopSkuDetailListener supplies, or the
 * tip text when there are none. initAdapter builds the adapter and layout manager once the views
 * are bound, and setListener supplies the listener. bindData puts the bound string into the tip
 * and calls loadRelatedSkus. That method requests the related list on the io scheduler and hands
 * the page on the main thread to onSkuListLoaded, which switches between list and tip and fills
 * the adapter. Once the adapter holds items, later binds request nothing.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.functions.Consumer;

import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.detail.ShopSkuDetailListener;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_detail_relate)
public class DetailRelateSkuView extends BaseItemView {
    @ViewById(R.id.tv_tip)
    protected TextView tipView;
    @ViewById(R.id.tv_more)
    protected TextView moreTextView;
    @ViewById(R.id.rv_list)
    protected RecyclerView skuListView;
    /**
     * Created in initAdapter, so it stays null until the views are bound.
     */
    private RecyclerViewAdapterBase<SkuDetail, DetailRelateSkuItemView> adapter;
    private ShopSkuDetailListener listener;
    /**
     * Held in a field so every subscription reuses the same consumer instance.
     */
    private Consumer<ListPage<SkuDetail>> dataCallback = this::onSkuListLoaded;

    public DetailRelateSkuView(Context context) {
        super(context);
    }

    public DetailRelateSkuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailRelateSkuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(ShopSkuDetailListener listener) {
        this.listener = listener;
    }

    /**
     * This click handler is attached only in loadRelatedSkus, after that method has found a
     * non-null listener.
     */
    private void onMoreClick(View view) {
        this.listener.onAddressTapped();
    }

    /**
     * A null page or null item list counts as zero items, so the tip shows instead of the list.
     * Any exception is printed and swallowed, which leaves the views as they were.
     */
    private void onSkuListLoaded(ListPage<SkuDetail> page) {
        try {
            int count = 0;
            if (page != null && page.items != null) {
                count = page.items.size();
            }

            if (count <= 0) {
                skuListView.setVisibility(GONE);
                tipView.setVisibility(View.VISIBLE);
            } else {
                skuListView.setVisibility(View.VISIBLE);
                tipView.setVisibility(GONE);
                adapter.update(page.items);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadRelatedSkus() {
        // The listener comes from setListener and the adapter from initAdapter. Until both exist
        // nothing is requested, and the next bindData tries again.
        if (this.listener == null || this.adapter == null) {
            return;
        }
        // An empty result leaves the adapter empty, so the next bindData requests again, while a
        // filled list is never refetched.
        if (this.adapter.getItemCount() > 0) {
            return;
        }
        SkuDetail sku = this.listener.getSkuDetail();
        if (sku != null) {
            // The request runs on the io scheduler and the result is observed on the main thread,
            // because onSkuListLoaded changes views.
            ShopSkuApi.getRelatedRecommend(sku.id, "", "detailList")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this.dataCallback);
            // When the SKU is null this visibility is left unchanged, but the click listener below
            // is still attached.
            this.moreTextView.setVisibility(sku.hideMoreRelated ? GONE : View.VISIBLE);
        }
        this.moreTextView.setOnClickListener(this::onMoreClick);
    }

    @Override
    protected void bindData() {
        // The bound item must be a String; any other type throws ClassCastException here.
        String text = (String) data.getItem();
        tipView.setText(text);
        loadRelatedSkus();
    }

    @AfterViews
    protected void initAdapter() {
        adapter = new RecyclerViewAdapterBase<SkuDetail, DetailRelateSkuItemView>() {
            @Override
            protected DetailRelateSkuItemView onCreateItemView(ViewGroup parent, int viewType) {
                // build is used rather than the constructor so the item layout is inflated at
                // once. The current SKU id is passed as a string, and it is skipped when the
                // listener or its SKU is missing at creation time.
                DetailRelateSkuItemView itemView = DetailRelateSkuItemView_.build(parent.getContext());
                if (listener != null && listener.getSkuDetail() != null) {
                    itemView.setRelSkuId("" + listener.getSkuDetail().id);
                }
                return itemView;
            }

            @Override
            public void onBindViewHolder(ViewWrapper<SkuDetail, DetailRelateSkuItemView> holder, int position) {
                // A fresh LayoutParams is set on each bind because item views are recycled, so a
                // reused view must lose the last item's margin. Every item gets 16dp on the left
                // and -4dp on the right, except the last, which gets 16dp. For 3 items, positions
                // 0 and 1 get -4dp and position 2 gets 16dp, so neighbours sit 16 - 4 = 12dp
                // apart.
                RecyclerView.LayoutParams lp1 = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp1.leftMargin = ScreenUtils.dp2px(16);
                int rm = -4;
                if (position == getItemCount() - 1) {
                    rm = 16;
                }
                lp1.rightMargin = ScreenUtils.dp2px(rm);
                holder.getView().setLayoutParams(lp1);
                super.onBindViewHolder(holder, position);
            }
        };
        skuListView.setAdapter(adapter);
        // Horizontal and not reversed, so position 0 sits at the start edge.
        skuListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    }
}
