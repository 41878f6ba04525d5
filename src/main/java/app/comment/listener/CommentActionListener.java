/*
 * Callback for clicks on a comment or on one of its replies; the View variants also pass the
 * clicked view, and every argument is marked non-null.
 */
package app.comment.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.ReplyComment;

public interface CommentActionListener {
    void onCommentClicked(@NonNull Comment comment);

    void onCommentViewClicked(@NonNull View view, @NonNull Comment comment);

    void onReplyClicked(@NonNull Comment comment,
                        @NonNull ReplyComment reply);

    void onReplyViewClicked(@NonNull View view,
                            @NonNull Comment comment,
                            @NonNull ReplyComment reply);
}
