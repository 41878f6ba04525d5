/*
 * Hosts two fragments in fl_container and switches between them by showing one and hiding the
 * other, so each keeps its state instead of being recreated. Each fragment is created lazily and
 * added once with a back-stack entry; later switches only show and hide. currentTag records which
 * one is visible. onBackPressed uses it to return from search to the list before the default back
 * handling runs.
 */
package com.quaronia.main.shop.promisesell.apply;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_promise_sell_apply_list)
public class PromiseSellApplyListActivity extends BaseActivity {

    public static final String TAG = "PromiseSellApplyListActivity";

    /**
     * These two are fragment-manager tags and back-stack names.
     */
    public static final String TAG_LIST_FRAGMENT = "tagListFragment";
    public static final String TAG_SEARCH_FRAGMENT = "tagSearchFragment";

    /**
     * These two serve only as values of currentTag.
     */
    public static final String LIST_FRAGMENT_TAG = "listFragment";
    public static final String SEARCH_FRAGMENT_TAG = "searchFragment";

    private String currentTag = LIST_FRAGMENT_TAG;
    private PromiseSellApplyListFragment listFragment;
    private PromiseSellApplyListSearchFragment searchFragment;

    @AfterViews
    void initViews() {
        applyWhiteStatusBar(this);
        showListFragment();
    }

    public void showListFragment() {
        if (listFragment == null) {
            listFragment = PromiseSellApplyListFragment_.builder().build();
        }
        final FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        // isAdded keeps the fragment from being added twice; after the first time it is only
        // shown.
        if (listFragment.isAdded()) {
            fragmentTransaction.show(listFragment);
        } else {
            fragmentTransaction.add(R.id.fl_container, listFragment, TAG_LIST_FRAGMENT)
                    .addToBackStack(TAG_LIST_FRAGMENT);
        }
        if (searchFragment != null && searchFragment.isAdded()) {
            fragmentTransaction.hide(searchFragment);
        }
        // commitAllowingStateLoss lets the switch run even after state has been saved, at the cost
        // that the change may not be restored.
        fragmentTransaction.commitAllowingStateLoss();
        currentTag = LIST_FRAGMENT_TAG;
    }

    public void showSearchFragment() {
        if (searchFragment == null) {
            searchFragment = PromiseSellApplyListSearchFragment_.builder().build();
        }
        final FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        if (searchFragment.isAdded()) {
            fragmentTransaction.show(searchFragment);
        } else {
            fragmentTransaction.add(R.id.fl_container, searchFragment, TAG_SEARCH_FRAGMENT)
                    .addToBackStack(TAG_SEARCH_FRAGMENT);
        }
        if (listFragment != null && listFragment.isAdded()) {
            fragmentTransaction.hide(listFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
        currentTag = SEARCH_FRAGMENT_TAG;
    }

    @Override
    public void onBackPressed() {
        // From search, back returns to the list instead of popping. From the list, default
        // handling applies, which pops back-stack entries before finishing.
        if (SEARCH_FRAGMENT_TAG.equals(currentTag)) {
            showListFragment();
            return;
        }
        super.onBackPressed();
    }
}
