/*
 * Shows a horizontal, single-choice strip of related show types from a bound list. setupViews
 * creates the list's layout manager, adapter and spacing once the child view is found. bindData
 * then gives the adapter the current listener and the list. A tap on an unselected item moves the
 * selected flag to it, redraws every item and reports the type to the listener.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_related_show_types)
public class RelatedShowTypesView extends BaseItemView {

    /**
     * 相关晒单类型选中监听
     */
    public interface RelatedShowTypeSelectListener {

        void onTypeSelected(SkuDetail.RelatedShowType type);

    }

    private TypesAdapter adapter;

    private List<SkuDetail.RelatedShowType> types;

    @ViewById(R.id.rv_type_list)
    RecyclerView typeList;

    /**
     * Kept here and passed to the adapter only in bindData, so a listener set after a bind takes
     * effect at the next bind.
     */
    private RelatedShowTypeSelectListener selectListener;

    public RelatedShowTypesView(Context context) {
        super(context);
    }

    public RelatedShowTypesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelatedShowTypesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindData() {
        // Runs before the null check, so a bind with no item still updates the adapter's listener.
        adapter.setListener(selectListener);
        if (data.getItem() == null) {
            return;
        }
        // The cast is unchecked, so the item must be a list of RelatedShowType.
        types = (List<SkuDetail.RelatedShowType>) data.getItem();
        adapter.update(types);
    }

    /**
     * The adapter is created here, so bindData depends on this having run first.
     */
    @AfterViews
    void setupViews() {
        typeList.setLayoutManager(new LinearLayoutManager(contextRef.get(), RecyclerView.HORIZONTAL, false));
        adapter = new TypesAdapter();
        typeList.setAdapter(adapter);
        typeList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Spacing with three items: position 0 gets no offsets, position 1 gets 8dp on the
                // left, and position 2 gets 8dp on both sides. A single item gets only 8dp on the
                // right.
                int position = parent.getLayoutManager().getPosition(view);
                if (position != 0) {
                    outRect.left = ScreenUtils.dp2px(8);
                }

                if (position == adapter.getItemCount() - 1) {
                    outRect.right = ScreenUtils.dp2px(8);
                }
            }
        });
    }

    public void setRelatedShowTypeSelectListener(RelatedShowTypeSelectListener listener) {
        selectListener = listener;
    }

    /**
     * Holds the types and the single-choice logic. The selected flag on each item is the only
     * selection state.
     */
    public static class TypesAdapter extends RecyclerViewAdapterBase<SkuDetail.RelatedShowType, TypeItemView> {


        private RelatedShowTypeSelectListener listener;

        @Override
        public void onBindViewHolder(ViewWrapper<SkuDetail.RelatedShowType, TypeItemView> holder, final int position) {
            super.onBindViewHolder(holder, position);
            final TypeItemView view = holder.getView();
            final SkuDetail.RelatedShowType type = getItem(position);
            if (view != null && type != null) {
                // The lambda captures the position and type at bind time. The notifyDataSetChanged
                // after each selection binds every item again, which renews these captured values.
                view.setOnClickListener((clicked) -> onItemClicked(type, position, clicked));
            }
        }

        private void onItemClicked(SkuDetail.RelatedShowType type, int position, View view) {
            if (type.selected) {
                // 已经选中
                return;
            }
            selectItem(position);

            // notify
            notifyDataSetChanged();

            // The listener may be null. When set, it is called after the flags change and the
            // redraw is requested, so it sees the new selection.
            if (listener != null) {
                listener.onTypeSelected(type);
            }
        }

        private void selectItem(final int position) {
            List<SkuDetail.RelatedShowType> types = this.getItems();
            // A null list or an out-of-range position leaves every flag unchanged. Otherwise all
            // flags are cleared and exactly one is set: position 2 of four leaves only item 2
            // selected.
            if (types != null && position >= 0 && position < types.size()) {
                for (SkuDetail.RelatedShowType t : types) {
                    t.selected = false;
                }
                types.get(position).selected = true;
            }
        }

        @Override
        protected TypeItemView onCreateItemView(ViewGroup parent, int viewType) {
            // Each item view is given the item count at the moment it is created.
            return TypeItemView_.create(parent.getContext()).setColumnCount(getItemCount());
        }

        public void setListener(RelatedShowTypeSelectListener listener) {
            this.listener = listener;
        }
    }

}
