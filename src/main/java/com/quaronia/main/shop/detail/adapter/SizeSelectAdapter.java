/*
 * Grid adapter for picking sizes from a list the caller owns. Checked state lives on each
 * DetailSize. In single-choice mode a click checks only the clicked size. In multi-choice mode a
 * click toggles the size and keeps selectedSizes in click order. markInitialSelection snapshots
 * the sizes checked at load time, and getNewlySelectedSize compares later clicks against that
 * snapshot. The listener hears about every click after the grid is redrawn.
 */
package com.quaronia.main.shop.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.DetailSize;

import java.util.ArrayList;
import java.util.List;

public class SizeSelectAdapter extends BaseAdapter {

    private Context context;
	private List<DetailSize> sizes;

	private boolean singleChoice;


	private OnSelectSizeListener listener;

    /**
     * Multi-choice only: sizes checked by click, in the order clicked, with no duplicates. Sizes
     * checked at load are not in it.
     */
    private List<DetailSize> selectedSizes = new ArrayList<>();
    private List<DetailSize> initialSelectedSizes = new ArrayList<>();

	public SizeSelectAdapter(Context context, List<DetailSize> sizes, boolean singleChoice) {
		this.context = context;
		this.sizes = sizes;
		this.singleChoice = singleChoice;
	}


	/**
	 * Single-choice mode rewrites every size's flag and leaves selectedSizes alone. Multi-choice
	 * mode flips the clicked size and adds it to or removes it from selectedSizes.
	 */
	private void onItemClick(int position, DetailSize size, View view) {
		if (singleChoice) {
			for (int i = 0; i < getCount(); i++) {
				sizes.get(i).setChecked(i == position);
			}
		} else {
			if (size.isChecked()) {
				size.setChecked(false);
                if (selectedSizes.contains(size)) {
                    selectedSizes.remove(size);
                }
			} else {
				size.setChecked(true);
	            if (!selectedSizes.contains(size)) {
                    selectedSizes.add(size);
                }
			}
		}

		this.notifyDataSetChanged();
		if (listener != null) {
			listener.onSizeSelected(size);
		}
	}

	@Override
	public int getCount() {
		return sizes != null ? sizes.size() : 0;
	}

	@Override
	public DetailSize getItem(int ix) {
		return sizes != null ? sizes.get(ix) : null;
	}

	@Override
	public long getItemId(int ix) {
		return ix;
	}

	public void setOnSelectSizeListener(OnSelectSizeListener listener) {
		this.listener = listener;
	}

	/**
	 * Reuses the holder stored in the tag of a recycled view. The click handler is set again on
	 * every bind because a recycled view now shows a different position.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SizeViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_select_size, null);
			holder = new SizeViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (SizeViewHolder) convertView.getTag();
		}

		DetailSize size = sizes.get(position);

		if (size.isChecked()) {
			holder.cornerView.setVisibility(View.VISIBLE);
			holder.rootView.setBackgroundResource(R.drawable.select_size_selected);
		} else {
			holder.rootView.setBackgroundResource(R.drawable.select_size_normal);
			holder.cornerView.setVisibility(View.GONE);
		}

		// Special sizes use 14sp text and others 20sp.
		if (size.specialSize) {
			holder.sizeText.setTextSize(14);
		} else {
			holder.sizeText.setTextSize(20);
		}

		holder.sizeText.setText(size.content);

		holder.rootView.setOnClickListener(v -> onItemClick(position, size, v));

		return convertView;
	}

    /**
     * 获取所有选中的尺码。
     */
	public List<DetailSize> getSelectedSizes() {
        List<DetailSize> selectedSizes = new ArrayList<>();
        if (sizes != null && !sizes.isEmpty()) {
            for (DetailSize size : sizes) {
                if (size.isChecked()) {
                    selectedSizes.add(size);
                }
            }
        }
        
	    return selectedSizes;
	}
	
	/**
	 * With no initial snapshot, returns the most recently clicked checked size. Otherwise walks
	 * selectedSizes from newest to oldest and returns the first size whose id is not in the
	 * snapshot. Example: with M initially checked, clicking L then S gives S. Unchecking M and
	 * then checking it again gives null. Any exception also yields null.
	 */
	public DetailSize getNewlySelectedSize() {
	    try {
	        if (initialSelectedSizes.size() == 0) {
	            return selectedSizes.size() == 0 ? null : selectedSizes.get(selectedSizes.size() - 1);
	        } else {
	            if (selectedSizes.size() == 0) {
	                return null;
	            }

	            boolean isInitialSelectedSize = false;
	            for (int i = selectedSizes.size() - 1; i >= 0; i--) {
	                for (int j = 0; j < initialSelectedSizes.size(); j++) {
	                    if (selectedSizes.get(i).getSizeId().equals(initialSelectedSizes.get(j).getSizeId())) {
	                        isInitialSelectedSize = true;
	                        break;
	                    }
	                }
	                
	                if (!isInitialSelectedSize) {
	                    return selectedSizes.get(i);
	                } else {
	                    isInitialSelectedSize = false;
	                }
	            }
	        }
	    } catch (Exception e) {
	    }
	    
	    return null;
	}

	/**
	 * Must run after the sizes are loaded. It appends every currently checked size and is skipped
	 * in single-choice mode.
	 */
	public void markInitialSelection() {
        if (singleChoice) {
            return;
        }
	    if (sizes != null && sizes.size() > 0) {
            for (int i = 0; i < sizes.size(); i++) {
                if (sizes.get(i).isChecked()) {
                    initialSelectedSizes.add(sizes.get(i));
                }
            }
	    }
	}
	
	/**
	 * Caches the row's views so that recycled rows skip the lookups.
	 */
	static class SizeViewHolder {
		public RelativeLayout rootView;
		public ImageView cornerView;
		public TextView sizeText;

		public SizeViewHolder(View view) {
			rootView = (RelativeLayout) view.findViewById(R.id.root_view);
			cornerView = (ImageView) view.findViewById(R.id.iv_corner);
			sizeText = (TextView) view.findViewById(R.id.tv_size);
		}
	}

	/**
	 * Receives the clicked size after every click, whether that click checked or unchecked it.
	 */
	public interface OnSelectSizeListener {
		void onSizeSelected(DetailSize size);
	}
}
