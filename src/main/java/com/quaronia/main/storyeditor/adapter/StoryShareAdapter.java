/*
 * Lists story scenes as selectable rows, followed by one extra row for a share channel.
 * getItemViewType gives the channel type only to the position just past the last scene, so
 * getItemCount is the scene count plus one. onCreateViewHolder builds a StoryShareItemView or a
 * StoryShareChannelView to match the type. Both kinds get the selection listener at creation, so
 * setCheckListener reaches only views built afterwards. Only scene rows are bound; the channel row
 * is set up once with channelData when it is created.
 */
package com.quaronia.main.storyeditor.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.main.storyeditor.bean.StorySceneInfo;
import com.quaronia.main.storyeditor.fragments.PublishStoryFragment;
import com.quaronia.main.storyeditor.views.StoryShareChannelView;
import com.quaronia.main.storyeditor.views.StoryShareChannelView_;
import com.quaronia.main.storyeditor.views.StoryShareItemView;
import com.quaronia.main.storyeditor.views.StoryShareItemView_;

import java.util.List;

import com.quaronia.common.share.enumerable.ShareChannelType;

public class StoryShareAdapter extends RecyclerView.Adapter<StoryShareAdapter.ViewHolder> {

    /**
     * Each constant's ordinal is used as the RecyclerView view type.
     */
    enum ItemType {
        SHARE_EVENT,
        SHARE_CHANNEL
    }

    private ShareChannelType channelData;
    private PublishStoryFragment.SceneSelectionListener checkListener;
    private List<StorySceneInfo> scenes;

    private String title;

    public StoryShareAdapter(List<StorySceneInfo> scenes, ShareChannelType channelData, String title, PublishStoryFragment.SceneSelectionListener checkListener) {
        this.scenes = scenes;
        this.channelData = channelData;
        this.checkListener = checkListener;
        this.title = title;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RelativeLayout layout;
        if(viewType == ItemType.SHARE_EVENT.ordinal()) {
            StoryShareItemView itemView = StoryShareItemView_.build(parent.getContext(), null);
            layout = itemView;
            itemView.setCheckListener(checkListener);
        } else {
            StoryShareChannelView channelView = StoryShareChannelView_.build(parent.getContext(), null);
            layout = channelView;
            channelView.setCheckListener(checkListener);
            channelView.setChannel(channelData);
        }
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if(scenes != null && position < scenes.size()) {
            // Only position 0 gets isFirst true, so the title is passed with that flag to the
            // first scene row alone; the channel row at the end fails the size check and is never
            // bound.
            holder.bind(position == 0, title, scenes.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null scene list still gives one row, the channel; 3 scenes give 4 rows.
        int size = scenes != null ? scenes.size() : 0;
        ++ size;
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // last is share channel
        int type;
        int size = scenes != null ? scenes.size() : 0;
        // Example with 3 scenes: positions 0 to 2 are SHARE_EVENT and position 3 is SHARE_CHANNEL.
        type = position == size ? ItemType.SHARE_CHANNEL.ordinal() : ItemType.SHARE_EVENT.ordinal();
        return type;
    }

    public List<StorySceneInfo> getItems(){
        return scenes;
    }

    public void update(List<StorySceneInfo> scenes, String sceneTxt){
        // Copies into the existing list instead of replacing it, so getItems returns the same list
        // object before and after.
        this.scenes.clear();
        this.scenes.addAll(scenes);
        this.title = sceneTxt;

        notifyDataSetChanged();
    }

    public void setCheckListener(PublishStoryFragment.SceneSelectionListener checkListener){
        this.checkListener = checkListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Casts the view to StoryShareItemView, so this may only be called for SHARE_EVENT rows.
         */
        public void bind(boolean isFirst, String title, StorySceneInfo sceneInfo){
            ((StoryShareItemView)itemView).bind(isFirst, title, sceneInfo);
        }
    }

}
