/*
 * Adapter over a list of NamedUrlRecord that shows each GIF in a compact cell. The image is loaded
 * from the record's url, and a progress bar is shown on every bind. Tapping a cell passes the
 * holder's bound record to the shared OnEmoticonClickListener. Each holder gives its image an
 * ImageChangeListener built around that holder.
 */
package com.quaronia.main.chat.adapter;

import com.quaronia.main.chat.data.NamedUrlRecord;

import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import java.util.List;

import unnamed.ImageChangeListener;

public class ChatEmoticonGifSearchResultCompactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<NamedUrlRecord> data;

    private OnEmoticonClickListener mChatEmoticonClickListener;

    public interface OnEmoticonClickListener {

        public void onEmoticonClick(NamedUrlRecord emoticon);

    }

    /**
     * One GIF cell. item holds the last bound NamedUrlRecord and is null before the first bind.
     */
    public static final class CompactViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        RemoteDraweeView image;

        NamedUrlRecord item;

        ProgressBar progressBar;

        private OnEmoticonClickListener clickListener;

        /**
         * Static accessor that takes a holder and returns its progress bar.
         */
        public static ProgressBar getProgressBar(CompactViewHolder holder) {
            return holder.progressBar;
        }

        public CompactViewHolder(View itemView, OnEmoticonClickListener chatEmoticonClickListener) {
            super(itemView);
            this.progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
            this.image = (RemoteDraweeView) itemView.findViewById(R.id.iv_avatar);
            // Each holder gets its own image-change listener, which keeps a reference to that
            // holder.
            this.image.setOnImageChangeListener(new ImageChangeListener(this));
            itemView.setOnClickListener(this);
            this.clickListener = chatEmoticonClickListener;
        }

        @Override
        public final void onClick(View v) {
            // Before the first bind item is null, so the listener would receive null.
            this.clickListener.onEmoticonClick(this.item);
        }
    }

    public ChatEmoticonGifSearchResultCompactAdapter(List<NamedUrlRecord> data, OnEmoticonClickListener chatEmoticonClickListener) {
        this.data = data;
        this.mChatEmoticonClickListener = chatEmoticonClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chat_emoticon_gif_search_result_compact, parent, false);
        return new CompactViewHolder(view, this.mChatEmoticonClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CompactViewHolder compactViewHolder = (CompactViewHolder) holder;
        NamedUrlRecord gifItem = this.data.get(position);
        compactViewHolder.item = gifItem;
        // The bar is made visible again on every bind, so a recycled cell shows progress for its
        // new url.
        compactViewHolder.progressBar.setVisibility(View.VISIBLE);
        try {
            // An exception from parsing or loading is printed and skipped, which leaves the old
            // image in place and the progress bar visible.
            compactViewHolder.image.setUri(Uri.parse(gifItem.url), true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }


}
