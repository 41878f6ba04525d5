/*
 * Opens the show detail list from a link whose path carries one or more comma-separated show ids.
 * handle parses the ids into Show objects and reads optional comment, reply, page type, index,
 * image index, channel and extra JSON values from the query. It hands all of them to
 * buildDetailIntent, which builds one of two intents. One points the activity at a stored list
 * through dataHolderKey when hasShows finds data under that key; the other carries the id list
 * itself. Each query value that fails to parse only falls back to its own default.
 */
package com.quaronia.main.router.routers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.main.activities.ShowDetailListActivity_;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.ReplyComment;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;
import com.quaronia.utils.Log;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import db.DbQuery;

/**
 * Show客户端路由。
 */
@Route("/show/([0-9,]+)")
public class RouteShow extends BaseRouter {

    /**
     * For "/show/12,34,56" the group is "12,34,56", which gives three Shows with ids 12, 34 and 56
     * in that order. The try wraps the whole loop, so "12,,34" stops at the empty piece and keeps
     * only 12. No match gives an empty list.
     */
    private static List<Show> parseShowIds(Pattern pattern, Uri uri) {
        List<Show> shows = new ArrayList<>();
        Matcher matcher = pattern.matcher(uri.getPath());
        if (matcher.find()) {
            try {
                String showId = matcher.group(1);
                String[] ids = showId.split(",");
                for (String id : ids) {
                    Show show = new Show();
                    show.id = Long.parseLong(id);
                    shows.add(show);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return shows;
    }

    private static Intent buildDetailIntent(Context context,
                                            List<Show> realShows,
                                            String dataHolderKey,
                                            int selected,
                                            CommentMode commentMode,
                                            ShowListFragmentType showListFragmentType,
                                            Comment comment,
                                            ReplyComment replyComment,
                                            JSONObject extra,
                                            int imgIndex,
                                            String channelKey) {
        // A null extra is replaced by an empty object, so the extra.toString() calls below have a
        // value.
        if (extra == null) {
            extra = new JSONObject();
        }

        Log.i("-------extra----", extra.toString());
        // The id-list branch is taken when no key is given or the stored list for that key is
        // empty.
        if (TextUtils.isEmpty(dataHolderKey) || !hasShows(dataHolderKey)) {
            // 为减少外部跳转进入时list长度及index的问题，保持idlist的长度和index的指向，把selected以外的show的数据置空。
            ArrayList<Show> realData = new ArrayList<>();
            // Only the selected position keeps its parsed Show; every other position gets a fresh
            // Show carrying just its id, so the list length and positions stay unchanged. With ids
            // 12, 34, 56 and selected 1, entry 1 is the parsed Show and entries 0 and 2 are new
            // id-only Shows. A selected value outside the list keeps none of the parsed Shows.
            for (int i = 0, count = realShows.size(); i < count; i++) {
                Show tempShow = realShows.get(i);
                if (i != selected) {
                    tempShow = new Show();
                    tempShow.id = realShows.get(i).id;
                }
                realData.add(tempShow);
            }
            // 直接传show id列表进来的
            return ShowDetailListActivity_.intentBuilder(context)
                    .shows(realData)
                    .index(selected)
                    .commentType(commentMode)
                    .viewComment(comment)
                    .viewReplyComment(replyComment)
                    .pageType(showListFragmentType)
                    .extraStr(extra.toString())
                    .imgIndex(imgIndex)
                    .channelKey(channelKey)
                    .get();
        } else {
            // 客户端已持有show list
            return ShowDetailListActivity_.intentBuilder(context)
                    .dataHolderKey(dataHolderKey)
                    .index(selected)
                    .commentType(commentMode)
                    .viewComment(comment)
                    .viewReplyComment(replyComment)
                    .pageType(showListFragmentType)
                    .extraStr(extra.toString())
                    .imgIndex(imgIndex)
                    .channelKey(channelKey)
                    .get();
        }
    }

    /**
     * True when the list read for the key is non-null and has at least one item.
     */
    private static boolean hasShows(String key) {
        DbQuery temp = DbQuery.of(key, Show.class);
        List result = temp.getList();
        return !(result == null || result.size() <= 0);
    }

    @Override
    public Intent handle(Uri uri) {
        // getPattern supplies this route's pattern, whose first group holds the id list.
        List<Show> realShows = parseShowIds(getPattern(), uri);
        int commentId = 0;
        try {
            if (!TextUtils.isEmpty(uri
                    .getQueryParameter("commentId"))) {
                // A non-numeric commentId leaves 0, and then no Comment is built.
                commentId = Integer.parseInt(uri
                        .getQueryParameter("commentId"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int replyCommentId = 0;
        try {
            if (!TextUtils.isEmpty(uri.getQueryParameter("replyCommentId"))) {
                replyCommentId = Integer.parseInt(uri
                        .getQueryParameter("replyCommentId"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!TextUtils
                    .isEmpty(uri.getQueryParameter("commentId"))) {
                commentId = Integer.parseInt(uri
                        .getQueryParameter("commentId"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        CommentMode mode = CommentMode.NORMAL;
        try {
            if (!TextUtils
                    .isEmpty(uri.getQueryParameter("type"))) {
                // The numeric type code is mapped by CommentMode.fromCode; a non-numeric value
                // keeps NORMAL.
                mode = CommentMode.fromCode(Integer.parseInt(uri
                        .getQueryParameter("type")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ShowListFragmentType pageType = ShowListFragmentType.NONE;
        try {
            if (!TextUtils.isEmpty(uri.getQueryParameter("pageType"))) {
                // valueOf needs the exact enum constant name, case included; any other value
                // throws and leaves NONE.
                pageType = ShowListFragmentType.valueOf(uri.getQueryParameter("pageType"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int index = 0;
        try {
            if (!TextUtils
                    .isEmpty(uri.getQueryParameter("index"))) {
                // index is not range-checked here; it becomes the selected position in
                // buildDetailIntent.
                index = Integer.parseInt(
                        uri.getQueryParameter("index"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        User user = new User();
        try {
            if (!TextUtils
                    .isEmpty(uri.getQueryParameter("reply_uid"))) {
                // reply_uid and reply_uname share one try, so a reply_uid that fails to decode or
                // parse also skips reading reply_uname. Both values are URL-decoded as UTF-8 again
                // after getQueryParameter has already decoded them once.
                user.setUidIgnoreInvalidData(Long
                        .parseLong(java.net.URLDecoder
                                .decode(uri.getQueryParameter("reply_uid"),
                                        "UTF-8")));
            }
            if (!TextUtils.isEmpty(uri
                    .getQueryParameter("reply_uname"))) {
                user.name = java.net.URLDecoder.decode(
                        uri.getQueryParameter("reply_uname"),
                        "UTF-8");
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        String channelKey = "";
        try {
            if (!TextUtils.isEmpty(uri.getQueryParameter("channelKey"))) {
                channelKey = uri.getQueryParameter("channelKey");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Comment comment = null;
        // A Comment is built only when the comment id and the reply user's uid and name are all
        // set. For example, commentId=5 with reply_uid=7 but no reply_uname leaves comment null.
        if (commentId != 0 && user.uid != 0 && !TextUtils.isEmpty(user.name)) {
            comment = new Comment();
            comment.id = commentId;
            comment.user = user;
        }

        ReplyComment replyComment = null;
        // A reply comment needs only its id.
        if (replyCommentId != 0) {
            replyComment = new ReplyComment();
            replyComment.id = replyCommentId;
        }

        JSONObject extraObj = new JSONObject();
        String extra = "";
        try {
            // extra is URL-decoded and then parsed as a JSON object; if either step fails,
            // extraObj stays the empty object created above.
            if (!TextUtils.isEmpty(uri.getQueryParameter("extra"))) {
                extra = URLDecoder.decode(uri.getQueryParameter("extra"),
                        "UTF-8");
                extraObj = new JSONObject(extra);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String commentImgId = "";
        try {
            if (!TextUtils
                    .isEmpty(uri.getQueryParameter("imgId"))) {
                commentImgId = uri.getQueryParameter("imgId");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int imgIndex = 0;
        try {
            if (!TextUtils
                    .isEmpty(uri.getQueryParameter("img_index"))) {
                // A non-numeric img_index keeps 0.
                imgIndex = Integer.parseInt(uri
                        .getQueryParameter("img_index"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String dataHolderKey = null;
        try {
            // The key stays null when absent, which sends buildDetailIntent down the id-list
            // branch.
            if (!TextUtils.isEmpty(uri.getQueryParameter("dataHolderKey"))) {
                dataHolderKey = uri.getQueryParameter("dataHolderKey");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // index is passed as the selected position.
        return  buildDetailIntent(listener.getContext(), realShows, dataHolderKey, index,
                mode, pageType, comment, replyComment, extraObj, imgIndex, channelKey);
    }
}
