/*
 * The base for live activity entry views. It pads them 4dp left and right, and on click it logs an
 * entrance tap and opens the entry's redirect URL in the web activity. Subclasses bind content in
 * setData, keep the entry in info for the click path, and report their style through getType.
 */
package com.quaronia.main.live.gift.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.live.gift.data.LiveActionInfo;
import com.quaronia.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class LiveActionItemView extends RelativeLayout {

    private static final int PADDING = ScreenUtils.dp2px(4);

    protected LiveActionInfo info;

    private int tag;

    public LiveActionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPadding(PADDING, 0, PADDING, 0);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openAction();
            }
        });
    }

    public abstract void setData(LiveActionInfo data);

    private void openAction() {
        // Clicks do nothing until a subclass has set info with a non-empty redirect.
        if (info != null && !TextUtils.isEmpty(info.redirect)) {
            logEntranceClick();
            Intent intent = new Intent();
            // The web activity reads the address under the "url" extra.
            intent.putExtra("url", info.redirect);
            intent.setClass(getContext(), WebViewActivityV2.class);
            getContext().startActivity(intent);
        }
    }

    @LiveActionInfo.Type
    public abstract int getType();

    private void logEntranceClick() {
        // Logging errors are caught so they cannot stop the page from opening.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("function_tapped", "button_entrance");
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "live_op_act_entrance", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
