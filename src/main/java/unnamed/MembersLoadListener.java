/*
 * Parses one page of members from JSON into TribeMember objects and adds them to the fragment's
 * MembersAdapter. It then stores the next cursor and ends both the refresh and the load-more
 * indicators. A null reply, a non-zero code or missing data goes through onError, which only ends
 * the indicators and leaves the list unchanged. The cursor the page was requested with decides
 * whether the list is cleared first.
 */
package unnamed;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.tribe.data.Tribe;
import com.quaronia.main.tribe.fragments.TribeMembersManageFragment;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A page of a tribe's members ("clubmember/getmembers": data {role: the asking user's role, list:
 * [{user, role, time (ms)}], nextkey}) for TribeMembersManageFragment. A page with an empty key
 * starts the list again; an empty nextkey ends the paging.
 */
public final class MembersLoadListener extends AsyncHttpTaskJSONListener {

    private final TribeMembersManageFragment fragment;

    public MembersLoadListener(TribeMembersManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        JSONObject data = json == null ? null : json.optJSONObject("data");
        // Because optInt defaults to -1, a reply with no code counts as a failure.
        if (json == null || json.optInt("code", -1) != 0 || data == null) {
            onError(new Exception("member list failed"));
            return;
        }
        MembersAdapter adapter = (MembersAdapter) TribeMembersManageFragment.getMembersAdapter(fragment);
        // Read once per page; every member on the page gets this operatorRole, and a missing role
        // is read as visitor.
        Tribe.Role operatorRole = Tribe.Role.fromValue(data.optString("role", "visitor"));
        JSONArray list = data.optJSONArray("list");
        String requestKey = TribeMembersManageFragment.getNextKey(fragment);
        if (requestKey == null || requestKey.length() == 0) {
            adapter.members.clear();
        }
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item == null) {
                continue;
            }
            TribeMember member = new TribeMember();
            JSONObject user = item.optJSONObject("user");
            // A row without a user object gets an empty User instead of being skipped.
            member.user = user == null ? new User() : User.valueOf(user);
            member.role = Tribe.Role.fromValue(item.optString("role", "member"));
            member.operatorRole = operatorRole;
            member.time = item.optLong("time");
            adapter.members.add(member);
        }
        adapter.notifyDataSetChanged();
        String nextKey = data.optString("nextkey", "");
        TribeMembersManageFragment.setNextKey(fragment, nextKey);
        // A nextkey of "" or "0" ends paging; for example, a nextkey of "0" is still stored, but
        // the fragment is also marked finished.
        if (nextKey.length() == 0 || "0".equals(nextKey)) {
            TribeMembersManageFragment.markFinished(fragment, true);
        }
        TribeMembersManageFragment.finishRefreshList(fragment, false);
        TribeMembersManageFragment.finishLoadList(fragment, false);
    }

    @Override
    public void onError(Throwable error) {
        TribeMembersManageFragment.finishRefreshList(fragment, false);
        TribeMembersManageFragment.finishLoadList(fragment, false);
    }
}
