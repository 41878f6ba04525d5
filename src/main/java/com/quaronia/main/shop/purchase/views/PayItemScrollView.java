/*
 * Shows payment credit options as a horizontally scrolling row of fixed-size cards inside a single
 * LinearLayout. setData stores the list and rebuilds the cards, first marking the first option as
 * selected if none is. After the next layout pass, the selected card is clicked in code, which
 * updates the selected flags on the shared items, notifies the listener and scrolls the card into
 * view. The card's position in the container is used as the index into the item list, so cards and
 * items must stay in the same order.
 */
package com.quaronia.main.shop.purchase.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.PayTypeItem;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

public class PayItemScrollView extends HorizontalScrollView {

    private final static int ITEM_HEIGHT = ScreenUtils.dp2px(56);
    /**
     * Sizes cards so about two and a half fit across the screen minus 40dp, but never narrower
     * than 132dp. Example: with dp2px(40) = 120, dp2px(132) = 396 and a 1080px screen, (1080 -
     * 120) / 2.5 = 384, so the width is 396.
     */
    private final static int ITEM_WIDTH = (int) Math.max((ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(40)) / 2.5d,
            ScreenUtils.dp2px(132));

    private LinearLayout container;
    /**
     * Same list object passed to setData; selection changes are written into its items' selected
     * flags.
     */
    private List<PayTypeItem.Pcredit> items;
    private OnItemClickListener itemClickListener;

    public PayItemScrollView(Context context) {
        super(context);
        initContainer(context);
    }

