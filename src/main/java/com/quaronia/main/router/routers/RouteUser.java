/*
 * Opens a user's profile for paths matching /user/ followed by digits. The uid comes from the
 * regex capture through getMatchResult, optional query parameters fill the name, remark, avatar
 * and module id of a temporary User, and buildProfileIntent hands these to ProfileActivityV2_.
 */
package com.quaronia.main.router.routers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.activities.ProfileActivityV2_;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/user/(\\d+)")
public class RouteUser extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        User user = new User();
        user.setUid(this.getMatchResult(uri));
        String nameFromQuery = uri.getQueryParameter("name");
        String markFromQuery = uri.getQueryParameter("remark");
        String coverUrlFromQuery = uri.getQueryParameter("avatar");
        String moduleId = uri.getQueryParameter("moduleId");
        // An empty or absent parameter leaves the matching User field at its default.
        if (!TextUtils.isEmpty(nameFromQuery)) {
            user.name = nameFromQuery;
        }
        if (!TextUtils.isEmpty(markFromQuery)) {
            user.remarkName = markFromQuery;
        }
        if (!TextUtils.isEmpty(moduleId)) {
            user.moduleId = moduleId;
        }
        if (!TextUtils.isEmpty(coverUrlFromQuery)) {
            user.avatar = coverUrlFromQuery;
        }
        try {
            return buildProfileIntent(listener.getContext(), user);
        } catch (Exception e) {
            // A failure while building the Intent yields null instead of an Intent.
            e.printStackTrace();
            return null;
        }

    }

    private static Intent buildProfileIntent(Context context, User user) {
        // Passes uid, getName(), avatar and moduleId; the Intent carries no separate remark field.
        return ProfileActivityV2_.builder(context).uid(user.uid).name(user.getName()).avatar(user.avatar).preModuleId(user.moduleId).get();
    }
}
