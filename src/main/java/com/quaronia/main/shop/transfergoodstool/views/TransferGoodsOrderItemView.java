/*
 * Displays one consignment order in three parts: a goods header with image, name and SKU, an
 * optional identify tips line, and a four-column grid of its sizes followed by an edit entry.
 * initViews builds the grid's layout manager and adapter, and it must run before bind, or bind
 * finds the adapter null. bind stores the order so that size taps can report it. A tap on a size
 * cell goes from the adapter to onSizeItemClick, then on to the listener set through
 * setOnSizeClickListener, along with the stored order and the tapped entry. Tapping the goods
 * image opens the goods link through Router.
 */
package com.quaronia.main.shop.transfergoodstool.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.helpers.SpaceItemDecoration;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.TransferGoodsOrderItemBean;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.GoodInfo;
import com.quaronia.main.shop.transfergoodstool.adapter.TransferGoodsOrderItemSizeAdapter;
import com.quaronia.main.views.ViewWrapper;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 寄卖订单item
 *
 */
@EViewGroup(R.layout.view_transfer_goods_order_item)
public class TransferGoodsOrderItemView extends RelativeLayout implements ViewWrapper.ViewBinder<TransferGoodsOrderItemBean> {
    public static final String TAG = "TransferGoodsOrderItemView";
    /**
     * Column count of the size grid.
     */
    public static final int SPAN_COUNT = 4;
    @ViewById(R.id.iv_goods)
    RemoteDraweeView goodsImage;
    @ViewById(R.id.tv_goods_name)
    TextView goodsNameView;
    @ViewById(R.id.tv_sku)
    TextView skuView;
    @ViewById(R.id.rl_goods_info)
    RelativeLayout goodsInfoLayout;
    @ViewById(R.id.tv_identify_tips)
    TextView identifyTipsView;
    @ViewById(R.id.ll_identify_tips)
    LinearLayout identifyTipsLayout;
    @ViewById(R.id.rv_size)
    RecyclerView sizeRecyclerView;
    private TransferGoodsOrderItemSizeAdapter sizeAdapter;
    /**
     * Optional. While it is null, size taps do nothing.
     */
    private OnSizeClickListener sizeClickListener;
    /**
     * Last order passed to bind. It is null until then, and it is what the listener receives as
     * the parent.
     */
    private TransferGoodsOrderItemBean item;

    public TransferGoodsOrderItemView(Context context) {
        super(context);
    }

    public TransferGoodsOrderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TransferGoodsOrderItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 处理商品图片的点击事件
     *
     * @param data  商品信息
     * @param view  view
     */
    private void onGoodsImageClick(GoodInfo data, View view) {
        // The view argument is unused. The link comes from the GoodInfo captured when the image
        // was bound.
        Router.openUrl(data.link, getContext());
    }

    /**
     * Callback for taps on a size cell. itemPosition receives the cell's position inside the size
     * grid, as onSizeItemClick passes it.
     */
    public interface OnSizeClickListener {
        void onSizeClick(int itemPosition, TransferGoodsOrderItemBean parent, TransferGoodsOrderItemBean.SizeItemInfo child);
    }

    public void setOnSizeClickListener(OnSizeClickListener listener) {
        this.sizeClickListener = listener;
    }

    /**
     * 处理尺码点击事件
     *
     * @param view  view
     * @param data  尺码信息
     * @param childPosition 子项位置
     */
    private void onSizeItemClick(View view, TransferGoodsOrderItemBean.SizeItemInfo data, int childPosition) {
        // A tap that arrives before any bind passes a null parent.
        if (sizeClickListener != null) {
            sizeClickListener.onSizeClick(childPosition, item, data);
        }
    }

    /**
     * 绑定数据
     *
     * @param item 寄卖订单数据
     */
    @Override
    public void bind(TransferGoodsOrderItemBean item) {
        if (item == null) {
            return;
        }
        // Stored before any view is touched, so a later tap reports this order even when its goods
        // info is null.
        this.item = item;
        // 1.绑定商品信息
        GoodInfo goodInfo = item.goodsInfo;
        if (goodInfo == null) {
            goodsInfoLayout.setVisibility(GONE);
        } else {
            goodsInfoLayout.setVisibility(VISIBLE);
            String goodsImageUrl = goodInfo.cover;
            if (!TextUtils.isEmpty(goodsImageUrl)) {
                goodsImage.setVisibility(VISIBLE);
                goodsImage.setUri(Uri.parse(goodsImageUrl));
                goodsImage.setOnClickListener((v) -> onGoodsImageClick(goodInfo, v));
            } else {
                // INVISIBLE, unlike GONE, keeps the image's space in the layout.
                goodsImage.setVisibility(INVISIBLE);
            }
            goodsNameView.setText(goodInfo.name);
            skuView.setText(goodInfo.sku);
        }
        // 2.绑定鉴别消息
        if (TextUtils.isEmpty(item.identifyTips)) {
            identifyTipsLayout.setVisibility(GONE);
        } else {
            identifyTipsLayout.setVisibility(VISIBLE);
            identifyTipsView.setText(item.identifyTips);
        }
        // 3.绑定尺码信息
        List<TransferGoodsOrderItemBean.SizeItemInfo> sizes = new ArrayList<>();
        // A null or empty sizeList gives a grid that holds only the edit entry.
        if (item.sizeList != null && !item.sizeList.isEmpty()) {
            // Entries are copied into a fresh list, so appending the edit entry leaves
            // item.sizeList unchanged.
            sizes.addAll(new ArrayList<>(item.sizeList));
        }
        // 末尾增加编辑按钮
        sizes.add(TransferGoodsOrderItemBean.SizeItemInfo.getEditBtn());
        // Example: three sizes give four entries, which fill one row of the four-column grid
        // exactly. Four sizes give five entries and start a second row.
        sizeAdapter.update(sizes);
    }

    @AfterViews
    public void initViews() {
        // 尺码列表每行4个
        sizeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        sizeRecyclerView.addItemDecoration(new SpaceItemDecoration(24, 0, 0));
        sizeAdapter = new TransferGoodsOrderItemSizeAdapter();
        sizeRecyclerView.setAdapter(sizeAdapter);
        // 尺码点击事件回调
        sizeAdapter.setOnItemClickListener((this::onSizeItemClick));
    }
}
