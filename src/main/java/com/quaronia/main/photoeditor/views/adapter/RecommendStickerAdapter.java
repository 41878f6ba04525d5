/*
 * Shows recommended sticker thumbnails, each loaded from the sticker's picUrl. A tap logs a
 * "Photo_Post_Tapped" analytics event with the tapped position, posts an AddStickerEvent for that
 * sticker on the default EventBus, and then reports an ad click for the same sticker.
 */
package com.quaronia.main.photoeditor.views.adapter;

import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.helpers.events.AddStickerEvent;

import java.util.HashMap;
import java.util.List;

import com.quaronia.common.analytics.extensions.ad.AdInfoSource;
import org.greenrobot.eventbus.EventBus;

public class RecommendStickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Sticker> stickerList;

    /**
     * Keeps the caller's list itself rather than a copy; a null list is allowed and shows no rows,
     * because getItemCount returns 0 for it.
     */
    public RecommendStickerAdapter(List<Sticker> stickerList) {
        this.stickerList = stickerList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.photo_editor_recommend_sticker_item, parent, false);
        return new StickerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        StickerViewHolder stickerHolder = (StickerViewHolder) holder;
        Sticker sticker = stickerList.get(position);
        stickerHolder.thumbView.setUri(Uri.parse(sticker.picUrl));
    }

    @Override
    public int getItemCount() {
        return stickerList == null ? 0 : stickerList.size();
    }

    public final class StickerViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        SquareDraweeView thumbView;

        public StickerViewHolder(View itemView) {
            super(itemView);
            thumbView = (SquareDraweeView) itemView.findViewById(R.id.pasterImage);
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // The adapter position is negative while the row has no position, and the upper bound
            // covers a list that shrank before the tap arrived; in both cases the tap is ignored.
            if (this.getAdapterPosition() < 0 || this.getAdapterPosition() >= getItemCount()) {
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("Function_Tapped", "Edit_Rec_Sticker");
            // The position is zero-based, so tapping the third sticker logs "2".
            map.put("Sticker_Pos", String.valueOf(this.getAdapterPosition()));
            NiceLogAgent.onActionDelayEventByWorker(view.getContext().getApplicationContext(), "Photo_Post_Tapped", map);
            AddStickerEvent event = new AddStickerEvent(stickerList.get(this.getAdapterPosition()));
            EventBus.getDefault().post(event);

            // The sticker is cast to AdInfoSource, so the list must hold AdInfoSource instances. The
            // cast runs after the event has already been posted.
            AdLogAgent.getInstance().click((AdInfoSource) stickerList.get(this.getAdapterPosition()), AdLogAgent.ClickType.PASTER);
        }
    }
}
