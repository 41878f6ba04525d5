/*
 * Shows one goods notes entry: its picture, name and number, action buttons that only the owner
 * sees and, for light entries, a banner fragment. The generated subclass reads the extras, binds
 * the views and then calls setupContent. Delete mode is entered and left through enterDeleteMode
 * and exitDeleteMode. While it is on, dispatchTouchEvent consumes every touch, and each switch
 * posts a sticky DeleteTrendGoodsNotesPicEvent carrying the mode. Tapping the picture starts a
 * post tagged with the goods, and openGoodsDetail opens the goods detail screen.
 */
package com.quaronia.main.activities;

import com.quaronia.common.data.enumerable.Brand;
import android.net.Uri;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.fragments.BannerFourFragment;
import com.quaronia.main.fragments.BannerFourFragment_;
import com.quaronia.main.helpers.events.DeleteTrendGoodsNotesPicEvent;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.AppUtils;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.main.router.Router;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TrendGoodsNotesDetailActivity extends TitledActivity {
    private static final String TAG = TrendGoodsNotesDetailActivity.class.getSimpleName();

    /**
     * All filled from the intent extras. uid is the owner's id, and isLight picks which action
     * button shows and whether the banner is added.
     */
    public String picUrl;
    public String goodsNum;
    public boolean isLight;
    public String goodsName;
    public long goodsId;
    public long uid;

    /**
     * True while in delete mode; dispatchTouchEvent reads it on every touch.
     */
    private boolean touchIntercepted = false;
    private BannerFourFragment bannerFragment;
    protected SimpleDraweeView picView;
    protected TextView goodsNameView;
    protected TextView goodsNumView;
    protected TextView firstActionView;
    protected TextView secondActionView;

    @Override
    public final String getPageName() {
        return "me_profile_achievement_detail";
    }

    public final void onToggleClick() {
        toggleFavorite();
    }

    protected final void setupContent() {
        initTitleBar();
        setTitle(goodsName);
        goodsNameView.setText(goodsName);
        // The number is appended to a fixed label string.
        goodsNumView.setText(getString(R.string.trend_goods_notes_detail_activity_string) + goodsNum);
        if (!TextUtils.isEmpty(picUrl)) {
            picView.setImageURI(Uri.parse(picUrl));
        }
        // the action buttons are only shown on the owner's own notes
        if (AccountManager.getInstance().getCurrentUser().uid == uid) {
            // isLight true hides the first button and shows the second, and false does the
            // reverse; for users other than the owner, the layout's own visibility stays.
            firstActionView.setVisibility(isLight ? View.GONE : View.VISIBLE);
            secondActionView.setVisibility(!isLight ? View.GONE : View.VISIBLE);
        }

        if (isLight) {
            // Only light entries get the banner, so bannerFragment stays null otherwise.
            replaceFragment(R.id.content, createBannerFragment());
        }
    }

    public final void openGoodsDetail() {
            // goodsId travels as gid and picUrl as coverUrl, the keys the goods detail screen
            // reads.
            activityRef.get()
                    .startActivity(TrendGoodsDetailActivity_.intentBuilder(activityRef.get())
                            .withGid(goodsId)
                            .withCoverUrl(picUrl)
                            .get());
    }

    private Fragment createBannerFragment() {
        // Builds the banner params: for example, uid 42 and goodsId 7 give {"uid":42,"gid":7}. A
        // failing put is printed, and the rest of the object still goes out.
        JSONObject uuid = new JSONObject();
        try {
            uuid.put("uid", uid);
            uuid.put("gid", goodsId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        bannerFragment = BannerFourFragment_.builder()
                .withPageType(9)
                .params(uuid.toString())
                .build();
        return bannerFragment;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // In delete mode every touch is consumed here. A down event that the banner's
        // pictures do not take exits the mode. bannerFragment must exist whenever delete mode is
        // entered.
        if (this.touchIntercepted) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN && !this.bannerFragment.dispatchTouchToPic(ev)) {
                exitDeleteMode();
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public final void enterDeleteMode() {
        // Sticky, so a subscriber that registers later still learns the current mode.
        this.touchIntercepted = true;
        EventBus.getDefault().postSticky(new DeleteTrendGoodsNotesPicEvent(true));
    }

    public final void exitDeleteMode() {
        this.touchIntercepted = false;
        EventBus.getDefault().postSticky(new DeleteTrendGoodsNotesPicEvent(false));
    }

    public final void toggleFavorite() {
        if (AppUtils.needsLogin()) {
            AppUtils.showLogin(this.activityRef.get());
        } else {
            // A post tagged with this goods (a brand tag of its id and name), as the goods detail starts it.
            Brand goods = new Brand();
            goods.id = this.goodsId;
            goods.name = this.goodsName;
            goods.type = Brand.Type.BRAND;
            Router.handleUrl(Router.publishBrandUri(goods), new ContextRouteHandler(this));
        }
    }

}
