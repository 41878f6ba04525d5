package unnamed;

import android.net.Uri;
import android.view.View;

import com.quaronia.common.data.enumerable.ShareAction;
import com.quaronia.common.data.enumerable.ShareConfigUtils;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.activities.ProfileThreeTabDetailActivity;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.main.feed.tagviews.OneImgTagView;
import com.quaronia.main.helpers.utils.SharePhotoUtils;
import com.quaronia.main.share.popups.PopupShareWindowHelper;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Worker;

import java.util.Map;

/**
 * Tags-loaded callback of the off-screen tag view that the profile collection screen renders for
 * sharing an image: once the tags are drawn, the tag container is captured into a file with an
 * "ID: " label, the file is added to the show's share requests (QQ and QZONE keep theirs without
 * it) and the share window opens. The view is then reset and the photo container hidden.
 */
public final class ShareTagsLoadedListener extends TagsLoadedListener {

    private final ProfileThreeTabDetailActivity activity;
    private final Show show;
    private final OneImgTagView tagView;

    public ShareTagsLoadedListener(ProfileThreeTabDetailActivity activity, Show show, OneImgTagView tagView) {
        this.activity = activity;
        this.show = show;
        this.tagView = tagView;
    }

    @Override
    public void onTagsLoaded() {
        final Uri imageUri = Uri.fromFile(SharePhotoUtils.createSharePhotoFile(
                "ID: " + show.user.name, activity, ProfileThreeTabDetailActivity.getTagContainer(activity)));
        Worker.postMain(() -> {
            try {
                for (Map.Entry<ShareChannelType, ShareRequest> entry : show.getShareRequests().entrySet()) {
                    if (entry.getValue() == null) {
                        continue;
                    }
                    entry.getValue().setShareConfig(ShareConfigUtils.getShareConfig(ShareAction.SHARE_PHOTO, entry.getKey()));
                    if (entry.getKey() != ShareChannelType.QQ && entry.getKey() != ShareChannelType.QZONE) {
                        entry.setValue(ShareRequest.builder(entry.getValue()).image(imageUri).get());
                    }
                }
                PopupShareWindowHelper.create(activity)
                        .showPopupShareWindowWithText(show, ShowListFragmentType.USER, null, null);
            } catch (Exception e) {
                DebugUtils.log(e);
            }
            finish();
        });
    }

    @Override
    public void onError() {
        DebugUtils.log(new Exception("GetShareImageUnknownError"));
        finish();
    }

    private void finish() {
        tagView.resetViews();
        ProfileThreeTabDetailActivity.getPhotoContainer(activity).setVisibility(View.GONE);
    }
}
