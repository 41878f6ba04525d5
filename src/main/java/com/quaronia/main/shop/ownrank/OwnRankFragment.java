/*
 * Shows a paged rank list with a block for the current user above it. Pages come from
 * OwnRankApi.fetchRankList using tab, select (sent as user_type), uid and a nextKey cursor. When
 * nextKey is empty the response counts as a first page: it replaces the adapter contents and
 * redraws the user block, while later pages are appended. markEndIfNoNext sets reachedEnd when a
 * response has no next key, and hasMore passes that on to the base class. The loading flag stops
 * overlapping requests and is cleared by both the success and error listeners.
 */
package com.quaronia.main.shop.ownrank;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.functions.Consumer;

import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.OwnRankData;
import com.quaronia.main.views.avatars.Avatar40View;

import io.reactivex.Single;
import io.reactivex.Flowable;

import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

@EFragment
public class OwnRankFragment extends PullToRefreshRecyclerFragment<MyOwnListAdapter> {

    /**
     * Sent unchanged as the "tab" request parameter; filled from the fragment arguments.
     */
    @FragmentArg
    String tab;
    /**
     * Sent as the "user_type" request parameter.
     */
    @FragmentArg
    String select;
    @FragmentArg
    String uid;
    /**
     * Cursor for the next page, taken from data.next after each successful page; empty means the
     * next response is a first page.
     */
    private String nextKey;
    private boolean reachedEnd;
    private boolean loading;
    private TextView tvRank;
    private Avatar40View avatarView;
    private TextView tvName;
    private TextView tvCount;
    private RelativeLayout rlOwnRank;
    private TextView tvEmpty;

    /**
     * Changes the user_type filter, then calls the base class reload.
     */
    public void setSelect(String select) {
        this.select = select;
        this.reload();
    }

