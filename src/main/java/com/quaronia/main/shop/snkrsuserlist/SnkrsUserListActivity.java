/*
 * Shows the user's list of authorized accounts and lets them cancel, re-authorize or add one.
 * Every server call goes through userListPresenter, which this class creates in loadUserList, so
 * that call must come before any other request. Each request carries a reqCode, and
 * onResponseSuccess branches on it: 101 is a cancel, 103 is an add (which reloads the list), and
 * any other code is read as a full list. The refreshing state of refreshLayout doubles as a busy
 * flag, so taps are ignored while a request is in flight. On finish, the authorized count is
 * posted over EventBus.
 */
package com.quaronia.main.shop.snkrsuserlist;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.shop.base.BaseResponse;
import com.quaronia.main.shop.snkrsuserlist.adapter.UserListAdapter;
import com.quaronia.main.shop.snkrsuserlist.bean.UserListAddUserRequest;
import com.quaronia.main.shop.snkrsuserlist.bean.UserListAgainAuthorUserRequest;
import com.quaronia.main.shop.snkrsuserlist.bean.UserListCancleUserRequest;
import com.quaronia.main.shop.snkrsuserlist.bean.UserListRequest;
import com.quaronia.main.shop.snkrsuserlist.bean.UserListResponse;
import com.quaronia.main.shop.snkrsuserlist.event.ChangeAccountNumEvent;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ConfirmDialogBuilder;
import unnamed.ErrorCallback;
import unnamed.ResponseListener;
import unnamed.OnViewClickListener;
import unnamed.UserListPresenter;
import unnamed.AddUserAgreementDialog;
import unnamed.AddUserAgreementDialogBuilder;
import unnamed.AuthorDialog;
import unnamed.AuthorDialogManager;
import unnamed.UserAgreementDialog;
import unnamed.NetworkTask;
import org.greenrobot.eventbus.EventBus;

@EActivity
public class SnkrsUserListActivity extends TitledActivity implements ResponseListener<BaseResponse> {

    @ViewById
    TextView authorizedCountText;
    @ViewById
    TextView tipText;
    @ViewById
    RecyclerView userListView;
    @ViewById
    TextView addUserButton;
    @ViewById
    NiceSwipeRefreshLayout refreshLayout;
    @ViewById
    TextView emptyView;
    @ViewById
    LinearLayout contentLayout;
    /**
     * Set from the launching intent; when true, the add-account flow opens once, right after the
     * first list response.
     */
    @Extra
    volatile boolean autoAddUser = false;

    /**
     * Row index of the account whose dialog was opened last; onResponseSuccess removes that row
     * from the adapter when a cancel succeeds.
     */
    private volatile int removePosition;

    private UserListPresenter userListPresenter;
    private UserListAdapter userListAdapter;
    private UserListResponse userListResponse;

    private UserListCancleUserRequest cancelUserRequest;
    private UserListAddUserRequest addUserRequest;
    private UserListAgainAuthorUserRequest againAuthorRequest;

    /**
     * Number of rows shown, reset by each list response and decremented on each successful cancel;
     * reaching 0 switches to the empty view.
     */
    private volatile int pendingUserCount;
    private volatile int authorizedCount;
    /**
     * Once the user agrees in UserAgreementDialog, later add taps skip straight to the add-account
     * dialog.
     */
    private volatile boolean agreementAccepted;

