/*
 * Second layout of the market-overview card. setData stores a NewTradeCard, and renderCard fills
 * the cover, title and an optional price, then either a calendar block or a single styled content
 * line. A tap on the card, hooked up after the layout views are bound, sends a tapped-function
 * action event, stores enter extras for the scene, and routes the card URL.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.extensions.impress.ImpressLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.feed.util.TypefaceHelper;
import com.quaronia.main.fragments.MainFragment;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 今日大盘第二版
 */
@EViewGroup(R.layout.view_sku_discover_new_trade_item_v2)
public class SkuDiscoverNewTradeCardItemViewV2 extends RelativeLayout implements ViewWrapper.Binder<SkuDiscoverHeaderData.NewTradeCard> {

    public static final String TAG = "SkuDiscoverTradeCardItemViewV2";

    @ViewById(R.id.tv_name)
    NiceEmojiTextView titleView;

    @ViewById(R.id.sdv_cover)
    SquareDraweeView coverView;
    @ViewById(R.id.tv_price)
    TextView priceView;

    @ViewById(R.id.iv_content)
    RemoteDraweeView contentImageView;
    @ViewById(R.id.tv_content)
    NiceEmojiTextView contentView;
    @ViewById(R.id.ll_content)
    LinearLayout contentLayout;

    @ViewById(R.id.tv_tip)
    NiceEmojiTextView tipView;

    @ViewById(R.id.tv_month)
    TextView monthView;

    @ViewById(R.id.tv_month_label)
    TextView monthLabelView;

    @ViewById(R.id.tv_day)
    TextView dayView;
    @ViewById(R.id.tv_day_label)
    TextView dayLabelView;

    @ViewById(R.id.rl_calendar)
    RelativeLayout calendarLayout;

    /**
     * Last card passed to setData, read by rendering, tap handling and getExtrasForOperation;
     * while it is null, taps are ignored.
     */
    private SkuDiscoverHeaderData.NewTradeCard tradeCard;

    public SkuDiscoverNewTradeCardItemViewV2(Context context) {
        super(context);
    }

    public SkuDiscoverNewTradeCardItemViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkuDiscoverNewTradeCardItemViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    protected void setupClickListener() {
        // Runs once the annotated views are bound, so the listener is attached after the layout is
        // in place.
        this.setOnClickListener(view -> onCardClick(view));
    }

    private void onCardClick(View view) {
        // Nothing happens until a card with a non-empty URL is bound. The action event and enter
        // extras are recorded before the router opens the URL.
        if (this.tradeCard != null && !TextUtils.isEmpty(this.tradeCard.url)) {
            trackTappedFunction(getContext(), this.tradeCard);

            // getExtrasForOperation returns null only for a null tradeCard, which the check above
            // rules out.
            SceneModuleConfig.setEnterExtras(getExtrasForOperation());

            Router.handleUrlWithContext(Uri.parse(this.tradeCard.url), getContext());
        }
    }

