/*
 * A single title/value row on the product detail page. setData fills the title, value and an
 * optional tip from a SkuDetail.Record and keeps the record for later clicks. Taps on the arrow,
 * title or value are forwarded to the row's own click handling. A long press on the value copies
 * it to the clipboard, and a tap on the tip opens its link through Router. showArrow and hideArrow
 * toggle the arrow and change the value block's right margin.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.quaronia.main.R;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

/**
 * 商品详情页商品信息行
 */
@EViewGroup(R.layout.view_sku_detail_product_info_row)
public class DetailProductInfoRow extends RelativeLayout {
    @ViewById(R.id.txt_title)
    protected TextView titleView;
    @ViewById(R.id.txt_value)
    protected TextView valueView;
    @ViewById(R.id.txt_info)
    protected TextView infoView;
    @ViewById(R.id.iv_arrow)
    protected ImageView arrowView;
    @ViewById(R.id.ll_value)
    protected LinearLayout valueLayout;
    /**
     * Kept from setData so onInfoClick can read the tip link; while it is still null, info taps do
     * nothing.
     */
    private SkuDetail.Record record;

    public DetailProductInfoRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Rows are at least 66dp tall, converted to pixels for the current screen density.
        this.setMinimumHeight(ScreenUtils.dp2px(66));
    }

    @Click({R.id.iv_arrow, R.id.txt_title, R.id.txt_value})
    protected void onRowClick() {
        // Re-dispatches as a click on the whole row, so whatever OnClickListener the owner set on
        // the row also runs for taps on these children.
        performClick();
    }

    @LongClick(R.id.txt_value)
    protected void onValueLongClick() {
        // Copies the text currently shown, which is data.subTitle after setData.
        ClipboardUtils.copyText(valueView.getText().toString());
    }

    @Click(R.id.txt_info)
    protected void onInfoClick() {
        // All three must hold: a record, a tip on it, and a non-empty tip link; otherwise the tap
        // is ignored.
        if (record != null && record.hasTip()
                && !TextUtils.isEmpty(record.tip.linkUrl)) {
            Router.handleUrlWithContext(Uri.parse(record.tip.linkUrl), getContext());
        }
    }

    public void showArrow() {
        if (this.arrowView != null) {
            this.arrowView.setVisibility(VISIBLE);
        }
        LayoutParams params =
                (LayoutParams) valueLayout.getLayoutParams();
        if (params != null) {
            // 35dp leaves room for the visible arrow; hideArrow sets 16dp instead.
            params.rightMargin = ScreenUtils.dp2px(35);
        }
    }

    public void hideArrow() {
        if (this.arrowView != null) {
            this.arrowView.setVisibility(GONE);
        }
        if (this.valueView != null) {
            LayoutParams params =
                    (LayoutParams) valueLayout.getLayoutParams();
            if (params != null) {
                params.rightMargin = ScreenUtils.dp2px(16);
            }
        }
    }

    public void setData(SkuDetail.Record data) {
        this.record = data;
        // Any exception while filling the views is printed and swallowed, so views after the
        // failing step keep their old content; record is already stored by then.
        try {
            titleView.setText(data.title);
            valueView.setText(data.subTitle);
            if (data.hasTip()) {
                infoView.setText(data.tip.desc);
                infoView.setVisibility(VISIBLE);
            } else {
                // Hidden when there is no tip, so a tip from an earlier record does not stay
                // visible.
                this.infoView.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
