/*
 * Builds a friend-search screen: a search field, a clear button and a back button above a child
 * SearchResultFragment created with pageType "user". The root view is inflated once and cached, so
 * later onCreateView calls return the same view tree. Text changes and keyboard actions go to a
 * SearchTextWatcher and a SearchEditorActionListener, both constructed with this fragment. The
 * static accessors expose the private fields, including the one-way enabled flag, to code outside
 * the class. The child result fragment reports back through its listener field, set to this
 * fragment, but user and brand clicks are left empty here.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;

import unnamed.SearchEditorActionListener;
import unnamed.SearchFriendsListener;
import unnamed.SearchTextWatcher;
import com.quaronia.main.search.fragments.SearchResultFragment;
import unnamed.OnSearchItemClickListener;

public class SearchNiceFriendsFragment extends TitledFragment implements View.OnClickListener,
        OnSearchItemClickListener, SearchFriendsListener {
    /**
     * Assigned only on the first inflate in onCreateView, so it is null before the view exists.
     */
    private EditText searchEditText;

    private ImageButton clearButton;

    private SearchResultFragment userFragment;

    /**
     * Starts true and is read by isEnabled; within this class only disable() changes it, and
     * nothing turns it back on.
     */
    private boolean enabled = true;

    /**
     * Cached across view recreation so the widgets, listeners and child fragment are wired up only
     * once per fragment instance.
     */
    private View rootView;

    private Button backButton;

    /**
     * Both listeners are built when the fragment is constructed and receive this fragment; they
     * are attached only on the first inflate.
     */
    private TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(this);

    private TextWatcher textWatcher = new SearchTextWatcher(this);

    public SearchNiceFriendsFragment() {
    }

    public static SearchResultFragment getUserFragment(SearchNiceFriendsFragment fragment) {
        return fragment.userFragment;
    }

    // Always disables the fragment, whatever value is passed
    public static boolean disable(SearchNiceFriendsFragment fragment, boolean value) {
        fragment.enabled = false;
        return false;
    }

    public static EditText getSearchEditText(SearchNiceFriendsFragment fragment) {
        return fragment.searchEditText;
    }

    public static ImageButton getClearButton(SearchNiceFriendsFragment fragment) {
        return fragment.clearButton;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A cached view may still sit in the container it was last attached to, and Android
        // refuses to add a view that already has a parent, so it is detached before being
        // returned.
        if (rootView != null) {
            if (rootView.getParent() != null) {
                ViewGroup group = (ViewGroup) rootView.getParent();
                group.removeView(rootView);
            }

            return rootView;
        }

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.search_nice_friends_fragment_root_view,
                container, false);

        backButton = (Button) rootView.findViewById(R.id.back_button_2);
        backButton.setOnClickListener(this);
        searchEditText = (EditText) rootView.findViewById(R.id.update_time_text);
        searchEditText.addTextChangedListener(textWatcher);
        searchEditText.setOnEditorActionListener(editorActionListener);
        clearButton = (ImageButton) rootView.findViewById(R.id.clear_button);
        clearButton.setOnClickListener(this);
        // After a configuration change or state restore, the child manager may already hold the
        // result fragment, and adding a second one into the same container would stack duplicates.
        userFragment = (SearchResultFragment) getChildFragmentManager().findFragmentById(R.id.id_search_nice_friends_fragment);
        boolean restored = userFragment != null;
        if (!restored) {
            Bundle bundle = new Bundle();
            bundle.putString("pageType", "user");
            userFragment = SearchResultFragment.newInstance(bundle);
        }

        // Set on both paths, since a fragment recreated by the manager starts with its plain
        // fields at their defaults and would otherwise have no listener.
        userFragment.listener = this;
        // Only a newly created result fragment is added; a restored one is already attached.
        if (!restored) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.id_search_nice_friends_fragment, this.userFragment);
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            fragmentTransaction.commit();
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button_2:
                goBack();
                break;

            case R.id.clear_button:
                // Setting empty text also reaches the text watcher; the clear button is then
                // hidden explicitly.
                searchEditText.setText("");

                clearButton.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public final void onUserClick(User user) {
    }

    @Override
    public final void onBrandClick(Brand brand) {
    }
}
