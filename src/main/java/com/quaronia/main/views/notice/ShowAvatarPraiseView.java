/*
 * Shows a notice that another user praised the viewer's own avatar. It displays the actor's
 * avatar, name and relative time, a fixed tip string, and the current user's avatar as the
 * thumbnail. Taps on the row or the thumbnail open the current user's profile. Taps on the actor's
 * avatar or name use the inherited avatarClickListener.
 */
package com.quaronia.main.views.notice;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.layouts.RowLayout;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.avatars.Avatar40View;
import com.quaronia.router.api.ContextRouteHandler;

/**
 * 自己 被xxx赞 了 自己的头像
 */
public class ShowAvatarPraiseView extends BaseNoticeView implements NoticeDataView {
    private static final String TAG = "ShowAvatarPraiseView";



    protected TextView typeText;

    protected RowLayout rowRelative;
    private SquareDraweeView praiseImage;

    public ShowAvatarPraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.show_avatar_praise_view, this);
        setOnClickListener(clickListener);
        avatar = (Avatar40View) findViewById(R.id.avatar);
        avatar.setOnClickListener(avatarClickListener);

        nameView = (TextView) findViewById(R.id.txt_user);
        nameView.setOnClickListener(avatarClickListener);
        timeView = (TextView) findViewById(R.id.txt_time);
        praiseImage = (SquareDraweeView) findViewById(R.id.praiseImg);
        // Enabled here so it is already in effect when refreshView() sets the avatar URI.
        praiseImage.setWebPEnabled(true);
        praiseImage.setOnClickListener(clickListener);
        typeText = (TextView) findViewById(R.id.type);
        rowRelative = (RowLayout) findViewById(R.id.row_relative);
    }

    @Override
    protected void refreshView() {
        // Unlike the sibling views, this refresh does not call super.refreshView() and sets the
        // avatar, name and time itself.
        if (notice == null) {
            return;
        }
        try {
            this.avatar.setData(notice.user);
            nameView.setText(notice.user.getName());
            typeText.setText(getContext().getString(R.string.avatar_liked_notice_tips));
            // The time is shown relative to the clock at refresh, so the text is only as fresh as
            // the last refresh.
            timeView.setText(AppUtils.formatRelativeTime(NiceApplication.getApplication(), notice.time,
                    System.currentTimeMillis()));
            // If there is no current user or the avatar is empty, the thumbnail keeps whatever URI
            // it had before.
            if (Me.getCurrentUser() != null && !TextUtils.isEmpty(Me.getCurrentUser().avatar)) {
                praiseImage.setUri(Uri.parse(Me.getCurrentUser().avatar));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // Opens the viewer's own profile whichever notice is shown.
                Router.handleUrl(Router.userUri(Me.getCurrentUser()),
                        new ContextRouteHandler(getContext()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };



}
