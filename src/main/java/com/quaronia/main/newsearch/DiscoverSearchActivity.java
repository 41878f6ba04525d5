/*
 * Hosts a two-step search screen in one container: a search-input fragment and a search-result
 * fragment. Both fragments report back through the single searchListener. Its onSearchSubmit and
 * onSearchInput build the needed fragment through showStep if it is missing, then show it and hide
 * the other through showFragment, which records currentStep. The keyword, the launch extras and
 * the fragment list are shared by those calls. On start, initViews submits defaultKey if it is
 * non-empty and otherwise opens the input step, and back presses move from results to input and
 * from input to exit.
 */
package com.quaronia.main.newsearch;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.helpers.managers.LuckyActionHelper;
import com.quaronia.main.newsearch.fragments.DiscoverSearchFragment;
import com.quaronia.main.newsearch.fragments.DiscoverSearchFragment_;
import com.quaronia.main.newsearch.fragments.DiscoverSearchResultFragment;
import com.quaronia.main.newsearch.fragments.DiscoverSearchResultFragment_;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.Worker;

import java.util.ArrayList;
import java.util.List;

import history.LogAgent;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * 发现-搜索页面
 */
@EActivity(R.layout.activity_discover_search)
public class DiscoverSearchActivity extends BaseActivity {

    /**
     * Index passed to the result fragment with the first submitted search only; onSearchSubmit
     * resets it to 0 right after.
     */
    @Extra
    public int defaultIndex;
    @Extra
    public String defaultKey;
    @Extra
    public String defaultHint;
    @Extra
    public boolean hintSearchable;

    /**
     * Updated on every onSearchSubmit and read back through getKeyword.
     */
    private String keyword = defaultKey;

    /**
     * Step whose fragment showFragment last displayed; null until the first call, and
     * onBackPressed branches on it.
     */
    private SearchStep currentStep;

    private DiscoverSearchFragment searchFragment;
    private DiscoverSearchResultFragment searchResultFragment;

    /**
     * Fragments built by showStep, in creation order; showFragment hides every entry except the
     * one it shows. Each step adds at most one entry, so it never exceeds two.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * 搜索步骤
     */
    public enum SearchStep {
        /**
         * 搜索
         */
        STEP_SEARCH,
        /**
         * 搜索结果
         */
        STEP_SEARCH_RESULT,
    }

