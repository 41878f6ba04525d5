/*
 * User search screen that first shows the fans list fragment and can swap to the search fragment
 * in the same container, building each fragment once and reusing it. Search terms are saved to the
 * search history database off the main thread.
 */
package com.quaronia.main.story.activity;

import android.text.TextUtils;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.story.fragments.MyFansFragment;
import com.quaronia.main.story.fragments.MyFansFragment_;
import com.quaronia.main.story.fragments.SearchUserFragment;
import com.quaronia.main.story.fragments.SearchUserFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

import unnamed.SearchHistoryDb;
import unnamed.ThreadUtils;

/**
 * 搜索用户
 * 
 * 
 */
@EActivity
public class SearchUserActivity extends BaseActivity {
    private MyFansFragment myFansFragment;
    private SearchUserFragment searchUserFragment;

    @AfterViews
    public void initView() {
        if (myFansFragment == null) {
            myFansFragment = MyFansFragment_.builder().build();
        }
        replaceFragment(R.id.fragment, myFansFragment);
    }

    public void replaceSearchFragment() {
        if (searchUserFragment == null) {
            searchUserFragment = SearchUserFragment_.builder().build();
        }
        replaceFragment(R.id.fragment, searchUserFragment);
    }

    public void addSearchResultToDb(final String searchResult) {
        // Null or empty strings are dropped; others are inserted on a ThreadUtils worker with "0"
        // as the first argument, so the caller does not wait on the database.
        if (!TextUtils.isEmpty(searchResult)) {
            ThreadUtils.execute(new Runnable() {

                @Override
                public void run() {
                    SearchHistoryDb.getInstance().insert(String.valueOf(0),
                            searchResult);
                }
            });
        }
    }
}
