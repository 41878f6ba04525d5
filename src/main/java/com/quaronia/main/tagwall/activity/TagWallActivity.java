/*
 * Displays the tag wall of the User received as an extra. Once views are bound it places a
 * TagWallFragment_ built with that user into the fragment container, and it routes album taps
 * either to a deep link or to the album detail screen. onCreate paints the window background
 * white. The user field is filled from the Intent before that runs and is read by openAlbum,
 * initFragment and getTagWallUser.
 */
package com.quaronia.main.tagwall.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.router.Router;
import com.quaronia.main.tagwall.bean.TagAlbumV2;
import com.quaronia.main.tagwall.fragment.TagWallFragment_;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_fragment_container)
@ActivityCenterTitleRes(R.string.profile_fragment_tag)
public class TagWallActivity extends TitledActivity {

    @Extra
    protected User user;

    @ViewById(R.id.main)
    protected RelativeLayout mainLayout;

    @ViewById(R.id.fragment)
    protected FrameLayout fragmentLayout;

    /**
     * Returns without doing anything for an album whose display name is empty and whose coverUrl
     * is "tag". Featured albums open a personal tag detail URI built from the user's uid and the
     * album fields, with the timestamp passed as its decimal string; a null URI means nothing is
     * opened. All other albums start the detail activity with the user and the album as extras.
     */
    public void openAlbum(TagAlbumV2 tagAlbum) {
        if (TextUtils.isEmpty(TagAlbumV2.getDisplayName(tagAlbum))
                && "tag".equals(tagAlbum.coverUrl)) {
            return;
        }
        if (tagAlbum.featured) {
            Uri uri = Router.personalTagDetailUri(
                    user.uid,
                    tagAlbum.description,
                    tagAlbum.name,
                    tagAlbum.url,
                    tagAlbum.subtitle,
                    String.valueOf(tagAlbum.timestamp)
            );
            if (uri != null) {
                Router.handleUrl(uri, new ContextRouteHandler(this));
            }
        } else {
            startActivity(TagWallAlbumDetailActivity_.builderForContext(activityRef.get())
                    .setUser(user).setTagAlbum(tagAlbum).get());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setBackgroundDrawableResource(R.color.white);
    }

    public User getTagWallUser() {
        return this.user;
    }

    @AfterViews
    public void initFragment() {
        this.replaceFragment(R.id.fragment, TagWallFragment_.builder().setUser(user).build());
    }

}
