/*
 * Paged, pull-to-refresh list of the items returned by getUserWantList for one user, with delete
 * and share actions when user.isMe() holds. onRefresh clears the page token, and each loadMore
 * fetches the page after nextPage. onDataLoaded either replaces the adapter contents and title row
 * on the first page or appends later pages. It then records the next token, marks the last page
 * and adds an empty-state row when nothing came back. Deletes, shares and item actions posted on
 * EventBus while resumed all operate on OwnItem rows found in the adapter.
 */
package com.quaronia.main.shop.wantdetail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.SkuShareInfo;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.router.Router;
import com.quaronia.main.router.routers.RouteDealDialog;
import com.quaronia.main.shop.detail.dialog.ShopSkuDetailShareDialog;
import com.quaronia.main.shop.enumerable.OwnershipType;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.UserOwnData;
import com.quaronia.main.shop.enumerable.UserWantData;
import com.quaronia.main.shop.helper.ShareHelper;
import com.quaronia.main.shop.owndetail.views.NoOwnDataView;
import com.quaronia.main.shop.owndetail.views.OwnDetailSkuView;
import com.quaronia.main.shop.owndetail.views.OwnDetailTitleView;
import com.quaronia.main.shop.owndetail.views.OwnShareContainerView;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.views.ToastUtils;

import app.events.ItemActionRequest;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 用户求购详情
 */
@EFragment
public class UserWantDetailFragment extends PullToRefreshRecyclerFragment<UserWantDetailAdapter> {
    @FragmentArg
    protected User user;
    @ViewById(R.id.view_sku_title)
    protected OwnDetailTitleView titleView;

    /**
     * 节流
     */
    private boolean loading;
    /**
     * 是否最后一页
     */
    private boolean lastPage;
    /**
     * Page token sent to the server. Empty means the next response is the first page and replaces
     * the list; otherwise it is appended.
     */
    private String nextPage;

    /**
     * Set while a list share is being fetched so repeat taps on the share button are ignored until
     * the callback resets it.
     */
    private boolean shareInProgress;

    /**
     * Request code the activity uses when opening the SKU search, and matched here when its result
     * is forwarded.
     */
    public static final int REQUEST_SEARCH_SKU = 101;

    private final Consumer<UserWantData> onDataSuccess = data -> onDataLoaded(data);

    private final Consumer<Throwable> onDataError = e -> showLoadError(e);

    private final OwnDetailSkuView.OnSkuItemListener skuListener = new OwnDetailSkuView.OnSkuItemListener() {
        @Override
        public void onItemLongClick(UserOwnData.OwnItem item) {
            // Deleting is offered only when user.isMe() holds.
            if (item != null && user != null && user.isMe()) {
                confirmDelete(item);
            }
        }

        @Override
        public void onItemClick(UserOwnData.OwnItem item) {
            if (item == null || TextUtils.isEmpty(item.linkUrl)) {
                return;
            }
            final String url = item.linkUrl;
            // Deal-dialog links are logged as a goods mini card first; the URL is routed in every
            // case.
            if (Router.matchesRouteClass(RouteDealDialog.class, url)) {
                showGoodsMiniCard(item.goodsId);
            }
            Router.handleUrlWithContext(Uri.parse(url), getContext());
        }
    };

    private final NoOwnDataView.OnFindClickListener onFindClickListener = new NoOwnDataView.OnFindClickListener() {
        @Override
        public void onFindClick(OwnershipType type) {
            UserWantDetailFragment.this.onFindClick(type);
        }
    };

    private void confirmDelete(final UserOwnData.OwnItem item) {
        // The confirm button sends the delete request; cancel only closes the dialog.
        AlertDialogHelper.builder(getContext())
                .setTitle(getString(R.string.sure_delete_want))
                .setPositiveText(getString(R.string.confirm))
                .setNegativeText(getString(R.string.cancel))
                .setPositiveListener(itemView -> requestDelete(item, itemView))
                .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                .show();
    }

    private List<UserOwnData.OwnItem> getOwnItems() {
        // Returns null, not an empty list, when the adapter is empty; share checks for both.
        if (adapter.getItemCount() > 0) {
            return Flowable.fromIterable(adapter.getItems())
                    .filter(item -> isOwnItem(item))
                    .map(item1 -> toOwnItem(item1))
                    .toList().blockingGet();
        }
        return null;
    }

