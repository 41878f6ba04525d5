/*
 * Binds Show items into VideoItemView rows of a RecyclerView. Each bind gives the row the current
 * click listeners and a size taken from the item before the base class binds it. getItem is
 * bounded so out-of-range positions give null, and recycled rows have their overlay reset with
 * errors reported rather than thrown. A listener set later reaches only rows bound afterwards,
 * because each bind copies the listener fields onto the view.
 */
package com.quaronia.main.discovery.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.discovery.views.VideoItemView;
import com.quaronia.main.discovery.views.VideoItemView_;

import java.lang.ref.WeakReference;

import unnamed.DensityUtils;
import unnamed.ErrorLogger;
import com.quaronia.main.views.ViewWrapper;

public class VideoListAdapter extends RecyclerViewAdapterBase<Show, VideoItemView> {
    private WeakReference<Context> contextRef;
    private VideoItemView.ShowActionListener videoClickListener;
    private VideoItemView.FakeViewListener fakeViewClickListener;

    public VideoListAdapter(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public void setOnVideoClickListener(VideoItemView.ShowActionListener listener) {
        this.videoClickListener = listener;
    }

    public void setOnFakeViewClickListener(VideoItemView.FakeViewListener listener) {
        this.fakeViewClickListener = listener;
    }

    @Override
    protected VideoItemView onCreateItemView(ViewGroup viewGroup, int viewType) {
        return VideoItemView_.create(viewGroup.getContext());
    }

    @Override
    public void onBindViewHolder(ViewWrapper<Show, VideoItemView> holder, int position) {
        // Each bind overwrites position, show and both listeners, so a recycled view keeps nothing
        // from its previous item; at position 0 the show comes from getItem(-1), which is null.
        holder.getItemView().position = position;
        holder.getItemView().show = getItem(position - 1);
        holder.getItemView().setOnVideoClickListener(videoClickListener);
        holder.getItemView().setOnFakeViewClickListener(fakeViewClickListener);

        // An id of -1 sizes the row from the item's shortVideo width and height; any other item
        // spans the screen width with height = ceil(width / first image ratio), e.g. 1080 / 1.7 =
        // 635.29, giving 636.
        if (getItem(position).id == -1) {
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(getItem(position).shortVideo.width, getItem(position).shortVideo.height);
            holder.getItemView().setLayoutParams(layoutParams);
        } else {
            int width = DensityUtils.getScreenWidth();
            int height = (int) Math.ceil(1f * width / getItem(position).images.get(0).imageRatio);

            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(width, height);
            holder.getItemView().setLayoutParams(layoutParams);
        }
        super.onBindViewHolder(holder, position);
    }

    //防止index越界
    @Override
    public Show getItem(int position) {
        if (position < 0 || position >= getItemCount()) {
            return null;
        }
        return super.getItem(position);
    }

    @Override
    public void onViewRecycled(ViewWrapper<Show, VideoItemView> holder) {
        super.onViewRecycled(holder);
        // Any exception from resetting the overlay is reported and swallowed, so recycling carries
        // on.
        try {
            if (holder.getItemView() != null) {
                holder.getItemView().resetOverlay();
            }
        } catch (Exception e) {
            ErrorLogger.report(e);
        }
    }
}
