/*
 * Builds the Intent for the trade dynamic detail list screen from URIs whose path ends in
 * /trade_dynamic_detail. handle reads the query string one parameter at a time, each in its own
 * try block, so a bad value leaves only that field at its default. From these values it assembles
 * the reply targets, comment mode, page state and extra JSON. buildDynamicList turns the id
 * parameter into a list, and buildDetailIntent then either passes a database key, when isCached
 * finds stored rows under it, or passes the list itself.
 */
package com.quaronia.main.router.routers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.ReplyComment;
import com.quaronia.main.data.enumerable.TradeDynamic;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.tradedynamic.DynamicTradeState;
import com.quaronia.main.tradedynamic.TradeDynamicDetailListActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;
import com.quaronia.utils.Log;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;
import db.DbQuery;

@Route("/trade_dynamic_detail$")
public class RouteTradeDynamic extends BaseRouter {
    public final static String SOURCE_PUSH = "push";

    @Override
    public Intent handle(Uri uri) {
        // The list holds one dynamic when the id parameter is present and is empty otherwise.
        List<TradeDynamic> dynamics = buildDynamicList(getPattern(), uri);
        // Zero means absent for both comment ids; the checks further down treat 0 as not given.
        int commentId = 0;
        int replyCommentId = 0;
        int index = 0;
        String nid = "";
        String source = "";
        try {
            source = uri.getQueryParameter("source");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String strCommentId = uri.getQueryParameter("commentId");
            if (!TextUtils.isEmpty(strCommentId)) {
                // A non-numeric value such as commentId=abc throws NumberFormatException, which is
                // caught below, so commentId stays 0.
                commentId = Integer.parseInt(strCommentId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String strReplyCommentId = uri.getQueryParameter("replyCommentId");
            if (!TextUtils.isEmpty(strReplyCommentId)) {
                replyCommentId = Integer.parseInt(strReplyCommentId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            nid = uri.getQueryParameter("nid");
        } catch (Exception e) {
            e.printStackTrace();
        }

        CommentMode mode = CommentMode.NORMAL;
        try {
            String strMode = uri.getQueryParameter("type");
            if (!TextUtils.isEmpty(strMode)) {
                // type is an integer code mapped through CommentMode.fromCode; a non-numeric value
                // leaves NORMAL in place.
                mode = CommentMode.fromCode(Integer.parseInt(strMode));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DynamicTradeState state = DynamicTradeState.NONE;
        try {
            String strState = uri.getQueryParameter("pageType");
            if (!TextUtils.isEmpty(strState)) {
                // pageType must spell an enum constant name exactly; valueOf throws on any other
                // text, and the catch keeps NONE.
                state = DynamicTradeState.valueOf(uri.getQueryParameter("pageType"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String strIndex = uri.getQueryParameter("index");
            if (!TextUtils.isEmpty(strIndex)) {
                index = Integer.parseInt(strIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        User replyUser = new User();
        try {
            String strReplyUid = uri.getQueryParameter("reply_uid");
            if (!TextUtils.isEmpty(strReplyUid)) {
                // The value goes through URLDecoder before being parsed as a long. Because uid and
                // name share one try block, a bad reply_uid also skips reading reply_uname.
                replyUser.setUidIgnoreInvalidData(Long.parseLong(URLDecoder.decode(uri.getQueryParameter("reply_uid"), "UTF-8")));
            }

            String strReplyUserName = uri.getQueryParameter("reply_uname");
            if (!TextUtils.isEmpty(strReplyUserName)) {
                replyUser.name = URLDecoder.decode(uri.getQueryParameter("reply_uname"), "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Comment replyComment = null;
        // A reply target is built only when all three parts are present; for example, commentId=5
        // with a uid but no reply_uname leaves replyComment null.
        if (commentId != 0 && replyUser.uid != 0 && !TextUtils.isEmpty(replyUser.name)) {
            replyComment = new Comment();
            replyComment.id = commentId;
            replyComment.user = replyUser;
        }
        ReplyComment comment = null;
        // The ReplyComment carries only its id, and an id of 0 leaves it null.
        if (replyCommentId != 0) {
            comment = new ReplyComment();
            comment.id = replyCommentId;
        }
        JSONObject extra = new JSONObject();
        try {
            String strExtra = uri.getQueryParameter("extra");
            if (!TextUtils.isEmpty(strExtra)) {
                // extra is URL-decoded JSON text; malformed text leaves the empty JSONObject, so
                // the activity still receives a valid object string.
                extra = new JSONObject(URLDecoder.decode(uri.getQueryParameter("extra"), "UTF-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String key = null;
        try {
            String strKey = uri.getQueryParameter("dataHolderKey");
            if (!TextUtils.isEmpty(strKey)) {
                key = uri.getQueryParameter("dataHolderKey");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // listener comes from BaseRouter and supplies the Context used to build the Intent.
        return buildDetailIntent(listener.getContext(), dynamics, key, index, mode, state, replyComment, comment, extra, source, nid);
    }

    private static List<TradeDynamic> buildDynamicList(Pattern pattern, Uri uri) {
        List<TradeDynamic> dynamics = new ArrayList<>();
        // A missing id returns an empty list rather than null, so buildDetailIntent can iterate
        // over it without a null check.
        if (uri == null || uri.getQueryParameter("id") == null) {
            return dynamics;
        }
        // Long.valueOf throws on a non-numeric id, and nothing in handle catches it around this
        // call, so the exception leaves handle.
        long id = Long.valueOf(uri.getQueryParameter("id"));
        TradeDynamic dynamic = new TradeDynamic();
        dynamic.id = id;
        dynamics.add(dynamic);
        return dynamics;
    }

    private static Intent buildDetailIntent(Context context, List<TradeDynamic> dynamics, String key, int index, CommentMode commentMode, DynamicTradeState state, Comment replyComment, ReplyComment replyCommentMode, JSONObject extra, String source, String nid) {
        if (extra == null) {
            extra = new JSONObject();
        }

        Log.i("-------extra----", extra.toString());
        // The database is queried only when a key is given. The cache path is taken only if rows
        // exist for that key; otherwise the list path below is used even though a key was passed.
        boolean isCached = !TextUtils.isEmpty(key) ? isCached(key) : false;
        if (!TextUtils.isEmpty(key) && isCached) {
            return TradeDynamicDetailListActivity_.intent(context).dataHolderKey(key).index(index).withCommentType(commentMode).withViewComment(replyComment).withViewReplyComment(replyCommentMode).withPageType(state).withExtraStr(extra.toString()).source(source).withNoticeId(nid).get();
        }

        // Only the dynamic at the selected index keeps its full data; the others carry just their id
        ArrayList<TradeDynamic> resultDynamic = new ArrayList<>();
        for (int i = 0, size = dynamics.size(); i < size; i++) {
            TradeDynamic d = dynamics.get(i);
            TradeDynamic idOnly = new TradeDynamic();
            // With the single-entry list from buildDynamicList and index 0, that dynamic is kept
            // as it is. With index 1, the only entry is replaced by a fresh TradeDynamic that
            // holds just its id.
            if (i != index) {
                idOnly.id = d.id;
                d = idOnly;
            }
            resultDynamic.add(d);
        }
        return TradeDynamicDetailListActivity_.intent(context).withTradeDynamicList(resultDynamic).index(index).withCommentType(commentMode).withViewComment(replyComment).withViewReplyComment(replyCommentMode).withPageType(state).withExtraStr(extra.toString()).source(source).withNoticeId(nid).get();
    }

    private static boolean isCached(String key) {
        // Loads the TradeDynamic rows stored under key; a null or empty result counts as not
        // cached.
        List<TradeDynamic> data = DbQuery.find(key, TradeDynamic.class).getList();
        return data != null && data.size() > 0;
    }
}
