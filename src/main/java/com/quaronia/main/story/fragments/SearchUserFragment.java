/*
 * Hosts a search box above a child NewSearchFragment and passes the typed text to it. initViews
 * attaches a TextWatcher and an editor-action listener to txtSearch, then places the child
 * fragment. The watcher sends each distinct trimmed keyword through onQueryChanged, and sends an
 * empty query once when the box empties; the editor action runs a full search and hides the
 * keyboard. The child can push a keyword back through its callback, which rewrites the box and
 * moves the cursor to the end. The cancel button leaves through the activity's back handling, and
 * the clear button empties both the box and the query.
 */
package com.quaronia.main.story.fragments;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.fragments.NewSearchFragment;
import com.quaronia.main.fragments.NewSearchFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.ErrorLogger;
import androidx.fragment.app.FragmentTransaction;
import unnamed.KeyboardUtils;

/**
 * 搜索好友主界面
 *
 */
@EFragment
public class SearchUserFragment extends BaseFragment {

    @ViewById
    public NiceEmojiEditText txtSearch;
    @ViewById
    public Button btnCancel;
    @ViewById
    public ImageButton btnSearchCancel;
    //搜索fragment
    private NewSearchFragment searchFragment;

    private boolean isSearchCleared = true;
    /**
     * Starts true so the first empty-text callback still clears the child query and hides the
     * clear button; after that, only a change from some text to none does this.
     */
    private boolean hasInput = true;
    /**
     * The last keyword sent to the child; an identical keyword, such as one that differs only by
     * spaces that trim away, is not sent again.
     */
    private String lastKeyword = "";

    @AfterViews
    protected void initViews() {
        txtSearch.addTextChangedListener(textWatcher);
        txtSearch.setOnEditorActionListener(editorActionListener);
        txtSearch.requestFocus();
        showSearchFragment();
    }

    private void showSearchFragment() {
        // The child and its callback are created once and reused if showSearchFragment runs again.
        if (searchFragment == null) {
            searchFragment = NewSearchFragment_.builder()
                    .pageType(0).blockHotUser(true).build();
            searchFragment
                    .setCallback(new NewSearchFragment.SearchListener() {
                        @Override
                        public void onKeywordChanged(String topic) {
                            // setText fires the TextWatcher, so the pushed keyword also reaches
                            // onQueryChanged unless it equals lastKeyword.
                            updateEditContent(topic);
                            if (!TextUtils.isEmpty(topic)) {
                                txtSearch.setSelection(topic.length());
                            }
                        }
                    });
        }
        FragmentTransaction t = getChildFragmentManager().beginTransaction();
        t.replace(R.id.fragment, searchFragment);
        t.addToBackStack((String) null);
        t.commit();
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Any edit shows the clear button here; afterTextChanged hides it again only on the
            // change from text to empty.
            btnSearchCancel.setVisibility(View.VISIBLE);
            isSearchCleared = false;
        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                String keyword = txtSearch.getText().toString().trim();

                // Example: typing "ab" sends "a" then "ab"; adding a space trims back to "ab" and
                // sends nothing; deleting everything sends "" once and resets lastKeyword, so
                // typing "ab" again is sent again.
                if (TextUtils.isEmpty(keyword)) {
                    if (hasInput) {
                        lastKeyword = "";
                        searchFragment.onQueryChanged("");
                        btnSearchCancel.setVisibility(View.GONE);
                        isSearchCleared = true;
                    }
                    hasInput = false;
                } else {
                    hasInput = true;
                    if (!lastKeyword.equals(keyword)) {
                        lastKeyword = keyword;
                        searchFragment.onQueryChanged(keyword);
                    }
                }
            } catch (Exception e) {
                // Exceptions are logged and swallowed, so editing continues after a failed update.
                ErrorLogger.log(e);
            }
        }
    };

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            try {
                // Uses the raw, untrimmed text, unlike the watcher, so input made only of spaces
                // still starts a search.
                if (!TextUtils.isEmpty(txtSearch.getText().toString())) {
                    searchFragment.search(txtSearch.getText().toString(),
                            true);
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
            KeyboardUtils.hideSoftInput(getActivity(), txtSearch);
            // Returns true for every editor action, which consumes it even when no search ran.
            return true;
        }
    };

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KeyboardUtils.initSoftInput(getActivity(), view);
    }

    @Click({R.id.cancel_btn, R.id.search_cancel_btn})
    public void onBtnClick(View v) {
        // The ids match the two buttons that the subclass wires to this method.
        switch (v.getId()) {
            case R.id.cancel_btn:
                // The keyboard is hidden before the activity handles the back action.
                KeyboardUtils.hideSoftInput(getActivity(), txtSearch);
                ((Activity) contextRef.get()).onBackPressed();
                break;
            case R.id.search_cancel_btn:
                // setText("") also fires the watcher; the explicit calls below still run, so the
                // child query is cleared even when hasInput was already false, for example after
                // input made only of spaces.
                txtSearch.setText("");
                btnSearchCancel.setVisibility(View.GONE);
                searchFragment.onQueryChanged("");
                isSearchCleared = true;
                break;
        }
    }

    public void updateEditContent(String topic) {
        // Fires the TextWatcher, so the new text goes through the same keyword handling as typed
        // input.
        txtSearch.setText(topic);
    }

}
