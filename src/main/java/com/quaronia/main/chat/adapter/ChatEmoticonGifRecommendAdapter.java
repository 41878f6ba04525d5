/*
 * RecyclerView adapter over a list of CardData. Each row is inflated from
 * item_chat_emoticon_gif_recommend and has an image and an emoji text view. Binding stores the
 * row's CardData in its holder and then clears both views. Tapping a row calls the adapter's
 * shared OnEmoticonClickListener with null.
 */
package com.quaronia.main.chat.adapter;

import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import java.util.List;

import unnamed.CardData;

public class ChatEmoticonGifRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is kept by reference, so getItemCount reads its current size on each call.
     */
    private List<CardData> data;

    private OnEmoticonClickListener mChatEmoticonClickListener;

    public interface OnEmoticonClickListener {

        public void onEmoticonClick(String emoticon);

    }

    public static final class RecommendViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        RemoteDraweeView image;

        NiceEmojiTextView text;

        CardData item;

        private OnEmoticonClickListener clickListener;

        /**
         * The listener is passed in once at creation, so every holder shares the adapter's
         * listener.
         */
        public RecommendViewHolder(View itemView, OnEmoticonClickListener chatEmoticonClickListener) {
            super(itemView);
            this.image = (RemoteDraweeView) itemView.findViewById(R.id.iv_avatar);
            this.text = (NiceEmojiTextView) itemView.findViewById(R.id.tv_content);
            itemView.setOnClickListener(this);
            this.clickListener = chatEmoticonClickListener;
        }

        @Override
        public final void onClick(View v) {
            this.clickListener.onEmoticonClick(null);
        }
    }

    public ChatEmoticonGifRecommendAdapter(List<CardData> data, OnEmoticonClickListener chatEmoticonClickListener) {
        this.data = data;
        this.mChatEmoticonClickListener = chatEmoticonClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chat_emoticon_gif_recommend, parent, false);
        return new RecommendViewHolder(view, this.mChatEmoticonClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecommendViewHolder recommendViewHolder = (RecommendViewHolder) holder;
        // The holder keeps the CardData for its current position, and each rebind replaces it.
        recommendViewHolder.item = this.data.get(position);
        // Exceptions from the view updates are printed and swallowed, so one bad row does not stop
        // the list from binding.
        try {
            recommendViewHolder.text.setText(null);
            recommendViewHolder.image.setUri((Uri) null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }
}
