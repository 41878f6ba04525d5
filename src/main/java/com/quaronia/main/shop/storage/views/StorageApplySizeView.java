/*
 * Shows a vertical list of size rows under a fixed two-label header, where each row pairs a size
 * label with a SellNumView counter limited to 0..maxNum for that size. setData stores the caller's
 * list and appends one row per item. Each counter is also kept in a position-keyed SparseArray.
 * When any counter changes, the shared listener calls getSizeItemList, which copies every
 * counter's value into the matching item's quantity and passes the same list to the registered
 * OnSizeItemsChangedListener.
 */
package com.quaronia.main.shop.storage.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuStorageApplyInfo;
import com.quaronia.main.shop.sell.views.SellNumView;
import com.quaronia.main.shop.sell.views.SellNumView_;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

public class StorageApplySizeView extends LinearLayout {

    /**
     * The list passed to setData, kept by reference; getSizeItemList writes quantities into its
     * elements and returns it. It is null until setData is called.
     */
    private List<SkuStorageApplyInfo.SizeItem> sizeItems;
    /**
     * Keyed by row position, so counter i pairs with sizeItems.get(i) in getSizeItemList.
     */
    private SparseArray<SellNumView> sizeNumViews = new SparseArray<>();

    // 数量变化监听
    private OnSizeItemsChangedListener changeListener;

    /**
     * One instance is shared by every counter. It ignores the position and always reports the
     * whole list with all quantities refreshed.
     */
    private SellNumView.OnNumChangedListener numChangedListener = new SellNumView.OnNumChangedListener() {
        @Override
        public void onNumChanged(int position) {
            // Changes made before a listener is set are not reported anywhere.
            if (changeListener != null) {
                changeListener.onItemsChanged(getSizeItemList());
            }
        }
    };

    /**
     * Every constructor ends in initView, so the header row exists however the view is inflated or
     * built.
     */
    public StorageApplySizeView(Context context) {
        super(context);
        initView(context);
    }

    public StorageApplySizeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StorageApplySizeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * This constructor is only available on API 21 and above, as the LinearLayout super call it
     * uses requires.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public StorageApplySizeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * 设置数量监听
     *
     * @param listener 数量监听
     */
    public void setOnNumChangedListener(OnSizeItemsChangedListener listener) {
        this.changeListener = listener;
    }

    private void initView(Context context) {
        // Vertical orientation stacks the header above the size rows. The header is added here,
        // before any setData call, so it is always the first child.
        setOrientation(VERTICAL);
        // 添加标题
        addHeaderRow(context);
    }

    // 添加标题
    private void addHeaderRow(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setPadding(ScreenUtils.dp2px(16), 0, ScreenUtils.dp2px(16), 0);

        TextView textView = new TextView(context);
        textView.setTextColor(getResources().getColor(R.color.main_color));
        textView.setTextSize(11);
        textView.setText("尺码");

        LayoutParams textViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // A wrap-content width with weight 1 lets this label take the leftover width. That pushes
        // the second label to the right edge, above the counters in the rows below.
        textViewParams.weight = 1;

        linearLayout.addView(textView, textViewParams);

        TextView textView1 = new TextView(context);
        textView1.setTextColor(getResources().getColor(R.color.main_color));
        textView1.setTextSize(11);
        textView1.setText("数量");

        linearLayout.addView(textView1);

        LayoutParams linearLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        addView(linearLayout, linearLayoutParams);
    }

    /**
     * Besides building the view, this registers the row's counter under its position, which is
     * what makes the counter visible to getSizeItemList.
     */
    private View createSizeRow(int position, SkuStorageApplyInfo.SizeItem item) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setPadding(ScreenUtils.dp2px(16), 0, ScreenUtils.dp2px(16), 0);

        TextView textView = new TextView(getContext());
        textView.setTextSize(14);
        textView.setText(item.size);
        textView.getPaint().setFakeBoldText(true);
        textView.setTextColor(getResources().getColor(R.color.main_color));

        LayoutParams textViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textViewParams.weight = 1;
        linearLayout.addView(textView, textViewParams);

        SellNumView sellNumView = SellNumView_.create(getContext());
        sellNumView.setMinNum(0);
        // The counter runs from 0 to item.maxNum. The tip text embeds the same cap, so an item
        // with maxNum 3 gets a message quoting 3.
        sellNumView.setMaxNum(item.maxNum);
        sellNumView.setMaxTip("最多只能申请寄存" + item.maxNum + "件");
        sellNumView.setOnNumChangedListener(numChangedListener);

        // put replaces any counter already stored under this position.
        sizeNumViews.put(position, sellNumView);

        linearLayout.addView(sellNumView);

        return linearLayout;
    }

    private void addSizeRows() {
        try {
            // A null or empty list adds no rows, leaving only the header.
            int size = sizeItems == null ? 0 : sizeItems.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    // Each size row is full width and 64dp tall.
                    addView(createSizeRow(i, sizeItems.get(i)), new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(64)));
                }
            }
        } catch (Exception e) {
            // An exception is printed and swallowed, so rows added before the failure stay in
            // place and no further rows are added.
            e.printStackTrace();
        }
    }

    /**
     * Returns the same list given to setData, not a copy, after setting each item's quantity from
     * its counter. It loops to the smaller of the two counts, so 3 items and 3 counters update all
     * three. It returns null if setData was never called.
     */
    public List<SkuStorageApplyInfo.SizeItem> getSizeItemList() {
        int sizeNumSize = sizeNumViews == null ? 0 : sizeNumViews.size();
        int sizeItemSize = sizeItems == null ? 0 : sizeItems.size();
        int min = Math.min(sizeNumSize, sizeItemSize);
        for (int i = 0; i < min; i++) {
            SellNumView sellNumView = sizeNumViews.get(i);
            sizeItems.get(i).quantity = sellNumView.getNum();
        }
        return sizeItems;
    }

    /**
     * Appends rows below whatever children already exist; the header stays first.
     */
    public void setData(List<SkuStorageApplyInfo.SizeItem> items) {
        this.sizeItems = items;
        addSizeRows();
    }

    /**
     * Receives the full item list with current quantities after any counter changes.
     */
    public interface OnSizeItemsChangedListener {

        void onItemsChanged(List<SkuStorageApplyInfo.SizeItem> items);
    }
}
