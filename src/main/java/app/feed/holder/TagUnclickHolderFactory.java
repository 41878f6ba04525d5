/*
 * Builds the recycler view holder for TagDetailUnclickItem rows by attaching the params map's
 * "showViewListener" entry to a new TagAvatarWithNameView and wrapping that view in an
 * RVFakeViewHolder.
 */
package app.feed.holder;

import android.content.Context;

import com.quaronia.main.feed.rvvertical.adapter.RVFakeViewHolder;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.tagdetail.view.TagAvatarWithNameView;
import com.quaronia.main.tagdetail.view.TagAvatarWithNameView_;

import app.feed.FakeViewHolderFactory;
import app.feed.FeedItemType;
import items.TagDetailUnclickItem;

import java.util.Map;

public class TagUnclickHolderFactory extends FakeViewHolderFactory<TagDetailUnclickItem> {
    @Override
    public RVFakeViewHolder<TagDetailUnclickItem> createViewHolder(Context context, Map<String, ?> params) {
        CommentActionListenerAdapter listener = (CommentActionListenerAdapter) params.get("showViewListener");
        TagAvatarWithNameView view = TagAvatarWithNameView_.build(context, null);
        // The tag views take the listener through setShowViewListener rather than setListener.
        view.setShowViewListener(listener);

        return new RVFakeViewHolder<>(view);
    }

    @Override
    public int getItemType() {
        // The ordinal shifts if FeedItemType constants are reordered.
        return FeedItemType.TYPE_TAG_DETAIL_UNCLICK_NUMS_BELOW_STYLE.ordinal();
    }
}
