/*
 * Live-room dialog offering a first-charge gift. It shows the award's image, title and
 * description, and logs each tap as an analytics event. Tapping charge posts a GiftKeyHolder on
 * the default EventBus for subscribers to act on, then dismisses. Closing or pressing back logs a
 * cancel.
 */
package com.quaronia.main.coin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.coin.data.FirstChargeAward;
import com.quaronia.main.live.gift.data.GiftKeyHolder;
import com.quaronia.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播间开M弹窗
 */
public class FirstChargeDialog extends Dialog {

    private RemoteDraweeView image;
    private TextView titleView;
    private TextView descView;
    private TextView chargeView;
    /**
     * Supplied at construction and read in onCreate; it must be non-null, since its fields are
     * dereferenced directly.
     */
    private final FirstChargeAward award;

    public FirstChargeDialog(@NonNull Context context, int themeResId, FirstChargeAward award) {
        super(context, themeResId);
        this.award = award;
    }

    /**
     * Records the tapped target under function_tapped in a live_first_charge_gift_bag event, sent
     * through NiceLogAgent's delayed worker logging.
     */
    public static void logClick(Context context, String target) {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("function_tapped", target);
        } catch(Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(context, "live_first_charge_gift_bag", map);
    }

    /**
     * Width is the screen width minus 80dp. For example, on a 1080px screen where dp2px(80) is
     * 240, the width is 840px. Height keeps the theme's value.
     */
    public static FirstChargeDialog showDialog(Context context, FirstChargeAward award) {
        FirstChargeDialog dialog = new FirstChargeDialog(context, R.style.MyDialog, award);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(80);
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    /**
     * Default back handling runs first, then the press is logged as click_cancel, the same tag the
     * close button uses.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        logClick(getContext(), "click_cancel");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_first_charge);
        image = (RemoteDraweeView)findViewById(R.id.img);
        titleView = (TextView)findViewById(R.id.title);
        descView = (TextView)findViewById(R.id.desc);
        chargeView = (TextView)findViewById(R.id.charge);
        // Only the charge path reaches GiftKeyHolder subscribers; the cancel paths just dismiss
        // and log.
        chargeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GiftKeyHolder keyHolder = new GiftKeyHolder("from_first_charge");
                EventBus.getDefault().post(keyHolder);
                logClick(getContext(), "click_charge");
                dismiss();
            }
        });
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                logClick(getContext(), "click_cancel");
            }
        });
        // Views are filled from the award on each creation; img must parse as a Uri for
        // RemoteDraweeView to load.
        image.setUri(Uri.parse(award.img));
        titleView.setText(award.title);
        descView.setText(award.desc);
    }
}
