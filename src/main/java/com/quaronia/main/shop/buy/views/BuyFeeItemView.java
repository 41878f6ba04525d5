/*
 * Renders one fee row of a purchase breakdown: a title, an optional tip, a price text and an
 * arrow. bind stores the fee and fills the row, showing the price for a base of 0.0 until setPrice
 * supplies the real one. Both bind and setPrice build their text through buildPriceText, which
 * reads the stored fee and the bidFeeMode flag. setBidFeeMode has to be called before bind or
 * setPrice for the flag to affect the arrow and the plus sign. The generated subclass injects the
 * views and runs initView.
 */
package com.quaronia.main.shop.buy.views;

import android.content.Context;
import android.os.Build.VERSION_CODES;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.buysize.views.DescTextView;
import com.quaronia.main.shop.enumerable.SkuSellInfo;
import com.quaronia.main.utils.ColorUtils;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_buy_fee_item)
public class BuyFeeItemView extends RelativeLayout implements
        ViewWrapper.ViewBinder<SkuSellInfo.Fee> {

    @ViewById(R.id.tv_title)
    protected NiceEmojiTextView titleView;
    @ViewById(R.id.tv_title_tip)
    protected DescTextView titleTipView;
    @ViewById(R.id.tv_num)
    protected NiceEmojiTextView numView;
    @ViewById(R.id.img_arrow)
    protected ImageView arrowView;

    private SkuSellInfo.Fee fee;

    /**
     * When true, the arrow is hidden whatever canClick says, and INCREASE amounts always carry the
     * plus sign.
     */
    public boolean bidFeeMode = false;

    public BuyFeeItemView(Context context) {
        super(context);
    }

    public BuyFeeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BuyFeeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = VERSION_CODES.LOLLIPOP)
    public BuyFeeItemView(Context context, AttributeSet attrs, int defStyleAttr,
                          int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void bind(SkuSellInfo.Fee data) {
        this.fee = data;
        // Any exception while filling the row is printed and swallowed, which can leave the row
        // only partly bound.
        try {
            titleView.setText(data.title);

            if (this.fee.predictTip != null && !TextUtils.isEmpty(this.fee.predictTip.content)) {
                titleTipView.setData(this.fee.predictTip);
                titleTipView.setVisibility(View.VISIBLE);
            } else {
                titleTipView.setVisibility(View.GONE);
            }

            numView.setText(buildPriceText(0.0));
            if (!TextUtils.isEmpty(data.contentColor)) {
                // contentColor is a hex string without the leading '#'. An invalid value falls
                // back to black, so the arrow visibility steps below still run.
                numView.setTextColor(ColorUtils.parseColorOrBlack("#" + data.contentColor));
            } else {
                numView.setTextColor(getResources().getColor(R.color.black));
            }
            if (this.fee.canClick) {
                arrowView.setVisibility(View.VISIBLE);
            } else {
                arrowView.setVisibility(View.GONE);
            }

            if (bidFeeMode) {
                arrowView.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @AfterViews
    protected void initView() {
        setPadding(ScreenUtils.dp2px(16), 0, ScreenUtils.dp2px(16), 0);
        setMinimumHeight(ScreenUtils.dp2px(56));
    }

    /**
     * Formats with one decimal place using the default locale, so 12.34 gives "12.3".
     */
    private String formatAmount(double fee) {
        return String.format("%.1f", fee);
    }

    /**
     * A non-empty content string wins and is shown after the description; otherwise the fee type
     * picks a prefix and the amount comes from computeFee(price). Example: desc "Fee", DECREASE,
     * hideSymbol false and computeFee returning 12.34 give "Fee - ¥12.3", with the four characters
     * " - ¥" (indexes 3 to 7) drawn at 10sp.
     */
    private SpannableString buildPriceText(double price) {
        // Reached when setPrice runs before any bind.
        if (fee == null) {
            return new SpannableString("??");
        }

        String d = "";
        if (!TextUtils.isEmpty(fee.desc)) {
            d = fee.desc;
        }

        if (!TextUtils.isEmpty(fee.content)) {
            return new SpannableString(d + " " + fee.content);
        } else {
            // Prefix with no sign, used when the sign is hidden or no case matches.
            String sFeeType = "  ¥";
            switch (this.fee.feeType) {
                case DECREASE:
                    if (!this.fee.hideSymbol) {
                        sFeeType = " - ¥";
                    }
                    break;
                case INCREASE:
                    // The sign is dropped only when hideSymbol is set outside bid fee mode; in bid
                    // fee mode it is always shown.
                    if (!bidFeeMode && this.fee.hideSymbol) {
                    } else {
                        sFeeType = " + ¥";
                    }
                    break;
                case DISPLAY:
                    // DISPLAY rows show only the description, with no amount.
                    return new SpannableString(d);
                default:
                    break;
            }

            String priceStr = formatAmount(this.fee.computeFee(price));
            SpannableString ss = new SpannableString(d + sFeeType + priceStr);
            // Only the prefix is shrunk: the span ends where the prefix ends and is
            // inclusive-exclusive, so the amount keeps the view's own text size.
            ss.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(10)),
                    d.length(), d.length() + sFeeType.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return ss;
        }
    }

    public void setBidFeeMode(boolean flag) {
        this.bidFeeMode = flag;
    }

    public void setPrice(double price) {
        numView.setText(buildPriceText(price));
    }
}
