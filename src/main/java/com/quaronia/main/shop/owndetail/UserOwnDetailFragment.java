/*
 * Shows a user's owned goods as a paged, pull-to-refresh list, with a separate rank list, a title
 * row, a quick-resell bottom bar and an empty-state tip. loadMore fetches pages by the cursor in
 * nextPage, and handleOwnData fills both adapters. An empty cursor marks the first page, so a
 * refresh replaces the rows and later pages append. Long-press menus, bus events and activity
 * results let the owner edit, delete or share an item, and each path ends by patching a row,
 * refreshing the rank list or reloading. The loading, lastPage and shareInProgress flags keep
 * requests and share flows from overlapping.
 */
package com.quaronia.main.shop.owndetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.popups.helpers.PopupListHelper;
import com.quaronia.main.router.Router;
import com.quaronia.main.router.routers.RouteDealDialog;
import com.quaronia.main.shop.detail.OwnActivity_;
import com.quaronia.main.shop.discover.views.SkuDiscoverAppBarLayout;
import com.quaronia.main.shop.enumerable.OwnershipType;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.UserOwnData;
import com.quaronia.main.shop.helper.ShareHelper;
import com.quaronia.main.shop.owndetail.views.NoOwnDataView;
import com.quaronia.main.shop.owndetail.views.OwnDetailSkuView;
import com.quaronia.main.shop.owndetail.views.OwnDetailTitleView;
import com.quaronia.main.shop.owndetail.views.OwnShareContainerView;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.shop.views.ownshare.SkuOwnShareDialog;
import com.quaronia.main.views.ToastUtils;

import app.events.ItemActionRequest;

import io.reactivex.functions.Consumer;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EFragment
public class UserOwnDetailFragment extends PullToRefreshRecyclerFragment<UserOwnDetailAdapter> {
    /**
     * Request code for the edit/add screen; onActivityResult ignores results carrying any other
     * code.
     */
    public static final int REQUEST_CODE_OWN = 100;
    @ViewById(R.id.app_bar_layout)
    protected SkuDiscoverAppBarLayout appBarLayout;
    @ViewById(R.id.rv_rank)
    protected RecyclerView rankRecyclerView;
    @ViewById(R.id.view_sku_title)
    protected OwnDetailTitleView skuTitleView;
    @ViewById(R.id.tv_bottom_tip)
    TextView bottomTipView;
    @ViewById(R.id.ll_quick_resell_apply)
    LinearLayout quickResellLayout;
    @FragmentArg
    protected User user;
    /**
     * Separate adapter instance for the rank list; it gets no item listeners, so rank rows do not
     * react to clicks.
     */
    private UserOwnDetailAdapter rankAdapter;
    /**
     * Paging cursor sent to the server: empty means first page, and it is replaced by the
     * response's next value after each load.
     */
    private String nextPage;
    private boolean loading;
    private boolean lastPage;
    private boolean shareInProgress;
    /**
     * Stored as fields so every loadMore subscription reuses the same handlers.
     */
    private Consumer<UserOwnData> loadSuccessListener = data -> this.handleOwnData(data);
    private Consumer<Throwable> loadErrorListener = e -> this.handleLoadError(e);
    private OwnDetailSkuView.OnSkuItemListener skuListener = new OwnDetailSkuView.OnSkuItemListener() {
        @Override
        public void onItemLongClick(UserOwnData.OwnItem ownItem) {
            // The edit/delete menu is offered only on the current user's own list.
            if (ownItem != null && user != null && user.isMe()) {
                List<String> menus = new ArrayList<>();
                menus.add(UserOwnDetailFragment.this.getString(R.string.edit));
                menus.add(UserOwnDetailFragment.this.getString(R.string.delete));
                menus.add(UserOwnDetailFragment.this.getString(R.string.cancel));
                PopupListHelper.showCustomMenu(UserOwnDetailFragment.this.getActivity(), UserOwnDetailFragment.this.getContext(), menus.toArray(new String[menus.size()]), v -> this.onMenuChoice(ownItem, v), true);
            }
        }

        private void onMenuChoice(UserOwnData.OwnItem ownItem, View v) {
            // The tag is the index of the chosen menu entry: 0 edit, 1 delete, 2 cancel (which
            // only dismisses).
            switch ((int) v.getTag()) {
                case 0:
                    UserOwnDetailFragment.this.editOwnItem(ownItem);
                    break;
                case 1:
                    UserOwnDetailFragment.this.showDeleteConfirm(ownItem);
            }

            PopupListHelper.dismissAndReset();
        }

        @Override
        public void onItemClick(UserOwnData.OwnItem ownItem) {
            if (ownItem != null && !TextUtils.isEmpty(ownItem.linkUrl)) {
                // Deal-dialog links are logged as a mini-card view before routing; other links are
                // routed without logging.
                if (Router.matchesRouteClass(RouteDealDialog.class, ownItem.linkUrl)) {
                    UserOwnDetailFragment.this.logMiniCardEvent(ownItem.goodsId);
                }

                Router.handleUrlWithContext(Uri.parse(ownItem.linkUrl), UserOwnDetailFragment.this.getContext());
            }
        }
    };
    /**
     * Handler for the empty-state find button; the ownership type is ignored and the host
     * activity's add action runs.
     */
    private NoOwnDataView.OnFindClickListener findListener = type -> this.onShareFinished(type);
    /**
     * Copied from the response's showPop flag; a pending prompt is shown only once the host
     * activity's guide is no longer showing.
     */
    private boolean syncPromptPending;
    private String selectedGoodsId;

