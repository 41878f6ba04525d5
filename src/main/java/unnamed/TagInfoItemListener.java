package unnamed;

import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.tagdetail.fragment.TagInfoFragmentV2;

import java.lang.ref.WeakReference;

/**
 * TagInfoFragmentV2's item listener: a tap on a show's user opens that user, as the host
 * activity does for its own user taps.
 */
public final class TagInfoItemListener implements ItemListener {
    private final WeakReference<TagInfoFragmentV2> fragmentRef;

    public TagInfoItemListener(TagInfoFragmentV2 fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onUserClick(User user) {
        TagInfoFragmentV2 fragment = fragmentRef.get();
        if (user != null && fragment != null && fragment.getActivity() instanceof BaseActivity) {
            ((BaseActivity) fragment.getActivity()).onUserAction(user);
        }
    }
}
