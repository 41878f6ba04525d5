/*
 * Shows one filter category: its name, a three-column grid of options and an optional price range.
 * For categories limited in length, it also shows an arrow that expands or collapses the grid and
 * a line naming the checked options. Tapping an option toggles it and keeps the shared
 * SkuFilterManager's filter set and prices in step, and the SelectionCallback is told of every
 * tap. bind sets the category and calls bindCategory, which needs setManager to have been called
 * first because it reads the manager's expanded state and prices. selectedItem tracks the last
 * option picked, and suppressTextChange keeps programmatic writes to the price fields from being
 * treated as user input.
 */
package com.quaronia.main.shop.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.shop.enumerable.SkuFilterData;
import com.quaronia.main.shop.helper.SkuFilterManager;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * @desc 商品过滤条件项条目view
 */
@EViewGroup(R.layout.view_sku_filter_item)
public class SkuFilterItemView extends LinearLayout implements ViewWrapper.ItemBinder<SkuFilterData.SkuFilterCategory> {

	/**
	 * Called after each option tap, once the selection and the manager have been updated.
	 */
	public interface SelectionCallback {

	    void onChanged();

    }

	@ViewById(R.id.tv_name)
	protected NiceEmojiTextView nameText;
	@ViewById(R.id.iv_arrow)
	protected ImageView arrowIcon;

	@ViewById(R.id.tv_selected_names)
    protected NiceEmojiTextView selectedNamesText;

	@ViewById(R.id.rl_price_container)
    protected RelativeLayout priceContainer;
	@ViewById(R.id.et_min_price)
    protected NiceEmojiEditText minPriceEdit;
	@ViewById(R.id.et_max_price)
    protected NiceEmojiEditText maxPriceEdit;

    @ViewById(R.id.rv_filter_item)
	protected RecyclerView filterList;
	/**
	 * Its list is either the whole category or only its first limit options, depending on the
	 * expanded state.
	 */
	private RecyclerViewAdapterBase<SkuFilterData.SkuFilterCategoryItem, CategoryItemView> adapter;

	private SkuFilterData.SkuFilterCategory category;
	/**
	 * The option the next tap is compared against, or null when none is picked; in single-choice
	 * categories it is the option unchecked when another is picked.
	 */
	private SkuFilterData.SkuFilterCategoryItem selectedItem;
	private SelectionCallback callback;
	private SkuFilterManager manager;

	/**
	 * True lets onPriceChanged handle edits and false makes it ignore them; every programmatic
	 * write to the price fields sets it to false around the write.
	 */
	private final AtomicBoolean suppressTextChange = new AtomicBoolean(true);

	/**
	 * Registered with the manager in bindCategory for price categories; when it fires, the price
	 * fields are blanked without feeding back into the manager, and the selection is dropped.
	 */
	private final SkuFilterManager.FilterListener resetListener = new SkuFilterManager.FilterListener() {
		@Override
		public void onFilterChanged() {
			suppressTextChange.set(false);
			maxPriceEdit.setText("");
			minPriceEdit.setText("");
			suppressTextChange.set(true);
			selectedItem = null;
		}
	};

	public SkuFilterItemView(Context context) {
		super(context);
	}

	public SkuFilterItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SkuFilterItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public SkuFilterItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public void setCallback(SelectionCallback callback) {
	    this.callback = callback;
    }

	public void setManager(SkuFilterManager manager) {
		this.manager = manager;
	}

	@Override
	public void bind(SkuFilterData.SkuFilterCategory item) {
		this.category = item;
		// A rebind starts with no selection; selectLastChecked at the end of bindCategory restores
		// it from the options' checked flags.
		this.selectedItem = null;
		bindCategory();
	}

