/*
 * Runs as a thread that reads from the socket into one direct ByteBuffer and parses frames, each a
 * 22-byte header followed by a body. The buffer stays in write mode between reads, so bytes left
 * from earlier reads sit before its position and new bytes are appended after them. While state is
 * 1, the first data is taken as a handshake frame, whose header fields are reported as a
 * ServerHandshake; state then becomes 3, and every later read goes through processFrames, which
 * turns complete frames into BinaryMessage posts. All results and failures reach the owner only as
 * Message objects sent through the Handler. Static pools shared by all instances supply scratch
 * byte arrays and FrameHeader objects.
 */
package com.quaronia.socket.core;

import android.os.Handler;
import android.os.Message;

import com.quaronia.socket.util.NiceSocketConfigDelegate;
import com.quaronia.socket.util.NiceSocketUtil;
import com.quaronia.socket.util.NoCopyByteArrayOutputStream;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import unnamed.AckEvent;
import unnamed.AppInfo;
import unnamed.BinaryMessageEvent;
import unnamed.ByteArrayFactory;
import unnamed.FrameHeaderFactory;
import unnamed.Logger;
import com.quaronia.streamlib.pool.ObjectPool;
import com.quaronia.utils.storage.LocalDataPrvdr;
import unnamed.ThreadUtil;

/**
 * 读取长连接数据并解析帧的线程
 */
public class NiceSocketReader extends Thread {

	/**
	 * parseHeader and hasMagic borrow arrays from these pools, one per header field, and return
	 * them; the block sizes 4, 8 and 1 match the field widths.
	 */
	private static volatile ObjectPool<byte[]> bytes4Pool = createPool(20, 4);
	private static volatile ObjectPool<byte[]> bytes8Pool = createPool(10, 8);
	private static volatile ObjectPool<byte[]> bytes1Pool = createPool(10, 1);
    /**
     * A FrameHeader from this pool is handed out by parseHeader, and the caller is responsible for
     * recycling it after reading its fields.
     */
    private static volatile ObjectPool<FrameHeader> frameHeaderPool = new ObjectPool<>(new FrameHeaderFactory(), 5, 0);
	private static ObjectPool<byte[]> createPool(int size, int blockSize){
		return new ObjectPool<>(new ByteArrayFactory(blockSize), size, 0);
	}

	private final Handler handler;
	private final NiceSocketFactory.ISocket socket;
	private final NiceSocketOptions options;
	private final NoCopyByteArrayOutputStream messageStream;
	private final ByteBuffer buffer;
	/**
	 * Only ever increased, by each positive read length, and the update is made under the class
	 * lock.
	 */
	private int totalBytesRead;
	/**
	 * Set by quit, by a read timeout with no network, by end of stream and in the finally block of
	 * run; run returns once it sees this after a read.
	 */
	private boolean closed;

	// 1: 等待握手, 2/3: 读取数据帧
	private int state;

	public NiceSocketReader(Handler handler, NiceSocketFactory.ISocket socket, NiceSocketOptions options, String threadName) {
		super(threadName);
		this.handler = handler;
		this.socket = socket;
		this.options = options;
		// Capacity is the maximum frame payload plus the maximum message payload, because a
		// partial frame kept from one read shares the buffer with the next read.
		this.buffer = ByteBuffer.allocateDirect(this.options.getMaxFramePayloadSize()
                + this.options.getMaxMessagePayloadSize());
		// Holds the body of one frame at a time and is reset after each frame.
		this.messageStream = new NoCopyByteArrayOutputStream(this.options.getMaxMessagePayloadSize());
		// Starting at 1 makes the first received data go to the handshake branch.
		state = 1;
	}

