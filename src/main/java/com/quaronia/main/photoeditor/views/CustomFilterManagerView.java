/*
 * Lists every filter from FilterManager in a RecyclerView whose rows can be reordered by
 * long-press drag. The OK button gathers the filters the adapter marks as selected, in their
 * current on-screen order, and numbers them. It then saves the choice through FilterManager and
 * posts a FilterManagerVisibilityEvent carrying that list on the default EventBus. The adapter's
 * contents are reloaded from FilterManager at construction, on refresh, and after a reset.
 */
package com.quaronia.main.photoeditor.views;

import android.content.Context;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.quaronia.main.R;
import com.quaronia.main.editor.bean.FilterOption;
import com.quaronia.main.editor.manager.FilterManager;
import com.quaronia.main.photoeditor.views.adapter.FilterManageAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import editorevents.FilterManagerVisibilityEvent;

/**
 * 滤镜管理视图
 */
public class CustomFilterManagerView extends RelativeLayout {


	private RecyclerView listView;
	private TextView okButton;

	private FilterManager filterManager = FilterManager.getInstance();

	private FilterManageAdapter adapter;

	public CustomFilterManagerView(Context context) {
		this(context, null);
	}

	public CustomFilterManagerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomFilterManagerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	/**
	 * 获取选中的滤镜滤镜列表
	 */
	private List<FilterOption> getSelectedFilters(List<FilterOption> allFilters) {
		// Only selected filters are renumbered, starting at 1 in list order; unselected ones keep
		// their old sortOrder. For example, with A (selected), B and C (selected), A gets 1 and C
		// gets 2. Selection is keyed by title, so a missing key counts as unselected and two
		// filters with the same title share one flag. The save runs on every call, even with
		// nothing selected.
		List<FilterOption> selectedFilters = new ArrayList<FilterOption>();
		Map<String, Boolean> selectedFilterListIndex = adapter.getSelectedFilterListIndex();
		int i = 0;
		for (FilterOption filterOption : allFilters) {
			String title = filterOption.getTitle();
			if (selectedFilterListIndex.get(title) != null
					&& selectedFilterListIndex.get(title).booleanValue()) {
				filterOption.setSortOrder(++i);
				selectedFilters.add(filterOption);
			}
		}
		FilterManager.getInstance().saveFilterSelection(allFilters, selectedFilters);
		return selectedFilters;
	}

	private void initView() {
        View.inflate(getContext(), R.layout.photo_editor_filter_manager_view, this);
        listView = (RecyclerView) this.findViewById(R.id.edit_photo_filter_manage_list_view);
        okButton = (TextView) this.findViewById(R.id.edit_photo_filter_manage_ok);
        okButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                List<FilterOption> selectedFilters = CustomFilterManagerView.this.getSelectedFilters(adapter.getAfterMoveNiceCameraFilters());
                // getSelectedFilters always returns a list, so the event is posted on every tap,
                // possibly with an empty list.
                if (selectedFilters != null) {
                    EventBus.getDefault().post(new FilterManagerVisibilityEvent(true, selectedFilters));
                }
            }
        });

        RecyclerViewDragDropManager mRecyclerViewDragDropManager = new RecyclerViewDragDropManager();
        // Dragging starts only on a long press, so plain swipes still scroll the list.
        mRecyclerViewDragDropManager.setInitiateOnMove(false);
        mRecyclerViewDragDropManager.setInitiateOnLongPress(true);

        // The cast requires the shadow resource to be a nine-patch; any other drawable type throws
        // ClassCastException.
        mRecyclerViewDragDropManager.setDraggingItemShadowDrawable((NinePatchDrawable) getResources().getDrawable(R.drawable.edit_photo_filter_manage_item_shadow));
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FilterManageAdapter(new ArrayList<FilterOption>());
        // The RecyclerView holds the drag-wrapped adapter, while updates go to the inner adapter
        // field.
        listView.setAdapter(mRecyclerViewDragDropManager.createWrappedAdapter(adapter));
        mRecyclerViewDragDropManager.attachRecyclerView(listView);
        DraggableItemAnimator animator = new DraggableItemAnimator();
        listView.setItemAnimator(animator);

        adapter.update(filterManager.getAllFilters());
    }

	/**
	 * Reloads all filters into the list (when the manager is shown).
	 */
	public void refresh() {
		adapter.update(filterManager.getAllFilters());
	}

	/**
	 * 重置所有滤镜
	 */
	public void resetFilters() {
		// Nothing happens when the list is empty. Otherwise the adapter resets its filters and is
		// reloaded from FilterManager.
		if (adapter.getAfterMoveNiceCameraFilters().size() > 0) {
			adapter.resetNiceFilters();
			adapter.update(filterManager.getAllFilters());
		}
	}


}
