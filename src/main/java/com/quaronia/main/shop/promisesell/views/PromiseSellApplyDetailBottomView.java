/*
 * Shows the price-setting block of a promise-sell apply detail: a title, an editable whole-number
 * price, the total item count, the expected income and a rolling list of tips. bindData copies
 * averageInfo and the counts from the bound PromiseSellApplyDetailData into the views and keeps
 * that object in applyDetail. priceWatcher is the path for user edits. It reads the field as an
 * int, wipes zero or unreadable input, restyles the font, and reports the new price together with
 * applyDetail to the listener. Programmatic text changes go through setPrice, which detaches the
 * watcher around its own write so that only typing is reported.
 */
package com.quaronia.main.shop.promisesell.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.PromiseSellApplyDetailData;
import com.quaronia.main.ui.TextViewUtils;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.ScreenUtils;

import phone.SimpleTextWatcher;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 时价设置
 */
@EViewGroup(R.layout.view_promise_sell_apply_detail_bottom)
public class PromiseSellApplyDetailBottomView extends BaseItemView {

    public static final String TAG = "PromiseSellApplyDetailBottomView";

    @ViewById(R.id.tv_title)
    TextView titleView;
    @ViewById(R.id.et_price)
    NiceEmojiEditText priceEditText;
    @ViewById(R.id.tv_count)
    TextView countView;
    @ViewById(R.id.tv_expected_income_value)
    TextView incomeView;
    @ViewById(R.id.roll_view_deal_tips)
    VerticalRollView dealTipsView;

    /**
     * Created in initViews, and bindData feeds it tips, so initViews must have run before the
     * first bind.
     */
    private VerticalRollView.RollAdapter<String> dealTipsAdapter;

    /**
     * Set by bindData whenever the item has the right type, even if averageInfo is missing. It is
     * passed back unchanged with each price report and stays null until such a bind.
     */
    private PromiseSellApplyDetailData applyDetail;