	@Override
	public void run() {
		try {
			// 清空缓冲区
			buffer.clear();
			// Looping until socket is closed
			while (true) {
				int len;
				try {
					// Appends at the buffer's current position, after any bytes kept by an earlier
					// compact.
					len = socket.read(buffer);
					if (len > 0) {
					    synchronized (NiceSocketReader.class) {
					        totalBytesRead += len;
                        }
					}
				} catch (SocketTimeoutException e) {
                    // A timeout is not treated as a failure: with the network up and the reader
                    // not closed, the loop simply reads again. With no network it reports
                    // ConnectionLost and returns, and finally still marks the reader closed.
                    if (!AppInfo.isNetworkAvailable(NiceSocketConfigDelegate.getImpl().getContext())) {
                        closed = true;
                        postMessage(new NiceSocketMessage.ConnectionLost(new SocketException("not net")));
                        return;
                    }
                    if (closed) {
                        return;
                    }
                    continue;
                }
				if (len > 0) {
					boolean readAgain;
					do {
						Logger.log("NiceSocketReader", "NiceSocketReader received data size = " + len + ", state = " + state);
						readAgain = false;
						switch (state) {
							// States 2 and 3 are both parsed as data frames; this class itself
							// only ever sets state 3.
							case 3:
							case 2:
								readAgain = processFrames();
								break;
							case 1:

								if (buffer != null) {
									// Example: 30 bytes read with a handshake body of 4 bytes
									// means parseHeader and get leave the position at 26.
									// Restoring the limit to 30 and then calling compact moves
									// bytes 26 to 29 to the front, leaving the position at 4,
									// ready for the next read.
									int oldPosition = buffer.position();
									buffer.flip();
									FrameHeader frameHeader = parseHeader(buffer);
									new StringBuilder("processHandshake ").append(frameHeader.length);
									// An oversized handshake body throws a plain Exception, which
									// the generic catch reports as an Error message before the
									// thread ends.
									if (frameHeader.length > 1000) {
										throw new Exception("frameHeader is way too long " + frameHeader.length);
									}
									byte[] framePayload = new byte[frameHeader.length];
									buffer.get(framePayload, 0, frameHeader.length);
									// The stream is reset right after the write, so the handshake
									// body is not passed on; only the header fields are reported.
									messageStream.write(framePayload);
									messageStream.reset();

									state = 3;
									Map<String, String> stringStringHashMap = new HashMap<>();
									stringStringHashMap.put("magic", String.valueOf(frameHeader.magic));
									stringStringHashMap.put("version", String.valueOf(frameHeader.version));
									stringStringHashMap.put("length", String.valueOf(frameHeader.length));
									stringStringHashMap.put("seqnum", String.valueOf(frameHeader.seqNum));
	                                stringStringHashMap.put("logid", String.valueOf(frameHeader.logId));
	                                stringStringHashMap.put("type", String.valueOf(frameHeader.type));
									postMessage(new NiceSocketMessage.ServerHandshake(true, stringStringHashMap));

									// The same key is overwritten with the seqNum of each data
									// frame in processFrames.
									LocalDataPrvdr.set("socket_head_seqnum", frameHeader.seqNum);

									buffer.limit(oldPosition);
									buffer.compact();
	                                frameHeaderPool.recycle(frameHeader);
	                            }
								break;
							default:
								break;
						}
					} while (readAgain);
				} else if (len < 0) {
					// Nothing to read from stream -> connection closed
					postMessage(new NiceSocketMessage.ConnectionLost(new SocketException("len < 0")));
					// End of stream: after ConnectionLost is posted, this flag makes the loop
					// return.
					closed = true;
				}
				if (closed) {
					return;
				}
			}
		} catch (NiceSocketException e) {
            // The exception type decides the message: NiceSocketException gives ProtocolViolation,
            // SocketException and OutOfMemoryError give ConnectionLost, and any other Exception
            // gives Error. Each catch posts exactly one message.
            Logger.logError(e);
            logException(e);
            postMessage(new NiceSocketMessage.ProtocolViolation(e));
		} catch (SocketException e) {
            Logger.logError(e);
            logException(e);
            postMessage(new NiceSocketMessage.ConnectionLost(e));
		} catch (OutOfMemoryError e) {
            Logger.logError(e);
            logException(e);
            postMessage(new NiceSocketMessage.ConnectionLost(new SocketException("read om")));
		} catch (Exception e) {
            Logger.logError(e);
            logException(e);
            e.printStackTrace();
            postMessage(new NiceSocketMessage.Error(e));
		} finally {
			// Runs on every exit path, so the reader counts as closed once run has returned.
			closed = true;
		}
	}

