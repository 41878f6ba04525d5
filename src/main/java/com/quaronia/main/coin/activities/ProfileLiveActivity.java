/*
 * Runs a three-page profit and withdraw flow inside one container: profit detail, the withdraw
 * form and the withdraw result. All three fragments are created once and kept in a map keyed by
 * page constant. showPage adds a page the first time, then shows it and hides the others, so each
 * page keeps its state across switches. The fragments drive navigation through the shared
 * WithdrawCallback, which passes data into the next page before showing it. Back from the form or
 * the result returns to profit detail.
 */
package com.quaronia.main.coin.activities;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.coin.data.ProfitInfo;
import com.quaronia.main.coin.fragments.ProfitDetailFragment;
import com.quaronia.main.coin.fragments.ProfitDetailFragment_;
import com.quaronia.main.coin.fragments.WithdrawFragment;
import com.quaronia.main.coin.fragments.WithdrawFragment_;
import com.quaronia.main.coin.fragments.WithdrawResultFragment;
import com.quaronia.main.coin.fragments.WithdrawResultFragment_;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_live_profit)
public class ProfileLiveActivity extends BaseActivity {

    /**
     * These values are both the map keys and the range that showPage checks, so any new page needs
     * a value inside that range.
     */
    private static final int PAGE_PROFIT = 0;
    private static final int PAGE_WITHDRAW = 1;
    private static final int PAGE_RESULT = 2;

    /**
     * The last page shown; onBackPressed reads it.
     */
    private int currentPage = PAGE_PROFIT;

    /**
     * Null until initFragments runs from initView, so the callbacks and showPage depend on that
     * order.
     */
    private HashMap<Integer, Fragment> pages;

    private WithdrawCallback withdrawCallback = new WithdrawCallback() {
        @Override
        public void onWithdrawResult(boolean isSuccess, String desc) {
            ((WithdrawResultFragment) pages.get(PAGE_RESULT)).showResult(isSuccess, desc);
            showPage(PAGE_RESULT);
        }

        @Override
        public void onWithdrawRequested(ProfitInfo info, boolean isLive) {
            ((WithdrawFragment) pages.get(PAGE_WITHDRAW)).setWithdrawData(info, isLive);
            showPage(PAGE_WITHDRAW);
        }

        @Override
        public void onBack() {
            showPage(PAGE_PROFIT);
        }
    };

    /**
     * 初始化 fragment 层级
     */
    private void initFragments() {
        ProfitDetailFragment profitDetailFragment = ProfitDetailFragment_.builder().build();
        profitDetailFragment.setLiveCallback(this.withdrawCallback);

        WithdrawFragment withdrawFragment = WithdrawFragment_.builder().build();
        withdrawFragment.setLiveCallback(this.withdrawCallback);

        WithdrawResultFragment withdrawResultFragment = WithdrawResultFragment_.builder().build();
        withdrawResultFragment.setCallback(this.withdrawCallback);

        // Sized for exactly the three pages.
        pages = new HashMap<>(3);

        pages.put(PAGE_PROFIT, profitDetailFragment);
        pages.put(PAGE_WITHDRAW, withdrawFragment);
        pages.put(PAGE_RESULT, withdrawResultFragment);
    }

    /**
     * 切换页面
     */
    public void showPage(int type) {
        // Out-of-range values are ignored and currentPage is unchanged; for example, showPage(3)
        // returns at once.
        if (type < PAGE_PROFIT || type > PAGE_RESULT) return;
        this.currentPage = type;

        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.setTransition(FragmentTransaction.TRANSIT_NONE);

        Fragment toFragment = pages.get(type);
        // The first visit adds the fragment; later visits reuse the same instance.
        if (toFragment.isAdded()) {
            t.show(toFragment);
        } else {
            t.add(R.id.fragment_container, toFragment);
        }

        // 隐藏其他的页面
        for (Fragment f : pages.values()) {
            // Only added fragments are hidden; pages never shown have nothing to hide.
            if (f != toFragment && f.isAdded()) {
                t.hide(f);
            }
        }

        t.commitAllowingStateLoss();
    }

    /**
     * 初始化页面
     */
    @AfterViews
    protected void initView() {
        try {
            final ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
            View myView = contentView.getChildAt(0);
            setupWhiteStatusBar(myView);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // After recreation, the fragment manager can restore old fragments into the container.
        // Removing them first keeps them from lingering under the new instances that the map and
        // callbacks point to.
        removeRestoredFragments();
        initFragments();
        showPage(PAGE_PROFIT);
    }

    private void removeRestoredFragments() {
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            // Only fragments in this container are removed; null entries in the list are skipped.
            if (f != null && f.getId() == R.id.fragment_container) {
                t.remove(f);
            }
        }
        t.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // From profit detail, back leaves the activity. From the form or the result it returns to
        // profit detail; for example, back on the result page skips the form.
        switch (this.currentPage) {
            case PAGE_PROFIT: {
                super.onBackPressed();
                break;
            }
            case PAGE_WITHDRAW:
            case PAGE_RESULT: {
                showPage(PAGE_PROFIT);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Implemented once by the withdrawCallback field and handed to all three fragments.
     */
    public interface WithdrawCallback {
        void onWithdrawResult(boolean isSuccess, String desc);

        void onBack();

        void onWithdrawRequested(ProfitInfo info, boolean isLiver);
    }
}
