/*
 * Hosts the trade screens as four fragments swapped inside one container: a detail page, Alipay
 * and WeChat withdraw forms, and a result page. initView builds all four once, hands each the same
 * TradeListener, and opens the detail tab. The fragments then call that listener to move between
 * tabs, passing the data the next tab needs. showTab adds a fragment the first time it is shown
 * and afterwards only shows and hides it, so each fragment keeps its state. currentTab drives the
 * back button back to the detail tab.
 */
package com.quaronia.main.shop.trade;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.coin.data.ProfitInfo;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * 交易页面相关，包括提现功能以及tab切换
 */
@EActivity(R.layout.activity_trade)
public class TradeActivity extends BaseActivity {
    /**
     * Tab ids double as keys in fragments; showTab accepts 0 up to fragments.size() - 1, so the
     * ids must stay contiguous from zero.
     */
    private static final int TAB_DETAIL  = 0;
    private static final int TAB_ALIPAY = 1;
    private static final int TAB_RESULT  = 2;
    private static final int TAB_WX = 3;
    private int currentTab = TAB_DETAIL;

    private HashMap<Integer, Fragment> fragments;

    /**
     * Each method fills the target fragment with its data before switching, so the data is in
     * place when the tab becomes visible.
     */
    private TradeListener tradeListener = new TradeListener() {

        @Override
        public void showTradeDetail() {
            showTab(TAB_DETAIL);
        }

        @Override
        public void showAlipayWithdraw(ProfitInfo profitInfo) {
            AlipayWithdrawFragment fragment = (AlipayWithdrawFragment) fragments.get(TAB_ALIPAY);
            fragment.setProfitInfo(profitInfo);
            showTab(TAB_ALIPAY);
        }

        @Override
        public void showWithdrawResult(boolean withdrawByAdmin, String platform) {
            // Example: showWithdrawResult(true, "alipay") sets platform "alipay" and the auto flag
            // true on the result fragment, then shows tab 2.
            TradeWithdrawResultFragment f = (TradeWithdrawResultFragment) fragments.get(TAB_RESULT);
            f.setPlatform(platform);
            f.setAutoWithdraw(withdrawByAdmin);
            showTab(TAB_RESULT);
        }

        @Override
        public void showWxWithdraw(ProfitInfo profitInfo) {
            WxWithdrawFragment f = (WxWithdrawFragment) fragments.get(TAB_WX);
            f.setProfitInfo(profitInfo);
            showTab(TAB_WX);
        }
    };


    private void initFragments() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Fragments the manager restored into the container after recreation are removed, since
        // only the fresh instances below get a listener and the map refers only to them.
        for (Fragment restored : fm.getFragments()) {
            if (restored.getId() == R.id.fragment_container) {
                transaction.remove(restored);
            }
        }
        // Commits even if state was already saved, so the removal does not throw at that point.
        transaction.commitAllowingStateLoss();

        TradeDetailFragment detailFragment = TradeDetailFragment_.newBuilder().build();
        detailFragment.setTradeListener(tradeListener);
        AlipayWithdrawFragment alipayWithdrawFragment
                = AlipayWithdrawFragment_.newBuilder().build();
        alipayWithdrawFragment.setWithdrawCallback(tradeListener);

        TradeWithdrawResultFragment resultFragment
                = TradeWithdrawResultFragment_.intentBuilder().build();
        resultFragment.setCallback(tradeListener);

        WxWithdrawFragment wxWithdrawFragment = WxWithdrawFragment_.builder().build();
        wxWithdrawFragment.setWithdrawListener(tradeListener);

        fragments = new HashMap<>();
        fragments.put(TAB_DETAIL, detailFragment);
        fragments.put(TAB_ALIPAY, alipayWithdrawFragment);
        fragments.put(TAB_RESULT, resultFragment);
        fragments.put(TAB_WX, wxWithdrawFragment);
    }

    public void showTab(int tab) {
        try {
            // Out-of-range ids, for example -1 or 4 with four fragments, are ignored and
            // currentTab stays unchanged.
            if (tab < 0 || tab >= fragments.size()) {
                return;
            }

            currentTab = tab;

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_NONE);

            Fragment targetFragment = fragments.get(tab);
            // A fragment is added only on its first display; later it is just shown, keeping its
            // view and state.
            if (targetFragment.isAdded()) {
                transaction.show(targetFragment);
            } else {
                transaction.add(R.id.fragment_container, targetFragment);
            }

            // Hides every other fragment that has been added, so only the target is visible;
            // fragments never added need no hiding.
            for (Fragment f : fragments.values()) {
                if (f != targetFragment) {
                    if (f.isAdded()) {
                        transaction.hide(f);
                    }
                }
            }

            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            // Any failure while switching is printed and swallowed.
            e.printStackTrace();
        }
    }

    @AfterViews
    protected void initView() {
        try {
            // A failure in status bar setup is caught so the fragments below are still built.
            ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
            setupWhiteStatusBar(contentView.getChildAt(0));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Must run before showTab, which reads the map this fills.
        initFragments();

        showTab(TAB_DETAIL);
    }


    @Override
    public void onBackPressed() {
        // On any withdraw or result tab, back returns to the detail tab instead of leaving; only
        // the detail tab lets the activity handle back normally.
        switch (currentTab) {
            case TAB_DETAIL:
                super.onBackPressed();
                break;
            case TAB_ALIPAY:
            case TAB_RESULT:
            case TAB_WX:
                showTab(TAB_DETAIL);
                break;
        }
    }

    /**
     * Navigation callbacks the fragments use to ask the activity to switch tabs and pass along
     * their data.
     */
    public interface TradeListener {
        void showTradeDetail();
        void showAlipayWithdraw(ProfitInfo profitInfo);
        void showWithdrawResult(boolean isAutoWithdraw, String platform);

        void showWxWithdraw(ProfitInfo profitInfo);
    }
}
