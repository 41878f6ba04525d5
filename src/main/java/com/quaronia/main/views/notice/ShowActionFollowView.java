/*
 * Shows one notice in which a user started following someone. The actor's avatar, name and time go
 * into inherited fields, and the followed user's name goes into this class's own text view. The
 * constructor inflates the layout and wires one shared click listener. create() then hands a
 * Notice to the inherited setData, and refreshView() fills in the followed name. Every click
 * routes to a user profile through Router.
 */
package com.quaronia.main.views.notice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Notice;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.avatars.Avatar40View;
import com.quaronia.router.api.ContextRouteHandler;

/**
 * nice xxx 开始关注 了 xxx
 */
public class ShowActionFollowView extends BaseNoticeView implements NoticeDataView {
    private static final String TAG = "ShowActionFollowView";

    private TextView followUserView;

    public ShowActionFollowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.show_action_follow_view, this);
        avatar = (Avatar40View) findViewById(R.id.avatar);
        nameView = (TextView) findViewById(R.id.userName);
        nameView.setOnClickListener(clickListener);
        followUserView = (TextView) findViewById(R.id.followUser);
        followUserView.setOnClickListener(clickListener);
        this.timeView = (TextView) findViewById(R.id.txt_time);
        this.setOnClickListener(clickListener);
    }

    /**
     * The view is built through the constructor, which inflates show_action_follow_view into
     * it.
     */
    public static ShowActionFollowView create(Context context, Notice notice) {
        // Null attributes are passed because the view is built in code rather than inflated from
        // XML.
        ShowActionFollowView v = new ShowActionFollowView(context, null);
        v.setData(notice);
        return v;
    }
    @Override
    protected void refreshView() {
        super.refreshView();
        if (notice == null) {
            return;
        }
        try {
            // Only the followed user's name is set here, after the superclass refresh has run.
            this.followUserView.setText(notice.followName);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Instance field initializers run before the constructor body, so this listener already exists
     * when the constructor attaches it to the name, followed-name and root views.
     */
    private View.OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                User user;
                // A tap on the row itself or on the followed name opens the followed user's
                // profile, built from followUid and followName; a tap on the actor's name falls
                // through to notice.user.
                if (v == ShowActionFollowView.this || v.getId() == R.id.followUser) {
                    user = new User();
                    user.setUid(notice.followUid);
                    user.name = notice.followName;
                } else {
                    user = notice.user;
                }
                Router.handleUrl(Router.userUri(user),
                        new ContextRouteHandler(getContext()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };




}
