/*
 * Shows TagHotUserItemView cards, all of one view type, and makes each card open the hot user
 * album page. The adapter keeps the context weakly, along with the tag id given at construction.
 * Every bind installs a new tap listener that builds the album intent from that tag id and the
 * tapped card's author and module id.
 */
package com.quaronia.main.tagdetail.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.tagdetail.activity.HotUserAlbumActivity_;
import com.quaronia.main.tagdetail.view.TagHotUserItemView;
import com.quaronia.main.tagdetail.view.TagHotUserItemView_;
import com.quaronia.main.views.ViewWrapper;

import java.lang.ref.WeakReference;

public class TagHotUsersAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    private long tagId;
    private String source;
    private String sourceTag;
    private String sourcePage;

    private WeakReference<Context> contextRef;

    @Override
    public void onBindViewHolder(ViewWrapper<IndexedItem, BaseItemView> holder, int position) {
        View view = holder.itemView;
        // Only TagHotUserItemView rows get a click listener. It opens the album page with this
        // adapter's tag id plus the card's author and module id.
        if (view instanceof TagHotUserItemView) {
            ((TagHotUserItemView) view).setListener(new TagHotUserItemView.TalentCardListener() {
                @Override
                public void onTalentCardTapped(long author, String name, String moduleId) {
                    // The context is read from the weak reference at tap time, both to build the
                    // intent and to start the activity.
                    Intent intent = HotUserAlbumActivity_.intentBuilder(contextRef.get())
                            .tagId(tagId)
                            .setUid(author)
                            .moduleId(moduleId)
                            .get();
                    contextRef.get().startActivity(intent);
                }
            });

        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        return TagHotUserItemView_.build(parent.getContext());

    }


    /**
     * The context is held weakly so the adapter does not keep it alive; tagId is the only
     * constructor value the tap listener reads.
     */
    public TagHotUsersAdapter(Context context, long tagId, String source, String sourceTag, String sourcePage) {
        super();
        contextRef = new WeakReference<>(context);
        this.tagId = tagId;
        this.source = source;
        this.sourceTag = sourceTag;
        this.sourcePage = sourcePage;
    }

}
