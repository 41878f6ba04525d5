/*
 * Shows a user's owned items by hosting UserOwnDetailFragment. The add and share buttons appear
 * only when user.isMe(). On your own page, onCreate may show a full-screen guide once, with the
 * flag kept in local storage. When that guide closes, the fragment may show its sync dialog.
 * Tapping add opens the SKU search in OWN mode for a result; the result goes to the fragment, and
 * the next onResume reloads it.
 */
package com.quaronia.main.shop.owndetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.shop.buysize.views.SkuFullScreenGuideDialog;
import com.quaronia.main.shop.owndetail.views.OwnShareContainerView;
import com.quaronia.main.shop.publishsearch.PublishSkuSearchActivity;
import com.quaronia.main.shop.publishsearch.PublishSkuSearchActivity_;
import com.quaronia.utils.storage.LocalDataPrvdr;

import app.config3.AppConstants;

import java.util.concurrent.atomic.AtomicBoolean;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_user_own_detail)
public class UserOwnDetailActivity extends TitledActivity {

    @ViewById(R.id.iv_add)
    protected ImageView addButton;

    @Extra
    protected User user;

    @ViewById(R.id.iv_share)
    protected ImageView shareButton;

    @ViewById(R.id.view_share_container)
    protected OwnShareContainerView shareContainer;

    private UserOwnDetailFragment fragment;
    /**
     * Set when add is tapped; the next onResume reloads the fragment once and clears it.
     */
    private boolean needsReload;

    /**
     * True from just before the guide shows until its dismiss callback runs; isGuideShowing
     * exposes it.
     */
    private final AtomicBoolean guideShowing = new AtomicBoolean(false);

    /**
     * Dismiss callback of the guide: clears the flag, then lets the fragment decide whether to
     * show its sync dialog, if the fragment exists yet.
     */
    private void onGuideDismissed() {
        guideShowing.set(false);
        if (fragment != null) {
            fragment.showSyncDialogIfNeeded();
        }
    }

    public boolean isGuideShowing() {
        return guideShowing.get();
    }

    @AfterViews
    protected void initViews() {
        // A null user is treated as somebody else, so the other-user title is shown and both
        // buttons are hidden.
        setCenterTitleRes(user == null || !user.isMe() ? R.string.title_user_own_other : R.string.title_user_own_me);
        setAddVisible(user != null && user.isMe());
        setShareVisible(user != null && user.isMe());

        fragment = UserOwnDetailFragment_.builder()
                .user(user)
                .build();

        // The fragment is kept in a field because later result, reload and share calls go to it
        // directly.
        replaceFragment(R.id.fragment, fragment);

        logEnterEvent();
    }

    @Click(R.id.iv_add)
    protected void onAddClicked() {
        needsReload = true;
        // Request code 100; the result comes back through onActivityResult and is forwarded to the
        // fragment.
        PublishSkuSearchActivity_.intentBuilder(this)
                .searchType(PublishSkuSearchActivity.SearchType.OWN)
                .startForResult(100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result is forwarded whatever its request code; the fragment stays null until
        // initViews has run.
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.white);

        if (user != null && user.isMe()) {
            // Defaults to "yes", so the guide shows on the first visit; the flag is set to "no"
            // right away, so later visits skip it even if this guide is closed early.
            if ("yes".equals(LocalDataPrvdr.get(AppConstants.PROFILE_OWN_GUIDE, "yes"))) {
                guideShowing.set(true);
                SkuFullScreenGuideDialog.showGuide(this, "own", this::onGuideDismissed);
                LocalDataPrvdr.set(AppConstants.PROFILE_OWN_GUIDE, "no");
            }
        }
    }

    @Override
    protected void onResume() {
        // The reload runs before super.onResume, when coming back from the search screen opened by
        // the add button.
        if (needsReload) {
            fragment.reload();
            needsReload = false;
        }
        super.onResume();
    }

    private void logEnterEvent() {
        NiceLogAgent.onXLogEnterEvent("enterGoodsHave");
    }

    @Click(R.id.iv_share)
    protected void onShareClicked() {
        // Gives the fragment the share container view to use for the share.
        fragment.onShareClick(shareContainer);
    }

    public void setAddVisible(boolean visible) {
        addButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setShareVisible(boolean visible) {
        shareButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