    private void showDeleteConfirm(UserOwnData.OwnItem ownItem) {
        AlertDialogHelper.builder(this.getContext())
                .setContent(this.getString(R.string.sure_delete_own))
                .setPositiveText(this.getString(R.string.confirm))
                .setNegativeText(this.getString(R.string.cancel))
                .setPositiveListener(view -> this.deleteOwnItem(ownItem, view))
                .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                .show();
    }

    private void editOwnItem(UserOwnData.OwnItem ownItem) {
        // Remembered so onActivityResult can rebuild the goods id, because the edit result does
        // not carry it.
        this.selectedGoodsId = ownItem.goodsId;
        OwnActivity_.buildWithContext(this.getContext())
                .shopId(String.valueOf(ownItem.goodsId))
                .haveId(ownItem.itemId)
                .startForResult(REQUEST_CODE_OWN);
    }

    private List<UserOwnData.OwnItem> getOwnItems() {
        // Keeps only entries whose payload is an OwnItem, skipping the title, rank and empty-tip
        // entries; returns null, not an empty list, when the adapter is empty.
        if (this.adapter.getItemCount() > 0) {
            return Flowable.fromIterable(this.adapter.getItems())
                    .filter(UserOwnDetailFragment::isOwnItemEntry)
                    .map(UserOwnDetailFragment::toOwnItem)
                    .toList()
                    .blockingGet();
        } else {
            return null;
        }
    }

    private void deleteOwnItem(UserOwnData.OwnItem ownItem, View view) {
        ShopSkuApi.removeNewHave(ownItem.itemId, ownItem.sizeId, ownItem.goodsId)
                .as(RxHelper.bindLifecycle(this))
                .subscribe(new Consumer<UserOwnData>() {
                    @Override
                    public void accept(UserOwnData data) throws Exception {
                        // The server returns the updated ranking, so the rank list refreshes even
                        // though the own list is edited locally.
                        UserOwnDetailFragment.this.updateRankList(data.rankList);
                        UserOwnDetailFragment.this.adapter.delete(ownItem);
                        if (UserOwnDetailFragment.this.adapter.getItemCount() == 0) {
                            // Deleting the last row triggers a full reload, so the empty-state tip
                            // and the hidden share action come from the normal first-page path.
                            UserOwnDetailFragment.this.reload();
                        } else {
                            // Rewinds the cursor to the remaining row count, so the next page
                            // request starts right after the rows still shown; e.g. 20 rows
                            // loaded, one deleted, gives "19".
                            UserOwnDetailFragment.this.nextPage = String.valueOf(UserOwnDetailFragment.this.adapter.getItemCount());
                        }
                    }
                });
    }

