/*
 * Adapter built on RecyclerViewAdapterBase that shows NamedUrlRecord items in
 * ChatEmoticonGifSearchResultItemView cells. Every item view it creates gets the same
 * ItemClickListener, which holds this adapter. onGifClickListener is public and can also be set
 * through setOnGifClickListener.
 */
package com.quaronia.main.chat.adapter;

import com.quaronia.main.chat.data.NamedUrlRecord;

import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.chat.view.ChatEmoticonGifSearchResultItemView;
import com.quaronia.main.chat.view.ChatEmoticonGifSearchResultItemView_;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;

import unnamed.ItemClickListener;

public class ChatEmoticonGifSearchResultAdapter extends RecyclerViewAdapterBase<NamedUrlRecord, ChatEmoticonGifSearchResultItemView> {

    /**
     * One listener is shared by all item views. It is made in the field initializer, so it exists
     * before onCreateItemView first runs.
     */
    private View.OnClickListener onClickListener = new ItemClickListener(this);

    /**
     * This field stays null until a caller sets it.
     */
    public ChatEmoticonGifSearchResultAdapter.OnGifClickListener onGifClickListener;

    @Override
    protected ChatEmoticonGifSearchResultItemView onCreateItemView(ViewGroup parent, int viewType) {
        ChatEmoticonGifSearchResultItemView view = ChatEmoticonGifSearchResultItemView_.build(parent.getContext());
        view.setOnClickListener(this.onClickListener);
        return view;
    }

    public void setOnGifClickListener(OnGifClickListener onGifClickListener) {
        this.onGifClickListener = onGifClickListener;
    }

    /**
     * Receives the tapped item view rather than its NamedUrlRecord.
     */
    public interface OnGifClickListener {

        void onGifClick(ChatEmoticonGifSearchResultItemView view);

    }

}
