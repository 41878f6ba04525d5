/*
 * A centred dialog offering to invite phone contacts. Confirming starts
 * InvitePhoneFriendsActivity_ in mode 1 and dismisses the dialog; cancel or back just dismisses
 * it. showGuide builds and shows the dialog. onCreate runs during show: it wires both buttons,
 * stores "no" under "invite_friends", calls InviteApi.fetchInviteNotice and logs "show". Every
 * action is reported by trackEvent as invite_friend_tapped, with the action name in
 * function_tapped.
 */
package com.quaronia.main.register.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.register.activities.InvitePhoneFriendsActivity_;
import com.quaronia.main.register.data.InviteApi;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.util.HashMap;
import java.util.Map;

public class InviteFriendsGuideDialog extends Dialog {

    public InviteFriendsGuideDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * A null context is a no-op. Any failure while building or showing is logged and swallowed, so
     * the caller gets no signal that the dialog did not appear.
     */
    public static void showGuide(Context context) {
        if (context == null) {
            return;
        }
        try {
            final InviteFriendsGuideDialog guideDialog =
                    new InviteFriendsGuideDialog(context,R.style.MyDialog);
            Window window = guideDialog.getWindow();
            // A ColorDrawable of colour 0 is fully transparent, so only the layout's own drawing
            // is visible.
            window.setBackgroundDrawable(new ColorDrawable(0));
            guideDialog.show();
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // Leaves 40 dp on each side. For example, on a 1080 px screen where dp2px(80) is 240
            // px, the width is 840 px. The attributes are read after show(), so the window already
            // exists.
            params.width = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(80.0f);
            guideDialog.getWindow().setAttributes(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Logged after super, which closes the dialog, so back counts as "cancel" just like the
        // cancel button.
        trackEvent("cancel");
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invite_friends_guide);

        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // The activity starts before dismiss. If starting throws, the dialog stays
                    // open and "receive" is not logged.
                    InvitePhoneFriendsActivity_.createIntentBuilder(getContext())
                            .mode(1).start();
                    trackEvent("receive");
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    trackEvent("cancel");
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // These side effects run in each instance's onCreate, that is, each time a new dialog is
        // shown.
        LocalDataPrvdr.set("invite_friends", "no");
        InviteApi.fetchInviteNotice();
        trackEvent("show");
    }

    /**
     * Sends one event per call. The map always holds exactly one entry, function_tapped.
     */
    private void trackEvent(String action) {
        Map<String, String> params = new HashMap<>();
        try {
            params.put("function_tapped", action);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(getContext(), "invite_friend_tapped", params);
    }

}
