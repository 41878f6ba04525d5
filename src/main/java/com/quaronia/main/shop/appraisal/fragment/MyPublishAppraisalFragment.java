/*
 * Shows one tab of the user's published appraisal posts as a pull-to-refresh list, paging through
 * AppraisalProvider with a server cursor. Each page arrives in bindList: an empty cursor means the
 * response is the first page, which replaces the adapter contents and, outside the publish-history
 * tab, updates the host activity's tab badge; later pages are appended. Row buttons either open a
 * routed URL or confirm and submit a cancel or delete, then drop the row locally. RefreshEvents on
 * the default EventBus reload matching tabs, and coming back from a routed page broadcasts a
 * reload to every tab.
 */
package com.quaronia.main.shop.appraisal.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.ButtonInfo;
import com.quaronia.main.data.enumerable.MyPublishAppraisalBean;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.appraisal.MyAppraisalServiceActivity;
import com.quaronia.main.shop.appraisal.adapter.MyPublishAppraisalAdapter;
import com.quaronia.main.shop.provider.AppraisalProvider;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import events.RefreshEvent;

@EFragment
public class MyPublishAppraisalFragment extends PullToRefreshRecyclerFragment<MyPublishAppraisalAdapter> {

    public static final String TAG = "MyPublishAppraisalFragment";
    public static final String TYPE_CANCEL = "cancel";
    public static final String TYPE_DELETE = "delete";
    public static final String TYPE_REPLENISH = "replenish";

    /**
     * Filled from the "type" argument; it selects which list the provider returns, is matched
     * against RefreshEvent types, and the value "publishHistory" turns on the history-tab
     * behaviour.
     */
    @FragmentArg
    protected String tabType = "";

    /**
     * Cursor for the next page; empty means the next response is treated as the first page, and an
     * empty value returned by the server means no page follows.
     */
    private String nextCursor = "";

