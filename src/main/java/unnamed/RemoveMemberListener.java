package unnamed;

import android.view.View;
import android.widget.Toast;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.tribe.activities.TribeMembersManageActivity;
import com.quaronia.main.tribe.fragments.TribeMembersManageFragment;

import org.json.JSONObject;

/**
 * The confirm button of TribeMembersManageActivity's remove dialog: asks the server to take the
 * member out of the tribe; on success the member's row leaves the list.
 */
public final class RemoveMemberListener implements View.OnClickListener {

    private final TribeMembersManageActivity activity;
    private final TribeMember member;
    private final User user;

    public RemoveMemberListener(TribeMembersManageActivity activity, TribeMember member, User user) {
        this.activity = activity;
        this.member = member;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        JSONObject params = new JSONObject();
        try {
            params.put("cid", String.valueOf(activity.tribe.tid));
            params.put("uid", String.valueOf(user.uid));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The path is a guess in the clubmember/ family: the tree names no member removal path.
        AppUtils.request("clubmember/remove", params, new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String url, JSONObject json) {
                if (json == null || json.optInt("code", -1) != 0) {
                    onError(new Exception("remove member failed"));
                    return;
                }
                TribeMembersManageFragment fragment = TribeMembersManageActivity.getFragment(activity);
                MembersAdapter adapter = (MembersAdapter) TribeMembersManageFragment.getMembersAdapter(fragment);
                adapter.members.remove(member);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable error) {
                Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }).load();
    }
}
