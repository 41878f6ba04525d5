/*
 * Lets the user pick friends to invite to a tribe. initViews titles the screen, shows the action
 * button and starts loading all followed users into a FriendsLoadListener. onActionClick sends the
 * checked users' ids with the tribe id through TribeCreateParams.inviteFriends, with
 * InviteFriendsListener as the loader's listener. listView and tribe are filled by
 * TribeInviteFriendsFragment_ before initViews runs; inviteAdapter is set and read through the
 * static helpers.
 */
package com.quaronia.main.tribe.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.quaronia.common.layouts.indexablelistview.IndexableListView;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.tribe.data.Tribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ActionLogger;
import com.quaronia.main.data.providable.UserInfoProvider;
import unnamed.FriendsLoadListener;
import com.quaronia.main.invite.adapters.InviteFriendsAdapter;
import unnamed.InviteFriendsListener;
import unnamed.TribeCreateParams;

public class TribeInviteFriendsFragment extends TitledFragment {
    public IndexableListView listView;

    protected Tribe tribe;
    public InviteFriendsAdapter inviteAdapter;

    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(R.layout.tribe_invite_friends_fragment, inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    protected final void initViews() {
        // The empty view is looked up in the activity's layout, not in this fragment's own view.
        this.listView.setEmptyView(getActivity().findViewById(R.id.id_tribe_invite_friends_fragment));
        if (returnContainer != null) {
            returnContainer.setVisibility(View.VISIBLE);
        }
        setTitleText(getString(R.string.tribe_invite_friends_fragment_string_3));
        setActionButtonText(getString(R.string.tribe_invite_friends_fragment_string));
        setActionButtonVisibility(View.VISIBLE);
        FriendsLoadListener friendsLoadListener = new FriendsLoadListener(this);
        // Followed users arrive asynchronously, and the same listener receives both the items and
        // any error.
        UserInfoProvider.loadAllFollowing().subscribe(friendsLoadListener, friendsLoadListener::onError);
    }

    @Override
    protected final void onActionClick() {
        try {
            TribeCreateParams tribeCreateParams = new TribeCreateParams();
            tribeCreateParams.listener = new InviteFriendsListener(this);
            Map<Integer, Boolean> hashMap = this.inviteAdapter.getCheckedStates();
            List<User> list = this.inviteAdapter.getUsers();
            String str = "";
            // Every key of the checked-state map is appended, whatever its Boolean value, in the
            // map's iteration order. Example: keys 0 and 2 over users with uids 11, 12 and 13
            // build "11,13,", which becomes "11,13" once the trailing comma is cut.
            for (Map.Entry<Integer, Boolean> entry : hashMap.entrySet()) {
                str = str + list.get(entry.getKey()).uid + ",";
            }
            // With no keys, str is empty and substring throws. That lands in the catch block,
            // which shows the same toast as the empty check.
            String substring = str.substring(0, str.length() - 1);
            if (TextUtils.isEmpty(substring)) {
                Toast.makeText(getActivity(), getString(R.string.tribe_invite_friends_fragment_string_2), Toast.LENGTH_SHORT).show();
                return;
            }
            ((BaseActivity) getActivity()).showLoading();
            tribeCreateParams.inviteFriends(this.tribe.tid, substring);
        } catch (Exception e) {
            Toast.makeText(getActivity(), getString(R.string.tribe_invite_friends_fragment_string_2), Toast.LENGTH_SHORT).show();
            ((BaseActivity) getActivity()).dismissProgressDialogOnUi();
            e.printStackTrace();
        }
    }

    public static InviteFriendsAdapter setInviteAdapter(TribeInviteFriendsFragment fragment, InviteFriendsAdapter adapter) {
        fragment.inviteAdapter = adapter;
        return adapter;
    }

    /**
     * Logs a fixed action event whose attr object carries sns and status fields. A JSON error is
     * only printed.
     */
    public static void reportInviteAction(TribeInviteFriendsFragment fragment) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonObject2 = new JSONObject();
            jsonObject.put("act", "30006");
            jsonObject2.put("sns", "nice_friend");
            jsonObject2.put("status", "1");
            jsonObject.put("attr", jsonObject2);
            ActionLogger.onActionEvent(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static InviteFriendsAdapter getInviteAdapter(TribeInviteFriendsFragment fragment) {
        return fragment.inviteAdapter;
    }
}
