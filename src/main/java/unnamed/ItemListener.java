package unnamed;

import android.view.View;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;

import java.util.List;

/**
 * Clicks and actions from feed item views, handed to the screen that hosts them. Every callback
 * is empty by default, so a host implements only those it handles.
 */
public interface ItemListener {

    default void onUserClick(User user) {}

    default void onShowClick(Show show) {}

    default void onBrandClick(Brand brand) {}

    default void onCommentClick(Show show) {}

    default void onShowListClick(List<Show> shows, int index) {}

    // The tribe post's comment rows (reply, long press, user taps) and its input bar.
    default void onUserReply(User user) {}
    default void onHideInput() {}
    default void onCommentClick(Comment comment) {}
    default void onCommentUserClick(Comment comment) {}
    default void onCommentReply(Comment comment, int position, View view) {}
    default void onCommentLongClick(Comment comment) {}

    /** A tap on a show's picture count (TrenderShowItem): its pictures, opened at index. */
    default void onImageClick(List<com.quaronia.common.data.enumerable.Image> images, int index) {}
}
