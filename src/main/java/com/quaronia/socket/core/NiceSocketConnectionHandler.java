package com.quaronia.socket.core;

import java.util.Map;

/**
 * Base class for a ConnectionHandler. Raw text messages and the send
 * callbacks are ignored; subclasses implement the remaining callbacks.
 */
public abstract class NiceSocketConnectionHandler implements NiceSocket.ConnectionHandler {
	/**
	 * Called when the connection was established.
	 */
	@Override
	public abstract void onOpen(Map<String, String> headers);

	/**
	 * Called when the connection was closed.
	 *
	 * @param code Close code.
	 * @param reason Close reason, may be null.
	 */
	@Override
	public abstract void onClose(int code, String reason);

	/**
	 * Called when the connection is ready to send: after it was opened and
	 * after a message was sent or failed to send.
	 */
	@Override
	public abstract void onIdle(INiceSocketDataGenerator generator);

	/**
	 * Called when a text message was received.
	 *
	 * @param payload Text message payload.
	 */
	@Override
	public abstract void onTextMessage(String payload);

	/**
	 * Called when a binary message was received.
	 *
	 * @param payload Binary message payload.
	 */
	@Override
	public abstract void onBinaryMessage(int type, int seqnum, long logid, byte[] payload);

	/**
	 * Raw text messages are ignored.
	 */
	@Override
	public final void onRawTextMessage(byte[] payload) {
	}

	/**
	 * The send callbacks are empty and final, so subclasses learn that a send finished or failed
	 * only through onIdle.
	 */
	@Override
	public final void onSendStart(INiceSocketDataGenerator generator) {
	}

	/**
	 * Errors from failed writes end here unobserved. The generator still gets its own onSendError
	 * from sendMessage.
	 */
	@Override
	public final void onSendError(int error, INiceSocketDataGenerator generator) {
	}

	@Override
	public final void onSendFinish(INiceSocketDataGenerator generator) {
	}

	/**
	 * Called when Pong message was received.
	 */
	@Override
	public abstract void onPong(int seqnum,byte[] payload);
}
