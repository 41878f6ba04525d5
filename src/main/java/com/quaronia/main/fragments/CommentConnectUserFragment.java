/*
 * Shows the user's followed accounts in an indexed, fast-scrolling list so one can be picked and
 * handed to the hosting CommentConnectUserActivity. On view setup it first reads the follow list
 * held by UserManager. Only when that list is null or empty does it ask UserInfoProvider,
 * switching between the loading tip and the no-result tip. Tapping a row forwards its User to the
 * activity. The search entry asks the activity to show invite search, and the return icon triggers
 * the activity's back press.
 */
package com.quaronia.main.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.common.layouts.indexablelistview.IndexableListView;
import com.quaronia.main.R;
import com.quaronia.main.activities.CommentConnectUserActivity;
import com.quaronia.main.data.adapters.UserIndexAdapter;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.views.CommentConnectUserView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class CommentConnectUserFragment extends BaseFragment {

    @ViewById(R.id.btnSearchCancel)
    protected ImageButton searchCancelButton;

    @ViewById(R.id.my_friends_listView)
    protected IndexableListView friendsListView;
    @ViewById(R.id.no_result_tip)
    protected TextView noResultTip;
    @ViewById(R.id.loading_tip_layout)
    protected RelativeLayout loadingTipLayout;
    @ViewById(R.id.empty_view)
    protected View emptyView;
    @ViewById(R.id.iv_return)
    protected ImageView returnButton;

    /**
     * Held weakly so the fragment does not keep the attached Context alive; set in onAttach and
     * read on each row click.
     */
    private WeakReference<Context> contextWeakRef;
    /**
     * Replaced by bindAdapter on every bind rather than reused.
     */
    private UserIndexAdapter adapter;
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void hideTips() {
        noResultTip.setVisibility(View.GONE);
        loadingTipLayout.setVisibility(View.GONE);
    }

    /**
     * Body of the Single built in initViews: emits whatever follow list UserManager already holds,
     * which may be null or empty; onUsersLoaded decides what to do with it.
     */
    private static void emitUsers(SingleEmitter<List<User>> emitter) throws Exception {
        List<User> followUsers = UserManager.getInstance().getFollowUsers();
        emitter.onSuccess(followUsers);
    }

    private void onUsersLoaded(List<User> followUsers) throws Exception {
        // Null and empty both fall through to fetchUsers: a first open with no held list shows the
        // loading tip and asks the provider. A non-empty list is bound directly without touching
        // the tips.
        if (followUsers == null || followUsers.isEmpty()) {
            this.fetchUsers();
        } else {
            this.showUsers(followUsers);
        }
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows that are not CommentConnectUserView carry no User and are ignored; the user is only
        // passed on when the attached context is the CommentConnectUserActivity host.
        if (view instanceof CommentConnectUserView) {
            User user = ((CommentConnectUserView) view).getData();
            if (contextWeakRef.get() instanceof CommentConnectUserActivity) {
                ((CommentConnectUserActivity) contextWeakRef.get()).onUserAction(user);
            }
        }
    }

    private void onUsersResult(List<User> users) throws Exception {
        // A result arriving after the fragment has left its activity is dropped, so no tip or list
        // is touched.
        if (getActivity() == null) {
            return;
        }
        // An empty provider result shows the no-result tip instead of an empty list.
        if (users.size() != 0) {
            this.hideTips();
            this.bindAdapter(users);
        } else {
            this.showNoResult();
        }
    }

    /**
     * Any load failure is shown the same way as an empty result.
     */
    private void onLoadError(Throwable e) throws Exception {
        if (getActivity() == null) {
            return;
        }
        showNoResult();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.contextWeakRef = new WeakReference<>(context);
    }

    private void bindAdapter(List<User> users) {
        // A null list is bound as empty, so buildSectionIndex and updateData always get a list.
        if (users == null) {
            users = new ArrayList<>();
        }
        // The section index is built from the same users passed to updateData below, so the
        // fast-scroll sections match the rows.
        this.adapter = new UserIndexAdapter(this.getActivity(), UserIndexAdapter.buildSectionIndex(users));
        this.friendsListView.setAdapter(this.adapter);
        this.friendsListView.setFastScrollEnabled(true);
        this.friendsListView.setOnItemClickListener(this::onItemClick);
        this.adapter.updateData(users);
    }

    private void fetchUsers() {
        this.showLoading();
        // The subscription is handed to addDisposable; failures go to onLoadError rather than
        // going unhandled.
        this.addDisposable(UserInfoProvider.loadAllFollowing(false).subscribe(this::onUsersResult, this::onLoadError));
    }

    private void showNoResult() {
        noResultTip.setVisibility(View.VISIBLE);
        loadingTipLayout.setVisibility(View.GONE);
    }

    private void showLoading() {
        noResultTip.setVisibility(View.GONE);
        loadingTipLayout.setVisibility(View.VISIBLE);
    }

    @AfterViews
    protected void initViews() {
        // The empty view shows whenever the list has no rows, including before any data is bound.
        this.friendsListView.setEmptyView(this.emptyView);
        // emitUsers runs when the composed Single is subscribed, and the subscription is tied to
        // this fragment through RxHelper.bindLifecycle.
        Single<List<User>> single = Single.create(CommentConnectUserFragment::emitUsers);
        single.compose(RxHelper.singleTransformer())
                .as(RxHelper.bindLifecycle(this))
                .subscribe(this::onUsersLoaded);
    }

    @Click(R.id.iv_return)
    protected void onBackClick() {
        // getActivity() is null once the fragment is detached; the resulting exception is caught
        // and logged instead of crashing.
        try {
            getActivity().onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click(R.id.txtSearch)
    protected void onDoneClick(View view) {
        // Only the CommentConnectUserActivity host can show invite search; under any other host
        // the tap does nothing.
        if (getActivity() instanceof CommentConnectUserActivity) {
            ((CommentConnectUserActivity) getActivity()).showInviteSearch();
        }
    }

    private void showUsers(List<User> users) {
        bindAdapter(users);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // inflateLayout comes from BaseFragment; the returned view is the root the subclass
        // searches for ids.
        return inflateLayout(R.layout.fragment_comment_connect_user, inflater, container, savedInstanceState);
    }
}
