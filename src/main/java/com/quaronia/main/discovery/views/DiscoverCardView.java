/*
 * Shows a banner carousel of discovery cards. bindData reads the card list from the bound
 * IndexedItem, sizes the auto-scrolling pager from the screen width and the first card's settings,
 * and hands the list to CardPagerAdapter. The adapter builds one image view per page and routes
 * and logs taps. The first card alone decides full width and aspect ratio for the whole carousel.
 * With two or more cards, pages cycle through a huge virtual count that the adapter folds back
 * onto real positions, and only then is the indicator shown.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.views.autoscrollviewpager.AutoScrollViewPager;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.discovery.data.DiscoverData;
import com.quaronia.main.router.Router;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.ui.salvage.RecyclingPagerAdapter;
import com.quaronia.ui.viewpagerindicator.RecycleBlockIndicator;
import com.quaronia.utils.ScreenUtils;

import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_discover_card)
public class DiscoverCardView extends BaseItemView {


    @ViewById(R.id.viewpager)
    protected AutoScrollViewPager viewPager;

    @ViewById(R.id.indicator)
    protected RecycleBlockIndicator indicator;

    private CardPagerAdapter adapter;

    /**
     * This is the same list instance the adapter reads, and it is replaced on every bind.
     */
    private List<DiscoverData.DiscoverCard> cards;

    /**
     * true, 图片宽=屏宽, false, 图片宽=屏宽-2*16dp
     */
    private boolean fullWidth;

    /**
     * 图片宽高比
     */
    private float aspectRatio = 3.02f;

    /**
     * Set by disablePadding. It only matters for the inset, non-full-width layout and takes effect
     * on the next bindData.
     */
    private boolean paddingDisabled = false;

    public DiscoverCardView(Context context) {
        super(context);
    }

    public DiscoverCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscoverCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void bindData() {
        // Unchecked cast: the bound item must be a List, otherwise a ClassCastException is thrown
        // here, before the try block.
        this.cards = (List<DiscoverData.DiscoverCard>) this.data.getItem();
        // With a null or empty list, fullWidth and aspectRatio keep what the previous bind left
        // (false and 3.02 at first).
        if (this.cards != null && !this.cards.isEmpty()) {
            this.fullWidth = this.cards.get(0).visible;

            // A zero or negative proportion keeps the current ratio, so the height division below
            // never uses it.
            if(this.cards.get(0).proportion > 0){
                this.aspectRatio = this.cards.get(0).proportion;
            }
        }

        // Any failure while sizing or configuring the pager is printed and swallowed, leaving the
        // view as far as setup got.
        try {
            // 根据宽高比计算view高度
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.viewPager.getLayoutParams();
            if (this.fullWidth) {
                this.setPadding(0, 0, 0, 0);
                // Example: a 1080 px wide screen with ratio 3.02 gives a pager height of 357 px.
                params.height = (int) (ScreenUtils.getScreenWidthPx() / this.aspectRatio);
            }else {
                if(this.paddingDisabled) {
                    this.setPadding(0, 0, 0, 0);
                }else {
                    this.setPadding(0, 0, 0, ScreenUtils.dp2px(16));
                }
                // Inset cards lose 16 dp on each side, so the height uses the reduced width. At 3
                // px per dp on a 1080 px screen, (1080 - 96) / 3.02 truncates to 325 px.
                params.height = (int) ((ScreenUtils.getScreenWidthPx() - (ScreenUtils.dp2px(16) * 2)) / this.aspectRatio);
            }
            this.viewPager.setLayoutParams(params);

            // Scrolling is stopped before the adapter is swapped so the old timer does not advance
            // the new pages. A fresh adapter is built on every bind.
            this.viewPager.stopAutoScroll();
            this.adapter = new CardPagerAdapter(this.cards);

            this.viewPager.setAdapter(adapter);
            this.viewPager.setInterval(2000);
            this.viewPager.setDirection(1);
            this.viewPager.setCycle(true);
            this.viewPager.setSlideBorderMode(2);
            this.viewPager.setBorderAnimation(false);
            this.viewPager.setAutoScrollDurationFactor(3.0);
            this.viewPager.setBorderAnimation(true);

            // Restarts from the first page, then auto-scrolls every 2000 ms using the settings
            // above.
            this.viewPager.setCurrentItem(0);
            this.viewPager.startAutoScroll();

            // With one card or none, cycling is turned off and the indicator hidden. Otherwise the
            // indicator is attached so it follows the pager.
            if (this.cards.size() <= 1) {
                this.viewPager.setCycle(false);
                this.indicator.setVisibility(View.GONE);
            } else {
                this.viewPager.setCycle(true);
                this.indicator.setViewPager(this.viewPager);
                this.indicator.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only has an effect if called before data is bound, since bindData reads the flag when it
     * sets padding.
     */
    public void disablePadding(){
        this.paddingDisabled = true;
    }

    /**
     * Runs once the layout's views are bound, so the pager stays still until bindData starts it.
     */
    @AfterViews
    protected void stopScrolling() {
        this.viewPager.stopAutoScroll();
    }

    private static class CardViewHolder {
        RemoteDraweeView photo;
    }

    /**
     * Pager adapter that recycles one RemoteDraweeView per page. With more than one card it
     * reports an effectively endless count and maps each page back to a card by modulo.
     */
    public static class CardPagerAdapter extends RecyclingPagerAdapter {

        /**
         * 控件底部缺省图
         */
        private Drawable placeholder;

        private List<DiscoverData.DiscoverCard> cards;

        /**
         * 数据个数
         */
        private int count;
        /**
         * 是否循环
         */
        private boolean cycling;

        /**
         * Copied from the first card at construction. It decides whether new page views get
         * rounded corners and side padding.
         */
        private boolean fullWidth;

        /**
         * count is zero for a null list and cycling needs at least two cards, so toRealPosition
         * never takes a modulo by zero.
         */
        public CardPagerAdapter(List<DiscoverData.DiscoverCard> data) {
            this.cards = data;
            this.count = data == null ? 0 : data.size();
            this.cycling = this.count > 1;
            if (data != null && !data.isEmpty()) {
                this.fullWidth = data.get(0).visible;
            }
        }

        /**
         * A card with an empty url is not routed, but the tap is still logged.
         */
        private void onCardClick(final DiscoverData.DiscoverCard card, Context context, View view) {
            if (!TextUtils.isEmpty(card.url)) {
                Router.handleUrl(Uri.parse(card.url),
                        new ContextRouteHandler(context));
            }
            this.logCardEvent(card);
        }

        private void logCardEvent(final DiscoverData.DiscoverCard card) {
            Context globalContext = NiceApplication.getApplication().getApplicationContext();
            if (globalContext != null) {
                // Cards without parameters log an empty payload rather than null.
                HashMap<String, String> payload = card.param == null ? new HashMap<String, String>() : card.param;

                NiceLogAgent.onActionDelayEventByWorker(globalContext, "nice_market_activity",
                        payload);
            }
        }

        @Override
        public View getView(int position,
                            View convertView, ViewGroup container) {
            // Returns no view when the container or its context is missing.
            if (container == null || container.getContext() == null) {
                return null;
            }
            Context context = container.getContext();
            CardViewHolder holder;
            // The placeholder drawable is loaded once and reused for every page of this adapter.
            if (this.placeholder == null) {
                this.placeholder = context.getResources().getDrawable(R.drawable.banner_placeholder_bg);
            }
            // New views are styled once. Recycled views come back through their tag with that
            // styling already applied.
            if (convertView == null) {
                holder = new CardViewHolder();
                RemoteDraweeView view = new RemoteDraweeView(context);
                holder.photo = view;
                holder.photo.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
                // Inset cards get 4 dp rounded corners with a white overlay and 16 dp side
                // padding, matching the inset width used for the pager height.
                if (!this.fullWidth) {
                    RoundingParams roundingParams = RoundingParams.fromCornersRadius(ScreenUtils.dp2px(4));
                    roundingParams.setOverlayColor(Color.WHITE);
                    holder.photo.getHierarchy().setRoundingParams(roundingParams);
                    holder.photo.setPadding(ScreenUtils.dp2px(16), 0,
                            ScreenUtils.dp2px(16), 0);
                }
                if (placeholder != null) {
                    holder.photo.getHierarchy().setPlaceholderImage(placeholder);
                }
                convertView = view;
                convertView.setTag(holder);
            } else {
                holder = (CardViewHolder) convertView.getTag();
            }

            // Example: with three cards cycling, page 7 shows card 7 % 3 = 1.
            DiscoverData.DiscoverCard card = this.cards.get(this.toRealPosition(position));
            if (card != null) {
                if (!TextUtils.isEmpty(card.pic)) {
                    holder.photo.setUri(Uri.parse(card.pic));
                } else {
                    // Clears the image so a recycled view does not keep the previous card's
                    // picture.
                    holder.photo.setUri((String) null);
                }
                // The listener is set on every bind, so a recycled view routes to the card it now
                // shows.
                holder.photo.setOnClickListener(view -> onCardClick(card, context, view));
            }
            return convertView;
        }

        private int toRealPosition(final int position) {
            return this.cycling ? position % this.count : position;
        }


        @Override
        public int getRealCount() {
            return this.count;
        }

        @Override
        public int getCount() {
            // While cycling, Integer.MAX_VALUE makes the pager behave as if endless, and
            // getRealCount still reports the true card count.
            return this.cycling ? Integer.MAX_VALUE : this.count;
        }

        public boolean isCycling() {
            return this.cycling;
        }

    }

}