    /**
     * Shared by both fragments, so either one can move the screen to the other step.
     */
    private SearchListener searchListener = new SearchListener() {
        @Override
        public void onSearchSubmit(String keyword) {
            try {
                // The log is handed to the worker before any fragment change, so an exception
                // further down still leaves the keyword logged.
                postSearchLog(keyword);
                DiscoverSearchActivity.this.keyword = keyword;
                if (searchResultFragment == null) {
                    showStep(SearchStep.STEP_SEARCH_RESULT);
                }
                // Example: launched with defaultIndex 2 and a defaultKey, the first result page
                // gets 2; because of the reset below, a later search gets 0.
                searchResultFragment.setSearchParams(keyword, defaultIndex);
                defaultIndex = 0;
                showFragment(SearchStep.STEP_SEARCH_RESULT, searchResultFragment);
                LuckyActionHelper.openLuckyActions(DiscoverSearchActivity.this, keyword);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSearchInput(String keyword) {
            try {
                if (searchFragment == null) {
                    showStep(SearchStep.STEP_SEARCH);
                }
                searchFragment.setKeyword(keyword);
                // Already on the input step, so the fragment reloads in place instead of running
                // another transaction.
                if (DiscoverSearchActivity.this.currentStep == SearchStep.STEP_SEARCH) {
                    searchFragment.reload();
                } else {
                    DiscoverSearchActivity.this.showFragment(SearchStep.STEP_SEARCH, searchFragment);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 创建对应的Fragment
     */
    private void showStep(SearchStep step) {
        // Builds a step's fragment once and registers it in fragments; later calls for the same
        // step keep the existing instance, so each step has one fragment for the activity's life.
        switch (step) {
            case STEP_SEARCH:
                if (searchFragment == null) {
                    // Only the input fragment receives the launch hint and whether that hint is
                    // searchable.
                    searchFragment = DiscoverSearchFragment_.builder()
                            .defaultHint(defaultHint).hintSearchable(hintSearchable)
                            .build();
                    searchFragment.setSearchListener(searchListener);
                    fragments.add(searchFragment);
                }
                break;
            case STEP_SEARCH_RESULT:
                if (searchResultFragment == null) {
                    searchResultFragment = DiscoverSearchResultFragment_.builder()
                            .build();
                    searchResultFragment.setSearchActionListener(searchListener);
                    fragments.add(searchResultFragment);
                }
                break;
        }
    }

    /**
     * 将对应的Fragment显示在页面上
     */
    private void showFragment(SearchStep step, Fragment fragment) {
        // A null fragment shows the operate_failed toast and leaves currentStep unchanged.
        if (fragment == null) {
            ToastUtils.show(this, R.string.operate_failed);
            return;
        }

        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();
        // A fragment already added is only revealed; otherwise it is removed and added in the same
        // transaction, tagged and back-stacked under the step name.
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.remove(fragment);
            ft.add(R.id.fragment, fragment, step.name())
                    .addToBackStack(step.name());
        }

        // Hiding every other registered fragment leaves exactly the requested step visible in the
        // container.
        for (Fragment f : fragments) {
            if (f == fragment) {
                continue;
            }
            ft.hide(f);
        }
        // Allowing state loss lets a step switch go through even after the state has been saved,
        // which matches onSaveInstanceState saving nothing.
        ft.commitAllowingStateLoss();

        this.currentStep = step;
    }

    private void logEnterEvent() {
        SceneModuleConfig.updateSearchPageFrom();
        NiceLogAgent.onXLogEnterEvent("enterDiscoverSearchAction");
    }

    @AfterViews
    protected void initViews() {
        setupWhiteStatusBar(findViewById(R.id.fragment));
        getWindow().setBackgroundDrawableResource(R.color.white);
        logEnterEvent();

        // A null or empty defaultKey opens the input step with an empty keyword; otherwise the
        // screen goes straight to results for that key.
        if (TextUtils.isEmpty(defaultKey)) {
            searchListener.onSearchInput("");
        } else {
            searchListener.onSearchSubmit(defaultKey);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fadeout_50, R.anim.hold_50);
    }

    @Override
    public void onBackPressed() {
        // currentStep is null only before any step is shown, and then the press does nothing.
        if (currentStep != null) {
            switch (currentStep) {
                case STEP_SEARCH:
                    // The input fragment may consume the press; the activity closes only when it
                    // returns false.
                    if (!searchFragment.onBackPressed()) {
                        super.onBackPressed();
                    }
                    break;
                case STEP_SEARCH_RESULT:
                    // From results, back returns to the input step with an empty keyword instead
                    // of leaving the screen.
                    searchListener.onSearchInput("");
                    break;
                default:
                    super.onBackPressed();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with updateSearchPageFrom in logEnterEvent.
        SceneModuleConfig.clearSearchPageFrom();
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // State is intentionally not saved.
    }

    public String getKeyword() {
        return this.keyword;
    }

    private static void logSearchKeyword(String k) {
        LogAgent.getInstance().logKeyword(String.valueOf(4), k);
    }

    private void postSearchLog(String k) {
        // The keyword log goes through Worker.postWorker instead of being written inline during
        // the submit.
        Worker.postWorker(() -> logSearchKeyword(k));
    }

    /**
     * 搜索监听接口
     */
    public interface SearchListener {
        /**
         * 提交搜索
         * @param keyword 搜索关键词
         */
        void onSearchSubmit(String keyword);

        /**
         * 输入搜索关键词
         */
        void onSearchInput(String keyword);
    }
}
