package unnamed;

import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.tagdetail.fragment.TagPhotosFragmentV2;

import java.lang.ref.WeakReference;

/**
 * TagPhotosFragmentV2's item listener: a tap on a show's user opens that user, as the host
 * activity does for its own user taps.
 */
public final class TagPhotosItemListener implements ItemListener {
    private final WeakReference<TagPhotosFragmentV2> fragmentRef;

    public TagPhotosItemListener(TagPhotosFragmentV2 fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onUserClick(User user) {
        TagPhotosFragmentV2 fragment = fragmentRef.get();
        if (user != null && fragment != null && fragment.getActivity() instanceof BaseActivity) {
            ((BaseActivity) fragment.getActivity()).onUserAction(user);
        }
    }
}
