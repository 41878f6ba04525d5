/*
 * Shows template package categories as a row of names, one per TemplatePackage. The row at
 * selectIndex is drawn with its indicator visible and the selected text color. The selection moves
 * through updateSelectIndexIndicator, and taps go to a CategoryClickListener created on each bind.
 */
package com.quaronia.main.photoeditor.views.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.photoeditor.data.model.TemplatePackage;

import java.util.List;

import unnamed.CategoryClickListener;

public class TemplatePackageCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnSelectCategoryListener onSelectCategoryListener;
    private List<TemplatePackage> templatePackageList;
    private int selectTextColor;
    private int unselectTextColor;
    /**
     * Starts at 0, so the first category is highlighted before any update.
     */
    private int selectIndex = 0;

    public TemplatePackageCategoryAdapter(List<TemplatePackage> templatePackageList, int selectTextColor, int unselectTextColor) {
        this.templatePackageList =templatePackageList;
        this.selectTextColor=selectTextColor;
        this.unselectTextColor=unselectTextColor;

    }

    public void setOnSelectCategoryListener(OnSelectCategoryListener onSelectCategoryListener) {
        this.onSelectCategoryListener = onSelectCategoryListener;
    }

    /**
     * Redraws the old row before the index moves and the new row after it; passing the current
     * index does nothing.
     */
    public void updateSelectIndexIndicator(int selectPosition) {
        if (selectPosition != selectIndex) {
            notifyItemChanged(selectIndex);
            selectIndex=selectPosition;
            notifyItemChanged(selectIndex);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.photo_editor_tag_pack_category_item,parent,false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        TemplatePackage templatePackage=templatePackageList.get(position);
        // The listener and index are captured when the row is bound, so a listener set later
        // reaches a row only after that row is bound again.
        OnSelectCategoryListener listener=this.onSelectCategoryListener;
        // The holder's adapter position drives the highlight check and is the index passed to the
        // click listener.
        int index = categoryViewHolder.getAdapterPosition();
        categoryViewHolder.nameText.setText(templatePackage.chineseCategoryName);
        if (index == selectIndex) {
            categoryViewHolder.indicatorView.setVisibility(View.VISIBLE);
            categoryViewHolder.nameText.setTextColor(selectTextColor);
        } else {
            categoryViewHolder.indicatorView.setVisibility(View.GONE);
            categoryViewHolder.nameText.setTextColor(unselectTextColor);
        }
        categoryViewHolder.itemView.setOnClickListener(new CategoryClickListener(categoryViewHolder, listener, index, templatePackage));

    }

    @Override
    public int getItemCount() {
        // Reads the list given to the constructor directly, so that list must not be null.
        return this.templatePackageList.size();
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public View indicatorView;
        public TextView nameText;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView
                    .findViewById(R.id.category_name_text);
            indicatorView = itemView.findViewById(R.id.category_indicator_view);
        }
    }

    public interface OnSelectCategoryListener {
        void onCategorySelected(int position);
    }
}