    private void onBottomBtnClick(UserOwnData.BottomBtnBean bean, View view) {
        // Logged with no goods id, so the event carries only the function_tapped value.
        UserOwnDetailFragment.logResellTap(this.getContext(), "i_have");
        Uri uri = Uri.parse(bean.linkUrl);
        Router.handleUrlWithContext(uri, this.getContext());
    }

    private void handleOwnData(UserOwnData ownData) throws Exception {
        if (ownData == null) {
            return;
        }
        try {
            // The ranking is taken only from the first page; later pages leave the rank list as it
            // is.
            if (TextUtils.isEmpty(this.nextPage)) {
                this.updateRankList(ownData.rankList);
            }

            List<IndexedItem> ownItems = new ArrayList<>();
            if (ownData.ownItems != null && !ownData.ownItems.isEmpty()) {
                // Every own item is wrapped as view type 0.
                ownItems.addAll(Flowable.fromIterable(ownData.ownItems)
                        .map(UserOwnDetailFragment::wrapOwnItem)
                        .toList()
                        .blockingGet());
            }

            if (TextUtils.isEmpty(this.nextPage)) {
                // First page replaces all rows, which also removes any earlier empty-state tip.
                this.adapter.update(ownItems);
                if (this.adapter.getItemCount() > 0) {
                    List<String> skuTitleData = new ArrayList<>();
                    skuTitleData.add(ownData.leftTitle);
                    skuTitleData.add(ownData.rightTitle);
                    // The title row is view type 2 and carries the left and right titles in that
                    // order.
                    this.skuTitleView.setData(new IndexedItem<>(2, skuTitleData));
                    this.skuTitleView.setVisibility(View.VISIBLE);
                } else {
                    this.skuTitleView.setVisibility(View.GONE);
                }
            } else {
                this.adapter.append(ownItems);
            }

            UserOwnData.BottomBtnBean bottomBtnBean = ownData.bottomBtn;
            if (bottomBtnBean == null) {
                quickResellLayout.setVisibility(View.GONE);
            } else {
                quickResellLayout.setVisibility(View.VISIBLE);
                bottomTipView.setText(bottomBtnBean.text);
                // The listener is rebound on every load so it always opens the newest
                // bottom-button link.
                bottomTipView.setOnClickListener(view -> onBottomBtnClick(bottomBtnBean, view));
            }

            this.loading = false;
            this.nextPage = ownData.next;
            // An empty or null next value marks the last page, which makes hasMore return false.
            this.lastPage = TextUtils.isEmpty(this.nextPage);
            this.setRefreshing(false);

            // The empty-state tip (view type 3) is added only once all pages are loaded and no
            // rows exist; its own-profile flag decides which tip the view shows.
            boolean hasFindView = this.lastPage && this.adapter.getItemCount() == 0;
            if (hasFindView) {
                this.adapter.append(new IndexedItem<>(3, new NoOwnDataView.TipState(OwnershipType.OWN, this.user != null && this.user.isMe())));
            }
            if (this.getActivity() instanceof UserOwnDetailActivity) {
                UserOwnDetailActivity activity = (UserOwnDetailActivity) this.getActivity();
                // Share is offered only on the current user's own list and only when it has rows.
                activity.setShareVisible(this.user != null && this.user.isMe() && !hasFindView);
            }
            this.syncPromptPending = ownData.showPop;
            this.showSyncDialogIfNeeded();
        } catch (Exception e) {
            e.printStackTrace();
            this.loading = false;
            this.setRefreshing(false);
        }
    }

