/*
 * Builds a tappable grid of category cards, at most five, inside one vertical container, and sends
 * a tap on a card to its link after logging a click event. setDataList stores the list and calls
 * refresh, which trims the list, computes the row count and spacing, and calls createRow for each
 * row; createRow numbers the cards and calls createItemView for each one. The fields channel,
 * lineCount and itemSpacing are shared state read while views are built. So setChannel must come
 * before setDataList for the name colour to apply, and getCalculateHeight only gives a useful
 * answer after refresh has run.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.feed.util.TypefaceHelper;
import com.quaronia.main.fragments.MainFragment;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.SkuDiscoverChannel;
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All rows go into the single vertical container child that the constructor adds; nothing else is
 * placed directly in this layout.
 */
public class SkuFragmentCategoryGridView extends RelativeLayout {

    public static final String TAG = "HeaderItemView";
    /**
     * Set by initContainer and used by refresh to create row layouts, while item views use
     * getContext() instead.
     */
    private Context context;
    private LinearLayout container;
    private SkuDiscoverChannel.Channel channel;

    /**
     * The caller's list itself, not a copy: refresh trims it in place, and createRow writes each
     * card's index field through it.
     */
    private ArrayList<SkuDiscoverHeaderData.CategoryCard> dataList;

    /**
     * Number of rows computed by the last refresh that had data; getCalculateHeight and
     * createRow's last-row check read it.
     */
    private int lineCount;
    /**
     * Left padding in pixels put before every item except the first in a row; refresh sets it so
     * that five items and four gaps fill the width minus 32dp.
     */
    private int itemSpacing;

    private static final int COLUMN_COUNT = 5;
    /**
     * Row height and row spacing are used only by getCalculateHeight to estimate height; the rows
     * themselves are sized by their content.
     */
    private static final int ROW_HEIGHT = ScreenUtils.dp2px(72.0f);
    private static final int ROW_SPACING = ScreenUtils.dp2px(16.0f);
    /**
     * Side of the square item cell and minimum width of each name label, in pixels.
     */
    private static final int ITEM_SIZE = ScreenUtils.dp2px(60.0f);

    public SkuFragmentCategoryGridView(Context context) {
        this(context, null);
    }

