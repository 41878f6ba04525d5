/*
 * Drives the appraiser's order-taking screen. It reads the starting receive status from the
 * fragment argument, lists the assigned orders, and lets the user start or pause taking orders or
 * cancel the assignment. Every server call goes through AppraisalProvider on an IO thread and
 * reports back on the main thread. A successful start or pause reloads through getExamineList,
 * whose result resets the online flag, the bottom button and the list. A full-screen loading view
 * covers the list while waiting, and also shows release tips when online with no posts. A progress
 * dialog is used only while pausing, and EventBus FlagHolder events trigger reloads from outside.
 */
package com.quaronia.main.shop.appraiser.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.state2.EventMessage;
import app.state2.FlagHolder;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.AppraiserHomeBean;
import com.quaronia.main.data.enumerable.AppraiserResultBean;
import com.quaronia.main.data.enumerable.AppraiserTakeOrderBean;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.shop.appraiser.AppraisalPostDetailActivity;
import com.quaronia.main.shop.appraiser.AppraisalPostDetailActivity_;
import com.quaronia.main.shop.appraiser.adapter.AppraiserTakeOrderAdapter;
import com.quaronia.main.shop.appraiser.views.AppraiserTakeOrderLoadingView;
import com.quaronia.main.shop.provider.AppraisalProvider;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 审核员-》接单
 */
@EFragment(R.layout.fragment_appraiser_take_order)
public class AppraiserTakeOrderFragment extends BaseFragment {
    public static final String TAG = "AppraiserTakeOrderFragment";//log tag

    @ViewById(R.id.rl_root)
    RelativeLayout rootLayout;
    @ViewById(R.id.iv_back)
    ImageView backView;
    @ViewById(R.id.rl_title_bar_container)
    RelativeLayout titleBarContainer;
    @ViewById(R.id.tv_bottom_btn)
    TextView bottomButton;

    @ViewById(R.id.rv_order)
    RecyclerView orderList;
    @ViewById(R.id.view_loading)
    AppraiserTakeOrderLoadingView loadingView;

    private ProgressDialog progressDialog;

    /**
     * Default empty string stays when no "status" argument is passed; it is read only once, in
     * initOnlineStatus, to pick the state shown before the first load returns.
     */
    @FragmentArg
    public String status = "";//接单状态
    /**
     * Starts from the argument and is then replaced by receiveStatus from each loaded list;
     * toggleOrderReceiving and the bottom button both branch on it.
     */
    private boolean online = false;//是否为在线状态 true-在线 false-不在线
    /**
     * Cleared after the first non-null list result; its value is passed to updateAdapter on each
     * load.
     */
    private boolean firstLoad = true;

    private AppraiserTakeOrderAdapter adapter;

    /**
     * Holds only the latest list request, so cancelAssignment can drop a pending reload before
     * stopping review; it is also handed to addDisposable.
     */
    private Disposable disposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @AfterViews
    void initViews() {
        initOnlineStatus();
        if (this.online) {//如果是接单中
            showLoading();
        }
        applyStatusBarPadding();//进行状态栏的适配
        updateBottomButton();
        setupRecyclerView();
        bindListeners();
        loadInitialData();
    }

    private void initOnlineStatus() {
        online = AppraiserHomeBean.isOnline(status);
    }

