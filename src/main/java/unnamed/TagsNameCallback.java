package unnamed;

import android.view.View;

import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.discovery.data.DiscoverIconUrl;
import com.quaronia.main.photoeditor.fragments.PublishPhotoFragmentV2;

import java.util.ArrayList;
import java.util.List;

/**
 * The users the photos' tags name (show/prepub) for the publish page: they are kept to be followed
 * when the follow box is ticked, and at most three of their avatars show; none hides the row.
 */
public final class TagsNameCallback implements UserListCallback {

    private final PublishPhotoFragmentV2 fragment;

    public TagsNameCallback(PublishPhotoFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<User> users) {
        PublishPhotoFragmentV2.setFollowUsers(fragment, users);
        if (fragment.bottomLayout == null || fragment.iconLayout == null) {
            return;
        }
        if (users != null && users.size() > 0) {
            fragment.bottomLayout.setVisibility(View.VISIBLE);
            fragment.iconLayout.setMaxIconNum(3);
            List<DiscoverIconUrl> urls = new ArrayList<>();
            for (User user : users) {
                DiscoverIconUrl url = new DiscoverIconUrl();
                url.setIconUrl(user.avatar);
                urls.add(url);
            }
            fragment.iconLayout.setData(urls);
        } else {
            fragment.bottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Throwable e) {
        ErrorLogger.log(e);
    }
}
