/*
 * Lists the users who have read a story, one StoryBrowseListItemView per ReadUser, and gives every
 * row the single listener set on the adapter. The list passed to the constructor is kept and
 * changed in place by update and append, each followed by a full redraw.
 */
package com.quaronia.main.story.data.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.story.data.ReadUser;
import com.quaronia.main.story.view.StoryBrowseListItemView;
import com.quaronia.main.story.view.StoryBrowseListItemView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class StoryBrowseListAdapter extends RecyclerView.Adapter<StoryBrowseListAdapter.BrowseItemViewHolder> {
    private List<ReadUser> readUsers;
    private StoryBrowseListItemView.BrowseItemViewListener browseListener;
    private WeakReference<Context> contextRef;

    /**
     * The list must be non-null, since getItemCount, update and append use it without a check.
     */
    public StoryBrowseListAdapter(Context context, ArrayList<ReadUser> readUsers) {
        this.readUsers = readUsers;
        contextRef = new WeakReference<>(context);
    }

    @Override
    public BrowseItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StoryBrowseListItemView view = StoryBrowseListItemView_.storeContext(contextRef.get());
        return new BrowseItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BrowseItemViewHolder holder, int position) {
        // The listener is set on every bind, so a listener installed after rows are shown reaches
        // them only when they are rebound.
        holder.browseItemView.setBrowseItemViewListener(browseListener);
        holder.browseItemView.setData(readUsers.get(position));
    }

    @Override
    public int getItemCount() {
        return readUsers.size();
    }

    /**
     * Clears before copying, so passing the adapter's own list leaves it empty.
     */
    public void update(ArrayList<ReadUser> readUsers) {
        this.readUsers.clear();
        this.readUsers.addAll(readUsers);
        notifyDataSetChanged();
    }

    public void append(ArrayList<ReadUser> readUsers) {
        this.readUsers.addAll(readUsers);
        notifyDataSetChanged();
    }

    public void setBrowseItemViewListener(StoryBrowseListItemView.BrowseItemViewListener browseListener) {
        this.browseListener = browseListener;
    }

    public static final class BrowseItemViewHolder extends RecyclerView.ViewHolder {

        protected StoryBrowseListItemView browseItemView;

        public BrowseItemViewHolder(View view) {
            super(view);
            if (view instanceof StoryBrowseListItemView) {
                this.browseItemView = (StoryBrowseListItemView) view;
            }
        }
    }
}
