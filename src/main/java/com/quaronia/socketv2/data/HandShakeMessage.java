/*
 * Handshake request sent as type 254 with logId 1 and sequence number 1. The constructor takes
 * deviceId and token from the caller and reads app version, channel, network type, product and
 * extra info from SocketConfigDelegate's config; device name and OS version come from
 * SocketConstants and the platform is fixed to "android". encode copies these ten values into a
 * HandshakeReqV2, so the config is read when the message is built, not when it is sent.
 */
package com.quaronia.socketv2.data;

import android.content.Context;

import com.quaronia.socketv2.constants.SocketConstants;
import com.quaronia.socketv2.util.SocketConfigDelegate;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.SysUtilsNew;
import com.squareup.wire.Message;

import message.HandshakeReqV2;

public class HandShakeMessage extends BaseMessage {

    public String deviceId;
    public String token;

    private String versionName;
    private String channel;
    private String deviceName = SocketConstants.DEVICE_NAME;
    private String netType;
    private String osVersion = SocketConstants.OS_VERSION;
    private String platform = "android";
    private String product;
    private String exInfo;

    public HandShakeMessage(String deviceId, String token) {
        super(254,1, 1);

        this.deviceId = deviceId;
        this.token = token;

        // The lookups run in order inside one try, so if one throws, every field after it stays
        // null; e.g. a failing getDistributeChannel leaves versionName set but channel, netType,
        // product and exInfo null, and they reach the builder as null.
        try {
            Context context = SocketConfigDelegate.getConfig().getContext();

            versionName = SysUtilsNew.getVersionName(context);

            channel = SocketConfigDelegate.getConfig().getDistributeChannel();
            netType = NetworkUtils.netTypeToNum(context);

            product = SocketConfigDelegate.getConfig().getProduct();
            exInfo = SocketConfigDelegate.getConfig().getExInfo();

        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.log(e);
        }

    }

    @Override
    public Message encode() {
        HandshakeReqV2.HandshakeReqV2Builder response = new HandshakeReqV2.HandshakeReqV2Builder();

        //设置client版本号
        response.setAppVersion(versionName);

        //设置分发渠道
        response.setChannel(channel);

        //设备名称
        response.setDeviceName(deviceName);

        //设置netType
        response.setNet(netType);

        //设置OS平台
        response.setOsName(platform);

        //设置OS版本号
        response.setOsVersion(osVersion);

        //客户端token
        response.setToken(token);

        //客户端deviceId
        response.setDeviceId(deviceId);

        response.setProduct(product);

        response.setExInfo(exInfo);

        return response.build();
    }

    @Override
    public String toString() {
        return "type = " + type + ", seqNum = " + seqNum +", deviceId = "+deviceId+", token = "+token;
    }

}
