/*
 * Hosts the follower list of one user inside a fragment container. initViews passes the FANS page
 * type, the user id and the module id to the list fragment, then sets the title depending on
 * whether the user is the current account and on gender. It also clears shown notifications and
 * resets the app-wide follower count. When clearPushOnPause is true, every pause sends a broadcast
 * asking for the new-friend push mark to be cleared.
 */
package com.quaronia.main.settings.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.quaronia.common.data.enumerable.NoticeNum;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.fragments.ShowFollowAndFansFriendsFragment;
import com.quaronia.main.helpers.listeners.UserListener;

import push.NotificationHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_fragment_container)
public class UserFansFriendsActivity extends TitledActivity implements UserListener {
    private static final String TAG = "UserFansFriendsActivity";

    @Extra
    protected long userId;
    @Extra
    protected String moduleId;
    @Extra
    protected String gender;
    //离开页面时是否广播清除新消息推送标记,默认清；
    @Extra
    protected boolean clearPushOnPause = true;
    /**
     * 设置居中显示的title
     *
     * @param title 标题的字符串
     */
    @Override
    protected void setCenterTitle(CharSequence title) {
        // An empty or null title is ignored, so the title view keeps its current text.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }


    @AfterViews
    protected void initViews() {
        try {
            Fragment fragment = new ShowFollowAndFansFriendsFragment();
            Bundle data = new Bundle();
            data.putSerializable("pageType", ShowFollowAndFansFriendsFragment.FriendsPageType.FANS);
            // The id is sent as text, so 42 becomes "42"; if the extra is missing, the long field
            // stays 0 and "0" is sent.
            data.putString("uid", String.valueOf(this.userId));
            data.putString("module_id", this.moduleId);
            fragment.setArguments(data);
            replaceFragment(R.id.fragment, fragment);
            // Only the exact string "female" selects the "her" title; any other value, null
            // included, gives "his". A throwaway User carries the id just to ask isMe, and a true
            // result overrides both with "my followers".
            int title = "female".equals(gender) ? R.string.her_followers : R.string.his_followers;
            User user = new User();
            user.uid = userId;
            setCenterTitle(getString(user.isMe() ? R.string.my_followers : title));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each cleanup step has its own try, so a failure in one does not skip the ones after it.
        try {
            NotificationHelper.clearAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            NoticeNum noticeNum = NiceApplication.getApplication().noticeNum;
            if (noticeNum != null) {
                // Resets the follower part of the shared unread counts after the list is opened.
                noticeNum.followerNum = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sent on every pause, not only the first, with action "nice_clear_push_new_message" and
        // "from" set to "new_friend"; starting the screen with the extra set to false suppresses
        // it.
        if(clearPushOnPause){
            Intent intent = new Intent();
            intent.setAction("nice_clear_push_new_message");
            intent.putExtra("from", "new_friend");
            sendBroadcast(intent);
        }
    }
}
