package unnamed;

import com.quaronia.main.live.data.LiveComment;

import java.util.List;

/**
 * A page of live comments as CommentsTaskListener builds it from the reply: the comments and the
 * key of the next page (empty on the last).
 */
public class LiveCommentsResult {
    public String nextKey;
    public List<LiveComment> comments;
}
