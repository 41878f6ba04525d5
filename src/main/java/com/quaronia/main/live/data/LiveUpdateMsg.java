/*
 * Represents one live-room update: viewer, like and accumulated counts, regular and anonymous
 * comments, a system notice, a gift, coin and virality totals, and a red-packet notice. It is
 * built either from JSON through LoganSquare (parseJson) or from protobuf bytes (fromProtoBytes).
 * Parcelable support round-trips through JSON: writeToParcel writes the serialized string, and
 * CREATOR reads it back through parseJson. Every field that crosses a Parcel therefore passes
 * through the generated JSON mapper.
 */
package com.quaronia.main.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.WorkerThread;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.live.gift.data.LiveGift;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;

import java.util.ArrayList;
import java.util.List;

import message.LiveNewInteractionReq;
import message.SystemNoticeV2;

@JsonObject
public class LiveUpdateMsg implements Parcelable {
    private static final String TAG = "LiveUpdateMsg";
    //logan square
    private static final String NID = "nid";
    private static final String LID = "lid";
    private static final String AUDIENCE_NUM = "audience_num";
    private static final String AUDIENCE_ACC_NUM = "audience_acc_num";
    private static final String LIKE_NUM = "like_num";
    private static final String COMMENTS = "comments";
    private static final String ANONYMOUS_COMMENTS = "anonymous_comments";
    private static final String SYSTEM_NOTICE = "system_notice";
    private static final String LIVE_GIFT = "live_gift";
    private static final String LIVE_COIN = "live_coin";
    private static final String LIVE_VIRALITY = "live_virality";
    private static final String RED_ENVELOPE_PACKET = "red_envelope_packet";
    @JsonField(name = NID)
    public long nid; // 消息id
    @JsonField(name = LID)
    public long lid; // 直播id
    @JsonField(name = AUDIENCE_NUM)
    public long audienceNum = -1; // 在看人数
    @JsonField(name = LIKE_NUM)
    public long likeNum = -1; // 在点赞人数
    @JsonField(name = AUDIENCE_ACC_NUM)
    public long audienceAccNum = -1; // 历史在看人数
    @JsonField(name = COMMENTS)
    public List<LiveComment> comments; // 评论列表
    @JsonField(name = ANONYMOUS_COMMENTS)
    public List<AnonymousLiveComment> anonymousComments; // 评论列表
    @JsonField(name = SYSTEM_NOTICE)
    public SystemNotice systemNotice; // 系统消息
    @JsonField(name = LIVE_GIFT)
    public LiveGift liveGift; // 礼物消息
    @JsonField(name = LIVE_COIN)
    public int liveCoin; //主播获得的金额
    @JsonField(name = LIVE_VIRALITY)
    public long liveVirality; //主播获得的热爱值

    @JsonField(name = RED_ENVELOPE_PACKET)
    public LiveNoticeInfo redEnvelopePacket;

    /**
     * Unparcelling goes through fromParcel, so it returns null whenever the JSON cannot be parsed.
     */
    public static final Creator<LiveUpdateMsg> CREATOR = new Creator<LiveUpdateMsg>() {
        @Override
        public LiveUpdateMsg createFromParcel(Parcel in) {
            return LiveUpdateMsg.fromParcel(in);
        }

        @Override
        public LiveUpdateMsg[] newArray(int size) {
            return new LiveUpdateMsg[size];
        }
    };

    public static LiveUpdateMsg fromParcel(Parcel parcel) {
        // The Parcel holds only the JSON string that writeToParcel wrote.
        return LiveUpdateMsg.parseJson(parcel.readString());
    }


