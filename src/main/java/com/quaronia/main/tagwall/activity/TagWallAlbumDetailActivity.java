/*
 * Shows one tag album in TagWallAlbumDetailFragment_ under a titled bar and, for user albums,
 * offers sharing. initAlbumPage picks one of two modes. When preType is "tag_recommend_list", the
 * fragment is built from the parent and child tag names and senses, titled parent•name, and gets
 * no share button; otherwise it is built from the user and the album. Sharing takes two steps: a
 * channel tap records shareChannel and asks TagDataProvider for share text, and shareListener
 * later receives that text and sends it on the recorded channel.
 */
package com.quaronia.main.tagwall.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.hjq.toast.Toaster;
import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.TagDataProvider;
import com.quaronia.main.tagwall.bean.TagAlbumV2;
import com.quaronia.main.tagwall.fragment.TagWallAlbumDetailFragment;
import com.quaronia.main.tagwall.fragment.TagWallAlbumDetailFragment_;
import com.quaronia.main.tagwall.helper.TagWallShareHelper;
import com.quaronia.main.views.PopupShareGridViewV2;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

import app.api.callback.ApiCallback;

@EActivity(R.layout.activity_fragment_container)
public class TagWallAlbumDetailActivity extends TitledActivity {
    public static final String simpleName = TagWallAlbumDetailActivity.class.getSimpleName();

    @Extra
    protected User user;
    @Extra
    protected TagAlbumV2 tagAlbum;
    @Extra
    protected String preType;
    @Extra
    protected String tagParentName;
    @Extra
    protected String tagParentSense;
    @Extra
    protected String tagName;
    @Extra
    protected String tagSense;
    /**
     * Written on each channel tap and read in the asynchronous callback, so a share goes out on
     * the channel chosen last.
     */
    private ShareChannelType shareChannel;
    private List<ShareChannelType> shareChannels;
    private TagDataProvider shareProvider;
    private TagWallAlbumDetailFragment albumFragment;

    private ApiCallback shareListener = new ApiCallback() {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            Toaster.show(R.string.share_error);
        }

        // Builds the request from the invite code, the description and the picUrl of the first
        // image of the fragment's first show, so that show must hold at least one image.
        @Override
        public void onTagTextLoaded(String shareDesc, String inviteCode) {
            TagWallShareHelper.share(activityRef.get(), shareChannel,
                    TagWallShareHelper.buildShareRequest(shareChannel, inviteCode, shareDesc,
                    albumFragment.getFirstShow().images.get(0).picUrl), ShowListFragmentType.H5);
        }
    };

    @AfterViews
    public void initAlbumPage() {
        shareChannels = TagWallShareHelper.getDefaultChannels();
        shareProvider = new TagDataProvider();
        shareProvider.setListener(shareListener);
        initTitleBar();
        // Checking for null first lets an Intent without preType fall into the user-album branch.
        if (preType != null && preType.equals("tag_recommend_list")) {
            setCenterTitle(tagParentName + "•" + tagName);
            albumFragment = TagWallAlbumDetailFragment_.builder().setPreType("tag_recommend_list")
                    .setTagParentName(tagParentName).setTagParentSense(tagParentSense).setTagName(tagName).setTagSense(tagSense).build();
        } else {
            String title = null;
            // An album whose coverUrl is "like" gets the liked-photos title, formatted with the
            // "me" string for the signed-in user and with the user's name otherwise. Any other
            // album uses TagAlbumV2.getDisplayName.
            if (tagAlbum != null && !TextUtils.isEmpty(tagAlbum.coverUrl) && "like".equals(tagAlbum.coverUrl)) {
                title = String.format(getString(R.string.tag_wall_liked_photos), user.isMe() ? getString(R.string.main_tab_me) : user.name);
            } else {
                title = TagAlbumV2.getDisplayName(tagAlbum);
            }
            setCenterTitle(title);
            // Field initializers run at construction, before this @AfterViews method, so
            // shareClickListener is already set even though it is declared below.
            addImageAction(R.drawable.common_share_icon_gray, shareClickListener);
            albumFragment = TagWallAlbumDetailFragment_.builder().setUser(user).setTagAlbum(tagAlbum).build();
        }
        replaceFragment(R.id.fragment, albumFragment);
    }

    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // For the signed-in user's own account, privacy comes from the local
            // "ps_private_account" flag, which defaults to false; for other users it comes from
            // user.privateAccount. A private album only shows a toast and opens no share window.
            boolean isPrivate = (user.isMe() && LocalDataPrvdr.getBoolean("ps_private_account", false))
                    || (!user.isMe() && user.privateAccount);
            if (isPrivate) {
                Toaster.show(getString(R.string.tag_wall_album_share_error));
            } else {
                TagWallShareHelper.showDefaultShareWindow(activityRef.get(), shareChannels.toArray(new ShareChannelType[shareChannels.size()]),
                        new PopupShareGridViewV2.OnShareChannelClickListener() {
                            @Override
                            public void onShareChannelClick(ShareChannelType type, ShareBase shareBase, Activity activity) {
                                shareChannel = type;
                                // A null header tag means the liked-photos album. It is shared
                                // with an empty id, type and description, the string "like", and a
                                // title formatted with user.name. Otherwise the header tag's id,
                                // name, type label and description go out together with "tag".
                                if (albumFragment.getHeaderTag() == null) {
                                    shareProvider.shareTagAlbum(String.valueOf(user.uid), type.raw, "",
                                            String.format(getString(R.string.tag_wall_liked_photos), user.name), "", "like", "");
                                } else {
                                    shareProvider.shareTagAlbum(String.valueOf(user.uid), type.raw, String.valueOf(albumFragment.getHeaderTag().id), albumFragment.getHeaderTag().name,
                                            albumFragment.getHeaderTag().type.label, "tag", albumFragment.getHeaderTag().description);
                                }
                            }
                        });
            }
        }
    };
}
