/*
 * Renders one owned item row with a cover image, name, brand and size, lowest price, and a price
 * change with a rise or fall icon. bindData takes a UserOwnData.OwnItem from the bound item and
 * sets the price texts before getBrandTextSize runs, because that method measures them to decide
 * how small brand and size must be. Taps and long presses pass the bound item to the listener set
 * by setListener, if one is set.
 */
package com.quaronia.main.shop.owndetail.views;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.UserOwnData;
import com.quaronia.ui.DrawableCenterTextView;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_own_sku)
public class OwnDetailSkuView extends BaseItemView {

    private static final String TAG = "OwnSkuView";

    public interface OnSkuItemListener {
        void onItemLongClick(UserOwnData.OwnItem item);

        void onItemClick(UserOwnData.OwnItem item);
    }

    private UserOwnData.OwnItem ownItem;

    private OnSkuItemListener listener;

    @ViewById(R.id.sdv_pic)
    protected SquareDraweeView iconView;
    @ViewById(R.id.tv_name)
    protected NiceEmojiTextView nameView;
    @ViewById(R.id.tv_size)
    protected NiceEmojiTextView sizeView;
    @ViewById(R.id.tv_brand)
    protected NiceEmojiTextView brandView;
    @ViewById(R.id.tv_price)
    protected NiceEmojiTextView priceView;
    @ViewById(R.id.tv_price_diff)
    protected DrawableCenterTextView priceDiffView;

    public OwnDetailSkuView(Context context) {
        super(context);
    }

    public OwnDetailSkuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OwnDetailSkuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    protected void init() {
        // The tap and long-press listeners cover the whole row.
        setMinimumHeight(ScreenUtils.dp2px(92));
        setOnClickListener(view -> onItemClick(view));
        setOnLongClickListener(view -> onItemLongClick(view));
    }

    public void setListener(OnSkuItemListener listener) {
        this.listener = listener;
    }

    /**
     * Largest text size (at most 12) at which brand and size fit next to the price column.
     */
    private int getBrandTextSize() {
        try {
            int size = 12;

            // Width left for brand plus size: screen width minus 130dp, 30dp padding and the wider
            // price text. Example: screen 1000px, 390px and 90px for the dp values, price texts
            // 150px and 120px give 1000 - 390 - 90 - 150 = 370px.
            int padding = ScreenUtils.dp2px(30);
            int w1 = ScreenUtils.getTextWidth(priceView.getText().toString(), 16f);
            int w2 = ScreenUtils.getTextWidth(priceDiffView.getText().toString(), 12f);
            int w = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(130) - padding - Math.max(w1, w2);
            // Brand and size are measured as one joined string, with nothing between them.
            String text = ownItem.getBrandName() + ownItem.size;
            int w0;

            // Tries sizes from 12 down to 1 and keeps the first that fits. Example: 400px at 12
            // and 360px at 11 against 370px gives 11. If nothing fits, size stays 12.
            for (int i = 12; i > 0; i--) {
                w0 = ScreenUtils.getTextWidth(text, i);
                if (w0 <= w) {
                    size = i;
                    break;
                }
            }
            return size;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 12;
    }

    private SpannableString getPrice() {
        // An empty minPrice shows as "¥--". The span on 0..1 draws only the currency sign at 12sp
        // bold, and the digits keep priceView's own size.
        String text = "¥" + (TextUtils.isEmpty(ownItem.minPrice) ? "--" : ownItem.minPrice);
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD) {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setTextSize(ScreenUtils.sp2px(12));
                super.updateDrawState(ds);
            }
        }, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    @Override
    protected void bindData() {
        ownItem = (UserOwnData.OwnItem) data.getItem();
        try {
            // Prefers cover320 and falls back to cover. If both are empty, the image is left
            // unchanged.
            String url = TextUtils.isEmpty(ownItem.cover320) ? ownItem.cover : ownItem.cover320;
            if (!TextUtils.isEmpty(url)) {
                iconView.setUri(Uri.parse(url));
            }
            nameView.setText(ownItem.name);
            priceView.setText(getPrice());
            // A null or NONE trend clears and hides the price change, which with GONE also frees
            // its width.
            if (ownItem.type == null || ownItem.type == UserOwnData.Trend.NONE) {
                priceDiffView.setText("");
                priceDiffView.setVisibility(View.GONE);
            } else {
                // DECREASE picks the fall color and icon. Every other trend reaching here picks
                // the rise color and icon.
                int colorRes = ownItem.type == UserOwnData.Trend.DECREASE ? R.color.sku_price_down : R.color.sku_price_up;
                priceDiffView.setTextColor(getContext().getResources().getColor(colorRes));
                priceDiffView.setText("¥" + ownItem.profitLossPrice);

                Drawable drawable = getResources().getDrawable(ownItem.type == UserOwnData.Trend.DECREASE ? R.drawable.haohuo_flop_icon : R.drawable.haohuo_rise_icon);
                // setCompoundDrawables draws nothing without bounds, so bounds are set from the
                // drawable's minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                priceDiffView.setCompoundDrawables(drawable, null, null, null);
                priceDiffView.setVisibility(View.VISIBLE);
            }

            // Runs after both price texts are set, because getBrandTextSize measures them.
            int size = getBrandTextSize();
            sizeView.setText(ownItem.size);
            sizeView.setTextSize(size);
            brandView.setText(ownItem.getBrandName());
            brandView.setTextSize(size);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void onItemClick(View view) {
        if (listener != null) {
            listener.onItemClick(ownItem);
        }
    }

    /**
     * Returning true consumes the long press, so no tap follows it. With no listener, the press is
     * left unhandled.
     */
    private boolean onItemLongClick(View view) {
        if (listener != null) {
            listener.onItemLongClick(ownItem);
            return true;
        }
        return false;
    }
}
