/*
 * Builds an intent for the ranking screen from the index, tab and uid query parameters. The whole
 * body is guarded so that a failure yields null.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.shop.ownrank.OwnRankActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 他晒球鞋排行榜
 */
@Route("/have_ranking_list$")
public class RouteOwnRank extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        // 使用try catch,保证失败时返回空
        try {
            String index = uri.getQueryParameter("index");
            String tab = uri.getQueryParameter("tab");
            String uid = uri.getQueryParameter("uid");
            // index falls back to 0 when it is absent or empty. tab and uid are passed on
            // unchanged, even when null.
            if (TextUtils.isEmpty(index)) {
                index = "0";
            }
            return OwnRankActivity_.intentFor(this.listener.getContext())
                    .index(index)
                    .tab(tab)
                    .uid(uid)
                    .get();
        } catch (Exception ex) {
        }
        // Reached only when reading the parameters or building the intent throws; the caller then
        // receives null instead of an intent.
        return null;
    }

}
