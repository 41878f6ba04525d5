/*
 * Shows a paged, pull-to-refresh list of nearby story scenes, optionally filtered by gender.
 * loadMore is the single entry for fetching. It blocks overlapping requests with the loading flag
 * and shows a placeholder item when offline. Otherwise it gets a location fix when permission is
 * granted, then calls StoryApi with the current paging key. Each response either replaces the list
 * (first page, empty nextKey) or is appended, and finishLoading clears both the refresh spinner
 * and the loading flag. Tapping an item caches the shown scenes and opens the detail screen, which
 * can post further pages and a scroll position back through EventBus.
 */
package com.quaronia.main.story.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;

import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.story.activity.StorySceneDetailActivity_;
import com.quaronia.main.story.data.StoryScene;
import com.quaronia.main.story.data.adapter.StoryNearbyAdapter;
import com.quaronia.main.story.data.event.StoryNearbyItemClickEvent;
import com.quaronia.main.story.data.event.StoryNearbyPositionEvent;
import com.quaronia.ui.activity.RequirePermissions;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ErrorLogger;
import unnamed.SpacingItemDecoration;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.utils.location.LocationHelper;
import com.quaronia.main.discovery.data.IndexedItem;
import unnamed.StoryListCache;
import unnamed.StoryApi;
import com.quaronia.utils.NetworkUtils;
import unnamed.DensityUtils;
import unnamed.ThreadUtils;
import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;
import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * 附近的晒图
 */
