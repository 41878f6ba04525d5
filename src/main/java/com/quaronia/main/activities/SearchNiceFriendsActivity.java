/*
 * Hosts a people-search page. onCreate inflates the layout, binds the search button, text input
 * and clear button, and places a SearchResultFragment created with pageType "user" into the
 * container. Typing is handled by SearchTextWatcher and the keyboard action by
 * SearchEditorActionListener, both built with this activity. The fragment reports picks back
 * through onUserClick and onBrandClick, which route to the user or brand link. Static accessors
 * expose the fragment, input, clear button and enabled flag to code outside the class; nothing in
 * this class sets enabled back to true once disableSearch clears it.
 */
package com.quaronia.main.activities;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.data.enumerable.User;

import com.quaronia.main.router.Router;
import com.quaronia.main.search.fragments.SearchResultFragment;

import unnamed.ErrorToastListener;
import unnamed.OnSearchItemClickListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchFriendsListener;
import unnamed.SearchTextWatcher;

/**
 * 找人功能页
 */
public class SearchNiceFriendsActivity extends com.quaronia.main.activities.BaseActivity implements 
    android.view.View.OnClickListener,
    OnSearchItemClickListener,
    SearchFriendsListener {
    private EditText searchInput;                                                   // 搜索输入框
    private ImageButton clearButton;                                                // 搜索输入刷新按钮
    private Button searchButton;                                                    // 搜索按钮
    private SearchResultFragment friendsFragment;                                        // 找人列表相关业务
    /**
     * Built at field initialisation with this activity, before onCreate has found any view.
     */
    private TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(this);
    private boolean enabled = true;
    private TextWatcher searchTextWatcher = new SearchTextWatcher(this); 

    public static SearchResultFragment getFriendsFragment(SearchNiceFriendsActivity activity) {
        return activity.friendsFragment;
    }
    /**
     * Clears the enabled flag read by isEnabled and returns the new value, false.
     */
    public static boolean disableSearch(SearchNiceFriendsActivity activity, boolean enabled) {
        activity.enabled = false;
        return false;
    }
    public static EditText getSearchInput(SearchNiceFriendsActivity activity) {
        return activity.searchInput;
    }
    public static ImageButton getClearButton(SearchNiceFriendsActivity activity) {
        return activity.clearButton;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_nice_friends_new);

        searchButton = (Button) findViewById(R.id.btn_search);     // 搜索按钮
        searchButton.setOnClickListener(this);

        searchInput = (EditText) findViewById(R.id.et_search); // 搜索输入框
        // The watcher and editor listener are attached only after searchInput has been found.
        searchInput.addTextChangedListener(searchTextWatcher);
        searchInput.setOnEditorActionListener(editorActionListener);

        clearButton = (ImageButton) findViewById(R.id.clear_text_button);  // 搜索刷新按钮
        clearButton.setOnClickListener(this);

        Bundle bundle = new Bundle();
        bundle.putString("pageType", "user");
        // pageType "user" travels in the fragment's arguments Bundle. The listener is set right
        // after, so clicks in the results reach onUserClick and onBrandClick.
        friendsFragment = SearchResultFragment.newInstance(bundle);
        friendsFragment.listener = this;
        this.replaceFragment(R.id.search_nice_friends_container, friendsFragment);

        setSearchButton(searchButton);
    }
    @Override
    public void onClick(View view) {
        switch(view.getId()) {
        case R.id.btn_search:
            // This button acts as Cancel: it ends the page with RESULT_CANCELED and no result
            // data.
            this.setResult(RESULT_CANCELED);
            this.finish();
            break;
        case R.id.clear_text_button:
        	// Clearing the text also hides the clear button. setText counts as a text change, so
        	// the attached TextWatcher sees the empty text.
        	searchInput.setText("");
        	clearButton.setVisibility(View.GONE);
            break;
        default:
            break;
        }
    }
    @Override
    public void onUserClick(User user) {
        // Opens the chosen user's profile; a link that can't be opened is told with a toast.
        Router.handleUrl(Router.userUri(user), new ErrorToastListener(activityRef.get()));
    }
    @Override
    public void onBrandClick(Brand brand) {
        // Uses the same routing and error toast as onUserClick, but with the brand's link.
        Router.handleUrl(Router.brandUri(brand), new ErrorToastListener(activityRef.get()));
    }

    /**
     * The list searches as the text is typed, so this button only leaves the page: it reads
     * "Cancel".
     */
    private void setSearchButton(Button button) {
        button.setText(R.string.cancel);
    }
    
}