    @Override
    protected void loadMore() {
        // Ignores the call while a request is in flight; dataListener or errorListener clears the
        // flag.
        if (loading) {
            return;
        }
        this.loading = true;
        if (!reachedEnd) {
            // doOnSuccess runs markEndIfNoNext before dataListener, so reachedEnd is already
            // current when the empty message is decided.
            addDisposable(buildRankRequest()
                    .subscribe(
                            dataListener,
                            errorListener
                    ));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The adapter is created and attached before super.onActivityCreated, so it exists when
        // the base class setup runs.
        adapter = new MyOwnListAdapter();
        recyclerView.setAdapter(adapter);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflateLayout(
                R.layout.fragment_own_rank,
                inflater,
                container,
                savedInstanceState);
        // Resets the cursor and flags before the first load, so that load is treated as a first
        // page.
        onRefresh();
        return v;
    }

    @Override
    protected void onRefresh() {
        // An empty cursor makes the next dataListener call replace the list rather than append to
        // it.
        this.nextKey = "";
        this.loading = false;
        this.reachedEnd = false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // A missing view id only prints the stack trace and leaves the remaining fields null.
        try {
            this.recyclerView = view.findViewById(R.id.listview);
            this.recyclerView.setLayoutManager(createLayoutManager());
            this.recyclerView.setItemAnimator(createItemAnimator());
            this.recyclerView.addOnScrollListener(scrollListener);
            this.refreshLayout = view.findViewById(R.id.refresh_layout);
            this.refreshLayout.setColorSchemeResources(R.color.pull_to_refresh_color);
            this.refreshLayout.setOnRefreshListener(refreshListener);
            this.refreshLayout.setStartDependView(getRecyclerView());
            tvRank = view.findViewById(R.id.tv_rank);
            avatarView = view.findViewById(R.id.avatar);
            tvName = view.findViewById(R.id.tv_name);
            tvCount = view.findViewById(R.id.tv_count);
            rlOwnRank = view.findViewById(R.id.rl_own_rank);
            tvEmpty = view.findViewById(R.id.tv_empty);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Single<OwnRankData> buildRankRequest() {
        return OwnRankApi.fetchRankList(this.nextKey, this.tab, this.select, uid)
                .doOnSuccess(this::markEndIfNoNext);
    }

    /**
     * For example, data.next of null or "" sets reachedEnd, so hasMore returns false and no
     * further pages are requested.
     */
    private void markEndIfNoNext(OwnRankData data) throws Exception {
        if (TextUtils.isEmpty(data.next)) {
            this.reachedEnd = true;
        }
    }

    private Consumer<OwnRankData> dataListener = new Consumer<OwnRankData>() {
        @Override
        public void accept(OwnRankData data) {
            try {
                // This checks the cursor before it is overwritten further down. That order is what
                // separates a first page from a later one.
                if (TextUtils.isEmpty(OwnRankFragment.this.nextKey)) {
                    if (data.getUser() != null) {
                        rlOwnRank.setVisibility(View.VISIBLE);
                        OwnRankData.UserBean user = data.getUser();
                        tvRank.setText(user.getRank());
                        avatarView.setImgAvatar(Uri.parse(user.getAvater()));
                        tvName.setText(user.getName());
                        StringBuilder sb = new StringBuilder();
                        // The amount gets a sign from type and a ¥ when isMoney is "yes". Example:
                        // type "decrease", isMoney "yes", amount 12 gives "-¥12".
                        if ("increase".equals(user.type)) {
                            sb.append("+");
                            tvCount.setTextColor(Color.parseColor("#F34015"));
                        } else if ("decrease".equals(user.type)) {
                            sb.append("-");
                            tvCount.setTextColor(Color.parseColor("#17C088"));
                        } else {
                            tvCount.setTextColor(Color.parseColor("#333333"));
                        }
                        if ("yes".equals(user.isMoney)) {
                            sb.append("¥");
                        }
                        sb.append(user.getAmount());
                        tvCount.setText(sb.toString());
                        rlOwnRank.setOnClickListener(view -> onUserClick(user, view));
                    } else {
                        rlOwnRank.setVisibility(View.GONE);
                    }
                }
                // Wraps each ListBean in an IndexedItem with index 0. blockingGet over an
                // in-memory list completes on the calling thread.
                List<IndexedItem> itemList =
                        Flowable.fromIterable(data.getList())
                                .map(rankUser -> (IndexedItem) toItem(rankUser))
                                .toList()
                                .blockingGet();

                if (TextUtils.isEmpty(OwnRankFragment.this.nextKey)) {
                    adapter.update(itemList);
                } else {
                    adapter.append(itemList);
                }
                // The empty message shows only when no rows exist and no further page can come.
                if (adapter.getItemCount() == 0 && reachedEnd) {
                    tvEmpty.setVisibility(View.VISIBLE);
                } else {
                    tvEmpty.setVisibility(View.GONE);
                }
                loading = false;
                // The cursor moves forward only after the update-or-append choice above has used
                // its old value.
                OwnRankFragment.this.nextKey = data.next;
                OwnRankFragment.this.setRefreshing(false);
            } catch (Exception e) {
                e.printStackTrace();
                loading = false;
                OwnRankFragment.this.setRefreshing(false);
            }
        }

        private void onUserClick(OwnRankData.UserBean user, View view) {
            Router.handleUrlWithContext(Uri.parse(user.getUserLinkUrl()), getContext());
        }

        private IndexedItem<OwnRankData.ListBean> toItem(OwnRankData.ListBean rankUser) throws Exception {
            return new IndexedItem<>(0, rankUser);
        }
    };

    private Consumer<Throwable> errorListener = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            try {
                // nextKey and reachedEnd are left unchanged, so the next loadMore asks for the
                // same page again.
                loading = false;
                setRefreshing(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    @Override
    protected boolean hasMore() {
        // Read by the base class to decide whether to request another page.
        return !reachedEnd;
    }

}
