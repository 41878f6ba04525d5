/*
 * Shows a row of card images in an auto-scrolling pager with a page indicator, sized from the
 * first card's aspect ratio. setData builds a CardViewPagerAdapter over the card list and sets the
 * pager height. It turns on endless cycling, the indicator and auto scroll only when there is more
 * than one card and autoScroll is true. In cyclic mode the adapter reports a huge page count and
 * folds each position back onto the list with a modulo, and each page opens its card's url on
 * click. setData and startOrStopAutoScroll use viewPager and indicator, which are filled in only
 * after the layout is inflated.
 */
package com.quaronia.main.shop.detail.views;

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
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.views.autoscrollviewpager.AutoScrollViewPager;
import com.quaronia.main.R;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData;
import com.quaronia.ui.salvage.RecyclingPagerAdapter;
import com.quaronia.ui.viewpagerindicator.RecycleBlockIndicator;
import com.quaronia.utils.ScreenUtils;

import com.quaronia.main.router.Router;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_scroll_banner)
public class ScrollBannerView extends RelativeLayout {
    /**
     * Replaced on every setData call, so a new list always gets a fresh adapter rather than an
     * update of the old one.
     */
    private CardViewPagerAdapter adapter;
    @ViewById(R.id.viewpager)
    protected AutoScrollViewPager viewPager;
    @ViewById(R.id.indicator)
    protected RecycleBlockIndicator indicator;

    /**
     * Horizontal margin on each side, subtracted twice from the screen width when sizing the
     * pager; it is read only inside setData, so setMargin must come before setData to take effect.
     */
    private int margin = ScreenUtils.dp2px(16);
    /**
     * Read only in setData; changing it later does not start or stop a pager that is already set
     * up.
     */
    private boolean autoScroll = true;

    public ScrollBannerView(Context context) {
        super(context);
    }

    public ScrollBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does nothing until viewPager has been bound after inflation.
     */
    public void startOrStopAutoScroll(boolean isStart) {
        if (viewPager != null) {
            if (isStart) {
                viewPager.startAutoScroll();
            } else {
                viewPager.stopAutoScroll();
            }
        }
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    /**
     * Null or empty lists return early and leave the previous adapter in place. Any exception,
     * including one from views not yet bound, is printed and swallowed, so a failed call can leave
     * the banner partly configured.
     */
    public void setData(List<SkuDiscoverHeaderData.Card> cards) {
        try {
            if (cards == null || cards.size() == 0) {
                return;
            }
            // Height follows the ratio of the first card across the width left between the margins
            if (cards.get(0).proportion > 0) {
                RelativeLayout.LayoutParams params = (LayoutParams) viewPager.getLayoutParams();
                // For a screen width of 1080, a margin of 48 and a proportion of 2, the height is
                // (1080 - 96) / 2 = 492; a proportion of zero or less keeps the layout's own
                // height.
                params.height = (int) ((ScreenUtils.getScreenWidthPx() - margin * 2) / cards.get(0).proportion);
                viewPager.setLayoutParams(params);
            }
            adapter = new CardViewPagerAdapter(cards);
            viewPager.setAdapter(adapter);
            viewPager.setInterval(2000);
            viewPager.setDirection(1);
            viewPager.setSlideBorderMode(2);

            viewPager.setBorderAnimation(false);
            viewPager.setAutoScrollDurationFactor(3);
            viewPager.setBorderAnimation(true);
            viewPager.setCurrentItem(0);
            // With one card, or with autoScroll off, the pager is non-cyclic, the indicator is
            // hidden and auto scroll is stopped, so the page stays still.
            if (cards.size() > 1 && autoScroll) {
                viewPager.setCycle(true);
                indicator.setViewPager(viewPager);
                indicator.setVisibility(View.VISIBLE);
                viewPager.startAutoScroll();
            } else {
                viewPager.setCycle(false);
                indicator.setVisibility(View.GONE);
                viewPager.stopAutoScroll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }


    /**
     * count and cyclic are captured once in the constructor, so later changes to the list's size
     * are not reflected in paging.
     */
    public static class CardViewPagerAdapter extends RecyclingPagerAdapter {

        private List<SkuDiscoverHeaderData.Card> cards;

        private int count;

        private boolean cyclic;

        private Drawable placeholderDrawable;

        public CardViewPagerAdapter(List<SkuDiscoverHeaderData.Card> cards) {
            this.cards = cards;
            this.count = cards == null ? 0 : cards.size();
            this.cyclic = this.count > 1;
        }

        // Maps a position of the endless pager onto the card list
        private int getRealPosition(int position) {
            // With 3 cards, pager position 7 maps to 7 % 3 = 1; in non-cyclic mode positions pass
            // through unchanged.
            return this.cyclic ? position % this.count : position;
        }

        /**
         * Number of actual cards, as opposed to getCount, which is inflated in cyclic mode.
         */
        @Override
        public int getRealCount() {
            return this.count;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (parent == null || parent.getContext() == null) {
                return null;
            }
            final Context context = parent.getContext();
            // Loaded once per adapter on the first bind and shared by every page it creates.
            if (placeholderDrawable == null) {
                placeholderDrawable = context.getResources().getDrawable(R.drawable.banner_placeholder_bg);
            }
            ViewHolder vh;
            // New pages are built in code with FIT_XY scaling, 4 dp rounded corners overlaid in
            // white and the placeholder; the holder is stored as the view's tag so a recycled view
            // skips this setup.
            if (convertView == null) {
                vh = new ViewHolder();
                RemoteDraweeView draweeView = new RemoteDraweeView(context);
                vh.imageView = draweeView;
                vh.imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
                RoundingParams roundingParams = RoundingParams.fromCornersRadius(ScreenUtils.dp2px(4));
                roundingParams.setOverlayColor(Color.WHITE);
                vh.imageView.getHierarchy().setRoundingParams(roundingParams);
                if (placeholderDrawable != null) {
                    vh.imageView.getHierarchy().setPlaceholderImage(placeholderDrawable);
                }
                draweeView.setTag(vh);
                convertView = draweeView;
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            final SkuDiscoverHeaderData.Card card = cards.get(getRealPosition(position));
            if (card != null) {
                if (!TextUtils.isEmpty(card.pic)) {
                    vh.imageView.setUri(Uri.parse(card.pic));
                } else {
                    vh.imageView.setUri("");
                }
                // Set on every bind, replacing the listener of a reused view so the click follows
                // the current card; it navigates only when the url is non-empty and
                // showShopPrivacyDialogIfNeeded returns false.
                vh.imageView.setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(card.url) && !PrivacyUtils.showShopPrivacyDialogIfNeeded()) {
                        Router.handleUrlWithContext(
                                Uri.parse(card.url),
                                context
                        );
                    }
                });
            }
            return convertView;
        }

        @Override
        public int getCount() {
            // Integer.MAX_VALUE pages make the cyclic pager effectively endless, while
            // getRealPosition keeps each index inside the list.
            return cyclic ? Integer.MAX_VALUE : this.cards.size();
        }

        public boolean isCyclic() {
            return this.cyclic;
        }

    }

    private static class ViewHolder {
        RemoteDraweeView imageView;
    }
}
