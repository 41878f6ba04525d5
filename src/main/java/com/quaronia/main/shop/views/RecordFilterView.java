/*
 * A popup filter panel with two lists: record types from config.stockList and detail sizes from
 * config.detailSizes. Tapping an item that is not already selected stores it in the shared
 * TypeSizeRecord filter, refreshes the summary text and reports the filter through
 * OnDoneListener.onFilterChanged. Tapping the summary text or the background reports onDone. The
 * config-taking constructor copies the filter's current ids into the selected ids. After the views
 * are bound, initViews builds both lists, each with its own FilterAdapter. Adapters read the outer
 * selected ids while binding to mark the chosen row with bold text and a check icon. The filter
 * object is changed in place, so the caller's own reference sees every selection.
 */
package com.quaronia.main.shop.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.shop.enumerable.DetailSize;
import com.quaronia.main.shop.enumerable.RecordType;
import com.quaronia.main.shop.enumerable.SkuRecordConfig;
import com.quaronia.main.shop.enumerable.TypeSizeRecord;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 报告浮层筛选view
 */
@EViewGroup(R.layout.popup_trend_filter)
public class RecordFilterView extends RelativeLayout {

    @ViewById(R.id.tv_filter)
    TextView filterText;
    @ViewById(R.id.rv_type)
    RecyclerView typeList;
    @ViewById(R.id.rv_size)
    RecyclerView sizeList;
    @ViewById(R.id.view_bg)
    View backgroundView;

    /**
     * When null, both setup methods return early and the lists stay empty.
     */
    private SkuRecordConfig config;
    /**
     * Shared with the caller and changed in place by the click handlers; initViews replaces null
     * with an empty record.
     */
    private TypeSizeRecord filter;

    /**
     * Null until restored from the filter or set by a click; a null id highlights no row.
     */
    private String selectedSizeId;
    private String selectedTypeId;

    private OnDoneListener doneListener;

    /**
     * Leaves config and filter null, so initViews creates an empty filter and both lists stay
     * empty.
     */
    public RecordFilterView(Context context) {
        super(context);
    }

    public RecordFilterView(Context context, SkuRecordConfig config, TypeSizeRecord filter) {
        super(context);
        this.config = config;
        this.filter = filter;

        // Touches only fields, not views, so it is safe before the views are bound.
        this.restoreSelection();
    }

    private void setupTypeList(Context context) {
        if (context == null || this.config == null) {
            return;
        }

        typeList.setLayoutManager(new LinearLayoutManager(context));
        FilterAdapter adapter = new RecordFilterView.FilterAdapter();
        // The lambda captures this adapter so the handler can turn a row's tag back into an item;
        // one listener serves every row.
        adapter.setOnItemClickListener(view -> onTypeClick(adapter, view));
        typeList.setAdapter(adapter);

        List<Object> data = new ArrayList<>();
        if (this.config != null && this.config.stockList != null) {
            data.addAll(this.config.stockList);
        }
        adapter.update(data);
    }


    private void setupSizeList(Context context) {
        if (context == null || this.config == null) {
            return;
        }

        // Built like the type list, but with the size entries and onSizeClick.
        sizeList.setLayoutManager(new LinearLayoutManager(context));
        FilterAdapter adapter = new RecordFilterView.FilterAdapter();
        adapter.setOnItemClickListener(view -> onSizeClick(adapter, view));
        sizeList.setAdapter(adapter);

        List<Object> data = new ArrayList<>();
        if (this.config != null && this.config.detailSizes != null) {
            data.addAll(this.config.detailSizes);
        }
        adapter.update(data);
    }

    private void onSizeClick(RecordFilterView.FilterAdapter adapter, View v) {
        // The tag holds the position stored by onBindViewHolder and unboxes to int. The item is
        // cast to DetailSize because this adapter holds only detail sizes.
        int position = (int) v.getTag();
        DetailSize size = (DetailSize) adapter.getItem(position);
        String sizeId = size.getSizeId();

        // Tapping the already selected size does nothing and fires no callback; for example, with
        // "3" selected, tapping the size whose id is "3" returns with no change.
        if (!TextUtils.equals(this.selectedSizeId, sizeId)) {
            this.selectedSizeId = sizeId;
            // Rebinds every row, so the old row loses its bold text and icon and the new row gains
            // them.
            adapter.notifyDataSetChanged();
            this.filter.detailSize = size;
            this.refreshFilterText();

            if (doneListener != null) {
                doneListener.onFilterChanged(this.filter);
            }
        }
    }

    private void onTypeClick(RecordFilterView.FilterAdapter adapter, View v) {
        int position = (int) v.getTag();
        RecordType type = (RecordType) adapter.getItem(position);
        String typeId = type.stockId;

        // Same rule as for sizes, keyed by stockId: only a different type updates the filter and
        // notifies the listener.
        if (!TextUtils.equals(this.selectedTypeId, typeId)) {
            this.selectedTypeId = typeId;
            adapter.notifyDataSetChanged();
            this.filter.recordType = type;
            this.refreshFilterText();

            if (doneListener != null) {
                doneListener.onFilterChanged(this.filter);
            }
        }
    }

    /**
     * Both the summary text and the background report onDone; with no listener, taps do nothing.
     */
    private void onFilterTextClick(View v) {
        if (this.doneListener != null) {
            this.doneListener.onDone();
        }
    }

    private void onBackgroundClick(View v) {
        if (this.doneListener != null) {
            this.doneListener.onDone();
        }
    }

