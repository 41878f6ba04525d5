/*
 * RecyclerView adapter showing one picture view per Show. Each row's click reports the Show at the
 * holder's current position to an optional listener. Row views are built from a context held by
 * weak reference rather than from the parent.
 */
package com.quaronia.main.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.live.view.ShowPicView;
import com.quaronia.main.live.view.ShowPicView_;

import java.lang.ref.WeakReference;
import java.util.List;

public class ShowPicAdapter extends RecyclerView.Adapter<ShowPicAdapter.ViewHolder> {
    private WeakReference<Context> contextRef;
    private List<Show> shows;

    public interface OnShowClickListener {
        void onItemClick(Show show);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ShowPicView picView;

        public ViewHolder(View itemView) {
            super(itemView);
            picView = (ShowPicView) itemView;
        }
    }

    public ShowPicAdapter(Context context, List<Show> shows) {
        contextRef = new WeakReference<>(context);
        // The caller's list is kept by reference; getItemCount reads its size each time.
        this.shows = shows;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        Show show = shows.get(position);
        viewHolder.picView.setData(show);
        viewHolder.picView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so rows that moved after binding report the
                // right Show; NO_POSITION, as for a row being removed, is ignored.
                int pos = viewHolder.getAbsoluteAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onItemClick(shows.get(pos));
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the stored context, not parent.getContext().
        return new ViewHolder(ShowPicView_.buildWithContext(contextRef.get()));
    }

    @Override
    public int getItemCount() {
        return shows.size();
    }

    /**
     * Until it is set, clicks do nothing.
     */
    private OnShowClickListener listener;

    public void setListener(OnShowClickListener listener) {
        this.listener = listener;
    }
}
