/*
 * Builds a chat share message for the fragment's current tag and sends it to one user when the
 * share dialog's positive button is clicked. The tag's title, subtitle and up to three show
 * pictures go into a display4 JSON block, plus a brand link when there is a title. That block is
 * wrapped in an extra object and sent with the dialog's typed content through ChatDataProvider,
 * and a ChatShareCallback reports the outcome. The dialog is dismissed right after the send
 * starts, without waiting for the reply.
 */
package com.quaronia.main.tagdetail.fragment;

import android.text.TextUtils;
import android.view.View;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.chat.prvdr.ChatDataProvider;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.helpers.popups.dialogfragments.DialogTagShareFragment;
import com.quaronia.main.router.Router;

import org.json.JSONObject;

class ShareToChatClickListener implements View.OnClickListener  {
    final TagDetailFragment fragment;
    final String uid;
    final DialogTagShareFragment dialog;

    @Override
    public void onClick(View v) {
        if (fragment.tagDetail == null) {
            return;
        }
        // Sharing to oneself does nothing: the uid string is parsed and compared with the
        // signed-in user's uid, so a non-numeric uid throws NumberFormatException here.
        if (Integer.valueOf(uid) == UserManager.getInstance().getCurrentMe().uid) {
            return;
        }
        JSONObject extra = new JSONObject();
        try {
            extra.put("sub_type", "tag");
            extra.put("display_type", "display4");
            JSONObject display4 = new JSONObject();
            // The subtitle is sent as the card icon; showShareDialog passes the same field to the
            // dialog as its tag URI.
            display4.put("icon", fragment.tagDetail.subtitle);
            display4.put("title", fragment.tagDetail.title);
            display4.put("list_info", "[标签]#" + fragment.tagDetail.title);
            // Pictures come from the first image of each of the first shows, in order. With three
            // or more shows, any show without images is skipped. With one or two shows the keys
            // are put directly, and a null URL leaves the key out, because JSONObject.put with a
            // null value removes the key.
            if (fragment.tagDetail.shows != null) {
                if (fragment.tagDetail.shows.size() >= 3) {
                    if (!TextUtils.isEmpty(firstPicUrl(0))) {
                        display4.put("pic1", firstPicUrl(0));
                    }
                    if (!TextUtils.isEmpty(firstPicUrl(1))) {
                        display4.put("pic2", firstPicUrl(1));
                    }
                    if (!TextUtils.isEmpty(firstPicUrl(2))) {
                        display4.put("pic3", firstPicUrl(2));
                    }
                } else if (fragment.tagDetail.shows.size() == 2) {
                    display4.put("pic1", firstPicUrl(0));
                    display4.put("pic2", firstPicUrl(1));
                } else if (fragment.tagDetail.shows.size() == 1) {
                    display4.put("pic1", firstPicUrl(0));
                }
            }
            // The link is added only with a title. Each tag category maps to the Brand.Type of the
            // same name. A null category leaves the type unset.
            if (!TextUtils.isEmpty(fragment.tagDetail.title)) {
                Brand brand = new Brand();
                brand.id = fragment.tagDetail.tagId;
                brand.name = fragment.tagDetail.title;
                if (fragment.tagDetail.category != null)
                switch (fragment.tagDetail.category) {
                    case BRAND:
                        brand.type = Brand.Type.BRAND;
                        break;
                    case OFFICIAL_GEOLOCATION:
                        brand.type = Brand.Type.OFFICIAL_GEOLOCATION;
                        break;
                    case CUSTOM_GEOLOCATION:
                        brand.type = Brand.Type.CUSTOM_GEOLOCATION;
                        break;
                    case INTEREST:
                        brand.type = Brand.Type.INTEREST;
                        break;
                    case CUSTOM:
                        brand.type = Brand.Type.CUSTOM;
                        break;
                    case USER:
                        brand.type = Brand.Type.USER;
                        break;
                    case OTHER:
                        brand.type = Brand.Type.OTHER;
                        break;
                    default:
                        break;
                }
                display4.put("link", Router.brandUri(brand));
            }

            // A JSON error is only printed; the message is still sent with whatever extra holds at
            // that point.
            extra.put("display4", display4);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        ChatShareCallback callback = new ChatShareCallback(this);
        ChatDataProvider.sendShareWithoutSource(uid, "0", extra.toString(), dialog.content, callback);
        dialog.dismiss();
    }

    /**
     * Returns the URL of the first image of the show at index, or null when that show has no
     * images. Callers check the list size first, so index is always in range.
     */
    private String firstPicUrl(int index) {
        if (fragment.tagDetail.shows.get(index).images.isEmpty()) {
            return null;
        }
        return fragment.tagDetail.shows.get(index).images.get(0).picUrl;
    }

    ShareToChatClickListener(TagDetailFragment fragment, String uid, DialogTagShareFragment dialog) {
        this.fragment = fragment;
        this.uid = uid;
        this.dialog = dialog;
    }
}
