/*
 * Hosts a user search screen with a nested results list. When the view is created it shows the
 * keyboard, builds a SearchResultFragment with pageType "user", and places it in this fragment's
 * child fragment manager. It also registers itself as that child's search visibility provider. The
 * searchEnabled flag is the state they share: helper listeners set it through the static setter,
 * the clear button resets it to true, and the child reads it through isSearchEnabled. The subclass
 * calls bindInputListeners once the search box has been found, and handleClick routes back and
 * clear taps.
 */
package com.quaronia.main.tribe.fragments;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.activities.CommentConnectUserActivity;
import com.quaronia.main.tribe.activities.TribeInviteFriendsActivity;

import com.quaronia.main.fragments.BaseFragment;
import unnamed.KeyboardUtils;
import unnamed.TribeSearchUserEditorActionListener;
import com.quaronia.main.search.fragments.SearchResultFragment;
import unnamed.TribeSearchUserTextWatcher;

public class TribeSearchUserFragment extends BaseFragment implements SearchResultFragment.SearchVisibilityProvider {

    public ImageButton clearButton;
    public EditText searchInput;

    private Fragment childFragment;

    /**
     * The listener is given this fragment at construction, so it can reach the fields and static
     * helpers below.
     */
    private TextView.OnEditorActionListener editorActionListener = new TribeSearchUserEditorActionListener(this);

    /**
     * Static so helper classes outside this fragment can reach the private nested results
     * fragment.
     */
    public static Fragment getChildFragment(TribeSearchUserFragment fragment) {
        return fragment.childFragment;
    }

    /**
     * Returns the value it was given, so a caller can set the flag and use the result in one
     * expression.
     */
    public static boolean setSearchEnabled(TribeSearchUserFragment fragment, boolean searchEnabled) {
        fragment.searchEnabled = searchEnabled;
        return searchEnabled;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The keyboard is shown as soon as the view exists, so the user can type without tapping
        // the box first.
        KeyboardUtils.showKeyboard(getActivity(), view);

        try {
            Bundle bundle = new Bundle();
            bundle.putString("pageType", "user");
            // The same bundle goes to newInstance and is then set again as the arguments. The cast
            // below relies on newInstance returning a SearchResultFragment.
            this.childFragment = SearchResultFragment.newInstance(bundle);
            if (this.childFragment != null) {
                this.childFragment.setArguments(bundle);
                ((SearchResultFragment) childFragment).searchStateProvider = this;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The results fragment goes into this fragment's own container, so it lives and dies with
        // this screen.
        FragmentTransaction t = this.getChildFragmentManager().beginTransaction();
        t.replace(R.id.id_user_follow_friends_activity, childFragment);
        t.setCustomAnimations(R.anim.achievement_activity_custom_animations_2, R.anim.achievement_activity_custom_animations);
        t.setTransition(FragmentTransaction.TRANSIT_NONE);
        // Putting the replace on the child back stack means a back press can undo it inside this
        // fragment.
        t.addToBackStack((String)null);
        t.commit();
    }

    public final void handleClick(View view) {
        switch (view.getId()) {
            // back button
            case R.id.back_view:
                // The keyboard is hidden before any navigation, so it does not stay open over the
                // previous screen.
                KeyboardUtils.hideKeyboard(this.getActivity(), searchInput);
                // What back does depends on the host. TribeInviteFriendsActivity refreshes its
                // invite list, and CommentConnectUserActivity pops its own back stack. Any other
                // host only gets the keyboard hidden.
                if (this.getActivity() instanceof TribeInviteFriendsActivity){
                    ((TribeInviteFriendsActivity)getActivity()).refreshInviteFragment();
                }
                if (this.getActivity() instanceof CommentConnectUserActivity){
                    ((CommentConnectUserActivity)getActivity()).getSupportFragmentManager().popBackStack();
                }
                break;
            // clear button
            case R.id.clear_button_2:
                // Clearing empties the box, hides the clear button, clears the child's results and
                // sets searchEnabled back to true, so the next text typed searches again.
                this.searchInput.setText("");
                this.clearButton.setVisibility(View.GONE);
                ((SearchResultFragment)this.childFragment).clearSearch();
                this.searchEnabled = true;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(R.layout.tribe_search_user_fragment, inflater, container, savedInstanceState);
    }

    /**
     * Starts true, so the child treats search as on until a helper turns it off.
     */
    private boolean searchEnabled = true;

    /**
     * Needs searchInput to be assigned first, which is why the subclass calls it after it looks up
     * the views.
     */
    protected final void bindInputListeners() {
        searchInput.addTextChangedListener(textWatcher);
        searchInput.setOnEditorActionListener(editorActionListener);
        searchInput.requestFocus();
    }

    /**
     * Like the other listener fields, this is set at construction, before bindInputListeners
     * attaches it.
     */
    private TextWatcher textWatcher = new TribeSearchUserTextWatcher(this);

    @Override
    public final boolean isSearchEnabled() {
        return this.searchEnabled;
    }
}