    public PayItemScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContainer(context);
    }

    public PayItemScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContainer(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PayItemScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initContainer(context);
    }

    /**
     * Scrolls just enough to bring a partly hidden card fully on screen plus 32dp of slack, using
     * screen coordinates. Example: a card at x = 900 with width 396 on a 1080px screen overflows
     * by 216, so with dp2px(32) = 96 it scrolls by 312.
     */
    private void scrollToCenter(View view) {
        int[] position = new int[2];
        view.getLocationOnScreen(position);
        int centerOffset = ScreenUtils.dp2px(32);
        if (position[0] < 0) {
            scrollBy(position[0] - centerOffset, 0);
        } else if (position[0] + ITEM_WIDTH - ScreenUtils.getScreenWidthPx() > 0) {
            scrollBy(position[0] + ITEM_WIDTH - ScreenUtils.getScreenWidthPx() + centerOffset, 0);
        }
    }

    private ViewGroup createItemView(PayTypeItem.Pcredit item) {
        ScrollItemView ret = new ScrollItemView(getContext());
        ret.bind(item, item.selected);
        return ret;
    }

    /**
     * HorizontalScrollView holds one direct child, so every card is added to this container rather
     * than to the scroll view.
     */
    private void initContainer(Context context) {
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setMinimumHeight(ITEM_HEIGHT);
        container.setPadding(ScreenUtils.dp2px(4), 0, ScreenUtils.dp2px(16), 0);
        addView(container);
    }

    /**
     * Guarantees one option is chosen by marking the first item when none is selected; a list
     * already holding several selected items is left as is.
     */
    private void ensureOneSelected() {
        if (items == null || items.isEmpty()) {
            return;
        }
        boolean selectionExists = false;
        for (PayTypeItem.Pcredit item : items) {
            if (item.selected) {
                selectionExists = true;
                break;
            }
        }
        if (!selectionExists) {
            items.get(0).selected = true;
        }
    }

    private void scrollToSelectedOnLayout() {
        if (items == null || items.isEmpty()) {
            return;
        }
        // Waits for layout so the cards have real positions before scrolling. Only the first
        // selected item gets clicked, since that click clears every other flag before the loop
        // reaches them. The listener is then removed so this runs once per setData.
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).selected) {
                        selectItem(i);
                    }
                }
                container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Clears every card and item, then marks only the tapped one, so exactly one stays selected. A
     * click made in code from scrollToSelectedOnLayout also reaches itemClickListener.
     */
    private void onItemSelected(PayTypeItem.Pcredit item, View view) {
        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            container.getChildAt(i).setSelected(false);
            items.get(i).selected = false;
        }
        view.setSelected(true);
        item.selected = true;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item);
        }
        scrollToCenter(view);
    }

    private void renderItems() {
        try {
            // Runs before the early return so an empty list just leaves the container emptied,
            // with no cards and no scheduled selection.
            ensureOneSelected();
            container.removeAllViews();
            if (items == null || items.isEmpty()) {
                return;
            }
            for (PayTypeItem.Pcredit item : items) {
                View itemView = createItemView(item);
                itemView.setOnClickListener(v -> onItemSelected(item, v));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ITEM_WIDTH, ITEM_HEIGHT);
                // Each card, including the first, gets a 12dp left gap in addition to the
                // container's 4dp left padding.
                lp.leftMargin = ScreenUtils.dp2px(12);
                container.addView(itemView, lp);
            }
            scrollToSelectedOnLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selecting is done through performClick so it follows the same path as a tap; an index
     * outside the card range does nothing.
     */
    public void selectItem(int index) {
        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            if (i == index) {
                container.getChildAt(i).performClick();
                return;
            }
        }
    }

    public void setData(List<PayTypeItem.Pcredit> data) {
        items = data;
        renderItems();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public static final class ScrollItemView extends RelativeLayout {

        private View background;
        private TextView title;
        private TextView desc;
        private TextView tip;
        private PayTypeItem.Pcredit item;

        public ScrollItemView(Context context) {
            super(context);
            initViews(context);
        }

        public ScrollItemView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initViews(context);
        }

        public ScrollItemView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initViews(context);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public ScrollItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
            initViews(context);
        }

        private void initViews(Context context) {
            setMinimumWidth(ITEM_WIDTH);
            setMinimumHeight(ITEM_HEIGHT);

            background = new View(context);
            background.setBackgroundResource(R.drawable.bg_pay_scroll_item);
            // The background is inset by 4 pixels, not dp, and centered, leaving a 2 pixel border
            // around it inside the card.
            LayoutParams params = new LayoutParams(ITEM_WIDTH - 4, ITEM_HEIGHT - 4);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(background, params);

            title = new TextView(context);
            title.setId(R.id.tv_title);
            title.setTextSize(12);
            title.setMaxLines(1);
            title.setIncludeFontPadding(false);
            title.setTextColor(context.getResources().getColor(R.color.main_color));
            title.setPadding(0, 0, ScreenUtils.dp2px(6), 0);
            LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = ScreenUtils.dp2px(13);
            titleParams.leftMargin = ScreenUtils.dp2px(16);
            addView(title, titleParams);

            desc = new TextView(context);
            desc.setId(R.id.tv_desc);
            desc.setTextColor(context.getResources().getColor(R.color.main_color));
            desc.setTextSize(11);
            desc.setMaxLines(1);
            desc.setIncludeFontPadding(false);
            LayoutParams descParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Positions the description below the title through the id given to the title above.
            descParams.addRule(RelativeLayout.BELOW, R.id.tv_title);
            descParams.topMargin = ScreenUtils.dp2px(4);
            descParams.leftMargin = ScreenUtils.dp2px(16);
            addView(desc, descParams);

            tip = new TextView(context);
            tip.setId(R.id.tv_tip);
            tip.setMinWidth(ScreenUtils.dp2px(26));
            tip.setTextColor(context.getResources().getColor(R.color.white));
            tip.setTextSize(11);
            tip.setMaxLines(1);
            tip.setIncludeFontPadding(false);
            tip.setGravity(Gravity.CENTER);
            tip.setBackgroundResource(R.drawable.bg_pay_scroll_item_tip);
            tip.setPadding(ScreenUtils.dp2px(3), 0, ScreenUtils.dp2px(3), 0);
            // The tip badge starts hidden and bind leaves its visibility unchanged.
            tip.setVisibility(GONE);
            LayoutParams tipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, ScreenUtils.dp2px(14));
            tipParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            addView(tip, tipParams);
        }

        /**
         * A null item throws inside the try, and the exception is only printed, leaving the card's
         * earlier text in place.
         */
        public void bind(PayTypeItem.Pcredit item, boolean selected) {
            this.item = item;
            try {
                title.setText(item.text);
                desc.setText(item.content);
                setSelected(selected);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Passes the selected state on to the background view so its drawable can show the
         * selected look.
         */
        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            background.setSelected(selected);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(PayTypeItem.Pcredit item);
    }
}
