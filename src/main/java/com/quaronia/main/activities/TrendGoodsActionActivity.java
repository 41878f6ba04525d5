package com.quaronia.main.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.quaronia.main.R;
import com.quaronia.main.fragments.TrendGoodsActionFragment_;

public class TrendGoodsActionActivity extends TitledActivity {
    protected long goodsId;

    static {
        TrendGoodsActionActivity.class.getSimpleName();
    }

    @Override
    public String getPageName() {
        return "discover_fashion_detail_vote";
    }

    /**
     * Sets up the title bar, then shows the action fragment for goodsId in comment_container. Any
     * exception is printed, and the page stays without the fragment.
     */
    protected void showActionFragment() {
        super.setupTitleBar();

        super.setTitle(getString(R.string.action_list_title));

        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager
                    .beginTransaction();

            Fragment actionFragment = TrendGoodsActionFragment_.builder().withGoodsId(goodsId).create();
            transaction.b(R.id.comment_container, actionFragment);
            transaction.a(0);
            // The back-stack entry lets a back press pop the fragment.
            transaction.addToBackStack((String) null);
            transaction.a();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
