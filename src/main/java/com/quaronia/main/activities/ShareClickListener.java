/*
 * Sends the current web page into a chat as a link card when the share dialog's confirm button is
 * tapped. It builds a JSON payload whose display2 block holds the title, a list preview and the
 * page link. It passes that payload with the dialog's typed content to the chat provider for one
 * user id, then closes the dialog. ShareSendCallback handles the outcome.
 */
package com.quaronia.main.activities;

import android.text.TextUtils;
import android.view.View;

import com.quaronia.main.chat.prvdr.ChatDataProvider;
import com.quaronia.main.helpers.popups.DialogShareAct;

import org.json.JSONObject;

class ShareClickListener implements View.OnClickListener {

    final WebViewActivityV2 activity;

    final String title;

    final String shareUid;

    final DialogShareAct dialog;

    ShareClickListener(WebViewActivityV2 activity, String title, String shareUid, DialogShareAct dialog) {
        this.activity = activity;
        this.title = title;
        this.shareUid = shareUid;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With no page URL there is nothing to share, so the dialog stays open and nothing is
        // sent.
        if (activity.url == null) {
            return;
        }
        JSONObject p = new JSONObject();
        try {
            p.put("sub_type", "act");
            p.put("display_type", "display2");

            JSONObject d = new JSONObject();
            d.put("icon", null);
            d.put("title", title);
            d.put("list_info", "[链接]" + title);
            // An empty URL leaves out the link key, so the card carries only its title and preview
            // text.
            if (!TextUtils.isEmpty(activity.url)) {
                d.put("link", activity.url);
            }
            p.put("display2", d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ShareSendCallback callback = new ShareSendCallback(this);
        ChatDataProvider.sendShareWithoutSource(shareUid, "0", p.toString(), dialog.content, callback);
        dialog.dismiss();
    }
}