    /**
     * Status of the entry being cancelled, saved so a successful cancel lowers authorizedCount
     * only when that entry was "pass".
     */
    private volatile String authStatus = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the window does not resize or pan for the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.white);
        // The guard keeps a second register call from running if this instance is already
        // subscribed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @AfterViews
    public void init() {
        setTitle("我的账号");
        refreshLayout.setColorSchemeResources(R.color.pull_to_refresh_color);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setStartDependView(userListView);
        // Refreshing is switched on before the first load so that addUserClick and
        // showAuthorDialog ignore taps until a response arrives.
        refreshLayout.setRefreshing(true);
        loadUserList();
        // Created empty; rows arrive through removeDataAndRefersh in onResponseSuccess.
        userListAdapter = new UserListAdapter(null);
        cancelUserRequest = new UserListCancleUserRequest();
        cancelUserRequest.setReqCode(101);

        addUserRequest = new UserListAddUserRequest();
        addUserRequest.setReqCode(103);

        againAuthorRequest = new UserListAgainAuthorUserRequest();
        againAuthorRequest.setReqCode(104);
        // Rebind requests send the fixed type "rebind" together with the account's id.
        againAuthorRequest.setType("rebind");
        userListView.setLayoutManager(new LinearLayoutManager(this));
        AuthorDialog.AuthorDialogListener mAuthorDialogLisener = new AuthorDialog.AuthorDialogListener() {
            @Override
            public void onCancelAuthor(UserListResponse.ListBean bean) {
                ConfirmDialogBuilder.with(SnkrsUserListActivity.this)
                        .setMessage("确认取消授权吗？")
                        .setCancelable(true)
                        .setPositiveText(getString(R.string.ok))
                        .setNegativeText(getString(R.string.cancel))
                        .setOnNegativeClickListener(new ConfirmDialogBuilder.ConfirmDialogOptions())
                        .setOnPositiveClickListener(view -> cancelAuthor(bean, view))
                        .show();
            }

            private void cancelAuthor(UserListResponse.ListBean bean, View view) {
                if (bean == null) {
                    return;
                }
                String id = bean.getId();
                // Kept for onResponseSuccess, which needs the cancelled entry's status to decide
                // whether the authorized count drops.
                authStatus = bean.getStatus();
                cancelUserRequest.setId(id);
                // Marks the activity busy until onResponseSuccess, onResponseError or onMyError
                // clears it.
                refreshLayout.setRefreshing(true);
                NetworkTask task = userListPresenter.sendRequest(cancelUserRequest);
                if (task != null) {
                    addTask(task);
                }
            }

            @Override
            public void onReAuthor(UserListResponse.ListBean bean) {
                // Re-authorizing reuses the add flow with a non-null bean, which loadAddData turns
                // into a rebind request.
                addUserClick(bean);
            }
        };

        userListAdapter.setOnAuthorClickListener((position, bean) -> {
            showAuthorDialog(mAuthorDialogLisener, position, bean);

        });

        addUserButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick() {
                addUserClick(null);
            }
        });

        userListView.setAdapter(userListAdapter);

    }

    private void showAuthorDialog(AuthorDialog.AuthorDialogListener mAuthorDialogLisener, int position, UserListResponse.ListBean bean) {
        // Taps during a request are dropped, and removePosition is left unchanged, so an in-flight
        // cancel still removes the right row.
        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            removePosition = position;
            AuthorDialog mAuthorDialog = AuthorDialogManager.builder().build();
            mAuthorDialog.setAuthorDialogListener(mAuthorDialogLisener);
            mAuthorDialog.show(getSupportFragmentManager(), "AuthorDialog");
        }
    }

    @Override
    public void onMyError(ErrorCallback ec) {
        // Clears the busy state before delegating, so later taps work again whatever the callback
        // does.
        refreshLayout.setRefreshing(false);
        if (ec != null) {
            ec.handle();
        }
    }

    private void loadUserList() {
        // A new presenter is created on each load, including pull-to-refresh; the add, cancel and
        // rebind requests use whichever one was created last.
        userListPresenter = new UserListPresenter(this);
        UserListRequest request = new UserListRequest();
        request.setReqCode(100);
        NetworkTask task = userListPresenter.sendRequest(request);
        if (task != null) {
            addTask(task);
        }
    }

    @Override
    public void onResponseSuccess(BaseResponse response) {
        if (response == null) {
            refreshLayout.setRefreshing(false);
            return;
        }
        if (response.getReqCode() == 101) {
            // Counts never go below zero. For example, with 3 rows of which 1 is "pass",
            // cancelling that pass entry gives pendingUserCount 2 and authorizedCount 0, and the
            // label is updated to match.
            if ((pendingUserCount - 1) >= 0) {
                pendingUserCount--;
                if (!TextUtils.isEmpty(authStatus) && "pass".equalsIgnoreCase(authStatus) && (authorizedCount >= 1)) {
                    authorizedCount--;
                }
                authorizedCountText.setText("已成功授权" + authorizedCount + "个账号");
            }
            if (pendingUserCount == 0) {
                emptyView.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
            }
            // Removes the row saved by showAuthorDialog, not one looked up by id.
            userListAdapter.removeAndRefersh(removePosition);
        } else if (response.getReqCode() == 103) {
            // A successful add triggers a fresh list load; returning here leaves refreshing on
            // until that list response arrives.
            loadUserList();
            return;
        } else {
            // Any code other than 101 or 103 is cast to a full list response and replaces the
            // stored one that addUserClick reads.
            userListResponse = (UserListResponse) response;
            userListResponse.getAgreementDialog();
            UserListResponse.TipsBean remindTip = userListResponse.getTips();
            List<UserListResponse.ListBean> list = userListResponse.getList();
            // A null or empty list shows the empty view with both counts set to zero.
            if (list != null && (list == null || list.size() > 0)) {
                // Every non-null entry whose status is "pass" counts as authorized, while
                // pendingUserCount counts all entries. For example, statuses pass, checking and
                // fail give authorizedCount 1 and pendingUserCount 3.
                authorizedCount = 0;
                for (UserListResponse.ListBean bean : list) {
                    if (bean != null && "pass".equalsIgnoreCase(bean.getStatus())) {
                        authorizedCount++;
                    }
                }
                pendingUserCount = list.size();
                emptyView.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                if (userListAdapter != null) {
                    userListAdapter.removeDataAndRefersh(list);
                }
            } else {
                pendingUserCount = 0;
                authorizedCount = 0;
                emptyView.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
            }
            authorizedCountText.setText("已成功授权" + authorizedCount + "个账号");
            if (remindTip != null) {
                tipText.setText(remindTip.getContent());
            }
            // The flag is cleared first so it fires only once. Refreshing is switched off before
            // addUserClick, because that method returns early while refreshing.
            if (autoAddUser) {
                autoAddUser = false;
                refreshLayout.setRefreshing(false);
                addUserClick(null);
                return;
            }
        }
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onResponseError(Throwable error) {
        refreshLayout.setRefreshing(false);
    }

    protected SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            loadUserList();
        }
    };

    /**
     * 点击添加授权
     */
    public void addUserClick(UserListResponse.ListBean bean) {
        // Does nothing while a request is running or before the first list response, since the
        // dialogs need the stored response.
        if (refreshLayout.isRefreshing()) {
            return;
        }
        if (userListResponse == null) {
            return;
        }
        // The notice's title and content fill the add dialog; both default to empty when there is
        // no notice.
        UserListResponse.AgreementDialogBean dialogBean = userListResponse.getAgreementDialog();
        userListResponse.getList();
        UserListResponse.NoticeBean infoBean = userListResponse.getNotice();
        String content = "";
        String title = "";
        if (infoBean != null) {
            content = infoBean.getContent();
            title = infoBean.getTitle();
        }
        // The agreement dialog appears only when the response asks for it with status "yes" and
        // the user has not yet agreed; otherwise the add dialog opens directly.
        if (dialogBean == null ||
                !"yes".equalsIgnoreCase(dialogBean.getStatus()) ||
                agreementAccepted) {
            showAddUserAgreement(bean, title, content);
        } else {
            // Skips the dialog when the activity reference is missing or has been cleared.
            if (activityReference == null || activityReference.get() == null) {
                return;
            }
            final String finalTitle = title;
            final String finalContent = content;
            UserAgreementDialog.showDialog(getSupportFragmentManager(), dialogBean, new UserAgreementDialog.UserAgreementListener() {
                @Override
                public void onAgree() {
                    agreementAccepted = true;
                    showAddUserAgreement(bean, finalTitle, finalContent);
                }

                @Override
                public void onDisagree() {

                }
            });
        }
    }

    void showAddUserAgreement(UserListResponse.ListBean bean, String title, String content) {
        AddUserAgreementDialog dialog = AddUserAgreementDialogBuilder.builder()
                .title(title)
                .listBean(bean)
                .content(content)
                .build();
        // The dialog hands back the bean it was built with, plus the two entered strings; their
        // order is swapped into loadAddData's content-then-title parameters.
        dialog.setOnConfirmListener((bean1, content_1, title_1) -> addUserAfterAgreement(bean1, content_1, title_1));

        dialog.show(getSupportFragmentManager(), "adduser_agreement");
    }

    private boolean addUserAfterAgreement(UserListResponse.ListBean bean, String content, String title) {
        return loadAddData(bean, content, title);
    }

    /**
     * 添加用户
     */
    public boolean loadAddData(UserListResponse.ListBean bean, String content, String title) {
        // Returns false without sending anything while another request is running.
        if (refreshLayout == null || refreshLayout.isRefreshing()) {
            return false;
        }
        // A null bean means a new account: content becomes the password and title the account.
        // Only this branch turns refreshing on and returns true.
        if (bean == null) {
            refreshLayout.setRefreshing(true);
            addUserRequest.setPassword(content);
            addUserRequest.setAccount(title);
            NetworkTask task = userListPresenter.sendRequest(addUserRequest);
            if (task != null) {
                addTask(task);
            }
            return true;
        } else {
            Log.e("SnkrsUserListActivity", "loadAddData: 重新授权");
            // Re-authorization keeps the existing id and account and sends only the newly entered
            // password. This branch leaves refreshing off and returns false.
            againAuthorRequest.setId(bean.getId());
            againAuthorRequest.setAccount(bean.getAccount());
            againAuthorRequest.setPassword(content);
            NetworkTask task = userListPresenter.sendRequest(againAuthorRequest);
            if (task != null) {
                addTask(task);
            }
        }
        return false;
    }

    @Override
    public void finish() {
        // Tells subscribers how many accounts are authorized; the count is the one from the last
        // list response or cancel.
        ChangeAccountNumEvent changeAccountNumEvent = new ChangeAccountNumEvent();
        changeAccountNumEvent.setAccountNum(authorizedCount);
        EventBus.getDefault().post(changeAccountNumEvent);
        super.finish();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDefaultEvent(Object object) {
    }
}
