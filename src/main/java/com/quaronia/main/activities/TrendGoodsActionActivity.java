/*
 * Titled screen that lists actions for one goods item. showActionFragment sets the title, then
 * places a list fragment built from goodsId into comment_container. goodsId must be set before
 * that call, otherwise the fragment gets the default 0.
 */
package com.quaronia.main.activities;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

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

    protected void showActionFragment() {
        // The title bar is set up before the title text is applied.
        super.initTitleBar();

        super.setTitle(getString(R.string.action_list_title));

        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager
                    .beginTransaction();

            Fragment actionFragment = TrendGoodsActionFragment_.builder().withGid(goodsId).build();
            transaction.replace(R.id.comment_container, actionFragment);
            transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            // Adding to the back stack means the first back press removes the list and leaves the
            // container empty.
            transaction.addToBackStack((String) null);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
