package unnamed;

import android.view.View;

import com.quaronia.main.fragments.FriendFragmentV2;

/** The find-friends screen's filter button: opens the filter dialog. */
public final class ClickListenerExtra implements View.OnClickListener {

    private final FriendFragmentV2 fragment;

    public ClickListenerExtra(FriendFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.showFilterDialog();
    }
}
