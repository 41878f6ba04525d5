package holders;

import com.quaronia.main.live.data.LiveComment;

import app.feed.FeedItemType;
import items.ItemWrapper;

/**
 * A live comment as a row of the comment list; LiveCommentItemView binds it.
 */
public class LiveCommentHolder extends ItemWrapper<LiveComment> {
    public final LiveComment comment;

    public LiveCommentHolder(LiveComment comment) {
        super(comment);
        this.comment = comment;
    }

    @Override
    public long getId() {
        return comment.cid;
    }

    @Override
    public int getType() {
        return FeedItemType.TYPE_LIVE_COMMENT.ordinal();
    }
}
