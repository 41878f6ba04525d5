/*
 * Builds the recycler view holder for TagDetailNoAvatarItem rows: the "showViewListener" entry is
 * handed to a new TagWithoutAvatarBelowView through setShowViewListener, and the view is wrapped
 * in an RVFakeViewHolder.
 */
package app.feed.holder;

import android.content.Context;

import com.quaronia.main.feed.rvvertical.adapter.RVFakeViewHolder;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.tagdetail.view.TagWithoutAvatarBelowView;
import com.quaronia.main.tagdetail.view.TagWithoutAvatarBelowView_;

import app.feed.FakeViewHolderFactory;
import app.feed.FeedItemType;
import items.TagDetailNoAvatarItem;

import java.util.Map;

public class TagBelowHolderFactory extends FakeViewHolderFactory<TagDetailNoAvatarItem> {
    @Override
    public RVFakeViewHolder<TagDetailNoAvatarItem> createViewHolder(Context context, Map<String, ?> params) {
        // An absent key leaves the listener null; a value of another type fails this cast.
        CommentActionListenerAdapter listener = (CommentActionListenerAdapter) params.get("showViewListener");
        TagWithoutAvatarBelowView view = TagWithoutAvatarBelowView_.create(context, null);
        view.setShowViewListener(listener);

        return new RVFakeViewHolder<>(view);
    }

    @Override
    public int getItemType() {
        // The value depends on the declaration order of FeedItemType constants.
        return FeedItemType.TYPE_TAG_DETAIL_WITHOUT_AVATAR_BELOW.ordinal();
    }
}
