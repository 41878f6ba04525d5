/*
 * Binds one UserWithRelation into a list row. The row shows an avatar, a relative time, a
 * name-and-relation line (bold, then normal), a follow button and a row of relationship labels.
 * setData stores the user and calls refreshView, which rebuilds every part from the user's fields,
 * while updateFollowButton picks the button image from the follow flags. Row clicks go to a weakly
 * held UserListener and follow-button clicks go to a strongly held UserFollowListener. Both
 * listeners are read only when a click happens, so they may be set before or after setData. The
 * child views are assigned when the layout is inflated, so setData must come after that.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Relationship;
import com.quaronia.common.layouts.RowLayout;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.UserWithRelation;
import com.quaronia.main.helpers.listeners.UserFollowListener;
import com.quaronia.main.helpers.listeners.UserListener;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.views.avatars.Avatar40View;
import com.quaronia.utils.ScreenUtils;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.new_friends_view)
public class NewFriendsView extends RelativeLayout {

    @ViewById(R.id.user_name)
    protected TextView userName;

    @ViewById(R.id.txt_time)
    protected TextView timeText;

    @ViewById(R.id.avatar)
    protected Avatar40View avatar;

    @ViewById(R.id.txt_relationship)
    protected RowLayout relationshipLayout;

    @ViewById(R.id.btn_new_friend)
    protected ImageButton followButton;

    /**
     * Last user passed to setData. While it is null, refreshView and the row click both do
     * nothing.
     */
    private UserWithRelation user;
    /**
     * Held weakly so the row does not keep its listener alive. If the listener was never set or
     * has been collected, a click throws inside the try below and the exception is only printed.
     */
    private WeakReference<UserListener> clickListenerRef;
    private UserFollowListener actionListener;

    public NewFriendsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // itemClickListener is a field initializer, which runs before this constructor body, so
        // the listener passed here is already non-null.
        setOnClickListener(itemClickListener);
    }

    OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (user == null) {
                return;
            }
            try {
                clickListenerRef.get().onUserAction(user);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Three states. Not following, or no user, shows the follow image unselected. Following while
     * followMe is also true shows the mutual image selected. Following alone shows the following
     * image selected.
     */
    private void updateFollowButton() {
        boolean selected;
        if (user == null || !(selected = user.follow)) {
            followButton.setImageResource(R.drawable.common_follow_nor_but);
            followButton.setSelected(false);
        } else if (selected && user.followMe) {
            followButton.setImageResource(R.drawable.common_together_following_nor_but);
            followButton.setSelected(true);
        } else {
            followButton.setImageResource(R.drawable.common_following_nor_but);
            followButton.setSelected(true);
        }
    }

    public void refreshView() {
        if (user != null) {
            try {
                // ctime holds seconds as a decimal string, and times 1000 gives milliseconds, so
                // "1500" becomes 1,500,000. A missing or non-numeric value is printed, and the
                // time text keeps whatever it showed before.
                long timestamp = Long.parseLong(user.ctime) * 1000;
                timeText.setText(AppUtils.formatRelativeTime(NiceApplication.getApplication(), timestamp,
                        System.currentTimeMillis()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            avatar.setData(user);
            SpannableString realUserNameAndRelation;

            StringBuilder userNameAndRelation = new StringBuilder();
            // Names longer than 10 chars keep the first 10 plus "...", so "Christopher" (11 chars)
            // shows as "Christophe...".
            String userName = user.getName().length() > 10 ? user.getName().substring(0, 10) + "..." : user
                    .getName();
            userNameAndRelation.append(userName);
            userNameAndRelation.append(' ');

            // flag marks the cases where the button shows the user's own follow state and sends
            // onFollow. It stays false only for type 24 with followMe false.
            boolean flag = false;


            if (user.followInfo != null) {
                followButton.setVisibility(View.VISIBLE);
                // Types are compared as bare numbers. 24 and 23 get their own text, and every
                // other type is treated like a followed user.
                switch (user.followInfo.type) {
                    case 24:
                        if (user.followMe) {
                            flag = true;
                            userNameAndRelation.append(getContext().getString(R.string.following));
                        } else {
                            userNameAndRelation.append(getContext().getString(R.string.notice_apply_follow));
                            this.followButton.setSelected(false);
                            // This listener sends onUnfollow. setOnClickListener replaces any
                            // listener left by an earlier refresh, so only one is active.
                            followButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (NewFriendsView.this.actionListener != null) {
                                        NewFriendsView.this.actionListener.onUnfollow(NewFriendsView.this.user);
                                    }
                                }
                            });
                        }
                        break;
                    case 23:
                        flag = true;
                        userNameAndRelation.append(getContext().getString(R.string.joined_nice));
                        break;
                    default:
                        flag = true;
                        userNameAndRelation.append(getContext().getString(R.string.following));
                        break;
                }

                if (flag) {
                    updateFollowButton();
                    // Redraws the button from the user's follow flags before telling the listener.
                    // The flags are not changed here, so the image only changes if user.follow or
                    // user.followMe changed before the click.
                    followButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            updateFollowButton();
                            if (NewFriendsView.this.actionListener != null) {
                                NewFriendsView.this.actionListener.onFollow(NewFriendsView.this.user);
                            }
                        }
                    });
                }

            } else {
                // Without followInfo the button is removed from layout, not just made invisible.
                followButton.setVisibility(View.GONE);
            }
            realUserNameAndRelation = new SpannableString(userNameAndRelation.toString());
            // For a long name, bold covers indices 0 to 13, which are the 10 characters and "...".
            // Index 13 is the space, where normal style starts. For "Ann" both bounds are 3.
            realUserNameAndRelation.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(13, userName
                    .length()),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            realUserNameAndRelation.setSpan(new StyleSpan(Typeface.NORMAL),
                    Math.min(14, userName.length()),
                    userNameAndRelation.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.userName.setText(realUserNameAndRelation);

            // Cleared and hidden first so labels from an earlier user never remain. A non-null
            // list, even an empty one, makes the row visible again.
            relationshipLayout.setVisibility(View.GONE);
            relationshipLayout.removeAllViews();
            if (null != user.relationshipList) {
                relationshipLayout.setVisibility(View.VISIBLE);
                for (Relationship one : user.relationshipList) {
                    TextView relationText = new TextView(getContext(), null);
                    relationText.setText(one.text);
                    relationText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
                    if (!TextUtils.isEmpty(one.user)) {
                        relationText.setTextColor(getResources().getColor(R.color.main_color));
                    } else {
                        relationText.setTextColor(getResources().getColor(R.color.main_color));

                    }
                    ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Each label gets a 2dp right margin as the gap to the next one in the
                    // RowLayout.
                    lp.setMargins(0, 0, ScreenUtils.dp2px(2), 0);
                    relationText.setLayoutParams(lp);
                    relationshipLayout.addView(relationText);
                }
            }
        }
    }

    public void setData(UserWithRelation user) {
        this.user = user;
        refreshView();
    }

    /**
     * Kept as a strong reference, unlike the row click listener.
     */
    public void setActionListener(UserFollowListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Wraps the listener in a new WeakReference, replacing the previous one. The caller must keep
     * its own strong reference or clicks stop reaching it.
     */
    public void setListener(UserListener listener) {
        this.clickListenerRef = new WeakReference<UserListener>(listener);
    }
}
