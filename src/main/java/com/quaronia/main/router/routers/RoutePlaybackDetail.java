/*
 * Turns a playback link into an intent for PlaybackActivity_. The comma-separated ids in the path
 * become LiveReplay stubs, and optional query parameters choose the start index, comment mode,
 * page type, a comment to locate and an extra JSON object. Each parameter is parsed in its own try
 * block, so a malformed value only falls back to that field's default. getViewPlaybackDetailIntent
 * is public and static, so other code holding a replay list can build the same intent.
 */
package com.quaronia.main.router.routers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.LiveReplay;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.live.activities.PlaybackActivity_;
import com.quaronia.main.live.fragments.PlaybackDetailFragment;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 视频回放页
 */
@Route("/playback/([0-9,]+)")
public class RoutePlaybackDetail extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        // Under the route regex, a path such as /playback/12,34 yields two replays with lid 12 and
        // lid 34.
        List<LiveReplay> replayList = parseReplayIds(getPattern(), uri);

        long commentId = 0;
        try {
            // A missing, empty or non-numeric commentId leaves 0, which later means no comment is
            // located.
            if (!TextUtils.isEmpty(uri.getQueryParameter("commentId"))) {
                commentId = Long.parseLong(uri.getQueryParameter("commentId"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        PlaybackDetailFragment.CommentMode commentMode = PlaybackDetailFragment.CommentMode.NORMAL;
        try {
            if (!TextUtils.isEmpty(uri.getQueryParameter("type"))) {
                // type is parsed as an int and mapped through CommentMode.fromValue; a non-numeric
                // value keeps NORMAL.
                commentMode = PlaybackDetailFragment.CommentMode.fromValue(Integer.parseInt(uri.getQueryParameter("type")));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        ShowListFragmentType pageType = ShowListFragmentType.NONE;
        try {
            if (!TextUtils.isEmpty(uri.getQueryParameter("pageType"))) {
                // pageType must match a ShowListFragmentType constant name exactly, letter case
                // included; valueOf throws on anything else, leaving NONE.
                pageType = ShowListFragmentType.valueOf(uri.getQueryParameter("pageType"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        int index = 0;
        try {
            if (!TextUtils.isEmpty(uri.getQueryParameter("index"))) {
                index = Integer.parseInt(uri.getQueryParameter("index"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        User user = new User();
        try {
            if (!TextUtils.isEmpty(uri.getQueryParameter("reply_uid"))) {
                // Both reply fields are URL-decoded once more. Because they share one try block, a
                // reply_uid that fails to parse also skips reading reply_uname.
                user.setUidIgnoreInvalidData(Long.parseLong(URLDecoder.decode(uri.getQueryParameter("reply_uid"), "UTF-8")));
            }
            if (!TextUtils.isEmpty(uri.getQueryParameter("reply_uname"))) {
                user.name = URLDecoder.decode(uri.getQueryParameter("reply_uname"), "UTF-8");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Comment initialComment = null;
        // A comment to locate is built only when commentId is nonzero, the reply uid is nonzero
        // and the reply name is non-empty; otherwise null is passed on.
        if (commentId != 0 && user.uid != 0 && !TextUtils.isEmpty(user.name)) {
            initialComment = new Comment();
            initialComment.id = commentId;
            initialComment.user = user;
        }

        JSONObject extraJson = new JSONObject();
        try {
            if (!TextUtils.isEmpty(uri.getQueryParameter("extra"))) {
                // extra is URL-decoded, then parsed as a JSON object. Invalid JSON keeps the empty
                // object, so the activity receives at least {}.
                extraJson = new JSONObject(URLDecoder.decode(uri.getQueryParameter("extra"), "UTF-8"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return getViewPlaybackDetailIntent(this.listener.getContext(), replayList, index, commentMode, pageType, initialComment, extraJson);
    }

    /**
     * 解析出lid集合
     */
    private static List<LiveReplay> parseReplayIds(Pattern pattern, Uri uri) {
        List<LiveReplay> liveReplays = new ArrayList<>();
        Matcher matcher = pattern.matcher(uri.getPath());
        // find, rather than matches, lets the id list sit anywhere in the path. With no match, the
        // list stays empty.
        if (matcher.find()) {
            try {
                // One bad id ends the loop but keeps the replays already parsed. For example,
                // 12,,34 gives only lid 12, because the empty piece between the commas fails
                // parseLong.
                List<String> lid_array = Arrays.asList(matcher.group(1).split(","));
                for (String l_id : lid_array) {
                    LiveReplay replay = new LiveReplay();
                    replay.lid = Long.parseLong(l_id);
                    liveReplays.add(replay);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return liveReplays;
    }

    /**
     * 获取查看视频回放页的Intent
     *
     * @param replayList 视频列表（只有startPosition的数据完整，其它位置的LiveReplay只包含lid）
     * @param comment 定位评论时需要
     * @return intent
     */
    public static Intent getViewPlaybackDetailIntent(
            Context context,
            List<LiveReplay> replayList,
            int startPosition,
            PlaybackDetailFragment.CommentMode commentMode,
            ShowListFragmentType pageType,
            Comment comment,
            JSONObject extraJson) {
        // Only the entry at startPosition keeps its full object. Every other entry becomes a new
        // LiveReplay holding just its lid, so for a start index outside the list, no entry stays
        // whole.
        ArrayList<LiveReplay> replays = new ArrayList<>();
        for (int i = 0, size = replayList.size(); i < size; i++) {
            LiveReplay replay = replayList.get(i);
            LiveReplay newReplay = new LiveReplay();
            if (i == startPosition) {
                newReplay = replay;
            } else {
                // 非首个LiveReplay只保留lid即可，不需要传过多数据
                newReplay.lid = replay.lid;
            }
            replays.add(newReplay);
        }
        // Replacing null here means toString below always produces at least {}.
        if (extraJson == null) {
            extraJson = new JSONObject();
        }

        // startPosition is set on the activity exactly as given, without being checked against the
        // list size.
        return PlaybackActivity_.intentFor(context)
                .replayList(replays)
                .setIndex(startPosition)
                .setCommentType(commentMode)
                .setComment(comment)
                .pageType(pageType)
                .setExtraStr(extraJson.toString())
                .get();
    }
}
