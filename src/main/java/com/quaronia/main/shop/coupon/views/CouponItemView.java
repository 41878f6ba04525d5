/*
 * Renders one coupon card from a CouponItem. The card shows the amount with a smaller suffix, a
 * threshold, a title, a stock line, use tips in a collapsible bottom section, and an optional
 * banner with text and a countdown. Backgrounds, text colors and the check mark come from three
 * item values: the highlighted flag, the selected flag, and whether validity equals "yes". Tapping
 * the use area flips the item's available flag and the bottom section. A long press on a
 * highlighted item reports it through onCouponSelected, and the end of the countdown triggers
 * onLoadStart. The countdown stops on detach and restarts on attach, using the item's stored
 * timestamp.
 */
package com.quaronia.main.shop.coupon.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.CouponItem;
import com.quaronia.main.utils.ViewVisibilityUtils;
import com.quaronia.main.views.countdownview.CountdownConfig;
import com.quaronia.main.views.countdownview.CountdownView;
import com.quaronia.utils.ScreenUtils;

import shop.callback.CouponActionCallback;

public class CouponItemView extends BaseItemView {

    private LinearLayout leftLayout;

    private TextView priceText;
    private TextView limitText;
    private TextView titleText;
    private TextView descText;
    private TextView useText;
    private TextView timeText;

    private ImageView useCheckImage;
    private ImageView useIntroImage;
    private LinearLayout useLayout;

    /**
     * Width in pixels for the left column; bindData applies it only when it is above 0, so -1
     * keeps the layout's width.
     */
    private int leftWidth;
    /**
     * When false, setCheckView returns early and the check icon keeps its last state.
     */
    private boolean canCheck;

    private LinearLayout bottomLayout;
    private TextView introText;

    private RelativeLayout rightLayout;

    private TextView expireText;
    private LinearLayout countDownLayout;
    private CountdownView countdownView;

    /**
     * Optional; long-press and countdown-end events are dropped while it is null.
     */
    private CouponActionCallback itemClickListener;

    public CouponItemView(Context context) {
        super(context);
        leftWidth = -1;
        this.canCheck = true;
        initView(context);
    }

