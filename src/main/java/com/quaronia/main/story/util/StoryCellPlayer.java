/*
 * Plays the story cells of a RecyclerViewPager one page at a time. bind attaches a page listener.
 * On each new page the listener stops the current StoryCellView, records the new index, cell and
 * view, and plays it. The control methods act on that current view. bind must have supplied a
 * pager and adapter before playAt, next or previous are called, since these use both without null
 * checks.
 */
package com.quaronia.main.story.util;

import com.quaronia.ui.recyclerviewpager.RecyclerViewPager;
import com.quaronia.main.story.data.StoryCell;
import com.quaronia.main.story.data.adapter.StoryCellAdapter;
import com.quaronia.main.story.view.StoryCellView;

import unnamed.Logger;
import unnamed.LiveEventListener;

/**
 * 说故事视频播放类
 *
 * 持有一个RecyclerViewPager，应该可以用来播放内部的视频。
 */
public class StoryCellPlayer implements LiveEventListener {

    // 当前的位置
    private int currentIndex = -1;
    // 当前的cell
    private StoryCell     currentCell;
    // 当前的cellView
    private StoryCellView currentView;

    private StoryCellAdapter adapter;
    private RecyclerViewPager pager;

    // 绑定pager和adapter
    public void bind(RecyclerViewPager pager, StoryCellAdapter adapter) {
        // Stops the old view first so nothing keeps playing after the swap. Detaching the listener
        // means the old pager no longer drives this player.
        stop();
        if (this.pager != null) {
            this.pager.removeOnPageChangedListener(pageListener);
            this.pager = null;
        }
        this.pager = pager;
        if (this.pager != null) {
            this.pager.addOnPageChangedListener(pageListener);
        }

        if (this.adapter != null) {
            this.adapter = null;
        }
        this.adapter = adapter;

        currentIndex = -1;
        currentCell = null;
        currentView = null;
    }

    public void playAt(int index, boolean smooth) {
        if (index >= 0 && index < adapter.getItemCount()) {
            // If the player is already on that page it plays directly; otherwise it only scrolls
            // and leaves playback to pageListener.
            if (currentIndex == index) {
                play();
            } else if (smooth) {
                pager.smoothScrollToPosition(index);
            } else {
                pager.scrollToPosition(index);
            }
        }
    }

    public void play() {
        if (currentView != null) {
            Logger.e("StoryCellPlayer", "play...");
            currentView.play();
        }
    }

    public void pause() {
        if (currentView != null) {
            Logger.e("StoryCellPlayer", "pause...");
            currentView.pause();
        }
    }

    public void restart() {
        if (currentView != null) {
            Logger.e("StoryCellPlayer", "restart...");
            currentView.restart();
        }
    }

    // 从头播放
    public void replay() {
        if (currentView != null) {
            Logger.e("StoryCellPlayer", "replay...");
            // Calling stop and then play starts the cell again from the beginning.
            currentView.stop();
            currentView.play();
        }
    }

    // 下一个
    public void next() {
        // There is no bounds check here; hasNext and hasPrevious report whether a neighbouring
        // page exists.
        pager.scrollToPosition(currentIndex + 1);
    }

    // 前一个
    public void previous() {
        pager.scrollToPosition(currentIndex - 1);
    }

    public void stop() {
        if (currentView != null) {
            Logger.e("StoryCellPlayer", "stop...");
            currentView.stop();
        }
    }

    public void release() {
        stop();
        // bind(null, null) stops playback and removes the page listener.
        bind(null, null);
        currentIndex = 0;
        currentCell = null;
        currentView = null;
    }

    // 页面切换监听
    private RecyclerViewPager.OnPageChangedListener pageListener = new RecyclerViewPager.OnPageChangedListener() {
        @Override
        public void onPageScrolled(int oldPosition, int newPosition) {
            Logger.e("STORY_PLAY", "cell index " + newPosition);
            stop();
            setCurrentIndex(newPosition);
            play();
        }
    };

    private void setCurrentIndex(int index) {
        // An out-of-range position leaves the previous cell current, so the following play() plays
        // again the view that was just stopped.
        if (index >= 0 && index < adapter.getItemCount()) {
            currentIndex = index;
            currentCell = adapter.getItem(index);
            // The first attached child of the layout manager is taken as the shown page.
            currentView = (StoryCellView) pager.getLayoutManager().getChildAt(0);
        }
    }

    public boolean hasPlayer() {
        return adapter != null && pager != null;
    }

    public boolean isPlaying() {
        return currentView != null && currentView.isPlaying();
    }

    public boolean hasNext() {
        // Example with 3 items: index 1 gives true, index 2 (the last) gives false, and -1 before
        // any page change gives false.
        return adapter != null && adapter.getItemCount() > 0
                && currentIndex >= 0 && currentIndex < adapter.getItemCount()
                && currentIndex != adapter.getItemCount() - 1;
    }

    public boolean hasPrevious() {
        // True only from index 1 on, so the first page has no previous page.
        return adapter != null && adapter.getItemCount() > 0
                && currentIndex > 0 && currentIndex < adapter.getItemCount();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getAdapterItemCount() {
        // Returns -1 when no adapter is bound, which tells that case apart from an empty adapter.
        if (adapter != null) {
            return adapter.getItemCount();
        }
        return -1;
    }

    public StoryCell getCell() {
        return currentCell;
    }

    public StoryCellView getCellView() {
        return currentView;
    }
}
