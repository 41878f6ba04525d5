/*
 * Builds an intent for SkuCategorySearchActivity_ from the category_ids, category_name and
 * defaultUsed query values. A missing or empty id list or name is passed as "".
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.shop.categorysearch.SkuCategorySearchActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/sneaker_category_search$")
public class RouteSkuCategorySearch extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {

        // 类目ID
        String categoryIds = "";
        try {
            if (!TextUtils.isEmpty(uri.getQueryParameter("category_ids"))) {
                // category_ids is passed on as the raw string and is not split here.
                categoryIds = uri.getQueryParameter("category_ids");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 类目名称
        String categoryName = "";
        try {
            if (!TextUtils.isEmpty(uri.getQueryParameter("category_name"))) {
                categoryName = uri.getQueryParameter("category_name");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean isDefaultUsed = false;
        try {
            // TextUtils.equals is null-safe and case-sensitive, so only the exact value "yes"
            // gives true; "YES" or a missing parameter gives false.
            isDefaultUsed = TextUtils.equals(uri.getQueryParameter("defaultUsed"), "yes");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return SkuCategorySearchActivity_.builder(listener
                .getContext())
                .categoryIds(categoryIds)
                .categoryName(categoryName)
                .setSelectOld(isDefaultUsed)
                .get();
    }
}
