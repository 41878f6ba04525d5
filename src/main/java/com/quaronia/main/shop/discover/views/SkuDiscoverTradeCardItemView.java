/*
 * Shows one TradeCard: a title, tips, and either a price or a month/day depending on the card's
 * type, above an auto-scrolling pager of the card's items. bind stores the card, fills the text
 * from item 0 and builds a TradeCardPagerAdapter. Whenever the pager changes page, the listener
 * added in initListeners refreshes the text from the item now shown. A tap on the card opens the
 * current item's url through Router, and a tap on a pager page opens that page's item; both log an
 * analytics event for the card type. autoStart must be set before bind, because only setupPager
 * reads it.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.generic.RoundingParams;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.views.autoscrollviewpager.AutoScrollViewPager;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData.TradeCard;
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData.TradeCardItem;
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData.TradeType;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.ui.salvage.RecyclingPagerAdapter;
import com.quaronia.ui.viewpagerindicator.RecycleBlockIndicator;
import com.quaronia.utils.ScreenUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/***
 * 购卖单卡片View
 *
 */
@EViewGroup(R.layout.view_sku_discover_trade_item)
public class SkuDiscoverTradeCardItemView extends RelativeLayout implements ViewWrapper.ItemBinder<TradeCard> {
    @ViewById(R.id.tv_title)
    protected NiceEmojiTextView titleView;
    @ViewById(R.id.tv_content)
    protected NiceEmojiTextView contentView;
    @ViewById(R.id.tv_tip)
    protected NiceEmojiTextView tipView;
    @ViewById(R.id.tv_month)
    protected NiceEmojiTextView monthView;
    @ViewById(R.id.tv_day)
    protected NiceEmojiTextView dayView;
    @ViewById(R.id.viewpager)
    protected AutoScrollViewPager viewPager;
    @ViewById(R.id.indicator)
    protected RecycleBlockIndicator indicator;

    /**
     * Replaced by each bind; while it is null, getCurrentItem returns null.
     */
    private TradeCardPagerAdapter adapter;
    private TradeCard tradeCard;
    /**
     * Read only in setupPager, so changing it after bind has no effect until the next bind.
     */
    private boolean autoStart;

    public SkuDiscoverTradeCardItemView(Context context) {
        super(context);
    }

