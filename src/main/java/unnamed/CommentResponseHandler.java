/*
 * Parses the goods/listcomment reply stream with LoganSquare into a FashionPickCommentList and
 * hands its data to the CommentListCallback, which fills or extends the fragment's list. Any
 * failure, whether from the network or from a reply with a bad code or no data, ends in
 * callback.onError, which clears the fragment's loading state.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.main.data.enumerable.FashionPickCommentList;

import java.io.InputStream;

/**
 * Reply of "goods/listcomment" ({code, data: {goods, comments, nextkey}}), read as a
 * FashionPickCommentList: its data goes to the callback; a nonzero code or no data is an error.
 */
public final class CommentResponseHandler implements AsyncHttpTaskListener<FashionPickCommentList> {

    private final CommentRequestParams params;
    private final CommentListCallback callback;

    public CommentResponseHandler(CommentRequestParams params, CommentListCallback callback) {
        this.params = params;
        this.callback = callback;
    }

    @Override
    public FashionPickCommentList onStream(String url, InputStream in) throws Throwable {
        return LoganSquare.parse(in, FashionPickCommentList.class);
    }

    @Override
    public void onComplete(String url, @Nullable FashionPickCommentList response) {
        if (response == null || response.statusCode != 0 || response.data == null) {
            // The message names the endpoint plus the status code, or "no reply" when nothing was
            // parsed. Routing through onError keeps a single failure path.
            onError(new Exception("goods/listcomment: " + (response == null ? "no reply" : "code " + response.statusCode)));
            return;
        }
        callback.onLoaded(response.data);
    }

    @Override
    public void onError(Throwable e) {
        callback.onError(e);
    }

    @Override
    public boolean shouldCache() {
        // Opts out of caching for these replies.
        return false;
    }
}
