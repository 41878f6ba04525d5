/*
 * Shows a paged, two-column list of posts related to one goods id, with an optional row of post
 * types to filter by. A reload first fetches the list info through loadFirstPage, and the info
 * handler then calls dispatchLoad again to fetch post pages by cursor key through fetchPostPage.
 * Later pages come from the scroll and load-more listeners. The loading, noMoreData, nextKey and
 * reloadRequested fields decide when a request may start. Like-state events from EventBus update
 * matching items while the fragment is resumed.
 */
package com.quaronia.main.shop.detail;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.events.ZanShowDetailEvent;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.fragments.ShowDetailFragmentType;
import com.quaronia.main.shop.detail.views.RelatedShowTypesView;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuPostListInfo;
import com.quaronia.main.views.SmoothScrollStaggeredGirdLayoutManager;
import com.quaronia.ui.helpers.EndlessRecyclerScrollListener;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import com.quaronia.router.api.ContextRouteHandler;
import unnamed.AdapterItem;
import unnamed.DiscoverViewListener;
import unnamed.DisplayUtils;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.schedulers.Schedulers;
import unnamed.ListStream;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quaronia.main.router.Router;
import unnamed.PagedResult;
import unnamed.QuoteApi;
import unnamed.QuoteClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import io.reactivex.functions.Consumer;
import unnamed.ShowSource;

public class ShopSkuPostListFragment extends BaseFragment
{

    TextView titleView;
    RelatedShowTypesView relatedTypesView;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    LinearLayout addLayout;
    /**
     * goodsId and type are filled from the fragment arguments by the subclass. Once the info
     * arrives, type is compared with each related type's text to preselect one.
     */
    public long goodsId;
    public String type;
    /**
     * Cursor for the next page. clearListState resets it to an empty string, and an empty nextKey
     * in a reply marks the end of the list.
     */
    private String nextKey;
    private boolean noMoreData;
    /**
     * Set while a request is in flight. dispatchLoad returns early while it is set, and every
     * reply and error handler clears it.
     */
    private boolean loading;

    private SmoothScrollStaggeredGirdLayoutManager layoutManager;
    private ShopSkuDetailAdapter adapter;
    /**
     * A fast fling clears it and it is set again when scrolling stops. While it is set, every
     * scroll step calls adapter.logAll(true).
     */
    private boolean logOnScroll = true;

    private SkuPostListInfo postListInfo;
    /**
     * Null until the info reply or a type check sets it. Its text is sent as the type filter, or
     * an empty string while it is null.
     */
    private SkuDetail.RelatedShowType selectedType;

    /**
     * Raised each time a type is checked, so replies to page requests made for an earlier type
     * are dropped.
     */
    private int typeGeneration;

    /**
     * Set by resetAndReload so that the next dispatchLoad fetches the list info before any post
     * page.
     */
    private boolean reloadRequested;

