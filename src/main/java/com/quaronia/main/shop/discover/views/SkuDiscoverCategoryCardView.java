/*
 * Renders category cards as a horizontally scrolling row. bindData takes the card list from the
 * bound data, picks one item width from the card count and screen width, and adds a column per
 * card holding a square image and a one-line label. The column, image and label share one click
 * handler that routes to the card's link and logs a tracking event. setChannel only affects the
 * label color chosen while building, so it must come before bindData.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.feed.util.TypefaceHelper;
import com.quaronia.main.fragments.MainFragment;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.SkuDiscoverChannel;
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData;
import com.quaronia.utils.ScreenUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发现分类卡片 View
 *
 */
public class SkuDiscoverCategoryCardView extends BaseItemView {

    private LinearLayout container;
    private List<SkuDiscoverHeaderData.CategoryCard> categoryCards;
    /**
     * Gap between columns, applied as left padding on every column except the first.
     */
    private int itemMargin = ScreenUtils.dp2px(12);
    private int itemWidth;

    private SkuDiscoverChannel.Channel channel;

    public SkuDiscoverCategoryCardView(Context context) {
        super(context);
        initView();
    }

    public SkuDiscoverCategoryCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SkuDiscoverCategoryCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 设置频道信息
     */
    public void setChannel(SkuDiscoverChannel.Channel channel) {
        this.channel = channel;
    }

    @Override
    protected void bindData() {
        categoryCards = (List) data.getItem();

        try {
            // Cleared before the empty check, so a null or empty list leaves an empty row rather
            // than the previous cards.
            container.removeAllViews();

            if (categoryCards == null || categoryCards.isEmpty()) {
                return;
            }

            final int size = categoryCards.size();

            // Up to five cards fit on the screen. The width subtracts 16dp of padding on each side
            // (32dp) and four 12dp gaps, then divides by 5; with dp equal to px, a 360 screen
            // gives (360 − 32 − 48) / 5 = 56.
            if (size <= 5) {
                int totalMargin = 4 * itemMargin;
                int paddingLeft = ScreenUtils.dp2px(32);
                itemWidth = (ScreenUtils.getScreenWidthPx() - paddingLeft - totalMargin) / 5;
            } else {
                // More than five cards subtract only the left padding and divide by 4.5, so about
                // four and a half columns are visible and the cut-off one hints at scrolling; 360
                // gives (360 − 16 − 48) / 4.5 ≈ 65.8, truncated to 65.
                int totalMargin = 4 * itemMargin;
                int paddingLeft = ScreenUtils.dp2px(16);
                itemWidth = (int) ((ScreenUtils.getScreenWidthPx() - paddingLeft - totalMargin) / 4.5);
            }

            for (int i = 0; i < size; i++) {
                // A null card yields null and is skipped, so the remaining cards are still added.
                View categoryView = createCategoryView(i);
                if (categoryView != null) {
                    container.addView(categoryView);
                }
            }

        } catch (Exception e) {
            // Any exception stops building and keeps the cards added so far.
            e.printStackTrace();
        }
    }

    private View createCategoryView(int position) {
        final SkuDiscoverHeaderData.CategoryCard categoryCard = categoryCards.get(position);
        if (categoryCard == null) {
            return null;
        }

        // Stored 1-based on the card itself, so buildTrackParams later reports the first card as
        // position 1.
        categoryCard.index = 1 + position;
        View.OnClickListener clickListener = (view) -> onCategoryClick(categoryCard, view);

        LinearLayout containerView = new LinearLayout(getContext());
        containerView.setOrientation(LinearLayout.VERTICAL);

        RemoteDraweeView imageView = new RemoteDraweeView(getContext());
        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
        imageView.setLayoutParams(imageLayoutParams);
        imageView.setOnClickListener(clickListener);
        if (!TextUtils.isEmpty(categoryCard.cover)) {
            imageView.setUri(Uri.parse(categoryCard.cover));
        }
        containerView.addView(imageView);


        NiceEmojiTextView textView = new NiceEmojiTextView(getContext());
        textView.setTextSize(9);

        // Labels use the main color unless the channel has a non-empty bottomUrl, in which case
        // they are white.
        if (channel == null || TextUtils.isEmpty(channel.bottomUrl)) {
            textView.setTextColor(getResources().getColor(R.color.main_color));
        } else {
            textView.setTextColor(0xffffffff);
        }

        textView.setMinimumWidth(itemWidth);
        textView.setGravity(Gravity.CENTER);
        textView.setMaxLines(1);
        textView.setOnClickListener(clickListener);
        TypefaceHelper.setRobotoSpannedText(categoryCard.name, textView);
        containerView.addView(textView);

        containerView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // Left padding is added only after the first column, so n columns have n − 1 gaps,
        // matching the four gaps in the five-card width.
        containerView.setPadding(position == 0 ? 0 : itemMargin, 0, 0, 0);
        containerView.setOnClickListener(clickListener);
        return containerView;
    }


    private void initView() {
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        // This 16dp left and right padding is the 32dp subtracted in the five-card width.
        container.setPadding(ScreenUtils.dp2px(16), 0, ScreenUtils.dp2px(16), ScreenUtils.dp2px(16));
        HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
        scrollView.setBackgroundColor(getResources().getColor(R.color.transparent));
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        scrollView.addView(container);
        addView(scrollView);
    }


    private void onCategoryClick(SkuDiscoverHeaderData.CategoryCard categoryCard, View view) {
        // A card with an empty link ignores the tap entirely, with no tracking.
        if (!TextUtils.isEmpty(categoryCard.linkUrl)) {
            trackCategoryClick(categoryCard);
            Router.handleUrlWithContext(Uri.parse(categoryCard.linkUrl), getContext());
        }
    }

    /**
     * 各个分类的打点
     */
    private void trackCategoryClick(SkuDiscoverHeaderData.CategoryCard categoryCard) {
        // The module is set before logging, and the params map is built separately for the event
        // and for the enter extras.
        SceneModuleConfig.setCurrentModule(SceneModuleConfig.getCurrentScene() + "_category_area");
        NiceLogAgent.onXLogEvent("clickCategoryArea", buildTrackParams(categoryCard));
        SceneModuleConfig.setEnterExtras(buildTrackParams(categoryCard));
    }

    /**
     * 组装埋点参数
     */
    private Map<String, String> buildTrackParams(SkuDiscoverHeaderData.CategoryCard categoryCard) {
        // A null card yields a null map; a failure while filling keeps the entries put so far.
        if (categoryCard == null) {
            return null;
        }

        Map<String, String> params = new HashMap<>();

        try {
            // 频道
            params.put("channel", MainFragment.getCurrentChannelId());
            // 分类名称
            params.put("recommend_key", categoryCard.name);
            // 位置
            params.put("position", categoryCard.index + "");
            // 列表类型
            params.put("src_type", "other");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

}