    /**
     * When both selected ids equal "0", a fixed label is shown. Otherwise the type name and the
     * size content are joined with "·": type "A" with size "B" gives "A·B", and type "A" with no
     * size content gives "A". A null filter leaves the text unchanged, and nothing calls this
     * before the first selection, so the text comes from the layout until then.
     */
    private void refreshFilterText() {
        if (this.filter == null) {
            return;
        }

        String selectSize = "0";
        String selectType = "0";
        if (selectSize.equals(this.selectedSizeId) && selectType.equals(this.selectedTypeId)) {
            this.filterText.setText("全部");
        } else {
            StringBuilder text = new StringBuilder();

            if (this.filter.recordType != null) {
                text.append(this.filter.recordType.name);
            }

            if (this.filter.detailSize != null && !TextUtils.isEmpty(this.filter.detailSize.content)) {
                text.append("·");
                text.append(this.filter.detailSize.content);
            }

            String filterText = text.toString();
            this.filterText.setText(filterText);
        }
    }

    /**
     * A missing type or size leaves its id null, so that list starts with no highlighted row.
     */
    private void restoreSelection() {
        if (this.filter == null) {
            return;
        }

        if (this.filter.detailSize != null) {
            this.selectedSizeId = this.filter.detailSize.getSizeId();
        }

        if (this.filter.recordType != null) {
            this.selectedTypeId = this.filter.recordType.stockId;
        }
    }

    @AfterViews
    public void initViews() {
        // The replacement record starts empty and no ids are restored from it, because
        // restoreSelection ran in the constructor.
        if (this.filter == null) {
            this.filter = new TypeSizeRecord();
        }

        Context context = getContext();
        if (context == null) {
            return;
        }

        this.setupTypeList(context);
        this.setupSizeList(context);

        // Only the summary text and the dimmed background close the panel; taps on list rows do
        // not.
        this.filterText.setOnClickListener(view -> onFilterTextClick(view));
        this.backgroundView.setOnClickListener(view -> onBackgroundClick(view));
    }

    public void setOnDoneListener(OnDoneListener listener) {
        this.doneListener = listener;
    }

    /**
     * onFilterChanged fires after each actual change of type or size with the updated filter;
     * onDone fires when the text or background is tapped.
     */
    public interface OnDoneListener {
        void onDone();

        void onFilterChanged(TypeSizeRecord filter);
    }

    /**
     * Inner (non-static) so binding can read the outer view's selected ids; one adapter class
     * serves both lists.
     */
    public class FilterAdapter extends RecyclerViewAdapterBase {

        /**
         * Set on each row at bind time, so a listener set later reaches only rows bound after
         * that.
         */
        private OnClickListener itemClickListener;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            View root = viewHolder.itemView;
            // The position stored here is what the click handlers read back, so the tag stays
            // correct only as long as rows are rebound after the data changes.
            root.setTag(i);
            root.setOnClickListener(this.itemClickListener);
            TextView label = root.findViewById(R.id.tv_content);
            ImageView selectIcon = root.findViewById(R.id.iv_select);

            if (getItem(i) instanceof DetailSize) {
                DetailSize sizeItem = (DetailSize) getItem(i);
                label.setText(sizeItem.content);

                // Both branches set the bold text and the icon explicitly because recycled rows
                // still carry the state of the item they last showed.
                if (!TextUtils.isEmpty(RecordFilterView.this.selectedSizeId)
                        && RecordFilterView.this.selectedSizeId.equals(sizeItem.getSizeId())) {
                    label.getPaint().setFakeBoldText(true);
                    selectIcon.setVisibility(VISIBLE);
                } else {
                    label.getPaint().setFakeBoldText(false);
                    selectIcon.setVisibility(GONE);
                }
            }

            // The type list holds RecordType items, matched on stockId the same way sizes are
            // matched on getSizeId.
            if (getItem(i) instanceof RecordType) {
                RecordType typeItem = (RecordType) getItem(i);
                label.setText(typeItem.name);

                if (!TextUtils.isEmpty(RecordFilterView.this.selectedTypeId)
                        && RecordFilterView.this.selectedTypeId.equals(typeItem.stockId)) {
                    label.getPaint().setFakeBoldText(true);
                    selectIcon.setVisibility(VISIBLE);
                } else {
                    label.getPaint().setFakeBoldText(false);
                    selectIcon.setVisibility(GONE);
                }
            }
        }

        @Override
        protected View onCreateItemView(ViewGroup viewGroup, int i) {
            Context context = viewGroup.getContext();
            RelativeLayout root = new RelativeLayout(context);
            root.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    ScreenUtils.dp2px(32)));

            TextView label = new TextView(viewGroup.getContext());
            label.setId(R.id.tv_content);
            label.setTextColor(viewGroup.getContext().getResources().getColor(R.color.main_color));
            label.setTextSize(13);
            label.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            root.addView(label, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    ScreenUtils.dp2px(32)));

            ImageView selectIcon = new ImageView(context);
            selectIcon.setId(R.id.iv_select);
            selectIcon.setImageResource(R.drawable.haohuo_tab_zonghe_select);
            RelativeLayout.LayoutParams iconLayoutParam = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(12),
                    ScreenUtils.dp2px(12));
            iconLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_END);
            iconLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
            root.addView(selectIcon, iconLayoutParam);

            return root;
        }

        /**
         * Must be set before rows are bound, because onBindViewHolder copies the current listener
         * onto each row.
         */
        public void setOnItemClickListener(OnClickListener listener) {
            this.itemClickListener = listener;
        }
    }
}
