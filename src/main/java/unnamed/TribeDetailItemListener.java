/*
 * Forwards each comment-row event of the tribe post screen to the fragment's host listener. The
 * host is looked up fresh on every event through a weak reference that the fragment holds. All
 * nine ItemListener methods follow the same path: resolve the host, then drop the event when there
 * is none. Because only a weak reference is held, this listener does not keep the host from being
 * garbage collected.
 */
package unnamed;

import android.view.View;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.tribe.fragments.TribeDetailFragment;

import java.lang.ref.WeakReference;

/**
 * The tribe post screen's comment rows report to the fragment; this hands each event on to the
 * fragment's host activity (its ItemListener), while both are alive.
 */
public class TribeDetailItemListener implements ItemListener {

    private final TribeDetailFragment fragment;

    public TribeDetailItemListener(TribeDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns null in three cases: the fragment has no reference, the referent is gone, or the
     * referent does not implement ItemListener. Callers treat all three alike and ignore the
     * event.
     */
    private ItemListener host() {
        WeakReference ref = TribeDetailFragment.getListenerRef(fragment);
        Object host = ref == null ? null : ref.get();
        return host instanceof ItemListener ? (ItemListener) host : null;
    }

    @Override
    public void onUserClick(User user) {
        ItemListener host = host();
        if (host != null) {
            host.onUserClick(user);
        }
    }

    @Override
    public void onShowClick(Show show) {
        ItemListener host = host();
        if (host != null) {
            host.onShowClick(show);
        }
    }

    @Override
    public void onBrandClick(Brand brand) {
        ItemListener host = host();
        if (host != null) {
            host.onBrandClick(brand);
        }
    }

    @Override
    public void onUserReply(User user) {
        ItemListener host = host();
        if (host != null) {
            host.onUserReply(user);
        }
    }

    @Override
    public void onHideInput() {
        ItemListener host = host();
        if (host != null) {
            host.onHideInput();
        }
    }

    @Override
    public void onCommentClick(Comment comment) {
        ItemListener host = host();
        if (host != null) {
            host.onCommentClick(comment);
        }
    }

    @Override
    public void onCommentUserClick(Comment comment) {
        ItemListener host = host();
        if (host != null) {
            host.onCommentUserClick(comment);
        }
    }

    /**
     * Position and view are passed through unchanged, so the host receives the row index exactly
     * as the row reported it.
     */
    @Override
    public void onCommentReply(Comment comment, int position, View view) {
        ItemListener host = host();
        if (host != null) {
            host.onCommentReply(comment, position, view);
        }
    }

    @Override
    public void onCommentLongClick(Comment comment) {
        ItemListener host = host();
        if (host != null) {
            host.onCommentLongClick(comment);
        }
    }
}
