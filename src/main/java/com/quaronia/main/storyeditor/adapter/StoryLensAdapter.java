/*
 * Feeds a lens picker with a padded list: four NONE placeholders sit before and after the real
 * lenses, and NORMAL is inserted just ahead of them. The list constructor and update build this
 * padded list the same way. createLensView hands each new StoryLensView the listener stored by
 * setOnItemListener, so that listener has to be set before any views are created.
 */
package com.quaronia.main.storyeditor.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.storyeditor.views.StoryLensPickerView;
import com.quaronia.main.storyeditor.views.StoryLensView;
import com.quaronia.nicestory.filter.bean.LensInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * lens adapter for story editor
 */
public class StoryLensAdapter extends RecyclerViewAdapterBase<LensInfo, StoryLensView> {

    /**
     * Holds four NONE entries, added by the instance initializer before any constructor body runs;
     * its elements are copied to both ends of every padded list.
     */
    private List<LensInfo> paddingLenses = new ArrayList<>();
    private StoryLensPickerView.LensSelectListener pickerListener;

    // placeholders put before and after the real lenses
    {
        paddingLenses.add(LensInfo.NONE);
        paddingLenses.add(LensInfo.NONE);
        paddingLenses.add(LensInfo.NONE);
        paddingLenses.add(LensInfo.NONE);
    }

    public StoryLensAdapter() {
    }

    public StoryLensAdapter(List<LensInfo> beans) {
        this();
        if(beans == null || beans.size() == 0) {
            return;
        }

        // Example: three lenses give 4 NONE, NORMAL, the three lenses, 4 NONE, which is 12 items
        // with the first real lens at index 5. A null or empty list leaves items as the base class
        // set them.
        List<LensInfo> newBeans = new ArrayList<>(paddingLenses);
        newBeans.add(LensInfo.NORMAL);
        newBeans.addAll(beans);
        newBeans.addAll(paddingLenses);
        this.items = newBeans;
    }

    @Override
    protected StoryLensView onCreateItemView(ViewGroup parent, int viewType) {
        return createLensView(parent, viewType);
    }

    protected StoryLensView createLensView(ViewGroup parent, int viewType) {
        StoryLensView lensView = new StoryLensView(parent.getContext(), null);
        // Width follows the content and height fills the list; the listener is read now, so a
        // later setOnItemListener does not reach views that already exist.
        lensView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        lensView.setOnItemListener(pickerListener);
        return lensView;
    }

    public void setOnItemListener(StoryLensPickerView.LensSelectListener listener) {
        this.pickerListener = listener;
    }

    @Override
    public void update(List items) {
        // A null or empty list keeps the current items rather than clearing them.
        if(items == null || items.size() == 0) {
            return;
        }

        List<LensInfo> newBeans = new ArrayList<>(paddingLenses);
        newBeans.add(LensInfo.NORMAL);
        newBeans.addAll(items);
        newBeans.addAll(paddingLenses);
        super.update(newBeans);
    }

    public void updateItem(LensInfo bean) {
        // Finds the first item equal to bean and swaps bean into that slot so the list holds the
        // new object, then redraws only that row; with no match nothing happens.
        int index = items.indexOf(bean);
        if (index != -1) {
            items.remove(index);
            items.add(index, bean);
            notifyItemChanged(index);
        }
    }

}
