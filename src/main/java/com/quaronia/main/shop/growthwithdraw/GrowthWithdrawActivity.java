/*
 * Hosts the growth withdrawal flow as four page fragments, held in a map keyed by page number and
 * shown one at a time in a single container. The detail, Alipay and GrowthWxFragment pages each
 * get the shared WithdrawFlowListener. Its calls hand withdrawInfo to the next page, or set up the
 * result page, and then switch pages through showPage. showPage adds the target on first use,
 * shows it otherwise, and hides every other added page. Back from any page but detail returns to
 * detail.
 */
package com.quaronia.main.shop.growthwithdraw;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.shop.enumerable.GrowthWithdrawInfo;
import com.quaronia.main.shop.trade.TradeWithdrawResultFragment;
import com.quaronia.main.shop.trade.TradeWithdrawResultFragment_;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_fragment_container_no_title)
public class GrowthWithdrawActivity extends BaseActivity {
    /**
     * Page numbers double as map keys and must stay 0 to 3 without gaps, since showPage checks the
     * range against the map size.
     */
    private static final int PAGE_DETAIL = 0;
    private static final int PAGE_ALIPAY = 1;
    private static final int PAGE_RESULT = 2;
    private static final int PAGE_WX = 3;

    private HashMap<Integer, Fragment> fragments;
    private int currentPage = PAGE_DETAIL;

    private WithdrawFlowListener flowListener = new WithdrawFlowListener() {
        @Override
        public void onWithdrawResult(boolean auto, String type) {
            // The result page is told the platform and whether the withdrawal was automatic before
            // it is shown.
            TradeWithdrawResultFragment resultFragment = (TradeWithdrawResultFragment) fragments.get(PAGE_RESULT);
            resultFragment.setPlatform(type);
            resultFragment.setAutoWithdraw(auto);
            showPage(PAGE_RESULT);
        }

        @Override
        public void showWxWithdraw(GrowthWithdrawInfo withdrawInfo) {
            GrowthWxFragment wxFragment = (GrowthWxFragment) fragments.get(PAGE_WX);
            wxFragment.setWithdrawInfo(withdrawInfo);
            showPage(PAGE_WX);
        }

        @Override
        public void showAlipayWithdraw(GrowthWithdrawInfo withdrawInfo) {
            GrowthAlipayFragment alipayFragment = (GrowthAlipayFragment) fragments.get(PAGE_ALIPAY);
            alipayFragment.setWithdrawInfo(withdrawInfo);
            showPage(PAGE_ALIPAY);
        }

        @Override
        public void onReturnToDetail() {
            showPage(PAGE_DETAIL);
        }
    };

    private void initFragments() {
        WithdrawDetailFragment withdrawDetailFragment = WithdrawDetailFragment_.createBuilder().build();
        withdrawDetailFragment.setWithdrawListener(flowListener);

        GrowthAlipayFragment alipayFragment = GrowthAlipayFragment_.builder().build();
        alipayFragment.setFlowListener(flowListener);

        GrowthWxFragment wxFragment = GrowthWxFragment_.createBuilder().build();
        wxFragment.setWithdrawListener(flowListener);

        TradeWithdrawResultFragment withdrawResultFragment = TradeWithdrawResultFragment_.intentBuilder().build();

        fragments = new HashMap<>();
        fragments.put(PAGE_DETAIL, withdrawDetailFragment);
        fragments.put(PAGE_ALIPAY, alipayFragment);
        fragments.put(PAGE_RESULT, withdrawResultFragment);
        fragments.put(PAGE_WX, wxFragment);
    }

    public void showPage(int page) {
        try {
            // With four pages, valid values are 0 to 3; anything else, such as 4, is ignored.
            if (page < 0 || page >= fragments.size()) {
                return;
            }
            // Recorded before the transaction so that onBackPressed knows which page is visible.
            this.currentPage = page;

            FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            Fragment targetFragment = fragments.get(page);
            if (targetFragment.isAdded()) {
                fragmentTransaction.show(targetFragment);
            } else {
                fragmentTransaction.add(R.id.fragment, targetFragment);
            }

            for (Fragment f : fragments.values()) {
                if (f != targetFragment && f.isAdded()) {
                    fragmentTransaction.hide(f);
                }
            }
            // commitAllowingStateLoss lets the switch go through even after the activity state has
            // been saved.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    protected void initView() {
        try {
            ViewGroup decorView = findViewById(android.R.id.content);
            View contextView = decorView.getChildAt(0);
            this.setupWhiteStatusBar(contextView);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // Pages restored by the system are removed, since new instances are created below.
        FragmentTransaction cleanup = getSupportFragmentManager().beginTransaction();
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f != null && f.getId() == R.id.fragment) {
                cleanup.remove(f);
            }
        }
        cleanup.commitAllowingStateLoss();
        // initFragments must run before showPage, which reads the map it fills.
        initFragments();
        showPage(PAGE_DETAIL);
    }

    @Override
    public void onBackPressed() {
        // Only the detail page uses the default back handling, which leaves the activity; the
        // other pages return to detail.
        switch (currentPage) {
            case PAGE_DETAIL:
                super.onBackPressed();
                break;
            case PAGE_ALIPAY:
            case PAGE_RESULT:
            case PAGE_WX:
                showPage(PAGE_DETAIL);
                break;
            default:
                break;
        }
    }

    /**
     * The callbacks a page uses to move the flow on; the Alipay page calls onWithdrawResult after
     * a successful withdrawal.
     */
    public interface WithdrawFlowListener {
        void onWithdrawResult(boolean auto, String type);
        void showWxWithdraw(GrowthWithdrawInfo withdrawInfo);
        void showAlipayWithdraw(GrowthWithdrawInfo withdrawInfo);
        void onReturnToDetail();
    }
}
