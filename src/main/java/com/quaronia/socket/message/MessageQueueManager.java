/*
 * Keeps outgoing socket messages in three lists (not yet sent, sent and awaiting a reply, and
 * timed out awaiting a ping reply) and moves each SenderData between them as the socket layer
 * reports progress. sendMessage filters duplicates, wraps the message and queues it.
 * sendNextMessage then either hands the head of pendingQueue to the socket service or starts the
 * service if it is closed. SenderData reports back through onSendStart, onSendError and
 * onSendTimeOut, while the ConnStateCallback methods match replies by sequence id and forward
 * events to connStateCallback. onClose decides whether the backlog survives a disconnect or is
 * dropped.
 */
package com.quaronia.socket.message;

import com.quaronia.socket.core.ConnStateCallback;
import com.quaronia.socket.core.INiceSocketDataGenerator;
import com.quaronia.socket.data.BaseMessage;
import com.quaronia.socket.util.NetUtilHelper;
import com.quaronia.socket.util.NiceSocketConfigDelegate;

import java.util.LinkedList;
import java.util.Map;

import unnamed.Logger;

public class MessageQueueManager implements ConnStateCallback {

	/**
	 * 等待确认的队列、等待发送的队列及等待重试的队列
	 */
	private LinkedList<SenderData> awaitingAckQueue = new LinkedList<SenderData>();
	/**
	 * Messages not yet handed to the socket; its head is the one sendNextMessage sends.
	 */
	private LinkedList<SenderData> pendingQueue = new LinkedList<SenderData>();
	/**
	 * Messages that timed out awaiting a reply; they stay here until a ping reply makes
	 * onBinaryMessage merge them with pendingQueue.
	 */
	private LinkedList<SenderData> retryQueue = new LinkedList<SenderData>();
	
	private ConnStateCallback connStateCallback = null;
	/**
	 * Only read by setBlockMessageQueue, to detect a change from true to false.
	 */
	private boolean blockMessageQueue = true;
	// 断网后，挤压的数据是否清除掉
	private boolean offlineBlock = false;
	
	public static int count = 0;
	
	public MessageQueueManager(MessageCenterManager connManager) {
		// Registers this instance as the connection-state callback, so close, connect, idle and
		// incoming-data events reach these queues.
		NiceSocketConfigDelegate.getImpl().setConnStateCallBack(this);
	}
	
	/**
	 * 
	 * @功能描述 : 连接关闭时，是否清除掉积压的数据
	 * @param flag
	 * @返回值 : void
	 *
	 */
	public void setOfflineBlock(boolean flag){
		offlineBlock=flag;
	}
	
