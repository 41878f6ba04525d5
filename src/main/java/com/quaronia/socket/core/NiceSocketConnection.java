package com.quaronia.socket.core;

import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import android.text.TextUtils;
import android.util.Log;

import com.quaronia.socket.core.NiceSocketMessage.BinaryMessage;
import com.quaronia.socket.core.NiceSocketMessage.CannotConnect;
import com.quaronia.socket.core.NiceSocketMessage.ClientHandshake;
import com.quaronia.socket.core.NiceSocketMessage.Close;
import com.quaronia.socket.core.NiceSocketMessage.ConnectionLost;
import com.quaronia.socket.core.NiceSocketMessage.Error;
import com.quaronia.socket.core.NiceSocketMessage.FinishSend;
import com.quaronia.socket.core.NiceSocketMessage.OriginalBinaryMessage;
import com.quaronia.socket.core.NiceSocketMessage.Ping;
import com.quaronia.socket.core.NiceSocketMessage.Pong;
import com.quaronia.socket.core.NiceSocketMessage.ProtocolViolation;
import com.quaronia.socket.core.NiceSocketMessage.RawTextMessage;
import com.quaronia.socket.core.NiceSocketMessage.SendError;
import com.quaronia.socket.core.NiceSocketMessage.ServerError;
import com.quaronia.socket.core.NiceSocketMessage.ServerHandshake;
import com.quaronia.socket.core.NiceSocketMessage.StartSend;
import com.quaronia.socket.core.NiceSocketMessage.TextMessage;
import com.quaronia.socket.util.NiceSocketConfigDelegate;
import com.quaronia.socket.util.SocketLogHelper;

import java.io.IOException;
import java.net.SocketException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import unnamed.AlreadyConnectedEvent;
import unnamed.AlreadyConnectingEvent;
import unnamed.AppInfo;
import unnamed.ClosingAbortEvent;
import unnamed.ClosingEvent;
import unnamed.ConnectFailedEvent;
import unnamed.ConnectStartEvent;
import unnamed.ConnectedEvent;
import unnamed.Logger;
import unnamed.SocketHeader;
import unnamed.ThreadUtil;

public class NiceSocketConnection implements NiceSocket {
	/**
	 * Normalized form of the URI given to connect(), with the port always filled in.
	 * ConnectRunnable and the error logging in MessageHandler read it.
	 */
	private volatile Uri uri;
	/**
	 * Set by connect(). close() clears it before calling onClose, so any message handled after a
	 * close finds no handler and is dropped.
	 */
	private NiceSocket.ConnectionHandler handler;
	protected NiceSocketOptions options;
	private volatile NiceSocketReader reader;
	protected volatile NiceSocketWriter writer;
	private List<SocketHeader<String, String>> headerList;
	private volatile boolean connecting = false;
	private volatile boolean closing = false;
	private volatile boolean open = false;

	/**
	 * Non-null while a send is in progress. sendMessage sets it. FinishSend, SendError, close()
	 * and a failed forward clear it.
	 */
	private INiceSocketDataGenerator sendingGenerator = null;

	protected volatile NiceSocketFactory.ISocket socket;

	/**
	 * Created with Android's no-argument Handler constructor, so it binds to the Looper of the
	 * thread that builds this object. That thread must have a Looper, and every ConnectionHandler
	 * callback runs on it.
	 */
	private Handler messageHandler = new MessageHandler();

	public static Uri getUri(NiceSocketConnection connection) {
		return connection.uri;
	}

	public void connect(String wsUri, NiceSocket.ConnectionHandler handler) throws NiceSocketException {
		connect(wsUri, handler, new NiceSocketOptions());
	}

	public void connect(String wsUri, NiceSocket.ConnectionHandler handler, NiceSocketOptions options)
			throws NiceSocketException {
		connect(wsUri, handler, options, null);
	}

	public void disconnect() {

	}

	public boolean isSending() {
		return sendingGenerator != null;
	}

	/**
	 * Returns true only if the writer accepted the message. If a send is already running or the
	 * connection is not open, the generator's onSendError(1) is called and nothing is queued.
	 */
	public boolean sendMessage(INiceSocketDataGenerator messageGenerator) {
		boolean sent = false;
		if (messageGenerator != null) {
			if (sendingGenerator != null || !isOpen()) {
				messageGenerator.onSendError(1);
			} else {
				sendingGenerator = messageGenerator;
				final INiceSocketDataGenerator bgenerator = sendingGenerator;
				if (writer != null) {
					sent = writer
							.forward(new OriginalBinaryMessage(bgenerator));
					// A rejected forward clears the busy marker at once, because no FinishSend or
					// SendError will arrive to clear it.
					if (!sent) {
						sendingGenerator = null;
					}
				} else {
					// A missing writer is handled as an internal error, which leads to close(5,
					// ...). close() also clears sendingGenerator.
					postMessage(new Error(new Exception(
							"mWriter = null")));
				}
			}
		}
		return sent;
	}

