package com.quaronia.socket.message;

/**
 * 消息类型常量 (后端定义格式)
 */
public class MessageTypes {
	/** 通知消息 */
	public static final int CMD_NOTICE_MSG = 0x01;
	/** 部落消息 */
	public static final int CMD_TRIBE_MSG = 0x06;
	/** 聊天消息 */
	public static final int CMD_CHAT_MSG = 0x07;
	/** 标记已读消息 */
	public static final int CMD_MARK_READED_MSG = 0x08;
	
	/**
	 *直播的消息监听信息
	 */
	public static final int CMD_LIVE_NEW_INTERACTION = 0x09;
	
	/** 心跳包 */
	public static final int CMD_PING_MSG = 0xFF;
}
