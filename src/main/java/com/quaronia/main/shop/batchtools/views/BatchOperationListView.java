/*
 * Shows the working list of a batch operation: a row of column titles, a list of operation items,
 * and a footer with the total count and total amount. A caller sets the operation type, titles,
 * size list and listener, then calls initView, which builds the titles, creates the adapter and
 * fills the footer. addItem, deleteItem, replaceItem and updateItems all need that adapter. After
 * each change, refreshSummary keeps one placeholder row in an empty list, drops it once real rows
 * arrive, and recomputes the totals that getTotalCount and getTotalPrice report.
 */
package com.quaronia.main.shop.batchtools.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.shop.batchtools.BatchOperationTypes;
import com.quaronia.main.shop.batchtools.OperationListener;
import com.quaronia.main.shop.batchtools.adapter.BatchOperationItemAdapter;
import com.quaronia.main.shop.enumerable.BatchOperationItemData;
import com.quaronia.main.shop.enumerable.SkuBatchOperationInfo;
import com.quaronia.utils.ScreenUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_batch_operation)
public class BatchOperationListView extends RelativeLayout {

    public static final String TAG = "BatchOperationView";

    /**
     * Column count kept until setGridTitle replaces it with the number of titles.
     */
    public  static final int DEFAULT_COLUMNS = 4;

    @ViewById(R.id.ll_grid_title)
    LinearLayout gridTitleLayout;

    @ViewById(R.id.rv_operation)
    RecyclerView operationRecycler;

    @ViewById(R.id.tv_count_title)
    TextView countTitle;

    @ViewById(R.id.tv_count_value)
    TextView countValue;

    @ViewById(R.id.tv_amount_title)
    TextView amountTitle;

    @ViewById(R.id.tv_amount_value)
    TextView amountValue;

    @ViewById(R.id.rl_amount)
    RelativeLayout amountLayout;

    @ViewById(R.id.rl_bottom_total_price)
    RelativeLayout bottomTotalLayout;

    @ViewById(R.id.view_top_divider_line)
    View topDividerLine;

    /**
     * Totals from the last updateTotals run, kept so getTotalCount and getTotalPrice can report
     * them without walking the adapter again; placeholder rows are never counted.
     */
    private int totalCount = 0;
    private double totalPrice = 0d;

    /**
     * Constructor context, used to build title views, the layout manager, the placeholder and
     * colors.
     */
    private Context context;

    /**
     * Checked by BatchOperationTypes to pick the footer labels and passed to the placeholder
     * factory, so it must be set before initView to affect either.
     */
    private String operationType;
    private List<String> gridTitles;
    /**
     * When set, addItem keeps only adapter rows whose sizeId equals the string form of one of
     * these sizeIds.
     */
    private List<SkuBatchOperationInfo.SizePrice> sizeInfoList;

    private BatchOperationItemAdapter adapter;
    private int gridColumns = DEFAULT_COLUMNS;
    public OperationListener operationListener;

    /**
     * Formats with at most one decimal digit and no trailing zero: 7.0 gives "7" and 12.34 gives
     * "12.3".
     */
    private String formatDecimal(double value) {
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        return decimalFormat.format(value);
    }

    /**
     * Runs after view lookup and sets the top divider to half a dp regardless of the height in the
     * layout.
     */
    @AfterViews
    void adjustDividerHeight() {
        ViewGroup.LayoutParams lp = topDividerLine.getLayoutParams();
        if (lp != null) {
            lp.height = ScreenUtils.dp2px(0.5f);
        }
    }

