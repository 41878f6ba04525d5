/*
 * Shows one tab's paged list. loadMore requests a page for tabBean.type and the current cursor,
 * working on an IO thread and delivering on the main thread. onDataLoaded replaces the list on the
 * first page, appends on later pages, stores the next cursor and then updates the bottom buttons.
 * The close button on a row asks for confirmation and then closes the item. On success a
 * GatherEvent is posted, and every fragment registered with EventBus, this one included, reloads.
 * Below the list, a middle card is shown when the list is empty and an apply bar when it is not.
 * Both open the tab's clickUrl.
 */
package com.quaronia.main.shop.promisesell;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.enumerable.ButtonInfo;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.MyPromiseSellListData;
import com.quaronia.main.shop.enumerable.StorageListBean;
import com.quaronia.main.shop.enumerable.StorageTabBean;
import com.quaronia.main.shop.promisesell.adapter.MyPromiseSellListItemAdapter;
import com.quaronia.main.shop.provider.PromiseSellRequests;
import com.quaronia.main.shop.views.SimpleNoResultView_;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.functions.Consumer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import orderupdate.GatherEvent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment
public class MyPromiseSellListItemFragment extends PullToRefreshRecyclerFragment<MyPromiseSellListItemAdapter> {
    public static final String TAG = "MyPromiseListItemFragment";

    @ViewById(R.id.tv_bottom_tip)
    TextView bottomTipView;
    @ViewById(R.id.iv_arrow)
    ImageView arrowView;
    @ViewById(R.id.ll_promise_sell_apply)
    LinearLayout applyLayout;
    @ViewById(R.id.bottom_divider_line)
    View bottomDividerLine;
    @ViewById(R.id.card_middle_btn)
    public CardView middleButtonCard;
    @ViewById(R.id.tv_middle_btn)
    TextView middleButtonText;


    @FragmentArg
    protected StorageTabBean tabBean;

    /**
     * An empty cursor means the next response is the first page. onRefresh sets it to empty, and
     * each response replaces it with the server's next value.
     */
    private String nextCursor;

    /**
     * loading stops a second request while one is in flight. noMoreData supplies the answer for
     * hasMore.
     */
    private boolean loading;
    private boolean noMoreData;

    /**
     * The callbacks are kept as fields, so every request reuses the same consumer objects.
     */
    private Consumer<MyPromiseSellListData> dataConsumer = this::onDataLoaded;

    private Consumer<Throwable> errorConsumer = this::onLoadError;

