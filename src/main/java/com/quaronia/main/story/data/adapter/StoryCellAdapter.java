/*
 * Feeds story cells into a RecyclerView, building an image or video cell view from each cell's
 * media type. The value from getItemViewType decides both which view createCellView builds and
 * whether onBindViewHolder attaches the shared media-player pool before the base class binds the
 * item. Lookups by position are bounds-checked and return null outside the list.
 */
package com.quaronia.main.story.data.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.story.data.StoryCell;
import com.quaronia.main.story.data.StoryMedia;
import com.quaronia.main.story.view.StoryCellImageView_;
import com.quaronia.main.story.view.StoryCellVideoView;
import com.quaronia.main.story.view.StoryCellVideoView_;
import com.quaronia.main.story.view.StoryCellView;

import unnamed.ErrorLogger;
import unnamed.MediaPlayerPoolHelper;
import unnamed.StoryCellListener;
import com.quaronia.main.views.ViewWrapper;

public class StoryCellAdapter extends RecyclerViewAdapterBase<StoryCell, StoryCellView> {
    private StoryCellListener cellListener;

    @Override
    protected StoryCellView onCreateItemView(ViewGroup viewGroup, int viewType) {
        return createCellView(viewGroup, viewType);
    }

    /**
     * Returns null for any view type other than image or video. The listener is attached only if
     * one was set before the view was built, so a later setStoryCellListener call does not reach
     * views that already exist.
     */
    protected StoryCellView createCellView(ViewGroup parent, int viewType) {
        StoryCellView view = null;
        if (viewType == StoryMedia.MediaType.IMAGE.value) {
            view = StoryCellImageView_.build(parent.getContext());
        } else if (viewType == StoryMedia.MediaType.VIDEO.value) {
            view = StoryCellVideoView_.build(parent.getContext());
        }

        if (view != null && this.cellListener != null) {
            view.setStoryCellListener(this.cellListener);
        }

        return view;
    }

    @Override
    public void onBindViewHolder(ViewWrapper<StoryCell, StoryCellView> viewHolder, int position) {
        // Video cells get the pool helper before the base bind runs.
        if (getItemViewType(position) == StoryMedia.MediaType.VIDEO.value) {
            StoryCellVideoView cellView = (StoryCellVideoView) viewHolder.getView();
            cellView.setMediaPlayerPoolHelper(MediaPlayerPoolHelper.getInstance());
        }
        super.onBindViewHolder(viewHolder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Falls back to the image type when the lookup fails. For example, position -1 gets null
        // from getItem, reading its media throws, the exception is logged, and IMAGE is returned.
        int type = StoryMedia.MediaType.IMAGE.value;
        try {
            StoryCell storyCell = getItem(position);
            type = storyCell.media.type.value;
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return type;
    }

    @Override
    public int getItemCount() {
        // The base class's items may be null, which is counted as an empty list.
        return items == null ? 0 : items.size();
    }

    @Override
    public StoryCell getItem(int position) {
        if (position >= 0 && position < getItemCount()) {
            return items.get(position);
        }
        return null;
    }

    public void setStoryCellListener(StoryCellListener listener) {
        this.cellListener = listener;
    }

    /**
     * Compares with isSameStory rather than equals, returning the first matching index or -1.
     */
    public int getItemIndex(StoryCell storyCell) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).isSameStory(storyCell)) {
                return i;
            }
        }
        return -1;
    }
}