    public SkuFragmentCategoryGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the container exists before any data is set.
     */
    public SkuFragmentCategoryGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initContainer(context);
    }


    /**
     * Builds one cell in one of two layouts: a decorated card when the card has an icon badge or a
     * tip, otherwise a plain cover image with the name below. Returns null for a null card. pos is
     * the column within the row, and column 0 gets no left padding. The same listener goes on the
     * cover image, the name and the whole cell, so a tap on any of them reaches onItemClick.
     */
    private View createItemView(final SkuDiscoverHeaderData.CategoryCard card, int pos) {
        if (card == null) {
            return null;
        }
        OnClickListener onItemClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                SkuFragmentCategoryGridView.this.onItemClick(card, v);
            }
        };
        // Decorated layout: a 60dp square centres a 46x45dp rounded card that holds the cover at
        // the top, the tip text at the bottom and the icon badge at the top right.
        if (card.icon != null || card.tip != null) {
            LinearLayout linearLayout = new LinearLayout(this.getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout itemBackground = new LinearLayout(this.getContext());
            itemBackground.setOrientation(LinearLayout.VERTICAL);
            itemBackground.setLayoutParams(
                    new LayoutParams(SkuFragmentCategoryGridView.ITEM_SIZE, SkuFragmentCategoryGridView.ITEM_SIZE));
            itemBackground.setGravity(Gravity.CENTER);

            CardView cardView = new CardView(this.getContext());
            cardView.setElevation(0f);
            cardView.setRadius(ScreenUtils.dp2px(2));
            cardView.setLayoutParams(new LayoutParams(ScreenUtils.dp2px(46), ScreenUtils.dp2px(45)));
            // Colours are stored without the leading '#'. Color.parseColor throws
            // IllegalArgumentException when the result is not a valid colour, and nothing here
            // catches it.
            if (card.tip != null && !TextUtils.isEmpty(card.tip.bgColor)) {
                cardView.setCardBackgroundColor(Color.parseColor("#" + card.tip.bgColor));
            }

            RelativeLayout relativeLayout = new RelativeLayout(this.getContext());
            relativeLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            RemoteDraweeView itemImageView = new RemoteDraweeView(this.getContext());
            GenericDraweeHierarchy hierarchy = itemImageView.getHierarchy();
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setCornersRadii(ScreenUtils.dp2px(2), ScreenUtils.dp2px(2),
                    ScreenUtils.dp2px(2), ScreenUtils.dp2px(2));
            hierarchy.setRoundingParams(roundingParams);
            // The cover takes 44x30dp of the 45dp-high card, 1dp below its top, leaving the bottom
            // strip for the tip text.
            RelativeLayout.LayoutParams itemImageParam = new LayoutParams(ScreenUtils.dp2px(44), ScreenUtils.dp2px(30));
            itemImageParam.topMargin = ScreenUtils.dp2px(1);
            itemImageParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            itemImageParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            itemImageView.setLayoutParams(itemImageParam);
            itemImageView.setOnClickListener(onItemClickListener);
            if (!TextUtils.isEmpty(card.cover)) {
                itemImageView.setUri(Uri.parse(card.cover));
            }
            relativeLayout.addView(itemImageView);

            NiceEmojiTextView textView = new NiceEmojiTextView(this.getContext());
            textView.setTextSize(8);
            textView.setGravity(Gravity.CENTER);
            textView.setMaxLines(1);
            textView.setIncludeFontPadding(false);
            textView.setPadding(0, 0, 0, ScreenUtils.dp2px(2));
            if (card.tip != null) {
                if (!TextUtils.isEmpty(card.tip.text)) {
                    textView.setText(card.tip.text);
                }
                if (!TextUtils.isEmpty(card.tip.textColor)) {
                    textView.setTextColor(Color.parseColor("#" + card.tip.textColor));
                }
            }
            RelativeLayout.LayoutParams textViewParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            textViewParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            textView.setLayoutParams(textViewParam);
            relativeLayout.addView(textView);

            RelativeLayout iconLayout = new RelativeLayout(this.getContext());
            RemoteDraweeView iconImageView = new RemoteDraweeView(this.getContext());
            // The badge view is added even when there is no icon URL; in that case it has no image
            // and no explicit layout params.
            if (card.icon != null && !TextUtils.isEmpty(card.icon.icon)) {
                iconImageView.setUri(Uri.parse(card.icon.icon));
                // Icon sizes are halved before dp conversion: a width of 40 and a height of 24
                // give a 20x12dp badge. If either value is zero or less, the badge wraps its
                // image.
                if (card.icon.height > 0 && card.icon.width > 0) {
                    iconImageView.setLayoutParams(
                            new LinearLayout.LayoutParams(ScreenUtils.dp2px(card.icon.width >> 1), ScreenUtils.dp2px(card.icon.height >> 1)));
                } else {
                    iconImageView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                }
            }
            iconLayout.addView(iconImageView);

            NiceEmojiTextView iconTextView = new NiceEmojiTextView(this.getContext());
            iconTextView.setTextSize(8);
            iconTextView.setIncludeFontPadding(false);
            iconTextView.setMaxLines(1);
            RelativeLayout.LayoutParams iconTextViewParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            iconTextViewParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            iconTextView.setLayoutParams(iconTextViewParam);
            if (card.icon != null) {
                if (!TextUtils.isEmpty(card.icon.text)) {
                    iconTextView.setText(card.icon.text);
                }
                if (!TextUtils.isEmpty(card.icon.textColor)) {
                    iconTextView.setTextColor(Color.parseColor("#" + card.icon.textColor));
                }
            }
            iconLayout.addView(iconTextView);

            RelativeLayout.LayoutParams iconLayoutParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            iconLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            iconLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            iconLayout.setLayoutParams(iconLayoutParam);
            relativeLayout.addView(iconLayout);

            cardView.addView(relativeLayout);
            itemBackground.addView(cardView);
            linearLayout.addView(itemBackground);

            NiceEmojiTextView nameTextView = new NiceEmojiTextView(this.getContext());
            nameTextView.setTextSize(9);
            // Names are white when the channel has a bottom URL and the app's main colour
            // otherwise. channel is read at build time, so a later setChannel does not recolour
            // cells already built.
            if (channel != null && !TextUtils.isEmpty(channel.bottomUrl)) {
                nameTextView.setTextColor(Color.WHITE);
            } else {
                nameTextView.setTextColor(this.getResources().getColor(R.color.main_color));
            }
            nameTextView.setMinimumWidth(SkuFragmentCategoryGridView.ITEM_SIZE);
            nameTextView.setGravity(Gravity.CENTER);
            nameTextView.setMaxLines(1);
            nameTextView.setOnClickListener(onItemClickListener);
            TypefaceHelper.setRobotoSpannedText(card.name, nameTextView);
            linearLayout.addView(nameTextView);

            linearLayout.setLayoutParams(
                    new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // With pos 0, 1 and 2, the left paddings are 0, itemSpacing and itemSpacing, which
            // puts the gaps only between cells.
            linearLayout.setPadding(pos == 0 ? 0 : itemSpacing, 0, 0, 0);
            linearLayout.setOnClickListener(onItemClickListener);
            return linearLayout;
        } else {
            // Plain layout: a 60dp square cover and the name, with no card, tip or badge.
            LinearLayout linearLayout = new LinearLayout(this.getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            RemoteDraweeView itemImageView = new RemoteDraweeView(this.getContext());
            itemImageView.setLayoutParams(
                    new LinearLayout.LayoutParams(SkuFragmentCategoryGridView.ITEM_SIZE, SkuFragmentCategoryGridView.ITEM_SIZE));
            itemImageView.setOnClickListener(onItemClickListener);
            if (!TextUtils.isEmpty(card.cover)) {
                itemImageView.setUri(Uri.parse(card.cover));
            }
            linearLayout.addView(itemImageView);

            NiceEmojiTextView nameTextView = new NiceEmojiTextView(this.getContext());
            nameTextView.setTextSize(9);
            if (channel != null && !TextUtils.isEmpty(channel.bottomUrl)) {
                nameTextView.setTextColor(Color.WHITE);
            } else {
                nameTextView.setTextColor(this.getResources().getColor(R.color.main_color));
            }
            nameTextView.setMinimumWidth(SkuFragmentCategoryGridView.ITEM_SIZE);
            nameTextView.setGravity(Gravity.CENTER);
            nameTextView.setMaxLines(1);
            nameTextView.setOnClickListener(onItemClickListener);
            TypefaceHelper.setRobotoSpannedText(card.name, nameTextView);
            linearLayout.addView(nameTextView);

            linearLayout.setLayoutParams(
                    new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            linearLayout.setPadding(pos == 0 ? 0 : itemSpacing, 0, 0, 0);
            linearLayout.setOnClickListener(onItemClickListener);
            return linearLayout;
        }
    }

    /**
     * Lays out one horizontal row of the given cards, or returns null for a null or empty slice.
     * index is the row number: it sets each card's 1-based position across the grid and decides
     * whether the row gets a bottom margin.
     */
    private View createRow(int index, List<SkuDiscoverHeaderData.CategoryCard> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return null;
        }

        LinearLayout linearLayout = new LinearLayout(this.getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Every row except the last gets an 8dp gap below it, judged against lineCount as set by
        // refresh.
        if (index != lineCount - 1) {
            params.bottomMargin = ScreenUtils.dp2px(8);
        }
        linearLayout.setLayoutParams(params);

        for (int i = 0; i < dataList.size(); ++i) {
            // Row 0, column 2 gives position 3; row 1, column 0 would give 6. buildLogParams
            // reports this value as the position.
            dataList.get(i).index = index * COLUMN_COUNT + i + 1;
            View itemView = this.createItemView(dataList.get(i), i);
            linearLayout.addView(itemView);
        }
        return linearLayout;
    }

    /**
     * Returns null for a null card, otherwise a new map holding the channel id, the card name, the
     * 1-based position and a fixed source type. An exception while filling the map is printed, and
     * the map is returned with whatever keys were put so far.
     */
    private Map<String, String> buildLogParams(SkuDiscoverHeaderData.CategoryCard card) {
        if (card == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        try {
            map.put("channel", MainFragment.getCurrentChannelId());
            map.put("recommend_key", card.name);
            map.put("position", card.index + "");
            map.put("src_type", "other");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return map;
    }

    private void initContainer(Context context) {
        this.context = context;
        this.container = new LinearLayout(context);
        this.container.setOrientation(LinearLayout.VERTICAL);
        this.addView(this.container, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * A card with a null or empty link does nothing on tap, not even logging. Otherwise the click
     * is tracked before routing, so the scene module and enter extras are already set when the
     * target opens.
     */
    private void onItemClick(SkuDiscoverHeaderData.CategoryCard card, View v) {
        if (!TextUtils.isEmpty(card.linkUrl)) {
            trackClick(card);
            Router.handleUrlWithContext(Uri.parse(card.linkUrl), this.getContext());
        }
    }

    private void trackClick(SkuDiscoverHeaderData.CategoryCard card) {
        // The module is the current scene plus a fixed suffix; it is set before the event so the
        // event is logged under it.
        SceneModuleConfig.setCurrentModule(SceneModuleConfig.getCurrentScene() + "_category_area");
        NiceLogAgent.onXLogEvent("clickCategoryArea", this.buildLogParams(card));

        // A second, separate map is built for the enter extras, so the logged map and the extras
        // never share an instance.
        SceneModuleConfig.setEnterExtras(this.buildLogParams(card));
    }

    /**
     * Estimates the height as 72dp per row plus 16dp between rows, in pixels: one row gives 72dp,
     * and two would give 72*2+16 = 160dp. It reads lineCount, so call it after refresh.
     */
    public int getCalculateHeight() {
        int calHeight = SkuFragmentCategoryGridView.ROW_HEIGHT * lineCount;
        if (lineCount > 1) {
            calHeight += (lineCount - 1) * SkuFragmentCategoryGridView.ROW_SPACING;
        }
        return calHeight;
    }

    /**
     * Rebuilds every row from dataList; null or empty data leaves the container empty.
     */
    public void refresh() {
        container.removeAllViews();
        if (dataList != null && !dataList.isEmpty()) {
            // Keeps only the first five cards by rewriting the list in place, so at most one row
            // is built and the caller's list shrinks as well.
            if (dataList.size() > COLUMN_COUNT) {
                ArrayList<SkuDiscoverHeaderData.CategoryCard> l = new ArrayList<>();
                for (int i = 0; i < COLUMN_COUNT; i++) {
                    l.add(dataList.get(i));
                }
                dataList.clear();
                dataList.addAll(l);
            }

            // 每行显示 5 个
            lineCount = (int) Math.ceil(dataList.size() * 1.0 / COLUMN_COUNT);
            // Four gaps share the width left after 32dp and five 60dp cells. At 3 pixels per dp on
            // a 1080px screen: (1080 - 96 - 900) / 4 = 21px. Integer division drops any remainder.
            itemSpacing = (ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(32) - SkuFragmentCategoryGridView.ITEM_SIZE * COLUMN_COUNT) / 4;
            LinearLayout root;
            int rowCount = lineCount;
            for (int i = 0; i < rowCount; ++i) {
                root = new LinearLayout(this.context);
                root.setOrientation(LinearLayout.HORIZONTAL);
                View rowView = this.createRow(i,
                        dataList.subList(i * COLUMN_COUNT, Math.min(i * COLUMN_COUNT + COLUMN_COUNT, dataList.size())));
                this.container.addView(rowView);
            }
        }
    }

    /**
     * Only stores the channel; it colours the names of cells built by the next refresh, which
     * setDataList triggers.
     */
    public void setChannel(SkuDiscoverChannel.Channel channel) {
        this.channel = channel;
    }

    /**
     * Keeps the reference and rebuilds at once; the list may be trimmed, and its cards' index
     * fields are rewritten.
     */
    public void setDataList(ArrayList<SkuDiscoverHeaderData.CategoryCard> dataList) {
        this.dataList = dataList;
        this.refresh();
    }
}