	/**
	 * 
	 * @功能描述 : 是否包含该消息
	 * @param msg
	 * @return
	 * @返回值 : boolean
	 *
	 */
	public boolean findMessage(Message msg) {
		// Only IFindProcess messages can be matched; null or any other message yields false.
		// Queues are searched pending, then awaiting reply, then retry, stopping at the first hit.
		if (msg != null && msg instanceof IFindProcess) {
			IFindProcess findProcess = (IFindProcess) msg;
			int cmd = msg.getCmd();
			
			if (MessageQueueHelper.findMessage(pendingQueue, findProcess, cmd)) {
				return true;
			}
			
			if (MessageQueueHelper.findMessage(awaitingAckQueue, findProcess, cmd)) {
				return true;
			}
			
			if (MessageQueueHelper.findMessage(retryQueue, findProcess, cmd)) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * 
	 * @功能描述 : 是否包含相应的CMD
	 * @param cmd
	 * @return
	 * @返回值 : boolean
	 *
	 */
	public boolean findMessage(int cmd) {
		// Same search order as the other overload, but matching on cmd alone.
		if (MessageQueueHelper.findMessageByCmd(pendingQueue, cmd)) {
			return true;
		}

		if (MessageQueueHelper.findMessageByCmd(awaitingAckQueue, cmd)) {
			return true;
		}

		if (MessageQueueHelper.findMessageByCmd(retryQueue, cmd)) {
			return true;
		}
		return false;

	}
	
	/**
	 * 发送消息（消息发送的入口）
	 * @param msg
	 * @param needAck 需要回复确认
	 * @param priority
	 * @param compressType
	 * @param timeOut 小于等于0时读取默认的超时
	 * @param canRetry 超时后是否可以重试
	 */
	public void sendMessage(BaseMessage msg, boolean needAck, int priority, boolean compressType, int timeOut, boolean canRetry) {
		if(msg != null) {	
			boolean removeMsg = false;
			
			// 判定是否是重复提交的消息
			if (msg != null && msg instanceof IDuplicateProcess) {
				int cmd = msg.getCmd();
				IDuplicateProcess process = (IDuplicateProcess)msg;
				IDuplicateProcess.RemoveState state = process.getDuplicateRemoveType();
			
				// REMOVE_ME drops the new message if any queue already holds a duplicate.
				// REMOVE_WAITINGS removes duplicates only from unsent messages, and REMOVE_ALL
				// removes them from all three queues before the new one is queued.
				switch (state) {
				case REMOVE_ME:
					if (MessageQueueHelper.findMessageByDuplicate(pendingQueue, process, cmd)
							|| MessageQueueHelper.findMessageByDuplicate(awaitingAckQueue, process, cmd)
							|| MessageQueueHelper.findMessageByDuplicate(retryQueue, process, cmd)) {
						removeMsg = true;
					}
					break;
				case REMOVE_WAITINGS:
					MessageQueueHelper.removeMessageByDuplicate(pendingQueue, process, cmd);
					break;
				case REMOVE_ALL:
					MessageQueueHelper.removeMessageByDuplicate(pendingQueue, process, cmd);
					MessageQueueHelper.removeMessageByDuplicate(awaitingAckQueue, process, cmd);
					MessageQueueHelper.removeMessageByDuplicate(retryQueue, process, cmd);
					break;
				default:
					break;
				}
			}
			
			if (!removeMsg) {
				// A timeOut of 0 or less makes SenderData use TimeOutManager's network-based
				// timeout when sending starts.
				SenderData data = new SenderData(msg, needAck, priority, compressType, this, timeOut, canRetry);
				MessageQueueHelper.insertMessage(data, pendingQueue);
				// Sending is triggered at once, so a message queued while the socket is closed
				// starts the service instead.
				sendNextMessage();
			}
		}
	}

	/**
	 * 消息超时条件
	 * @param timeOutMessage
	 */
	public void onSendTimeOut(SenderData timeOutMessage) {
		// retrySendTimes rises in onSendStart on each send of a reply-needing message, so a
		// retryable message is dropped on the timeout that follows its third send. A null argument
		// only triggers the next send.
		if (timeOutMessage == null || !timeOutMessage.canRetry() || timeOutMessage.getRetrySendTimes() >= 3) {
			removeFromQueues(timeOutMessage);
			sendNextMessage();
			return;
		}
		
		// A ping whose send count has reached 2 and still timed out means the link is unhealthy,
		// so the service is restarted rather than pinged again.
		if (timeOutMessage.getCmd() == MessageTypes.CMD_PING_MSG && timeOutMessage.getRetrySendTimes() >= 2) {
			// pingpong有问题，重启service
			NiceSocketConfigDelegate.getImpl().startSocketService(true, "ping error");
		}
		else if (timeOutMessage.getCmd() == MessageTypes.CMD_PING_MSG) {
			// After a first ping timeout, the ping goes straight back to pendingQueue and is
			// resent.
			MessageQueueHelper.moveData(awaitingAckQueue, pendingQueue, timeOutMessage);
			sendNextMessage();
		}
		else {
			// Other messages are parked in retryQueue while a ping probes the link; the ping reply
			// in onBinaryMessage releases them.
			MessageQueueHelper.moveData(awaitingAckQueue, retryQueue, timeOutMessage);
			PingManager.getInstance().sendPing();
		}
	}

	/**
	 * 发送出错
	 */
	public void onSendError(int sequenceId, SenderData data) {
		// Any send error drops the message from every queue without a retry; the sequence id is
		// not used.
		removeFromQueues(data);
	}

	/**
	 * 发送结束
	 */
	public void onSendFinish(SenderData dataList) {
		
	}

	/**
	 * 发送启动
	 */
	public void onSendStart(SenderData data) {
		if (data == null) {
			return;
		}

		// Reply-needing messages are counted and moved to awaitingAckQueue. Messages that need no
		// reply leave pendingQueue as soon as sending starts.
		if (data.isNeedAck()) {
			data.addRetrySendTimes();
			MessageQueueHelper.moveData(pendingQueue, awaitingAckQueue, data);
		} else {
			MessageQueueHelper.removeMessage(data, pendingQueue);
		}
	}

	/**
	 * 发送下一条消息
	 */
	private void sendNextMessage() {
		// Sends at most one message per call; later callbacks such as onIdle, a timeout or a ping
		// reply trigger the next.
		SenderData nextMsg = MessageQueueHelper.getHeaderData(pendingQueue);
		// 有待发送的消息
		if (nextMsg != null) {
			// 如果连接已关闭，重启服务
			if (NiceSocketConfigDelegate.getImpl().isSocketServiceClose()) {
				// The head stays in pendingQueue while the service starts, so it is sent on a
				// later call.
				NiceSocketConfigDelegate.getImpl().startSocketService(false, "send message");
			}
			else {
				// 发送消息
				NiceSocketConfigDelegate.getImpl().sendSocketServiceMessage(nextMsg);
			}
		}
	}

	/**
	 * 从队列中清除出去
	 * @param data
	 */
	private void removeFromQueues(SenderData data) {
		if (data != null) {
			// onRemove runs first to cancel the timeout timer and mark the data inactive, so it
			// stops calling back into this manager.
			data.onRemove();
			MessageQueueHelper.removeMessage(data, awaitingAckQueue);
			MessageQueueHelper.removeMessage(data, pendingQueue);
			MessageQueueHelper.removeMessage(data, retryQueue);
		}
	}

	/**
	 * 把队列所有的消息都清除到
	 * @param queue
	 */
	private static void clearQueue(LinkedList<SenderData> queue) {
		SenderData data = null;
        
		while (true) {
			// Entries are popped and deactivated one by one until the helper returns null for an
			// empty queue.
			data = MessageQueueHelper.removeHeaderData(queue);
			if (data == null)
				break;
			else {
				data.onRemove();
			}
		}
	}

	@Override
	public boolean onClose(int errorCode, String message) {
		if (connStateCallback != null) {
			connStateCallback.onClose(errorCode, message);
		}
		
		// Heartbeats stop while disconnected; onConnected restarts them.
		PingManager.getInstance().stopPing();
		
		// The backlog is kept only if the network is up, addConnectRetry returns false for all
		// three queues, and offlineBlock is false. Because the && chain stops early,
		// addConnectRetry runs on a queue only when the one before it returned false.
		if (NetUtilHelper.isNetOk(NiceSocketConfigDelegate.getImpl().getContext())
				&& !MessageQueueHelper.addConnectRetry(retryQueue)
				&& !MessageQueueHelper.addConnectRetry(pendingQueue)
				&& !MessageQueueHelper.addConnectRetry(awaitingAckQueue)
				&& !offlineBlock) { 
			// 把超时的队列中也清除一遍
			MessageQueueHelper.clearTimeOut(awaitingAckQueue);
			// Retry and awaiting-reply entries are merged with pendingQueue so they go out again
			// after reconnecting.
			MessageQueueHelper.insertMessage(pendingQueue, retryQueue);
			MessageQueueHelper.insertMessage(pendingQueue, awaitingAckQueue);
			
			SenderData msg = null;
			// Entries that may not be retried are removed and deactivated until none remain.
			do {
				msg = MessageQueueHelper.removeCantRetry(pendingQueue);
				if (msg != null) {
					msg.onRemove();
				}
			}
			while (msg != null);
			return false;
		} 

		// 其余情况把所有队列都清除掉
		clearQueue(awaitingAckQueue);
		clearQueue(pendingQueue);
		clearQueue(retryQueue);
		return false;
	}
	
	@Override
	public void onConnected(Map<String, String> headers) {
		PingManager.getInstance().resetPing();
		// Passing true never triggers a send, since only a change from true to false does.
		setBlockMessageQueue(true);
		if (connStateCallback != null) {
			connStateCallback.onConnected(headers);
		}
	}

	@Override
	public void onBinaryMessage(int byteSize, int socketSequenceId, long logId, byte[] binaryMsg) {
		Logger.d("MessageQueueManager", "onBinaryMessage type = " + byteSize + ", seqnum = " + socketSequenceId);
		
		SenderData dataList = null;
		// Sequence id 0 has no reply to match. For any other id, the first entry with that id is
		// removed, searching awaiting-reply, then retry, then pending.
		if (socketSequenceId != 0) {
			dataList = MessageQueueHelper.removeMessageBySequence(socketSequenceId, awaitingAckQueue);
			
			if (dataList == null) {
				dataList = MessageQueueHelper.removeMessageBySequence(socketSequenceId, retryQueue);
				if (dataList == null) {
					dataList = MessageQueueHelper.removeMessageBySequence(socketSequenceId, pendingQueue);
				}
			}
		}
		
		// A ping reply shows the link is alive, so retryQueue is merged with pendingQueue. Sending
		// resumes only if the helper reports an insert.
		if (dataList != null && dataList.getCmd() == MessageTypes.CMD_PING_MSG) {
			boolean insert = MessageQueueHelper.insertMessage(pendingQueue, retryQueue);
			if(insert) {
				sendNextMessage();
			}
		}
		
		// Every incoming binary message is forwarded, whether or not it matched a queued entry.
		if (connStateCallback != null) {
			connStateCallback.onBinaryMessage(byteSize, socketSequenceId, logId, binaryMsg);
		}
		else {
			Logger.d("MessageQueueManager", "onBinaryMessage mConnStateCallback = null");
		}
	}

	@Override
	public void onIdle(INiceSocketDataGenerator data) {
		sendNextMessage();
		if (connStateCallback != null) {
			connStateCallback.onIdle(data);
		}
	}

	@Override
	public void onPong(int type, byte[] data) {	
	}

	@Override
	public void onTextMessage(String message) {
		if (connStateCallback != null) {
			connStateCallback.onTextMessage(message);
		}
	}

	public ConnStateCallback getConnStateCallback() {
		return connStateCallback;
	}

	public void setConnStateCallback(ConnStateCallback connStateCallback) {
		this.connStateCallback = connStateCallback;
	}
	
	public void removeWaitingMessage(Message msg){
		// Only unsent messages are removed; one already sent and awaiting a reply is unaffected.
		MessageQueueHelper.removeMessage(msg, pendingQueue);
	}
	
	public void setBlockMessageQueue(boolean blockMessageQueue) {
		boolean old = this.blockMessageQueue;
		this.blockMessageQueue = blockMessageQueue;
		// For example, true then false sends the head of pendingQueue, while false then false does
		// nothing.
		if (!this.blockMessageQueue && old) {
			sendNextMessage();
		}
	}
	
}
