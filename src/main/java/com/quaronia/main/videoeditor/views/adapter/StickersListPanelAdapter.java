/*
 * Feeds a RecyclerView with sticker source entries, each drawn as a square picture with a name,
 * tag badges and a selection tick. A click travels from a row's view to its holder's private
 * listener, and the adapter turns it into the entry's list index for the panel's
 * ItemClickListener. Selection is stored in each entry's isLoaded flag. updateSelectPosition and
 * updateUnselectedPosition flip those flags and notify the affected rows, and bind reads them back
 * when a row is redrawn. setItemHeight and setListener must be called before rows are created or
 * clicked.
 */
package com.quaronia.main.videoeditor.views.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.photoeditor.data.model.PasterPackage;
import com.quaronia.main.videoeditor.bean.StickerSourceConfig;
import com.quaronia.main.videoeditor.views.StickersPanelListView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView适配器，设置StickersListPanel的RecyclerView显示数据
 */
public class StickersListPanelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<StickerSourceConfig> stickers = new ArrayList<>();
    private StickersPanelListView.ItemClickListener listener;
    private int itemHeight;
    /**
     * Row whose isLoaded flag was last set by updateSelectPosition; it starts at 0.
     */
    private int selectedPosition;

    /**
     * After this the adapter must not be bound or clicked again, since getItemCount and the click
     * path both read these fields.
     */
    public void destroy() {
        stickers = null;
        listener = null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int
            viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .stickers_panel_listitem_view, parent, false);
        // itemHeight is read once for each holder created, so it must be set before the first
        // layout; later setItemHeight calls do not resize existing rows.
        return new StickersPanelListRvItemViewHolder(view, itemHeight, new ItemClickListener() {
            @Override
            public void onClick(StickerSourceConfig stickerSourceConfig) {
                // indexOf finds the first entry equal to the clicked config, and gives -1 if the
                // list no longer holds it.
                listener.onClick(stickers.indexOf(stickerSourceConfig));
            }
        });
    }

    public void update(List<StickerSourceConfig> stickers) {
        // A null list is ignored and the previous one kept; otherwise the caller's list object
        // itself is kept, not a copy.
        if (stickers == null) return;
        this.stickers = stickers;
        this.notifyDataSetChanged();
    }

    public void updateSelectPosition(int position) {
        // Moves the tick: e.g. going from 2 to 5 clears isLoaded on entry 2, sets it on entry 5
        // and redraws both rows; positions at or beyond the list size skip the flag change but are
        // still notified.
        int lastSelectedPosition = selectedPosition;
        selectedPosition = position;
        if (stickers != null && lastSelectedPosition < stickers.size()) {
            stickers.get(lastSelectedPosition).isLoaded = false;
        }
        if (stickers != null && selectedPosition < stickers.size()) {
            stickers.get(selectedPosition).isLoaded = true;
        }
        notifyItemChanged(lastSelectedPosition);
        notifyItemChanged(selectedPosition);
    }

    /**
     * Clears one entry's tick without choosing another; selectedPosition is unchanged, so a later
     * updateSelectPosition still clears that old position.
     */
    public void updateUnselectedPosition(int position) {
        if (stickers != null && position < stickers.size()) {
            stickers.get(position).isLoaded = false;
        }
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }


    /**
     * The cast holds because onCreateViewHolder builds only this holder type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((StickersPanelListRvItemViewHolder) holder).bind(stickers.get(position));
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    /**
     * 设置Item的点击事件
     */
    public void setListener(StickersPanelListView.ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Internal click path from holder to adapter, carrying the config rather than a position.
     */
    private interface ItemClickListener {
        void onClick(StickerSourceConfig stickerSourceConfig);
    }

    /**
     * ViewHolder实现item视图绑定数据
     */
    public static class StickersPanelListRvItemViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout picContainer;
        private SquareDraweeView picView;
        private ImageView sceneIcon;
        private ImageView recIcon;
        private ImageView selectedIcon;
        private ImageView prizeIcon;
        private ImageView newIcon;
        private ImageView limitIcon;
        private ImageView lockIcon;
        private TextView nameText;
        private ItemClickListener clickListener;

        public StickersPanelListRvItemViewHolder(View itemView, int height, ItemClickListener
                clickListener) {
            super(itemView);
            picContainer = itemView.findViewById(R.id.pic_container);
            nameText = itemView.findViewById(R.id.name);
            picView = itemView.findViewById(R.id.pic);
            selectedIcon = itemView.findViewById(R.id.selected_sticker_icon);
            sceneIcon = itemView.findViewById(R.id.scene_sticker_icon);
            prizeIcon = itemView.findViewById(R.id.prize_sticker_icon);
            newIcon = itemView.findViewById(R.id.new_sticker_icon);
            recIcon = itemView.findViewById(R.id.rec_sticker_icon);
            limitIcon = itemView.findViewById(R.id.limit_sticker_icon);
            lockIcon = itemView.findViewById(R.id.sg_lock_icon);
            // The picture container is made a height-by-height square; this cast requires its
            // parent in the item layout to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                    picContainer.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = height;
            picContainer.setLayoutParams(layoutParams);
            this.clickListener = clickListener;
        }

        public void bind(StickerSourceConfig sticker) {
            // Each handled tab sets every badge's visibility explicitly because holders are
            // recycled and would otherwise keep the previous row's badges; in every tab, isLoaded
            // decides the tick.
            switch (sticker.tab) {
                case RECOMMEND_STICKER_PACKAGE:
                case STICKER_SMART:
                    this.newIcon.setVisibility(View.GONE);
                    this.lockIcon.setVisibility(View.GONE);
                    picView.setVisibility(View.VISIBLE);
                    // These two tabs read pasterPackage without a null check, so it must be
                    // non-null for them; the SIGNATURE tab checks for null.
                    PasterPackage pasterPackage = sticker.pasterPackage;
                    if (!TextUtils.isEmpty(pasterPackage.name)) {
                        this.nameText.setText(pasterPackage.name);
                    }
                    // Tags are matched exactly: reward shows the prize badge, scene the scene
                    // badge, time_limited the limit badge, recommend the recommendation badge, and
                    // any other value none.
                    if (!TextUtils.isEmpty(pasterPackage.tag) && "reward".equals(pasterPackage.tag)) {
                        this.prizeIcon.setVisibility(View.VISIBLE);
                        this.sceneIcon.setVisibility(View.GONE);
                        this.limitIcon.setVisibility(View.GONE);
                        this.recIcon.setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty(pasterPackage.tag) && "scene".equals(pasterPackage.tag)) {
                        this.prizeIcon.setVisibility(View.GONE);
                        this.limitIcon.setVisibility(View.GONE);
                        this.sceneIcon.setVisibility(View.VISIBLE);
                        this.recIcon.setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty(pasterPackage.tag) && "time_limited".equals(pasterPackage.tag)) {
                        this.prizeIcon.setVisibility(View.GONE);
                        this.sceneIcon.setVisibility(View.GONE);
                        this.limitIcon.setVisibility(View.VISIBLE);
                        this.recIcon.setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty(pasterPackage.tag) && "recommend".equals(pasterPackage.tag)) {
                        this.recIcon.setVisibility(View.VISIBLE);
                        this.prizeIcon.setVisibility(View.GONE);
                        this.sceneIcon.setVisibility(View.GONE);
                        this.limitIcon.setVisibility(View.GONE);
                    } else {
                        this.recIcon.setVisibility(View.GONE);
                        this.prizeIcon.setVisibility(View.GONE);
                        this.sceneIcon.setVisibility(View.GONE);
                        this.limitIcon.setVisibility(View.GONE);
                    }
                    if (sticker.isLoaded) {
                        selectedIcon.setVisibility(View.VISIBLE);
                    } else {
                        selectedIcon.setVisibility(View.GONE);
                    }
                    break;
                // The library entry uses a fixed title and shows no badge; only the tick depends
                // on its state.
                case STICKER_LIBRARY:
                    this.sceneIcon.setVisibility(View.GONE);
                    this.newIcon.setVisibility(View.GONE);
                    this.prizeIcon.setVisibility(View.GONE);
                    this.lockIcon.setVisibility(View.GONE);
                    this.recIcon.setVisibility(View.GONE);
                    this.limitIcon.setVisibility(View.GONE);
                    picView.setVisibility(View.VISIBLE);
                    this.nameText.setText(R.string.sticker_title);
                    if (sticker.isLoaded) {
                        selectedIcon.setVisibility(View.VISIBLE);
                    } else {
                        selectedIcon.setVisibility(View.GONE);
                    }
                    break;
                // Same as the library entry, with the personal-stickers title.
                case MY_STICKER:
                    this.sceneIcon.setVisibility(View.GONE);
                    this.newIcon.setVisibility(View.GONE);
                    this.prizeIcon.setVisibility(View.GONE);
                    this.lockIcon.setVisibility(View.GONE);
                    this.recIcon.setVisibility(View.GONE);
                    this.limitIcon.setVisibility(View.GONE);
                    picView.setVisibility(View.VISIBLE);
                    this.nameText.setText(R.string.sticker_me);
                    if (sticker.isLoaded) {
                        selectedIcon.setVisibility(View.VISIBLE);
                    } else {
                        selectedIcon.setVisibility(View.GONE);
                    }
                    break;
                case SIGNATURE:
                    picView.setVisibility(View.VISIBLE);
                    this.nameText.setText(R.string.sticker_signature);
                    // isShown puts the lock on the item and hides the new and time-limited badges;
                    // otherwise the tag decides, with new matched ignoring case and time_limited
                    // matched exactly.
                    if (sticker.isShown){
                        lockIcon.setVisibility(View.VISIBLE);
                        this.newIcon.setVisibility(View.GONE);
                        this.limitIcon.setVisibility(View.GONE);
                    }else{
                        lockIcon.setVisibility(View.GONE);
                        //显示新贴纸或限时贴纸的标签
                        if (sticker.pasterPackage != null && !TextUtils.isEmpty(sticker.pasterPackage.tag) && "new".equalsIgnoreCase(sticker.pasterPackage.tag)) {
                            this.newIcon.setVisibility(View.VISIBLE);
                            this.limitIcon.setVisibility(View.GONE);
                        } else if (sticker.pasterPackage != null && !TextUtils.isEmpty(sticker.pasterPackage.tag) && "time_limited".equals(sticker.pasterPackage.tag)) {
                            this.newIcon.setVisibility(View.GONE);
                            this.limitIcon.setVisibility(View.VISIBLE);
                        } else {
                            this.newIcon.setVisibility(View.GONE);
                            this.limitIcon.setVisibility(View.GONE);
                        }
                    }
                    this.sceneIcon.setVisibility(View.GONE);
                    this.prizeIcon.setVisibility(View.GONE);
                    this.recIcon.setVisibility(View.GONE);
                    if (sticker.isLoaded) {
                        selectedIcon.setVisibility(View.VISIBLE);
                    } else {
                        selectedIcon.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
            // Runs for every tab, including unhandled ones: the keyword string is parsed as the
            // picture's Uri.
            picView.setUri(Uri.parse(sticker.keyword));
            // The listener is replaced on each bind, so a recycled row reports the config it now
            // shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onClick(sticker);
                }
            });
        }
    }
}
