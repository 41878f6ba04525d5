/*
 * Invite screen for one tribe: it shows text with the tribe's name and a hint that depends on the
 * tribe's status. initUi runs once views are bound. It stores a weak self reference that the share
 * and navigation helpers read. For a new tribe it also adds a centered title and an action button
 * that opens a confirm dialog. The requestMode methods load tribe params with a TribeModeCallback
 * that carries the mode number. shareTo carries out one of three share types and then logs the
 * result as a JSON action event.
 */
package com.quaronia.main.tribe.activities;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.tribe.data.Tribe;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import unnamed.CancelCallback;
import unnamed.ConfirmCallback;
import unnamed.DialogBuilder;
import unnamed.KeyboardUtils;
import com.quaronia.common.share.enumerable.ShareChannelType;
import unnamed.ActionLogger;
import unnamed.StoryFlags;
import unnamed.TimeFormatter;
import unnamed.TribeCreateParams;
import unnamed.TribeModeCallback;

public class TribeInviteActivity extends TitledActivity {
    /**
     * Its int constants 1, 2 and 3 match shareTo's switch cases; values hands out a copy, so
     * callers cannot change VALUES.
     */
    public static final class ShareType {
        public static final int QQ;
        public static final int WEIXIN;
        public static final int COPY_LINK;
        private static final int[] VALUES;

        protected ShareType() {
        }

        static {
            QQ = 1;
            WEIXIN = 2;
            COPY_LINK = 3;
            VALUES = new int[]{1, 2, 3};
        }

        public static int[] values() {
            return VALUES.clone();
        }
    }

    protected TextView hintText;

    public Tribe tribe;

    protected TextView contentText;

    protected boolean newTribe = false;

    protected final void initUi() {
        // openInviteFriends and shareTo call contextRef.get(), so they depend on initUi having run
        // first.
        contextRef = new WeakReference<>(this);
        super.initTitleBar();
        // Only a new tribe gets the action button, and through it the confirm dialog.
        if (this.newTribe) {
            super.setCenterTitle(getString(R.string.tribe_invite_activity_string));
            setActionText(getString(R.string.simple_photo_editor_activity_text));
            setActionEnabled(true);
        } else {
            super.setTitle(getString(R.string.tribe_invite_activity_string));
        }

        if (this.tribe != null) {
            contentText.setText(String.format(getString(R.string.tribe_invite_activity_string_4), tribe.name));
        }

        if (tribe != null) {
            // Loads with false and sets no callback, unlike requestTribeMode, which passes true
            // with a callback.
            TribeCreateParams param = new TribeCreateParams();
            param.load(tribe.tid, false);
        }

        if (tribe != null) {
            // An effective status gets one hint; every other status gets the second one.
            if (tribe.status.equals(Tribe.Status.effective)) {
                hintText.setText(getString(R.string.tribe_invite_activity_string_2));
            } else {
                hintText.setText(getString(R.string.tribe_invite_activity_string_3));
            }
        }

    }

    public final void openInviteFriends() {
        Intent intent = TribeInviteFriendsActivity_.createIntentBuilder(contextRef.get()).withTribe(tribe).get();
        this.startActivity(intent);
    }


    @Override
    protected final void onActionButtonClick() {
        showConfirmDialog();
    }

    protected final void showConfirmDialog() {
        // For an existing tribe this does nothing, so the action click has no effect.
        if (newTribe) {
            DialogBuilder dialog = new DialogBuilder(this.getSupportFragmentManager());
            dialog.message = getString(R.string.tribe_profile_confirm);
            dialog.positiveText = getString(R.string.tribe_do_not_modify);
            ConfirmCallback confirmCallback = new ConfirmCallback(this);
            dialog.positiveListener = confirmCallback;
            String str = getString(R.string.btn_edit);
            dialog.negativeText = str;
            CancelCallback cancelCallback = new CancelCallback(this);
            dialog.negativeListener = cancelCallback;
            dialog.show();
        }
    }

    private WeakReference<Context> contextRef;

    public final void requestModeTwo() {
        requestTribeMode(2);
    }


    public final void requestModeOne() {
        requestTribeMode(1);
    }

    public final void requestModeThree() {
        requestTribeMode(3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The callback is built even when there is no tribe; a null tribe only shows a toast and sends
     * no request.
     */
    private void requestTribeMode(int mode) {
        TribeCreateParams tribeCreateParams = new TribeCreateParams();
        tribeCreateParams.callback = new TribeModeCallback(this, mode);
        if (this.tribe == null) {
            TribeInviteActivity tribeInviteActivity = this;
            Toast.makeText(tribeInviteActivity, R.string.tribe_upload_fail, Toast.LENGTH_SHORT).show();
        } else {
            tribeCreateParams.load(tribe.tid, true);
        }
    }

    public static WeakReference getContextRef(TribeInviteActivity tribeInviteActivity) {
        return tribeInviteActivity.contextRef;
    }

    public static void shareTo(TribeInviteActivity tribeInviteActivity, int type, ShareRequest shareRequest) {
        // An unknown type leaves sns empty and still logs the event.
        String sns = "";
        switch (type) {
            case 1:
                // If the target app is not installed, a toast is shown and the method returns
                // before any logging.
                if (TimeFormatter.checkAppInstalled(tribeInviteActivity.contextRef.get(), "com.tencent.mobileqq", tribeInviteActivity.contextRef.get().getString(R.string.shortcutinstall_qq))) {
                    sns = "tencent";
                    StoryFlags.share(ShareChannelType.QQ, shareRequest, null);
                } else {
                    Toast.makeText(tribeInviteActivity.contextRef.get(), tribeInviteActivity.contextRef.get().getResources().getString(R.string.sns_not_installed), Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case 2:
                if (TimeFormatter.checkAppInstalled(tribeInviteActivity.contextRef.get(), "com.tencent.mm", tribeInviteActivity.contextRef.get().getString(R.string.weixin_package))) {
                    sns = "weixin_friend";
                    StoryFlags.share(ShareChannelType.WECHAT_CONTACTS, shareRequest, null);
                } else {
                    Toast.makeText(tribeInviteActivity.contextRef.get(), tribeInviteActivity.contextRef.get().getString(R.string.weixin_not_installed), Toast.LENGTH_SHORT).show();
                    return;
                }
                break;

            case 3: {
                // sns is set whether or not the copy succeeds, so a failed copy is still logged as
                // "copy_link".
                try  {
                    KeyboardUtils.copyText(tribeInviteActivity.contextRef.get(), shareRequest.url);
                    Toast.makeText(tribeInviteActivity.contextRef.get(), R.string.toast_link_copy, Toast.LENGTH_SHORT).show();
                    sns = "copy_link";
                }
                catch (Exception e) {
                    sns = "copy_link";
                    e.printStackTrace();
                }
                break;
            }
            default:
                break;
        }
        try {
            // Builds an object with "act" and an "attr" object holding "sns" and "status" "1". For
            // example, type 3 logs attr {"sns":"copy_link","status":"1"}.
            JSONObject json1 = new JSONObject();
            json1.put("act", "30006");
            JSONObject json2 = new JSONObject();
            json2.put("sns", sns);
            json2.put("status", "1");
            json1.put("attr", json2);
            ActionLogger.onActionEvent(json1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