@RequirePermissions({"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
@EFragment
public class StoryNearbyFragment extends PullToRefreshRecyclerFragment<StoryNearbyAdapter> {

    // Sent with every nearby request and can be changed at runtime through setGender. When the
    // first page comes back empty, it is also added to the list as an item.
    @FragmentArg
    public String gender;
    // 分页标记，为空时从第一页读取
    private String nextKey = "";
    // 没有更多
    private boolean noMore = false;
    // 查询中
    private boolean loading = false;
    // Bumped when gender changes, so responses to requests sent before that are dropped
    private int requestGeneration = 0;

    // Applies one page response. The first-page test reads nextKey before the last step overwrites
    // it, so the order of those steps matters.
    private Consumer<ListPage<IndexedItem>> onNearbyLoaded = new Consumer<ListPage<IndexedItem>>() {
        @Override
        public void accept(ListPage<IndexedItem> response) throws Exception {
            String lastTime = response.nextKey;
            List<IndexedItem> sceneList = response.items;

            // An empty key from the server marks the last page, so hasMore turns false and
            // fetchNearby stops calling the API.
            if (TextUtils.isEmpty(lastTime)) {
                noMore = true;
            }

            // An empty nextKey means this request was for the first page, so the list is replaced
            // and scrolled to the top rather than appended to.
            if (TextUtils.isEmpty(nextKey)) {
                // 第一次下拉刷新
                if (sceneList == null || sceneList.size() == 0) {
                    if (sceneList == null) {
                        sceneList = new ArrayList<>();
                    }
                    // Example: gender "f" and an empty result give a one-item list holding
                    // IndexedItem(1, "f") instead of an empty list.
                    if (!TextUtils.isEmpty(gender)) {
                        // 添加性别类型
                        sceneList.add(new IndexedItem(1, gender));
                    }
                }
                adapter.update(sceneList);
                getRecyclerView().smoothScrollToPosition(0);
            } else {
                // 翻页
                if (sceneList != null && sceneList.size() > 0) {
                    adapter.append(sceneList);
                }
            }

            // 结束刷新
            finishLoading();
            // Stored after the branch above so that branch still saw the key that was used for
            // this request.
            nextKey = lastTime;
        }
    };

    // Clears the loading state so the next loadMore is not blocked. The inner catch keeps a
    // failure during that cleanup from escaping the error callback.
    private Consumer<Throwable> onLoadError = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable error) throws Exception {
            try {
                finishLoading();
                ErrorLogger.log(error);
            } catch (Throwable throwable) {
                ErrorLogger.log(throwable);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard keeps a repeated onCreate on the same instance from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Created before the views exist so that initViews can attach it to the RecyclerView.
        adapter = new StoryNearbyAdapter(contextRef.get());
    }

    @AfterViews
    public void initViews() {
        // 分割线
        recyclerView.addItemDecoration(new SpacingItemDecoration(contextRef.get(), LinearLayoutManager.VERTICAL,
                DensityUtils.dp2px(16.0F)));
        recyclerView.setAdapter(adapter);
    }

    private void finishLoading() {
        setRefreshing(false);
        loading = false;
    }

    @Override
    protected void onRefresh() {
        // Resetting loading lets the following loadMore run even while an older request is still
        // outstanding. setGender depends on this, because that stale reply is dropped and never
        // calls finishLoading.
        nextKey = "";
        noMore = false;
        loading = false;
    }

    @Override
    protected boolean hasMore() {
        return !noMore;
    }

    @Override
    protected void loadMore() {
        // Drops calls while a request is in flight. The flag is cleared only by finishLoading or
        // onRefresh.
        if (loading) {
            return;
        }
        loading = true;

        // When offline, the list is replaced by one type-1 "no_net" item and no request is made.
        // noMore is left unchanged, so a later loadMore tries again.
        if (!NetworkUtils.isNetworkAvailable(activityRef.get())) {
            List<IndexedItem> sceneList = new ArrayList<>();
            sceneList.add(new IndexedItem(1, "no_net"));
            adapter.update(sceneList);
            finishLoading();
        } else if (locationGranted) {
            requestLocation();
        } else {
            fetchNearby();
        }
    }

    private void requestLocation() {
        LocationHelper.locate(contextRef.get(), new LocationHelper.Callback() {
            @Override
            public void onLocation(LocationHelper.LocationResult locationWrap) {
                // A fix of exactly 0,0 counts as no location, but only on the first page. While
                // paging, the fetch goes ahead anyway, so the items already loaded stay.
                if (locationWrap.longitude == 0 && locationWrap.latitude == 0 && TextUtils.isEmpty(nextKey)) {
                    showNoLocation();
                } else {
                    fetchNearby();
                }
            }
        });
    }

    private void fetchNearby() {
        if (noMore) {
            finishLoading();
        } else {
            // Captures the generation at send time. If setGender bumps requestGeneration before
            // the reply arrives, both callbacks ignore it: for example, a reply sent at generation
            // 0 that arrives after a change to 1 is discarded.
            final int generation = requestGeneration;
            StoryApi.getNearbyScenes(nextKey, gender)
                    .subscribe(new Consumer<ListPage<IndexedItem>>() {
                        @Override
                        public void accept(ListPage<IndexedItem> response) throws Exception {
                            if (generation == requestGeneration) {
                                onNearbyLoaded.accept(response);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable error) throws Exception {
                            if (generation == requestGeneration) {
                                onLoadError.accept(error);
                            }
                        }
                    });
        }
    }

    private void showNoLocation() {
        // Sets noMore so that hasMore reports false and fetchNearby makes no request. The check
        // keeps the no-location item from being shown twice.
        finishLoading();
        if (!noMore) {
            // 未能定位，展示
            noMore = true;

            List<IndexedItem> sceneList = new ArrayList<>();
            sceneList.add(new IndexedItem(1,
                    "no_location"));
            adapter.update(sceneList);
        }
    }

    // The order matters. The generation is bumped first to orphan replies still in flight, then
    // paging is reset, then the first page is loaded for the new gender.
    public void setGender(String gender) {
        this.gender = gender;
        requestGeneration++;
        setRefreshing(true);
        onRefresh();
        loadMore();
    }

    // 重写以下布局管理器和动画
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(contextRef.get());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StoryNearbyItemClickEvent event) {
        // The snapshot of the list is taken on the main thread before it is handed to the
        // background task.
        final ArrayList<StoryScene> scenes = getSceneList();
        final Activity activity = getActivity();
        // 进入晒图
        final Intent intent = StorySceneDetailActivity_
                .intent(getContext())
                .setDataKey("key_story_nearby")
                .setType(NiceStoryDetailFragment.EntryPoint.NEARBY)
                .setClickPos(event.position)
                .nextKey(nextKey)
                .gender(gender)
                .get();
        // 将数据缓存
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // The cache is written off the main thread under the same key that is set on the
                // intent. The detail screen is started only after the write finishes.
                StoryListCache.of("key_story_nearby", StoryScene.class)
                        .put(scenes);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.startActivity(intent);
                    }
                });
            }
        });
    }

    private ArrayList<StoryScene> getSceneList() {
        ArrayList<StoryScene> sceneList = new ArrayList<>();
        // Copies the adapter items in order, so list positions match the click position passed to
        // the detail screen.
        for (int i = 0; i < adapter.getItems().size(); i++) {
            sceneList.add((StoryScene) adapter.getItem(i).getItem());
        }
        return sceneList;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StoryNearbyPositionEvent event) {
        // Scenes loaded in the detail screen are appended as type-0 items and its paging key is
        // adopted, so paging here continues from where it stopped.
        if (event.scenes != null && event.scenes.size() > 0) {
            List<IndexedItem> sceneList = new ArrayList<>();
            for (StoryScene storyScene : event.scenes) {
                sceneList.add(new IndexedItem(0, storyScene));
            }
            adapter.append(sceneList);
            nextKey = event.key;
        }
        // Scrolls to the reported position even when no scenes came back.
        getRecyclerView().smoothScrollToPosition(event.position);
    }

    // 是否已获得定位权限
    private boolean locationGranted = false;
    // 权限申请结果
    protected void onPermissionResult(List<Pair<String, Boolean>> grants) {
        // Either location permission, coarse or fine, is enough: the first granted one sets the
        // flag, requests a fix and ends the loop. If none is granted, the pending load is ended
        // and the flag is cleared.
        for (Pair<String, Boolean> grant : grants) {
            if (grant.second == false) {
                continue;
            }
            switch (grant.first) {
                case "android.permission.ACCESS_COARSE_LOCATION":
                case "android.permission.ACCESS_FINE_LOCATION":
                    locationGranted = true;
                    requestLocation();
                    return;
            }
        }
        finishLoading();
        locationGranted = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
