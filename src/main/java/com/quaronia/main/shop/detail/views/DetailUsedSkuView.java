/*
 * Horizontally scrolling strip of second-hand SKU cards for the SKU the listener currently shows.
 * bindData sets the bottom margin and, when the inherited dataChanged flag is true, requests the
 * list from ShopSkuApi on an io thread. The result arrives on the main thread in onDataLoaded,
 * which shows or hides the strip and updates the adapter. A request cut off by detaching from the
 * window is remembered and sent again on the next attach. setListener must be called before
 * bindData, because bindData reads the SKU from the listener.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.detail.ShopSkuDetailListener;
import com.quaronia.main.shop.enumerable.SHSkuDetail;
import com.quaronia.main.shop.enumerable.SHSkuDetailListData;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_detail_used_sku)
public class DetailUsedSkuView extends BaseItemView {

    /**
     * Fits about 2.2 cards across the screen after a 40dp allowance. For example, on a 1080px
     * screen where 40dp is 120px, (1080 - 120) / 2.2 gives 436px.
     */
    public static final int ITEM_WIDTH = (int) ((ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(40.0f)) / 2.2f);
    /**
     * Used as the card height. With the numbers above, 436 + 120 gives 556px.
     */
    public static final int ITEM_WIDTH_WITH_GAP = ITEM_WIDTH + ScreenUtils.dp2px(40.0f);

    @ViewById(R.id.rv_list)
    protected RecyclerView recyclerView;
    private RecyclerViewAdapterBase<SHSkuDetail, DetailUsedSkuItemView> adapter;
    private ShopSkuDetailListener listener;
    private SHSkuDetailListData listData;
    /**
     * The current request, disposed before a new one starts and when the view detaches.
     */
    private Disposable loadDisposable;
    /**
     * The SKU of the latest request, kept so an interrupted load can be repeated.
     */
    private SkuDetail loadingSkuDetail;
    /**
     * Set only when detaching cancels a subscription that is not yet disposed. A non-null value
     * means the next attach reloads.
     */
    private SkuDetail reloadSkuDetail;

    public DetailUsedSkuView(Context context) {
        super(context);
    }

    public DetailUsedSkuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailUsedSkuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void onDataLoaded(SHSkuDetailListData data) throws Exception {
        listData = data;
        updateListVisibility();
    }

    private void loadSkuList() {
        SkuDetail skuDetail = listener.getSkuDetail();
        // No request is made when there is no SKU or when dataChanged is false.
        if (skuDetail == null || !dataChanged) {
            return;
        }

        requestSkuList(skuDetail);
    }

    private void requestSkuList(SkuDetail skuDetail) {
        // Cancels any earlier request so a stale response cannot overwrite a newer one.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        // Clears any pending reload, since this request replaces it.
        reloadSkuDetail = null;
        loadingSkuDetail = skuDetail;
        // Requests by the SKU id as text, with "detail" as the only other non-empty argument.
        loadDisposable = ShopSkuApi.getSHSkuListV1(
                String.valueOf(skuDetail.id),
                "",
                "detail",
                "",
                null,
                ""
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDataLoaded);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only a subscription that is not yet disposed is cancelled and queued to reload on the
        // next attach.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
            reloadSkuDetail = loadingSkuDetail;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (reloadSkuDetail != null) {
            // Restarts the interrupted request with the same SKU. requestSkuList clears
            // reloadSkuDetail, so this happens only once per detach.
            requestSkuList(reloadSkuDetail);
        }
    }

    private void updateListVisibility() {
        int skuDetailSize;
        if (listData != null && listData.skuDetails != null) {
            skuDetailSize = listData.skuDetails.size();
        } else {
            skuDetailSize = 0;
        }

        // A missing or empty list hides the strip and leaves the adapter's old items in place.
        if (skuDetailSize <= 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            adapter.update(listData.skuDetails);
        }
    }

    @Override
    protected void bindData() {
        boolean last = false;
        if (data != null && data.getItem() instanceof String) {
            // Only the string "yes" gives a 16dp bottom margin, and any other string gives 0.
            // Items that are not strings leave the margin unchanged.
            last = "yes".equals(data.getItem());
            MarginLayoutParams layoutParams = (MarginLayoutParams) recyclerView.getLayoutParams();
            layoutParams.bottomMargin = last ? ScreenUtils.dp2px(16.0f) : 0;
        }
        // Runs on every bind, whatever the bound item is.
        loadSkuList();
    }

    @AfterViews
    protected void initViews() {
        adapter = new RecyclerViewAdapterBase<SHSkuDetail, DetailUsedSkuItemView>() {
            @Override
            public void onBindViewHolder(ViewWrapper<SHSkuDetail, DetailUsedSkuItemView> holder, int position) {
                // New params are made on each bind so the size and margins follow the card's
                // current position.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ITEM_WIDTH, ITEM_WIDTH_WITH_GAP);
                layoutParams.leftMargin = ScreenUtils.dp2px(16.0f);
                // Each card except the last gets a -4dp right margin, so with the next card's 16dp
                // left margin, neighbouring cards sit 12dp apart. The last card gets 16dp on its
                // right, the same as every card's left margin.
                layoutParams.rightMargin = ScreenUtils.dp2px(position == getItemCount() - 1 ? 16.0f : -4.0f);
                holder.getView().setLayoutParams(layoutParams);
                super.onBindViewHolder(holder, position);
            }

            @Override
            protected DetailUsedSkuItemView onCreateItemView(ViewGroup parent, int viewType) {
                return DetailUsedSkuItemView_.create(parent.getContext());
            }
        };
        recyclerView.setAdapter(adapter);
        // Horizontal and not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    public void setListener(ShopSkuDetailListener listener) {
        this.listener = listener;
    }
}
