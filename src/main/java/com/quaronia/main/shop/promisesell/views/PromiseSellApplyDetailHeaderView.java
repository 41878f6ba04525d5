/*
 * Shows the head of a promise-sell apply detail: the goods image, name and SKU line, plus an
 * optional deposit block. bindData takes the PromiseSellApplyDetailData from the bound item and
 * fills the goods views from goodsInfo. It shows the deposit block only when deposit exists and
 * isShow is set. setDepositValue builds the styled deposit amount from a fixed prefix followed by
 * the value.
 */
package com.quaronia.main.shop.promisesell.views;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.GoodInfo;
import com.quaronia.main.shop.enumerable.PromiseSellApplyDetailData;
import com.quaronia.utils.ScreenUtils;

import java.util.Locale;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * <br>Description: 承诺寄售申请详情主体
 */
@EViewGroup(R.layout.view_promise_sell_apply_detail_header)
public class PromiseSellApplyDetailHeaderView extends BaseItemView {
    public static final String TAG = "PromiseSellApplyDetailHeaderView";

    @ViewById(R.id.iv_goods)
    SquareDraweeView goodsImage;
    @ViewById(R.id.tv_product_name)
    TextView productNameView;
    @ViewById(R.id.tv_sku)
    TextView skuView;
    @ViewById(R.id.rl_product)
    RelativeLayout productLayout;
    @ViewById(R.id.tv_deposit_title)
    TextView depositTitleView;
    @ViewById(R.id.tv_deposit_value)
    TextView depositValueView;
    @ViewById(R.id.tv_deposit_sub_title)
    TextView depositSubTitleView;
    @ViewById(R.id.tv_deposit_desc)
    TextView depositDescView;
    @ViewById(R.id.rl_deposit_info)
    RelativeLayout depositLayout;

    public PromiseSellApplyDetailHeaderView(Context context) {
        super(context);
    }

    public PromiseSellApplyDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PromiseSellApplyDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * An empty value hides the amount with INVISIBLE, which keeps its space in the layout.
     */
    private void setDepositValue(String value) {
        if (TextUtils.isEmpty(value)) {
            depositValueView.setVisibility(INVISIBLE);
        } else {
            depositValueView.setVisibility(VISIBLE);
            SpannableString ss = new SpannableString("保证金: ¥ " + value + " x1");
            // The offsets follow the fixed prefix: the yen sign and space take indices 5 and 6,
            // and the value starts at 7. For value "99", this gives 12sp on 5 to 7, 20sp on 7 to 9
            // and bold on 5 to 9. A different prefix needs new offsets.
            ss.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(12)), 5, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(20)), 7, 7 + value.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), 5, 7 + value.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            depositValueView.setText(ss);
        }
    }

    @Override
    protected void bindData() {
        // Items of any other type leave every view as it was.
        if (!(data.getItem() instanceof PromiseSellApplyDetailData)) {
            return;
        }
        PromiseSellApplyDetailData applyDetail = (PromiseSellApplyDetailData) data.getItem();
        GoodInfo goodInfo = applyDetail.goodsInfo;
        if (goodInfo != null) {
            goodsImage.setUri(Uri.parse(goodInfo.cover));
            productNameView.setText(goodInfo.name);
            // Without a SKU, the SKU line keeps its earlier text.
            if (!TextUtils.isEmpty(goodInfo.sku)) {
                skuView.setText(String.format(Locale.CHINA, "货号: %s", goodInfo.sku));
            }
        }
        PromiseSellApplyDetailData.DepositInfoBean depositInfo = applyDetail.deposit;
        // Deposit data that is missing or not flagged for display hides the whole block, and its
        // text views are left untouched.
        if (depositInfo == null || !depositInfo.isShow) {
            depositLayout.setVisibility(GONE);
        } else {
            depositLayout.setVisibility(VISIBLE);
            depositTitleView.setText(depositInfo.title);
            depositSubTitleView.setText(depositInfo.content);
            depositDescView.setText(depositInfo.desc);
            // depositPer is turned into text with String.valueOf before the spans are measured
            // from its length.
            setDepositValue(String.valueOf(depositInfo.depositPer));
        }
    }
}
