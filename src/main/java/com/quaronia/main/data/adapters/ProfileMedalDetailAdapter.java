/*
 * Medal list adapter whose items mix Medal objects with ProfileMedalEndTipItem entries, and each
 * row's view type comes from the class of its item. End-tip rows use an inflated end-tip layout;
 * all other rows use a ProfileMedalDetailView sized from the screen width. updateData replaces the
 * data, appendData extends it, and addEndTip appends an end tip.
 */
package com.quaronia.main.data.adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Medal;
import com.quaronia.main.fragments.ProfileMedalDetailFragment;
import com.quaronia.main.views.profile.ProfileMedalDetailView;
import com.quaronia.main.views.profile.ProfileMedalDetailView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;

public class ProfileMedalDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_END_TIP = 0;
    public static final int TYPE_MEDAL_DETAIL = 1;

    /**
     * The context is held weakly and read each time a holder is created, so it must still be alive
     * when rows are built.
     */
    private WeakReference<Context> contextRef;
    private List<Object> items = new ArrayList<>();

    private ProfileMedalDetailView.OnMedalDetailViewClickListener clickListener;

    public ProfileMedalDetailAdapter(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_END_TIP) {
            LayoutInflater layoutInflater = LayoutInflater.from(contextRef.get());
            // The layout is inflated with a null parent, and the holder keeps the view only if the
            // layout's root is a TextView.
            View content = layoutInflater.inflate(R.layout.item_profile_medal_detail_end_tip, null);
            holder = new EndTipViewHolder(content);
        } else {
            holder = new MedalDetailViewHolder(ProfileMedalDetailView_.create(contextRef.get()));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding checks both the view type and the holder class, and an item of an unexpected
        // class is left unbound.
        if (this.getItemViewType(position) == TYPE_MEDAL_DETAIL) {
            if (holder instanceof MedalDetailViewHolder) {
                MedalDetailViewHolder viewHolder = (MedalDetailViewHolder) holder;
                Object data = this.items.get(position);
                if (data instanceof Medal) {
                    viewHolder.medalView.setData((Medal) data);
                    viewHolder.medalView.setOnMedalDetailViewClickListener(clickListener);
                }
            }
        } else if (this.getItemViewType(position) == TYPE_END_TIP) {
            if (holder instanceof EndTipViewHolder) {
                EndTipViewHolder viewHolder = (EndTipViewHolder) holder;
                Object data = this.items.get(position);
                if (data instanceof ProfileMedalDetailFragment.ProfileMedalEndTipItem) {
                    viewHolder.endTipView.setText(((ProfileMedalDetailFragment.ProfileMedalEndTipItem) data).getTitle());
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not an end tip, including objects that are not Medals, is treated as a
        // medal row.
        return this.items.get(position) instanceof ProfileMedalDetailFragment.ProfileMedalEndTipItem ? TYPE_END_TIP : TYPE_MEDAL_DETAIL;
    }

    @Override
    public int getItemCount() {
        // items is null after updateData(null), and in that case the adapter reports zero rows.
        return this.items == null ? 0 : this.items.size();
    }

    /**
     * The given list itself is stored, so later appendData and addEndTip calls change the caller's
     * list.
     */
    public void updateData(List<Object> data) {
        this.items = data;
        this.notifyDataSetChanged();
    }

    public void appendData(List<Object> data) {
        this.items.addAll(data);
        this.notifyDataSetChanged();
    }

    public void addEndTip(ProfileMedalDetailFragment.ProfileMedalEndTipItem endTip) {
        this.items.add((Object) endTip);
        this.notifyDataSetChanged();
    }

    public void setOnMedalDetailViewClickListener(ProfileMedalDetailView.OnMedalDetailViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final class EndTipViewHolder extends RecyclerView.ViewHolder {

        TextView endTipView;

        public EndTipViewHolder(View itemView) {
            super(itemView);
            if (itemView instanceof TextView) {
                this.endTipView = (TextView) itemView;
            }
        }

    }

    public final class MedalDetailViewHolder extends RecyclerView.ViewHolder {

        ProfileMedalDetailView medalView;

        public MedalDetailViewHolder(View itemView) {
            super(itemView);
            if (itemView instanceof ProfileMedalDetailView) {
                this.medalView = (ProfileMedalDetailView) itemView;
                // Width is a third of the screen. Height is the screen width minus three 40dp
                // gaps, divided by three, plus one 40dp gap. For example, on a 1080px screen at 3x
                // density, 40dp is 120px, so the width is 360 and the height is (1080-360)/3+120 =
                // 360.
                int imageWidth = (int) (DensityUtil.getScreenWidth() / 3.0F);
                int imageMarginHeight = (int) ((DensityUtil.getScreenWidth() - DensityUtil.dip2px(40.0F) * 3) / 3.0F + DensityUtil.dip2px(40.0F));

                this.medalView.setLayoutParams(new RecyclerView.LayoutParams(imageWidth, imageMarginHeight));
            }
        }

    }

}
