/*
 * Builds the Intent for the comment list screen from a routed URI, reading sneaker_id, id,
 * main_comment_id and source from its query. Each numeric parameter falls back to 0 when it is
 * absent, empty or not a valid long, and source falls back to "". Whether main_comment_id is
 * positive decides which id is sent as the focused comment and whether a reply id is set at all.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.shop.detail.ShopSkuCommentActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 相关评论列表.
 */
@Route("/sneaker_allcomments")
public class RouteSneakerComment extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        long sneakerId = 0;
        try {
            // A value such as "12a" makes parseLong throw NumberFormatException, which the catch
            // logs, so sneakerId stays 0 and the route still returns an Intent.
            if (!TextUtils.isEmpty(uri.getQueryParameter("sneaker_id"))) {
                sneakerId = Long.parseLong(uri.getQueryParameter("sneaker_id"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        long mainCommentId = 0;
        try {
            if (!TextUtils.isEmpty(uri.getQueryParameter("id"))) {
                mainCommentId = Long.parseLong(uri.getQueryParameter("id"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        long subCommentId=0;
        try {
            if (!TextUtils.isEmpty(uri.getQueryParameter("main_comment_id"))) {
                subCommentId = Long.parseLong(uri.getQueryParameter("main_comment_id"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String source = "";
        try {
            if (!TextUtils.isEmpty(uri.getQueryParameter("source"))) {
                source = uri.getQueryParameter("source");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Example: ?id=5&main_comment_id=9 sends commentId 9 with reply id 5, while ?id=5 alone,
        // or with main_comment_id=0, sends commentId 5 and no reply id.
        if(subCommentId>0) {
            // "main_comment_id" 存在时，"id" 作为子评论传入
            return ShopSkuCommentActivity_.intentBuilder(listener.getContext())
                    .setId(sneakerId)
                    .source(source)
                    .commentId(subCommentId)
                    .setReplyCommentId(mainCommentId).get();
        } else {
            return ShopSkuCommentActivity_.intentBuilder(listener.getContext())
                    .setId(sneakerId)
                    .source(source)
                    .commentId(mainCommentId).get();
        }
    }
}
