/*
 * A pull-to-refresh list of Show items whose data comes from a ShowListModel chosen by the
 * fragment arguments. onCreate reads the type and freshLoad arguments and calls setPageType, which
 * builds the matching model from the bundle and registers this fragment as its listener. The model
 * answers through onResponse, onError and onLoadEnd, which stop refreshing, put the list into the
 * ShowAdapter and pick an empty state for the page type. EventBus events for removed or re-liked
 * shows update the adapter in place while the fragment is registered, from onAttach to onDestroy.
 * The adapter is cast to ShowAdapter by the list and event handlers.
 */
package com.quaronia.main.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.data.interfaces.ShowListModel;
import com.quaronia.common.data.listeners.ShowListModelListener;
import com.quaronia.main.R;
import com.quaronia.main.activities.PraisedActivity;
import com.quaronia.main.activities.StickerDetailActivity;
import com.quaronia.main.data.adapters.ShowAdapter;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.models.BaseShowListModel;
import com.quaronia.main.data.models.BrandShowListModel;
import com.quaronia.main.data.models.NextKeyShowListModel;
import com.quaronia.main.data.models.StickerFavShowListModel;
import com.quaronia.main.data.models.StickerShowListModel;
import com.quaronia.main.data.models.UgcShowListModel;
import com.quaronia.main.data.models.UserShowListModel;
import com.quaronia.main.helpers.events.ShowSelectionEvent;
import com.quaronia.main.helpers.events.ShowLikeStatusUpdateEvent;
import com.quaronia.main.views.listview.NiceListView;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseShowListFragment<T extends BaseAdapter> extends PullToRefreshListFragment<T> implements ShowListModelListener {

    private static final String TAG = "BaseShowListFragment";

    protected RelativeLayout tabRightContainer;
    protected RelativeLayout tabLeftContainer;
    protected TextView txtLeftTitle;
    protected TextView txtRightTitle;
    protected TextView txtRightNum;
    protected TextView txtLeftNum;
    /**
     * Kept only when the host is StickerDetailActivity; otherwise it stays null.
     */
    protected List<Show> shows;
    /**
     * True until the first loadMore and passed to the model; the freshLoad argument can preset it.
     */
    protected boolean freshLoad = true;
    private ShowListModel showListModel;
    /**
     * NONE until setPageType runs; NONE builds no model.
     */
    private ShowListFragmentType pageType = ShowListFragmentType.NONE;

    /**
     * Refreshing is stopped first, so even a null list or missing adapter clears the indicator.
     */
    private void handleShowList(List<Show> showList) {
        setRefreshing(false);
        this.updateRefreshState(false);
        if (showList == null || adapter == null) {
            return;
        }
        Log.d(TAG, "handleShowListResultByEndId: " + showList.size());
        // An empty praise list asks the host PraisedActivity to show its tip; with any other host
        // the cast throws and is only printed.
        if (this.pageType == ShowListFragmentType.PRAISE && showList.size() == 0) {
            try {
                ((PraisedActivity) this.getActivity()).showEmptyTip();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Log.d(TAG, "update shows");

        ((ShowAdapter) this.adapter).setItems(showList);

        // The empty view is chosen after setItems, so it sees the new item count.
        this.updateRefreshState(false);
        this.updateEmptyState();
    }

    /**
     * Only clears the refresh state; the adapter keeps its current items.
     */
    private void handleLoadError(Throwable error) {
        try {
            setRefreshing(false);
            this.updateRefreshState(false);
        } catch (Exception e) {
            error.printStackTrace();
        }
    }

    /**
     * Finds the tab header views under the given root; views missing from the layout stay null.
     */
    protected void bindTabViews(View view) {
        this.txtLeftTitle = (TextView) view.findViewById(R.id.txtLeftTitle);
        this.txtRightTitle = (TextView) view.findViewById(R.id.txtRightTitle);
        this.txtRightNum = (TextView) view.findViewById(R.id.txtRightNum);
        this.txtLeftNum = (TextView) view.findViewById(R.id.txtLeftNum);
        this.tabRightContainer = (RelativeLayout) view.findViewById(R.id.tabRightContainer);
        this.tabLeftContainer = (RelativeLayout) view.findViewById(R.id.tabLeftContainer);
    }

    protected void updateEmptyState() {
        try {
            // Any item hides the empty view; otherwise only COLLECT and USER pages show one.
            if (this.adapter != null && this.adapter.getCount() > 0) {
                this.hideEmptyView();
            } else {
                if (this.pageType == ShowListFragmentType.COLLECT) {
                    this.showEmptyFragment(CollectNoResultFragment2_.builder().build());
                } else if (this.pageType == ShowListFragmentType.USER) {
                    // For USER pages, the uid argument decides between own profile and another
                    // user's.
                    long id = getArguments().getLong("uid");
                    User user = new User();
                    user.setUid(id);

                    if (user.isMe()) {
                        // On the own profile the holder is shown unless web_to_user_profile is
                        // yes, and the flag is then cleared, so it suppresses the empty view only
                        // once.
                        String result = LocalDataPrvdr.get("web_to_user_profile", "");
                        if (!result.equals("yes")) {
                            this.baseView.findViewById(R.id.empty_view_holder).setVisibility(View.VISIBLE);
                        }
                        LocalDataPrvdr.set("web_to_user_profile", "");
                    } else {
                        // Other users' pages get a text tip instead of the holder.
                        TextView empty_tip = (TextView) this.baseView.findViewById(R.id.empty_tip);
                        empty_tip.setText(R.string.others_photo_page_empty_tip);
                        this.baseView.findViewById(R.id.empty_tip_container).setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //初始化ListModel方法
    protected void setShowListModel(ShowListModel model) {
        // Sets the refresh state to true before the model is installed, then routes the model's
        // callbacks to this fragment.
        this.updateRefreshState(true);
        this.showListModel = model;
        this.showListModel.setShowListModelListener(this);
    }

    /**
     * Each type reads only its own argument keys; e.g. USER reads uid and name, and SHOP_SKU_UGC
     * reads id, key and source. A type with no case leaves the current model in place.
     */
    public void setPageType(ShowListFragmentType pageType) {
        BaseShowListModel model = null;
        Bundle bundle = this.getArguments();
        this.pageType = pageType;
        Log.d(TAG, " pageType is: " + pageType);
        switch (pageType) {
            case USER: {
                User user = new User();
                user.setUid(bundle.getLong("uid"));
                user.name = bundle.getString("name");
                model = new UserShowListModel(user);
                break;
            }
            case BRAND: {
                Brand brand = bundle.getParcelable("brand");
                model = new BrandShowListModel(brand);
                break;
            }
            case SHOP_SKU_UGC: {//商品用户晒单页
                long id = bundle.getLong("id");
                String sku = bundle.getString("key");
                String categoryId = bundle.getString("source");
                model = new UgcShowListModel(id, sku, categoryId);
                break;
            }
            // PRAISE needs no arguments.
            case PRAISE://最赞页面
                model = new NextKeyShowListModel();
                break;
            // STICKER and STICKER_HOT both read id but build different model classes.
            case STICKER:
                Sticker sticker = new Sticker();
                sticker.id = bundle.getLong("id");
                model = new StickerFavShowListModel(sticker);
                break;
            case STICKER_HOT: {//贴纸最新晒单页
                Sticker stickerHot = new Sticker();
                stickerHot.id = bundle.getLong("id");
                model = new StickerShowListModel(stickerHot);
                break;
            }
            default:
                break;
        }
        // When no case matched, the previous model and listener are kept.
        if (model != null) {
            this.setShowListModel(model);
        }
    }

    @Override
    protected boolean hasMore() {
        Log.e(TAG, "onLoadMore " + pageType);
        // With no model the list reports nothing more to load; otherwise the model decides.
        return showListModel != null && showListModel.onLoadMore();
    }

    @Override
    protected void loadMore() {
        Log.d(TAG, "loadMore");
        if (showListModel != null) {
            // freshLoad is true on the first call only and cleared afterwards, unless the argument
            // already set it false.
            showListModel.loadMore(freshLoad);
        }
        // The pull indicator is cleared whatever the model does.
        setRefreshing(false);
        freshLoad = false;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Registered here and unregistered in onDestroy, so events arrive between attach and
        // destroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        ShowListFragmentType type = pageType;
        // Without arguments no model is built and the page stays NONE.
        if (bundle == null) {
            DebugUtils.log(new Exception("Error getting arguments from BaseShowListFragment"));
            return;
        }
        try {
            if (bundle.containsKey("type")) {

                // The type argument replaces the default only when present; a failing read is
                // printed and the default kept.
                type = (ShowListFragmentType) bundle.getSerializable("type");
            }
            if (bundle.containsKey("freshLoad")) {
                freshLoad = bundle.getBoolean("freshLoad", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e(TAG, "onCreate " + type);
        // setPageType reads the arguments again, so the keys for each type must be in this same
        // bundle.
        setPageType(type);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onError(Throwable error) {
        error.printStackTrace();
        handleLoadError(error);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowSelectionEvent event) {
        // Removes the show only if this adapter holds it, then reloads the list.
        Show show = event.getShow();
        Log.e(TAG, "onEvent showDeletedEvent " + show.id + " " + ((ShowAdapter) adapter).getPosition(show));
        try {
            if (((ShowAdapter) adapter).getPosition(show) != -1) {
                ((ShowAdapter) adapter).removeItem(show);
                this.reload();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadEnd() {
        setRefreshing(false);
        this.updateRefreshState(false);

        // Hides the loading footer once the model reports the end.
        if (this.getListView() instanceof NiceListView) {
            ((NiceListView) this.getListView()).setFooterViewShow(false);
        }
    }

    @Override
    protected void onRefresh() {
        // Clears the refresh state and asks the model to refresh.
        this.updateRefreshState(false);
        if (showListModel != null) {
            showListModel.onRefresh();
        }
    }

    @Override
    public void onResponse(List showList) {
        // getActivity is null once detached, so the copy is only kept while attached.
        if (this.getActivity() != null && this.getActivity() instanceof StickerDetailActivity) {
            shows = showList;
        }
        this.handleShowList(showList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowLikeStatusUpdateEvent event) {
        // Removing the sticky copy stops it from being delivered again to later subscribers.
        EventBus.getDefault().removeStickyEvent(event);
        Show show = event.show;
        try {
            Log.v(TAG, "onEvent ShowLikeStatusUpdateEvent " + show.id + " " + ((ShowAdapter) adapter).getPosition(show));
            // Updates the item at its current position; shows not in this list are ignored.
            int p = ((ShowAdapter) adapter).getPosition(show);
            if (p != -1) {
                ((ShowAdapter) adapter).updateItem(p, show);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected ShowListModel getShowListModel() {
        return showListModel;
    }

    /**
     * 获取当前页面类型
     */
    public ShowListFragmentType getPageType() {
        return pageType;
    }
}
