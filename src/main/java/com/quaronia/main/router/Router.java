/*
 * Router turns in-app links into screens and builds the links that other code opens. handleUrl
 * cleans a Uri and checks it against two sets of path fragments, one for login state and one for
 * phone binding. A Uri that passes goes, on a worker thread, to the first registered BaseRouter
 * that matches and handles it without throwing, and the Intent it returns is delivered on the main
 * thread. The router list, both path sets and the initialized flag are static state shared by all
 * callers. initialize must run before handleUrl does anything. The many *Uri builders produce
 * "http" links on SITE_HOST, and some first store objects in DataHolderCenter under a key carried
 * in the query.
 */
package com.quaronia.main.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.data.enumerable.Sku;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.utils.ArrayUtils;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.chat.data.ChatEmoticonGroup;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.LiveReplay;
import com.quaronia.main.data.enumerable.ReplyComment;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.data.enumerable.TradeDynamic;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.feed.data.PlayUrl;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.discover.LiveDiscoverChannelItem;
import com.quaronia.main.live.fragments.PlaybackDetailFragment;
import com.quaronia.main.login.visitor.VisitorUtils;
import com.quaronia.main.router.routers.RouteAnyUri;
import com.quaronia.main.router.routers.WebViewRouter;
import com.quaronia.main.shop.enumerable.SHSkuDetail;
import com.quaronia.main.shop.enumerable.ShopBrand;
import com.quaronia.main.shop.enumerable.SkuCategoryEntity;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.router.api.RouteHandler;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

import com.quaronia.main.router.DataHolderCenter;
import com.quaronia.main.router.UrlInterceptor;

/**
 * 用于处理URL重定向, 链接打开
 *
 */
public class Router {

    private static final String LOG_TAG = "Router";
    public static final String SITE_URL = "http://www.app-host.example";
    public static final String SITE_HOST = "www.app-host.example";

    /**
     * Order matters: dispatchUri walks this list in insertion order and stops at the first router
     * that matches and handles the Uri without throwing, so registration order decides precedence.
     */
    private static final List<BaseRouter> routeHandlers = new ArrayList<BaseRouter>();
    /**
     * Substrings of a Uri's full text that need a logged-in user; setLoginPaths fills this set
     * once and nothing here ever clears it.
     */
    private static final Set<String> loginPaths = new HashSet<>();
    // 绑定手机号路由
    private static final Set<String> needBindPhonePaths = new HashSet<>();

    // 是否初始化完成
    private static boolean initialized = false;

    /**
     * The app's home, the link RouteMain answers: where a flow that is left with nowhere else to
     * go lands.
     */
    public static Uri getDefault() {
        return Uri.parse(SITE_URL + "/");
    }

    /**
     * 处理并执行Uri, 如遇到打开Intent直接执行
     */
    public static void handleUrl(Uri uri, final RouteHandler handler) {
        // Until initialize has run, every Uri is dropped without a log, including links opened
        // very early in startup.
        if (!initialized) {
            return;
        }

        // Uri.EMPTY is compared by reference, so a different empty Uri instance gets past this
        // check and is caught by the empty-string test below.
        if (uri == null || uri == Uri.EMPTY) {
            Log.e(LOG_TAG, "Handle Null Url");
            return;
        }
        String url = uri.toString();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        //清理url字符串
        url = url.replaceAll("\\\\", "");
        url = url.replaceAll("#", "");
        // Reached when the text held only backslashes and '#'.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final Uri finalUri = Uri.parse(url);
        Log.i("handleUrl -- finalUri: " + finalUri.toString() + "  -- host:" + finalUri.getHost());

        boolean needRedirectLogin = false;
        // Matching uses the text of the original uri rather than the cleaned one, and it is a
        // plain substring test, so a fragment "/show" also catches "/show_like_users/...".
        if (!VisitorUtils.isLogin() && !loginPaths.isEmpty()) {
            for (String path : loginPaths) {
                if (uri.toString().contains(path)) {
                    needRedirectLogin = true;
                    break;
                }
            }
        }
        if (needRedirectLogin) {
            // The cleaned Uri is passed to login on the main thread and no router is tried.
            Worker.postMain(() -> loginRedirect(finalUri));
            return;
        }

        // check phone bind
        boolean bindPhone = false;
        // This check runs only after the login check has passed, so a logged-out user opening a
        // path listed in both sets is sent to login, not to phone binding.
        if (!UrlInterceptor.isPhoneBound() && !needBindPhonePaths.isEmpty()) {
            for (String path : needBindPhonePaths) {
                if (uri.toString().contains(path)) {
                    bindPhone = true;
                    break;
                }
            }
        }
        if (bindPhone) {
            Worker.postMain(() -> recordBlockedUri(finalUri));
            return;
        }

        // Router matching and handle() run off the main thread; only delivering the Intent comes
        // back to it.
        Worker.postWorker(() -> dispatchUri(finalUri, handler));
    }

