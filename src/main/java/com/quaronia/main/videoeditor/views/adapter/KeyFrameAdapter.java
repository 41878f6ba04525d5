/*
 * Supplies frame timestamps to a RecyclerView whose rows are KeyFrameItemView instances that all
 * share one KeyFrameExtractor. The constructor fixes the extractor's frame size to the row size
 * once. setData builds a timestamp list from the video duration in the shared VideoOperationState
 * and hands it to the base class through update. Binding is left to the base class.
 */
package com.quaronia.main.videoeditor.views.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.videoeditor.bean.VideoOperationState;
import com.quaronia.main.videoeditor.views.KeyFrameItemView;
import com.quaronia.main.views.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.KeyFrameExtractor;

public class KeyFrameAdapter extends RecyclerViewAdapterBase {
    private WeakReference<Context> contextRef;
    private long frameCount;
    private KeyFrameExtractor frameProvider;

    private VideoOperationState operationState;

    private final int itemWidth;
    private final int itemHeight;

    public KeyFrameAdapter(
            Context context,
            VideoOperationState operationState,
            KeyFrameExtractor frameProvider,
            int itemWidth,
            int itemHeight) {
        this.contextRef = new WeakReference<>(context);
        this.frameProvider = frameProvider;
        // The extractor is sized once here, so every row created later draws its frames at
        // itemWidth by itemHeight.
        this.frameProvider.setFrameSize(itemWidth, itemHeight);
        this.operationState = operationState;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    protected KeyFrameItemView createKeyFrameView(ViewGroup parent, int viewType) {
        KeyFrameItemView frameItemView = new KeyFrameItemView(parent.getContext(), frameProvider);
        frameItemView.setMinimumWidth(itemWidth);
        frameItemView.setMinimumHeight(itemHeight);
        return frameItemView;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        return createKeyFrameView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewWrapper holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Casts the generic holder to ViewWrapper so that binding reaches the base-class overload;
        // holders given to this adapter must therefore be ViewWrapper instances.
        onBindViewHolder((ViewWrapper) holder, position);
    }

    private HashMap<Integer, Object> pendingItems = new HashMap<>();
    private HashMap<Integer, Object> cachedItems = new HashMap<>();

    public void setData(long frameCount) {
        this.frameCount = frameCount;
        List<Long> frames = new ArrayList<>();
        // There is one slot per whole 1000 units of videoDuration, truncated, and slot i gets
        // timestamp i * 1000000. Example: videoDuration 3500 with frameCount 5 gives frameCount2
        // 3, so the list is 0, 1000000, 2000000, 2000000, 2000000. A duration below 1000 gives
        // frameCount2 0, and every slot is then 0.
        int frameCount2 = (int) (operationState.videoDuration / 1000.0F);
        if (frameCount2 < frameCount) {
            for (int i = 0; i < frameCount2; i++) {
                frames.add(Long.valueOf(i * 1000000));
            }
            // Pad the remaining slots with the last available frame time
            for (int i = frameCount2; i < frameCount; i++) {
                frames.add(Long.valueOf(frameCount2 > 0 ? frames.get(frameCount2 - 1).longValue() : 0L));
            }
        } else {
            for (int i = 0; i < frameCount; i++) {
                frames.add(Long.valueOf(i * 1000000));
            }
        }
        update(frames);
    }
}