    private void deleteItem(UserOwnData.OwnItem item) throws Exception {
        adapter.delete(item);
        // With no rows left the list is refetched from the start. Otherwise the page token is set
        // to the remaining row count, e.g. ten rows with one deleted gives "9".
        if (adapter.getItemCount() == 0) {
            reload();
        } else {
            nextPage = String.valueOf(adapter.getItemCount());
        }
    }

    private void requestDelete(final UserOwnData.OwnItem item, View view) {
        // The row is removed locally only after the server call completes, and the subscription is
        // tied to this fragment's lifecycle.
        ShopSkuApi.removeNewWant(item.itemId, item.sizeId, item.goodsId, item.saleId)
                .as(RxHelper.bindLifecycle(this))
                .subscribe(() -> deleteItem(item));
    }

    private static boolean isOwnItem(IndexedItem item) throws Exception {
        return item != null && item.getItem() != null && item.getItem() instanceof UserOwnData.OwnItem;
    }

    private void onDataLoaded(UserWantData data) throws Exception {
        try {
            final List<IndexedItem> wrapperList = new ArrayList<>();

            // Each server item is wrapped as view type 0 so the adapter shows it as a SKU row.
            List<UserOwnData.OwnItem> ownItemList = data.ownItems;
            if (ownItemList != null && !ownItemList.isEmpty()) {
                wrapperList.addAll(
                        Flowable.fromIterable(data.ownItems)
                                .map(item -> toWrapper(item))
                                .toList().blockingGet()
                );
            }

            // The first page (empty token, as set by onRefresh) replaces the list and shows the
            // title row only when rows exist; later pages are appended.
            final boolean first = TextUtils.isEmpty(nextPage);
            if (first) {
                adapter.update(wrapperList);
                if (adapter.getItemCount() > 0) {
                    // The title row is an IndexedItem of view type 1 whose data is the left and
                    // right titles in that order.
                    List<Object> data1 = new ArrayList<>();
                    data1.add(data.leftTitle);
                    data1.add(data.rightTitle);

                    titleView.setData(new IndexedItem(1, data1));
                    titleView.setVisibility(View.VISIBLE);
                } else {
                    titleView.setVisibility(View.GONE);
                }
            } else {
                adapter.append(wrapperList);
            }

            this.loading = false;
            this.nextPage = data.next;
            // An empty next token marks the last page, which hasMore reports to the base list;
            // e.g. next "20" keeps paging, while next null or "" stops it.
            this.lastPage = TextUtils.isEmpty(nextPage);
            setRefreshing(false);

            // The empty-state tip (view type 2) is added only when the last page leaves the list
            // empty, and it carries whether isMe() holds.
            final boolean showNodata = lastPage && adapter.getItemCount() == 0;
            if (showNodata) {
                adapter.append(new IndexedItem(2, new NoOwnDataView.TipState(OwnershipType.WANT, user.isMe())));
            }
            if (getActivity() instanceof UserWantDetailActivity) {
                UserWantDetailActivity activity = (UserWantDetailActivity) getActivity();
                // The share button shows only when isMe() holds and no empty-state tip was added.
                activity.setShareVisible(user == null || !user.isMe() || showNodata ? false : true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.loading = false;
            setRefreshing(false);
        }
    }

    private void showLoadError(Throwable e) throws Exception {
        try {
            // Clearing loading lets the next loadMore retry the same page, since nextPage is left
            // unchanged.
            this.loading = false;
            setRefreshing(false);
            ToastUtils.show(getContext(), R.string.network_error);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void onFindClick(OwnershipType type) {
        if (getActivity() instanceof UserWantDetailActivity) {
            ((UserWantDetailActivity) getActivity()).onAddClick();
        }
    }

    @Override
    protected void loadMore() {
        // Ignores calls while a request is pending; the flag is cleared in onDataLoaded,
        // showLoadError or onRefresh.
        if (loading) {
            return;
        }
        loading = true;
        ShopSkuApi.getUserWantList(user.uid, nextPage)
                .compose(RxHelper.singleTransformer())
                .as(RxHelper.bindLifecycle(this))
                .subscribe(onDataSuccess, onDataError);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful search that did not cancel the want opens the share dialog. The dialog
        // is built from the goods id (0 when absent), the cover and the chosen size.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_SEARCH_SKU && !TextUtils.equals("yes", data.getStringExtra("extra_cancel_want"))) {
            if (data.hasExtra("extra_size") && data.hasExtra("extra_size")) {
                String size = data.getStringExtra("extra_size");
                SkuDetail detail = new SkuDetail();
                detail.id = data.getLongExtra("goods_id", 0);
                detail.cover = data.getStringExtra("goods_cover");
                detail.size = size;
                showShareDialog(detail);
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter and its listeners are set up before any view exists, so every row created
        // later gets them.
        adapter = new UserWantDetailAdapter();
        adapter.setListener(this.skuListener);
        adapter.setOnClickFindListener(this.onFindClickListener);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflateLayout(R.layout.fragment_user_want_detail, inflater, container, savedInstanceState);
        // Resets paging state only; it does not start a request itself.
        onRefresh();
        return view;
    }

    @Subscribe
    public void onEvent(ItemActionRequest request) {
        try {
            // Only want-type actions are handled, and only when isMe() holds.
            if (request.item != OwnershipType.WANT || user == null || !user.isMe()) {
                return;
            }

            if (request.action == null) {
                return;
            }

            // The row whose itemId equals request.content is used. If none matches, blockingFirst
            // throws and the catch below ends handling.
            IndexedItem item = Flowable.fromIterable(adapter.getItems())
                    .filter(indexedItem -> matchesOwnItem(request, indexedItem))
                    .blockingFirst();
            UserOwnData.OwnItem ownItem = (UserOwnData.OwnItem) item.getItem();

            if (request.action == ItemActionRequest.ItemAction.DELETE) {
                confirmDelete(ownItem);
            } else if (request.action == ItemActionRequest.ItemAction.SHARE) {
                shareSku(ownItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Registering in onResume and unregistering here means item actions reach this list only
        // while it is in the foreground.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onRefresh() {
        nextPage = "";
        lastPage = false;
        loading = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        SceneModuleConfig.clearManualModuleOnTop();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private static boolean matchesOwnItem(final ItemActionRequest request, IndexedItem indexedItem) throws Exception {
        Object item = indexedItem.getItem();
        return item != null && item instanceof UserOwnData.OwnItem
                && TextUtils.equals(((UserOwnData.OwnItem) item).itemId, request.content);
    }

    private static UserOwnData.OwnItem toOwnItem(IndexedItem indexedItem) throws Exception {
        return (UserOwnData.OwnItem) indexedItem.getItem();
    }

    private static IndexedItem toWrapper(UserOwnData.OwnItem item) throws Exception {
        return new IndexedItem(0, item);
    }

    private void showGoodsMiniCard(String goodsId) {
        if (getContext() == null) {
            return;
        }
        SceneModuleConfig.clearManualModuleOnTop();
        SceneModuleConfig.setCurrentModule("goods_mini_card");
        try {
            Map<String, String> params = new HashMap<>();
            params.put("goods_id", goodsId);
            NiceLogAgent.onXLogEvent("showGoodsMiniCard", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shareSku(UserOwnData.OwnItem item) {
        if (item == null) {
            return;
        }
        SkuDetail skuDetail = new SkuDetail();
        // An empty goodsId becomes id 0; otherwise the string is parsed as a long.
        skuDetail.id = TextUtils.isEmpty(item.goodsId) ? 0 : Long.parseLong(item.goodsId);
        skuDetail.size = item.size;
        showShareDialog(skuDetail);
    }

    private void showShareDialog(SkuDetail skuDetail) {
        ShopSkuDetailShareDialog dialog = ShopSkuDetailShareDialog.newInstance();
        dialog.setShareData(skuDetail, SkuShareInfo.IntentionType.Wanted, true);
        dialog.show(getChildFragmentManager(), "ShopSkuDetailShareDialog");
    }

    private void resetShareFlag() {
        shareInProgress = false;
    }

    public void share(OwnShareContainerView shareContainer) {
        // Ignored while a page is loading, while an earlier share is running, or when the list has
        // no SKU rows.
        if (loading || shareInProgress) {
            return;
        }
        final List<UserOwnData.OwnItem> items = getOwnItems();
        if (items == null || items.isEmpty()) {
            return;
        }
        shareInProgress = true;
        final OwnShareContainerView.ShareData shareData = new OwnShareContainerView.ShareData();
        shareData.type = OwnershipType.WANT;
        shareData.user = user;

        // fetchOwnShareAndShow gets the callback that clears shareInProgress; until it runs,
        // further share taps are ignored.
        ShareHelper.fetchOwnShareAndShow(getActivity(),
                shareData,
                shareContainer,
                () -> resetShareFlag()
        );
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        // A null animator turns off RecyclerView item animations for inserts and removals.
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(contextRef.get());
    }

    @Override
    protected boolean hasMore() {
        return !lastPage;
    }
}
