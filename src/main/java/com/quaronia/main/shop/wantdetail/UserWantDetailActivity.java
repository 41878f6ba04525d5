/*
 * Hosts the want-list fragment for one user and wires the title bar's add and share buttons to it.
 * The user arrives as an intent extra. initViews builds the fragment from it and shows the add and
 * share buttons only when user.isMe() holds. Tapping add opens the SKU search in want mode for a
 * result and marks a pending reload, so onResume refreshes the list once on return.
 * onActivityResult hands the search result on to the fragment.
 */
package com.quaronia.main.shop.wantdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.shop.owndetail.views.OwnShareContainerView;
import com.quaronia.main.shop.publishsearch.PublishSkuSearchActivity;
import com.quaronia.main.shop.publishsearch.PublishSkuSearchActivity_;
import com.quaronia.main.views.ToastUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 个人求购详情页-搜索,跳转到发布求购界面
 */
@EActivity(R.layout.activity_user_own_detail)
public class UserWantDetailActivity extends TitledActivity {
    @Extra
    protected User user;

    @ViewById(R.id.view_share_container)
    protected OwnShareContainerView shareContainer;
    @ViewById(R.id.iv_share)
    protected ImageView shareView;
    @ViewById(R.id.iv_add)
    protected ImageView addView;

    private UserWantDetailFragment fragment;
    private boolean pendingReload;

    @AfterViews
    protected void initViews() {
        setCenterTitleRes(R.string.title_user_want);
        // Without a user no fragment is created, so fragment stays null and the add, share and
        // result handlers below do nothing.
        final User theUser = this.user;
        if (theUser == null) {
            ToastUtils.show(this, R.string.operate_failed);
            return;
        }

        setAddVisible(this.user != null && this.user.isMe());
        setShareVisible(this.user != null && this.user.isMe());

        this.fragment = UserWantDetailFragment_.fragmentBuilder().user(theUser).build();
        replaceFragment(R.id.fragment, fragment);

        logEnterEvent();
    }

    @Click(R.id.iv_add)
    protected void onAddClick() {
        if (fragment != null) {
            // Set before launching so that onResume, which runs when the search screen closes,
            // reloads the list once.
            pendingReload = true;
            PublishSkuSearchActivity_.intentBuilder(this)
                    .searchType(PublishSkuSearchActivity.SearchType.WANT)
                    .startForResult(UserWantDetailFragment.REQUEST_SEARCH_SKU);
        }
    }

    @Click(R.id.iv_share)
    protected void onShareClick() {
        if (fragment != null) {
            fragment.share(shareContainer);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The search was started from this activity, so its result arrives here and must be passed
        // on by hand; the fragment matches REQUEST_SEARCH_SKU and opens the share dialog.
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.white);
    }

    @Override
    protected void onResume() {
        // Cleared after the reload, so later resumes do not refetch.
        if (pendingReload && fragment != null) {
            fragment.reload();
            pendingReload = false;
        }
        super.onResume();
    }

    private void logEnterEvent() {
        NiceLogAgent.onXLogEnterEvent("enterGoodsWant");
    }

    public void setAddVisible(boolean visible) {
        addView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setShareVisible(boolean visible) {
        shareView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