    private void onLoadFinished() {
        // Exceptions from these UI updates are printed instead of being passed into the Rx error
        // path.
        try {
            this.loading = false;
            this.setRefreshing(false);
            updateBottomButton();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The progress dialog is dismissed and then a GatherEvent is posted. refreshStorageListData
     * receives it on the main thread and reloads the list.
     */
    private void onActionDone() throws Exception {
        if (this.getActivity() instanceof BaseActivity) {
            ((BaseActivity) this.getActivity()).dismissProgressDialogOnUi();
        }

        EventBus.getDefault().post(new GatherEvent());
    }

    /**
     * On failure the progress dialog is only dismissed. The list is not refreshed.
     */
    private void onActionError(Throwable throwable) throws Exception {
        if (this.getActivity() instanceof BaseActivity) {
            ((BaseActivity) this.getActivity()).dismissProgressDialogOnUi();
        }
    }

    private void cancelApply(StorageListBean listBean, View view) {
        // The loading indicator shown here is dismissed by onActionDone or onActionError,
        // whichever runs.
        if (this.getActivity() == null) {
            return;
        }

        ((BaseActivity) this.getActivity()).showLoading();

        this.addDisposable(
                PromiseSellRequests.closeGather(listBean.itemId)
                        .subscribe(
                                this::onActionDone,
                                this::onActionError
                        )
        );
    }

    private void onDataLoaded(MyPromiseSellListData listData) throws Exception {
        try {
            // The empty-state header is hidden first. The check further down shows it again only
            // when it is needed.
            this.hideHeaderView();
            //to refresh
            if (TextUtils.isEmpty(this.nextCursor)) {
                // A first page with no rows clears the list, and any other first page replaces its
                // contents.
                if (listData.storageList == null || listData.storageList.isEmpty()) {
                    //clear list
                    this.adapter.clear();
                } else {
                    //update list
                    this.adapter.update(listData.storageList);
                }
            } else {
                // Later pages only append. An empty later page leaves the list as it was.
                if (listData.storageList != null && !listData.storageList.isEmpty()) {
                    //append list
                    this.adapter.append(listData.storageList);
                }
            }
            // This check must come before the cursor is overwritten, so that it still means "first
            // page". The header is shown only for an empty first page when the tab has no bottom
            // tip content. When there is content, updateBottomButton shows the middle card
            // instead.
            if (TextUtils.isEmpty(this.nextCursor) && this.adapter.getItemCount() == 0) {
                if (this.tabBean != null
                        && this.tabBean.bottomTips != null
                        && this.tabBean.bottomTips.content != null) {

                } else {
                    this.showHeaderView();
                }
            }

            // For example, a first page with next "abc" makes the following loadMore send "abc". A
            // later page with an empty or null next ends paging through noMoreData.
            this.nextCursor = listData.next;

            if (TextUtils.isEmpty(this.nextCursor)) {
                this.noMoreData = true;
            }

            //update bottom button info
            this.onLoadFinished();
        } catch (Exception e) {
            e.printStackTrace();
            // loading is reset here too, so a failed page does not block later loads.
            this.onLoadFinished();
        }
    }

    private void onItemButtonClick(StorageListBean listBean, ButtonInfo btnInfo) {
        if (btnInfo == null || listBean == null || TextUtils.isEmpty(btnInfo.type)) {
            return;
        }

        // Only the "gather_close" type has an action. Every other button type is ignored.
        switch (btnInfo.type) {
            case "gather_close":
                this.confirmCancel(listBean, btnInfo);
                break;

            default:
                break;
        }
    }

    private void updateBottomButton() {
        // Without a tabBean, both bottom views keep the visibility set in the layout.
        if (this.tabBean == null) {
            return;
        }
        StorageTabBean.ButtonTip buttonTip = this.tabBean.bottomTips;
        if (buttonTip == null || buttonTip.content == null) {
            this.applyLayout.setVisibility(View.GONE);
            this.middleButtonCard.setVisibility(View.GONE);
            return;
        }
        // An empty list, or no adapter yet, shows the middle card. One or more rows show the apply
        // bar instead. The text and click listener are applied again after every load.
        if (this.adapter == null || this.adapter.getItemCount() == 0) {
            this.applyLayout.setVisibility(View.GONE);
            this.middleButtonCard.setVisibility(View.VISIBLE);
            buttonTip.content.applyToView(this.middleButtonText);
            this.middleButtonCard.setOnClickListener(v -> this.onMiddleButtonClick(buttonTip, v));
        } else {
            this.middleButtonCard.setVisibility(View.GONE);
            this.applyLayout.setVisibility(View.VISIBLE);
            buttonTip.content.applyToView(this.bottomTipView);
            this.applyLayout.setOnClickListener(v -> this.onBottomButtonClick(buttonTip, v));
        }
    }

    @AfterViews
    protected void initViews() {
        // A new adapter is created each time the views are bound, and row button clicks are sent
        // to onItemButtonClick.
        this.adapter = new MyPromiseSellListItemAdapter();
        this.adapter.setOnPromiseSellItemClickListener((listBean, btnInfo) -> {
            this.onItemButtonClick(listBean, btnInfo);
        });
        // Sets 16dp padding on the left, right and bottom of the list, and none at the top.
        this.getRecyclerView().setPadding(ScreenUtils.dp2px(16.0F), 0, ScreenUtils.dp2px(16.0F), ScreenUtils.dp2px(16.0F));
    }

    @Override
    protected void loadMore() {
        if (this.loading) {
            return;
        }

        this.loading = true;

        // tabBean must be non-null here, because its type is read for every request.
        this.addDisposable(
                PromiseSellRequests.getMyPromiseSellList(this.nextCursor, this.tabBean.type)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dataConsumer, errorConsumer)
        );
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = this.inflateLayout(R.layout.fragment_my_promise_sell_list_item, inflater, container, savedInstanceState);
        // register event here, since onDestroyView unregisters it
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Resets the paging state, so the first request after the view is created starts from the
        // first page.
        onRefresh();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the isRegistered check in onCreateView, so a recreated
        // view registers only once.
        super.onDestroyView();

        // unregister event
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this.getContext());
    }

    @Override
    protected void onRefresh() {
        // Clears the cursor and both flags without sending a request.
        this.nextCursor = "";
        this.loading = false;
        this.noMoreData = false;
    }

    @Override
    protected boolean hasMore() {
        return !this.noMoreData;
    }

    @Override
    protected View createHeaderView() {
        // When tabBean is null, the empty-state view shows a fixed fallback text. Otherwise it
        // shows the tab's tips.
        return SimpleNoResultView_.build(this.getContext(), tabBean != null ? tabBean.tips : "这里什么都没有");
    }

    private void confirmCancel(StorageListBean listBean, ButtonInfo btnInfo) {
        if (listBean == null) {
            return;
        }

        // The confirmation dialog passes the clicked view to cancelApply.
        this.showConfirmDialog(btnInfo, "确认取消申请了吗?", (view) -> {
            this.cancelApply(listBean, view);
        });
    }

    private void onLoadError(Throwable throwable) throws Exception {
        // Only the loading state is reset. The cursor and noMoreData are unchanged, so the next
        // load asks for the same page again.
        this.onLoadFinished();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshStorageListData(GatherEvent orderUpdateEvent) {
        // Runs on the main thread because of ThreadMode.MAIN.
        this.reload();
    }

    private void onMiddleButtonClick(StorageTabBean.ButtonTip item, View v) {
        // The middle card and the bottom bar both open the same clickUrl.
        Router.openUrl(item.clickUrl, this.getContext());
    }

    private void onBottomButtonClick(StorageTabBean.ButtonTip item, View v) {
        Router.openUrl(item.clickUrl, this.getContext());
    }

    private void showConfirmDialog(ButtonInfo buttonInfo, String text, View.OnClickListener listener) {
        ButtonInfo.showConfirmDialog(
                this.getActivity(),
                buttonInfo,
                text,
                listener
        );
    }
}
