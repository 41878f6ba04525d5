/*
 * Shows one page of gifts in a 2-row, 4-column grid. Item size comes from GiftItemView.measureSize
 * at construction. loadPage reuses existing children by position and creates a child with margins
 * only where a slot is missing. It then binds each gift, auto-selects the first gift of the whole
 * list, and removes surplus children.
 */
package com.quaronia.main.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.gridlayout.widget.GridLayout;

import com.quaronia.main.live.gift.data.LiveGiftInfo;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

/**
 * 礼物列表网格布局对象
 *
 */
public class LiveGiftGridView extends GridLayout {
    private static final int ROW_COUNT = 2;
    private static final int COLUMN_COUNT = 4;

    // 每页最多显示的礼物个数
    private static final int PAGE_SIZE = ROW_COUNT * COLUMN_COUNT;

    private GiftItemView.ItemListener itemListener;

    /**
     * Element 0 is the item width and element 1 the height.
     */
    private final int[] itemSizes;

    public LiveGiftGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);

        setRowCount(ROW_COUNT);
        setColumnCount(COLUMN_COUNT);
        setUseDefaultMargins(true);

        itemSizes = GiftItemView.measureSize(context);
    }

    /**
     * 显示指定礼物列表的第n页数据
     *
     */
    public void loadPage(List<LiveGiftInfo> giftList, int page) {
        // For example, page 1 of an 11-gift list gives start 8, end 16 and maxSize 11. Gifts 8 to
        // 10 fill children 0 to 2.
        int startSize = page * PAGE_SIZE;
        int toSize = (page + 1) * PAGE_SIZE;
        try {
            int nextSize = giftList.size();
            int maxSize = Math.min(toSize, nextSize);
            int verticalSpacing = ScreenUtils.dp2px(4.0F);
            int defaultSpacing = ScreenUtils.dp2px(6.0F);
            int bigHorizontalSpacing = ScreenUtils.dp2px(20.0F);
            int childIndex = 0;
            for (int index = startSize; index < maxSize; index++, childIndex++) {
                GiftItemView child = (GiftItemView) getChildAt(childIndex);
                if (null == child) {
                    child = GiftItemView_.create(getContext(), null);

                    MarginLayoutParams params = new LayoutParams();
                    params.width = itemSizes[0];
                    params.height = itemSizes[1];

                    // Margins are set only when a child is created, from its fixed slot. Only the
                    // second row (slot 4 and up) gets bottom spacing; the first column gets 20 dp
                    // on the left and the last column 20 dp on the right.
                    int bottom = (childIndex >= COLUMN_COUNT) ? verticalSpacing : 0;
                    int left = defaultSpacing;
                    int right = defaultSpacing;

                    switch (childIndex % COLUMN_COUNT) {
                        case 0:
                            left = bigHorizontalSpacing;
                            break;
                        case 3:
                            right = bigHorizontalSpacing;
                            break;
                        default:
                            break;
                    }

                    params.setMargins(left, verticalSpacing, right, bottom);
                    addView(child, params);
                }
                child.setItemListener(this.itemListener);
                // Selection is cleared on reused children, so only the listener's choice remains
                // selected.
                child.setSelected(false);
                child.setData(giftList.get(index));
                // index=0时是第一个位置，默认选中第一个
                if (index == 0 && itemListener != null) {
                    itemListener.onItemAction(child, giftList.get(index));
                }
            }

            // Removes from the end back to the first unfilled slot. For example, 8 children with 3
            // filled removes indexes 7 down to 3.
            for (int i = getChildCount(); i > childIndex; i--) {
                removeViewAt(i - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setGiftItemListener(GiftItemView.ItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
