/*
 * Shows one red-envelope entry's title and description and reports taps on its send button to the
 * inherited item listener with the bound RedEnvelopeInfo.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.live.data.RedEnvelopeInfo;

/**
 * 描述:每个红包item的描述view
 *
 */
public class RedEnvelopeSendItemView extends AbsRedEnvelopeItemView {
    private RedEnvelopeInfo info;

    private TextView titleView;

    private TextView descView;

    public RedEnvelopeSendItemView(Context context) {
        super(context);

        View.inflate(context, R.layout.view_red_envelope_send_item, this);
        this.titleView = this.findViewById(R.id.live_red_envelope_title);
        this.descView = this.findViewById(R.id.live_red_envelope_desc);
        // The send button is wired once here; the info it reports is whatever bind stored last.
        this.findViewById(R.id.live_red_envelope_send).setOnClickListener(this::onSendClicked);
    }

    @Override
    public void bind(RedEnvelopeInfo info) {
        this.info = info;
        // A null info is still stored, so a later send tap passes null. The old title and
        // description remain on screen.
        if (this.info == null) {
            return;
        }
        this.titleView.setText(info.title);
        this.descView.setText(info.desc);
    }

    private void onSendClicked(View view) {
        // Relies on itemListener from the parent class being set before the user taps send.
        itemListener.onEnvelopeClick(this.info);
    }
}