    /**
     * Set while a page request is in flight so loadMore does not start a second one; cleared by
     * finishLoad and by onRefresh.
     */
    private boolean isLoading;
    /**
     * Set once a response returns an empty cursor, meaning no page follows; hasMore reports more
     * pages until then, and the empty view stays hidden until then.
     */
    private boolean firstPageLoaded;
    /**
     * Set when a row or button opens a routed URL, so the next onResume broadcasts a reload.
     */
    private boolean pendingResumeRefresh;
    /**
     * Set only when the server confirms the history red dot was cleared, so a failed attempt is
     * retried the next time the tab becomes visible.
     */
    private boolean historyDotCleared;
    /**
     * Kept apart from addDisposable so onRefresh can cancel a page request that is still in
     * flight.
     */
    private Disposable loadDisposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded because onViewCreated registers too, and EventBus throws when the same
        // subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers again after the view is recreated, since onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        if (event == null) {
            return;
        }

        // Non-global events reload only tabs listed in types: for example an event carrying
        // {"publishHistory"} reloads the publish-history tab, while every other tab returns here.
        if (!event.refreshAll && (event.types == null || !Arrays.asList(event.types).contains(tabType))) {
            return;
        }
        reload();
    }

    @Override
    protected void onRefresh() {
        // Disposing the in-flight request keeps a stale page from being appended after the cursor
        // is reset; the next load then fetches the first page again.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        nextCursor = "";
        isLoading = false;
        firstPageLoaded = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from a linked page: ask every list to reload
        if (pendingResumeRefresh) {
            pendingResumeRefresh = false;
            // This fragment is subscribed too, so it receives its own refresh-all event and
            // reloads along with the others.
            EventBus.getDefault().post(new RefreshEvent(true));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs each time the history tab becomes visible until the red dot is confirmed cleared.
        if (isVisibleToUser && isPublishHistory() && !historyDotCleared) {
            initPublishHistory();
        }
    }

    @AfterViews
    void initViews() {
        // Adds 8dp of top padding above the first row.
        getRecyclerView().setPadding(0, ScreenUtils.dp2px(8.0f), 0, 0);
        adapter = new MyPublishAppraisalAdapter();
        adapter.setOnButtonClickListener(this::onButtonClick);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    @Override
    protected void loadMore() {
        if (isLoading) {
            return;
        }

        isLoading = true;
        // Requests the page after nextCursor for this tab; results come back on the main thread so
        // bindList and onLoadError can touch the adapter.
        loadDisposable = AppraisalProvider.getPublishList(tabType, nextCursor)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::bindList, this::onLoadError);
        addDisposable(loadDisposable);
    }

    private void bindList(MyPublishAppraisalBean result) {
        if (result == null) {
            return;
        }

        // Checked before nextCursor is overwritten below, so it tells whether this response is the
        // first page.
        if (TextUtils.isEmpty(nextCursor)) {
            if (!isPublishHistory()) {
                // Only the first tab entry whose type equals tabType is used; its showNum becomes
                // the badge on the host activity.
                for (MyPublishAppraisalBean.TabBean tabBean : result.tabList) {
                    if (tabType.equals(tabBean.type)) {
                        syncActivityTab(tabBean.showNum);
                        break;
                    }
                }
            }
            adapter.update(result.list);
        } else {
            adapter.append(result.list);
        }

        // Stored after the update so the next loadMore continues from here; an empty value ends
        // paging in finishLoad.
        nextCursor = result.next;

        finishLoad();
    }

    private void onItemClick(View view, MyPublishAppraisalBean.ExamineListBean item, int position) {
        openJumpUrl(item);
    }

    private void onButtonClick(MyPublishAppraisalBean.ExamineListBean item, ButtonInfo buttonInfo) {
        // A jump URL takes precedence over the button type; the flag makes onResume broadcast a
        // reload when the user comes back.
        if (!TextUtils.isEmpty(buttonInfo.jumpUrl)) {
            pendingResumeRefresh = true;
            Router.handleUrlWithContext(Uri.parse(buttonInfo.jumpUrl), getContext());
            return;
        }

        if (TextUtils.isEmpty(buttonInfo.type)) {
            return;
        }

        // Only cancel and delete act here; any other type, TYPE_REPLENISH included, does nothing
        // unless it carries a jump URL.
        switch (buttonInfo.type) {
            case TYPE_CANCEL:
                showCancelDialog(item);
                break;
            case TYPE_DELETE:
                showDeleteDialog(item);
                break;
            default:
                break;
        }
    }

    private void showDeleteDialog(MyPublishAppraisalBean.ExamineListBean item) {
        new AlertDialogHelper.AlertDialogBuilder(getActivity().getSupportFragmentManager())
                .setNegativeText(getString(R.string.cancel))
                .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                .setPositiveText(getString(R.string.ok))
                .setTitle("确定要删除吗？")
                .setPositiveListener(view -> onDeleteConfirmed(item, view))
                .show();
    }

    private void onDeleteConfirmed(MyPublishAppraisalBean.ExamineListBean item, View view) {
        deleteExamine(item);
    }

    private void cancelExamine(MyPublishAppraisalBean.ExamineListBean item) {
        // Without an examine id no request can be made, so a fixed failure toast is shown instead.
        if (item == null || TextUtils.isEmpty(item.examineId)) {
            ToastUtils.show("操作失败,请刷新后重试");
            return;
        }

        // Only a true result removes the row; false changes nothing, and errors are only logged.
        addDisposable(
                AppraisalProvider.cancelExamineSubmit(item.examineId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(success -> onCancelResult(item, success), MyPublishAppraisalFragment::onCancelError));
    }

    private void onCancelResult(MyPublishAppraisalBean.ExamineListBean item, Boolean success) throws Exception {
        if (success) {
            onCancelSuccess(item);
        }
    }

    private static void onCancelError(Throwable throwable) throws Exception {
        Log.e(TAG, "撤销鉴定贴失败");
        throwable.printStackTrace();
    }

    private void onCancelSuccess(MyPublishAppraisalBean.ExamineListBean item) {
        removeItem(item);
        updateEmptyView();
        // Announces the cancellation to the publish-history tab so it reloads; the delete path
        // posts no such event.
        EventBus.getDefault().post(new RefreshEvent(new String[]{"publishHistory"}));
    }

    private void deleteExamine(MyPublishAppraisalBean.ExamineListBean item) {
        if (item == null || TextUtils.isEmpty(item.examineId)) {
            ToastUtils.show("操作失败,请刷新后重试");
            return;
        }

        addDisposable(
                AppraisalProvider.deleteExamineSubmit(item.examineId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(success -> onDeleteResult(item, success), MyPublishAppraisalFragment::onDeleteError));
    }

    private void onDeleteResult(MyPublishAppraisalBean.ExamineListBean item, Boolean success) throws Exception {
        if (success) {
            onDeleteSuccess(item);
        }
    }

    private static void onDeleteError(Throwable throwable) throws Exception {
        Log.e(TAG, "删除鉴定贴失败");
        throwable.printStackTrace();
    }

    private void onDeleteSuccess(MyPublishAppraisalBean.ExamineListBean item) {
        removeItem(item);
        updateEmptyView();
    }

    private void finishLoad() {
        // An empty cursor means the last page has been reached
        if (TextUtils.isEmpty(nextCursor)) {
            // From here hasMore returns false, so no further pages are requested.
            firstPageLoaded = true;
        }
        isLoading = false;
        // Stops the refresh spinner on both success and error, since onLoadError also ends up
        // here.
        setRefreshing(false);
        updateEmptyView();
    }

    private void openJumpUrl(MyPublishAppraisalBean.ExamineListBean item) {
        if (TextUtils.isEmpty(item.jumpUrl)) {
            return;
        }
        pendingResumeRefresh = true;
        Router.handleUrlWithContext(Uri.parse(item.jumpUrl), getContext());
    }

    private void showCancelDialog(MyPublishAppraisalBean.ExamineListBean item) {
        // A non-empty btnCantCancelToast means this post cannot be cancelled, so the toast
        // replaces the dialog.
        if (!TextUtils.isEmpty(item.btnCantCancelToast)) {
            ToastUtils.show(item.btnCantCancelToast);
            return;
        }

        // Uses the server-supplied dialog text when present, otherwise a fixed default title.
        String content = TextUtils.isEmpty(item.cancelDialogContent) ? "确定要取消吗?" : item.cancelDialogContent;
        new AlertDialogHelper.AlertDialogBuilder(getActivity().getSupportFragmentManager())
                .setNegativeText(getString(R.string.cancel))
                .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                .setPositiveText(getString(R.string.ok))
                .setTitle(content)
                .setPositiveListener(view -> onCancelConfirmed(item, view))
                .show();
    }

    private void onCancelConfirmed(MyPublishAppraisalBean.ExamineListBean item, View view) {
        cancelExamine(item);
    }

    private void removeItem(MyPublishAppraisalBean.ExamineListBean item) {
        if (item == null || adapter == null) {
            return;
        }

        // A negative position means the row is no longer in the adapter, so nothing is removed.
        int position = adapter.getItemPosition(item);
        if (position > -1) {
            adapter.remove(position);
        }
    }

    private void updateEmptyView() {
        // The empty view appears only after the last page has arrived and the adapter holds zero
        // rows; while pages are still pending it stays hidden even if the list is empty.
        if (!firstPageLoaded || adapter == null || adapter.getItemCount() != 0) {
            emptyViewHolder.setVisibility(View.GONE);
            return;
        }

        emptyViewHolder.setVisibility(View.VISIBLE);
        // Cleared first so repeated calls do not stack several empty layouts.
        emptyViewHolder.removeAllViews();

        // Inflated without a parent, so the centering LayoutParams are supplied when it is added.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_list, null);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        emptyViewHolder.addView(view, params);
    }

    private void initPublishHistory() {
        // Selects this tab on the host activity, then asks the server to mark the history as seen.
        syncActivityType();
        clearHistoryDot();
    }

    private void syncActivityTab(String showNum) {
        if (getActivity() instanceof MyAppraisalServiceActivity) {
            ((MyAppraisalServiceActivity) getActivity()).setTabBadge(tabType, showNum);
        }
    }

    private void syncActivityType() {
        if (getActivity() instanceof MyAppraisalServiceActivity) {
            ((MyAppraisalServiceActivity) getActivity()).selectTab(tabType);
        }
    }

    private void clearHistoryDot() {
        addDisposable(
                AppraisalProvider.markScanDone()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onClearHistoryResult, MyPublishAppraisalFragment::onClearHistoryError));
    }

    private void onClearHistoryResult(Boolean success) throws Exception {
        if (success) {
            historyDotCleared = true;
            Log.e(TAG, "清空发布历史红点成功:");
        } else {
            Log.e(TAG, "清空发布历史红点失败");
        }
    }

    private static void onClearHistoryError(Throwable throwable) throws Exception {
        Log.e(TAG, "清空鉴定帖红点失败");
        throwable.printStackTrace();
    }

    private void onLoadError(Throwable throwable) {
        throwable.printStackTrace();
        Log.e(TAG, "加载我的发布列表失败");
        // Finishing on error also clears isLoading, so a later loadMore can retry.
        finishLoad();
    }

    private boolean isPublishHistory() {
        return "publishHistory".equals(tabType);
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected boolean hasMore() {
        // Keeps paging until finishLoad sees an empty cursor.
        return !firstPageLoaded;
    }
}
