/*
 * Renders one market-overview card from a NewTradeCard and opens its URL on tap. setData stores
 * the card, and renderCard fills the cover and title. It then shows either a calendar block with
 * month and day, or a styled content line with an optional icon plus tip and sub-tip texts. A tap,
 * wired once the layout views are bound, logs a tapped-function action event and a market-card
 * click, records the scene module and enter extras, and then routes the URL. The stored tradeCard
 * is shared by rendering, tapping and getExtrasForOperation, so a later setData changes what the
 * next tap reports.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.quaronia.common.analytics.NiceLogAgent;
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
 * 今日大盘的卡片
 */
@EViewGroup(R.layout.view_sku_discover_new_trade_item)
public class SkuDiscoverNewTradeCardItemView extends RelativeLayout implements ViewWrapper.Binder<SkuDiscoverHeaderData.NewTradeCard> {

    @ViewById(R.id.sdv_cover)
    protected SquareDraweeView coverView;
    @ViewById(R.id.tv_title)
    protected NiceEmojiTextView titleView;
    @ViewById(R.id.iv_content)
    protected RemoteDraweeView contentImageView;
    @ViewById(R.id.tv_content)
    protected NiceEmojiTextView contentView;
    @ViewById(R.id.tv_tip)
    protected NiceEmojiTextView tipView;
    @ViewById(R.id.tv_sub_tip)
    protected NiceEmojiTextView subTipView;
    @ViewById(R.id.divider)
    protected View dividerView;

    @ViewById(R.id.rl_calendar)
    protected RelativeLayout calendarLayout;
    @ViewById(R.id.tv_month)
    protected TextView monthView;
    @ViewById(R.id.tv_month_label)
    protected TextView monthLabelView;
    @ViewById(R.id.tv_day)
    protected TextView dayView;
    @ViewById(R.id.tv_day_label)
    protected TextView dayLabelView;

    /**
     * Card last passed to setData; it is null until then, and while it is null taps do nothing.
     */
    private SkuDiscoverHeaderData.NewTradeCard tradeCard;

    public SkuDiscoverNewTradeCardItemView(Context context) {
        super(context);
    }

    public SkuDiscoverNewTradeCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkuDiscoverNewTradeCardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = 21)
    public SkuDiscoverNewTradeCardItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Runs after the annotated views are bound, so the listener is attached only once the layout
     * exists.
     */
    @AfterViews
    protected void setupClickListener() {
        this.setOnClickListener(this::onCardClick);
    }

    private void onCardClick(View view) {
        // Ignores taps before data arrives or for a card without a URL; both tracking calls run
        // before routing.
        if (this.tradeCard != null && !TextUtils.isEmpty(this.tradeCard.url)) {
            trackTappedFunction(getContext(), this.tradeCard);
            trackMarketCardClick();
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
        // Maps known card types to their logged names, e.g. "bid" becomes "high_bid"; any other
        // type is logged unchanged.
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

    private void trackMarketCardClick() {
        // The module name is the current scene with "_market_card" appended, and it is set before
        // the click event is logged.
        SceneModuleConfig.setCurrentModule(SceneModuleConfig.getCurrentScene() + "_market_card");

        NiceLogAgent.onXLogEvent("clickMarketCard", getExtrasForOperation());

        // getExtrasForOperation builds a fresh map on each call, so the logged extras and the
        // stored enter extras are separate maps with the same content.
        SceneModuleConfig.setEnterExtras(getExtrasForOperation());
    }

    /**
     * Returns null when no card is bound. Otherwise it holds the channel, the card name as
     * operation_key and the position in string form. A failing put is caught, so the map may come
     * back partly filled.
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

    private void renderCard() {
        // Everything runs in one try. A null tradeCard or a bad color string throws, is caught,
        // and leaves the rest of the card as it was before.
        try {
            if (!TextUtils.isEmpty(this.tradeCard.cover)) {
                this.coverView.setUri(Uri.parse(this.tradeCard.cover));
            }
            this.titleView.setText(this.tradeCard.name);

            SkuDiscoverHeaderData.TextInfo textInfo = this.tradeCard.textInfo;
            if (textInfo != null) {
                // The icon image is hidden up front and shown again only in the non-calendar
                // branch when iconUrl is set.
                this.contentImageView.setVisibility(View.GONE);
                if ("calendar".equals(textInfo.iconType)
                        && !TextUtils.isEmpty(textInfo.month)
                        && !TextUtils.isEmpty(textInfo.day)) {
                    this.calendarLayout.setVisibility(View.VISIBLE);
                    TypefaceHelper.setDinText(textInfo.month, this.monthView, false);
                    TypefaceHelper.setDinText(textInfo.day, this.dayView, false);
                    TypefaceHelper.setDinText("月", this.monthLabelView, false);
                    TypefaceHelper.setDinText("日", this.dayLabelView, false);
                    // Calendar cards stop here, so the content text, tip and sub-tip below are not
                    // updated.
                    return;
                } else {
                    this.calendarLayout.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(textInfo.color)) {
                        // The color comes without a leading #, e.g. "FF5A00" becomes "#FF5A00". An
                        // unparseable value throws IllegalArgumentException into the outer catch.
                        this.contentView.setTextColor(Color.parseColor("#" + textInfo.color));
                    } else {
                        this.contentView.setTextColor(getContext().getResources().getColor(R.color.main_color));
                    }
                    // Missing parts become empty strings so the span offsets below stay valid.
                    String prefix = TextUtils.isEmpty(textInfo.firstText) ? "" : textInfo.firstText;
                    String textContent = TextUtils.isEmpty(textInfo.middleText) ? "" : textInfo.middleText;
                    String sufix = TextUtils.isEmpty(textInfo.lastText) ? "" : textInfo.lastText;
                    SpannableString str = new SpannableString(prefix + textContent + sufix);
                    // Spans split the text by part lengths. With prefix "ab", middle "123" and
                    // suffix "x", the sizes are 11sp on [0,2), 14sp on [2,5) and 11sp on [5,6). An
                    // empty part gives a zero-length span.
                    str.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(11.0f)), 0, prefix.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    str.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(14.0f)), prefix.length(), prefix.length() + textContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    str.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(11.0f)), prefix.length() + textContent.length(), prefix.length() + textContent.length() + sufix.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    this.contentView.setText(str);

                    if (!TextUtils.isEmpty(textInfo.iconUrl)) {
                        this.contentImageView.setVisibility(View.VISIBLE);
                        this.contentImageView.setUri(Uri.parse(textInfo.iconUrl));
                    } else {
                        // -1 marks no matching icon type. Real resource ids are positive, so the
                        // check below picks a drawable only for "increase" or "decrease".
                        int drawableRes = -1;
                        if (textInfo.iconType != null) {
                            switch (textInfo.iconType) {
                                case "increase":
                                    drawableRes = R.drawable.haohuo_share_rise_icon;
                                    break;
                                case "decrease":
                                    drawableRes = R.drawable.haohuo_share_flop_icon;
                                    break;
                            }
                            if (drawableRes > 0) {
                                Drawable drawable = getResources().getDrawable(drawableRes);
                                // setCompoundDrawables draws nothing without bounds, so they are
                                // set to the drawable's minimum size.
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                this.contentView.setCompoundDrawables(drawable, null, null, null);
                            } else {
                                this.contentView.setCompoundDrawables(null, null, null, null);
                            }
                        } else {
                            this.contentView.setCompoundDrawables(null, null, null, null);
                        }
                    }
                }

                this.tipView.setText(textInfo.subText);

                // 副提示最多显示 6 个字符
                if (!TextUtils.isEmpty(textInfo.subText2)) {
                    if (textInfo.subText2.length() > 6) {
                        // The truncation is written back into textInfo, e.g. "ABCDEFGH" becomes
                        // "ABCDEF", so the data object itself keeps the shortened text.
                        textInfo.subText2 = textInfo.subText2.substring(0, 6);
                    }

                    // Divider and sub-tip are shown together and hidden together.
                    this.dividerView.setVisibility(VISIBLE);
                    this.subTipView.setVisibility(VISIBLE);
                    this.subTipView.setText(textInfo.subText2);
                } else {
                    this.dividerView.setVisibility(GONE);
                    this.subTipView.setVisibility(GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setData(SkuDiscoverHeaderData.NewTradeCard data) {
        // Passing null stores it. renderCard then throws inside its try and leaves the old content
        // shown, while taps stop doing anything.
        this.tradeCard = data;

        renderCard();
    }
}
