/*
 * Opens the blocking TCP socket that a connection uses and wraps it in ISocket, so the reader and
 * writer move bytes through ByteBuffers. The SocketImpl constructor resolves the host, records the
 * resolved IP and DNS time, connects with the configured timeout, sets the socket options and
 * opens buffered streams. A failure at any step is thrown from newSocket.
 */
package com.quaronia.socket.core;

import com.quaronia.socket.util.NiceSocketUtil;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;

import unnamed.Logger;
import unnamed.SocketClosedEvent;
import unnamed.ThreadUtil;

public class NiceSocketFactory {

	public interface ISocket {
		boolean isConnected();

		void close() throws IOException;

		int write(ByteBuffer socketBuffer) throws Exception;

		int read(ByteBuffer socketBuffer) throws Exception;

		String getRemoteIp();

		long getDnsCost();

		String getLocalDns();

		String getLocalDnsBak();
	}

	public final static class SocketImpl implements ISocket {
		private Socket socket = null;
		private BufferedInputStream inputStream = null;
		private OutputStream outputStream = null;
		private byte[] readBuffer = null;
		private long dnsCost = 0l;
		private String remoteIp = null;
		private String localDns = null;
		private String localDnsBak = null;
		private String host;
		private int port;

		public static String getHost(SocketImpl socketImpl) {
			return socketImpl.host;
		}

		public static int getPort(SocketImpl socketImpl) {
			return socketImpl.port;
		}

		public SocketImpl(String host, int port, NiceSocketOptions options)
				throws Exception {
			this.host = host;
			this.port = port;

			String.format("try to connect %s:%s", host, port);

			socket = new Socket();

			long startConnect = System.currentTimeMillis();
			InetSocketAddress address = new InetSocketAddress(host, port);
			// InetSocketAddress resolves the host while it is built. If that fails, getAddress()
			// is null, remoteIp stays null, dnsCost stays 0, and connect() below throws.
			if (address.getAddress() != null) {
				remoteIp = address.getAddress().getHostAddress();
				dnsCost = System.currentTimeMillis() - startConnect;
			}

			// The connect timeout and the receive timeout are in milliseconds. With the receive
			// timeout set, a read that waits longer than that throws SocketTimeoutException.
			socket.connect(address,
					options.getSocketConnectTimeout());
			socket.setKeepAlive(true);
			socket.setSoTimeout(options.getSocketReceiveTimeout());
			socket.setTcpNoDelay(options.isTcpNoDelay());
			socket.setTrafficClass(28);
			// This is only a hint to the implementation. It ranks short connection time first,
			// then low latency, then bandwidth.
			socket.setPerformancePreferences(2, 1, 0);

			inputStream = new BufferedInputStream(
					socket.getInputStream(), 1024);
			outputStream = socket.getOutputStream();
			readBuffer = new byte[1024];

			localDns = NiceSocketUtil.getLocalDns();
			localDnsBak = NiceSocketUtil.getLocalDnsBak();
		}

		@Override
		public final void close() throws IOException {
			try {
				inputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				outputStream.close();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			if (socket != null) {
				ThreadUtil.post(new SocketClosedEvent(this));
				socket.close();
			}
		}

		@Override
		public final boolean isConnected() {
			// Socket.isConnected() stays true after a connected socket is closed. It only reports
			// whether a connect ever succeeded.
			return socket != null ? socket.isConnected() : false;
		}

		@Override
		public final int read(ByteBuffer socketBuffer) throws Exception {
			int len;
			int length = 0;
			// keep reading while the buffer was filled completely and more data is waiting
			do {
				len = inputStream.read(readBuffer);
				if (len > 0) {
					socketBuffer.put(readBuffer, 0, len);
					length += len;
				} else if (len < 0) {
					length = len;
				}
			} while (len >= readBuffer.length && inputStream.available() > 0);

			Logger.d("SocketImp","socket read len = " + length);
			new StringBuilder("long_socket read: ").append(socketBuffer.toString());
			return length;
		}

		@Override
		public final int write(ByteBuffer socketBuffer) throws Exception {
			byte[] sendBuffer = null;
			int len = socketBuffer.remaining();
			Logger.d("SocketImp","socket write len = " + len);
			if (len > 0) {
				sendBuffer = new byte[len];
				socketBuffer.get(sendBuffer);
				new StringBuilder("long_socket write: ").append(sendBuffer.toString());
				outputStream.write(sendBuffer);
			}

			return len;
		}

		@Override
		public final String getRemoteIp() {
			return remoteIp;
		}

		@Override
		public final long getDnsCost() {
			return dnsCost;
		}

		@Override
		public final String getLocalDns() {
			return localDns;
		}

		@Override
		public final String getLocalDnsBak() {
			return localDnsBak;
		}
	}

	public static ISocket newSocket(String host, int port,
									NiceSocketOptions options) throws Exception {
		return new SocketImpl(host, port, options);
	}
}