	@AfterViews
	protected void initViews() {
		setOrientation(LinearLayout.VERTICAL);
		this.adapter = new RecyclerViewAdapterBase<SkuFilterData.SkuFilterCategoryItem, CategoryItemView>() {
			@Override
			protected CategoryItemView onCreateItemView(ViewGroup viewGroup, int viewType) {
				// Each cell spans its column at 32dp high and gets this row's manager, so the
				// manager must be set before cells are created.
				CategoryItemView itemView = new CategoryItemView(viewGroup.getContext());
				itemView.setLayoutParams(new RecyclerView.LayoutParams(
						RecyclerView.LayoutParams.MATCH_PARENT,
						ScreenUtils.dp2px(32)
				));
				itemView.bindManager(manager);
				return itemView;
			}

			@Override
			public void onBindViewHolder(@NonNull ViewWrapper<SkuFilterData.SkuFilterCategoryItem, CategoryItemView> holder, int position) {
				// The cell's selected state flips at once, and the checked flag and manager are
				// updated after it; tapping the selected option again goes through toggleItem, and
				// tapping any other option goes through switchSelection.
				holder.itemView.setOnClickListener(view -> {
				    view.setSelected(!view.isSelected());
					SkuFilterData.SkuFilterCategoryItem previous = selectedItem;
					SkuFilterData.SkuFilterCategoryItem current = getItem(position);
					if (current.equals(previous)) {
						toggleItem(previous);
					} else {
						switchSelection(previous, current);
					}

					if (callback != null) {
					    callback.onChanged();
                    }
                });

				// Binding a checked option makes it the selection and, in a price category, copies
				// its range into the price fields; when several are checked, the last one bound
				// wins.
				if (getItem(position).checked) {
					selectedItem = getItem(position);
					if (category.showPriceRange) {
						fillPriceFields(selectedItem);
					}
				}

			    super.onBindViewHolder(holder, position);
			}
		};
		this.filterList.setAdapter(adapter);
        this.filterList.setItemAnimator(null);
		// Three options per row; the decoration below adds 4dp on each side and 10dp under every
		// option cell.
		this.filterList.setLayoutManager(new GridLayoutManager(getContext(), 3));
		this.filterList.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
				int left = 0, right = 0, top = 0, bottom = 0;
				if (view instanceof CategoryItemView) {
					left = ScreenUtils.dp2px(4);
					right = left;
					bottom = ScreenUtils.dp2px(10);
				}
				outRect.left = left;
				outRect.right = right;
				outRect.top = top;
				outRect.bottom = bottom;
			}
		});
	}

	@Click({ R.id.tv_name, R.id.iv_arrow, R.id.tv_selected_names })
	protected void onArrowClick() {
		if (category == null || !category.isLimited()) {
			return;
		}

		// The grid counts as expanded when it holds every option. Example: with 10 options, limit
		// 6 and 6 shown, this is false, so true is stored under the category id and all 10 are
		// shown with the up arrow; a second tap stores false and goes back to the first 6. subList
		// requires limit to be no greater than the list size.
		boolean showAll = adapter.getItemCount() == category.list.size();
		manager.putChecked(category.id, !showAll);
		if (showAll) {
			arrowIcon.setImageResource(R.drawable.arrow_direction_down);
			adapter.update(category.list.subList(0, category.limit));
		} else {
            arrowIcon.setImageResource(R.drawable.arrow_direction_up);
            adapter.update(category.list);
		}
	}

	@AfterTextChange({ R.id.et_min_price, R.id.et_max_price })
	protected void onPriceChanged() {
		// Skips edits made by the code itself.
		if (!suppressTextChange.get()) {
			return;
		}
		String min = minPriceEdit.getText().toString().trim();
		String max = maxPriceEdit.getText().toString().trim();
		if (manager != null) {
			// Typed prices replace any preset option: the manager takes the trimmed text and drops
			// the selected option's filter, and clearSelection unchecks that option.
			manager.setMinPrice(TextUtils.isEmpty(min) ? "" : min);
			manager.setMaxPrice(TextUtils.isEmpty(max) ? "" : max);
			manager.removeFilter(selectedItem);
		}
		clearSelection();
	}

	private void switchSelection(SkuFilterData.SkuFilterCategoryItem last, SkuFilterData.SkuFilterCategoryItem current) {
		// Only single-choice categories uncheck the previous option; clearSelection also refreshes
		// its cell if shown and nulls selectedItem, which is set again below.
		if (last != null && !category.multiChecked) {
			last.checked = false;
			clearSelection();
			manager.removeFilter(last);
		}

		if (current != null) {
			current.checked = !current.checked;
			if (current.checked) {
				manager.addFilter(current);
			} else {
				manager.removeFilter(current);
			}
			if (category.showPriceRange) {
				fillPriceFields(current);
			}
		}
		// Set even when current has just been unchecked, unlike toggleItem.
		selectedItem = current;
	}

	private void toggleItem(SkuFilterData.SkuFilterCategoryItem current) {
		if (current != null) {
			current.checked = !current.checked;
			if (current.checked) {
				manager.addFilter(current);
			} else {
				manager.removeFilter(current);
			}
			if (category.showPriceRange) {
			    fillPriceFields(current);
			}
		}
		// Unchecking the selected option leaves nothing selected, so the next tap goes through
		// switchSelection.
		this.selectedItem = current != null && current.checked ? current : null;
	}

	private void selectLastChecked() {
    	if (category != null && category.list != null && !category.list.isEmpty()) {
			// The blocking call just gathers the checked options synchronously in list order; the
			// last one becomes the selection.
			List<SkuFilterData.SkuFilterCategoryItem> checkedItems = Observable.fromIterable(category.list).filter(i -> i != null && i.checked).toList().blockingGet();
			if (checkedItems != null && checkedItems.size() > 0) {
				selectedItem = checkedItems.get(checkedItems.size() - 1);
				if (category.showPriceRange) {
					fillPriceFields(selectedItem);
				}
			}
		}
	}

	private void updateSelectedText() {
		// The summary line appears only for categories that have the expand arrow.
		if (category == null || !category.isLimited()) {
			selectedNamesText.setVisibility(View.GONE);
			return;
		}

		List<SkuFilterData.SkuFilterCategoryItem> items = new ArrayList<>();
		if (category.list != null && !category.list.isEmpty()) {
			items = Observable.fromIterable(category.list).filter(i -> i != null && i.checked).toList().blockingGet();
		}
		String text;
		String colorText;
		// With no checked options the line shows 全部 in one color; otherwise it shows the joined
		// names in another color.
		if (items == null || items.isEmpty()) {
			text = "全部";
			colorText = "#999999";
		} else {
			StringBuilder names = new StringBuilder();
			for (SkuFilterData.SkuFilterCategoryItem i : items) {
				if (i != null) {
					names.append(i.name).append(",");
				}
			}
			String strNames = names.toString();
			// Every name is followed by a comma, so the last character is cut: options A and B
			// checked give "A,B," and then "A,B".
			strNames = strNames.substring(0, strNames.length() - 1);
			text = strNames;
			colorText = "#F75026";
		}

		selectedNamesText.setText(text);
		selectedNamesText.setTextColor(Color.parseColor(colorText));
		selectedNamesText.setVisibility(View.VISIBLE);
	}

	private void clearSelection() {
		if (selectedItem == null) {
			return;
		}
		selectedItem.checked = false;
		int pos = -1;
		// indexOf relies on equals; when the grid is collapsed the option may not be shown, and
		// then only its checked flag changes.
		if (adapter.getItemCount() > 0) {
			pos = adapter.getItems().indexOf(selectedItem);
		}
		if (pos >= 0) {
			adapter.update(pos, selectedItem);
		}
		selectedItem = null;
	}

	private void bindCategory() {
		if (category == null) {
		    return;
		}
        nameText.setText(category.name);
        if (category.isLimited()) {
            // The expanded state is read back from the manager so it survives rebinding.
            if (manager.isChecked(category.id)) {
				arrowIcon.setImageResource(R.drawable.arrow_direction_up);
				adapter.update(category.list);
			} else {
                arrowIcon.setImageResource(R.drawable.arrow_direction_down);
                adapter.update(category.list.subList(0, category.limit));
            }
            arrowIcon.setVisibility(View.VISIBLE);
        } else {
            arrowIcon.setVisibility(View.GONE);
            adapter.update(category.list);
        }
        priceContainer.setVisibility(category.showPriceRange ? View.VISIBLE : View.GONE);
        if (category.showPriceRange) {
            manager.registerListener(resetListener);
        }

		// Stored prices are restored with input handling off, so restoring neither writes them
		// back nor clears the selection; categories without a price range get empty fields.
		suppressTextChange.set(false);
		String max = manager.getMaxPrice();
		maxPriceEdit.setText(category.showPriceRange && !TextUtils.isEmpty(max) ? max : "");
		String min = manager.getMinPrice();
		minPriceEdit.setText(category.showPriceRange && !TextUtils.isEmpty(min) ? min : "");
		suppressTextChange.set(true);

		updateSelectedText();
        // Runs after the prices are restored, so a checked option in a price category overwrites
        // the restored fields and clears the manager's prices through fillPriceFields.
        selectLastChecked();
	}

	private void fillPriceFields(SkuFilterData.SkuFilterCategoryItem item) {
    	String max = "", min = "";
    	// A null or unchecked option blanks both fields.
    	if (item != null && item.checked) {
			max = item.getHighPrice();
			min = item.getLowPrice();
		}
		suppressTextChange.set(false);
		maxPriceEdit.setText(max);
		minPriceEdit.setText(min);
    	suppressTextChange.set(true);

    	// The option's range now stands for the price, so the typed prices held by the manager are
    	// cleared.
    	manager.setMaxPrice("");
    	manager.setMinPrice("");
	}

	/**
	 * @desc 商品过滤项选项item view
	 */
	@SuppressLint("AppCompatCustomView")
    private static class CategoryItemView extends NiceEmojiTextView implements ViewWrapper.ItemBinder<SkuFilterData.SkuFilterCategoryItem> {

		private SkuFilterManager manager;
		private SkuFilterData.SkuFilterCategoryItem item;

        public CategoryItemView(Context context) {
            super(context);
            initStyle(context);
        }

        public CategoryItemView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initStyle(context);
        }

        public CategoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initStyle(context);
        }

        private void initStyle(Context context) {
            setTextColor(context.getResources().getColor(R.color.main_color));
            // The size is set on the paint directly, in pixels converted from 11sp.
            this.getPaint().setTextSize(ScreenUtils.sp2px(11f));
            setGravity(Gravity.CENTER);
            setMaxLines(1);
            setIncludeFontPadding(false);
            setBackground(context.getResources().getDrawable(R.drawable.background_filter_item));
        }

        /**
         * Binding also syncs the manager when one is set: a checked option is added as a filter
         * and an unchecked one is removed.
         */
        @Override
        public void bind(SkuFilterData.SkuFilterCategoryItem item) {
            this.item = item;
            if (this.item != null) {
            	setText(this.item.name);
            	setSelected(this.item.checked);
            	if (this.manager != null) {
            	    if (this.item.checked) {
            	        this.manager.addFilter(this.item);
                    } else {
            	        this.manager.removeFilter(this.item);
                    }
                }
            }
        }

        @Override
        public void setSelected(boolean selected) {
			// Keeps the text color in step with the selected state: white when selected, the main
			// color otherwise.
			setTextColor(selected ? Color.WHITE : getContext().getResources().getColor(R.color.main_color));
			super.setSelected(selected);
		}

        public void bindManager(SkuFilterManager manager) {
            this.manager = manager;
        }

    }

}
