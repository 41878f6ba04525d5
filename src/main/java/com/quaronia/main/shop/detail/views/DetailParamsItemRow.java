/*
 * One product parameter row with a title, a value, an optional tip line and an arrow. setData
 * stores a SkuDetail.Record and shows its title, its subtitle and, when it has a tip, the tip
 * description. Taps on any of three click targets go to the row's own click handling. A long press
 * on the third copies the value text. A tap on the row itself follows the tip's link through
 * Router. showArrow and hideArrow toggle the arrow and set the value container's right margin to
 * match.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.quaronia.main.R;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

/**
 * 形容：商品参数行
 *
 */
@EViewGroup(R.layout.view_sku_detail_params_item_row)
public class DetailParamsItemRow extends RelativeLayout {

    @ViewById(R.id.txt_title)
    protected TextView title;

    @ViewById(R.id.txt_value)
    protected TextView value;

    @ViewById(R.id.txt_info)
    protected TextView info;

    @ViewById(R.id.ll_value)
    protected LinearLayout valueContainer;

    @ViewById(R.id.iv_arrow)
    protected ImageView arrow;

    /**
     * Kept so that onRowClick can read the tip link; null until setData is called.
     */
    private SkuDetail.Record record;

    /**
     * Only the two-argument constructor, the one used when inflating from XML, is declared.
     */
    public DetailParamsItemRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setMinimumHeight(ScreenUtils.dp2px(36));
    }

    /**
     * With the arrow hidden, the value container's right margin drops to 16dp; showArrow sets it
     * back to 35dp. The existing layout params object is changed in place.
     */
    public void hideArrow() {
        if (arrow != null) {
            arrow.setVisibility(View.GONE);
        }
        if (value != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) valueContainer.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.rightMargin = ScreenUtils.dp2px(16);
            }
        }
    }

    @Click({R.id.click_target, R.id.click_target_2, R.id.click_target_3})
    protected void onClickTarget() {
        // Forwards taps on the three targets to this row's own OnClickListener, if one is set, so
        // a tap on any of them counts as a click on the row.
        this.performClick();
    }

    @LongClick(R.id.click_target_3)
    protected void onRowLongClick() {
        // Copies the value text, not the title, then shows a toast with the share_link_copied
        // string.
        ClipboardUtils.copyText(value.getText().toString());
        ToastUtils.show(R.string.share_link_copied);
    }

    @Click(R.id.row)
    protected void onRowClick() {
        // All three checks must pass; with no record, no tip or an empty linkUrl, the tap does
        // nothing here.
        if (record != null && record.hasTip() && !TextUtils.isEmpty(record.tip.linkUrl)) {
            Router.handleUrlWithContext(Uri.parse(record.tip.linkUrl), getContext());
        }
    }

    public void showArrow() {
        if (arrow != null) {
            arrow.setVisibility(View.VISIBLE);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) valueContainer.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.rightMargin = ScreenUtils.dp2px(35);
        }
    }

    public void setData(SkuDetail.Record data) {
        // Stored before the try, so onRowClick sees the new record even if binding the texts
        // throws. The info line is hidden whenever the record has no tip.
        record = data;
        try {
            title.setText(data.title);
            value.setText(data.subTitle);
            if (data.hasTip()) {
                info.setText(data.tip.desc);
                info.setVisibility(VISIBLE);
            } else {
                info.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
