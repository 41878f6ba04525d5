package com.quaronia.main.helpers.listeners;

import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.ReplyComment;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.fragments.CommentMode;

import java.util.List;

import org.json.JSONObject;

/**
 * Unlike the adapter classes, this interface has no defaults: implementors must handle every
 * callback, including onError for failures.
 */
public interface ShowCommentListener {

    void onShowCommentAction(Show show, CommentMode mode, Comment comment);

    void onCommentDelete(Comment comment);

    void onShowListLoaded(List<Show> shows, int currentTab, ShowListFragmentType type, JSONObject args);

    void onImageClick(List<Image> images, int index);

    void onReplyDelete(Comment comment, ReplyComment reply);

    void onError(Throwable error);

    void onShare(ShareBase shareBase, ShowListFragmentType type);

    /**
     * A comment row was picked (long press). Screens with a comment menu override this.
     */
    default void onCommentSelected(Comment comment) {
    }

    /**
     * A reply under a comment was picked (long press). Screens with a comment menu override this.
     */
    default void onReplySelected(Comment comment, ReplyComment reply) {
    }
}
