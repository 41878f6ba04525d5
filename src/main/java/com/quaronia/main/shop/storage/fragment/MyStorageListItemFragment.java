/*
 * Shows one storage tab's items as a pull-to-refresh list that pages through
 * StorageApi.getStorageList with a server cursor. loadMore sends the current pageCursor.
 * handleLoadSuccess replaces the list on the first page, appends later pages, stores the next
 * cursor and refreshes the top tips bar, while handleLoadError only clears the loading state. Item
 * buttons go through onButtonClick to either an urge request or a confirmed cancelSend call, whose
 * success is posted as a CancelSendEvent. The bottom bar's look and action come from tabBean, and
 * ReloadStorageListEvent or RefreshStorageListEvent on the EventBus reload the list while the view
 * exists.
 */
package com.quaronia.main.shop.storage.fragment;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.common.network.ApiRequestException;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.account.AccountManager;
import com.quaronia.main.base.activity.KtBaseActivity;
import com.quaronia.main.data.enumerable.ButtonInfo;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.market.api.SettingApi;
import com.quaronia.main.market.api.StorageActionApi;
import com.quaronia.main.market.api.StorageApi;
import com.quaronia.main.market.events.CancelSendEvent;
import com.quaronia.main.market.events.ReloadStorageListEvent;
import com.quaronia.main.shop.enumerable.MyStorageListData;
import com.quaronia.main.shop.enumerable.StorageListBean;
import com.quaronia.main.shop.enumerable.StorageTabBean;
import com.quaronia.main.shop.publishsearch.PublishSkuSearchActivity;
import com.quaronia.main.shop.publishsearch.PublishSkuSearchActivity_;
import com.quaronia.main.shop.storage.MyStorageListActivity;
import com.quaronia.main.shop.storage.MyStorageListItemAdapter;
import com.quaronia.main.shop.storage.sendmultiple.SendMultipleGoodsDialog;
import com.quaronia.main.shop.storage.sendmultiple.events.RefreshStorageListEvent;
import com.quaronia.main.shop.storage.sendmultiple.views.CenterTipsWithCheckBoxDialog_;
import com.quaronia.main.shop.storage.views.MyStorageListItemView;
import com.quaronia.main.shop.views.SimpleNoResultView_;
import com.quaronia.main.views.Toaster;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import common.ui.toast.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@EFragment
public class MyStorageListItemFragment extends PullToRefreshRecyclerFragment<MyStorageListItemAdapter>
        implements MyStorageListItemView.OnStorageItemButtonListener {

    /**
     * Blocks a second loadMore while a request is in flight; cleared on success, on error and in
     * resetLoadState.
     */
    private boolean loadingMore;
    /**
     * Set once a response has no next key; canLoadMore then stops further paging until
     * resetLoadState.
     */
    private boolean noMoreData;
    /**
     * Empty means the next request fetches the first page; otherwise it holds the server's nextKey
     * or, after removeStorageItem, the count of items left.
     */
    private String pageCursor;
    public static final String TAG = "MyStorageListItemFragment";

    /**
     * Replaced in updateTopTips by the response entry of the same type. loadMore, createEmptyView
     * and updateTopTips read its fields without a null check, so it is expected to be set.
     */
    @FragmentArg
    protected StorageTabBean tabBean;

    @ViewById(R.id.ll_storage_apply)
    protected LinearLayout storageApplyLayout;
    @ViewById(R.id.tv_bottom_tip)
    protected TextView bottomTipText;
    @ViewById(R.id.bottom_divider_line)
    protected View bottomDividerLine;
    @ViewById(R.id.iv_arrow)
    protected ImageView arrowIcon;
    /**
     * Passed to getStorageList as a second filter next to the tab type.
     */
    @FragmentArg
    protected String type = "";

    @ViewById(R.id.rl_order_sf)
    RelativeLayout orderSfLayout;
    @ViewById(R.id.tv_top_tips_order)
    TextView topTipsOrder;
    @ViewById(R.id.tv_top_tips_content)
    NiceEmojiTextView topTipsContent;
    /**
     * Taken from expressNotice.needShow in initViews and cleared by onExpressNoticeChecked;
     * decides whether the bottom button shows the notice dialog or the multi-send dialog.
     */
    private boolean expressNoticeEnabled;

    public static final String TO_SEND_TYPE = "tosend";


    /**
     * Kept as fields so every loadMore subscribes the same success and error handlers.
     */
    private final Consumer<MyStorageListData> loadSuccessConsumer = data -> handleLoadSuccess(data);

    private void onSendSuccess(StorageListBean item, JSONObject jsonObject) throws Exception {
        // When the fragment is detached nothing runs, including hiding the loading indicator.
        if (getContext() != null) {
            if(getActivity() instanceof KtBaseActivity) {
                ((KtBaseActivity)getActivity()).hideLoading();
            }
            // The item is not removed from the list here; this class subscribes only to reload and
            // refresh events.
            EventBus.getDefault().post(new CancelSendEvent(item));
        }
    }

    private void onSendError(Throwable throwable) throws Exception {
        if(getActivity() instanceof KtBaseActivity) {
            ((KtBaseActivity)getActivity()).hideLoading();
        }
        // A non-empty server message from ApiRequestException is shown as is; any other failure,
        // or an empty message, falls back to network_error.
        if (throwable instanceof ApiRequestException) {
            String str = ((ApiRequestException) throwable).msg;
            if (!TextUtils.isEmpty(str)) {
                ToastUtils.showText(str);
            } else {
                ToastUtils.showResource(R.string.network_error);
            }
        } else {
            ToastUtils.showResource(R.string.network_error);
        }
    }

    private final Consumer<Throwable> loadErrorConsumer = e -> handleLoadError(e);


    /**
     * Shows the host's loading indicator when the host is a KtBaseActivity; both onSendSuccess and
     * onSendError hide it again.
     */
    private void sendExpress(StorageListBean data, View view) {
        if (getActivity() == null) {
            return;
        }
        if(getActivity() instanceof KtBaseActivity) {
            ((KtBaseActivity) getActivity()).showLoading();
        }
        StorageApi.cancelSend(data.id)
                .compose(RxHelper.singleTransformer())
                .as(RxHelper.bindLifecycle(this))
                .subscribe(jsonObject -> onSendSuccess(data, jsonObject),
                        throwable -> onSendError(throwable));
    }

    private void onExpressNoticeChecked(boolean checked) {
        // The setting is updated only when the box is checked, but the notice is turned off for
        // this fragment either way, so the next bottom-button click opens SendMultipleGoodsDialog.
        if (checked) {
            SettingApi.updateSetting("send_express", "");
        }
        expressNoticeEnabled = false;
    }

    private void onTopTipsClick(StorageTabBean.TopTips topTips, View v) {
        if (!TextUtils.isEmpty(topTips.link)) {
            AccountManager.openUri(Uri.parse(topTips.link), getContext());
        }
    }

    private void handleLoadSuccess(MyStorageListData data) throws Exception {
        try {
            hideEmptyView();
            // An empty cursor means the first page: replace the list instead of appending
            if(TextUtils.isEmpty(pageCursor)){
                // The count list is forwarded to the activity only with the first page.
                updateActivityNumList(data.numList);
                if (data.storageList == null || data.storageList.isEmpty()) {
                    adapter.clear();
                } else {
                    adapter.update(data.storageList);
                }
            } else {
                if (data.storageList != null && !data.storageList.isEmpty()) {
                    adapter.append(data.storageList);
                }
            }
            // pageCursor still holds the request's cursor here, so the empty view shows only when
            // a first page comes back with no items.
            if (TextUtils.isEmpty(pageCursor)&&adapter.getItemCount() == 0) {
                showEmptyView();
            }
            // Example: a first page returning 20 items and nextKey "k2" stores "k2"; a later page
            // with an empty nextKey sets noMoreData and ends paging.
            pageCursor = data.nextKey;
            loadingMore = false;
            if(TextUtils.isEmpty(pageCursor)) {
                noMoreData = true;
            }
            updateTopTips(data);
            setRefreshing(false);
        } catch (Exception e) {
            // On a failure while applying the data, loading and refreshing are still cleared so
            // the list does not stay stuck; pageCursor keeps whatever value it had reached.
            e.printStackTrace();
            loadingMore = false;
            setRefreshing(false);
        }
    }

    private void handleLoadError(Throwable throwable) throws Exception {
        try {
            // pageCursor is left as is, so the next loadMore asks for the same page again.
            loadingMore = false;
            setRefreshing(false);
            Toaster.showResource(R.string.network_error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onButtonClick(StorageListBean itemData, ButtonInfo buttonInfo) {
        if (buttonInfo == null || itemData == null || TextUtils.isEmpty(buttonInfo.type)) {
            return;
        }
        // Both cancel_send and break lead to the cancel confirmation; unknown types are ignored.
        switch (buttonInfo.type) {
            case "urge_check_storage":
                urgeStorageCheck(itemData, buttonInfo);
                break;
            case "cancel_send":
            case "break":
                confirmCancelSend(itemData, buttonInfo);
                break;
            default:
                break;
        }
    }

    private void postReloadEvent() {
        EventBus.getDefault().post(new ReloadStorageListEvent());
    }

    private void showConfirmDialog(ButtonInfo buttonInfo, String defaultText, View.OnClickListener onClickListener) {
        ButtonInfo.showConfirmDialog(getActivity(), buttonInfo, defaultText, onClickListener);
    }

    private void updateActivityNumList(ArrayList<String> numList) {
        // Only a MyStorageListActivity host receives the counts; other hosts are skipped.
        if(getActivity() instanceof MyStorageListActivity){
            ((MyStorageListActivity) getActivity()).updateNumList(numList);
        }
    }

    private void urgeStorageCheck(StorageListBean data, ButtonInfo buttonInfo) {
        // Tracked with addDisposable; the toast appears only when the response text is non-empty,
        // and failures are only logged.
        addDisposable(
                StorageActionApi.urge(data.id, buttonInfo.type)
                        .subscribe(toast -> {
                            if (!TextUtils.isEmpty(toast)) {
                                Toaster.showText(toast);
                            }
                        }, e -> Log.e(TAG, "urgeReceive:" + e.toString()))
        );
    }

    private void confirmCancelSend(StorageListBean data, ButtonInfo buttonInfo) {
        if (data == null) {
            return;
        }
        // The fixed text goes in as defaultText alongside buttonInfo; confirming runs sendExpress,
        // which issues the cancelSend request.
        showConfirmDialog(
                buttonInfo,
                "确认不寄了吗?",
                v -> sendExpress(data, v)
        );
    }

    private void showSendDialog() {
        // The notice dialog needs all three conditions; otherwise SendMultipleGoodsDialog opens
        // directly.
        if (expressNoticeEnabled
                && tabBean != null
                && tabBean.expressNotice != null) {
            CenterTipsWithCheckBoxDialog_.builder()
                    .withTitle(tabBean.expressNotice.title)
                    .content(tabBean.expressNotice.content)
                    .build().setCheckBoxText(tabBean.expressNotice.checkBoxText)
                    .setOnCheckListener(this::onExpressNoticeChecked)
                    .show(getActivity().getSupportFragmentManager(), TAG);
        } else {
            SendMultipleGoodsDialog.showDialog(getActivity());
        }
    }

    private void updateTopTips(MyStorageListData data) {
        // The tips bar is hidden when there is no tab or the response has no tab list.
        if (tabBean == null || data == null || data.tabList == null || data.tabList.isEmpty()) {
            orderSfLayout.setVisibility(View.GONE);
            return;
        }
        // Take the refreshed version of the current tab from the response
        for (StorageTabBean item : data.tabList) {
            // If no entry matches, the current tabBean stays as it was.
            if (item != null && tabBean.type.equals(item.type)) {
                tabBean = item;
                break;
            }
        }
        final StorageTabBean.TopTips topTips = tabBean.topTips;
        if (topTips == null) {
            orderSfLayout.setVisibility(View.GONE);
            return;
        }
        orderSfLayout.setVisibility(View.VISIBLE);
        topTips.content.applyToView(topTipsContent);
        topTipsOrder.setText(topTips.orderText);
        // The listener is set again on every successful load and captures this load's tips.
        orderSfLayout.setOnClickListener(v -> {
            onTopTipsClick(topTips, v);
        });
    }

    private boolean isToSendTab() {
        return tabBean != null && TO_SEND_TYPE.equals(tabBean.type);
    }

    @Click(R.id.ll_storage_apply)
    protected void onBottomButtonClick() {
        if (isToSendTab()) {
            showSendDialog();
        } else if (tabBean != null
                && tabBean.buttonTip != null
                && !TextUtils.isEmpty(tabBean.buttonTip.link)) {
            AccountManager.openUri(Uri.parse(tabBean.buttonTip.link), getContext());
        } else {
            PublishSkuSearchActivity_.intentBuilder(getContext())
                    .searchType(PublishSkuSearchActivity.SearchType.STORAGE_APPLY)
                    .start();
        }
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @AfterViews
    protected void initViews() {
        adapter = new MyStorageListItemAdapter();
        adapter.setOnStorageItemClickListener((itemData, buttonInfo) -> {
            onButtonClick(itemData, buttonInfo);

        });
        // This fragment is the countdown-end listener, and onItemButtonClick receives that
        // callback.
        adapter.setOnCountDownEndListener(this);
        // 16 dp padding on the sides and bottom, none on top.
        getRecyclerView().setPadding(ScreenUtils.dp2px(16), 0, ScreenUtils.dp2px(16), ScreenUtils.dp2px(16));
        // Example: a to-send tab with buttonTip text but no expressTips text first makes the bar
        // visible, then has it hidden by the last check; when both are present, expressTips is
        // applied second and wins the text and styling.
        if (tabBean != null
                && tabBean.buttonTip != null
                && !TextUtils.isEmpty(tabBean.buttonTip.text)) {
            storageApplyLayout.setVisibility(View.VISIBLE);
            bottomTipText.setText(tabBean.buttonTip.text);
        }
        if (tabBean != null
                && tabBean.expressTips != null
                && !TextUtils.isEmpty(tabBean.expressTips.text)) {
            storageApplyLayout.setVisibility(View.VISIBLE);
            bottomDividerLine.setVisibility(View.VISIBLE);
            arrowIcon.setImageResource(R.drawable.live_arrow_icon_black);
            storageApplyLayout.setBackgroundColor(Color.WHITE);
            bottomTipText.setText(tabBean.expressTips.text);
            bottomTipText.setTextColor(ContextCompat.getColor(getContext(), R.color.black_text_color));
            if (tabBean.expressNotice != null) {
                expressNoticeEnabled = tabBean.expressNotice.needShow;
            }
        }
        if (isToSendTab()
                && (tabBean == null || tabBean.expressTips == null || TextUtils.isEmpty(tabBean.expressTips.text))) {
            storageApplyLayout.setVisibility(View.GONE);
            bottomDividerLine.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean canLoadMore() {
        return !noMoreData;
    }

    @Override
    protected void loadMore() {
        // The request uses pageCursor, so the first call after resetLoadState fetches page one.
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        StorageApi.getStorageList(pageCursor, tabBean.type, type)
                .compose(RxHelper.singleTransformer())
                .as(RxHelper.bindLifecycle(this))
                .subscribe(loadSuccessConsumer, loadErrorConsumer);
    }

    // Resets the paging state so the next load starts from the first page
    @Override
    protected void resetLoadState() {
        // Called from onCreateView, so a recreated view starts paging again from the first page.
        pageCursor = "";
        loadingMore = false;
        noMoreData = false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateLayout(R.layout.fragment_my_storage_list_item, inflater, container, savedInstanceState);
        resetLoadState();
        // The check avoids registering twice when the view is created again, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    /**
     * Unregistering here pairs with the registration in onCreateView, so reload events stop once
     * the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 注销订阅
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because reload updates the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReloadStorageListEvent event) {
        reload();
    }

    // Called when the countdown of an item ends
    @Override
    public void onItemButtonClick(StorageListBean itemData, ButtonInfo buttonInfo) {
        // Every registered subscriber of ReloadStorageListEvent is notified, including this
        // fragment, which then reloads.
        postReloadEvent();
    }

    @Override
    protected View createEmptyView() {
        // Built from tabBean.emptyTip.
        return SimpleNoResultView_.build(getContext(), tabBean.emptyTip);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshStorageListData(RefreshStorageListEvent event) {
        reload();
    }

    // Removes the item locally and continues paging from the number of remaining items
    public void removeStorageItem(StorageListBean data) {
        if(data == null) {
            reload();
        } else {
            adapter.delete(data);
            if (adapter.getItemCount() == 0) {
                reload();
            } else {
                // Example: with 20 items loaded and one removed, the cursor becomes "19", so the
                // next page is requested from that count instead of a server key.
                pageCursor = String.valueOf(adapter.getItemCount());
            }
        }
    }

}