    /**
     * Offers finalUri to each router in list order. The first router whose isMatched and handle
     * both return without throwing ends the loop, whether or not it produced an Intent.
     */
    private static void dispatchUri(Uri finalUri, RouteHandler handler) {
        Intent intent = null;
        for (BaseRouter handlerClass : routeHandlers) {
            try {
                // An exception from isMatched or handle counts as no match, so the Uri falls
                // through to later routers, such as the catch-all ones that initialize appends.
                if (!handlerClass.isMatched(finalUri)) {
                    continue;
                }

                // The router gets the handler's Context through a listener that reads it each time
                // it is asked, rather than holding a copy.
                handlerClass.setRouterListener(() -> handler.getContext());
                // A matched router may return null; the loop still breaks afterwards, so nothing
                // is delivered and no other router is tried.
                intent = handlerClass.handle(finalUri);
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
            // 第一个匹配且未出错的路由即结束分发
            break;
        }

        // A null Intent ends the request quietly: no log and no callback to the handler.
        if (intent != null) {
            final Intent finalIntent = intent;
            // Delivery returns to the main thread, where the handler can act on the Intent, for
            // example by starting an Activity.
            Worker.postMain(() -> deliverIntent(handler, finalIntent));
        }
    }

    private static void deliverIntent(RouteHandler handler, Intent intent) {
        handler.handleIntent(intent);
    }

    /**
     * Returns the live list, so adding or removing through it changes dispatch order directly.
     */
    public static List<BaseRouter> getRouteHandlers() {
        return routeHandlers;
    }

    public static void registerRouteHandler(BaseRouter handler) {
        Log.v(LOG_TAG, "register " + handler.getClass().getName());
        // Routers added before initialize sit ahead of WebViewRouter and RouteAnyUri; any added
        // afterwards are only tried after those two.
        routeHandlers.add(handler);
    }

    public static void handleUrlWithContext(Uri uri, Context context) {
        // Wraps the Context so the Intent is delivered through ContextRouteHandler.
        Router.handleUrl(uri, new ContextRouteHandler(context));
    }

    public static Uri sneakerDetailUri(SkuDetail sku) {
        try {
            return new Uri.Builder()
                    .scheme("http")
                    .authority(SITE_HOST)
                    .path("sneaker_detail")
                    .appendQueryParameter("sneaker_id", String.valueOf(sku.id))
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same link as the SkuDetail overload, built from a string id with no exception handling.
     */
    public static Uri sneakerDetailUri(String sneakerId) {
        return new Uri.Builder()
                .scheme("http")
                .authority(SITE_HOST)
                .path("sneaker_detail")
                .appendQueryParameter("sneaker_id", sneakerId)
                .build();
    }

    /**
     * A null comment is replaced by a blank Comment, so commentId is whatever a new Comment holds
     * and reply_uid falls back to 0. Only this builder encodes reply_uname; showExtraUri,
     * replyShowUri and the list builders append the name as it is.
     */
    public static Uri showUri(Show show, Comment comment, CommentMode type) {
        if (comment == null) {
            comment = new Comment();
        }
        return Uri.parse(SITE_URL +
                "/show/" + show.id +
                "?commentId=" + comment.id +
                "&reply_uid=" + (comment.user != null ? comment.user.uid : 0) +
                "&reply_uname=" + Uri.encode(comment.user != null ? comment.user.name : "") +
                "&type=" + type.code);
    }

    /**
     * Show extras are form-encoded as UTF-8 into "extra". If encoding fails, extra stays empty and
     * the link is still built.
     */
    public static Uri showUri(Show show, long commentId, CommentMode type) {
        String extra = "";
        try {
            if (show.extras != null) {
                extra = URLEncoder.encode(show.extras.toString(), "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each call stores the single Show under a new random key, and the key travels in the
        // query as dataHolderKey, so two calls never share an entry.
        String dataHolderKey = UUID.randomUUID().toString();
        DataHolderCenter.with(dataHolderKey, Show.class).setData(Collections.singletonList(show));
        return Uri.parse(
                SITE_URL +
                        "/show/" + show.id +
                        "?commentId=" + commentId +
                        "&type=" + type.code +
                        "&extra=" + extra +
                        "&dataHolderKey=" + dataHolderKey);
    }

    /**
     * Like the Comment overload of showUri, but it also sends the caller's JSON as "extra" and
     * leaves reply_uname unencoded.
     */
    public static Uri showExtraUri(Show show, Comment comment, CommentMode type, JSONObject extra) {
        if (comment == null) {
            comment = new Comment();
        }
        String extraStr = "";
        try {
            if (extra != null) {
                extraStr = URLEncoder.encode(extra.toString(), "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Uri.parse(SITE_URL +
                "/show/" + show.id +
                "?commentId=" + comment.id +
                "&reply_uid=" + (comment.user != null ? comment.user.uid : 0) +
                "&reply_uname=" + (comment.user != null ? comment.user.name : "") +
                "&type=" + type.code +
                "&extra=" + extraStr);
    }

    public static Uri replyShowUri(Show show, Comment comment, ReplyComment replyComment,
                                   CommentMode type) {
        // Without a reply, the link is the plain showUri one, which carries no replyCommentId.
        if (replyComment == null) {
            return showUri(show, comment, type);
        }
        if (comment == null) {
            comment = new Comment();
        }
        // reply_uid and reply_uname come from the parent comment, not from replyComment;
        // replyComment contributes only its id.
        return Uri.parse(SITE_URL +
                "/show/" + show.id +
                "?commentId=" + comment.id +
                "&replyCommentId=" + replyComment.id +
                "&reply_uid=" + (comment.user != null ? comment.user.uid : 0) +
                "&reply_uname=" + (comment.user != null ? comment.user.name : "") +
                "&type=" + type.code);
    }

    public static Uri showCommentUri(String showId, ShowListFragmentType pageType, CommentMode type, JSONObject extra, int index, int imgIndex) {
        // A fresh Comment is always used here, so reply_uid is always 0 and reply_uname is always
        // empty.
        Comment comment = new Comment();
        String extraStr = "";
        try {
            if (extra != null) {
                extraStr = URLEncoder.encode(extra.toString(), "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Uri.parse(SITE_URL +
                "/show/" + showId +
                "?commentId=" + comment.id +
                "&reply_uid=" + (comment.user != null ? comment.user.uid : 0) +
                "&reply_uname=" + (comment.user != null ? comment.user.name : "") +
                "&type=" + type.code +
                "&pageType=" + pageType.toString() +
                "&img_index=" + imgIndex +
                "&index=" + index +
                "&extra=" + extraStr);
    }

    /**
     * Without a holder key: the path carries every id of the list.
     */
    public static Uri showListUri(List<Show> shows, int index, ShowListFragmentType pageType,
                                  CommentMode type, Comment comment, JSONObject extra) {
        // A null key selects the branch below that lists every id in the path.
        return showListUri(shows, null, index, pageType, type, comment, extra);
    }

    /**
     * Supports two modes. Without a holder key, the path lists every show id. With one, the whole
     * list is stored in DataHolderCenter and the path names only the show at index.
     */
    public static Uri showListUri(List<Show> shows, String dataHolderKey, int index,
                                  ShowListFragmentType pageType, CommentMode type,
                                  Comment comment, JSONObject extra) {
        if (comment == null) {
            comment = new Comment();
        }

        String ids = "";
        if (TextUtils.isEmpty(dataHolderKey)) {
            // For shows with ids 11, 12 and 13 the path becomes "/show/11,12,13"; a null or empty
            // list leaves it as "/show/?...".
            if (shows != null && shows.size() > 0) {
                List<String> idsList = new ArrayList<>();
                for (Show show : shows) {
                    idsList.add(String.valueOf(show.id));
                }
                ids = ArrayUtils.join(idsList.toArray(new String[shows.size()]), ",");
            }
        } else {
            // The key is used as given, so reusing a key replaces the list stored for it earlier.
            DataHolderCenter.with(dataHolderKey, Show.class).setData(shows);
            try {
                // For index 1 of ids [11, 12, 13] the path is "/show/12". An index out of range or
                // a null list lands in the catch and gives "0,".
                ids = String.valueOf(shows.get(index).id);
            } catch (Throwable e) {
                e.printStackTrace();
                ids = "0,";
            }
        }

        String extraStr = "";
        String channelKey = "";
        try {
            if (extra != null) {
                // channelKey is taken from extra and sent again as its own parameter, unencoded,
                // while the whole extra is also encoded into "extra".
                if (extra.has("channelKey")) {
                    channelKey = extra.getString("channelKey");
                }
                extraStr = URLEncoder.encode(extra.toString(), "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stays "0" when the list is null or index is out of range.
        String imgIndex = "0";
        try {
            imgIndex = String.valueOf(shows.get(index).imageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Uri.parse(SITE_URL +
                "/show/" + ids +
                "?commentId=" + comment.id +
                "&reply_uid=" + (comment.user != null ? comment.user.uid : 0) +
                "&reply_uname=" + (comment.user != null ? comment.user.name : "") +
                "&type=" + type.code +
                "&pageType=" + pageType.toString() +
                "&index=" + index +
                "&extra=" + extraStr +
                "&img_index=" + imgIndex +
                "&dataHolderKey=" + (dataHolderKey == null ? "" : dataHolderKey) +
                "&" + "channelKey" + "=" + channelKey);
    }

    /**
     * Returns null if skuDetail is null, because the exception is caught.
     */
    public static Uri secondhandSortUri(SkuDetail skuDetail, String from) {
        try {
            return new Uri.Builder()
                    .scheme("http")
                    .authority(SITE_HOST)
                    .path("sneaker_secondhand_sortlist")
                    .appendQueryParameter("goods_id", String.valueOf(skuDetail.id))
                    .appendQueryParameter("from", from)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the same sneaker_detail link as sneakerDetailUri(SkuDetail), here from a Sku.
     */
    public static Uri sneakerDetailOfSkuUri(Sku sku) {
        try {
            return new Uri.Builder()
                    .scheme("http")
                    .authority(SITE_HOST)
                    .path("sneaker_detail")
                    .appendQueryParameter("sneaker_id", String.valueOf(sku.id))
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The sale id is the string skuId, passed to the Builder, which encodes it.
     */
    public static Uri secondhandDetailUri(SHSkuDetail skuDetail, String from) {
        try {
            return new Uri.Builder()
                    .scheme("http")
                    .authority(SITE_HOST)
                    .path("sneaker_secondhand_detail")
                    .appendQueryParameter("sale_id", skuDetail.skuId)
                    .appendQueryParameter("from", from)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Plain concatenation: group.id goes into the query with no encoding.
     */
    public static Uri emoticonGroupUri(ChatEmoticonGroup group) {
        return Uri.parse(SITE_URL +
                "/emoticon_group?group_id=" + group.id);
    }

    public static Uri stickerUri(Sticker sticker) {
        return Uri.parse(SITE_URL +
                "/sticker/" + sticker.id);
    }

    public static Uri stickerIdUri(long stickerId) {
        return Uri.parse(SITE_URL +
                "/sticker/" + stickerId);
    }

    /**
     * Identical output to sneakerDetailByIdStrUri and to sneakerDetailUri(String); only this one
     * catches exceptions and returns null.
     */
    public static Uri sneakerDetailByIdUri(String id) {
        try {
            return new Uri.Builder()
                    .scheme("http")
                    .authority(SITE_HOST)
                    .path("sneaker_detail")
                    .appendQueryParameter("sneaker_id", id)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Uri sneakerDetailByIdStrUri(String id) {
        try {
            return new Uri.Builder()
                    .scheme("http")
                    .authority(SITE_HOST)
                    .path("sneaker_detail")
                    .appendQueryParameter("sneaker_id", id)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Uri activityShowUri(List<Show> shows, int index,
                                      ShowListFragmentType pageType, CommentMode type, Comment comment, JSONObject extra) {
        // The key is the fixed string "activity", so each call overwrites the list stored by the
        // previous one, and the path carries only the id at index.
        return showListUri(shows, "activity", index, pageType, type, comment, extra);
    }

    /**
     * Stores the TradeDynamic under a new random key, as showUri(Show, long, CommentMode) does for
     * a Show.
     */
    public static Uri tradeDynamicUri(TradeDynamic tradeDynamic, long commentId, CommentMode type) {
        String dataHolderKey = UUID.randomUUID().toString();
        DataHolderCenter.with(dataHolderKey, TradeDynamic.class).setData(Collections.singletonList(tradeDynamic));
        return Uri.parse(SITE_URL +
                "/trade_dynamic_detail" +
                "?id=" + tradeDynamic.id +
                "&commentId=" + commentId +
                "&type=" + type.code +
                "&dataHolderKey=" + dataHolderKey);
    }

    public static Uri tradeDynamicCommentUri(TradeDynamic tradeDynamic, Comment comment, CommentMode type) {
        // A null comment becomes a blank one, so reply_uid falls back to 0; reply_uname is
        // appended unencoded.
        if (comment == null) {
            comment = new Comment();
        }
        String dataHolderKey = UUID.randomUUID().toString();
        DataHolderCenter.with(dataHolderKey, TradeDynamic.class).setData(Collections.singletonList(tradeDynamic));
        return Uri.parse(
                SITE_URL +
                        "/trade_dynamic_detail" +
                        "?id=" + tradeDynamic.id +
                        "&commentId=" + comment.id +
                        "&reply_uid=" + (comment.user != null ? comment.user.uid : 0) +
                        "&reply_uname=" + (comment.user != null ? comment.user.name : "") +
                        "&type=" + type.code +
                        "&dataHolderKey=" + dataHolderKey);
    }

    public static Uri publishBrandUri(Brand b) {
        // The brand is wrapped in a Tag placed at 150,150 and facing LEFT, then built as a
        // brand-tag publish link.
        Tag tag = new Tag();
        tag.brand = b;
        tag.x = 150;
        tag.y = 150;
        tag.direct = Tag.Direction.LEFT;
        return brandTagUri(tag);
    }

    /**
     * String.valueOf turns null fields into the text "null"; for example a null name gives
     * "sku_name=null".
     */
    public static Uri publishSkuUri(Sku sku) {
        return new Uri.Builder()
                .scheme("http")
                .authority(SITE_HOST)
                .path("publish")
                .appendQueryParameter("sku_id", String.valueOf(sku.id))
                .appendQueryParameter("sku_name", String.valueOf(sku.name))
                .appendQueryParameter("sku_logo", String.valueOf(sku.logo))
                .appendQueryParameter("sku_sku", String.valueOf(sku.sku))
                .appendQueryParameter("sku_related_show_type", String.valueOf(sku.relatedShowType))
                .build();
    }

    /**
     * Same pattern as publishSkuUri: every sticker field is stringified, so null fields arrive as
     * "null".
     */
    public static Uri publishStickerUri(Sticker sticker) {
        return new Uri.Builder()
                .scheme("http")
                .authority(SITE_HOST)
                .path("publish")
                .appendQueryParameter("sticker_id", String.valueOf(sticker.id))
                .appendQueryParameter("sticker_name", String.valueOf(sticker.name))
                .appendQueryParameter("sticker_entity", String.valueOf(sticker.normalPic))
                .appendQueryParameter("sticker_sign", String.valueOf(sticker.isSign))
                .build();
    }

    public static Uri brandTagUri(Tag tag) {
        // tag.brand and tag.direct must be non-null, since their members are read without checks.
        // Position is sent as the tag's own x and y.
        Brand brand = tag.brand;
        return new Uri.Builder()
                .scheme("http")
                .authority(SITE_HOST)
                .path("publish")
                .appendQueryParameter("brand_id", String.valueOf(brand.id))
                .appendQueryParameter("brand_type", String.valueOf(brand.type))
                .appendQueryParameter("brand_name", brand.name)
                .appendQueryParameter("tag_direct", tag.direct.toRealString())
                .appendQueryParameter("tag_x", String.valueOf(tag.x))
                .appendQueryParameter("tag_y", String.valueOf(tag.y))
                .build();
    }

    /**
     * All publish links share the path "publish"; only their query keys tell them apart.
     */
    public static Uri publishHashTagUri(String hashTag) {
        return new Uri.Builder()
                .scheme("http")
                .authority(SITE_HOST)
                .path("publish")
                .appendQueryParameter("hash_tag", hashTag)
                .build();
    }

    public static Uri publishMainTabUri() {
        return new Uri.Builder()
                .scheme("http")
                .authority(SITE_HOST)
                .path("publish")
                .appendQueryParameter("source", "main_tab")
                .build();
    }

    /**
     * Reuses the show_like_users path with the replay's lid as show_id, plus an isFromLiveReplay
     * flag.
     */
    public static Uri replayLikeUsersUri(LiveReplay liveReplay) {
        return new Uri.Builder()
                .scheme("http")
                .authority(SITE_HOST)
                .path("show_like_users")
                .appendQueryParameter("show_id", String.valueOf(liveReplay.lid))
                .appendQueryParameter("isFromLiveReplay", "true")
                .build();
    }

    public static Uri showLikeUsersUri(Show show) {
        return new Uri.Builder()
                .scheme("http")
                .authority(SITE_HOST)
                .path("show_like_users")
                .appendQueryParameter("show_id", String.valueOf(show.id))
                .build();
    }

    /**
     * Same path and show_id as showLikeUsersUri, told apart only by isFromSkuComment.
     */
    public static Uri skuCommentLikeUsersUri(Show show) {
        return new Uri.Builder()
                .scheme("http")
                .authority(SITE_HOST)
                .path("show_like_users")
                .appendQueryParameter("show_id", String.valueOf(show.id))
                .appendQueryParameter("isFromSkuComment", "true")
                .build();
    }

    /**
     * Sends the trade dynamic's id as show_id with no extra flag, so its link has the same shape
     * as a show's.
     */
    public static Uri tradeDynamicLikeUsersUri(TradeDynamic edTradeDynamic) {
        return new Uri.Builder()
                .scheme("http")
                .authority(SITE_HOST)
                .path("show_like_users")
                .appendQueryParameter("show_id", String.valueOf(edTradeDynamic.id))
                .build();
    }

    /**
     * The id is part of the path, for example "sneaker_sell/42", while name and cover go in the
     * query.
     */
    public static Uri sneakerSellUri(SkuDetail item) {
        try {
            return new Uri.Builder()
                    .scheme("http")
                    .authority(SITE_HOST)
                    .path("sneaker_sell/" + item.id)
                    .appendQueryParameter("sneaker_name", item.name)
                    .appendQueryParameter("sneaker_cover", item.cover)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * An empty or null name becomes "", and the link always asks for tab index 2 of type
     * "sec_sale".
     */
    public static Uri sneakerSecSaleUri(SkuDetail item) {
        try {
            return new Uri.Builder()
                    .scheme("http")
                    .authority(SITE_HOST)
                    .path("sneaker_sell/" + item.id)
                    .appendQueryParameter("sneaker_name", TextUtils.isEmpty(item.name) ? "" : item.name)
                    .appendQueryParameter("sneaker_cover", item.cover)
                    .appendQueryParameter("size_tab_index", "2")
                    .appendQueryParameter("size_tab_type", "sec_sale")
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Uri storyUri(long id, long sceneId, String sceneType) {
        try {
            // sceneType is concatenated without encoding.
            return Uri.parse(SITE_URL +
                    "/story?id=" + id + "&scene_type=" + sceneType + "&scene_id=" + sceneId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The one-argument URLEncoder.encode uses the platform's default charset. imgId and sid are
     * added only when both are positive. The path prefix then depends on brand.type; for example,
     * a BRAND with id 5, name "a b" and sid 0 gives "/brand/5?name=a+b&module_id=...".
     */
    public static Uri brandUri(Brand brand) {
        String name = URLEncoder.encode(brand.name);
        long sid = brand.sid;
        long imgId = brand.imgId;
        String query = "?name=" + name;
        if (sid > 0 && imgId > 0) {
            query = "?name=" + name + "&imgId=" + imgId + "&sid=" + sid;
        }
        String path;
        switch (brand.type) {
            case BRAND:
                path = "/brand/" + brand.id + query;
                break;
            case OFFICIAL_GEOLOCATION:
                path = "/point/" + brand.id + query;
                break;
            case CUSTOM:
            case MUSIC:
                path = "/brand/custom/" + brand.id + query;
                break;
            case CUSTOM_GEOLOCATION:
                path = "/point/custom/" + brand.id + query;
                break;
            case USER:
                // A USER brand with id 0 is routed as a custom brand by tagId with "&subtype=user"
                // added.
                path = brand.id != 0 ? "/user/" + brand.id + query : "/brand/custom/" + brand.tagId + query + "&subtype=user";
                break;
            default:
                path = "/brand/custom/" + brand.id + query;
                break;
        }
        // query always starts with "?name=", so module_id and sense can be added with '&'. sense
        // is appended unencoded.
        path = path + "&module_id=" + brand.moduleId;
        if (!TextUtils.isEmpty(brand.sense)) {
            path = path + "&sense=" + brand.sense;
        }
        Log.d(LOG_TAG, "urlFormat is: " + path);
        if (!TextUtils.isEmpty(path)) {
            return Uri.parse(SITE_URL + path);
        }
        return null;
    }

    public static Uri emoticonStoreUri() {
        return Uri.parse(SITE_URL +
                "/emoticon_store");
    }

    public static Uri emoticonManageUri() {
        return Uri.parse(SITE_URL +
                "/emoticon_manage");
    }

    public static Uri chatUserUri(long userId) {
        return Uri.parse(SITE_URL +
                "/chat/uid/" + userId);
    }

    public static Uri chatUserVerifiedUri(long userId, String tradeUserId) {
        return Uri.parse(SITE_URL +
                "/chat/uid/" + userId + "?niceVerified=" + tradeUserId);
    }

    /**
     * The Builder puts the path before the query in the output whatever order they are set in; the
     * full JSON text is encoded as jsonStr.
     */
    public static Uri errorUri(JSONObject jsonObject) {
        return new Uri.Builder()
                .scheme("http")
                .authority(SITE_HOST)
                .appendQueryParameter("jsonStr", jsonObject.toString())
                .path("error")
                .build();
    }

    public static Uri loginUri() {
        return new Uri.Builder()
                .scheme("http")
                .authority(SITE_HOST)
                .path("login")
                .build();
    }

    /**
     * The name has a localized suffix appended before UTF-8 encoding, so NiceApplication must
     * already exist when this is called.
     */
    public static Uri sneakerBrandUri(ShopBrand item) {
        try {
            return Uri.parse
                    (SITE_URL
                            + "/sneaker_brand/" + item.id
                            + "?name=" + URLEncoder.encode(item.name + " " +
                                                                   NiceApplication.getApplication().getString(
                                                                           R.string.good_pieces),
                                                           "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Category id and title are passed to the Builder, which encodes them.
     */
    public static Uri sneakerCategoryUri(SkuCategoryEntity.CategoryItem item) {
        try {
            return new Uri.Builder()
                    .scheme("http")
                    .authority(SITE_HOST)
                    .path("sneaker_category_search")
                    .appendQueryParameter("category_ids", item.id)
                    .appendQueryParameter("category_name", item.title)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Uri userUri(User user) {
        if (user == null) {
            return null;
        }

        String path = SITE_URL + "/user/" + String.valueOf(user.uid);
        // name is URL-encoded as UTF-8; the first parameter present is added with '?'.
        if (!TextUtils.isEmpty(user.name)) {
            try {
                // For example, a user with only a name gives "/user/3?name=Ann", and a user with
                // only a remark gives "/user/3?remark=...".
                path = path + "?name=" + URLEncoder.encode(user.name, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(user.remarkName)) {
            try {
                path = path + (path.contains("?") ? "&" : "?") + "remark=" + URLEncoder.encode(user.remarkName, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(user.avatar)) {
            try {
                path = path + (path.contains("?") ? "&" : "?") + "avatar=" + URLEncoder.encode(user.avatar, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(user.moduleId)) {
            // moduleId is appended without encoding.
            path = path + (path.contains("?") ? "&" : "?") + "moduleId=" + user.moduleId;
        }

        Log.d(LOG_TAG, "path is: " + path);
        return Uri.parse(path);
    }

    public static Uri applyFollowUri(long uid) {
        return Uri.parse(SITE_URL +
                "/applyfollow?follow_uid=" + uid);
    }

    /**
     * Only tag_name is encoded. A null tag_name makes encode throw, which returns null; the other
     * values are concatenated as given.
     */
    public static Uri personalTagDetailUri(long uid, String tag_id, String tag_name, String tag_type, String sense, String normalizeId) {
        try {
            String path = SITE_URL +
                    "/personal_tag_detail?uid=" + uid +
                    "&tag_id=" + tag_id +
                    "&tag_name=" + URLEncoder.encode(tag_name, "UTF-8") +
                    "&tag_type=" + tag_type +
                    "&sense=" + sense +
                    "&normalize_id=" + normalizeId;
            return Uri.parse(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 已结束的直播打开回放, 其余打开播放器
     */
    public static Uri liveUri(Live mLive) {
        if (mLive == null) {
            return null;
        }
        // Any status other than END, including LIVING, opens the player.
        if (mLive.status == Live.LiveStatus2.END) {
            return liveReplayUri(mLive);
        } else if (mLive.status == Live.LiveStatus2.LIVING) {
            return livePlayerUri(mLive);
        }
        return livePlayerUri(mLive);
    }

    private static Uri livePlayerUri(Live mLive) {
        // playUrl and user must be non-null, because this method reads them without checks or a
        // catch. Name and remark are encoded, while avatar is not.
        String path = SITE_URL +
                "/video_live_player?lid=" + mLive.liveId +
                "&rtmp_url=" + mLive.playUrl.encodeRtmpUrl() +
                "&hls_url=" + mLive.playUrl.encodeHlsUrl() +
                "&user_id=" + mLive.user.uid +
                "&user_name=" + Uri.encode(mLive.user.name) +
                "&user_avatar=" + mLive.user.avatar;

        if (!TextUtils.isEmpty(mLive.user.remarkName)) {
            path += "&user_remark=" + Uri.encode(mLive.user.remarkName);
        }
        // A single live is always marked as such, unlike discoverLiveChannelUri, which sends
        // false.
        path += "&is_single_live=true";

        if (mLive.liveType != null) {
            path += "&type=" + mLive.liveType.apiValue;
        }
        path += "&enableGift=" + (mLive.enableGift ? "yes" : "no");

        Log.d(LOG_TAG, "path is: " + path);
        return Uri.parse(path);
    }

    private static Uri liveReplayUri(Live mLive) {
        // Uses playbackUrl rather than playUrl. Here name and remark are not encoded, and no type
        // or gift flag is added.
        String path = SITE_URL +
                "/video_live_replay?lid=" + String.valueOf(mLive.liveId) +
                "&rtmp_url=" + mLive.playbackUrl.encodeRtmpUrl() +
                "&hls_url=" + mLive.playbackUrl.encodeHlsUrl() +
                "&user_id=" + mLive.user.uid +
                "&user_name=" + mLive.user.name +
                "&user_avatar=" + mLive.user.avatar;
        if (!TextUtils.isEmpty(mLive.user.remarkName)) {
            path += "&user_remark=" + mLive.user.remarkName;
        }
        Log.d(LOG_TAG, "path is: " + path);
        return Uri.parse(path);
    }

    public static Uri discoverLiveUri(Live mLive, List<Live> lives) {
        try {
            //重新过滤
            Iterator<Live> iterator = lives.iterator();
            // Removes ended lives from the caller's own list, so the caller sees the shortened
            // list afterwards.
            while (iterator.hasNext()) {
                if (iterator.next().status == Live.LiveStatus2.END) {
                    iterator.remove();
                }
            }
            // curPos is -1 if mLive was ended and removed, or was never in the list. For example,
            // with three lives where the second has ended, size is 2 and the link carries live0
            // and live1.
            int curPos = lives.indexOf(mLive);
            int size = lives.size();
            StringBuilder url = new StringBuilder(SITE_URL + "/discover_live_player");
            url.append("?cur_pos=").append(curPos);
            url.append("&size=").append(size);
            for (int i = 0; i < lives.size(); i++) {
                // Each remaining live is sent in full as encoded JSON under its own key, so the
                // link grows with the list.
                url.append("&live").append(i).append("=").append(Uri.encode(lives.get(i).toJson()));
            }
            Log.d(LOG_TAG, "path=" + url.toString());
            return Uri.parse(url.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Uri discoverLiveChannelUri(Live mLive, List<Live> lives, String dataKey, LiveDiscoverChannelItem api, String nextKey) {
        try {

            // With no list, the link is the single-live one from liveUri, which does not catch
            // exceptions.
            if (lives == null || lives.size() == 0) {
                return liveUri(mLive);
            }

            // Unlike discoverLiveUri, ended lives are not filtered out here, and data_key, api,
            // param and next_key are appended unencoded.
            int curPos = lives.indexOf(mLive);
            int size = lives.size();
            String apiPath = api.getApiPath();
            String param = api.paramSerializable;

            StringBuilder url = new StringBuilder(SITE_URL + "/discover_live_player");
            url.append("?cur_pos=" + curPos);
            url.append("&is_single_live=false");
            url.append("&size=" + size);
            url.append("&data_key=" + dataKey);
            url.append("&api=" + apiPath);
            url.append("&param=" + param);
            url.append("&next_key=" + nextKey);

            for (int i = 0; i < lives.size(); i++) {
                //获取直播录像成功的数据，生成回播录像的地址
                PlayUrl playUrl = lives.get(i).playbackUrl;
                // A live with a playback HLS address is sent as playback JSON; any other live is
                // sent as its normal JSON.
                if (playUrl != null && !TextUtils.isEmpty(playUrl.hlsUrl)) {
                    url.append("&live" + i + "=" + Uri.encode(lives.get(i).toPlaybackJson(true)));
                } else {
                    url.append("&live" + i + "=" + Uri.encode(lives.get(i).toJson()));
                }
            }
            Log.d(LOG_TAG, "path=" + url.toString());
            return Uri.parse(url.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Uri playbackUri(LiveReplay liveReplay, int index, ShowListFragmentType pageType,
                                  PlaybackDetailFragment.CommentMode commentMode, long commentId, JSONObject extra) {
        // A null replay becomes a blank LiveReplay, so the path takes its default lid.
        if (liveReplay == null) {
            liveReplay = new LiveReplay();
        }
        String extraStr = "";
        try {
            // A null extra throws here and is caught, leaving extraStr empty. pageType is written
            // through its toString.
            extraStr = URLEncoder.encode(extra.toString(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Uri.parse(Router.SITE_URL + "/playback"
                + "/" + liveReplay.lid
                + "?commentId=" + commentId
                + "&pageType=" + pageType
                + "&type=" + commentMode.value
                + "&index=" + index
                + "&extra=" + extraStr);
    }

    public static Uri playbackCommentUri(LiveReplay liveReplay, int index, ShowListFragmentType pageType,
                                         PlaybackDetailFragment.CommentMode commentMode, Comment comment, JSONObject extra) {
        if (liveReplay == null) {
            liveReplay = new LiveReplay();
        }
        String extraStr = "";
        try {
            if (extra != null) {
                extraStr = URLEncoder.encode(extra.toString(), "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Uri.parse(Router.SITE_URL + "/playback"
                + "/" + liveReplay.lid
                + "?commentId=" + comment.id
                + "&reply_uid=" + (comment.user != null ? comment.user.uid : 0)
                + "&reply_uname=" + (comment.user != null ? comment.user.name : "")
                + "&pageType=" + pageType
                + "&type=" + commentMode.value
                + "&index=" + index
                + "&extra=" + extraStr);
    }

    public static Uri playbackListUri(List<LiveReplay> liveReplays, int index,
                                      PlaybackDetailFragment.CommentMode type, long commentId, JSONObject extra) {
        List<String> ids = new ArrayList<>();
        // liveReplays must be non-null. All lids are joined into the path, for example
        // "/playback/4,9", and pageType is always USER.
        for (LiveReplay lr : liveReplays) {
            ids.add(String.valueOf(lr.lid));
        }
        String sIds = ArrayUtils.join(ids.toArray(new String[ids.size()]), ",");

        String extraStr = "";
        try {
            extraStr = URLEncoder.encode(extra.toString(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Uri.parse(
                SITE_URL +
                        "/playback/" + sIds +
                        "?commentId=" + commentId +
                        "&type=" + type.value +
                        "&pageType=" + ShowListFragmentType.USER.toString() +
                        "&index=" + index +
                        "&extra=" + extraStr);
    }

    public static void setLoginPaths(@Nullable Set<String> loginPaths) {
        // A null or empty set is ignored, so this cannot clear the paths; only the first non-empty
        // set is kept.
        if (loginPaths == null || loginPaths.isEmpty()) {
            return;
        }

        // 只保留第一次设置
        if (Router.loginPaths.isEmpty()) {
            Router.loginPaths.addAll(loginPaths);
        }
    }

    /**
     * 设置绑定手机号 需要跳转的路径
     */
    public static void setNeedBindPhonePaths(Set<String> needBindPhonePaths) {
        // Unlike setLoginPaths, each call replaces the whole set, and a null or empty argument
        // clears it, turning the phone check off.
        if (needBindPhonePaths == null || needBindPhonePaths.isEmpty()) {
            Router.needBindPhonePaths.clear();
        } else {
            Router.needBindPhonePaths.clear();
            Router.needBindPhonePaths.addAll(needBindPhonePaths);
        }
    }

    public static void initialize() {
        // These two catch-all routers are appended after the routers registered before this call
        // (AppInitializer registers the app routes first), and calling initialize again adds them
        // a second time.
        routeHandlers.add(new WebViewRouter());
        routeHandlers.add(new RouteAnyUri());
        // Both sets are loaded from local storage before the flag is set, so handleUrl never runs
        // with routers present but paths not yet loaded. A second call leaves login paths
        // unchanged but reloads bind paths.
        setLoginPaths(LocalDataPrvdr.getStringSet("key_router_login_paths"));
        setNeedBindPhonePaths(LocalDataPrvdr.getStringSet("KEY_ROUTER_NEED_BIND_PHONE_PATHS"));
        initialized = true;
    }

    private static void loginRedirect(Uri path) {
        // Hands the blocked Uri to the visitor login flow.
        VisitorUtils.toLogin(path);
    }

    private static void recordBlockedUri(Uri finalUri) {
        // Passes the blocked link's text, not the Uri, to the phone-binding flow.
        UrlInterceptor.toBindPhone(finalUri.toString());
    }

    public static Uri storageApplyUri(SkuDetail skuDetail) {
        // A null skuDetail is caught and gives null.
        try {
            return new Uri.Builder()
                    .scheme("http")
                    .authority(SITE_HOST)
                    .path("sneaker_storage_apply")
                    .appendQueryParameter("id", String.valueOf(skuDetail.id))
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 检查url和路由类是否匹配
     */
    public static boolean matchesRouteClass(Class<? extends BaseRouter> clazz, String url) {
        // Creates a throwaway instance by reflection, which needs an accessible no-argument
        // constructor; any failure gives false. The instance is not registered, so this says
        // nothing about dispatch order.
        if (clazz == null || TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            BaseRouter router = clazz.newInstance();
            return router.isMatched(Uri.parse(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void openUrl(String url, Context context) {
        try {
            // A null Context or an empty url does nothing; any exception while parsing or queuing
            // is printed and swallowed.
            if (context == null || TextUtils.isEmpty(url)) {
                return;
            }
            handleUrlWithContext(Uri.parse(url), context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A chat by its cid (RouteChat's "/chat/<cid>"). */
    public static Uri buildChatUri(com.quaronia.main.chat.data.ChatThread thread) {
        // thread must be non-null; cid is concatenated without encoding.
        return Uri.parse(SITE_URL + "/chat/" + thread.cid);
    }
}
