/*
 * Handles the reply to one comment-page request. A reply with no data leaves the comment list
 * unchanged. A reply with data puts its parsed comments into the fragment's CommentAdapter and
 * stores the reply's nextkey back on the fragment. The stored key is read before it is
 * overwritten, and that is how a first page is told from a later one. finishLoad runs in every
 * outcome: success, early return, parse failure or network error.
 */
package unnamed;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.tribe.fragments.TribeDetailFragment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of clubshow/getcomments for the tribe post screen: the first page (sent with an empty
 * nextkey) replaces the rows, later pages are appended. An empty "nextkey" in the reply ends
 * paging.
 */
public class TribeCommentsLoadListener extends AsyncHttpTaskJSONListener {

    private final TribeDetailFragment fragment;

    public TribeCommentsLoadListener(TribeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        try {
            // A missing reply and a non-zero or absent code (read as -1) both give null data, and
            // the early return below still passes through the finally block.
            JSONObject data = json == null || json.optInt("code", -1) != 0 ? null : json.optJSONObject("data");
            if (data == null) {
                return;
            }
            JSONArray array = data.optJSONArray("comments");
            // A reply with no comments array counts as an empty page, so on a first page it clears
            // the adapter.
            List<Comment> comments = array == null ? new ArrayList<Comment>()
                    : LoganSquare.parseList(array.toString(), Comment.class);
            CommentAdapter adapter = fragment.getCommentAdapter();
            // The key checked here is the one the request was sent with, because setNextKey runs
            // only afterwards. Swapping these steps would make a first page be appended.
            if (TextUtils.isEmpty(TribeDetailFragment.getNextKey(fragment))) {
                adapter.setItems(comments);
            } else {
                // Appending writes straight into the adapter's items list, so the refresh on the
                // next line is what makes the new rows appear.
                adapter.items.addAll(comments);
                adapter.notifyDataSetChanged();
            }
            String nextKey = data.optString("nextkey", "");
            TribeDetailFragment.setNextKey(fragment, nextKey);
            if (TextUtils.isEmpty(nextKey)) {
                TribeDetailFragment.setReachedEnd(fragment, true);
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        } finally {
            TribeDetailFragment.finishLoad(fragment);
        }
    }

    @Override
    public void onError(Throwable error) {
        ErrorReporter.report(error);
        TribeDetailFragment.finishLoad(fragment);
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
