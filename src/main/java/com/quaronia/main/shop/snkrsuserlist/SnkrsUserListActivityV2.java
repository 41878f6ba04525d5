/*
 * Shows the user's linked accounts in a refreshable list and drives adding, re-authorizing,
 * cancelling and verifying them through reqCode-tagged requests. Each request goes through
 * requestSender, and replies arrive at the handlers annotated with the matching reqCode (100 list,
 * 101 unbind, 103 add, 104 re-authorize) or at onResponseError. The swipe-refresh spinner also
 * works as a busy flag. It is on from init until the first list reply, and the add and authorize
 * entry points do nothing while it spins. Every list reply recounts the authorized accounts, and
 * finish publishes that count on EventBus.
 */
package com.quaronia.main.shop.snkrsuserlist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.shop.base.base2.SubscribeResponse;
import com.quaronia.main.shop.snkrsuserlist.adapter.UserListAdapter;
import com.quaronia.main.shop.snkrsuserlist.bean.UserListAddUserReponse;
import com.quaronia.main.shop.snkrsuserlist.bean.UserListAddUserRequest;
import com.quaronia.main.shop.snkrsuserlist.bean.UserListAgainAuthorUserRequest;
import com.quaronia.main.shop.snkrsuserlist.bean.UserListCancleAddRequest;
import com.quaronia.main.shop.snkrsuserlist.bean.UserListCancleRequest;
import com.quaronia.main.shop.snkrsuserlist.bean.UserListCancleUserRequest;
import com.quaronia.main.shop.snkrsuserlist.bean.UserListCancleUserResponse;
import com.quaronia.main.shop.snkrsuserlist.bean.UserListRequest;
import com.quaronia.main.shop.snkrsuserlist.bean.UserListResponse;
import com.quaronia.main.shop.snkrsuserlist.event.ChangeAccountNumEvent;
import com.quaronia.main.shop.snkrsuserlist.views.AddUserDialog;
import com.quaronia.main.shop.snkrsuserlist.views.AddUserDialog_;
import com.quaronia.main.shop.snkrsuserlist.views.AuthorizeAccountDialog;
import com.quaronia.main.shop.snkrsuserlist.views.AuthorizeAccountDialog_;
import com.quaronia.main.shop.snkrsuserlist.views.LoadDialog;
import com.quaronia.main.shop.snkrsuserlist.views.LoadDialog_;
import com.quaronia.main.shop.snkrsuserlist.views.RegisterAgreementDIalog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ConfirmDialogBuilder;
import unnamed.ResponseError;
import unnamed.ResponseErrorListener;
import com.quaronia.main.views.SingleClickListener;
import com.quaronia.main.shop.provider.AccountCheckApi;
import unnamed.RequestSender;
import com.quaronia.main.views.ToastUtils;
import unnamed.PreferenceUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

/**
 * Implements ResponseErrorListener so failed requests reach onResponseError, which clears the
 * spinner; without that the busy checks would keep add and authorize blocked.
 */
public class SnkrsUserListActivityV2 extends TitledActivity implements ResponseErrorListener {

    TextView authorizedNumView;

    TextView tipView;

    RecyclerView userListView;

    TextView addUserView;

    NiceSwipeRefreshLayout refreshLayout;

    TextView noDataView;

    LinearLayout haveDataLayout;

    // 验证相关
    ProgressBar verifyProgress;
    TextView verifyText;
    /**
     * Shown only when the last list reply had at least one entry.
     */
    RelativeLayout verifyContainer;
    LinearLayout verifyLayout;
    /**
     * Its visibility is recomputed on each list reply from the check info and a stored preference
     * flag that dismissVerifyTip turns off.
     */
    RelativeLayout verifyTipLayout;
    TextView verifyTipText;

