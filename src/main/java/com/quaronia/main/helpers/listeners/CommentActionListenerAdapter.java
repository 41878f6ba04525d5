/*
 * Provides an empty implementation of every comment, show, user, sticker and media callback. A
 * screen can subclass it and override only the events it handles. Any callback left alone does
 * nothing when it is called.
 */
package com.quaronia.main.helpers.listeners;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.ReplyComment;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.data.enumerable.User;

import java.util.ArrayList;
import java.util.List;

public class CommentActionListenerAdapter {

    public void onReplyClick(Comment comment, ReplyComment reply) {}

    public void onReplyLongClick(Comment comment, ReplyComment reply) {}

    public void onCommentClick(Comment comment) {}

    /**
     * The two indexes give the positions of the comment and the reply in the caller's lists, so a
     * handler can update that row in place.
     */
    public void onCommentLike(Comment comment, ReplyComment reply, int commentIndex, int replyIndex) {}

    public void onCommentReply(Comment comment, ReplyComment reply) {}

    public void onActivity(Activity activity) {}

    public void onShowLike(Show show) {}

    public void onUserFollow(User user) {}

    public void onUserClickAction(User user) {}

    public void onShowPhotoClick(ArrayList<String> photos, View view, Show show, int current) {}

    public void onBrandClick(Brand brand) {}

    public void onShowUri(Show show, Uri uri) {}

    public void onShowsClick(List<Show> shows, int index) {}

    public void onImagesClick(List<Image> images, int index) {}

    public void onEmpty() {}

    public void onStickerClick(Sticker sticker) {}

    public void onAddCommentClick() {}

    public void onCommentSelected(Comment comment) {}

    public void onReplySelected(Comment comment, ReplyComment reply) {}

    public void onReplyUser(User user) {}

    public void onShowCommentClick(Show show) {}

    /**
     * This overload of onReplyClick also carries the comment and reply positions. It is a separate
     * method, so overriding the two-argument form does not handle calls made to this one.
     */
    public void onReplyClick(Comment comment, ReplyComment reply, int commentIndex, int replyIndex) {}

    public void onUserClick(User user) {}
}
