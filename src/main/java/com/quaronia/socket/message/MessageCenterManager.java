/*
 * Process-wide singleton facade over one MessageQueueManager, created lazily with double-checked
 * locking on the volatile instance field. Each sendMessage overload fills in fixed defaults and
 * forwards to the queue manager's six-argument sendMessage. The remaining methods forward
 * blocking, connection-state and lookup calls unchanged.
 */
package com.quaronia.socket.message;

import com.quaronia.socket.core.ConnStateCallback;
import com.quaronia.socket.data.BaseMessage;

public class MessageCenterManager {
    private static volatile MessageCenterManager instance = null;
    private MessageQueueManager messageQueueManager = null;
    /**
     * Smaller values mean higher priority; MessageQueueHelper.getInsertIndex places entries with
     * smaller priority values nearer the head of a list.
     */
    public static final int PRIORITY_SUPER_HIGH = -3;      //比PRIORITY_VERY_HIGH还要高
    public static final int PRIORITY_VERY_HIGH = -2;        //比PRIORITY_HIGH还要高
    public static final int PRIORITY_HIGH = -1;        //高
    public static final int PRIORITY_NORMAL = 0;        //普通
    public static final int PRIORITY_LOW = 1;        //比较低

    private MessageCenterManager() {
        // The queue manager receives this instance while getInstance has not yet stored it in
        // instance.
        messageQueueManager = new MessageQueueManager(this);
    }

    public static MessageCenterManager getInstance() {
        // The unlocked read is cheap once the instance is set; volatile makes other threads see a
        // fully built instance.
        if (instance == null) {
            synchronized (MessageCenterManager.class) {
                if (instance == null) {
                    instance = new MessageCenterManager();
                }
            }
        }
        return instance;
    }

    public void setOfflineBlock(boolean offlineBlock) {
        messageQueueManager.setOfflineBlock(offlineBlock);
    }

    public void sendMessage(BaseMessage message, boolean needAck, int priority, boolean highPrior) {
        messageQueueManager.sendMessage(message, needAck, priority, highPrior, 0, true);
    }

    public void sendMessage(BaseMessage message, boolean needAck, int priority, boolean highPrior, int msg) {
        messageQueueManager.sendMessage(message, needAck, priority, highPrior, msg, true);
    }

    public void sendMessage(BaseMessage message, int priority, int savePriority, boolean check) {
        // Always requests an ack and passes check through; highPrior is fixed to false.
        messageQueueManager.sendMessage(message, true, priority, false, savePriority, check);
    }

    /**
     * 按指定优先级发送消息
     *
     * @param message
     * @param priority 消息的优先级
     */
    public void sendMessage(BaseMessage message, int priority) {
        // Requests an ack, with highPrior false and 0 for the fifth argument.
        messageQueueManager.sendMessage(message, true, priority, false, 0, true);
    }

    public void sendMessage(BaseMessage message) {
        // Only this overload drops a null message; it sends without requesting an ack, at priority
        // 0, and MessageAck uses this path.
        if (message != null) {
            messageQueueManager.sendMessage(message, false, 0, false, 0, true);
        }
    }

    public void setBlockMessageQueue(boolean block) {
        messageQueueManager.setBlockMessageQueue(block);
    }

    public void setConnStateCallback(ConnStateCallback callback) {
        messageQueueManager.setConnStateCallback(callback);
    }

    public void removeWaitingMessage(Message message) {
        messageQueueManager.removeWaitingMessage(message);
    }

    public boolean findMessage(Message message) {
        return messageQueueManager.findMessage(message);
    }

    public boolean findMessage(int cmd) {
        return messageQueueManager.findMessage(cmd);
    }
}
