package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.Image;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.tribe.data.Tribe;

import java.util.ArrayList;
import java.util.List;

/**
 * What a feed row hands back to its host: taps on users, shows, photos, stickers and brands, share
 * requests, tab changes, and the tribe feed's comment and show actions. Each host overrides the
 * callbacks its rows use; the rest do nothing.
 *
 * The guest (pre-register) rows report every tap that needs an account as a guest action
 * (onGuestAction, onAction, onGuestClick); all three go to onNavigate, where the host sends the
 * guest on (the guest feed: to the login screen).
 */
public interface FeedActionListener {

    default void onNavigate(Activity activity) {
    }

    default void onGuestAction(Activity activity) {
        onNavigate(activity);
    }

    default void onAction(Activity activity) {
        onNavigate(activity);
    }

    default void onGuestClick(Activity activity) {
        onNavigate(activity);
    }

    default void onUserClick(User user) {
    }

    default void onPhotoClick(ArrayList<String> photoList, View view, Show show, int clickType) {
    }

    default void onMultiPhotoClick(ArrayList<String> picUrls, View view, Show show, int position) {
    }

    default void onShowClick(List<Show> list, int position) {
    }

    default void onStickerClick(Sticker sticker) {
    }

    default void onBrandClick(Brand brand) {
    }

    default void onShareShow(Show show, Uri image) {
    }

    default void onShowShare(Show show, Uri imageUri) {
    }

    default void onTabSelected(int feedIndex) {
    }

    default void onTouched() {
    }

    default void onCommentAdded(Comment comment, int position, View contentLayout) {
    }

    default void onShowAction(Show show, CommentMode mode) {
    }

    default void onTribeAction(Tribe tribe, Show show) {
    }

    // The tribe post header's actions (TribeFeedItemView), handled by the tribe detail screens.
    default void onShowDelete(Show show) {
    }

    default void onShowComment(Show show, CommentMode mode) {
    }

    default void onShowComment(Show show, CommentMode mode, long commentId) {
    }

    default void onShowShare(Show show) {
    }

    default void onShowsClick(List<Show> shows, int startIndex) {
    }

    default void onShowUriClick(Show show, Uri uri) {
    }

    default void onImagesClick(List<Image> images, int startIndex) {
    }

    default void onShowLongClick(Show show) {
    }

    default void onZanUsersClick(Tribe tribe, Show show) {
    }
}
