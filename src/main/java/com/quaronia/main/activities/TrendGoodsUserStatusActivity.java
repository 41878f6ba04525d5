/*
 * Shows the users who hold a given status for one goods item, inside a titled screen. initFragment
 * sets the title from the status, then replaces the content with a TrendGoodsUserStatusFragment
 * built for goodsId and that status. userStatus and goodsId must be set before it runs.
 */
package com.quaronia.main.activities;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.main.R;
import com.quaronia.main.fragments.TrendGoodsUserStatusFragment_;

public class TrendGoodsUserStatusActivity extends TitledActivity {

    private static final String TAG = TrendGoodsUserStatusActivity.class.getSimpleName();

    protected String userStatus;

    protected long goodsId;

    protected final void initFragment() {
        initTitleBar();
        String title = "";
        // A null userStatus makes this switch throw; "want" and "have" share one title, and any
        // other status leaves the title empty.
        switch (this.userStatus) {
            case "want":
            case "have":
                title = getString(R.string.trend_goods_user_status_activity_title);
                break;
            default:
                break;
        }
        setTitle(title);

        try {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.replace(R.id.content,
                    TrendGoodsUserStatusFragment_.builder().gid(goodsId).statusType(this.userStatus).build());
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            fragmentTransaction.addToBackStack((String)null);
            // A plain commit throws if the state is already saved. That failure, like any other,
            // is printed and swallowed, which leaves the content unchanged.
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final String getPageName() {
        return "discover_fashion_detail_vote";
    }
}
