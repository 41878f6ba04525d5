/*
 * Copies the id query value and two scroll flags from a card book link into an Intent for
 * CardBookDetailActivity; any exception returns null.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.shop.card.activity.CardBookDetailActivity;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route(value = "/card_book_detail")
public class RouteCardBookDetail extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        try {
            String id = uri.getQueryParameter("id");
            String scrollToComment = uri.getQueryParameter("scroll_to_comment");
            String scrollToZan = uri.getQueryParameter("scroll_to_zan");
            Intent intent = new Intent(this.listener.getContext(), CardBookDetailActivity.class);
            // When the id parameter is absent, getQueryParameter gives null and that null is
            // stored as the extra.
            intent.putExtra("extra_id", id);
            // Only the exact string "yes" turns a flag on. "YES", "true" or an absent parameter
            // all give false, and TextUtils.equals accepts the null.
            boolean isAutoScrollToComment = TextUtils.equals(scrollToComment, "yes");
            intent.putExtra("extra_scroll_to_comment", isAutoScrollToComment);
            boolean isAutoScrollToZan = TextUtils.equals(scrollToZan, "yes");
            intent.putExtra("extra_scroll_to_zan", isAutoScrollToZan);
            return intent;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