    /**
     * AbsoluteSizeSpan sizes are in pixels, hence sp2px; for price "12.5" the text is "¥12.5",
     * with "¥" (index 0 to 1) at 10sp and "12.5" (index 1 to 5) at 14sp.
     */
    private SpannableString formatPrice(String price) {
        SpannableString ss = new SpannableString("¥" + price);
        // 使用自定义的字体大小
        ss.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(10)), 0, 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(14)), 1, price.length() + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return ss;
    }

    /**
     * In cyclic mode the pager position is not an index into the list: with 3 items, pager
     * position 7 maps through toRealPosition to 7 % 3 = 1; getItem returns null for an index out
     * of range.
     */
    private TradeCardItem getCurrentItem() {
        int position = 0;
        if (viewPager != null && adapter != null) {
            position = viewPager.getCurrentItem();
            return adapter.getItem(adapter.toRealPosition(position));
        } else {
            return null;
        }
    }

    /**
     * The tap is logged even when there is no current item or it has no url.
     */
    private void onCardClick(View view) {
        TradeCardItem item = getCurrentItem();
        if (item != null && !TextUtils.isEmpty(item.url)) {
            Router.handleUrlWithContext(Uri.parse(item.url), getContext());
        }

        logFunctionTap(getContext(), tradeCard == null ? null : tradeCard.type);
    }

    /**
     * Types not handled by the switch, such as SALE, still send the event with an empty
     * "function_tapped" value.
     */
    private static void logFunctionTap(Context context, TradeType type) {
        if (context == null || type == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        String tapType = "";
        switch (type) {
            case BID:
                tapType = "max_seek_price";
                break;
            case FUTURES:
                tapType = "newest_pre_sale";
                break;
            case CALENDER:
                tapType = "pre_sale_calendar";
                break;
        }

        map.put("function_tapped", tapType);

        NiceLogAgent.onActionDelayEventByWorker(context, "goods_list_enter_tapped", map);
    }

    /**
     * The title and tips always come from the card; price and date change only when the position
     * names an existing item, so otherwise the previous item's values stay on screen.
     */
    private void updateItem(int position) {
        titleView.setText(tradeCard.name);
        tipView.setText(tradeCard.tips);

        TradeCardItem item = null;
        if (tradeCard.items != null && !tradeCard.items.isEmpty()
                && position < tradeCard.items.size()) {
            item = tradeCard.items.get(position);
        }

        if (item != null) {
            contentView.setText(formatPrice(String.valueOf(item.price)));

            // The month is shown with the 月 suffix, so a month of 3 reads "3月".
            monthView.setText(item.month + "月");
            dayView.setText(item.day);
        }

        // When the type is null, the visibilities keep whatever state they had before.
        if (tradeCard.type != null) {
            switch (tradeCard.type) {
                case BID:
                case SALE:
                case FUTURES:
                    monthView.setVisibility(View.GONE);
                    dayView.setVisibility(View.GONE);
                    contentView.setVisibility(View.VISIBLE);
                    tipView.setVisibility(View.VISIBLE);
                    break;
                case CALENDER:
                    monthView.setVisibility(View.VISIBLE);
                    dayView.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.GONE);
                    tipView.setVisibility(View.GONE);
                    break;
            }
        }

        // The color is stored without the leading '#', e.g. "FF3300" becomes "#FF3300"; a bad
        // value makes parseColor throw, and the text color is then left as it was.
        try {
            contentView.setTextColor(Color.parseColor("#" + tradeCard.color));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs once the child views are found; the page listener turns the pager position into a list
     * index before updating the text.
     */
    @AfterViews
    protected void initListeners() {
        setOnClickListener(view -> onCardClick(view));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                updateItem(adapter.toRealPosition(position));
            }
        });
    }

    /**
     * updateItem(0) fills the text before the pager is built; any exception is printed and
     * swallowed, so a bad card leaves a partly filled view instead of ending the list bind.
     */
    private void bindTradeCard() {
        try {
            if (tradeCard == null) {
                return;
            }

            updateItem(0);

            setupPager();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a new adapter for the current card and starts the pager on page 0, advancing every
     * 2000 ms when autoStart is set; the cycle flag set below depends on how many items there are.
     */
    private void setupPager() {

        adapter = new TradeCardPagerAdapter(tradeCard.items, tradeCard.type);
        viewPager.setAdapter(adapter);
        viewPager.setInterval(2 * 1000l);
        viewPager.setDirection(1);
        viewPager.setCycle(true);
        viewPager.setSlideBorderMode(2);
        viewPager.setBorderAnimation(false);
        viewPager.setAutoScrollDurationFactor(3.0);

        viewPager.setBorderAnimation(true);

        viewPager.setCurrentItem(0);

        if (autoStart) {
            viewPager.startAutoScroll();
        }
        // getCount is Integer.MAX_VALUE for two or more items, so this branch is taken only for
        // zero or one item; the indicator is hidden then, since there is nothing to page through.
        if (adapter.getCount() <= 1) {
            viewPager.setCycle(false);
            indicator.setVisibility(View.GONE);
        } else {
            viewPager.setCycle(true);
            indicator.setViewPager(viewPager);
            indicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called through ViewWrapper.ItemBinder with the card to show.
     */
    @Override
    public void bind(TradeCard data) {
        tradeCard = data;

        bindTradeCard();
    }

    public SkuDiscoverTradeCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkuDiscoverTradeCardItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SkuDiscoverTradeCardItemView(Context context, AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    /**
     * Reports Integer.MAX_VALUE pages when there are two or more items, so the pager can keep
     * moving forward; toRealPosition wraps each page back to a list index.
     */
    private static class TradeCardPagerAdapter extends RecyclingPagerAdapter {
        private int itemCount;
        private List<TradeCardItem> items;
        private boolean cyclic;
        private TradeType tradeType;

        public TradeCardPagerAdapter(List<TradeCardItem> items, TradeType type) {
            this.items = items;
            tradeType = type;
            // The count is fixed here, so items added to the list later are never shown.
            itemCount = items == null ? 0 : items.size();
            cyclic = itemCount > 1;
        }

        /**
         * The position here is already a list index, taken from the holder at tap time.
         */
        private void onItemClick(int position, Context context,
                RelativeLayout itemView, View view) {
            TradeCardItem item = getItem(position);
            if (item != null && !TextUtils.isEmpty(item.url)) {
                Router.handleUrlWithContext(Uri.parse(item.url), context);
            }

            logFunctionTap(itemView.getContext(), tradeType);
        }

        /**
         * Builds the page layout in code the first time (title on the left, 55dp image on the
         * right) and reuses recycled views through the ItemHolder tag.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup container) {

            ItemHolder holder = null;

            if (convertView == null) {

                Context context = container.getContext();

                RelativeLayout itemView = new RelativeLayout(context);
                convertView = itemView;
                NiceEmojiTextView titleTextView;
                titleTextView = new NiceEmojiTextView(context);
                titleTextView.setTextColor(context.getResources().getColor(R.color.main_color));
                titleTextView.setTextSize(9);
                titleTextView.setMaxLines(2);
                titleTextView.getPaint().setFakeBoldText(true);
                titleTextView.setLineSpacing(ScreenUtils.dp2px(3),
                        titleTextView.getLineSpacingMultiplier());
                RelativeLayout.LayoutParams tLp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tLp.addRule(RelativeLayout.CENTER_VERTICAL);
                // The 60dp right margin keeps the title clear of the 55dp image placed at the
                // right edge.
                tLp.rightMargin = ScreenUtils.dp2px(60);
                titleTextView.setLayoutParams(tLp);
                itemView.addView(titleTextView);

                SquareDraweeView imageView;
                imageView = new SquareDraweeView(context);
                imageView.getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(ScreenUtils.dp2px(2)));
                RelativeLayout.LayoutParams iLp = new RelativeLayout.LayoutParams(
                        ScreenUtils.dp2px(55), ScreenUtils.dp2px(55));
                iLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                iLp.addRule(RelativeLayout.CENTER_VERTICAL);
                imageView.setLayoutParams(iLp);
                itemView.addView(imageView);

                // The listener reads the position from the tag when the tap happens, so a recycled
                // view reports the item it currently shows.
                convertView.setOnClickListener((view) -> {
                    onItemClick(((ItemHolder) view.getTag()).position, context, itemView, view);
                });

                holder = new ItemHolder();
                holder.titleView = titleTextView;
                holder.imageView = imageView;
                convertView.setTag(holder);

            } else {
                holder = (ItemHolder) convertView.getTag();
            }

            // With zero items getCount is 0, so getView is not called and items is never read
            // while null.
            int realPos = toRealPosition(position);
            holder.position = realPos;
            TradeCardItem data = items.get(realPos);
            // A null item or an empty cover keeps the text or image that a recycled view already
            // had.
            if (data != null) {
                holder.titleView.setText(data.name);
                if (!TextUtils.isEmpty(data.cover)) {
                    holder.imageView.setUri(Uri.parse(data.cover));
                }
            }

            return convertView;
        }

        /**
         * Bounds check: any index below 0 or at least itemCount gives null rather than throwing.
         */
        public TradeCardItem getItem(int position) {
            if (position < 0 || position >= itemCount) {
                return null;
            }
            return items.get(position);
        }

        /**
         * With 2 items, page 5 gives 5 % 2 = 1; cyclic is true only when itemCount > 1, so the
         * modulo never divides by zero.
         */
        private int toRealPosition(int position) {
            return cyclic ? position % itemCount : position;
        }

        @Override
        public int getRealCount() {
            return itemCount;
        }

        public boolean isCyclic() {
            return cyclic;
        }

        @Override
        public int getCount() {
            return cyclic ? Integer.MAX_VALUE : itemCount;
        }
    }

    /**
     * position holds the list index of the item last bound to this page view.
     */
    private static class ItemHolder {
        NiceEmojiTextView titleView;
        RemoteDraweeView imageView;
        int position;
    }
}
