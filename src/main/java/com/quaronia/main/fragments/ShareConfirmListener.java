/*
 * Handles the confirm button of the sticker share dialog. It builds a JSON card from the
 * fragment's sticker and up to three of its loaded shows, then sends the card with the dialog's
 * typed text to the chosen user through ChatDataProvider and closes the dialog. ShareSendCallback
 * reads the fragment and uid back from this listener to log and report the result.
 */
package com.quaronia.main.fragments;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.quaronia.main.chat.prvdr.ChatDataProvider;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.helpers.popups.dialogfragments.DialogTagShareFragment;
import com.quaronia.main.router.Router;

import java.util.List;

import org.json.JSONObject;

class ShareConfirmListener implements View.OnClickListener {
    final StickerDetailFragment fragment;
    final String uid;
    final DialogTagShareFragment dialog;

    ShareConfirmListener(StickerDetailFragment fragment, String uid, DialogTagShareFragment dialog) {
        this.fragment = fragment;
        this.uid = uid;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Integer.valueOf unboxes for the comparison, so uid must be a decimal number. Sharing to
        // the current user returns without sending or dismissing.
        if (Integer.valueOf(uid) == UserManager.getInstance().getCurrentMe().uid) {
            return;
        }
        JSONObject param = new JSONObject();
        try {
            param.put("sub_type", "paster");
            param.put("display_type", "display4");
            JSONObject display = new JSONObject();
            // Icon, title and list_info are set only when the sticker has them. list_info is a
            // bracketed label, then a '#', then the name.
            if (!TextUtils.isEmpty(fragment.sticker.adverPic)) {
                display.put("icon", fragment.sticker.adverPic);
            }
            if (!TextUtils.isEmpty(fragment.sticker.name)) {
                display.put("title", fragment.sticker.name);
                display.put("list_info", "[贴纸]" + "#" + fragment.sticker.name);
            }
            List<Show> shows = fragment.shows;
            // Without a loaded show list the click returns before anything is sent, and the dialog
            // stays open.
            if (shows == null) {
                return;
            }
            // There is one preview per show, capped at three. With 5 shows, pic1 to pic3 come from
            // shows 0 to 2. With 2 shows, only pic1 and pic2 are set, and an empty list sets none.
            // Each preview uses the first image's pic210Url, or pic640Url when that is empty.
            if (shows.size() >= 3) {
                if (!TextUtils.isEmpty(shows.get(0).images.get(0).pic210Url)) {
                    display.put("pic1", Uri.parse(shows.get(0).images.get(0).pic210Url));
                } else {
                    display.put("pic1", Uri.parse(shows.get(0).images.get(0).pic640Url));
                }
                if (!TextUtils.isEmpty(shows.get(1).images.get(0).pic210Url)) {
                    display.put("pic2", Uri.parse(shows.get(1).images.get(0).pic210Url));
                } else {
                    display.put("pic2", Uri.parse(shows.get(1).images.get(0).pic640Url));
                }
                if (!TextUtils.isEmpty(shows.get(2).images.get(0).pic210Url)) {
                    display.put("pic3", Uri.parse(shows.get(2).images.get(0).pic210Url));
                } else {
                    display.put("pic3", Uri.parse(shows.get(2).images.get(0).pic640Url));
                }
            } else if (shows.size() == 2) {
                if (!TextUtils.isEmpty(shows.get(0).images.get(0).pic210Url)) {
                    display.put("pic1", Uri.parse(shows.get(0).images.get(0).pic210Url));
                } else {
                    display.put("pic1", Uri.parse(shows.get(0).images.get(0).pic640Url));
                }
                if (!TextUtils.isEmpty(shows.get(1).images.get(0).pic210Url)) {
                    display.put("pic2", Uri.parse(shows.get(1).images.get(0).pic210Url));
                } else {
                    display.put("pic2", Uri.parse(shows.get(1).images.get(0).pic640Url));
                }
            } else if (shows.size() == 1) {
                if (!TextUtils.isEmpty(shows.get(0).images.get(0).pic210Url)) {
                    display.put("pic1", Uri.parse(shows.get(0).images.get(0).pic210Url));
                } else {
                    display.put("pic1", Uri.parse(shows.get(0).images.get(0).pic640Url));
                }
            }
            display.put("link", Router.stickerUri(fragment.sticker));
            param.put("display4", display);

        } catch (Exception e) {
            // A JSON error is only printed, so the message still goes out with whatever fields
            // were added before it.
            e.printStackTrace();
        }
        ChatDataProvider.SendCallback listener = new ShareSendCallback(this);

        // The source argument is "0", and the dialog is dismissed right after the send starts. The
        // outcome is reported later by ShareSendCallback.
        ChatDataProvider.sendShareWithoutSource(uid, "0", param.toString(), dialog.content, listener);
        dialog.dismiss();
    }
}
