/*
 * Wraps one outgoing BaseMessage with its send options and runs its timeout for the socket layer.
 * When sending starts, onStartSend arms a timeout on a shared Handler and then notifies
 * MessageQueueManager. The timeout is the message's own timeOut if positive, otherwise
 * TimeOutManager's current value. A finished send cancels the timer for messages that need no
 * reply, and an error cancels it and reports. dispatchTimeOut forwards a fired timeout to the
 * manager, and onRemove cancels the timer and clears active so no further callback reaches the
 * manager.
 */
package com.quaronia.socket.message;

import android.os.Handler;

import com.quaronia.socket.core.INiceSocketDataGenerator;
import com.quaronia.socket.data.BaseMessage;
import com.quaronia.socket.util.NiceSocketUtil;

import java.security.InvalidParameterException;

import unnamed.TimeOutRunnable;

public class SenderData extends INiceSocketDataGenerator {

	/**
	 * Shared by every instance and created with the Looper of the thread that loads this class.
	 */
	private static Handler timeOutHandler = new Handler(); 
	
	private BaseMessage message = null;
	/**
	 * Set only in genBinaryData, so it reads 0 until the message has been encoded.
	 */
	private volatile int sequenceId = 0; 
	private int priority = 0; // 优先级
    private boolean compressType = false; 
    private Runnable timeOutRunnable = null;	
    private int timeOut = 0;
    private boolean needAck = false; // 是否需要确认回复
    private MessageQueueManager queueManager = null;
    /**
     * Cleared by onRemove; every callback into queueManager checks it first.
     */
    private boolean active = true;
    private boolean canRetry = true;
    
    /**
     * MessageQueueManager raises this each time a reply-needing send starts and compares it with
     * its retry limits on timeout.
     */
    private int retrySendTimes = 0;
    private int retryConnectTimes = 0;
    
    public SenderData(BaseMessage msg, boolean needAck, int priority, boolean compressType,
    		MessageQueueManager queueManager, int timeOut, boolean canRetry) {
    	if (msg == null) 
    		throw new InvalidParameterException("SenderData msg null");
    	
        this.message = msg;
        this.priority = priority;
        this.compressType = compressType;
        this.needAck = needAck;
        this.timeOut = timeOut;
        this.queueManager = queueManager;
        this.canRetry = canRetry;
    }
    
    public static void dispatchTimeOut(SenderData data) {
    	if (data.queueManager != null && data.active) { 
    		data.queueManager.onSendTimeOut(data);
    	}
    }
    
    private Runnable getTimeOutRunnable() {
    	// One runnable per instance, created lazily, so removeCallbacks matches exactly what was
    	// posted.
    	if (timeOutRunnable == null) {
    		timeOutRunnable = new TimeOutRunnable(this);
    	}
    	return timeOutRunnable;
    }

    public void clearTimeOutTimer() {
    	timeOutHandler.removeCallbacks(getTimeOutRunnable()); 
    }
    
    public void onRemove() {
    	clearTimeOutTimer();
    	active = false;
    }
    
    @Override
    public void onStartSend() {
    	message.getCmd();
    	if (getBinaryData() != null) {
    		getBinaryData();
    	}
    	
    	// Any earlier timer is cancelled first, so a resend restarts the countdown instead of
    	// adding a second one.
    	timeOutHandler.removeCallbacks(getTimeOutRunnable());
    	if (timeOut > 0) {
    		timeOutHandler.postDelayed(getTimeOutRunnable(), timeOut);
    	}
    	else {
    		timeOutHandler.postDelayed(getTimeOutRunnable(), TimeOutManager.getInstance().getCurrentTimeOut());
    	}
    	
    	if (queueManager != null && active) {
    		queueManager.onSendStart(this);
    	}
    }
    
    @Override
    public void onSendError(int errorCode) {
    	timeOutHandler.removeCallbacks(getTimeOutRunnable());
    	
    	if (queueManager != null && active) {
    		queueManager.onSendError(errorCode, this);
    	}
    }
    
	public CoderException getSocketErrorData() {
		return null;
	}
     
	@Override
	public void onFinishSend() {
		message.getCmd();
		if (getBinaryData() != null) {
			getBinaryData();
		}
    	
    	// A message that needs a reply keeps its timer running until a reply, error or removal.
    	if (!this.needAck) {
    		timeOutHandler.removeCallbacks(getTimeOutRunnable());
    	}
    	
    	if (queueManager != null && active) {
    		queueManager.onSendFinish(this);
    	}
    	
    	message.getType();
	}
    
    public boolean isNeedAck() {
    	return needAck;
    }
    
    public boolean getCompressType() {
    	return compressType;
    }
    
    public int getPriority() {
    	return priority;
    }
    
    public Message getMessage() {
    	return message;
    }
     
    /**
	 * 得到待发送的二进制数据
	 */
	@SuppressWarnings("resource")
	@Override
	public byte[] genBinaryData() {
		byte[] bytes = null;
		BaseMessage message = this.message;
		if (message != null) {
			// Records the sequence number a reply will carry before the frame is built.
			this.sequenceId = message.getSeqNum();
			bytes = NiceSocketUtil.getSendMsg(message.encode().encode(), 
					message.getType(), message.getLogId(), message.getSeqNum());
		}
		
		return bytes;
	}

	public int getCmd() {
		int cmd = 0;
		// Yields 0 when there is no message.
		if (message != null) {
			cmd = message.getCmd();
		}
		return cmd;
	}

	public int getSequenceId() {
		return sequenceId;
	}

	public boolean canRetry() {
		return canRetry;
	}

	public void setCanRetry(boolean c) {
		canRetry = c;
	}
	
	public int getRetryConnectTimes() {
		return retryConnectTimes;
	}

	public int addRetryConnectTimes() {
		return ++retryConnectTimes;
	}

	public int getRetrySendTimes() {
		return retrySendTimes;
	}

	public int addRetrySendTimes() {
		return ++retrySendTimes;
	}
}