    private void handleLoadError(Throwable error) throws Exception {
        try {
            // Clears loading so the next scroll or refresh can retry from the same cursor.
            this.loading = false;
            this.setRefreshing(false);
            ToastUtils.show(this.getContext(), R.string.network_error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean hasMore() {
        return !lastPage;
    }

    @Override
    protected void loadMore() {
        // Drops the call while a request is in flight, so one page is never requested twice.
        if (!this.loading) {
            this.loading = true;
            // A null user is requested with uid 0.
            ShopSkuApi.getUserOwnList(this.user == null ? 0 : this.user.uid, this.nextPage)
                    .compose(RxHelper.singleTransformer())
                    .as(RxHelper.bindLifecycle(this))
                    .subscribe(this.loadSuccessListener, this.loadErrorListener);
        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(activityRef.get());
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        // No item animator, so row updates and removals are not animated.
        return null;
    }

    @Override
    protected void onRefresh() {
        // Resets paging so the next load counts as a first page and replaces the rows.
        this.nextPage = "";
        this.lastPage = false;
        this.loading = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.adapter = new UserOwnDetailAdapter();
        this.adapter.setListener(this.skuListener);
        this.adapter.setOnClickFindListener(this.findListener);
        this.rankAdapter = new UserOwnDetailAdapter();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.inflateLayout(R.layout.fragment_user_own_detail, inflater, container, savedInstanceState);
        // Called here so the first load after view creation starts from an empty cursor.
        this.onRefresh();
        return root;
    }

    // Sets up the list and refresh layout here instead of calling the base implementation
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        ViewGroup group = (ViewGroup) view;
        try {
            // Assigns the base class's list, refresh layout and scroll/refresh listeners from this
            // fragment's own layout ids.
            this.container = group;
            this.recyclerView = (RecyclerView) group.findViewById(android.R.id.list);
            this.recyclerView.setLayoutManager(this.createLayoutManager());
            this.recyclerView.setItemAnimator(this.createItemAnimator());
            this.recyclerView.addOnScrollListener(this.scrollListener);
            this.refreshLayout = (NiceSwipeRefreshLayout) group.findViewById(R.id.refresh_layout);
            this.refreshLayout.setColorSchemeResources(R.color.pull_to_refresh_color);
            this.refreshLayout.setOnRefreshListener(this.refreshListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    protected void initViews() {
        // Runs after the annotated views are bound; the rank list gets its own vertical layout
        // manager.
        refreshLayout.setStartDependView(appBarLayout);
        rankRecyclerView.setAdapter(rankAdapter);
        rankRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void onShareClick(OwnShareContainerView shareView) {
        // Ignored while a page is loading, while a share is running or when there are no own
        // items; shareInProgress is cleared only by the callback ShareHelper receives.
        if (!this.loading && !shareInProgress) {
            List<UserOwnData.OwnItem> ownItems = this.getOwnItems();
            if (ownItems != null && !ownItems.isEmpty()) {
                shareInProgress = true;

                OwnShareContainerView.ShareData shareData = new OwnShareContainerView.ShareData();
                shareData.type = OwnershipType.OWN;
                shareData.user = user;
                ShareHelper.fetchOwnShareAndShow(this.getActivity(), shareData, shareView, this::resetShareFlag);
            }
        }
    }

    private void onShareFinished(OwnershipType type) {
        // Only the dedicated host activity supports this; inside any other activity the click does
        // nothing.
        if (getActivity() instanceof UserOwnDetailActivity) {
            ((UserOwnDetailActivity) this.getActivity()).onAddClicked();
        }
    }

    void showOwnShareDialog(SkuDetail skuDetail, String sku, String itemId, boolean recordPage) {
        // Writes the chosen size into the passed SkuDetail before handing it to the dialog.
        skuDetail.size = sku;
        SkuOwnShareDialog dialog = SkuOwnShareDialog.newInstance();
        dialog.configure(skuDetail, recordPage, itemId);
        dialog.show(this.getChildFragmentManager(), "SkuOwnShareDialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for REQUEST_CODE_OWN go on; canceled or other results are
        // ignored.
        if(resultCode != Activity.RESULT_OK || requestCode != REQUEST_CODE_OWN) return;

        try {
            // Results without a size are ignored entirely.
            if (data.hasExtra("extra_size")) {
                int itemId = data.getIntExtra("extra_have_id", 0);
                // No change flag: a newly added item, so the goods id and cover come from the
                // result and the list is reloaded.
                if (!data.hasExtra("extra_change_own")) {
                    String sku = data.getStringExtra("extra_size");
                    SkuDetail skuDetail = new SkuDetail();
                    skuDetail.id = data.getLongExtra("goods_id", 0);
                    skuDetail.cover = data.getStringExtra("goods_cover");
                    showOwnShareDialog(skuDetail, sku, String.valueOf(itemId), true);
                    reload();
                } else if (data.getBooleanExtra("extra_change_own", false)) {
                    String sku = data.getStringExtra("extra_size");
                    SkuDetail skuDetail = new SkuDetail();
                    // The goods id comes from selectedGoodsId set by editOwnItem; an empty value
                    // becomes 0.
                    skuDetail.id = TextUtils.isEmpty(selectedGoodsId) ? 0 : Long.parseLong(selectedGoodsId);
                    showOwnShareDialog(skuDetail, sku, String.valueOf(itemId), true);

                    String ownListData = data.getStringExtra("extra_own_save_data");
                    if (!TextUtils.isEmpty(ownListData)) {
                        // When the result carries saved list JSON, only the edited row is replaced
                        // and the ranking refreshed instead of reloading; a parse failure falls to
                        // the catch and nothing changes.
                        UserOwnData ownData = LoganSquare.parse(ownListData, UserOwnData.class);
                        if (ownData != null) {
                            int position = adapter.getItemPosition(String.valueOf(itemId));
                            // Uses the first own item of the saved data as the new contents of the
                            // row whose item id matches.
                            adapter.update(position, new IndexedItem<>(0, ownData.ownItems.get(0)));
                            this.updateRankList(ownData.rankList);
                        }
                    } else {
                        this.reload();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEvent(ItemActionRequest itemAction) {
        try {
            // Acts only on ownership-type OWN requests for the current user's own list, and only
            // when an action is given.
            if (itemAction.item == OwnershipType.OWN && user != null && user.isMe() && itemAction.action != null) {
                // Finds the row whose item id equals the request content; if none matches,
                // blockingFirst throws and the catch drops the event.
                UserOwnData.OwnItem ownItem = (UserOwnData.OwnItem) Flowable.fromIterable(this.adapter.getItems())
                        .filter(entry -> matchesOwnItem(itemAction, entry))
                        .blockingFirst().getItem();
                switch (itemAction.action) {
                    case EDIT:
                        editOwnItem(ownItem);
                        break;
                    case DELETE:
                        showDeleteConfirm(ownItem);
                        break;
                    case SHARE:
                        this.shareOwnItem(ownItem);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shareOwnItem(UserOwnData.OwnItem item) {
        SkuDetail skuDetail = new SkuDetail();
        // An empty goods id becomes 0; a non-numeric one throws NumberFormatException.
        skuDetail.id = TextUtils.isEmpty(item.goodsId) ? 0 : Long.parseLong(item.goodsId);
        // Passes false for recordPage, unlike the share dialog shown after an edit result.
        this.showOwnShareDialog(skuDetail, item.size, item.itemId, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Bus events reach this fragment only between onResume and onPause.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any manual analytics module on resume, such as the mini-card module set by
        // logMiniCardEvent.
        SceneModuleConfig.clearManualModuleOnTop();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public static void logResellTap(Context context, String place) {
        // Passes an empty goods id, so logResellEvent leaves goods_id out.
        logResellEvent(context, place, "");
    }

    public static void logResellEvent(Context context, String place, String goodsId) {
        // A null context logs nothing.
        if (context != null) {
            Map<String, String> params = new HashMap<>();
            params.put("function_tapped", place);
            if (!TextUtils.isEmpty(goodsId)) {
                params.put("goods_id", goodsId);
            }
            NiceLogAgent.onActionDelayEventByWorker(context, "goods_one_click_resell", params);
        }
    }

    private void logMiniCardEvent(String goodsId) {
        if(getContext() == null){
            return;
        }
        SceneModuleConfig.clearManualModuleOnTop();
        SceneModuleConfig.setCurrentModule("goods_mini_card");
        try {
            Map<String, String> params = new HashMap<>();
            params.put("goods_id", goodsId);
            // A null user counts as "mine".
            params.put("src_type", user == null || user.isMe() ? "mine" : "other");
            NiceLogAgent.onXLogEvent("showGoodsMiniCard", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resetShareFlag() {
        shareInProgress = false;
    }

    private void showSyncDialog() {
        // One-element array used as a mutable flag shared by the button and dismiss lambdas; it
        // becomes true only when the positive button is pressed.
        boolean[] isSync = new boolean[1];
        AlertDialogHelper.builder(this.getContext())
                .setTitle(this.getString(R.string.title_sync_buy))
                .setContent(this.getString(R.string.content_sync_buy))
                .setPositiveText(this.getString(R.string.sync))
                .setNegativeText(this.getString(R.string.async))
                .setPositiveListener(view -> markSyncChecked(isSync, view))
                .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                .setDismissListener(view -> this.onSyncChoice(isSync, view))
                .setCancelOnTouchOutside(false)
                .show();
    }

    private void onSyncChoice(boolean[] isSync, View view) {
        // Reports the choice to the server and reloads only if syncing was chosen, since only then
        // does the list change.
        ShopSkuApi.syncToHave(isSync[0])
                .as(RxHelper.bindLifecycle(this))
                .subscribe(() -> reloadIfChecked(isSync));
    }

    private void updateRankList(List<UserOwnData.RankItem> rankList) {
        // A null or empty ranking clears the rank list.
        if (rankList != null && rankList.size() > 0) {
            List<IndexedItem> items = Flowable.fromIterable(rankList)
                    .map(UserOwnDetailFragment::wrapRankItem)
                    .toList()
                    .blockingGet();
            rankAdapter.update(items);
        } else {
            rankAdapter.clear();
        }
    }

    public void showSyncDialogIfNeeded() {
        // Does not clear syncPromptPending, so each call made while the flag is set shows the
        // dialog again.
        if (syncPromptPending && this.getActivity() instanceof UserOwnDetailActivity && !((UserOwnDetailActivity) getActivity()).isGuideShowing()) {
            this.showSyncDialog();
        }
    }

    private static void markSyncChecked(boolean[] isSync, View view) {
        isSync[0] = true;
    }

    /**
     * Rank items are view type 1.
     */
    private static IndexedItem wrapRankItem(UserOwnData.RankItem rankItem) throws Exception {
        return new IndexedItem<>(1, rankItem);
    }

    /**
     * Used with toOwnItem so the cast in that method never sees a non-OwnItem.
     */
    private static boolean isOwnItemEntry(IndexedItem entry) throws Exception {
        return entry != null && entry.getItem() != null && entry.getItem() instanceof UserOwnData.OwnItem;
    }

    private static boolean matchesOwnItem(ItemActionRequest request, IndexedItem entry) throws Exception {
        Object data = entry.getItem();
        // Item ids are compared as strings; an entry with a null payload never matches.
        return data != null && data instanceof UserOwnData.OwnItem && TextUtils.equals(((UserOwnData.OwnItem) data).itemId, request.content);
    }

    private void reloadIfChecked(boolean[] isSync) throws Exception {
        if (isSync[0]) {
            this.reload();
        }
    }

    private static IndexedItem wrapOwnItem(UserOwnData.OwnItem ownItem) throws Exception {
        return new IndexedItem<>(0, ownItem);
    }

    /**
     * Assumes isOwnItemEntry has already filtered the entry.
     */
    private static UserOwnData.OwnItem toOwnItem(IndexedItem entry) throws Exception {
        return (UserOwnData.OwnItem) entry.getItem();
    }
}
