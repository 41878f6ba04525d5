/*
 * Route for /user_tags/<digits> links. It builds a User from the path id and optional name and
 * gender, and a ShowCollection from the tag_pic, tag_name, tag_id, tag_type and sense query
 * values. It then opens the profile tab detail screen with the collection, the uid and the gender
 * as extras.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.text.TextUtils;

import com.quaronia.main.activities.ProfileThreeTabDetailActivity;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.data.enumerable.ShowCollection;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.router.api.Route;

import com.quaronia.router.api.BaseRoute;

@Route(path = "/user_tags/(\\d+)")
public class RouteUserTags extends BaseRoute {

    @Override
    final public void navigate() {
        User newUser = new User();
        newUser.setUid(parseId(this.uri));

        String username = this.uri.getQueryParameter("name");
        String gender = this.uri.getQueryParameter("gender");
        // An empty or absent name or gender leaves the corresponding field of the new User as
        // constructed.
        if (!TextUtils.isEmpty(username)) {
            newUser.name = username;
        }
        if (!TextUtils.isEmpty(gender)) {
            newUser.gender = gender;
        }

        String tag_pic = this.uri.getQueryParameter("tag_pic");
        String tag_name = this.uri.getQueryParameter("tag_name");
        String tag_id = this.uri.getQueryParameter("tag_id");
        String tag_type = this.uri.getQueryParameter("tag_type");
        String sense = this.uri.getQueryParameter("sense");
        try {
            ShowCollection showCollection = new ShowCollection();
            // tag_id is required. Long.parseLong throws NumberFormatException on null or
            // non-numeric input, and the catch then prints it and starts nothing. For example,
            // /user_tags/12?tag_id=abc opens no screen.
            showCollection.collectionId = Long.parseLong(tag_id);
            showCollection.sourceType = Brand.Type.getInstance(tag_type);
            showCollection.picture = tag_pic;
            showCollection.name = tag_name;
            showCollection.sense = sense;

            Intent user_tags = new Intent(this.router.getContext(),
                    ProfileThreeTabDetailActivity.class);
            // The collection and the user fields travel as separate extras under the keys
            // showCollection, uid and gender.
            user_tags.putExtra("showCollection", showCollection);
            user_tags.putExtra("uid", newUser.uid);
            user_tags.putExtra("gender", newUser.gender);
            this.router.startActivity(user_tags);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