    /**
     * The message is carried in obj and handled on the Handler's thread, not on this reader
     * thread.
     */
    private void postMessage(Object message) {
        new StringBuilder("notify message: ").append(message);
        Message msg = handler.obtainMessage();
        msg.obj = message;
        handler.sendMessage(msg);
    }

    /**
     * 帧头长度 4+1+4+4+8+1 = 22
     */
    @SuppressWarnings("checkstyle")
    public static final class FrameHeader {

        /**
         * The magic is kept as an unsigned 32-bit value in a long, and version and type hold
         * unsigned byte values from 0 to 255.
         */
        public long magic;
        public int version;
        public int length;
        public int seqNum;
        public long logId;
        public int type;

    }

    /**
     * Reads the six header fields in order from the buffer's current position and leaves the
     * position 22 bytes further on. A header that declares length 0 also queues an AckEvent for
     * its seqNum through ThreadUtil.
     */
    private static FrameHeader parseHeader(ByteBuffer buffer){
        final FrameHeader frameHeader = frameHeaderPool.obtaion();
        byte[] b4 = bytes4Pool.obtaion();
        byte[] b1 = bytes1Pool.obtaion();
        byte[] b4Length = bytes4Pool.obtaion();
        byte[] b4Seq = bytes4Pool.obtaion();
        byte[] b8LogId = bytes8Pool.obtaion();
        byte[] b1Type = bytes1Pool.obtaion();
        int pos = buffer.position();
        // magic
        buffer.get(b4, 0, 4);
        // Masking keeps the 32-bit value unsigned; for example, an int of -1 becomes 4294967295.
        frameHeader.magic = 0xffffffffL & NiceSocketUtil.bytesToInt(b4);
        buffer.position(pos += 4);
        // version
        buffer.get(b1, 0, 1);
        frameHeader.version = 0xff & b1[0];
        buffer.position(pos += 1);
        // length
        buffer.get(b4Length, 0, 4);
        frameHeader.length = NiceSocketUtil.bytesToInt(b4Length);
        buffer.position(pos += 4);
        // seq id
        buffer.get(b4Seq, 0, 4);
        frameHeader.seqNum = NiceSocketUtil.bytesToInt(b4Seq);
        buffer.position(pos += 4);
        // logid
        buffer.get(b8LogId, 0, 8);
        frameHeader.logId = NiceSocketUtil.bytesToLong(b8LogId);
        buffer.position(pos += 8);
        buffer.get(b1Type, 0, 1);
        frameHeader.type = 0xff & b1Type[0];
        buffer.position(pos +=1);
        // 解析后回收字节数组
        bytes1Pool.recycle(b1Type);
        bytes1Pool.recycle(b1);
        bytes8Pool.recycle(b8LogId);
        bytes4Pool.recycle(b4);
        bytes4Pool.recycle(b4Length);
        bytes4Pool.recycle(b4Seq);
        if (frameHeader.length == 0) {
            ThreadUtil.execute(new AckEvent(frameHeader.seqNum));
        }
        return frameHeader;
    }

