/*
 * Shows one recent deal as a card: the goods cover and name, the deal time, the deal count, an
 * average price line in two font sizes, and a four-column grid of sizes. initSizeList runs once
 * the child views exist and creates the grid adapter. bindData runs for each bound item; it fills
 * the texts and hands the size list to that adapter.
 */
package com.quaronia.main.shop.promisesell.views;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.helpers.SpaceItemDecoration;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.GoodsInfo;
import com.quaronia.main.shop.enumerable.PromiseSellHomeData;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_promise_sell_home_deal_dynamic_item)
public class PromiseSellHomeDealDynamicItemView extends BaseItemView {

    public static final String TAG = "PromiseSellHomeDealDynamicItemView";

    @ViewById(R.id.iv_goods)
    RemoteDraweeView goodsImage;
    @ViewById(R.id.tv_deal_time)
    TextView dealTimeText;
    @ViewById(R.id.tv_goods_name)
    TextView goodsNameText;
    @ViewById(R.id.tv_deal_num)
    TextView dealNumText;
    @ViewById(R.id.tv_average_price)
    TextView averagePriceText;
    @ViewById(R.id.rv_size)
    RecyclerView sizeList;

    /**
     * Created in initSizeList; bindData uses it without a null check, so the views must be set up
     * before any bind.
     */
    private SizeAdapter sizeAdapter;

    public PromiseSellHomeDealDynamicItemView(Context context) {
        super(context);
    }

    public PromiseSellHomeDealDynamicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PromiseSellHomeDealDynamicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds "title ¥price" with the currency sign at 12dp and the price at 16dp, and leaves the
     * title at the TextView's own size. For title "Avg" and price "99", the text is "Avg ¥99"; the
     * 12dp span covers indices 3 to 5 (" ¥") and the 16dp span covers 5 to 7 ("99"). Null or empty
     * parts become empty strings, so an empty price leaves a zero-length 16dp span.
     */
    private void setAveragePrice(String title, String price) {
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        if (TextUtils.isEmpty(price)) {
            price = "";
        }
        String text = title + " ¥" + price;
        SpannableString spannableString = new SpannableString(text);
        String tempStr = title + " ¥";
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), title.length(),
                tempStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), tempStr.length(),
                text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        averagePriceText.setText(spannableString);
    }

    @Override
    protected void bindData() {
        // Other item types are skipped, and the card keeps showing its previous content.
        if (!(data.getItem() instanceof PromiseSellHomeData.DealDynamicBean)) {
            return;
        }
        PromiseSellHomeData.DealDynamicBean dealDynamicBean = (PromiseSellHomeData.DealDynamicBean) data.getItem();
        GoodsInfo goodsInfo = dealDynamicBean.goodsInfo;
        // Without goods info, the image is hidden but keeps its space and the name is cleared, so
        // nothing from an earlier bind stays in those two views.
        if (goodsInfo != null) {
            if (!TextUtils.isEmpty(goodsInfo.cover)) {
                goodsImage.setVisibility(View.VISIBLE);
                goodsImage.setUri(Uri.parse(goodsInfo.cover));
            } else {
                goodsImage.setVisibility(View.INVISIBLE);
            }
            goodsNameText.setText(goodsInfo.name);
        } else {
            goodsImage.setVisibility(View.INVISIBLE);
            goodsNameText.setText("");
        }
        dealTimeText.setText(dealDynamicBean.timeDesc);
        dealNumText.setText(dealDynamicBean.dealNumDesc);
        setAveragePrice(dealDynamicBean.priceTitle, dealDynamicBean.priceContent);
        List<PromiseSellHomeData.SizeInfoBean> sizeInfoList = dealDynamicBean.sizeItemList;
        // A null size list is replaced by an empty one, so the adapter always receives a list.
        if (sizeInfoList != null) {
            sizeAdapter.update(sizeInfoList);
        } else {
            sizeAdapter.update(new ArrayList<PromiseSellHomeData.SizeInfoBean>());
        }
    }

    @AfterViews
    void initSizeList() {
        // Lays the sizes out four to a row.
        sizeList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        sizeList.addItemDecoration(new SpaceItemDecoration(36, 0, 12));
        sizeAdapter = new SizeAdapter();
        sizeList.setAdapter(sizeAdapter);
    }

    /**
     * Adapter whose item views are size cells made through the size item view's create factory.
     */
    public static class SizeAdapter extends RecyclerViewAdapterBase<PromiseSellHomeData.SizeInfoBean, PromiseSellHomeDealDynamicSizeItemView> {

        @Override
        protected PromiseSellHomeDealDynamicSizeItemView onCreateItemView(ViewGroup parent, int viewType) {
            return PromiseSellHomeDealDynamicSizeItemView_.create(parent.getContext());
        }

    }
}
