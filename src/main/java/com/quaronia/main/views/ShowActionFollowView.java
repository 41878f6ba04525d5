/*
 * Notice row for a follow action. The row, the action text and the subtitle all share one click
 * listener built with this view, and refresh adds the subtitle after the base refresh.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView;

import unnamed.ShowActionFollowClickListener;
import unnamed.NoticeView;

public class ShowActionFollowView extends BaseNoticeView implements NoticeView {
    private TextView subtitleView;

    private View.OnClickListener followClickListener = new ShowActionFollowClickListener(this);

    public ShowActionFollowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.notice_show_action_follow_view, this);
        // avatarView is assigned but gets no listener here, unlike the name, the subtitle and the
        // row.
        this.avatarView = (AvatarView) findViewById(R.id.avatar_view);
        this.nameView = (TextView) findViewById(R.id.action_txt);
        this.nameView.setOnClickListener(followClickListener);

        this.subtitleView = (TextView) findViewById(R.id.subtitle_view);
        this.subtitleView.setOnClickListener(followClickListener);

        this.timeView = (TextView) findViewById(R.id.time_view);

        setOnClickListener(followClickListener);
    }

    @Override
    protected final void refresh() {
        super.refresh();
        if (this.notice != null) {
            try {
                // A null subtitle clears the text, since TextView shows a null text as empty.
                this.subtitleView.setText(this.notice.subtitle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
