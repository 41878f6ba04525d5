/*
 * Drives the row of emoticon page tabs. Adapter position 0 is a fixed shop entry drawn from a
 * drawable resource, and position n shows the icon of tabs[n - 1]. A tap asks the
 * OnTabClickListener through onTabClick. Only when it returns true does the holder call
 * setSelectedItem, which stores the new position and rebinds every row so the old tab loses its
 * selected state. Positions seen by the listener and by setSelectedItem include the shop slot, so
 * they are one above the index into tabs.
 */
package com.quaronia.main.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.utils.ImageUtils;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.chat.fragment.ChatEmoticonsMainFragment;

import java.util.List;

/**
 * 聊天表情团组Tab Adapter
 */
public class ChatEmoticonTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static final String TAG = "ChatEmoticonGroupTabAdapter";

    private List<ChatEmoticonsMainFragment.ChatEmoticonPage> tabs;
    /**
     * Starts on adapter position 2, which is tabs.get(1); with fewer than two tabs no row starts
     * selected.
     */
    private int selectedPosition = 2;

    private OnTabClickListener tabClickListener;

    public ChatEmoticonTabAdapter(List<ChatEmoticonsMainFragment.ChatEmoticonPage> tabs) {
        this.tabs = tabs;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ChatEmoticonGroupTabViewHolder viewHolder = (ChatEmoticonGroupTabViewHolder) holder;
        // Selection state is set on every bind because holders are reused and would otherwise keep
        // a stale highlight.
        viewHolder.setSelected(position == selectedPosition);
        if (position == 0) {
            viewHolder.bindGoToShop();
        } else {
            viewHolder.bindTab(this.tabs.get(position - 1));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.listitem_nice_chat_emoticon_group_tab, parent, false);
        // Each holder keeps the listener that is current when it is created, so
        // setChatEmoticonGroupTabViewHolderClickListener must run before the first layout to reach
        // every tab.
        return new ChatEmoticonGroupTabViewHolder(view, tabClickListener, this);
    }

    public void setSelectedItem(int position) {
        if (selectedPosition == position) {
            return;
        }
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra row for the shop entry; an empty tab list still yields one row.
        return this.tabs.size() + 1;
    }

    public static class ChatEmoticonGroupTabViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private View tabView;
        private RemoteDraweeView icon;

        private OnTabClickListener listener;
        private ChatEmoticonTabAdapter adapter;

        public ChatEmoticonGroupTabViewHolder(View itemView, OnTabClickListener listener,
                                              ChatEmoticonTabAdapter adapter) {
            super(itemView);

            tabView = itemView;
            this.listener = listener;
            this.adapter = adapter;
            icon = tabView.findViewById(R.id.chat_emoticon_group_tab_icon);
            tabView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // May be RecyclerView.NO_POSITION (-1) while the row is being removed; it is passed on
            // unchanged.
            int position = getAbsoluteAdapterPosition();
            // With no listener set, taps never change the selection.
            if (listener != null && listener.onTabClick(position)) {
                adapter.setSelectedItem(position);
            }
        }

        private void bindGoToShop() {
            icon.setUri(ImageUtils.getResourceUri(NiceApplication.getApplication(), R.drawable.icon_chat_emoticon_tab_go_to_shop));
        }

        public void bindTab(ChatEmoticonsMainFragment.ChatEmoticonPage tab) {
            icon.setUri(tab.icon);
        }

        public void setSelected(boolean isSelected) {
            tabView.setSelected(isSelected);
        }
    }

    public void setChatEmoticonGroupTabViewHolderClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

    public interface OnTabClickListener {

        boolean onTabClick(int position);
    }
}
