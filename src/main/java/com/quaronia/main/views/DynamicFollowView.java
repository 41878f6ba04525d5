/*
 * Row for a follow event: an avatar, a sentence naming the acting user and some of the followed
 * users as tappable spans, and a relative time. onDataBound fills these from dynamicData, which
 * the base class sets in bindData. Tapping the avatar or a name logs the tap and opens that user's
 * profile.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.views.avatars.Avatar40View;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_dynamic_follow)
public class DynamicFollowView extends DynamicItemView {

    @ViewById(R.id.avatar)
    protected Avatar40View avatarView;

    @ViewById(R.id.tv_desc)
    protected NiceEmojiTextView descView;

    @ViewById(R.id.tv_time)
    protected TextView timeView;

    public DynamicFollowView(Context context) {
        super(context);
    }

    @Click(R.id.avatar)
    protected void onFollowClicked() {
        try {
            // Any failure here, for example from a null user, is printed and swallowed, so the tap
            // does not throw out of the click.
            this.logTap(this.infoUserKey, this.dynamicData.user.uid);
            this.openUserProfile(this.dynamicData.user);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buildFollowText() {
        // Consumes long presses so they do nothing, while the movement method set below keeps
        // single taps on the name spans working.
        this.descView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // Clearing first matters when the view is bound again, since the lines below only append.
        this.descView.setText("");
        this.descView.append(this.buildRelatedUserName(this.dynamicData.user));
        this.descView.append(getResources().getString(R.string.dynamic_followed));

        List<User> users = this.dynamicData.userList;
        if (users != null && users.size() > 0) {
            this.descView.append(this.buildUserName(this.dynamicData.userList.get(0)));
            // num picks the wording, and userList must hold as many entries as the branch reads.
            // For example, num 2 gives first, dynamic_and, second; num 3 gives first, separator,
            // second, dynamic_and, third; num 5 gives first, separator, second, then
            // dynamic_and_other_nicer formatted with 5 - 2 = 3. Any other num shows only the first
            // name.
            if (this.dynamicData.num == 2) {
                this.descView.append(getResources().getString(R.string.dynamic_and));
                this.descView.append(this.buildUserName(this.dynamicData.userList.get(1)));
            } else if (this.dynamicData.num == 3) {
                this.descView.append("\u3001");
                this.descView.append(this.buildUserName(this.dynamicData.userList.get(1)));
                this.descView.append(getResources().getString(R.string.dynamic_and));
                this.descView.append(this.buildUserName(this.dynamicData.userList.get(2)));
            } else if (this.dynamicData.num > 3) {
                this.descView.append("\u3001");
                this.descView.append(this.buildUserName(this.dynamicData.userList.get(1)));
                this.descView.append(String.format(getResources().getString(R.string.dynamic_and_other_nicer), this.dynamicData.num - 2));
            }
        }

        this.descView.setMovementMethod(LinkMovementMethod.getInstance());
        this.descView.setLongClickable(false);

    }

    @Override
    protected void onDataBound() {
        this.avatarView.setData(this.dynamicData.user);
        this.buildFollowText();
        // addTime is multiplied by 1000L to compare with currentTimeMillis in milliseconds; the
        // long literal keeps the product in long arithmetic.
        this.timeView.setText(AppUtils.formatRelativeTime(NiceApplication.getApplication(), (this.dynamicData.addTime * 1000L), System.currentTimeMillis()));
    }

}
