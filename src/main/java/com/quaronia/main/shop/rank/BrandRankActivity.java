/*
 * Shows a brand's ranking list under a title bar. setupViews adds a rule action and places a
 * BrandRankFragment built from this activity's brandId and userId. A separate UserRankView in the
 * layout shows the current user's own rank once the fragment's first page arrives.
 */
package com.quaronia.main.shop.rank;

import android.net.Uri;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.BrandRank;
import com.quaronia.main.shop.rank.views.UserRankView;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_brand_rank)
@ActivityCenterTitleRes(R.string.title_brand_rank)
public class BrandRankActivity extends TitledActivity {

    @Extra
    protected long brandId;

    @Extra
    protected long userId;

    @ViewById(R.id.view_user_rank)
    protected UserRankView userRankView;

    private BrandRankFragment rankFragment;

    @AfterViews
    protected void setupViews() {
        addImageAction(R.drawable.brand_rule, this::openRulePage);

        // brandId and userId must already hold the intent extras here. Either one is 0 when its
        // extra is absent.
        rankFragment = BrandRankFragment_.builder().withBrandId(brandId).withUserId(userId).build();
        replaceFragment(R.id.fragment, rankFragment);
    }

    private void openRulePage(View view) {
        Router.handleUrlWithContext(Uri.parse("http://m.brandapp.example/product/rule"), BrandRankActivity.this);
    }

    /**
     * BrandRankFragment calls this after a first-page load. Index 1 is the index the adapter turns
     * into a rank row, so the pinned view binds mine like any list row.
     */
    public void updateUserRank(BrandRank mine) {
        userRankView.setData(new IndexedItem(1, mine));
    }
}