    private void setupRecyclerView() {
        orderList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AppraiserTakeOrderAdapter();
        orderList.setAdapter(adapter);//设置适配器
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getContext(),
                R.anim.item_from_bottom_layout_animation);
        orderList.setLayoutAnimation(controller);
    }

    private void applyStatusBarPadding() {
        // The title bar is pushed below the status bar, and the list below both the status bar and
        // a 50 dp title area; a 72 px status bar with 50 dp equal to 150 px gives the list 222 px
        // of top padding.
        int statusBarHeight = ScreenUtils.getStatusBarHeight(getContext());
        titleBarContainer.setPadding(0, statusBarHeight, 0, 0);
        int contentTopMargin = ScreenUtils.dp2px(50.0F) + statusBarHeight;
        orderList.setPadding(0, contentTopMargin, 0, 0);
    }

    /**
     * 更新底部按钮状态
     */
    private void updateBottomButton() {
        int textColor;
        int bgColor;
        String text;

        // Online shows the pause action in white on black; offline shows the start action on the
        // brand colour.
        if (online) {
            textColor = ContextCompat.getColor(getContext(), R.color.white);
            bgColor = ContextCompat.getColor(getContext(), R.color.black);
            text = "暂停接单";
        } else {
            textColor = ContextCompat.getColor(getContext(), R.color.black_text_color);
            bgColor = ContextCompat.getColor(getContext(), R.color.brand_color);
            text = "开始接单";
        }
        bottomButton.setBackgroundColor(bgColor);
        bottomButton.setTextColor(textColor);
        bottomButton.setText(text);
    }

    private void bindListeners() {
        backView.setOnClickListener(this::onBackClick);
        loadingView.setOnBottomBtnClickListener(this::onCancelAssignClick);
        bottomButton.setOnClickListener(this::onToggleClick);

        // A finished countdown on an item reloads the list with the overlay shown, through
        // onCountDown and refreshData(true).
        adapter.setOnCountDownListener(this::onCountDown);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onBackClick(View v) {
        finishActivity();
    }

    private void onCancelAssignClick(View v) {
        cancelAssignment();//取消分派
    }

    private void onToggleClick(View v) {
        toggleOrderReceiving();//切换接单状态
    }

    private void onItemClick(View v, IndexedItem item, int position) {
        openPostDetail(item, position);//打开帖子详情
    }

    private void loadInitialData() {
        refreshData(false);
    }

    private void showLoading() {
        showLoadingStatus("");
    }

    /**
     * The title is always the same with the flag true; only the description varies, empty while
     * waiting or the server's release tips when there are no posts.
     */
    private void showLoadingStatus(String desc) {
        loadingView.setStatusTitle("接单中", true);
        loadingView.setDesc(desc);
        loadingView.show();
    }

    private void toggleOrderReceiving() {
        // Pausing uses the modal progress dialog and leaves the list visible; starting covers the
        // list with the loading view instead.
        if (online) {
            //点击暂停
            showProgressDialog();
            pauseReceivingOrders();
        } else {
            startReceivingOrders();
        }
    }

    private void startReceivingOrders() {
        showLoading();
        // On success the list is reloaded with the overlay kept up until the data arrives; on
        // failure the dialog and overlay are hidden and the online state is left unchanged.
        addDisposable(AppraisalProvider.startReview()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onReceiveSuccess, this::onReceiveError));
    }

    private void cancelAssignment() {
        // Drops any pending list reload so its result cannot redraw the screen after stopping; the
        // overlay is then shown, unless a load already has it up.
        if (disposable != null) {
            disposable.dispose();
        }
        if (!loadingView.isShowing()) {
            showLoading();//显示加载中
        }
        // A successful stop closes the host activity; a failure only logs, so the overlay stays
        // visible.
        addDisposable(AppraisalProvider.stopReview()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCancelAssignSuccess, AppraiserTakeOrderFragment::onCancelAssignError));
    }

    private void pauseReceivingOrders() {
        // Success reloads without forcing the overlay, and that reload's dismissLoading also hides
        // the progress dialog; failure hides both directly.
        addDisposable(AppraisalProvider.stopReview()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPauseSuccess, this::onPauseError));
    }

    private void openPostDetail(IndexedItem item, int position) {
        // Only order rows holding an AppraiserResultBean open details, so the header row is
        // ignored. The detail screen gets the adapter's post ids reordered by
        // AppraisalPostDetailActivity.rotateList around the tapped row's index within the post
        // list, not its adapter position.
        if (item.getItem() instanceof AppraiserResultBean && adapter != null) {
            AppraisalPostDetailActivity_.intentBuilder(AppraiserTakeOrderFragment.this.getContext())
                    .withExamineIdList(AppraisalPostDetailActivity.rotateList(adapter.getPostIdList(), adapter.getPositionInPostList(position)))
                    .start();
        }
    }

    private void onOrderDataLoaded(AppraiserTakeOrderBean bean) {
        // A null result returns early, leaving the loading view and dialog as they were.
        if (bean == null) {
            return;
        }

        // The server status overrides the argument-derived state, so the button reflects the
        // latest server value.
        online = AppraiserHomeBean.isOnline(bean.receiveStatus);
        updateBottomButton();

        ArrayList<IndexedItem> items = new ArrayList<>();
        // The header row is always item 0 of the list handed to the adapter, ahead of any order
        // rows.
        IndexedItem headerItem = AppraiserTakeOrderAdapter.getHeaderItemData(bean);
        items.add(headerItem);

        List<AppraiserResultBean> examineList = bean.examineList;
        if (examineList != null) {
            items.addAll(AppraiserTakeOrderAdapter.getOrderItemDataList(examineList));
        }

        updateAdapter(items, firstLoad);
        // Everything is hidden first; if online with no posts the overlay is shown again at once
        // with the release tips, so an online appraiser without orders sees the waiting screen
        // rather than an empty list.
        dismissLoading();

        boolean shouldShowTips = online && adapter.getPostBeanList().isEmpty();
        if (shouldShowTips) {
            showLoadingStatus(bean.releaseTips);
        }

        if (firstLoad) {
            firstLoad = false;
        }
    }

    private void updateAdapter(ArrayList<IndexedItem> items,
                              boolean shouldPlayAnimation) {
        adapter.update(items);
    }

    private void onCountDown() {
        refreshData(true);
    }

    /**
     * forceRefresh only decides whether the overlay is shown first; the request is made either
     * way.
     */
    private void refreshData(boolean forceRefresh) {
        if (forceRefresh) {
            showLoading();
        }
        loadOrderData();
    }

    private void loadOrderData() {
        // The field keeps this subscription so cancelAssignment can dispose it.
        addDisposable(disposable = AppraisalProvider.getExamineList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onOrderDataLoaded, this::onLoadOrderError));
    }

    private void dismissLoading() {
        // The dialog is closed by a task posted to the main thread, so it goes after the current
        // callback returns, while the overlay hides immediately.
        dismissDialogOnMain();//隐藏加载框
        hideLoadingView();//隐藏加载中的View
    }

    private void hideLoadingView() {
        loadingView.hide();
    }

    private void onReceiveSuccess(Boolean aBoolean) throws Exception {
        refreshData(true);
    }

    private void onReceiveError(Throwable throwable) throws Exception {
        dismissLoading();
        throwable.printStackTrace();
        Log.e(AppraiserTakeOrderFragment.TAG, "派单失败");
    }

    private void onCancelAssignSuccess(Boolean aBoolean) throws Exception {
        finishActivity();
    }

    /**
     * Static because it touches no instance state; the overlay stays up after a failed cancel.
     */
    private static void onCancelAssignError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        Log.e(TAG, "取消分派失败");
    }

    private void onPauseSuccess(Boolean aBoolean) throws Exception {
        refreshData(false);
    }

    private void onPauseError(Throwable throwable) throws Exception {
        //隐藏加载框
        dismissLoading();
        throwable.printStackTrace();
        Log.e(TAG, "暂停接单失败");
    }

    private void onLoadOrderError(Throwable throwable) {
        Log.e(TAG, "加载派单数据失败");
        dismissLoading();
        throwable.printStackTrace();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagHolder holder){
        if(holder == null) return;
        refreshData(holder.enabled);
    }

    private void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * The dialog is created once and reused, and it cannot be closed by touch or cancel. Any
     * exception while building or showing it is printed rather than thrown.
     */
    public void showProgressDialog() {
        String message = getString(R.string.loading);
        try {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity()) {
                    @Override
                    public void onBackPressed() {
                        // Any exception from the default back handling is printed rather than
                        // propagated.
                        try {
                            super.onBackPressed();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
            }
            progressDialog.setMessage(message);
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissDialogOnMain() {
        Worker.postMain(this::dismissProgressDialog);
    }

    private void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed directly rather than posted because the view is going away; an
        // EventMessage is then posted to the bus, and unregistering stops further FlagHolder
        // events reaching this fragment.
        dismissProgressDialog();

        EventBus.getDefault().post(new EventMessage());
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