    private void trackTappedFunction(Context context, SkuDiscoverHeaderData.NewTradeCard card) {
        if (context == null || card == null) {
            return;
        }
        String type = card.type;
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // Known types get their logged names, e.g. "calendar" becomes "sell_calendar"; others are
        // logged as they come. An empty type logs nothing.
        switch (type) {
            case "calendar":
                type = "sell_calendar";
                break;
            case "bid":
                type = "high_bid";
                break;
            case "rise":
                type = "hot_goods";
                break;
            case "sale":
                type = "new_depreciate";
                break;
        }

        try {
            Map<String, String> extras = new HashMap<>();
            extras.put("function_tapped", type);

            ImpressLogAgent.onActionEvent(context, "goods_feed_list_enter", extras);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void renderCard() {
        // One try wraps the whole render. A null tradeCard or a bad color string is caught, and
        // the remaining views keep their previous state.
        try {
            if (!TextUtils.isEmpty(this.tradeCard.cover)) {
                this.coverView.setVisibility(View.VISIBLE);
                this.coverView.setUri(Uri.parse(this.tradeCard.cover));
            } else {
                // INVISIBLE rather than GONE keeps the cover's space, so the layout does not shift
                // for cards without a cover.
                this.coverView.setVisibility(View.INVISIBLE);
            }
            this.titleView.setText(this.tradeCard.name);

            SkuDiscoverHeaderData.TextInfo textInfo = this.tradeCard.textInfo;
            if (textInfo != null) {
                // The price is shown only when non-empty; it is also hidden when textInfo is
                // missing, in the else branch below.
                if (!TextUtils.isEmpty(textInfo.price)) {
                    this.priceView.setVisibility(View.VISIBLE);
                    this.priceView.setText(textInfo.price);
                } else {
                    this.priceView.setVisibility(View.GONE);
                }

                if ("calendar".equals(textInfo.iconType)
                        && !TextUtils.isEmpty(textInfo.month)
                        && !TextUtils.isEmpty(textInfo.day)) {
                    // Calendar mode shows the month and day block and hides the content line and
                    // the tip.
                    this.calendarLayout.setVisibility(View.VISIBLE);
                    this.contentLayout.setVisibility(View.GONE);
                    this.tipView.setVisibility(View.GONE);

                    TypefaceHelper.setDinText(textInfo.month, this.monthView, false);
                    TypefaceHelper.setDinText(textInfo.day, this.dayView, false);
                    TypefaceHelper.setDinText("月", this.monthLabelView, false);
                    TypefaceHelper.setDinText("日", this.dayLabelView, false);
                } else {
                    this.calendarLayout.setVisibility(View.GONE);
                    this.contentLayout.setVisibility(View.VISIBLE);
                    this.tipView.setVisibility(VISIBLE);
                    if (!TextUtils.isEmpty(textInfo.color)) {
                        // The color is given without "#", e.g. "333333" becomes "#333333". An
                        // invalid value throws into the outer catch before the text is set.
                        this.contentView.setTextColor(Color.parseColor("#" + textInfo.color));
                    } else {
                        this.contentView.setTextColor(getContext().getResources().getColor(R.color.main_color));
                    }
                    String prefix = TextUtils.isEmpty(textInfo.firstText) ? "" : textInfo.firstText;
                    String textContent = TextUtils.isEmpty(textInfo.middleText) ? "" : textInfo.middleText;
                    // Here subText supplies the suffix, so it appears inside the content line at
                    // the small size.
                    String sufix = TextUtils.isEmpty(textInfo.subText) ? "" : textInfo.subText;
                    // Example: prefix "a", middle "99" and suffix "up" give 11sp on [0,1), 13sp on
                    // [1,3) and 11sp on [3,5). Empty parts give zero-length spans.
                    SpannableString str = new SpannableString(prefix + textContent + sufix);
                    str.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(11.0f)), 0, prefix.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    str.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(13.0f)), prefix.length(), prefix.length() + textContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    str.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(11.0f)), prefix.length() + textContent.length(), prefix.length() + textContent.length() + sufix.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    this.contentView.setText(str);

                    // Removes any compound drawables, so this line never shows a side icon.
                    this.contentView.setCompoundDrawables(null, null, null, null);
                    this.tipView.setVisibility(View.GONE);
                }
            } else {
                this.priceView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null without a card. Otherwise it holds the channel id, the card name as
     * operation_key and the position as a string. An exception during the puts is caught and the
     * partial map is returned.
     */
    private Map<String, String> getExtrasForOperation() {
        if (this.tradeCard == null) {
            return null;
        }

        Map<String, String> extras = new HashMap<>();
        try {
            extras.put("channel", MainFragment.getCurrentChannelId());
            extras.put("operation_key", this.tradeCard.name);
            extras.put("position", this.tradeCard.position + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return extras;
    }

    @Override
    public void setData(SkuDiscoverHeaderData.NewTradeCard data) {
        // The card is stored before rendering because renderCard and later taps both read the
        // field.
        this.tradeCard = data;

        renderCard();
    }
}
