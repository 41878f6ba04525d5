/*
 * Lays out a horizontal row of price cells, one per PriceInfo, with a thin divider between
 * neighbouring cells. setData replaces the list and rebuilds the row. Each cell gets an equal
 * share of the screen width minus the side padding. A cell shows the label above the value, with
 * an optional description below in smaller, lighter text.
 */
package com.quaronia.main.shop.bid.views;

import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuBidInfo;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

public class PriceInfoView extends LinearLayout {

    private static final int HORIZONTAL_PADDING = ScreenUtils.dp2px(18);

    /**
     * Worked out once from the screen width when the class loads. populateViews replaces itemWidth
     * before any cell uses it.
     */
    private static final int ITEM_WIDTH = (ScreenUtils.getScreenWidthPx() - HORIZONTAL_PADDING * 2) / 3;
    private static final int MIN_HEIGHT = ScreenUtils.dp2px(40);

    private List<SkuBidInfo.PriceInfo> priceInfos;

    private int itemWidth = ITEM_WIDTH;

    public PriceInfoView(Context context) {
        super(context);
        initLayout();
    }

    public PriceInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public PriceInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PriceInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout();
    }

    private TextView createPriceView(SkuBidInfo.PriceInfo priceInfo) {
        NiceEmojiTextView contentView = new NiceEmojiTextView(getContext());
        contentView.setTextColor(getContext().getResources().getColor(R.color.main_color));
        contentView.setTextSize(12);
        contentView.setIncludeFontPadding(false);
        contentView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        contentView.setLineSpacing(ScreenUtils.dp2px(5), contentView.getLineSpacingMultiplier());
        String valueText;
        // Missing fields become empty strings, so a null PriceInfo still produces a cell whose
        // text is just a line break.
        if (priceInfo == null || TextUtils.isEmpty(priceInfo.value)) {
            valueText = "";
        } else {
            valueText = priceInfo.value;
        }
        String priceText;
        if (priceInfo == null || TextUtils.isEmpty(priceInfo.text)) {
            priceText = "";
        } else {
            priceText = priceInfo.text;
        }
        priceText += "\n" + valueText;
        String text = priceText;
        if (priceInfo != null && !TextUtils.isEmpty(priceInfo.desc)) {
            String descText = priceText + "\n" + priceInfo.desc;
            SpannableString spannableString = new SpannableString(descText);
            try {
                int start = priceText.length();
                // The spans cover the line break and the description. For text "A", value "B" and
                // desc "C": priceText "A\nB" has length 3, and end is 3 + 2 = 5, the full string.
                int end = priceText.length() + ("\n" + priceInfo.desc).length();
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.light_text_color)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // The second argument true means 10 is in dp, while the cell's setTextSize(12) is
                // in sp.
                spannableString.setSpan(new AbsoluteSizeSpan(10, true), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                contentView.setText(spannableString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            contentView.setText(text);
        }
        // Fixed width from itemWidth, so every cell in a row has the same width; the height grows
        // with the text, down to a minimum of MIN_HEIGHT.
        LayoutParams lp = new LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT);
        contentView.setMinHeight(MIN_HEIGHT);
        lp.gravity = Gravity.TOP;
        contentView.setLayoutParams(lp);
        return contentView;
    }

    private void initLayout() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setPadding(HORIZONTAL_PADDING, 0, HORIZONTAL_PADDING, 0);
    }

    private void populateViews() {
        removeAllViews();
        // removeAllViews runs first, so a null or empty list clears the row.
        if (priceInfos == null || priceInfos.isEmpty()) {
            return;
        }
        // For example, on a 1080 px screen where 18dp is 54 px (density 3), four items get (1080 -
        // 108) / 4 = 243 px each.
        itemWidth = (ScreenUtils.getScreenWidthPx() - HORIZONTAL_PADDING * 2) / priceInfos.size();
        int numbers = priceInfos.size();
        for (int i = 0; i < numbers; i++) {
            TextView contentView = createPriceView(priceInfos.get(i));
            addView(contentView);
            // Dividers go only between cells, n - 1 of them, each 1 px wide and 24dp tall.
            if (i != numbers - 1) {
                addView(getSplitView());
            }
        }
    }

    private View getSplitView() {
        View view = new View(getContext());
        view.setBackgroundColor(getContext().getResources().getColor(R.color.split_line_color));
        view.setLayoutParams(new LayoutParams(1, ScreenUtils.dp2px(24)));
        return view;
    }

    public void setData(List<SkuBidInfo.PriceInfo> priceInfos) {
        this.priceInfos = priceInfos;
        populateViews();
    }
}
