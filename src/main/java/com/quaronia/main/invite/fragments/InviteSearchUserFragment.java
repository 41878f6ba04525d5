/*
 * Provides a user search screen: a search field with cancel buttons above a child SearchFragment,
 * opened in "user" mode inside R.id.fragment. Text changes drive the child. An empty field reloads
 * search history, any other text runs a local user search, and the keyboard action runs a full
 * search from offset 0. The searchTextEmpty flag reaches the child through the LongClickGuard
 * callback. onViewCreated creates the child first; the InviteSearchUserFragment_ subclass then
 * binds the views and calls initViews, which attaches the listeners.
 */
package com.quaronia.main.invite.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.main.R;
import com.quaronia.main.activities.CommentConnectUserActivity;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.fragments.SearchFragment;
import com.quaronia.utils.SysUtilsNew;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment()
public class InviteSearchUserFragment extends BaseFragment implements SearchFragment.LongClickGuard {
	private static final String TAG = "InviteSearchUserFragment";

	@ViewById(R.id.txtSearch)
	protected EditText searchEditText;
	@ViewById(R.id.btnSearchCancel)
	protected ImageButton searchCancelButton;
	private Fragment searchFragment;

	/**
	 * Fires on the keyboard's action key. Blank text skips the search but the keyboard is still
	 * hidden, and returning true consumes the action so the editor's default handling does not
	 * run.
	 */
	private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
			try {
				if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
					((SearchFragment) searchFragment).hideSearchHeader();
					((SearchFragment) searchFragment).searchWithOffset(0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			SysUtilsNew.hideSoftInput(getActivity(), searchEditText);
			return true;
		}
	};

	/**
	 * Starts true because the field starts empty; canLongClick hands it to the child.
	 */
	private boolean searchTextEmpty = true;
	private TextWatcher searchTextWatcher = new TextWatcher() {

		// Runs on every edit, deletions included. Deleting the last character first shows the
		// button here and sets the flag false, then afterTextChanged sees empty text, hides the
		// button and sets it true again.
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			searchCancelButton.setVisibility(View.VISIBLE);
			searchTextEmpty = false;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			try {
				if (TextUtils.isEmpty(searchEditText.getText().toString())) {
					((SearchFragment) searchFragment).loadSearchHistory();
					searchCancelButton.setVisibility(View.GONE);
					searchTextEmpty = true;
				} else {
					((SearchFragment) searchFragment).searchLocalUsers();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Builds a new SearchFragment with pageType "user", registers this fragment as its long-click
	 * guard, then replaces whatever is in R.id.fragment. Exceptions while building are printed,
	 * and the transaction still runs with the current searchFragment value.
	 */
	public void showSearchFragment() {
		try {
			Bundle bundle = new Bundle();
			bundle.putString("pageType", "user");

			searchFragment = SearchFragment.newInstance(bundle);
			if (searchFragment != null) {
				searchFragment.setArguments(bundle);
				((SearchFragment) searchFragment).setLongClickGuard(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		transaction.replace(R.id.fragment, this.searchFragment);
		transaction.setCustomAnimations(R.anim.pull_right_in, R.anim.pull_left_out_half);
		transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
		// 进入搜索状态时加入回退栈
		transaction.addToBackStack(null);

		// Lets the commit go through even after the activity has saved its state, at the cost that
		// the change may not be restored.
		transaction.commitAllowingStateLoss();
	}

	@Click({R.id.btnCancel, R.id.btnSearchCancel})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btnCancel:
				SysUtilsNew.hideSoftInput(getActivity(), searchEditText);
				// Only this host activity is sent back; in any other host the button just hides
				// the keyboard.
				if (getActivity() instanceof CommentConnectUserActivity) {
					getActivity().onBackPressed();
				}
				break;
			// Returns to the empty state: field cleared, button hidden, history shown, and long
			// clicks reported as allowed.
			case R.id.btnSearchCancel:
				searchEditText.setText("");
				searchCancelButton.setVisibility(View.GONE);
				((SearchFragment) searchFragment).loadSearchHistory();
				searchTextEmpty = true;
				break;
			default:
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return this.inflateLayout(R.layout.fragment_tribe_search_user, inflater, container, savedInstanceState);
	}

	@AfterViews
	protected void initViews() {
		this.searchEditText.addTextChangedListener(this.searchTextWatcher);
		this.searchEditText.setOnEditorActionListener(this.editorActionListener);
		this.searchEditText.requestFocus();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		SysUtilsNew.showSoftInput(getActivity(), view);
		// Runs before the subclass binds views, so searchFragment already exists when initViews
		// attaches the text listeners that cast it.
		this.showSearchFragment();
	}

	@Override
	public boolean canLongClick() {
		return searchTextEmpty;
	}
}
