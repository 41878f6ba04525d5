/*
 * Handles the server reply to a gift send for one live stream and reports the outcome through the
 * provider's listener. A reply whose "code" is not 0 is passed on as a failure carrying that code.
 * A code of 0 turns the "data" object into a LiveGift stamped with the current user's identity and
 * the stream's id, and hands it to onSendSuccess together with the remaining coin string. Any
 * exception while reading the reply, such as a missing key, goes to onError, which reports failure
 * with -1.
 */
package com.quaronia.main.live.gift.prvdr;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.gift.data.LiveGift;

import org.json.JSONObject;

import unnamed.GiftsRechargePrvdr;

public final class GiftsRechargePrvdr$3 extends AsyncHttpTaskJSONListener {
    private GiftsRechargePrvdr provider;
    private Live live;

    public GiftsRechargePrvdr$3(GiftsRechargePrvdr provider, Live live) {
        super();
        this.provider = provider;
        this.live = live;
    }

    @Override
    public final void onComplete(String url, JSONObject object) {
        try {
            int code = object.getInt("code");
            if (code != 0) {
                provider.listener.onSendFailed(code);
                new Exception("code !=0 ");
            } else {
                JSONObject obj = object.getJSONObject("data");
                User me = Me.getCurrentUser();
                LiveGift gift = new LiveGift();
                gift.liveId = live.liveId;
                gift.userAvatar = me.avatar;
                gift.userName = me.name;
                gift.userId = me.uid;
                // A null value, or any value other than "yes", leaves the gift unverified.
                gift.isVerified = me.verified != null && me.verified.equals("yes");
                // The gift built here belongs to the current user, so it is flagged as not remote.
                gift.isRemote = false;
                gift.giftId = obj.getLong("gift_id");
                gift.time = obj.getInt("time");
                gift.content = obj.getString("content");
                gift.isContinued = "yes".equals(obj.getString("is_continued"));
                gift.continuedNum = obj.getInt("continued_num");
                gift.clickGroup = obj.getLong("click_group");
                gift.giftLikeNum = obj.getInt("gift_like_num");
                gift.totalLiveLikeNum = obj.getInt("total_live_like_num");
                gift.clientKey = obj.getString("client_key");
                String remainingCoin = obj.getString("remaining_coin");
                provider.listener.onSendSuccess(remainingCoin, gift);
            }
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public final void onError(Throwable e) {
        provider.listener.onSendFailed(-1);
        e.printStackTrace();
    }
}