    /**
     * Any parse exception is printed and swallowed, and the method returns null. It also returns
     * null when the top level is not a JSON object.
     */
    public static LiveUpdateMsg parseJson(String jsonString) {
        LiveUpdateMsg result = null;
        try {
            result = LoganSquare.parse(jsonString, LiveUpdateMsg.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 解析protobuf二进制流构造LiveUpdateMsg对象
     *
     * @param msgBytes 二进制信息
     */
    @WorkerThread
    public static LiveUpdateMsg fromProtoBytes(byte[] msgBytes) {
        // The object is created before the try, so a failure during decoding or conversion still
        // returns it, holding whatever fields were already set and defaults for the rest.
        LiveUpdateMsg liveUpdateMsg = new LiveUpdateMsg();

        try {
            // The decode call is inside the try because malformed bytes throw; they are caught
            // below.
            LiveNewInteractionReq update = LiveNewInteractionReq.ADAPTER.decode(msgBytes);

            liveUpdateMsg.lid = update.lid;
            liveUpdateMsg.nid = update.nid;
            // When a count is absent, audience and accumulated counts become -1, while likeNum
            // becomes 0, even though the field default used by the JSON path is -1.
            liveUpdateMsg.audienceNum = update.audienceNum == null ? -1 : update.audienceNum.intValue();
            liveUpdateMsg.likeNum = update.likeNum == null ? 0 : update.likeNum.intValue();
            liveUpdateMsg.audienceAccNum = update.audienceAccumNum == null ? -1 : update.audienceAccumNum;


            List<message.LiveCommentV2> comments = update.comments;
            if (comments != null) {
                liveUpdateMsg.comments = new ArrayList<>(comments.size());
                for (message.LiveCommentV2 comment : comments) {
                    // Each incoming comment's live id, content and kind are logged at error level.
                    com.quaronia.utils.Log.e(TAG,"LiveComment  ***** live_id = "+liveUpdateMsg.lid+"***** content: "+comment.content+"***** kind:"+comment.kind);
                    liveUpdateMsg.comments.add(LiveComment.fromMessage(comment));
                }
                ((ArrayList<LiveComment>) liveUpdateMsg.comments).trimToSize();
            }

            List<message.LiveAnonymousCommentV2> anonymousComments = update.anonymousComments;
            if (anonymousComments != null) {
                liveUpdateMsg.anonymousComments = new ArrayList<>(anonymousComments.size());
                for (message.LiveAnonymousCommentV2 comment : anonymousComments) {
                    Log.e(TAG,"LiveAnonymousComment  ***** live_id = "+liveUpdateMsg.lid+"***** content: "+comment.content);

                    liveUpdateMsg.anonymousComments.add(AnonymousLiveComment.fromMessage(comment));
                }
                ((ArrayList<AnonymousLiveComment>) liveUpdateMsg.anonymousComments).trimToSize();
            }

            SystemNoticeV2 systemNotice = update.systemNotice;
            // The protobuf notice is wrapped in the app's SystemNotice type; an absent one stays
            // null.
            liveUpdateMsg.systemNotice = systemNotice == null ? null : new SystemNotice(systemNotice);

            liveUpdateMsg.liveGift = update.liveGift == null ? null : new LiveGift(update.liveGift);
            // A missing remainingCoin or historyLiveVirality becomes -1.
            liveUpdateMsg.liveCoin = update.remainingCoin == null ? -1 : update.remainingCoin;
            liveUpdateMsg.liveVirality = update.historyLiveVirality == null ? -1 : update.historyLiveVirality;
            liveUpdateMsg.redEnvelopePacket = update.redPacket == null ? null : LiveNoticeInfo.fromMessage(update.redPacket);
        } catch (Throwable e) {
            e.printStackTrace();
            DebugUtils.log(e);
        }
        return liveUpdateMsg;
    }

    @Override
    public int describeContents() {
        // The Parcel carries only a string, so there are no special contents to report.
        return 0;
    }

    @Override
    public String toString() {
        // Only the ids, counters and regular comments are included; notices, gifts and coin values
        // are left out.
        return "LiveUpdateMsg{" +
                "nid=" + nid +
                ", lid=" + lid +
                ", audienceNum=" + audienceNum +
                ", likeNum=" + likeNum +
                ", audienceAccNum=" + audienceAccNum +
                ", liveComments=" + comments +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            // The whole object travels as one JSON string; if serialization throws, nothing is
            // written.
            dest.writeString(LoganSquare.serialize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
