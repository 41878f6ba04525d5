/*
 * Record row showing one order-send entry: date, status, origin and destination, a tracking number
 * with a copy button, a tips line and an optional action button. bindData accepts only
 * OrderExpressRecordBean.ListBean items and hands them to bindRecord, which fills each TextView
 * and toggles visibility. OrderSendRecordAdapter makes the copy and pay children clickable, and
 * the button's text color and background come from hex strings in the bean.
 */
package com.quaronia.main.shop.ordersend.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.OrderExpressRecordBean;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_order_send_record_item)
public class OrderSendRecordItemView extends BaseItemView {

    @ViewById(R.id.tv_status)
    TextView statusText;

    @ViewById(R.id.tv_order_date)
    TextView orderDateText;

    @ViewById(R.id.tv_from_user_info)
    TextView fromUserText;

    @ViewById(R.id.tv_to_user_info)
    TextView toUserText;

    @ViewById(R.id.tv_express_num)
    TextView expressNumText;

    @ViewById(R.id.tv_copy)
    TextView copyText;

    @ViewById(R.id.tv_bind_goods_num)
    TextView bindGoodsNumText;

    @ViewById(R.id.tv_pay)
    TextView payText;

    @ViewById(R.id.tv_tips)
    TextView tipsText;

    @AfterViews
    void onAfterViews() {
    }

    public OrderSendRecordItemView(Context context) {
        super(context);
    }

    public OrderSendRecordItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderSendRecordItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every optional view is set both ways, shown or hidden, because reused row views must not
     * keep state from an earlier record.
     */
    private void bindRecord(OrderExpressRecordBean.ListBean listBean) {
        orderDateText.setText(listBean.getAddTime());

        statusText.setText(listBean.getStatusDesc());

        setTwoPartText(listBean.getFromPlace(), listBean.getFromTips(), fromUserText);
        setTwoPartText(listBean.getToPlace(), listBean.getToTips(), toUserText);
        // A missing or empty number hides both the number and the copy button, since there would
        // be nothing to copy.
        if (TextUtils.isEmpty(listBean.getNumber())) {
            expressNumText.setVisibility(View.GONE);
            copyText.setVisibility(GONE);
        } else {
            expressNumText.setVisibility(VISIBLE);
            copyText.setVisibility(VISIBLE);
            // The number is shown after a fixed label prefix.
            expressNumText.setText(String.format("运单号:%s", listBean.getNumber()));
        }

        bindGoodsNumText.setText(listBean.getTips());

        if (TextUtils.isEmpty(listBean.getBottomTips())) {
            tipsText.setVisibility(View.GONE);
        } else {
            tipsText.setVisibility(View.VISIBLE);
            tipsText.setText(listBean.getBottomTips());
        }

        // The button is hidden when the bean has no button info or its text is empty.
        if (listBean.buttonInfo == null || TextUtils.isEmpty(listBean.buttonInfo.text)) {
            payText.setVisibility(View.GONE);
        } else {
            payText.setVisibility(View.VISIBLE);
            payText.setText(listBean.getButtonInfo().getText());

            // Colors arrive without the leading '#', so "FF5500" becomes "#FF5500". A value
            // Color.parseColor rejects throws, is caught and printed, and the button keeps its
            // text. If the text color fails, the background is not applied either, since both
            // calls share this block.
            try {
                payText.setTextColor(Color.parseColor("#" + listBean.getButtonInfo().getTextColor()));
                payText.setBackground(buildButtonBackground(listBean.buttonInfo));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a rectangle with 4dp corners filled with the single color from bgColor. A parse error
     * propagates to the try block in bindRecord.
     */
    private Drawable buildButtonBackground(OrderExpressRecordBean.ListBean.ButtonInfoBean buttonInfo) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        gradientDrawable.setCornerRadius(ScreenUtils.dp2px(4));
        gradientDrawable.setColor(Color.parseColor("#" + buttonInfo.bgColor));
        return gradientDrawable;
    }

    /**
     * Shows place at 20sp bold. When tips is non-empty, it is added on a new line at 12sp in the
     * light text color with normal style. An empty place clears the text and returns.
     */
    private void setTwoPartText(String place, String tips, TextView tv) {
        if (TextUtils.isEmpty(place)) {
            tv.setText("");
            return;
        }
        SpannableString placeSpan = new SpannableString(place);
        placeSpan.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(20)), 0, place.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        placeSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, place.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(placeSpan);

        if (TextUtils.isEmpty(tips)) {
            return;
        }
        // Appending keeps the place spans already set and puts the tips on their own line.
        tv.append("\n");
        SpannableString tipsSpan = new SpannableString(tips);
        tipsSpan.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(12)), 0, tips.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(contextRef.get(), R.color.light_text_color)), 0, tips.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsSpan.setSpan(new StyleSpan(Typeface.NORMAL), 0, tips.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.append(tipsSpan);
    }


    @Override
    protected void bindData() {
        // Items of any other type are ignored, so the row keeps whatever it showed before.
        if (data.getItem() instanceof OrderExpressRecordBean.ListBean) {
            bindRecord((OrderExpressRecordBean.ListBean) data.getItem());
        }
    }
}
