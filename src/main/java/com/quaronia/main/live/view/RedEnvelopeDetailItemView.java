/*
 * Item view for one received red-envelope entry, showing coin text, time, avatar and sender. It
 * keeps the last bound entry so a tap can report that entry's user to the listener it inherits.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.live.data.RedEnvelopeInfo;
import com.quaronia.main.views.avatars.BaseAvatarView;

public class RedEnvelopeDetailItemView extends AbsRedEnvelopeItemView {

    private final TextView coinView;
    private final BaseAvatarView avatarView;
    private final TextView fromView;
    private final TextView timeView;

    private RedEnvelopeInfo info;

    public RedEnvelopeDetailItemView(Context context) {
        super(context);

        inflate(context, R.layout.view_red_envelope_detail_item, this);

        coinView = findViewById(R.id.live_red_envelope_coin);
        avatarView = findViewById(R.id.avatar);
        fromView = findViewById(R.id.live_red_envelope_from);
        timeView = findViewById(R.id.live_red_envelope_time);

        // Clicks anywhere on the item go to the user of the most recently bound entry.
        setOnClickListener(this::onItemClicked);
    }

    @Override
    public void bindData(RedEnvelopeInfo info) {
        if (info == null) {
            return;
        }

        // This is stored only for the click handler. A null entry keeps the previous one.
        this.info = info;
        // The coin text shows info.title, the time shows info.desc, and the sender line shows
        // info.subDesc.
        coinView.setText(info.title);
        timeView.setText(info.desc);
        avatarView.setData(info.getUser());
        fromView.setText(info.subDesc);
    }

    private void onItemClicked(View v) {
        itemListener.onUserClick(this.info.getUser());
    }

}
