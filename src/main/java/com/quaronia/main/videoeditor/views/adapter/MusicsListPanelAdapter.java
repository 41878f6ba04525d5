/*
 * Shows a music picker list with an original-sound entry in the first row, a refresh entry in the
 * last row and music items between them, and reports a tap on any row to a MusicPanelListener.
 * getItemViewType picks the row layout from position alone and hands it to each holder. The
 * holder's bind fills a row only when the data type matches that layout. Selection lives in the
 * selected fields of the item objects themselves; the selection methods rewrite those flags and
 * then refresh the whole list.
 */
package com.quaronia.main.videoeditor.views.adapter;

import android.content.Context;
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
import com.quaronia.main.videoeditor.bean.VideoEditMusicsInfo;
import com.quaronia.main.videoeditor.views.VideoEditMusicPanelView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MusicsListPanelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Object> items = new ArrayList<>();
    private VideoEditMusicPanelView.MusicPanelListener listener;
    private WeakReference<Context> contextRef;
    /**
     * Read when a holder is created, to size its square picture. Holders that already exist keep
     * the size they were built with, so setItemHeight should be called before the list is shown.
     */
    private int itemHeight;

    public MusicsListPanelAdapter(Context ctx) {
        contextRef = new WeakReference<>(ctx);
    }

    public void update(List<Object> items) {
        if (items == null) {
            return;
        }
        // The adapter keeps the caller's list rather than a copy. When a different list arrives,
        // the previous one is emptied first, so a caller still holding it sees it cleared. Passing
        // the same list again only refreshes.
        if (this.items != items) {
            this.items.clear();
        }
        this.items = items;
        this.notifyDataSetChanged();
    }

    public void updateOriginalSoundItem(String selector) {
        // Acts only when row 0 holds the original-sound item, and redraws just that row.
        if (items != null && items.size() > 0 && items.get(0) instanceof VideoEditMusicPanelView.OriginalSoundItem) {
            ((VideoEditMusicPanelView.OriginalSoundItem) items.get(0)).setPic(selector);
            notifyItemChanged(0);
        }
    }

    /**
     * Marks the original-sound item selected and clears every music item; unlike
     * updateItemSelected, it does not look for a match.
     */
    public void originalSoundItemSelected() {
        for (Object item : items) {
            if (item instanceof VideoEditMusicsInfo.MusicItemInfo) {
                ((VideoEditMusicsInfo.MusicItemInfo) item).selected = false;
            }
            if (item instanceof VideoEditMusicPanelView.OriginalSoundItem) {
                ((VideoEditMusicPanelView.OriginalSoundItem) item).selected = true;
            }
        }
        this.notifyDataSetChanged();
    }

    public void firstMusicItemSelected() {
        // Clearing first leaves at most one music item selected: the first MusicItemInfo in list
        // order, or none if the list has none. The original-sound item ends unselected.
        resetAllItemSelectStatus();
        for (Object item : items) {
            if (item instanceof VideoEditMusicsInfo.MusicItemInfo) {
                ((VideoEditMusicsInfo.MusicItemInfo) item).selected = true;
                break;
            }
        }
        this.notifyDataSetChanged();
    }

    public void updateItemSelected(VideoEditMusicsInfo.MusicItemInfo itemInfo) {
        // Every music item whose musicId equals the given one is selected and the rest are
        // cleared, so an item that is not in the list leaves nothing selected.
        for (Object item : items) {
            if (item instanceof VideoEditMusicsInfo.MusicItemInfo) {
                ((VideoEditMusicsInfo.MusicItemInfo) item).selected = itemInfo.musicId == ((VideoEditMusicsInfo.MusicItemInfo) item).musicId;
            }
            if (item instanceof VideoEditMusicPanelView.OriginalSoundItem) {
                ((VideoEditMusicPanelView.OriginalSoundItem) item).selected = false;
            }
        }
        this.notifyDataSetChanged();
    }

    public void resetAllItemSelectStatus() {
        for (Object item : items) {
            if (item instanceof VideoEditMusicPanelView.OriginalSoundItem) {
                ((VideoEditMusicPanelView.OriginalSoundItem) item).selected = false;
            }
            if (item instanceof VideoEditMusicsInfo.MusicItemInfo) {
                ((VideoEditMusicsInfo.MusicItemInfo) item).selected = false;
            }
        }
        this.notifyDataSetChanged();
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.musics_panel_list_item_view, parent, false);
        // viewType is passed in as the holder's position field, which bind later uses to decide
        // which row layout to draw.
        MusicItemViewHolder holder = new MusicItemViewHolder(contextRef.get(), view, viewType, itemHeight, new ItemClickListener() {
            @Override
            public void onItemClick(Object data) {
                // The listener field is read at click time, so it can be set after the holders
                // exist.
                listener.onPanelEvent(data);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MusicItemViewHolder) holder).bind(this.items.get(position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example with four items: positions 0, 1, 2, 3 give types 0, 1, 1, 2. A single item gets
        // type 0, and two items give types 0 and 2, so no row uses the music layout.
        if (position == 0) {
            return 0;
        } else if (position == items.size() - 1) {
            return 2;
        } else {
            return 1;
        }
    }

    public void setListener(VideoEditMusicPanelView.MusicPanelListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        this.items = null;
        this.listener = null;
    }

    public static class MusicItemViewHolder extends RecyclerView.ViewHolder {
        private WeakReference<Context> contextRef;
        private RelativeLayout picContainer;
        private TextView nameView;
        private SquareDraweeView originalSoundPic;
        private ImageView originalSoundMask;
        private SquareDraweeView picView;
        private ImageView okMask;
        private int position;
        private ItemClickListener clickListener;

        public MusicItemViewHolder(Context ctx, View itemView, int position, int itemHeight, ItemClickListener listener) {
            super(itemView);
            picContainer = (RelativeLayout) itemView.findViewById(R.id.pic_container);
            nameView = (TextView) itemView.findViewById(R.id.name);
            originalSoundPic = (SquareDraweeView) itemView.findViewById(R.id.original_sound_pic);
            originalSoundMask = (ImageView) itemView.findViewById(R.id.mask_original_sound);
            picView = (SquareDraweeView) itemView.findViewById(R.id.pic);
            okMask = (ImageView) itemView.findViewById(R.id.mask_ok);

            // The original-sound views and the check mark start hidden, and only the matching bind
            // branch turns them on; a refresh row therefore never shows the check mark.
            originalSoundPic.setVisibility(View.GONE);
            originalSoundMask.setVisibility(View.GONE);
            okMask.setVisibility(View.GONE);

            // The picture area is square, with both sides taken from itemHeight as it was when the
            // holder was made.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) picContainer.getLayoutParams();
            layoutParams.height = itemHeight;
            layoutParams.width = itemHeight;
            picContainer.setLayoutParams(layoutParams);

            this.contextRef = new WeakReference<>(ctx);
            clickListener = listener;
            this.position = position;
        }

        public void bind(Object data) {
            // position here is the view type, not the adapter position. A row whose data does not
            // match its type keeps whatever views it showed before, and only its click handler is
            // updated.
            if (position == 1 && data instanceof VideoEditMusicsInfo.MusicItemInfo) {
                picView.setVisibility(View.VISIBLE);
                originalSoundPic.setVisibility(View.GONE);
                originalSoundMask.setVisibility(View.GONE);
                VideoEditMusicsInfo.MusicItemInfo item = (VideoEditMusicsInfo.MusicItemInfo) data;
                if (!TextUtils.isEmpty(item.cover)) {
                    picView.setUri(Uri.parse(item.cover));
                }
                nameView.setText(item.name);
                okMask.setVisibility(item.selected ? View.VISIBLE : View.GONE);
                picContainer.setBackgroundResource(R.drawable.bg_round_main_panel);
            } else if (position == 0 && data instanceof VideoEditMusicPanelView.OriginalSoundItem) {
                VideoEditMusicPanelView.OriginalSoundItem item = (VideoEditMusicPanelView.OriginalSoundItem) data;
                picView.setVisibility(View.GONE);
                originalSoundPic.setVisibility(View.VISIBLE);
                originalSoundMask.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.getPic())) {
                    originalSoundPic.setUri(Uri.parse(item.getPic()));
                }
                nameView.setText(contextRef.get().getString(R.string.original_sound));
                picContainer.setBackgroundResource(R.color.transparent);

                okMask.setVisibility(item.selected ? View.VISIBLE : View.GONE);
            } else if (position == 2 && data instanceof VideoEditMusicPanelView.RefreshItem) {
                picView.setVisibility(View.VISIBLE);
                originalSoundPic.setVisibility(View.GONE);
                originalSoundMask.setVisibility(View.GONE);
                picView.setImageResource(R.drawable.edit_video_change_music_icon);
                nameView.setText(contextRef.get().getString(R.string.refresh));
                picContainer.setBackgroundResource(R.drawable.bg_round_main_panel);
            }
            // Set again on each bind so that a click carries the data this recycled row now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(data);
                }
            });

        }
    }

    interface ItemClickListener {
        void onItemClick(Object data);
    }
}
