/*
 * Item view that inflates its own layout and shows a red-envelope entry's title and description.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.live.data.RedEnvelopeInfo;

/**
 * 表示红包碎片信息的item view
 */
public class RedEnvelopeDebrisItemView extends AbsRedEnvelopeItemView {

    private TextView titleView;
    private TextView descView;

    public RedEnvelopeDebrisItemView(Context context) {
        super(context);

        inflate(context, R.layout.view_red_envelope_debris_item, this);

        titleView = findViewById(R.id.live_red_envelope_title);
        descView = findViewById(R.id.live_red_envelope_desc);
    }

    @Override
    public void bindData(RedEnvelopeInfo info) {
        // A null entry leaves the texts from any earlier bind on screen.
        if (info == null) {
            return;
        }

        titleView.setText(info.title);
        descView.setText(info.desc);
    }
}
