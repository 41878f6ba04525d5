/*
 * Lays out category cards as a grid of rows, each card a square image over a one-line label, from
 * the list held in the bound item. bindData picks 4 or 5 columns from the card count and derives
 * the gap between cards from the screen width. createRowView then builds each row and
 * createCardView builds each card. Tapping any part of a card logs a click event and routes to the
 * card's link. The channel passed to setChannel decides the label colour, so it has to be set
 * before bindData runs.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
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

public class SkuDiscoverCategoryMultiRowsCardView extends BaseItemView {

    private LinearLayout rowContainer;

    private List<SkuDiscoverHeaderData.CategoryCard> cards;

    /**
     * Width and height of each card image in px. It is also the label's minimum width and feeds
     * the spacing calculation in bindData.
     */
    private int itemWidth = ScreenUtils.dp2px(60.0f);

    /**
     * Recomputed in bindData to 4 or 5 before any row is built.
     */
    private int columnCount = 5;

    /**
     * Set in bindData and read by createRowView to find the last row.
     */
    private int rowCount = 1;

    /**
     * Left padding in px for every card except the first in a row, recomputed in bindData.
     */
    private int itemSpacing;

    // 渠道数据
    private SkuDiscoverChannel.Channel channel;

    public SkuDiscoverCategoryMultiRowsCardView(Context context) {
        super(context);

        this.initViews();
    }

    public SkuDiscoverCategoryMultiRowsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.initViews();
    }

    public SkuDiscoverCategoryMultiRowsCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.initViews();
    }


    /**
     * 创建一个个 text image
     *
     * @param index 从0开始
     */
    private View createCardView(final SkuDiscoverHeaderData.CategoryCard card, int index) {
        if (card != null) {
            // One listener is shared by the image, the label and the box, so a tap anywhere on the
            // card behaves the same.
            final OnClickListener onClickListener = view -> onCardClick(card, view);

            LinearLayout box = new LinearLayout(getContext());
            box.setOrientation(LinearLayout.VERTICAL);

            RemoteDraweeView image = new RemoteDraweeView(getContext());
            image.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemWidth));
            image.setOnClickListener(onClickListener);
            if (!TextUtils.isEmpty(card.cover)) {
                image.setUri(Uri.parse(card.cover));
            }
            box.addView(image);


            NiceEmojiTextView text = new NiceEmojiTextView(getContext());
            text.setTextSize(9.0f);
            // A channel with a bottomUrl has a skin image behind the header, so labels turn white
            // on it and use main_color otherwise.
            if (this.channel == null || TextUtils.isEmpty(this.channel.bottomUrl)) {
                text.setTextColor(getResources().getColor(R.color.main_color));
            } else {
                text.setTextColor(Color.WHITE);
            }
            text.setMinimumWidth(itemWidth);
            text.setGravity(Gravity.CENTER);
            text.setMaxLines(1);
            text.setOnClickListener(onClickListener);
            TypefaceHelper.setRobotoSpannedText(card.name, text);
            box.addView(text);


            // 容器
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            box.setLayoutParams(layoutParams);
            // The first card gets no left padding and each later card gets itemSpacing. With 5
            // columns the row spans 5 * itemWidth + 4 * itemSpacing, which matches the container
            // width bindData computed.
            box.setPadding(index == 0 ? 0 : itemSpacing, 0, 0, 0);
            box.setOnClickListener(onClickListener);
            return box;
        }
        return null;
    }


    private View createRowView(int rowIndex, List<SkuDiscoverHeaderData.CategoryCard> rowCards) {
        if (rowCards != null && !rowCards.isEmpty()) {

            LinearLayout rowLayout = new LinearLayout(getContext());
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Every row except the last gets an 8dp gap below it.
            if (rowIndex != this.rowCount - 1) {
                layoutParams.bottomMargin = ScreenUtils.dp2px(8.0f);
            }
            rowLayout.setLayoutParams(
                    layoutParams
            );

            for (int col = 0; col < rowCards.size(); col++) {
                // Writes a 1-based position across the whole grid onto the card, and
                // trackCardClick later sends it as "position". For example, with 4 columns, row 1
                // and column 2 give 4 * 1 + 2 + 1 = 7.
                rowCards.get(col).index = this.columnCount * rowIndex + col + 1;
                View item = createCardView(rowCards.get(col), col);
                rowLayout.addView(item);
            }

            return rowLayout;
        }
        return null;
    }


    private void initViews() {
        this.setBackgroundColor(getResources().getColor(R.color.transparent));

        this.rowContainer = new LinearLayout(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rowContainer.setOrientation(LinearLayout.VERTICAL);
        // The 16dp side padding here must match the 32dp subtracted in bindData when computing
        // itemSpacing.
        rowContainer.setPadding(ScreenUtils.dp2px(16.0f), 0, ScreenUtils.dp2px(16.0f), ScreenUtils.dp2px(16.0f));
        // Rows are added only to this container, so bindData can clear and rebuild them without
        // touching the view itself.
        this.addView(rowContainer, params);
    }

    private void onCardClick(SkuDiscoverHeaderData.CategoryCard card, View view) {
        // A card with no link does nothing on tap and logs no event.
        if (!TextUtils.isEmpty(card.linkUrl)) {
            // 打点
            trackCardClick(card);
            Router.handleUrlWithContext(Uri.parse(card.linkUrl), getContext());
        }
    }

    private void trackCardClick(SkuDiscoverHeaderData.CategoryCard card) {
        // The module becomes the current scene plus "_category_area" before the event is logged.
        // The module is left set afterwards.
        SceneModuleConfig.setCurrentModule(SceneModuleConfig.getCurrentScene() + "_" + "category_area");
        NiceLogAgent.onXLogEvent("clickCategoryArea", this.buildTrackingParams(card));
        // buildTrackingParams runs a second time here, so the enter extras get a separate map from
        // the one the log event got.
        SceneModuleConfig.setEnterExtras(this.buildTrackingParams(card));
    }

    /**
     * channel 渠道 recommend_key 分类名称; position 序号
     */
    private Map<String, String> buildTrackingParams(SkuDiscoverHeaderData.CategoryCard card) {
        if (card == null) {
            return null;
        }

        Map<String, String> params = new HashMap<>();

        // If a put throws, the entries after it are skipped and the partly filled map is still
        // returned.
        try {
            params.put("channel", MainFragment.getCurrentChannelId());
            params.put("recommend_key", card.name);
            params.put("position", "" + card.index);
            params.put("src_type", "other");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return params;
    }


    @Override
    protected void bindData() {
        try {
            if (this.data == null || data.getItem() == null) {
                return;
            }
            // The cast checks only that the item is a List. A non-list item throws and is caught
            // below, leaving the previous rows in place.
            this.cards = (List<SkuDiscoverHeaderData.CategoryCard>) this.data.getItem();

            if (this.cards == null || this.cards.isEmpty()) {
                return;
            }
            // Clearing happens only after the null and empty checks, so an empty list keeps
            // whatever rows were there before.
            this.rowContainer.removeAllViews();

            // 一行几个
            int size = this.cards.size();
            // 8 or more cards switch to 4 columns. Fewer cards use 5.
            if (size >= 8) {
                this.columnCount = 4;
            } else {
                this.columnCount = 5;
            }

            // Rounded up: 10 cards with 4 columns give 3 rows, and 7 cards with 5 columns
            // give 2 rows.
            this.rowCount = (size + this.columnCount - 1) / this.columnCount;

            // The 32dp removed here is the two 16dp side paddings of rowContainer.
            int containerWidth = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(32.0f);

            // The width left over after the images is split across the gaps between columns. For
            // example, on a 360dp-wide screen with 5 columns: (328 - 300) / 4 = 7dp. With 4
            // columns: (328 - 240) / 3 = 29dp, rounded down in px. The divisor is 3 or 4, never
            // zero.
            itemSpacing = (containerWidth - itemWidth * this.columnCount) / (this.columnCount - 1);

            for (int i = 0; i < rowCount; i++) {
                // The end index is clamped to size, so the last row may be short. For example, 10
                // cards with 4 columns split as [0,4), [4,8), [8,10). subList is a view, so the
                // index values written in createRowView land on the cards in this.cards.
                View rowView = createRowView(i, cards.subList(i * this.columnCount, Math.min(i * this.columnCount + this.columnCount, size)));
                this.rowContainer.addView(rowView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only stores the channel. Card label colours change on the next bindData.
     */
    public void setChannel(SkuDiscoverChannel.Channel channel) {
        this.channel = channel;

    }
}
