/*
 * Shows a pull-to-refresh list of notices for one NoticePageType and pages through
 * NoticeTimelineProvider with a key cursor. When the list is empty it swaps a blank-page child
 * fragment in, and it removes that page once items exist. onAttach reads the page type and creates
 * the adapter. onRefresh only resets the cursor and end flag and notifies its listener. Each
 * loadMore result goes through onDataLoaded, which replaces or appends items and re-runs refreshUI
 * on the first page. Scrolling reports each newly reached first visible item to AdLogAgent.
 * Pending loads are held in a CompositeDisposable that is cleared in onDestroy.
 */
package com.quaronia.main.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.data.enumerable.NoticePageType;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.ShowNotificationAdapter;
import com.quaronia.main.data.enumerable.Notice;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.data.providable.NoticeTimelineProvider;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;

import push.NotificationHelper;

import java.util.List;

public class ShowNotificationFragment
    extends PullToRefreshListFragment<ShowNotificationAdapter> {

    private static final String TAG = ShowNotificationFragment.class
        .getSimpleName();
    /**
     * Set only from the "pageType" argument in onAttach; every switch in this class branches on
     * it.
     */
    private NoticePageType pageType;
    private OnEmptyNoticeListener emptyListener;

    /**
     * Cursor passed to the next loadMore; onRefresh sets it to an empty string, and each
     * successful response replaces it with that response's nextKey.
     */
    private String nextKey;

    private Fragment praiseFragment;
    private Fragment notificationFragment;
    private View rootView;
    /**
     * Highest first-visible position already reported to AdLogAgent; -1 means none, and it is
     * reset to -1 whenever the list is replaced so the new items get reported again.
     */
    private int lastLoggedPosition = -1;
    private OnRefreshNoticeListener refreshListener;
    /**
     * Holds every loadMore subscription so onDestroy can drop them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    /**
     * Set once a response carries an empty nextKey; hasMore returns its negation, and only
     * onRefresh clears it.
     */
    private boolean noMoreData = false;

    /**
     * Called with the page type when a response has no further page, which happens even if that
     * last response still contained items.
     */
    public interface OnEmptyNoticeListener {
        void onEmpty(NoticePageType type);
    }

    /**
     * Called from onRefresh with the page type, so the owner can react to a pull-to-refresh.
     */
    public interface OnRefreshNoticeListener {
        void onRefresh(NoticePageType type);
    }

    /**
     * 加载列表数据：pageKey为空时替换数据，否则追加
     */
    private void onDataLoaded(List<Notice> results, String key) {
        // Only the replace branch resets ad logging and re-checks the blank page; appended pages
        // skip refreshUI, so the blank page is judged on the first page alone.
        if (key.isEmpty()) {
            Log.d(TAG, "update data");
            Log.i(TAG, "--- notice -->" + results.size());
            lastLoggedPosition = -1;

            adapter.updateNotices(results);
            refreshUI();
        } else {
            Log.d(TAG, "append data");
            adapter.appendNotices(results);
        }

        // The refresh indicator is ended whether the data replaced or extended the list.
        setRefreshing(false);
        updateRefreshState(false);
    }

    public static ShowNotificationFragment newInstance(Bundle bundle) {
        ShowNotificationFragment showNotificationFragment = new ShowNotificationFragment();
        showNotificationFragment.setArguments(bundle);
        return showNotificationFragment;
    }

    /**
     * 根据列表是否有数据，移除或显示空白页
     */
    private void refreshUI() {
        Log.d(TAG, "refreshUI");
        // Before the list view or adapter exists there is nothing to toggle.
        if (getListView() == null || adapter == null) {
            return;
        }
        Log.d(TAG, "refreshUI begin " + adapter.getCount());
        try {
            if (adapter != null && adapter.getCount() > 0) {
                // 取消显示
                switch (pageType) {
                    case notification:
                        if (notificationFragment != null) {
                            removeFragment(notificationFragment);
                        }
                        break;
                    case praise:
                        if (praiseFragment != null) {
                            removeFragment(praiseFragment);
                        }
                        break;
                    default:
                        break;
                }
                // With items present the method stops after hiding the blank page, so no blank
                // page is built.
                return;
            }

            // 显示
            switch (pageType) {
                case notification:
                    // A fresh blank page is built each time the list is found empty, and the field
                    // is overwritten; the non-empty branch later removes the one stored here.
                    notificationFragment = BlankPageFragment_.builder()
                        .blankText(
                            getActivity()
                                .getString(
                                    R.string.someone_comment_or_follow_yout))
                        .subText(
                            getActivity().getString(
                                R.string.here_to_prompt))
                        .iconId(
                            R.drawable.ic_me_notifications_note_blank_image)
                        .build();
                    showFragment(notificationFragment);
                    break;
                case praise:
                    praiseFragment = BlankPageFragment_
                        .builder()
                        .blankText(
                            getActivity().getString(
                                R.string.someone_praise_photo))
                        .subText(
                            getActivity().getString(
                                R.string.here_to_prompt))
                        .iconId(R.drawable.ic_me_notifications_like_blank_image)
                        .build();
                    showFragment(praiseFragment);
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            // An exception here, for example getActivity() returning null after detach, is
            // printed, and the current screen stays as it is.
            e.printStackTrace();
        }

    }

    /**
     * Removal is committed on the child fragment manager; a commit failure, such as
     * IllegalStateException once state is saved, is printed and the blank page stays.
     */
    private void removeFragment(Fragment f) {
        if (f != null) {
            try {
                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.remove(f);
                transaction.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示当前无数据控件
     *
     * @param f
     */
    private void showFragment(Fragment f) {
        try {
            if (f == null) {
                return;
            }
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // replace swaps out any child already in R.id.container, and each showing also adds a
            // back-stack entry.
            transaction.replace(R.id.container, f);
            transaction.addToBackStack(null);
            transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 加载不同内容的通知列表
     */
    public void loadCurrentPageType() {
        // The two cases differ only in the enum name passed on with a false flag; any other page
        // type does nothing.
        switch (pageType) {
            case notification:
                setCurrentPageWithFlag(NoticePageType.notification.name(), false);
                break;
            case praise:
                setCurrentPageWithFlag(NoticePageType.praise.name(), false);
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean hasMore() {
        Log.d(TAG, "onLoadMore----------------");
        return !noMoreData;
    }

    @Override
    protected void onListScrolled(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        try {
            // Only forward progress is logged: after position 3, reaching 5 logs item 5 and raises
            // the mark to 5, scrolling back to 4 logs nothing, and positions skipped by a fast
            // scroll are never logged.
            if (firstVisibleItem > lastLoggedPosition) {
                if (adapter.getCount() > 0)  {
                    lastLoggedPosition = firstVisibleItem;
                    // Any Throwable from the lookup or the logging is printed, so scrolling
                    // carries on.
                    AdLogAgent.getInstance().display(adapter.getItem(firstVisibleItem));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadMore() {
        Log.d(TAG, "loadMore");
        // Requests the page after nextKey and keeps the subscription for onDestroy; no scheduler
        // is set here, so the callbacks run on whatever thread the provider's stream emits on.
        disposables.add(NoticeTimelineProvider.loadNoticeTimeline(pageType, nextKey, false)
                .subscribe(new Consumer<ListPage<Notice>>() {
                    @Override
                    public void accept(ListPage<Notice> listPage) throws Exception {
                        String nextKey = listPage.nextKey;
                        String pageKey = listPage.pageKey;
                        List<Notice> items = listPage.items;

                        // An empty nextKey ends paging: noMoreData makes hasMore false, onLoadEnd
                        // is called and the empty listener is told.
                        if (nextKey.isEmpty()) {
                            noMoreData = true;
                            onLoadEnd();
                            if (emptyListener != null) {
                                emptyListener.onEmpty(pageType);
                            }
                        }

                        // The page's own pageKey, not nextKey, decides between replace and append
                        // in onDataLoaded.
                        onDataLoaded(items, pageKey);

                        // Qualified with the outer instance because the local nextKey shadows the
                        // field; the field is updated only after the items are applied.
                        ShowNotificationFragment.this.nextKey = nextKey;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure only the refresh indicator stops; nextKey and noMoreData keep
                        // their values, so the next loadMore retries the same key.
                        try {
                            setRefreshing(false);
                            updateRefreshState(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
        Log.e(TAG, "setFreshLoad");
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        Log.d(TAG, "onAttach");
        Bundle bundle = getArguments();
        // Without arguments the error is only logged, and pageType and adapter are left unset.
        if (bundle == null) {
            DebugUtils.log(new Exception("Error getting argument from ShowNotificationFragment"));
            return;
        }
        pageType = (NoticePageType) bundle.getSerializable("pageType");
        // A new adapter is created on every attach.
        adapter = new ShowNotificationAdapter(activity);
    }

    @Override
    protected void onRefresh() {
        Log.d(TAG, "onRefresh-----------------");
        // Nothing is loaded here; clearing nextKey and noMoreData makes the next loadMore start
        // from the beginning with paging enabled.
        nextKey = "";
        noMoreData = false;
        updateRefreshState(false);
        if (null != refreshListener) {
            refreshListener.onRefresh(pageType);
        }
    }

    @Override
    public void onResume() {
        // pageVisible is set before the base onResume runs, so that code already sees the page as
        // visible.
        pageVisible = true;
        super.onResume();
    }

    @Override
    public void reload() {
        super.reload();
        try {
            // After the base reload, NotificationHelper.refresh is called; its failures are
            // printed so the reload itself is not interrupted.
            NotificationHelper.refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnEmptyListener(OnEmptyNoticeListener listener) {
        emptyListener = listener;
    }

    public void setOnRefreshListener(OnRefreshNoticeListener listener) {
        refreshListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = createBaseView(R.layout.fragment_base_list_with_divider_header, inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // clear disposes pending loads so their callbacks cannot touch the adapter after
        // destruction, while the container stays usable.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