    public CouponItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftWidth = -1;
        this.canCheck = true;
        initView(context);
    }

    public CouponItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        leftWidth = -1;
        this.canCheck = true;
        initView(context);
    }

    /**
     * Sets the left-column width, in pixels, up front instead of through setLeftWidth.
     */
    public CouponItemView(Context context, int width) {
        super(context);
        leftWidth = width;
        this.canCheck = true;
        initView(context);
    }


    /**
     * Joins the amount and the optional suffix, then shrinks only the suffix. For example, amount
     * "50" with suffix "off" gives "50off", with the span covering indexes 2 to 5.
     */
    private SpannableString buildPriceSpan(CouponItem item) {
        if (item == null) {
            return null;
        }

        String amount = item.getAmount();
        String amountSuffix = item.getAmountSuffix();

        StringBuilder builder = new StringBuilder();
        builder.append(amount);

        boolean isHasSuffix = !TextUtils.isEmpty(amountSuffix);

        if (isHasSuffix) {
            builder.append(amountSuffix);
        }

        SpannableString spannableString = new SpannableString(builder.toString());

        if (isHasSuffix) {
            // AbsoluteSizeSpan takes pixels when no dip flag is given, so 16 dp is converted
            // first.
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(ScreenUtils.dp2px(16));
            spannableString.setSpan(absoluteSizeSpan, amount.length(), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;

    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(Context context) {
        View parent = View.inflate(context, R.layout.view_coupon_full_reduce, this);

        this.bottomLayout = parent.findViewById(R.id.ll_coupon_bottom);
        this.introText = parent.findViewById(R.id.tv_coupon_intro);

        this.leftLayout = parent.findViewById(R.id.ll_coupon_left);
        priceText = parent.findViewById(R.id.tv_coupon_price);
        limitText = parent.findViewById(R.id.tv_coupon_limit);

        this.rightLayout = parent.findViewById(R.id.rl_coupon_right);
        expireText = parent.findViewById(R.id.tv_time_expire);
        titleText = parent.findViewById(R.id.tv_coupon_title);
        descText = parent.findViewById(R.id.tv_desc);
        useText = parent.findViewById(R.id.tv_coupon_use);
        timeText = parent.findViewById(R.id.tv_coupon_time);

        useCheckImage = parent.findViewById(R.id.iv_coupon_use);
        useIntroImage = parent.findViewById(R.id.iv_coupon_use_intro);
        useLayout = parent.findViewById(R.id.ll_coupon_use);

        countDownLayout = parent.findViewById(R.id.ll_count_down);
        countdownView = parent.findViewById(R.id.cv_countdownView);

        // The handler reads data at tap time, so it always acts on the item that is currently
        // bound.
        useLayout.setOnClickListener(CouponItemView.this::toggleSelected);

        setOnLongClickListener(this::onLongClick);
    }

    /**
     * Changes the bound CouponItem itself, so the expanded state survives a rebind: bindData reads
     * the same isAvailable flag.
     */
    private void toggleSelected(View view) {
        CouponItem item = (CouponItem) data.getItem();
        item.setAvailable(!item.isAvailable());
        bottomLayout.setVisibility(item.isAvailable() ? View.VISIBLE : View.GONE);
        useIntroImage.setSelected(item.isAvailable());
    }

    /**
     * Consumes the long press only when the item is highlighted and a listener is set; otherwise
     * it returns false and the default long-click handling continues.
     */
    private boolean onLongClick(View view) {
        if (((CouponItem) data.getItem()).isHighlighted()) {
            if (this.itemClickListener != null) {
                this.itemClickListener.onCouponSelected((CouponItem) data.getItem());
                return true;
            }
        }
        return false;
    }

    private void setCheckView(CouponItem item) {
        if (!canCheck) {
            return;
        }
        // Shows the check mark only for a selected item whose validity is "yes"; its selected
        // drawable state follows isChecked.
        if (item.isSelected() && !TextUtils.isEmpty(item.getValidity()) && "yes".equals(item.getValidity())) {
            useCheckImage.setVisibility(View.VISIBLE);
        } else {
            useCheckImage.setVisibility(View.GONE);
        }
        useCheckImage.setSelected(item.isChecked());
    }

    /**
     * The highlighted flag takes priority: a highlighted item gets the unavailable drawables even
     * when its validity is "yes".
     */
    private void setItemBackground(CouponItem item) {
        if (item.isHighlighted()) {
            useLayout.setBackgroundResource(R.drawable.background_round_eeeeee_corner_4dp);
            useIntroImage.setImageResource(R.drawable.common_show_detail_unavailable_selector);
            leftLayout.setBackgroundResource(R.drawable.voucher_background_image_unavailable);
            rightLayout.setBackgroundResource(R.drawable.voucher_background_right_unavailable);
        } else {
            if (!TextUtils.isEmpty(item.getValidity()) && "yes".equals(item.getValidity())) {
                useLayout.setBackgroundResource(R.drawable.background_round_999999_corner_4dp);
                useIntroImage.setImageResource(R.drawable.common_show_detail_selector);
                leftLayout.setBackgroundResource(R.drawable.voucher_background_image_normal);
                rightLayout.setBackgroundResource(R.drawable.voucher_background_right_normal);
            } else {
                useLayout.setBackgroundResource(R.drawable.background_round_eeeeee_corner_4dp);
                useIntroImage.setImageResource(R.drawable.common_show_detail_unavailable_selector);
                leftLayout.setBackgroundResource(R.drawable.voucher_background_image_unavailable);
                rightLayout.setBackgroundResource(R.drawable.voucher_background_right_unavailable);
            }
        }
    }

    /**
     * For a selected item only validity decides: "yes" gives the main color for the price block
     * and white for the title block, anything else gives grey. For an item that is not selected, a
     * highlighted item is grey and otherwise validity decides the same way.
     */
    private void setTextColor(CouponItem item) {
        if (item.isSelected()) {
            if (!TextUtils.isEmpty(item.getValidity()) && "yes".equals(item.getValidity())) {
                ViewVisibilityUtils.setTextColorAll(getContext(), R.color.main_color, priceText, limitText, useText);
                ViewVisibilityUtils.setTextColorAll(getContext(), R.color.white, titleText, timeText, descText);
            } else {
                ViewVisibilityUtils.setTextColorAll(getContext(), R.color.secondary_color_02, priceText, limitText, titleText, useText, timeText, descText);
            }
        } else {
            if (item.isHighlighted()) {
                ViewVisibilityUtils.setTextColorAll(getContext(), R.color.secondary_color_02, priceText, limitText, titleText, useText, timeText, descText);
            } else {
                if (!TextUtils.isEmpty(item.getValidity()) && "yes".equals(item.getValidity())) {
                    ViewVisibilityUtils.setTextColorAll(getContext(), R.color.main_color, priceText, limitText, useText);
                    ViewVisibilityUtils.setTextColorAll(getContext(), R.color.white, titleText, timeText, descText);
                } else {
                    ViewVisibilityUtils.setTextColorAll(getContext(), R.color.secondary_color_02, priceText, limitText, titleText, useText, timeText, descText);
                }
            }
        }
    }

    private void setTextSize(CouponItem item) {
        // isDigitsOnly sees only 0 to 9, so "50" is drawn at 36 sp and "9.5" at 24 sp.
        if (TextUtils.isDigitsOnly(item.getAmount())) {
            priceText.setTextSize(36);
        } else {
            priceText.setTextSize(24);
        }
    }

    /**
     * Stops the view first, then asks the callback to load through onLoadStart.
     */
    private void onCountdownEnd(CountdownView cv) {
        this.countdownView.stop();
        if (itemClickListener != null) {
            itemClickListener.onLoadStart();
        }
    }

    @Override
    protected void bindData() {
        CouponItem item = (CouponItem) data.getItem();
        // The cast assumes the left column sits in a LinearLayout. The width is applied on every
        // bind, so a recycled view picks up the current value.
        if (leftWidth > 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) leftLayout.getLayoutParams();
            params.width = leftWidth;
            leftLayout.setLayoutParams(params);
        }

        setTextSize(item);

        // 处理金额
        priceText.setText(buildPriceSpan(item));
        // 使用门槛
        if (TextUtils.isEmpty(item.getAmountTips())) {
            limitText.setVisibility(View.GONE);
        } else {
            limitText.setVisibility(View.VISIBLE);
        }
        // The text is set even when the label is hidden, so a rebind clears the previous item's
        // threshold.
        limitText.setText(item.getAmountTips());

        titleText.setText(item.getTitle());
        if (TextUtils.isEmpty(item.getStockDesc())) {
            descText.setVisibility(View.GONE);
        } else {
            descText.setVisibility(View.VISIBLE);
            descText.setText(item.getStockDesc());
        }

        timeText.setText(item.getTitleTips());

        // 使用规则说明
        introText.setText(item.getUseTips());

        // getTextList() must be non-null here and throughout the banner code below.
        if (TextUtils.isEmpty(item.getTextList().getText())) {
            expireText.setVisibility(View.GONE);
        } else {
            expireText.setVisibility(View.VISIBLE);
        }

        // Uses the same rule as toggleSelected, so a rebound card shows the item's current
        // expanded state.
        bottomLayout.setVisibility(item.isAvailable() ? View.VISIBLE : View.GONE);

        useIntroImage.setSelected(item.isAvailable());

        // 及时重复调用开始时，必须先停止
        this.countdownView.stop();
        // The end listener is cleared as well as the countdown stopped, so a timer from a
        // previously bound item cannot call onCountdownEnd for this one.
        this.countdownView.setOnCountdownEndListener(null);

        // The banner is hidden only when there is no text and the timestamp is not in the future.
        // With empty text and a timestamp of 0 it is hidden; with empty text and a timestamp 60 s
        // ahead it shows only the countdown.
        if (TextUtils.isEmpty(item.getTextList().getText()) && item.getTextList().getTimeStamp() - System.currentTimeMillis() <= 0) {
            countDownLayout.setVisibility(View.GONE);
        } else {
            int color;
            if (TextUtils.isEmpty(item.getTextList().getTextColor())) {
                color = getResources().getColor(R.color.white);
            } else {
                // The color arrives without '#', so "FF5500" becomes "#FF5500"; Color.parseColor
                // throws IllegalArgumentException on a malformed value.
                color = Color.parseColor("#" + item.getTextList().getTextColor());
            }
            expireText.setTextColor(color);

            countDownLayout.setVisibility(View.VISIBLE);

            // 显示文案
            if (TextUtils.isEmpty(item.getTextList().getText())) {
                expireText.setText("");
                expireText.setVisibility(View.GONE);
            } else {
                expireText.setText(item.getTextList().getText());
                expireText.setVisibility(View.VISIBLE);
            }

            // 显示倒计时
            if (item.getTextList().getTimeStamp() == 0) {
                this.countdownView.setVisibility(View.GONE);
            } else if (item.getTextList().getTimeStamp() - System.currentTimeMillis() > 0) {
                this.countdownView.setVisibility(View.VISIBLE);

                // Time and suffix are drawn in the same color as the banner text.
                CountdownConfig config = new CountdownConfig.Builder()
                        .setTimeTextColor(color)
                        .setSuffixTextColor(color)
                        .setSuffixMargin(-1.0F)
                        .setSuffixGravity(1)
                        .setShowDay(false)
                        .setTimeTextSize(10).setTimeTextBold(true)
                        .setSuffixTextSize(10).setSuffixTextBold(true)
                        .build();

                this.countdownView.applyConfig(config);

                // Starts from the milliseconds remaining now. The end listener is attached
                // afterwards, so it belongs to this bind only.
                this.countdownView.start(item.getTextList().getTimeStamp() - System.currentTimeMillis());
                this.countdownView.setOnCountdownEndListener(this::onCountdownEnd);
            }

            // A new 4 dp rounded background is built on every bind. secondary_color_03 is used
            // when the item gives no background color.
            final GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setCornerRadius(ScreenUtils.dp2px(4));
            int bgColor;
            if (TextUtils.isEmpty(item.getTextList().getBackgroundColor())) {
                bgColor = getResources().getColor(R.color.secondary_color_03);
            } else {
                bgColor = Color.parseColor("#" + item.getTextList().getBackgroundColor());
            }
            shape.setColor(bgColor);
            countDownLayout.setBackground(shape);
        }

        // The state styling runs after the content, so every bind fully resets the check mark,
        // backgrounds and colors.
        setCheckView(item);
        setItemBackground(item);
        setTextColor(item);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // isShown is true only if this view and all its ancestors are visible. The remaining time
        // is recomputed from the clock, so time spent detached is counted.
        if (this.countdownView != null && this.countdownView.isShown()) {
            CouponItem item = (CouponItem) data.getItem();
            this.countdownView.start(item.getTextList().getTimeStamp() - System.currentTimeMillis());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (this.countdownView != null) {
            // Pairs with the restart in onAttachedToWindow, so no countdown runs while the card is
            // off screen.
            this.countdownView.stop();
        }
    }

    /**
     * 设置是否可以被勾选
     *
     */
    public void setCanCheck(boolean canCheck) {
        // Takes effect on the next bindData.
        this.canCheck = canCheck;
    }

    /**
     * 设置左侧区域宽度
     *
     */
    public void setLeftWidth(int width) {
        // Value in pixels, applied on the next bindData and only if it is above 0.
        leftWidth = width;
    }

    /**
     * 设置点击事件回调监听
     *
     */
    public void setItemClickListener(CouponActionCallback callback) {
        this.itemClickListener = callback;
    }

}
