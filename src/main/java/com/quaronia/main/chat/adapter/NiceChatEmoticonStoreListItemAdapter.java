/*
 * Feeds the emoticon store list: an optional carousel banner row at position 0, followed by one
 * row per emoticon group showing its icon, name, author and download state. Whether bannerData is
 * null decides the row count, the view type at position 0 and the shift applied by
 * getChatEmoticonListPosition, so every list lookup goes through that mapping. Clicks go out as
 * adapter positions to a ShopItemListener. Download progress comes back through
 * updateDownloadStatus, and further groups come in through updateEmoticonGroupList.
 */
package com.quaronia.main.chat.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.chat.data.ChatEmoticonGroup;
import com.quaronia.main.chat.view.ChatEmoticonDownloaderView;
import com.quaronia.main.views.CarouselImagesView;
import com.quaronia.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NiceChatEmoticonStoreListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_GROUP = 100;

    private static final String logTag = NiceChatEmoticonStoreListItemAdapter.class.getSimpleName();

    /**
     * Held by reference, so updateEmoticonGroupList appends directly into the list the caller
     * passed in.
     */
    private List<ChatEmoticonGroup> emoticonGroups = new ArrayList<>();
    /**
     * Null means there is no banner row; a non-null value adds one row at the top.
     */
    private JSONObject bannerData;
    private ShopItemListener listener;
    private static final int TYPE_BANNERS = 101;

    public NiceChatEmoticonStoreListItemAdapter(List<ChatEmoticonGroup> emoticonGroupList, JSONObject banners) {
        this.emoticonGroups = emoticonGroupList;
        this.bannerData = banners;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        switch (itemType) {
            case TYPE_BANNERS:
                ((BannersViewHolder) holder).bind(this.bannerData);
                break;
            case TYPE_GROUP:
                ((EmoticonGroupViewHolder) holder).bind(this.emoticonGroups.get(getChatEmoticonListPosition(position)));
                break;
        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.d(logTag, "onCreateViewHolder()");
        switch (viewType) {
            case TYPE_GROUP:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_chat_emoticon_in_shop_list, parent, false);


                return new EmoticonGroupViewHolder(itemView, this.listener);
            case TYPE_BANNERS:
                View bannerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_chat_emoticon_in_shop_list_carousel_image_view, parent, false);
                return new BannersViewHolder(bannerView);
        }
        // Only TYPE_GROUP and TYPE_BANNERS are ever produced by getItemViewType; any other type
        // gets null.
        return null;
    }

    /**
     * Replaces the list and the banner together. Adding or dropping the banner shifts every row,
     * hence the full rebind.
     */
    public void setEmoticonGroupList(List<ChatEmoticonGroup> emoticonGroupList, JSONObject banners) {
        this.emoticonGroups = emoticonGroupList;
        this.bannerData = banners;
        this.notifyDataSetChanged();
    }

    /**
     * position is an adapter position, so the banner offset is removed before the list lookup.
     * extraFlag 0 shows the download button, 100 shows downloaded, and other values show progress.
     */
    public void updateDownloadStatus(int position, int downloadProcess) {
        ChatEmoticonGroup chatEmoticonGroup = this.emoticonGroups.get(getChatEmoticonListPosition(position));
        chatEmoticonGroup.extraFlag = downloadProcess;
        notifyDataSetChanged();
    }

    /**
     * start is read before adding, so it is the adapter position of the first new row, banner row
     * included. Example: a banner plus 10 groups gives a count of 11, and adding 5 groups inserts
     * rows 11–15.
     */
    public void updateEmoticonGroupList(List<ChatEmoticonGroup> result) {
        int start = getItemCount();
        emoticonGroups.addAll(result);

        notifyItemRangeInserted(start, result.size());
    }

    /**
     * Keeps the current banner data, so the row layout only changes by the length of the new list.
     */
    public void setEmoticonGroupList(List<ChatEmoticonGroup> emoticonGroupList) {
        this.emoticonGroups = emoticonGroupList;
        this.notifyDataSetChanged();
    }

    /**
     * Subtracts one for the banner row when it is present. Position 0 with a banner maps to -1, so
     * it never stands for a group.
     */
    public int getChatEmoticonListPosition(int position) {
        if (bannerData != null) {
            return position - 1;
        }
        return position;
    }

    /**
     * The banner counts as one extra row only when bannerData is non-null.
     */
    @Override
    public int getItemCount() {
        return emoticonGroups.size() + (bannerData != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (bannerData == null) {
            return TYPE_GROUP;
        }
        if (position == 0) {
            return TYPE_BANNERS;
        }
        return TYPE_GROUP;
    }

    /**
     * The listener is copied at construction, so setOnClickShopListItem must run before rows are
     * created.
     */
    public static class EmoticonGroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout container;
        SquareDraweeView groupIcon;
        TextView groupName;
        TextView authorName;
        ImageView animatedIcon;
        ChatEmoticonDownloaderView downloaderView;
        private ShopItemListener listener;

        public EmoticonGroupViewHolder(@NonNull View view, ShopItemListener listener) {
            super(view);
            this.listener = listener;
            container = view.findViewById(R.id.listitem_chat_emoticon_in_shop_list_container);
            container.setOnClickListener(this);

            groupIcon = view.findViewById(R.id.chat_emoticon_group_icon);
            groupName = view.findViewById(R.id.chat_emoticon_group_name);
            authorName = view.findViewById(R.id.chat_emoticon_group_author);

            animatedIcon = view.findViewById(R.id.chat_emoticon_is_animated);

            downloaderView = view.findViewById(R.id.chat_emoticon_downloader);
            downloaderView.setOnClickListener(this);
        }

        public void bind(ChatEmoticonGroup data) {
            groupIcon.setUri(Uri.parse(data.iconUrl));
            authorName.setText(data.author);
            groupName.setText(data.name);
            animatedIcon.setVisibility(data.isAnimated() ? View.VISIBLE : View.GONE);
            int downloadProcess = data.extraFlag;
            if (downloadProcess == 0) {
                downloaderView.showToDownload();
            } else if (downloadProcess == 100) {
                downloaderView.showDownloaded();
            } else {
                downloaderView.showDownloading(downloadProcess);
            }
        }

        /**
         * Reports absolute adapter positions; a receiver maps them with
         * getChatEmoticonListPosition before it indexes the list.
         */
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.listitem_chat_emoticon_in_shop_list_container) {
                listener.onItemClick(getAbsoluteAdapterPosition());
            } else if (view.getId() == R.id.chat_emoticon_downloader) {
                listener.onDownloadClick(getAbsoluteAdapterPosition());
            }
        }
    }

    public static class BannersViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CarouselImagesView carousel;

        public BannersViewHolder(@NonNull View itemView) {
            super(itemView);
            carousel = (CarouselImagesView) itemView.findViewById(R.id.carouselImages);
        }


        public void bind(JSONObject data) {
            carousel.setEmoticonBannerData(data);
        }

        @Override
        public void onClick(View view) {

        }
    }

    public interface ShopItemListener {
        void onItemClick(int position);

        void onDownloadClick(int position);
    }

    public void setOnClickShopListItem(ShopItemListener listener) {
        this.listener = listener;
    }
}