    private QuoteClickListener adapterListener = new QuoteClickListener()
    {
        @Override
        public void onUserClick(User user)
        {
            try
            {
                Router.handleUrlWithContext(Router.userUri(user), getContext());
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public void onScrollEnabledChanged(boolean show)
        {
            if (layoutManager != null)
            {
                layoutManager.setScrollEnabled(show);
            }
        }

        @Override
        public void onRelatedShowTypeChecked(SkuDetail.RelatedShowType relatedShowType, boolean isChecked)
        {
            if (isChecked)
            {
                // Only a check starts a load; unchecking does nothing. Clearing loading first
                // means the new request goes out even if one for the old type is still running.
                clearListState();

                typeGeneration++;
                // selectedType must change before dispatchLoad, because fetchPostPage reads its
                // text. With reloadRequested false, this skips the info request and fetches the
                // first page directly.
                selectedType = relatedShowType;
                dispatchLoad();
            }
        }
    };

    private EndlessRecyclerScrollListener loadMoreListener = new EndlessRecyclerScrollListener()
    {
        @Override
        public void onLoadMore(int page, int totalItemsCount)
        {
            // Goes through loadNextPage, so the noMoreData and loading guards apply here too.
            loadNextPage();
        }
    };

    /**
     * These consumers run on the main thread, because both requests below observe on
     * AndroidSchedulers.mainThread().
     */
    private Consumer<SkuPostListInfo> infoConsumer = info -> applyPostListInfo(info);

    private Consumer<PagedResult<Show>> showsConsumer = result -> applyShowPage(result);

    private Consumer<Throwable> errorConsumer = error -> onLoadError(error);

    private void applyPostListInfo(SkuPostListInfo info) throws Exception
    {
        try
        {
            postListInfo = info;

            // An empty or null title falls back to a fixed string, and so does listTitle below.
            // The activity title is only updated when the host is ShopSkuPostListActivity.
            String title = TextUtils.isEmpty(postListInfo.title) ? "帖子" : postListInfo.title;
            if (getActivity() instanceof ShopSkuPostListActivity)
            {
                ((ShopSkuPostListActivity) getActivity()).updateTitle(postListInfo.titleInfo, title);
            }

            String tip = TextUtils.isEmpty(postListInfo.listTitle) ? "帖子" : postListInfo.listTitle;
            titleView.setText(tip);

            // Types are picked and the type row is filled only while no type is selected. Later
            // reloads keep the current selection and the existing row.
            if (selectedType == null)
            {
                if (postListInfo.relatedShowTypes == null || postListInfo.relatedShowTypes.isEmpty())
                {
                    relatedTypesView.setVisibility(View.GONE);
                } else
                {
                    // With no preset type, the first type is selected. Otherwise each type's
                    // selected flag is set by matching its text. If none matches, selectedType
                    // stays null and pages load with an empty type filter.
                    if (TextUtils.isEmpty(type))
                    {
                        selectedType = postListInfo.relatedShowTypes.get(0);
                        selectedType.selected = true;
                    } else
                    {
                        // The loop variable hides the type field, which is why the comparison uses
                        // this.type.
                        for (SkuDetail.RelatedShowType type : postListInfo.relatedShowTypes)
                        {
                            type.selected = !TextUtils.isEmpty(this.type) && this.type.equals(type.text);
                            if (type.selected)
                            {
                                selectedType = type;
                            }
                        }
                    }

                    relatedTypesView.setVisibility(View.VISIBLE);
                    relatedTypesView.setData(new AdapterItem(24, postListInfo.relatedShowTypes));
                }
            }

            // loading must be cleared before dispatchLoad, or its guard would return at once.
            // reloadRequested is already false, so this call fetches the first post page using the
            // empty cursor set by clearListState.
            loading = false;
            dispatchLoad();
        } catch (Exception e)
        {
            e.printStackTrace();
            // On failure loading is cleared, so a later refresh or scroll can retry. No page
            // request follows.
            loading = false;
        }
    }

    private void applyShowPage(PagedResult<Show> result) throws Exception
    {
        try
        {
            refreshLayout.setVisibility(View.VISIBLE);

            List<AdapterItem> items = new ArrayList<>();
            // A total of zero or less puts a single bottom tip item with the empty-list text in
            // place of posts. It also recolours the footer when that footer is a ClassicsFooter.
            if (result.total <= 0)
            {
                String empty = getString(R.string.empty_list_notify);
                items.add(adapter.getBottomTipItem(empty));

                if (refreshLayout.getRefreshFooter() instanceof ClassicsFooter)
                {
                    ((ClassicsFooter) refreshLayout.getRefreshFooter()).setAccentColor(getResources().getColor((R.color.white)));
                    ((ClassicsFooter) refreshLayout.getRefreshFooter()).setPrimaryColor(getResources().getColor((R.color.own_button_normal)));
                }
            } else
            {
                if (result.items != null && result.items.size() > 0)
                {
                    // Each show is mapped through toAdapterItem, keeping the reply's order.
                    items.addAll((Collection) ListStream.fromIterable(result.items).map(show -> toAdapterItem(show)).toList().blockingGet());
                }
            }

            // An empty currentKey in the reply means a first page: its items replace the list, the
            // list scrolls to the top, and the pull-to-refresh ends. Any other key appends the
            // items.
            if (TextUtils.isEmpty(result.currentKey))
            {
                adapter.update(items);
                if (adapter.getItemCount() > 0)
                {
                    recyclerView.scrollToPosition(0);
                }

                finishRefreshing();
            } else
            {
                adapter.append(items);
            }

            nextKey = result.nextKey;
            loading = false;
            // An empty nextKey ends paging. noMoreData then stops both loadNextPage and
            // dispatchLoad, and the footer shows its no-more-data state until clearListState
            // resets it.
            if (TextUtils.isEmpty(nextKey))
            {
                noMoreData = true;
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else
            {
                refreshLayout.finishLoadMore();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            loading = false;
        }
    }

    private AdapterItem toAdapterItem(Show show) throws Exception
    {
        return adapter.getRelateShowItem(show);
    }

    private void onLoadError(Throwable error) throws Exception
    {
        try
        {
            // Clearing loading lets the next refresh or scroll retry. nextKey is unchanged, so a
            // retried page request asks for the same page again.
            loading = false;
            finishRefreshing();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        if (adapter != null)
        {
            // logAll(false) runs on each resume when an adapter exists. The isRegistered check
            // prevents double registration, and onPause unregisters, so like events are only
            // handled while resumed.
            adapter.logAll(false);
        }

        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();

        if (EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }
    }

    protected void setupList()
    {
        // Returns before any wiring when the activity is gone, leaving the adapter and all
        // listeners unset and starting no load.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed())
        {
            return;
        }

        adapter = new ShopSkuDetailAdapter();
        adapter.setListener(adapterListener);
        adapter.setRelatePostListener(relatedPostListener);
        recyclerView.setAdapter(adapter);
        // Staggered layout with two columns.
        layoutManager = new SmoothScrollStaggeredGirdLayoutManager(2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.addItemDecoration(new ShopSkuDetailFragment.ItemDecoration());
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener()
        {
            @Override
            public boolean onFling(int velocityX, int velocityY)
            {
                // Fling speed is divided by a fixed distance in pixels, and a quotient above 8
                // turns off per-scroll logging until the list is idle. For example, with a divisor
                // of 1000 px, a velocity of 9000 gives 9 and logging pauses, while 8000 gives 8
                // and logging stays on. Negative velocities never pause it. Returning false leaves
                // the fling to RecyclerView.
                int dis = (int) (velocityY * 1f / DisplayUtils.dp2px(281.5f));
                logOnScroll = dis <= 8;
                return false;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                // When scrolling stops, logging during scroll is re-enabled and logAll(true) runs
                // once.
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                {
                    logOnScroll = true;
                    if (adapter != null)
                    {
                        adapter.logAll(true);
                    }
                }

                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                try
                {
                    if (logOnScroll && adapter != null)
                    {
                        adapter.logAll(true);
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
        // There are two load-more paths, this scroll listener and the refresh layout's load-more
        // callback below. Both end in loadNextPage.
        recyclerView.addOnScrollListener(loadMoreListener);

        relatedTypesView.setRelatedShowTypeSelectListener((type, selected) -> onRelatedTypeSelected(type, selected));

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).
                setColorSchemeColors(getResources().getColor(R.color.pull_to_refresh_color)));
        refreshLayout.setOnRefreshListener(refreshEvent -> onRefresh(refreshEvent));
        refreshLayout.setOnLoadMoreListener(refreshEvent -> onLoadMore(refreshEvent));
        addLayout.setOnClickListener(view -> onContactClicked(view));
        // Starts the first load as soon as the list is wired: list info first, then the first post
        // page.
        resetAndReload();
    }

    private void onRelatedTypeSelected(SkuDetail.RelatedShowType type, boolean selected)
    {
        // Goes through the adapter listener, so a check from the type row and one from the adapter
        // take the same path.
        adapterListener.onRelatedShowTypeChecked(type, selected);
    }

    private void onRefresh(RefreshLayout event)
    {
        resetAndReload();
    }

    private void onLoadMore(RefreshLayout event)
    {
        loadNextPage();
    }

    private void onContactClicked(View v)
    {
        try
        {
            // postListInfo is null until the first info reply arrives. Any exception from building
            // or routing the link is caught and printed.
            Router.handleUrlWithContext(Router.buildUri(postListInfo.getAddLink()), getContext());
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void clearListState()
    {
        // Clears the cursor, both flags and the footer's no-more-data state. The adapter is left
        // alone, so old items stay until a first-page reply replaces them.
        nextKey = "";
        noMoreData = false;
        loading = false;
        refreshLayout.resetNoMoreData();
    }

    private void resetAndReload()
    {
        clearListState();

        // The flag makes the next dispatchLoad begin with the info request. Since loading was just
        // cleared, that is the call made right below.
        reloadRequested = true;
        dispatchLoad();
    }

    private void loadNextPage()
    {
        if (noMoreData)
        {
            return;
        }

        dispatchLoad();
    }

    private void dispatchLoad()
    {
        // Calls made while a request is marked in flight are dropped, not queued.
        if (loading)
        {
            return;
        }

        loading = true;
        if (reloadRequested)
        {
            reloadRequested = false;
            loadFirstPage();
        } else
        {
            // With no more data there is nothing to fetch, so the flag is undone and any
            // pull-to-refresh spinner stops.
            if (!noMoreData)
            {
                fetchPostPage();
            } else
            {
                loading = false;

                finishRefreshing();
            }
        }
    }

    private void finishRefreshing()
    {
        if (refreshLayout != null)
        {
            // refreshLayout is still null before the views have been found.
            refreshLayout.finishRefresh();
        }
    }

    private void loadFirstPage()
    {
        // The request is passed to addDisposable. Its reply reaches applyPostListInfo on the main
        // thread, and an error goes to onLoadError.
        this.addDisposable(QuoteApi.getPostListInfo(goodsId).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(infoConsumer, errorConsumer));
    }

    private void fetchPostPage()
    {
        String typeName = selectedType == null ? "" : selectedType.text;
        // The generation is captured when the request is sent and compared when the reply arrives.
        // If generation 3 was captured and a type check raises it to 4, both the reply and any
        // error are ignored, and loading stays as the newer request set it.
        final int generation = typeGeneration;
        this.addDisposable(QuoteApi.getRelatedPosts(goodsId, nextKey, typeName, "").
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(result -> {
                    if (generation == typeGeneration)
                    {
                        showsConsumer.accept(result);
                    }
                }, error -> {
                    if (generation == typeGeneration)
                    {
                        errorConsumer.accept(error);
                    }
                }));
    }


    private DiscoverViewListener relatedPostListener = new DiscoverViewListener()
    {
        @Override
        public void onUserClick(User user)
        {
            // Nothing is routed when the user is null or the activity reference has been cleared.
            Activity activity = (Activity) weakActivity.get();
            if (user != null && activity != null)
            {
                Router.handleUrl(Router.userUri(user), new ContextRouteHandler(activity));
            }
        }


        @Override
        public boolean onShowLongClick(Show show)
        {
            return false;
        }

        @Override
        public void onShowClick(Show show)
        {
            viewShowDetail(show);
        }
    };

    public void viewShowDetail(Show selectedShow)
    {
        if (selectedShow != null && adapter != null && adapter.getItemCount() > 0)
        {
            final List<AdapterItem> items = adapter.getItems();
            if (items != null && items.size() > 0)
            {
                final List<Show> shows = new ArrayList<>();
                int index = 0;
                AdapterItem cur;
                // Only items of type 21 are collected as shows, in list order. index is the
                // clicked show's position among them: the last match if ids repeat, and 0 if it is
                // not found. For example, with items [tip, A, B] and B clicked, shows is [A, B]
                // and index is 1.
                for (int i = 0; i < items.size(); i++)
                {
                    cur = items.get(i);

                    if (cur != null && cur.getType() == 21)
                    {
                        shows.add((Show) cur.getData());
                        if (((Show) cur.getData()).id == selectedShow.id)
                        {
                            index = shows.size() - 1;
                        }
                    }
                }

                JSONObject extraData = new JSONObject();
                try
                {
                    // The current cursor, a fixed api path, and optional ad, source, module and
                    // tag fields go into extraData. A JSON failure is printed, and routing still
                    // goes ahead with whatever was already added.
                    extraData.put("nextkey", nextKey);
                    extraData.put("api", "/Product/relatedPost");
                    if (selectedShow.getAdInfo() != null
                            && !TextUtils.isEmpty(selectedShow.getAdInfo().getAdId()))
                    {
                        extraData.put("ad_id", selectedShow.getAdInfo().getAdId());
                    }

                    if (selectedShow.isFromDiscover())
                    {
                        extraData.put("from_page", "discover");
                    }

                    if (!TextUtils.isEmpty(selectedShow.moduleId))
                    {
                        extraData.put("module_id", selectedShow.moduleId);
                    }

                    if (selectedShow.tagInfo != null)
                    {
                        extraData.put("api_params_tag_name", selectedShow.tagInfo.name);
                        extraData.put("api_params_tag_sense", selectedShow.tagInfo.sense);
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }

                // If the context reference has been cleared, nothing opens.
                Context context = contextRef.get();
                if (context != null)
                {
                    Router.handleUrl(
                            Router.showListUri(shows, "ShopSkuPostListFragment", index,
                                    ShowSource.DISCOVER, ShowDetailFragmentType.NORMAL,
                                    null,
                                    extraData), new ContextRouteHandler(context));
                }
            }
        }
    }

    public void updateZanStatus(long showId, boolean isLiked)
    {
        // Ids of zero or below are ignored, as are calls made before setupList has created the
        // adapter.
        if (showId <= 0 || adapter == null)
        {
            return;
        }

        List<AdapterItem> items = adapter.getItems();
        int size = items == null ? 0 : items.size();
        for (int i = 0; i < size; i++)
        {
            AdapterItem item = items.get(i);
            if (item == null || item.getData() == null)
            {
                continue;
            }
            if (item.getType() != 21)
            {
                continue;
            }

            Show show = (Show) item.getData();
            if (show != null && showId == show.id)
            {
                // The like count only changes when the state actually flips, so a repeated event
                // does not count twice. For example, zanNum 10 with zan false becomes 11 on a
                // like, and a second like event leaves it at 11.
                if (show.zan != isLiked)
                {
                    show.zan = isLiked;
                    show.zanNum += show.zan ? 1 : -1;
                    adapter.update(i, item);
                }
                // Only the first item with this id is checked and updated.
                break;
            }
        }
    }

    @Subscribe
    public void onEvent(ZanShowDetailEvent event)
    {
        updateZanStatus(event.showId, event.zan);
    }
}
