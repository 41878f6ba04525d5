/*
 * Notice row that pairs the notice's user and time with the signed-in user's avatar picture. The
 * constructor inflates the layout and fills BaseNoticeView's avatar, name and date fields.
 * refreshView fills those fields from the current notice and loads the signed-in user's avatar
 * into the photo.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.avatars.AvatarView;
import com.quaronia.main.views.notice.BaseNoticeView;

import unnamed.PraiseNoticeView;
import unnamed.PraiseViewClick;
import unnamed.TimeFormatter;

public class ShowAvatarPraiseView extends BaseNoticeView implements PraiseNoticeView {
    private View.OnClickListener clickListener = new PraiseViewClick(this);
    private SquareDraweeView avatarPhoto;
    private TextView timeView;

    public ShowAvatarPraiseView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.show_avatar_praise_view, this);
        // The row body and the photo share one listener, while avatar and name taps go to the base
        // class's user listener.
        setOnClickListener(this.clickListener);
        this.avatarView = (AvatarView) findViewById(R.id.avatar);
        this.avatarView.setOnClickListener(this.userClickListener);
        this.nameView = (TextView) findViewById(R.id.content_view);
        this.nameView.setOnClickListener(this.userClickListener);
        this.dateView = (TextView) findViewById(R.id.date_view);
        this.avatarPhoto = (SquareDraweeView) findViewById(R.id.avatar_photo);
        this.avatarPhoto.setWebPEnabled(true);
        this.avatarPhoto.setOnClickListener(this.clickListener);
        this.timeView = (TextView) findViewById(R.id.time_view);
        findViewById(R.id.feed_photo);
    }

    @Override
    protected final void refreshView() {
        // Without a notice, the views keep their previous contents.
        if (this.notice != null) {
            try {
                this.avatarView.setData(this.notice.user);
                this.nameView.setText(this.notice.user.getName());
                this.timeView.setText(this.getContext().getString(R.string.show_avatar_praise_view_string));
                // Formats the notice time relative to the current time.
                this.dateView.setText(TimeFormatter.format(NiceApplication.getApplication(), this.notice.time, System.currentTimeMillis()));
                // The photo is updated only when a signed-in user with a non-empty avatar exists;
                // otherwise it keeps its previous image.
                if (Me.getCurrentUser() != null && !TextUtils.isEmpty(Me.getCurrentUser().avatar)) {
                    this.avatarPhoto.setUri(Uri.parse(Me.getCurrentUser().avatar));
                }
            } catch (Exception ex) {
                // A failure partway through, such as a notice without a user, is printed and
                // leaves the views after that point unchanged.
                ex.printStackTrace();
            }
        }
    }
}
