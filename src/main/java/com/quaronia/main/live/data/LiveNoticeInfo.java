/*
 * A flat notice record that fromMessage fills from a RedPacket message, copying packet fields into
 * differently named fields.
 */
package com.quaronia.main.live.data;

import message.RedPacket;

public class LiveNoticeInfo {
    public long userId;
    public String content;
    public long id;
    public int type;
    public String extra;
    public long timestamp;
    public boolean flag;


    /**
     * The fields map as follows: cid to userId, packet_id to timestamp, quantity to type,
     * user_name to content, user_avatar to extra, and is_verified to flag; id stays 0. Any
     * exception, such as one from a null redPacket, is printed, and the partly filled or default
     * item is still returned.
     */
    public static LiveNoticeInfo fromMessage(RedPacket redPacket) {

        LiveNoticeInfo item = new LiveNoticeInfo();
        try {
            item.userId = redPacket.cid;
            item.timestamp = redPacket.packet_id;
            item.type = redPacket.quantity;
            item.content = redPacket.user_name;
            item.extra = redPacket.user_avatar;
            item.flag = redPacket.is_verified;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }
}