    /**
     * Called from initView. Item animation is turned off so adapter updates apply without
     * animating rows. The listener held at this moment is handed to the adapter, so
     * setOperationListener must come before initView for items to report operations.
     */
    private void setupRecyclerView() {
        operationRecycler.setNestedScrollingEnabled(false);
        operationRecycler.setItemAnimator(null);

        operationRecycler.setLayoutManager(new LinearLayoutManager(context));

        adapter = new BatchOperationItemAdapter();
        operationRecycler.setAdapter(adapter);
        adapter.setOperationListener(operationListener);

        // Each item gets a half-dp bottom gap, and onDraw fills the whole canvas with the eee
        // color before items draw, so that color shows through in the gaps between items.
        operationRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = ScreenUtils.dp2px(0.5f);
            }

            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
                c.drawColor(ContextCompat.getColor(context, R.color.eee));
            }
        });
    }

    /**
     * Rebuilds the title row from gridTitles, or hides it when there are none. It removes the old
     * title views first, so calling it again does not duplicate them.
     */
    private void refreshGridTitles() {
        if (gridTitles == null || gridTitles.isEmpty()) {
            gridTitleLayout.setVisibility(GONE);
        } else {
            gridTitleLayout.removeAllViews();
            gridTitleLayout.setVisibility(VISIBLE);

            // Each title gets a quarter of the screen width after 16dp margins on both sides; on a
            // 1080px screen at 3x density that is (1080 - 96) / 4 = 246px.
            int productNameWidth = (ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(16) * 2) / 4;
            int titleCount = gridTitles.size();
            for (int i = 0; i < titleCount; i++) {
                TextView textView = new TextView(context);
                textView.setTextColor(ContextCompat.getColor(context, R.color.black_text_color));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
                textView.setGravity(Gravity.START);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(productNameWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The last title is end-aligned and given weight 1, so it can take up the leftover
                // width.
                if (i == gridTitles.size() -1 ) {
                    textView.setGravity(Gravity.END);
                    layoutParams.gravity = Gravity.END;
                    layoutParams.weight = 1;
                }
                textView.setText(gridTitles.get(i));
                gridTitleLayout.addView(textView, layoutParams);
            }
        }
    }

    /**
     * Buy and bid use "Total count:" with "Total price:". Sell, ask and deposit use "Total count:"
     * with "Total income:". Any other type, or missing views, leaves the layout's labels
     * unchanged.
     */
    private void updateTitles() {
        if (countTitle != null && amountValue != null) {
            if (BatchOperationTypes.isBuyOperation(operationType) || BatchOperationTypes.isBidOperation(operationType)) {
                countTitle.setText("总数:");
                amountTitle.setText("总价:");
                return;
            }
            if (BatchOperationTypes.isSellOperation(operationType) || BatchOperationTypes.isAskOperation(operationType) || BatchOperationTypes.isDepositOperation( operationType)) {
                countTitle.setText("总数:");
                amountTitle.setText("总收入:");
            }
        }
    }

    /**
     * Called after every list change and from initView: first adjusts the placeholder row, then
     * recomputes the footer totals.
     */
    private void refreshSummary() {
        updatePlaceholder();
        updateTotals();
    }

    /**
     * Keeps the list from showing empty. With no rows it inserts one placeholder built for the
     * current operation type. With exactly one row it does nothing, whether that row is the
     * placeholder or a real item. With two or more rows it removes the first placeholder found,
     * and only that one. For example, a placeholder plus one appended item makes two rows, and the
     * placeholder is removed to leave one.
     */
    private void updatePlaceholder() {
        if (adapter == null) {
            return;
        }
        List<IndexedItem> items = adapter.getItems();
        if (null == items || items.size() == 1) {
            return;
        }
        if (items.isEmpty()) {
            ArrayList<IndexedItem> indexedItems = new ArrayList<>();
            indexedItems.add(BatchOperationItemAdapter.getItemData(BatchOperationItemData.createPlaceholder(operationType)));
            adapter.update(indexedItems);
        } else {
            int count = items.size();
            for (int i = 0; i < count; i++) {
                IndexedItem indexedItem = items.get(i);
                if (indexedItem.getItem() instanceof BatchOperationItemData && ((BatchOperationItemData) indexedItem.getItem()).placeholder) {
                    adapter.remove(i);
                    return;
                }
            }
        }
    }

    /**
     * Narrows the adapter to rows whose sizeId matches an entry in sizeInfoList. Rows are
     * regrouped in sizeInfoList order: sizes [3, 1] with rows of sizeIds 1, 3 and 5 give the row
     * for 3, then the row for 1. Rows without a sizeId, and rows that are not
     * BatchOperationItemData, are dropped. Any exception is printed and leaves the adapter
     * unchanged.
     */
    private void filterBySizes() {
        if (sizeInfoList == null) {
            return;
        }
        if (adapter == null || adapter.getItems() == null || adapter.getItems().isEmpty()) {
            return;
        }
        List<IndexedItem> filterItems = new ArrayList<>();
        List<IndexedItem> indexedItems = adapter.getItems();
        try {
            for (SkuBatchOperationInfo.SizePrice sizePrice : sizeInfoList) {
                for (IndexedItem indexedItem : indexedItems) {
                    if (indexedItem.getItem() instanceof BatchOperationItemData) {
                        BatchOperationItemData data = (BatchOperationItemData) indexedItem.getItem();
                        if (TextUtils.isEmpty(data.sizeId)) {
                            continue;
                        }
                        if (!data.sizeId.equals(String.valueOf(sizePrice.sizeId))) {
                            continue;
                        }
                        filterItems.add(indexedItem);
                    }
                }
            }
            adapter.update(filterItems);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Sums amount and realPrice over non-placeholder BatchOperationItemData rows. realPrice is
     * added without multiplying by amount, so rows (2, 300) and (1, 99.5) give count 3 and price
     * 399.5, which is shown as "399.5".
     */
    private void updateTotals() {
        if (adapter == null) {
            return;
        }
        List<IndexedItem> datas = adapter.getItems();
        if (null == datas) {
            return;
        }
        int tempCount = 0;
        double tempPrice = 0.0d;
        for (IndexedItem indexedItem : datas) {
            if (indexedItem.getItem() instanceof BatchOperationItemData) {
                BatchOperationItemData itemData = (BatchOperationItemData) indexedItem.getItem();
                if (!itemData.placeholder) {
                    tempCount += itemData.amount;
                    tempPrice += itemData.realPrice;
                }
            }
        }
        totalCount = tempCount;
        totalPrice = tempPrice;
        countValue.setText(String.valueOf(tempCount));
        setAmount(formatDecimal(tempPrice));
    }

    /**
     * Prefixes the yen sign, or shows "--" when the value is empty, and shrinks only that first
     * character to 11dp.
     */
    private void setAmount(String valueStr) {
        String displayPrice = "¥" + (TextUtils.isEmpty(valueStr) ? "--" : valueStr);
        SpannableString spannableString = new SpannableString(displayPrice);
        spannableString.setSpan(new AbsoluteSizeSpan(11, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        amountValue.setText(spannableString);
    }

    public BatchOperationListView(Context context) {
        this(context, null);
    }

    public BatchOperationListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here, so the context field is always set.
     */
    public BatchOperationListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    /**
     * Requires initView to have run. The row is appended, the list is filtered by sizeInfoList
     * when one is set, and then the placeholder and totals are refreshed.
     */
    public void addItem(BatchOperationItemData item) {
        adapter.append(BatchOperationItemAdapter.getItemData(item));
        filterBySizes();
        refreshSummary();
    }

    public void initView() {
        refreshGridTitles();
        setupRecyclerView();
        updateTitles();
        refreshSummary();
    }

    public List<SkuBatchOperationInfo.SizePrice> getSizeInfoList() {
        return sizeInfoList;
    }

    /**
     * Returns a new list of the real rows in display order, skipping placeholders; it is empty
     * before initView has created the adapter.
     */
    public List<BatchOperationItemData> getAllData() {
        ArrayList<BatchOperationItemData> allData = new ArrayList<>();
        if (adapter != null) {
            List<IndexedItem> indexedItems = adapter.getItems();
            for (IndexedItem indexedItem : indexedItems) {
                if (indexedItem.getItem() instanceof BatchOperationItemData) {
                    BatchOperationItemData data = (BatchOperationItemData) indexedItem.getItem();
                    if (!data.placeholder) {
                        allData.add(data);
                    }
                }
            }
        }
        return allData;
    }

    public String getTotalCount() {
        return String.valueOf(totalCount);
    }

    /**
     * Uses formatDecimal, so a total of 399.0 is reported as "399".
     */
    public String getTotalPrice() {
        return formatDecimal(totalPrice);
    }

    /**
     * Like the other mutators below, this requires initView first and refreshes the placeholder
     * and totals after the adapter changes.
     */
    public void deleteItem(BatchOperationItemData item) {
        adapter.delete(item);
        refreshSummary();
    }

    public void deleteItemByKey(String partitionKey) {
        adapter.delete(partitionKey);
        refreshSummary();
    }

    public void replaceItem(BatchOperationItemData data) {
        adapter.replace(data);
        refreshSummary();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    /**
     * Takes effect on the next addItem; rows already in the list are not filtered here.
     */
    public void setSizeInfoList(List<SkuBatchOperationInfo.SizePrice> sizeInfoList) {
        this.sizeInfoList = sizeInfoList;
    }

    /**
     * Replaces every row at once with no size filtering; an empty list makes refreshSummary insert
     * the placeholder.
     */
    public void updateItems(List<BatchOperationItemData> dataList) {
        adapter.update(BatchOperationItemAdapter.getItemData(dataList));
        refreshSummary();
    }

    /**
     * 设置表头标题，列数取标题个数
     */
    public void setGridTitle(List<String> titles) {
        this.gridTitles = titles;
        // A null list clears the titles but keeps the previous column count.
        if (titles != null) {
            this.gridColumns = titles.size();
        }
    }
}
