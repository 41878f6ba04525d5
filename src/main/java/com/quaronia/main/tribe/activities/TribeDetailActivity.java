/*
 * Shows one tribe post's comment thread with a reply bar. setupFragments places a
 * TribeDetailFragment built from cid, sid, commentId and commentType, and connects the input bar
 * to a CommentInputHelper. When a reply is sent, buildReplyComment fills replyTarget from the
 * input text and current user. onCommentSent appends that comment to the fragment's adapter and
 * scrolls to it; onCommentDeleted removes a comment from the same list. The activity also owns the
 * avatar view pool that TribeFeedZanAvatarLayout takes through getItemViewPool.
 */
package com.quaronia.main.tribe.activities;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.tribe.data.Tribe;
import com.quaronia.main.tribe.fragments.TribeDetailFragment;
import com.quaronia.main.tribe.fragments.TribeDetailFragment_;
import com.quaronia.main.tribe.views.TribeFeedZanAvatarLayout;
import com.quaronia.main.tribe.views.TribeFeedZanAvatarView;

import unnamed.AvatarLayoutHandle;
import unnamed.CommentAdapter;
import unnamed.CommentInputHelper;
import unnamed.CommentInputListener;

public class TribeDetailActivity extends BaseTribeDetailActivity implements TribeFeedZanAvatarLayout.LayoutHost {

    /**
     * May stay null; setupFragments then passes CommentMode.NORMAL.
     */
    protected CommentMode commentType;

    protected long cid;

    protected long sid;

    protected long commentId;
    /**
     * Built once when the activity is constructed and returned unchanged by getItemViewPool.
     */
    private final AvatarLayoutHandle<TribeFeedZanAvatarView> zanAvatars
            = TribeFeedZanAvatarLayout.createViewPool(this, 20);
    /**
     * The comment onCommentSent last added. It stays the replyTarget, as the send's answer gives it
     * its id there, but the next comment is a new one.
     */
    private Comment sentComment;

    /**
     * Uses inputBar and the ids, so it must run after views and extras are bound.
     */
    public final void setupFragments() {
        super.initTitleBar();
        setTitle(R.string.nice_feed_comment);
        commentList = TribeDetailFragment_
                .newBuilder()
                .setClubId(cid)
                .setShowId(sid)
                .setCommentId(commentId)
                .setCommentType(commentType == null ? CommentMode.NORMAL : commentType)
                .build();
        replaceFragment(R.id.layout_fragment_placeholder, commentList);
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputPanelListener = new CommentInputHelper(inputBar, imm);
        inputPanelListener.setListener(new CommentInputListener(this));
    }

    @Override
    public final void onCommentSent() {
        CommentAdapter adapter = ((TribeDetailFragment) commentList).getCommentAdapter();
        // Takes the comment buildReplyComment filled in, and marks it as sent so the next reply
        // gets a fresh Comment.
        Comment toReply = replyTarget;
        sentComment = toReply;
        // Both branches append at the end. For example, with 3 items, add(3, c) puts c at index 3,
        // the same place add(c) would.
        if (adapter.items.size() > 0) {
            adapter.items.add(adapter.items.size(), toReply);
        } else {
            adapter.items.add(toReply);
        }
        new StringBuilder("size is: ").append(adapter.items.size());
        adapter.notifyDataSetChanged();
        ListView lv = commentList.getListView();
        // Selects the last row so the new comment is scrolled into view.
        lv.setSelection(lv.getCount() - 1);
    }

    @Override
    public final Comment buildReplyComment() {
        // A chosen replyTarget is reused and filled in; one already sent is replaced.
        if (replyTarget == null || replyTarget == sentComment) {
            replyTarget = new Comment();
        }
        // tribe can be null before the fragment has loaded it. The admin check then fails and the
        // user's own clubIdentity is kept.
        Tribe tribe = ((TribeDetailFragment) commentList).tribe;
        replyTarget.sid = sid;
        replyTarget.user = Me.getCurrentUser();
        replyTarget.user.clubIdentity =
            tribe != null && tribe.role != null && tribe.role == Tribe.Role.admin
            ? "__club_admin__"
            : Me.getCurrentUser().clubIdentity;
        // Local send time in milliseconds, set on every call so a reused replyTarget gets the
        // current time.
        replyTarget.time = System.currentTimeMillis();
        replyTarget.content = this.inputEditText.getText().toString();
        return replyTarget;
    }

    @Override
    public final void onCommentDeleted(Comment toDelete) {
        CommentAdapter adapter = ((TribeDetailFragment) commentList).getCommentAdapter();
        // List.remove matches with equals. If the comment is not in the list, nothing changes and
        // the list is still redrawn.
        adapter.items.remove(toDelete);
        adapter.notifyDataSetChanged();

    }

    @Override
    public final ListView getListView() {
        // Always returns null.
        return null;
    }

    @Override
    public final AvatarLayoutHandle<TribeFeedZanAvatarView> getItemViewPool() {
        return zanAvatars;
    }
}
