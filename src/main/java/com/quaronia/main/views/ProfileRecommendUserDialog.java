/*
 * A dialog that lists recommended users with follow toggles and closes when either of its two
 * buttons is pressed. onCreate inflates the layout, wires the buttons and registers with the
 * default EventBus. setUsers then fills the list, so it must run after onCreate, when listView
 * exists. Follow changes made elsewhere arrive as UserSelectedEvent and are copied onto the
 * matching user before the adapter is refreshed. The inner adapter binds each row and sends
 * follow, unfollow and profile-open actions through UserInfoProvider and Router.
 */
package com.quaronia.main.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.quaronia.common.data.enumerable.AvatarViewDataSource;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.helpers.events.UserSelectedEvent;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.avatars.AvatarView;
import com.quaronia.main.views.listview.BaseListAdapter;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.Log;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileRecommendUserDialog extends Dialog implements android.view.View.OnClickListener {
    private Button cancelButton;
    private Button okButton;
    private ListView listView;
    private UserAdapter adapter;
    /**
     * List shown by the adapter and searched by onEvent; it stays null until setUsers is called.
     */
    private List<User> users;

    /**
     * Needs a non-null list, since its size is logged, and a created dialog, since listView is set
     * in onCreate. The adapter is built on the first call only.
     */
    public void setUsers(List<User> users) {
        this.users = users;
        if (adapter == null) {
            adapter = new UserAdapter(getContext(), users);
        }
        Log.d("MAX", "users:" + users.size());
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_profile_recommend_user);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        okButton = (Button) findViewById(R.id.btn_ok);
        listView = (ListView) findViewById(R.id.listview);


        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        // Unregistering is guarded, so a failure while detaching is only printed and the detach
        // still completes.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserSelectedEvent event) {
        // Removes the event from EventBus's sticky store so it is not delivered again to later
        // subscribers.
        EventBus.getDefault().removeStickyEvent(event);
        User user = event.user;
        try {
            // Only the follow flag is copied, onto the first entry with the same uid; if none
            // matches, the list is unchanged but still refreshed. Before setUsers runs, users and
            // adapter are null and the resulting exception is caught.
            for (User currentUser : users) {
                if (currentUser.uid == user.uid) {
                    currentUser.follow = user.follow;
                    break;
                }
            }
            adapter.replaceItems(users);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ProfileRecommendUserDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onClick(View v) {
        // Cancel and OK are handled the same way: both only dismiss the dialog.
        dismiss();
    }


    /**
     * Binds one row per User (avatar, name, description and follow button), using the dialog's
     * context for resources and navigation.
     */
    class UserAdapter extends BaseListAdapter<User> {
        private UserInfoProvider helper;

        public UserAdapter(Context context, List<User> items) {
            super(context, items);
            helper = new UserInfoProvider();
        }

        @Override
        public int getLayoutId() {
            return R.layout.view_profile_recommend_user_item;
        }

        @Override
        public View bindView(int position, View convertView, ViewHolder holder) {
            final AvatarView user_Avatar = (AvatarView) holder.findView(R.id.avatar);
            final NiceEmojiTextView user_Name = (NiceEmojiTextView) holder.findView(R.id.name);
            final NiceEmojiTextView user_Brief = (NiceEmojiTextView) holder.findView(R.id.description);
            final Button btn_Follow = (Button) holder.findView(R.id.btn_follow);

            RelativeLayout perference = (RelativeLayout) holder.findView(R.id.user_Info_Container);

            btn_Follow.setVisibility(View.VISIBLE);
            final User user = (User) getItem(position);
            // The position is stored in tags so the click listeners below look the user up again
            // at click time instead of using the captured one.
            btn_Follow.setTag(position);
            perference.setTag(position);
            updateFollowButton(btn_Follow, user);

            user_Avatar.setData(new AvatarViewDataSource() {

                @Override
                public String getAvatar() {
                    return user.avatar;
                }

                @Override
                public String getNiceVerifiedDes() {
                    return user.verifyInfo.description;
                }

                @Override
                public boolean getVerified() {
                    return user.getVerified();
                }

                @Override
                public String getVerifiedReason() {
                    return user.verifiedReason;
                }

                @Override
                public int getVerifyType() {
                    return user.verifyInfo.verifyType;
                }
            });

            user_Name.setText(user.getName());
            user_Brief.setText(user.description);
            btn_Follow.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        int position = (Integer) v.getTag();
                        User user = (User) getItem(position);
                        // Limited users see a dialog and their follow state is left unchanged.
                        if (UserLimitHelper.isUserLimited()) {
                            UserLimitHelper.showUserLimitDialog(ProfileRecommendUserDialog.this.getContext());
                        } else {
                            // The flag and the button are flipped first, then the provider is
                            // asked to follow or unfollow. For example, a user with follow false
                            // becomes true, shows the followed text and is passed to followUser.
                            user.follow = !user.follow;
                            updateFollowButton((Button) v, user);
                            if (user.follow) {
                                helper.followUser(user);
                            } else {
                                helper.unfollowUser(user, null);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            perference.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        int position = (Integer) v.getTag();
                        User user = (User) getItem(position);
                        // Opens the user's profile by building a user URI and handing it to Router
                        // with a handler bound to the dialog's context.
                        Router.handleUrl(Router.userUri(user), new ContextRouteHandler(ProfileRecommendUserDialog.this.getContext()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            return convertView;
        }


        /**
         * Keeps the selected state and label in step with user.follow: selected with the followed
         * string when true, otherwise the follow string.
         */
        private void updateFollowButton(Button button, User user) {
            button.setSelected(user.follow);
            if (user.follow) {
                button.setText(ProfileRecommendUserDialog.this.getContext().getResources().getString(
                        R.string.followed));
            } else {
                button.setText(ProfileRecommendUserDialog.this.getContext().getResources().getString(
                        R.string.follow));
            }
        }
    }
}
