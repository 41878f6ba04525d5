/*
 * Lets the user pick friends from the accounts they follow and hands the picks back through
 * EventBus. initViews sets up the title bar and empty view, then loadFriends fetches the following
 * list, builds an InviteFriendsAdapter and pre-checks users already held by the host
 * ChooseFriendsActivity. The confirm action collects the checked positions from the adapter, posts
 * them as a sticky UserListEvent and closes the activity. Methods that reach the adapter need
 * loadFriends to have succeeded first.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.common.layouts.indexablelistview.IndexableListView;
import com.quaronia.main.R;
import com.quaronia.main.activities.ChooseFriendsActivity;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.helpers.events.UserListEvent;
import com.quaronia.main.invite.adapters.InviteFriendsAdapter;
import com.quaronia.main.invite.views.InviteFriendsItemView;
import com.quaronia.main.invite.views.InviteFriendsItemView_;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EFragment
public class ChooseFriendsFragment extends TitledFragment {
    private static final String TAG = "ChooseFriendsFragment";

    @ViewById(R.id.my_friends_listView)
    protected IndexableListView friendsListView;

    @ViewById(R.id.btnSearchCancel)
    protected ImageButton cancelButton;

    private InviteFriendsAdapter adapter;

    /**
     * The keys of the checked-state map are positions into adapter.getUsers(). Before the friends
     * have loaded, this returns an empty list.
     */
    private List<User> getSelectedUsers() {
        if (adapter == null) {
            return new ArrayList<>();
        }
        Map<Integer, Boolean> checkedStates = adapter.getCheckedStates();
        List<User> users = adapter.getUsers();
        List<User> selectedUsers = new ArrayList<>();
        for (Map.Entry<Integer, Boolean> entry : checkedStates.entrySet()) {
            selectedUsers.add(users.get(entry.getKey()));
        }

        return selectedUsers;
    }

    private void loadFriends() {
        showLoading();
        UserInfoProvider.loadAllFollowing().subscribe(new Consumer<List<User>>() {
            @Override
            public void accept(List<User> users) {
                // The result may arrive after the fragment is detached; with no activity, the
                // views are left alone.
                if (getActivity() == null) {
                    return;
                }
                ChooseFriendsFragment.this.dismissProgress();
                // The adapter is rebuilt on each successful load, replacing any earlier adapter
                // together with its checked states.
                InviteFriendsAdapter listAdapter = new InviteFriendsAdapter(getActivity(), InviteFriendsAdapter.buildSectionIndex(users));
                adapter = listAdapter;
                ChooseFriendsFragment.this.friendsListView.setAdapter(listAdapter);
                ChooseFriendsFragment.this.friendsListView.setFastScrollEnabled(true);
                ChooseFriendsFragment.this.friendsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Tapping a friend row flips its checked state; taps on other rows are
                        // ignored.
                        if (view instanceof InviteFriendsItemView) {
                            ((InviteFriendsItemView_) view).toggle();
                        }
                    }
                });

                // The activity's current users are passed as a pre-selection only when it holds
                // two or more. With zero or one, no user is pre-checked.
                if (((ChooseFriendsActivity) getActivity()).users.size() != 1
                        && ((ChooseFriendsActivity) getActivity()).users.size() > 0) {
                    adapter.reloadUsers(users, ((ChooseFriendsActivity) getActivity()).users);
                } else {
                    adapter.reloadUsers(users, null);
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (getActivity() == null) {
                    return;
                }
                ChooseFriendsFragment.this.dismissProgress();
            }
        });
    }

    @AfterViews
    protected void initViews() {
        this.initEmptyView();
        this.initTitleBar();
        this.setTitleText(getString(R.string.select_your_nice_friend));
        this.setActionButtonText(getString(R.string.confirm));
        this.loadFriends();
    }

    @Override
    protected void onActionClick() {
        List<User> users = this.getSelectedUsers();
        if (users != null && users.size() > 0) {
            // With sticky posting, the event stays available to subscribers that register later,
            // such as after this activity has finished.
            EventBus.getDefault().postSticky(new UserListEvent(users));
        }

        // The activity finishes even when nothing was selected, so confirming with no picks just
        // closes it.
        this.getActivity().finish();
    }

    private void initEmptyView() {
        // The empty tip is looked up in the activity's view tree, not in the fragment's.
        this.friendsListView.setEmptyView(this.getActivity().findViewById(R.id.empty_tip));
    }

    public void selectUser(User user) {
        // selectUser, getSelectedMap and setSelectedMap all dereference adapter, so they need a
        // finished load.
        this.adapter.prependUser(user);
    }

    public Map<Integer, Boolean> getSelectedMap() {
        return this.adapter.getCheckedStates();
    }

    /**
     * The cast requires the host activity to be a ChooseFriendsActivity.
     */
    @Click(R.id.txtSearch)
    protected void onSearchClick(View view) {
        ((ChooseFriendsActivity) getActivity()).showInviteSearch();
    }

    public void setSelectedMap(Map<Integer, Boolean> selectedMap) {
        this.adapter.setCheckedStates(selectedMap);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateLayout(R.layout.fragment_tribe_invite_friends, inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