    private SimpleTextWatcher priceWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            // Empty, non-numeric, zero or out-of-int-range text all read as 0 and are wiped. For
            // example, typing "0" leaves an empty field and reports 0, while "007" parses to 7 and
            // stays as typed.
            if (getAveragePrice() == 0) {
                setPrice("");
            }
            updateTypeface();
            if (averagePriceListener != null) {//通知时价改变
                averagePriceListener.onAveragePriceChanged(applyDetail, getAveragePrice());
            }
        }
    };

    private OnAveragePriceChangeListener averagePriceListener;

    /**
     * 获取设置的时价
     */
    private int getAveragePrice() {
        if (priceEditText != null) {
            try {
                // Integer.parseInt throws on empty text, so an empty field lands in the catch and
                // yields 0 after logging.
                return Integer.parseInt(priceEditText.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
                DebugUtils.log(TAG + ",getAveragePrice:" + e.toString());
            }
        }
        return 0;
    }

    /**
     * 刷新时价字体
     */
    private void updateTypeface() {
        // The face turns bold only once there is text, so the hint shows in the default face.
        if (priceEditText != null && priceEditText.getText() != null) {
            boolean isEmpty = TextUtils.isEmpty(priceEditText.getText().toString());
            priceEditText.setTypeface(isEmpty ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
        }
    }


    public PromiseSellApplyDetailBottomView(Context context) {
        super(context);
    }

    public PromiseSellApplyDetailBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PromiseSellApplyDetailBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @AfterViews
    void initViews() {
        // The watcher is attached before any bind. bindData and setPrice later detach and reattach
        // it around their own writes.
        priceEditText.addTextChangedListener(priceWatcher);
        dealTipsAdapter = new VerticalRollView.RollAdapter<String>() {
            @Override
            public void bindItem(View view, String data, int position) {
                if (view instanceof TextView) {
                    ((TextView) view).setText(data);
                }
            }

            @Override
            public View createItemView(Context context, String data, int position) {
                TextView textView = new TextView(context);
                textView.setTextSize(12);
                textView.setTextColor(ContextCompat.getColor(context, R.color.black_text_color));
                textView.setGravity(Gravity.CENTER_VERTICAL);
                // Each tip line spans the screen width minus 16dp on each side; for example, a
                // 360dp-wide screen gives 328dp.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(16) * 2, ViewGroup.LayoutParams.MATCH_PARENT);
                textView.setLayoutParams(params);
                return textView;
            }
        };
        dealTipsView.setFlipInterval(2000);
        dealTipsView.setAdapter(dealTipsAdapter);
    }

    @Override
    protected void bindData() {
        // Items of any other type leave the view as it was.
        if (!(data.getItem() instanceof PromiseSellApplyDetailData)) {
            return;
        }
        applyDetail = (PromiseSellApplyDetailData) data.getItem();
        PromiseSellApplyDetailData.AverageInfo averageInfo = applyDetail.averageInfo;
        if (averageInfo == null) {
            return;
        }
        titleView.setText(averageInfo.title);
        // The hint is set with the watcher detached (setPrice below attaches it again): its
        // clearing of the text is no edit, so it neither reports a price of 0 nor wipes the price.
        priceEditText.removeTextChangedListener(priceWatcher);
        TextViewUtils.setTextOrHint(priceEditText, averageInfo.placeholder, 12);
        int oldAvcPrice = averageInfo.getPrice();
        // A stored price of 0 becomes an empty field so the hint shows, while a price of 150
        // becomes "150". setPrice also reattaches the watcher that was removed above.
        String price = String.valueOf(oldAvcPrice == 0 ? "" : oldAvcPrice);
        this.setPrice(price);
        // Count and income are refreshed on every bind. The income passes through formatPrice and
        // then setIncome, so zero or negative income shows as "--".
        setCount(applyDetail);
        setIncome(formatPrice(applyDetail.expectedIncome));
        List<String> dealTips = averageInfo.tips;
        // With no tips, the adapter keeps whatever items it had from an earlier bind.
        if (dealTips != null && !dealTips.isEmpty()) {
            dealTipsAdapter.setItems(averageInfo.tips);
        }
    }

    /**
     * 格式化价格
     */
    private String formatPrice(double price) {
        StringBuilder builder = new StringBuilder();
        // Non-positive prices print "--". Other prices keep at most two decimals with trailing
        // zeros dropped, so 12.5 gives "12.5" and 3.0 gives "3".
        if (price > 0) {
            builder.append(new DecimalFormat("#.##").format(price));
        } else {
            builder.append("--");
        }
        return builder.toString();
    }

    /**
     * 设置商品数量
     *
     * @param applyDetail 申请详情
     */
    private void setCount(PromiseSellApplyDetailData applyDetail) {
        // A missing or empty size list returns before touching countView, which keeps its earlier
        // text.
        if (applyDetail == null || applyDetail.applySizes == null || applyDetail.applySizes.isEmpty()) {
            return;
        }
        int count = 0;
        for (PromiseSellApplyDetailData.ApplySizeInfo sizeInfo : applyDetail.applySizes) {
            // Only positive amounts are summed, so amounts 2, 0 and 3 show "共5件".
            if (sizeInfo.amount > 0) {
                count += sizeInfo.amount;
            }
        }
        countView.setText(String.format(Locale.CHINA, "共%d件", count));
    }

    private void setIncome(String value) {
        // Empty or "0" also becomes "--", so every input reaches the spans below with a non-empty
        // value.
        value = TextUtils.isEmpty(value) || "0".equals(value) ? "--" : value;
        SpannableString ss = new SpannableString("预计收入:  ¥" + value);
        // The offsets depend on the fixed prefix: the yen sign sits at index 7 and the value
        // starts at 8. For "12.5", the 20sp span covers 7 to 8 and the 28sp span covers 8 to 12.
        // Changing the prefix text means moving these offsets.
        ss.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(20)), 7, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(28)), 8, 8 + value.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        incomeView.setText(ss);
    }

    /**
     * 设置时价
     */
    private void setPrice(String price) {
        // The watcher is detached first, so this write neither triggers the zero-wiping logic nor
        // reports a price. Removing a watcher that is not attached has no effect.
        priceEditText.removeTextChangedListener(priceWatcher);
        priceEditText.setText(TextUtils.isEmpty(price) || "0".equals(price) ? "" : price);
        updateTypeface();
        // Places the cursor after the new text, so it sits at 0 when the field is empty.
        priceEditText.setSelection(priceEditText.getText().toString().length());
        priceEditText.addTextChangedListener(priceWatcher);
    }

    public void setOnAveragePriceChangeListener(OnAveragePriceChangeListener listener) {
        averagePriceListener = listener;
    }

    public interface OnAveragePriceChangeListener {
        /**
         * 时价改变
         *
         * @param oldData  旧数据
         * @param newPrice 新价格
         */
        void onAveragePriceChanged(PromiseSellApplyDetailData oldData, int newPrice);
    }
}
