package unnamed;

import com.quaronia.main.R;
import com.quaronia.main.search.fragments.SearchResultFragment;

import app.api.callback.UserCallback;

/**
 * Follow results of a SearchResultFragment's UserInfoProvider: a follow success (onEmpty) marks the
 * clicked row followed, an unfollow success (onReset) marks it unfollowed, a failure shows a toast.
 */
public final class UserCallbackImpl extends UserCallback {

    private final SearchResultFragment fragment;

    public UserCallbackImpl(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEmpty() {
        SearchResultFragment.updateFollowState(fragment, true);
    }

    @Override
    public void onReset() {
        SearchResultFragment.updateFollowState(fragment, false);
    }

    @Override
    public void onError(Throwable e) {
        SearchResultFragment.showToast(fragment, R.string.operate_failed);
    }
}