	public boolean isOpen() {
		return open;
	}

	/**
	 * Hands a message object to messageHandler's thread. Background threads use this instead of
	 * calling close() or the handler directly.
	 */
	private void postMessage(Object msg) {
		Message message = messageHandler.obtainMessage();
		message.obj = msg;
		messageHandler.sendMessage(message);
	}

	/**
	 * Tears down in order: first the flags, so a pending ConnectRunnable sees closing; then the
	 * reader, the writer and the socket; then the handler. The handler field is nulled before
	 * onClose runs, so a second close() does not call onClose again. Exceptions from
	 * socket.close() and onClose are caught and printed.
	 */
	public void close(int code, String reason) {
		Log.getStackTraceString(new Exception("close " + code + " " + reason));
		new StringBuilder("close ").append(code).append(" ").append(reason);
		ThreadUtil.post(new ClosingEvent(this, code, reason));
		open = false;
		closing = true;
		connecting = false;
		sendingGenerator = null;
		if (reader != null) {
			reader.quit();
			reader = null;
		}
		if (writer != null) {
			writer.quit();
			writer = null;
		}
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			socket = null;
		}
		NiceSocket.ConnectionHandler temp = handler;
		handler = null;
		new StringBuilder("ConnectionHandler ").append(temp);
		if (temp != null) {
			try {
				temp.onClose(code, reason);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void sendPing() {
		final Ping msg = new Ping();
		if (writer != null) {
			writer.forward(msg);
		}
	}

	/**
	 * Reports whether a connect attempt is still running. connecting stays true from connect()
	 * until the server handshake succeeds or close() runs.
	 */
	public synchronized boolean isConnecting() {
		return connecting;
	}

	public void connect(String wsUri, NiceSocket.ConnectionHandler handler,
			NiceSocketOptions options, List<SocketHeader<String, String>> headerList) throws NiceSocketException {

		// A call while a connect is in progress is only reported as an event and ignored.
		// connecting is cleared once the server handshake succeeds or the attempt fails.
		if (connecting) {
			ThreadUtil.post(new AlreadyConnectingEvent(wsUri));
			return;
		}

		// closing is reset here so an earlier close() does not abort this new attempt in
		// ConnectRunnable.
		connecting = true;
		closing = false;
		if(socket!=null&&socket.isConnected()){
			ThreadUtil.post(new AlreadyConnectedEvent(wsUri));
			connecting = false;
			// An existing, still-connected socket is rejected. connecting is cleared first so a
			// later connect() is not reported as already connecting.
			throw new NiceSocketException("already connected");
		}
		// parse wsUri
		int port;
		String tmpHost;
		String tmpPath;
		String tmpQuery;
		try {
			URI mWsUrl = new URI(wsUri);
			port = mWsUrl.getPort();
			if (port == -1) {
				if ("nice".equals(mWsUrl.getScheme())) {
					port = 2015;
				}
			}
			if (!"nice".equals(mWsUrl.getScheme())) {
				throw new NiceSocketException("unsupported scheme for NiceSockets URI");
			}

			if(TextUtils.isEmpty(mWsUrl.getHost())){
				throw new NiceSocketException("no host specified in NiceSockets URI");
			}

			tmpHost = (mWsUrl.getHost());

			if (TextUtils.isEmpty(mWsUrl.getPath())) {
				tmpPath = "/";
			} else {
				tmpPath = mWsUrl.getPath();
			}

			if (!TextUtils.isEmpty(mWsUrl.getQuery())) {
				tmpQuery = mWsUrl.getQuery();
			} else {
				tmpQuery = "";
			}
			uri = Uri.parse(mWsUrl.getScheme()
					+ "://"
					+ tmpHost
					+ ":"
					+ port
					+ tmpPath
					+ (TextUtils.isEmpty(tmpQuery) ? ""
					: "?" + tmpQuery));
			new StringBuilder("mWsUri ").append(uri.toString());
		} catch (NiceSocketException e) {
			// Every validation failure clears connecting before it throws, so the caller can try
			// again.
			connecting = false;
			throw e;
		} catch (URISyntaxException e) {
			connecting = false;
			throw new NiceSocketException("invalid NiceSockets URI");
		}
		this.headerList = headerList;
		this.handler = handler;
		// The options are copied, so later changes to the caller's object do not reach this
		// connection.
		this.options = new NiceSocketOptions(options);
		// The blocking socket connect runs on a plain new thread, so connect() returns before the
		// connection exists.
		new Thread(new ConnectRunnable()).start();
	}

	public final class ConnectRunnable implements Runnable {
		private NiceSocketConnection connection;

		private ConnectRunnable() {
			connection = NiceSocketConnection.this;
		}

		@Override
		public final void run() {
			long start = System.currentTimeMillis();
			String uriString = getUri(connection).toString();
			// close() may run between connect() and this thread starting. In that case the attempt
			// is dropped, and the posted Close ends in close(1, null).
			if (closing) {
				ThreadUtil.post(new ClosingAbortEvent(uriString));
				postMessage(new Close());
			} else if (!AppInfo.isNetworkAvailable(NiceSocketConfigDelegate
					.getImpl().getContext())) {
				postMessage(new Error(new Exception("No Network")));
			} else {
				ThreadUtil.post(new ConnectStartEvent(uriString));
				try {
					// Can block for up to the connect timeout in the options. A failure is
					// reported as CannotConnect with code 2, and the method returns before any
					// thread is started.
					socket = NiceSocketFactory.newSocket(getUri(connection)
							.getHost(), getUri(connection)
							.getPort(), options);
				} catch (Throwable e) {
					ThreadUtil.post(new ConnectFailedEvent(uriString, e));
					postMessage(new CannotConnect(
							2, e
							.getMessage()));
					return;
				}
				try {
					if (socket.isConnected()) {
						long cost = System.currentTimeMillis() - start;
						ThreadUtil.post(new ConnectedEvent(uriString, cost));

						reader = new NiceSocketReader(
								messageHandler, socket,
								connection.options, "NiceSocketReader");
						reader.start();

						HandlerThread threadA = new HandlerThread(
								"NiceSocketWriter");
						threadA.start();

						// Writes go through their own Looper thread, while the reader runs its own
						// thread. Both post results to messageHandler.
						writer = new NiceSocketWriter(
								threadA.getLooper(), messageHandler,
								socket, options);

						new StringBuilder().append(getUri(connection).getHost()).append(":").append(getUri(connection).getPort());
						ClientHandshake clientHandshake = new ClientHandshake();
						clientHandshake.mHeaderList = headerList;
						// The handshake is the first message queued to the writer. open stays
						// false until a successful ServerHandshake comes back.
						writer.forward(clientHandshake);
					} else {
						SocketLogHelper.logSocketFailureAfterConnected(
								uriString, "cannot connect");
						postMessage(new CannotConnect(
								2,
								"cannot connect"));
					}
				} catch (Throwable e) {
					e.printStackTrace();
					SocketLogHelper.logSocketFailureAfterConnected(uriString,
							e.getMessage());
					// Any failure while setting up the reader or writer becomes an Error, which
					// leads to close(5, ...).
					postMessage(new Error(new Exception(e)));
				}
			}
		}
	}

	final class MessageHandler extends Handler {
		private NiceSocketConnection connection;

		private MessageHandler() {
			connection = NiceSocketConnection.this;
		}

		@Override
		public final void handleMessage(Message msg) {
			if (msg.obj instanceof TextMessage) {
				TextMessage textMessage = (TextMessage) msg.obj;
				if (connection.handler != null) {
					connection.handler.onTextMessage(textMessage.mPayload);
				}
			} else if (msg.obj instanceof RawTextMessage) {
				RawTextMessage rawTextMessage = (RawTextMessage) msg.obj;
				if (connection.handler != null) {
					connection.handler.onRawTextMessage(rawTextMessage.mPayload);
				}
			} else if (msg.obj instanceof BinaryMessage) {
				Logger.d("NiceSocketConnection", "handler received binaryMessage ...");
				BinaryMessage binaryMessage = (BinaryMessage) msg.obj;
				if (connection.handler != null) {
					connection.handler.onBinaryMessage(binaryMessage.mType,binaryMessage.mSeqnum,binaryMessage.mLogid,binaryMessage.mPayload);
				} else {
					Logger.d("NiceSocketConnection", "handler received binaryMessage ..., message = null");
				}
			} else if (msg.obj instanceof Ping) {
				final Ping ping = (Ping) msg.obj;
				Pong pong = new Pong();
				pong.mPayload = ping.mPayload;
				final NiceSocketWriter currentWriter = connection.writer;
				if (currentWriter != null) {
					currentWriter.forward(pong);
				}
			} else if (msg.obj instanceof Pong) {
				Pong pong = (Pong) msg.obj;
				if (connection.handler != null) {
					connection.handler.onPong(pong.mSeqnum,pong.mPayload);
				}
			} else if (msg.obj instanceof Close) {
				connection.close(1, null);
			} else if (msg.obj instanceof ServerHandshake) {
				ServerHandshake serverHandshake = (ServerHandshake) msg.obj;

				// A failed handshake (mSuccess false) matches no branch below, so nothing happens.
				if (serverHandshake.mSuccess) {
					if (connection.handler != null) {
						// onOpen runs before open is set, so isOpen() and sendMessage() still see
						// a closed connection inside onOpen. onIdle, called afterwards, is the
						// first point where sending works.
						connection.handler.onOpen(serverHandshake.mHeaders);
						connection.open = true;
						connection.connecting = false;
						connection.handler.onIdle(null);
					} else {
						SocketLogHelper.logSocketError(getUri(connection).toString(),
								"HANDSHAKE_FAILED", "");
						connection.close(6,
								"handler already NULL");
					}
				}
			} else if (msg.obj instanceof ConnectionLost) {
				SocketException socketException = ((ConnectionLost) msg.obj).mException;
				// A lost connection with no message, or with the message "Socket closed", is
				// skipped. Any other message closes the connection with code 3.
				if (socketException != null
						&& !TextUtils.isEmpty(socketException.getMessage())
						&& !TextUtils.equals(socketException.getMessage(),
						"Socket closed")) {
					String reason = socketException.getMessage();
					SocketLogHelper.logSocketError(getUri(connection).toString(),
							"CONNECTION_LOST", reason);
					connection.close(3,
							reason);
				}
			} else if (msg.obj instanceof ProtocolViolation) {
				NiceSocketException protocolViolation = ((ProtocolViolation) msg.obj).mException;
				String reason = null;
				if (protocolViolation != null) {
					reason = protocolViolation.getMessage();
				}
				SocketLogHelper.logSocketError(getUri(connection).toString(),
						"PROTOCOL_VIO", reason);
				connection.close(
						4,
						"NiceSockets protocol violation error = " + reason);
			} else if (msg.obj instanceof Error) {
				Error error = (Error) msg.obj;
				Logger.e(error.mException);
				SocketLogHelper.logSocketError(getUri(connection).toString(),
						"OTHER_ERROR", error.mException.getMessage());
				connection.close(5,
						"NiceSockets internal error ("
								+ error.mException.toString() + ")");
			} else if (msg.obj instanceof ServerError) {
				ServerError error = (ServerError) msg.obj;
				SocketLogHelper.logSocketError(getUri(connection).toString(),
						"SERVER_ERROR", error.mStatusMessage);
				connection.close(6,
						"Server error " + error.mStatusCode + " ("
								+ error.mStatusMessage + ")");
			} else if (msg.obj instanceof CannotConnect) {
				CannotConnect error = (CannotConnect) msg.obj;
				SocketLogHelper.logSocketError(getUri(connection).toString(),
						"CANNOT_CONNECT", error.mStatusMessage);
				connection.close(2,
						"NiceSockets connot connect:" + error.mStatusMessage);
			} else if (msg.obj instanceof StartSend) {
				if (connection.handler != null) {
					final INiceSocketDataGenerator mgen = ((StartSend) msg.obj).generator;
					connection.handler.onSendStart(mgen);
				}
			} else if (msg.obj instanceof FinishSend) {
				// The marker is cleared before the callbacks, so onSendFinish or onIdle can start
				// the next send at once.
				connection.sendingGenerator = null;
				final INiceSocketDataGenerator mgen = ((FinishSend) msg.obj).generator;
				if (connection.handler != null) {
					connection.handler.onSendFinish(mgen);
				}
				if (connection.handler != null) {
					connection.handler.onIdle(mgen);
				}
			} else if (msg.obj instanceof SendError) {
				SocketLogHelper.logSocketError(getUri(connection)
						.toString(), "SENDERR", "");
				// As with FinishSend, the marker is cleared first. The handler gets onSendError
				// with code 2, then onIdle, so the next send can start.
				connection.sendingGenerator = null;
				final INiceSocketDataGenerator mgen = ((SendError) msg.obj).generator;
				if (connection.handler != null) {
					connection.handler.onSendError(
							2,
							mgen);
				}
				if (connection.handler != null) {
					connection.handler.onIdle(mgen);
				}
			}
		}
	}
}
