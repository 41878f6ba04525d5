/*
 * Shows a full-screen dialog without a dimmed backdrop, holding a StreamingEndViewV2 built from
 * the live and its end info. The host activity is finished when the dialog closes. The view's
 * finish callback dismisses the dialog, and any dismissal, including a back-press cancel, runs
 * activity.finish(). The method returns without doing anything when the activity is null,
 * finishing or destroyed.
 */
package com.quaronia.main.live.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.R;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.data.LiveEndInfo;
import com.quaronia.utils.ScreenUtils;

import java.util.Map;

public class StreamingEndDialog {
    public static void show(final FragmentActivity activity, Live liveInfo, LiveEndInfo liveEndInfo,
        Map<ShareChannelType, ShareRequest> shareRequests) {
        if (activity == null) {
            return;
        }

        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        final Dialog dialog = new Dialog(activity, R.style.MyDialogTransparent);

        StreamingEndViewV2 player = new StreamingEndViewV2(activity, liveInfo, liveEndInfo);
        player.setShareRequestMap(shareRequests);
        player.setOnFinishListener(new StreamingEndViewV2.OnFinishListener() {
            @Override
            public void onFinish(boolean isBackPressed) {
                dialog.dismiss();
            }
        });

        dialog.setCancelable(true);
        dialog.setContentView(player);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                // A failure while finishing the activity is printed and does not propagate out of
                // the dismiss callback.
                try {
                    activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();

        // The window is adjusted after show(), and its width and height are set to the screen size
        // in pixels so the content fills the whole screen.
        Window window = dialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);

        params.width = ScreenUtils.getScreenWidthPx();
        params.height = ScreenUtils.getScreenHeightPx();
        window.setAttributes(params);
    }
}
