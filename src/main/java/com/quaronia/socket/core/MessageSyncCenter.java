/*
 * Process-wide singleton that routes binary business messages to handlers by message type. init
 * registers the internal callback with the message center manager, and messages flow from there.
 * Binary payloads of the business kind go through dispatchMessage to the Synchronizer registered
 * for their type. When the connection reports idle, the supplied generator is sent through the
 * socket client.
 */
package com.quaronia.socket.core;

import android.content.Context;

import com.quaronia.socket.message.MessageCenterManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import unnamed.Logger;

/**
 * 长链接消息分发中心.根据消息类型
 */
public class MessageSyncCenter {

    private static MessageSyncCenter instance = null;

    public synchronized static MessageSyncCenter getInstance() {
        if (instance == null) {
            instance = new MessageSyncCenter();
        }
        return instance;
    }

    /**
     * One handler per type; registering a second handler with the same type replaces the first.
     */
    private Map<Integer, Synchronizer> synchronizers = new HashMap<>();


    public void init(Context context) {
        // NOTE: 消息中心管理器中需要回调到这里
        MessageCenterManager.getInstance().setConnStateCallback(connStateCallback);
    }

    public void register(Synchronizer synchronizer) {
        synchronizers.put(synchronizer.getType(), synchronizer);
    }

    /**
     * 消息分发
     * @param type 消息类型
     * @param data 消息数据
     */
    public void dispatchMessage(int type, byte[] data) {
        if (synchronizers.containsKey(type)) {
            synchronizers.get(type).handle(data);
        } else if (type != 0xFF) {
            Logger.log(Arrays.toString(data));
            // 上报没有消息处理器的消息类型
            Logger.logException(new Exception("Error Dispatching Message " + type));
        }
    }

    private final ConnStateCallback connStateCallback = new ConnStateCallback() {
        @Override
        public void onConnected(Map<String, String> headerList) {
        }
        @Override
        public boolean onClose(int stateCode, String description) {
            return true;
        }

        @Override
        public void onTextMessage(String payload) {}

        @Override
        public void onBinaryMessage(int type, int messageType, long messageSubType, byte[] payload) {
            // Only business binary data is dispatched; its messageType selects the handler.
            if (type == MessageCenterDefine.BINARY_DATA_BUSINESS) {
                dispatchMessage(messageType, payload);
            }
        }

        @Override
        public void onPong(int type, byte[] payload) {
        }

        @Override
        public void onIdle(INiceSocketDataGenerator messageGenerator) {
            NiceSocketClient.getInstance().sendMessage(messageGenerator);
        }
    };

    public interface Synchronizer {

        int getType();

        void handle(byte[] data);
    }
}