    /**
     * Parses frames from offset 0 of the buffer. All buffered bytes are walked, including those
     * kept from earlier reads. It always returns false, so run never loops again for the same read.
     */
    private boolean processFrames() throws Exception  {

		// With fewer than 22 buffered bytes the buffer is not flipped, so those bytes stay in place and
		// the next read appends to them.
		if (buffer == null || buffer.position() < 22) {
			return false;
		}

        buffer.flip(); // byte pos再赋初值0 limit为上次position

        // Offsets count from 0 because the buffer has just been flipped; this always holds the
        // start of the next unparsed frame.
        int positionDy = 0;
        while (buffer.remaining() >= 22) {
            // Stops parsing at the first offset that does not start with the expected magic and drops the buffered bytes.
            if (!hasMagic(buffer)) { // 这段字节开头不包含magic(slices不是magic开头，但不属于异常)
                buffer.clear();
                return false;
            }
            final FrameHeader frameHeader = parseHeader(buffer);
            positionDy += (4 + 1 + 4 + 4 + 8 + 1);
            // 报文body长度异常
			if (frameHeader.length < 0) {
				Logger.log("NiceSocketReader", "解析到异常信息...");
				buffer.clear();
				return false;
			}
			// A body longer than the bytes present is kept, with its header, for the next read.
			if (frameHeader.length > buffer.remaining()) {
				// Example: with 40 bytes buffered, a header at 0 that declares length 30 leaves
				// only 18 bytes. Since 30 is more than 18, the position goes back to 0, and
				// compact keeps all 40 bytes.
				buffer.position(positionDy - (4 + 1 + 4 + 4 + 8 + 1));
				frameHeaderPool.recycle(frameHeader);
				break;
			}
			byte[] bodyB = new byte[frameHeader.length];
            buffer.get(bodyB, 0, frameHeader.length);
            messageStream.write(bodyB);
            LocalDataPrvdr.set("socket_head_seqnum", frameHeader.seqNum);
            if (frameHeader.magic == 0xfea94831L) { // fe a9 48 31
                // The payload is a copy taken from the stream before the reset below clears it for
                // the next frame.
                onBinaryMessage(frameHeader.type, frameHeader.seqNum, frameHeader.logId, messageStream.toByteArray());
            }
            positionDy += frameHeader.length;
			messageStream.reset();
            // Example: after a first frame with a 10-byte body, positionDy is 32 and the next
            // header is read from offset 32.
            buffer.position(positionDy);
            frameHeaderPool.recycle(frameHeader);
		}
		// compact moves bytes not consumed in this pass to the front, so the next read appends
		// to them.
		buffer.compact();
		return false;
	}

	/**
	 * Reads 4 bytes and then restores the position, so the following parseHeader starts at the
	 * same offset. The loop's check for at least 22 remaining bytes guarantees these 4 bytes
	 * exist.
	 */
	private static boolean hasMagic(ByteBuffer buffer) {
        int pos = buffer.position();
        byte[] b4 = bytes4Pool.obtaion();
        buffer.get(b4, 0, 4);
        long magic = NiceSocketUtil.bytesToInt(b4);
        buffer.position(pos);
        bytes4Pool.recycle(b4);
        return 0xfea94831L == (magic & 0xffffffffL);
    }

	private void onBinaryMessage(int type, int seqNum, long logId, byte[] payload) {
        // Gives out two notifications: an event with the header fields but no payload, posted
        // through ThreadUtil, and a Handler message that carries the payload.
        ThreadUtil.post(new BinaryMessageEvent(type, seqNum, logId));
        Logger.log("NiceSocketReader", "onBinaryMessage type = " + type + ", seqNum = " + seqNum);
        postMessage(new NiceSocketMessage.BinaryMessage(type, seqNum, logId, payload));
    }

	public void quit() {

		// Setting the flag first means run returns once its current read or timeout finishes,
		// rather than looping again.
		closed = true;

		try {
			socket.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * 拼接异常信息
     *
     * @param e 异常对象
     */
    private static void logException(Throwable e) {

        StringBuilder sb = new StringBuilder();
        sb.append("Exception Name: ").append(e.getClass().getName()).append(", ");
        sb.append("Exception Message: ").append(e.getMessage()).append(", ");
        sb.append("Exception Cause: ").append(e.getCause());
    }
}