    /**
     * Expects the view fields to be bound and the launch extras to be read before it runs.
     * loadUserList is called first because it creates requestSender, which every later send in
     * this class uses. The spinner is switched on before that request, so addUserClick and
     * showAuthorizeDialog stay inert until the list reply switches it off.
     */
    public void init() {
        setTitle("我的账号");

        refreshLayout.setColorSchemeResources(R.color.pull_to_refresh_color);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setStartDependView(userListView);
        refreshLayout.setRefreshing(true);

        // The verify button stays disabled until a list reply calls setVerifyLoading.
        verifyLayout.setEnabled(false);

        this.loadUserList();

        // The adapter starts empty, and getUserListResponse checks it for null before filling it.
        userListAdapter = new UserListAdapter(null);
        // Each request object is built once and reused, with its fields overwritten before every
        // send; cancelRequest and cancelAddRequest share reqCode 105.
        cancelUserRequest = new UserListCancleUserRequest();
        cancelUserRequest.setReqCode(101);

        addUserRequest = new UserListAddUserRequest();
        addUserRequest.setReqCode(103);

        againAuthorRequest = new UserListAgainAuthorUserRequest();
        againAuthorRequest.setReqCode(104);
        againAuthorRequest.setType("rebind");

        cancelRequest = new UserListCancleRequest();
        cancelRequest.setReqCode(105);

        cancelAddRequest = new UserListCancleAddRequest();
        cancelAddRequest.setReqCode(105);

        userListView.setLayoutManager(new LinearLayoutManager(this));

        // Shared by the authorize dialog. onAuthorize asks for confirmation before unbinding, and
        // onAuthorizeRequested sends the entry back through the add flow.
        AuthorizeAccountDialog.AuthorizeListener authorizeAccountListener = new AuthorizeAccountDialog.AuthorizeListener() {
            @Override
            public void onAuthorize(final UserListResponse.ListBean bean) {
                ConfirmDialogBuilder
                        .create(SnkrsUserListActivityV2.this)
                        .title("确认取消授权吗？")
                        .cancelable(true)
                        .positiveText(getString(R.string.ok))
                        .negativeText(getString(R.string.cancel))
                        .onNegativeClick(new ConfirmDialogBuilder.DialogCallback())
                        .onPositiveClick(view -> {

                            // Sends the unbind (reqCode 101) with the entry's item id. The spinner
                            // set here stays on until unBindResponse or onResponseError clears it,
                            // and meanwhile it blocks new add and authorize actions.
                            if (bean != null) {
                                String itemId = bean.getItemId();
                                pendingAccount = bean.getStatus();
                                cancelUserRequest.setId(itemId);
                                refreshLayout.setRefreshing(true);
                                Disposable disposable = requestSender.send(cancelUserRequest);
                                if (disposable != null) {
                                    SnkrsUserListActivityV2.this.addDisposable(disposable);
                                }
                            }

                            // The authorize dialog closes whether or not an entry was given.
                            if (authorizeDialog != null) {
                                authorizeDialog.dismissAllowingStateLoss();
                            }
                        })
                        .show();
            }

            @Override
            public void onAuthorizeRequested(UserListResponse.ListBean bean) {
                // Closes the authorize dialog only if it is on screen, then hands the entry to
                // addUserClick, where a non-null bean leads to the re-authorize request instead of
                // a new add.
                if (authorizeDialog != null && authorizeDialog.getDialog() != null && authorizeDialog.getDialog().isShowing()) {
                    authorizeDialog.dismissAllowingStateLoss();
                }

                addUserClick(bean);
            }
        };
        userListAdapter.setOnAuthorClickListener(new UserListAdapter.OnAuthorClickListener() {
            @Override
            public void authorClick(int pos, UserListResponse.ListBean bean) {
                showAuthorizeDialog(authorizeAccountListener, pos, bean);
            }
        });

        addUserView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View clicked) {
                // A null entry means a brand-new account, so loadAddData will send reqCode 103.
                addUserClick(null);
            }
        });
        userListView.setAdapter(userListAdapter);
    }

    /**
     * Sets the tip flag back to true and hides the tip for now, then puts the button in its
     * in-progress state before the check. The result is observed on the main thread because the
     * handlers touch views.
     */
    protected void verifyAccounts() {
        PreferenceUtils.putBoolean("KEY_SHOW_SNKRS_VERIFY_ACCOUNT_TIP", true);
        verifyTipLayout.setVisibility(View.GONE);
        setVerifyLoading(false);
        addDisposable(AccountCheckApi
                .checkAccountStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(code -> onVerifyResult(code), throwable -> onVerifyError(throwable)));
    }

    /**
     * Stores false so later list replies keep the tip hidden; the visibility check reads this key
     * with a default of true.
     */
    protected void dismissVerifyTip() {
        PreferenceUtils.putBoolean("KEY_SHOW_SNKRS_VERIFY_ACCOUNT_TIP", false);
        verifyTipLayout.setVisibility(View.GONE);
    }

    /**
     * Does nothing until a list reply carrying check info has arrived.
     */
    protected void showAuthorTip() {
        if (userListResponse != null && userListResponse.getCheckInfo() != null) {
            ConfirmDialogBuilder.create(this)
                    .title(userListResponse.getCheckInfo().getHelpTitle())
                    .message(userListResponse.getCheckInfo().getHelpText())
                    .style(3)
                    .negativeText(getResources().getString(R.string.i_know))
                    .onNegativeClick(new ConfirmDialogBuilder.DialogCallback())
                    .show();
        }
    }

    /**
     * A code of 0 leaves the button in its in-progress state. Any other code, e.g. 1, re-enables
     * the button and shows the error toast.
     */
    private void onVerifyResult(Integer code) throws Exception {
        if (code != 0) {
            setVerifyLoading(true);
            ToastUtils.show(R.string.error);
        }
    }

    /**
     * A failure re-enables the button so the user can start the check again.
     */
    private void onVerifyError(Throwable throwable) throws Exception {
        setVerifyLoading(true);
        throwable.printStackTrace();
    }

    /**
     * The flag means the check is finished. True hides the progress bar and enables the button;
     * false shows progress and disables it.
     */
    private void setVerifyLoading(boolean completed) {
        if (completed) {
            verifyProgress.setVisibility(View.GONE);
            verifyLayout.setEnabled(true);
            verifyText.setText("验证全部账号状态");
        } else {
            verifyProgress.setVisibility(View.VISIBLE);
            verifyLayout.setEnabled(false);
            verifyText.setText("账号验证中，完成后将私信通知您");
        }
    }

    /**
     * Ignored while the spinner runs. The dialog is built once and keeps the listener from its
     * first call; later calls only swap in the tapped entry before showing it.
     */
    private void showAuthorizeDialog(AuthorizeAccountDialog.AuthorizeListener authorizeListener, int pos, UserListResponse.ListBean bean) {
        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            if (authorizeDialog == null) {
                authorizeDialog = AuthorizeAccountDialog_.newBuilder()
                        .build();
                authorizeDialog.setListener(authorizeListener);
            }
            authorizeDialog.setAccountBean(bean);
            authorizeDialog.show(getSupportFragmentManager(), "AuthorDialog");
        }
    }

    private volatile String pendingAccount = "";

    /**
     * Creates a new RequestSender on each call, replacing the one every other send uses. reqCode
     * 100 routes the reply to getUserListResponse. Called for the first load, for pull-to-refresh
     * and after a successful unbind, add or re-authorize.
     */
    private void loadUserList() {
        requestSender = new RequestSender(this);

        UserListRequest userListRequest = new UserListRequest();
        userListRequest.setReqCode(100);

        Disposable disposable = requestSender.send(userListRequest);
        if (disposable != null) {
            addDisposable(disposable);
        }
    }

    /**
     * Only non-null entries whose status is "pass" count as authorized, while the total
     * counts every entry. Example: [pass, checking, null] gives authorized 1 and total 3.
     */
    @SubscribeResponse(reqCode = 100)
    public void getUserListResponse(UserListResponse response) {
        // A null reply skips all view updates but still stops the spinner at the end.
        if (response != null) {
            this.userListResponse = response;
            userListResponse.getAgreementDialog();
            UserListResponse.TipsBean tipsBean = userListResponse.getTips();

            List<UserListResponse.ListBean> list = userListResponse.getList();
            // An empty or missing list zeroes both counts and swaps in the no-data view; the
            // adapter is not updated on this path.
            if (list == null || list.size() <= 0) {
                totalAccountCount = 0;
                authorizedCount = 0;
                noDataView.setVisibility(View.VISIBLE);
                haveDataLayout.setVisibility(View.GONE);
            } else {
                // Reset before counting so repeated refreshes do not accumulate.
                authorizedCount = 0;
                for (UserListResponse.ListBean bean : list) {
                    if (bean == null) {
                        continue;
                    }
                    if ("pass".equalsIgnoreCase(bean.getStatus())) {
                        authorizedCount++;
                    }
                }
                totalAccountCount = list.size();

                noDataView.setVisibility(View.GONE);
                haveDataLayout.setVisibility(View.VISIBLE);
                if (userListAdapter != null) {
                    userListAdapter.removeDataAndRefersh(list);
                }
            }

            authorizedNumView.setText("已成功授权" + authorizedCount + "个账号");
            if (tipsBean != null) {
                tipView.setText(tipsBean.getSubText());
            }

            // The auto launch extra opens the add dialog once, after the first reply. The spinner
            // is cleared first because addUserClick returns early while it spins.
            if (autoAdd) {
                autoAdd = false;
                refreshLayout.setRefreshing(false);
                addUserClick(null);
            }

            UserListResponse.CheckInfo checkInfo = userListResponse.getCheckInfo();
            // The button shows in-progress while the server reports a check running; missing check
            // info counts as finished.
            setVerifyLoading(checkInfo == null || !checkInfo.isChecking());
            verifyContainer.setVisibility(list != null && list.size() > 0 ? View.VISIBLE : View.GONE);
            if (checkInfo != null) {
                verifyTipText.setText(checkInfo.getTips());
            }
            // The tip shows only with a non-empty list, a passing check with non-empty tips, and a
            // stored flag that dismissVerifyTip has not set to false.
            verifyTipLayout.setVisibility(list != null &&
                    list.size() > 0 &&
                    checkInfo != null &&
                    checkInfo.isPass() &&
                    !TextUtils.isEmpty(checkInfo.getTips()) &&
                    PreferenceUtils.getBoolean("KEY_SHOW_SNKRS_VERIFY_ACCOUNT_TIP", true)
                    ? View.VISIBLE : View.GONE);
        }
        // Runs on every path, releasing the busy lock that the spinner represents.
        refreshLayout.setRefreshing(false);
    }

    /**
     * On success the spinner set before the unbind stays on through the reload until the list
     * reply clears it; a null reply clears it here.
     */
    @SubscribeResponse(reqCode = 101)
    public void unBindResponse(UserListCancleUserResponse response) {
        if (response != null) {
            loadUserList();
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * With mode 1 from the launching intent, a reply returns result code 100 with the id and
     * position extras and closes the activity. authorizedCount is incremented first so the event
     * posted from finish carries the new total. Otherwise the list reloads on a non-null reply,
     * and the success toast and dialog dismissal happen in both cases.
     */
    @SubscribeResponse(reqCode = 103)
    public void adduserResponse(UserListAddUserReponse reponse) {
        if (mode == 1) {
            Intent intent = new Intent();
            intent.putExtra("id", targetId);
            intent.putExtra("position", position);
            setResult(100, intent);

            authorizedCount++;

            finish();
        } else {
            if (reponse != null) {
                loadUserList();
            }

            ToastUtils.show("授权成功");
            dismissDialogs();
        }
    }

    /**
     * Reply to the re-authorize request (reqCode 104), handled like the non-mode-1 path of
     * adduserResponse.
     */
    @SubscribeResponse(reqCode = 104)
    public void cancleAuthorResponse(UserListAddUserReponse reponse) {
        if (reponse != null) {
            loadUserList();
        }

        ToastUtils.show("授权成功");
        dismissDialogs();
    }

    /**
     * Only add and re-authorize failures close the load dialog. Every error, and a null one too,
     * clears the spinner so add and authorize actions work again.
     */
    @Override
    public void onResponseError(ResponseError error) {
        if (error != null) {
            int key = error.getReqCode();
            if (key == 103 || key == 104) {
                if (loadDialog != null && loadDialog.getDialog() != null && loadDialog.getDialog().isShowing()) {
                    loadDialog.dismissAllowingStateLoss();
                }
            }
        }

        refreshLayout.setRefreshing(false);
    }

    /**
     * Each dialog is closed only if its underlying Dialog is showing. dismissAllowingStateLoss
     * avoids the exception that dismiss throws once the instance state has been saved.
     */
    private void dismissDialogs() {
        if (loadDialog != null && loadDialog.getDialog() != null && loadDialog.getDialog().isShowing()) {
            loadDialog.dismissAllowingStateLoss();
        }
        if (addUserDialog != null && addUserDialog.getDialog() != null && addUserDialog.getDialog().isShowing()) {
            addUserDialog.dismissAllowingStateLoss();
        }
        if (authorizeDialog != null && authorizeDialog.getDialog() != null && authorizeDialog.getDialog().isShowing()) {
            authorizeDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Pull-to-refresh reloads the list; the spinner stays on until the reply or an error clears
     * it.
     */
    protected SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            loadUserList();
        }
    };

    /**
     * The counts come from the last list reply. agreementAccepted lives only in this activity
     * instance, so after one accept the agreement dialog is skipped until the activity is
     * recreated.
     */
    private volatile int totalAccountCount;
    private volatile int authorizedCount;
    private volatile boolean agreementAccepted;

    /**
     * Returns early while the spinner runs or before any list reply has arrived. A null entry
     * starts a new account and a non-null one re-authorizes it. When the reply asks for the
     * agreement (show equals yes, in any case) and it has not been accepted here, the add dialog
     * opens only after onAgree; disagreeing opens nothing. The notice text and link default to
     * empty strings when the reply has no notice.
     */
    public void addUserClick(final UserListResponse.ListBean listBean) {
        if (refreshLayout.isRefreshing()) {
            return;
        }
        if (userListResponse == null) {
            return;
        }

        UserListResponse.AgreementDialogBean agreementDialogBean = userListResponse.getAgreementDialog();
        userListResponse.getList();
        UserListResponse.NoticeBean notice = userListResponse.getNotice();

        String noticeText = "";
        String noticeLink = "";
        if (notice != null) {
            noticeText = notice.getTextInfo();
            noticeLink = notice.getLinkUrl();
        }

        if (agreementDialogBean != null && "yes".equalsIgnoreCase(agreementDialogBean.getShow()) && !this.agreementAccepted) {
            // The agreement dialog is shown only if activityRef holds a live reference; otherwise
            // nothing opens.
            if (activityRef != null && activityRef.get() != null) {
                // Copied into finals so the anonymous listener can capture them.
                final String text = noticeText;
                final String link = noticeLink;
                RegisterAgreementDIalog.show(getSupportFragmentManager(), agreementDialogBean, new RegisterAgreementDIalog.RegisterAgreementListener() {
                    @Override
                    public void onAgree() {
                        SnkrsUserListActivityV2.this.agreementAccepted = true;
                        showAddUserDialog(listBean, text, link);
                    }

                    @Override
                    public void onDisagree() {
                    }
                });
            }
        } else {
            showAddUserDialog(listBean, noticeText, noticeLink);
        }
    }

    /**
     * Builds a fresh dialog on every call and replaces the field, so dismissDialogs only reaches
     * the latest one. Its confirm callback forwards the entered password and account to
     * loadAddData.
     */
    void showAddUserDialog(final UserListResponse.ListBean listBean, String noticeText, String noticeLink) {
        addUserDialog = AddUserDialog_.builder()
                .withNote(noticeText)
                .listBean(listBean)
                .withLink(noticeLink)
                .build();

        addUserDialog.setOnConfirmClickListener(new AddUserDialog.OnConfirmClickListener() {
            @Override
            public boolean onConfirmClick(UserListResponse.ListBean listBean, String password, String account) {
                return loadAddData(listBean, password, account);
            }
        });

        addUserDialog.show(getSupportFragmentManager(), "adduser_agreement");
    }

    private UserListAdapter userListAdapter;

    volatile boolean autoAdd;
    private UserListResponse userListResponse;
    private UserListCancleUserRequest cancelUserRequest;
    private RequestSender requestSender;

    private UserListAddUserRequest addUserRequest;
    private UserListAgainAuthorUserRequest againAuthorRequest;
    private UserListCancleRequest cancelRequest;
    private UserListCancleAddRequest cancelAddRequest;

    String targetId;
    int position;
    int mode = 0;

    private AddUserDialog addUserDialog;
    private AuthorizeAccountDialog authorizeDialog;
    private LoadDialog loadDialog;

    private Disposable pendingCall;

    /**
     * Ignored while the spinner runs. A null bean sends a new-account add (reqCode 103) with the
     * typed account and password. Otherwise it sends a re-authorize (reqCode 104) with the entry's
     * item id, its stored account and the new password. The call is kept in pendingCall so the
     * load dialog can dispose it, and the method returns false on every path.
     */
    public boolean loadAddData(final UserListResponse.ListBean bean, final String password, final String account) {
        if (refreshLayout == null || refreshLayout.isRefreshing()) {
            return false;
        }

        if (bean == null) {
            addUserRequest.setPassword(password);
            addUserRequest.setAccount(account);
            pendingCall = requestSender.send(addUserRequest);
            if (pendingCall != null) {
                addDisposable(pendingCall);
            }
        } else {
            againAuthorRequest.setId(bean.getItemId());
            againAuthorRequest.setAccount(bean.getAccount());
            againAuthorRequest.setPassword(password);
            pendingCall = requestSender.send(againAuthorRequest);
            if (pendingCall != null) {
                addDisposable(pendingCall);
            }
        }

        // The load dialog is built once and reused; its entry, tag and listener are reset on every
        // call so they match the current request.
        if (loadDialog == null) {
            loadDialog = LoadDialog_.newBuilder().build();
        }

        loadDialog.setListBean(bean);
        // The password is stored as the tag and comes back in onConfirm for the cancel request.
        loadDialog.setTag(password);
        loadDialog.setListener(new LoadDialog.LoadDialogListener() {
            @Override
            public void onConfirm(UserListResponse.ListBean listBean, String tag) {
                ToastUtils.show("授权失败，请尝试重新提交");
                if (addUserDialog != null && addUserDialog.getDialog() != null && addUserDialog.getDialog().isShowing()) {
                    addUserDialog.dismissAllowingStateLoss();
                }

                if (listBean != null) {
                    if (pendingCall != null && !pendingCall.isDisposed()) {
                        pendingCall.dispose();
                    }
                    cancelRequest.setAccount(listBean.getAccount());
                    cancelRequest.setPassword(tag);
                    cancelRequest.setId(listBean.getItemId());
                    Disposable disposable = requestSender.send(cancelRequest);
                    if (disposable != null) {
                        SnkrsUserListActivityV2.this.addDisposable(disposable);
                    }
                } else {
                    if (pendingCall != null && !pendingCall.isDisposed()) {
                        pendingCall.dispose();
                    }
                    cancelAddRequest.setAccount(account);
                    Disposable disposable = requestSender.send(cancelAddRequest);
                    if (disposable != null) {
                        SnkrsUserListActivityV2.this.addDisposable(disposable);
                    }
                }
            }
        });

        loadDialog.show(getSupportFragmentManager(), "LoadDialog");

        return false;
    }

    /**
     * Posts the authorized count to the default EventBus before the activity finishes, both on the
     * mode-1 success path and on any ordinary close.
     */
    @Override
    public void finish() {
        ChangeAccountNumEvent event = new ChangeAccountNumEvent();
        event.setAccountNum(authorizedCount);
        EventBus.getDefault().post(event);
        super.finish();
    }

    /**
     * The soft input mode is set before super.onCreate. The isRegistered check keeps a second call
     * from registering this instance twice.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.white);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, pairing the registration made in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDefaultEvent(Object event) {

    }
}
