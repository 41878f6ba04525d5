/*
 * Shows one trend goods item. It hosts a detail fragment built for the goods id and answers that
 * fragment's callbacks for like, dislike, posting, show cells, user lists and pictures. The
 * generated subclass reads coverUrl and gid from the intent before onCreate, then calls
 * initFragment once the layout is set. Like and dislike first post a sticky
 * TrendGoodsUserStatusEvent, so subscribers see the new state, and then send the request through
 * userStatusRequester. A new intent with a positive gid retargets the existing fragment instead of
 * building another one.
 */
package com.quaronia.main.activities;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.fragments.TrendGoodsDetailFragment;
import com.quaronia.main.fragments.TrendGoodsDetailFragment_;
import com.quaronia.main.helpers.events.TrendGoodsUserStatusEvent;

import unnamed.AppUtils;
import unnamed.CommentRequestParams;
import unnamed.GoodsDetailListener;
import unnamed.LikeCallback;
import unnamed.LikeRequest;
import unnamed.RightButtonListener;
import unnamed.ShowActionCallback;
import unnamed.UnlikeCallback;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.main.router.Router;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TrendGoodsDetailActivity extends TitledActivity implements GoodsDetailListener {

    private static final String TAG = TrendGoodsDetailActivity.class.getSimpleName();

    /**
     * Filled from the coverUrl and gid extras by the generated subclass; goodsId is the id that
     * every request and child screen here uses.
     */
    public String coverUrl;
    public long goodsId;

    /**
     * Not set in the shown code. goodsNum becomes the picture viewer's description, and goodsName
     * becomes the name of the brand tag for a new post.
     */
    public String goodsNum;
    public String goodsName;

    /**
     * Sends the like and dislike requests for the goods; one instance serves the whole activity.
     */
    private CommentRequestParams userStatusRequester = new CommentRequestParams();

    private Fragment contentFragment;

    private View.OnClickListener rightButtonListener = new RightButtonListener(this);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    protected final void initFragment() {
        initTitleBar();
        showActionContainer();
        addImageAction(R.drawable.paper_plane_detail_activity_image_resource, rightButtonListener);
        setTitle(getString(R.string.trend_goods_detail_activity_string));

        // The fragment gets the goods id under "gid". goodsId must already hold the extra here,
        // and it does, because readExtras runs before the layout triggers this method.
        contentFragment = TrendGoodsDetailFragment_.builder()
                .arg("gid", goodsId)
                .build();

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.achievement_activity_custom_animations_2, R.anim.achievement_activity_custom_animations);
        fragmentTransaction.replace(R.id.content, contentFragment);
        // Because the fragment is on the back stack, the first back press pops it instead of
        // closing the activity.
        fragmentTransaction.addToBackStack((String)null);
        // Allowing state loss means the commit does not throw if it runs after the state is saved;
        // the transaction may then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing gid reads as 0 and skips the reload, as does a new intent that arrives before
        // the fragment exists. For gid 12, the fragment's goodsId becomes 12 and it reloads in
        // place.
        long gid = intent.getLongExtra("gid", 0);
        if (gid > 0 && contentFragment != null) {
            this.goodsId = gid;
            ((TrendGoodsDetailFragment) contentFragment).goodsId = this.goodsId;
            ((TrendGoodsDetailFragment) contentFragment).reload();
        }
    }

    @Override
    public final String getPageName() {
        return "discover_fashion_detail";
    }


    @Override
    public final void toggleLike(final boolean isLike, final boolean isDislike, final boolean shouldShowMark, final ShowActionCallback callback) {
        // Posted sticky before the request, so screens that subscribe later still get the last
        // like state; 1 stands for true and 0 for false.
        EventBus.getDefault().postSticky(new TrendGoodsUserStatusEvent(isLike ? 1 : 0, isDislike ? 1 : 0, goodsId));
        this.userStatusRequester.requestLike(this.goodsId, isLike, new LikeCallback(this, callback, isLike, shouldShowMark));
    }

    @Override
    public final void toggleDislike(final boolean isLike, final boolean isDislike, final boolean shouldShowMark, final ShowActionCallback callback) {
        // Posted before the request is sent, in the same way as in toggleLike.
        EventBus.getDefault().postSticky(new TrendGoodsUserStatusEvent(isDislike ? 1 : 0, isLike ? 1 : 0, goodsId));
        this.userStatusRequester.requestDislike(this.goodsId, isLike, new UnlikeCallback(this, callback, shouldShowMark, isLike));
    }

    @Override
    public final void toggleFavorite() {
        // Logged-in users start a post tagged with this goods (a brand tag of its id and name).
        if (!AppUtils.needsLogin()) {
            Brand goods = new Brand();
            goods.id = goodsId;
            goods.name = this.goodsName;
            goods.type = Brand.Type.BRAND;
            Router.handleUrl(Router.publishBrandUri(goods), new ContextRouteHandler(this));
        } else {
            AppUtils.showLogin(this);
        }
    }

    @Override
    public final void onShowClicked(Show show) {
        if (contentFragment instanceof TrendGoodsDetailFragment && contentFragment != null) {
            ((TrendGoodsDetailFragment)contentFragment).openShowDetail(show);
        }
    }

    @Override
    public final void likeShow(Show show, boolean isLike, ShowActionCallback callback) {
        // The cell has already shown the new state; the request goes out with no log.
        new LikeRequest().like(show.id, isLike, null);
    }

    @Override
    public final void openUserStatus(String name) {
        // name is handed on as the status type of the user list for this goods.
        startActivity(TrendGoodsUserStatusActivity_.intentBuilder(activityRef.get()).setGid(goodsId).setType(name).get());
    }

    @Override
    public final void openPics(long gid, int index, int count) {
        // count is widened to the long extra that the viewer takes, and goodsNum travels as the
        // picture description.
        startActivity(TrendGoodsPicShowActivityV2_.intentBuilder(activityRef.get())
                .withPicsNum((long)count)
                .withGid(gid)
                .withIndex(index)
                .withPicDesc(this.goodsNum)
                .get());
    }
}
