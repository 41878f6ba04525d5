/*
 * Parses a live comments response on the stream step into a LiveCommentsResult, then hands its
 * comments and paging key to an OnCommentsListener. onStream maps each comment pojo to a
 * LiveComment, filling in the user fields and, when it can, a formatted text with bold parts.
 * onComplete turns the next key string into a long, using 0 when it is empty. With a listener set,
 * a null result, a key that fails to parse or a transport error each end in onFailure. Responses
 * are not cached.
 */
package com.quaronia.main.live.view.data;

import android.content.Context;
import android.net.Uri;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.live.data.LiveComment;
import com.quaronia.main.live.pojo.LiveCommentsPojo;

import java.io.InputStream;
import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.LiveCommentsResult;

public class CommentsTaskListener implements AsyncHttpTaskListener<LiveCommentsResult> {

    final LiveDataProvider provider;
    final LiveDataProvider.OnCommentsListener listener;

    public CommentsTaskListener(LiveDataProvider _provider, LiveDataProvider.OnCommentsListener _listener) {
        this.provider = _provider;
        this.listener = _listener;
    }

    @Override
    public boolean shouldCache() {
        return false;
    }

    @Override
    public void onComplete(String uri, @Nullable LiveCommentsResult result) {
        try {
            if (listener != null && result != null) {
                // An empty or null nextKey means there is no later page, and 0 is passed in its
                // place. Example: nextKey "1520" gives onComments(comments, 1520L).
                if (TextUtils.isEmpty(result.nextKey)) {
                    listener.onComments(result.comments, 0);
                } else {
                    // A non-numeric key throws NumberFormatException, which the catch below
                    // reports as onFailure.
                    listener.onComments(result.comments, Long.parseLong(result.nextKey));
                }
            } else {
                // request failed
                listener.onFailure();
            }
        } catch (Exception e) {
            listener.onFailure();
        }
    }

    @Override
    public void onError(Throwable e) {
        listener.onFailure();
    }

    @Override
    public LiveCommentsResult onStream(String url, InputStream stream) throws Exception {
        // Stays null when the body or its data block is absent, and onComplete then takes its
        // failure branch.
        LiveCommentsResult result = null;
        LiveCommentsPojo pojo = LoganSquare.parse(stream, LiveCommentsPojo.class);

        if (pojo != null && pojo.data != null) {
            result = new LiveCommentsResult();
            result.nextKey = pojo.data.nextKey;
            // When data has no comments, an empty list is passed on rather than null.
            result.comments = new ArrayList<LiveComment>();
            if (pojo.data.comments != null) {
                for (LiveCommentsPojo.LiveCommentPojo item : pojo.data.comments) {
                    LiveComment cmt = new LiveComment();
                    cmt.cid = item.id;
                    // The comment's own uid wins. Otherwise the nested user's uid is turned into a
                    // string. If both are missing, uid keeps its default.
                    if (!AppUtils.isEmpty(item.uid)) {
                        cmt.uid = item.uid;
                    } else if (item.user != null) {
                        cmt.uid = "" + item.user.uid;
                    }
                    cmt.time = item.addTime;
                    cmt.content = item.content;
                    // 强制转成黑体
                    if (item.user != null){
                        cmt.userName = item.user.name;
                        cmt.userAvatar = item.user.avatar;
                        // Only the exact string "yes" counts as verified; null or any other value
                        // gives false.
                        cmt.verified = "yes".equals(item.user.verified);
                        cmt.user = item.user;
                        if (!TextUtils.isEmpty(item.user.avatar)) {
                            cmt.avatarUri = Uri.parse(item.user.avatar);
                            Context context = NiceApplication.getApplication().getApplicationContext();
                            // spannedText is built only when the user has an avatar, a Context is
                            // available and the comment has a non-empty label. Otherwise it stays
                            // as LiveComment leaves it.
                            if (context != null && !TextUtils.isEmpty(cmt.label)) {
                                // The resource format string gets two arguments: the bold user
                                // name, and the bold label with ": " followed by the plain
                                // content. Example: name "Ann", label "VIP" and content "hi" give
                                // wrapWithBold("Ann") and wrapWithBold("VIP: ") + "hi".
                                String content = String.format(context.getString(com.quaronia.main.R.string.comments_task_listener_content),
                                        LiveCommentsPojo.wrapWithBold(cmt.userName),
                                        LiveCommentsPojo.wrapWithBold(cmt.label + ": ") + cmt.content);
                                cmt.spannedText = content;
                            }
                        }

                    }
                    // Each comment is added even when its user is null; it then carries only id,
                    // uid, time and content.
                    result.comments.add(cmt);
                }
            }
        }
        return result;
    }

}
