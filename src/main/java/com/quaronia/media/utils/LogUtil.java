/*
 * Sends log messages by priority to the platform log through DebugUtils and to an appended text
 * file kept by RecordHelper. Each level method checks the message against LOGLEVEL, which defaults
 * to VERBOSE. A message that passes is logged right away and also queued to RecordHelper's
 * HandlerThread. That thread alone opens, writes and closes the file, in the order messages were
 * queued. RecordHelper is created on first use, and its constructor queues the open ahead of any
 * write.
 */
package com.quaronia.media.utils;

import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.time.FastDateFormat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

public class LogUtil {
	// Priority constant for the println method; use Log.d.
	public static final int DEBUG = 3;

	// Priority constant for the println method; use Log.e.
	public static final int ERROR = 6;

	// Priority constant for the println method; use Log.i.
	public static final int INFO = 4;

	// Priority constant for the println method.
	public static final int VERBOSE = 2;

	// Priority constant for the println method; use Log.w.
	public static final int WARN = 5;

	/**
	 * This flag gates only logAll; the level methods ignore it.
	 */
	public static boolean isLogAll = false;
	
	public static final int ASSERT = 7;

	public static boolean DEBUGB = false;
	/**
	 * default log tag
	 */
	public static String TAG = "nice-stream";

	/** 打印所有串 */
	private static int LOGLEVEL = VERBOSE;

	
	/**
	 * Send a debug message to log
	 */
	public static void debug(String msg) {
		if (isLoggable(DEBUG)) {
			DebugUtils.log(Log.DEBUG, TAG, msg);
			RecordHelper.getInstance().writeLog(msg);
		}
	}

	/**
	 * Send a error message to log
	 */
	public static void error(String msg) {
		if (isLoggable(ERROR)) {
			DebugUtils.log(Log.ERROR, TAG, msg);
			RecordHelper.getInstance().writeLog(msg);
		}
	}

	/**
	 * Send a information message to log
	 */
	public static void info(String msg) {
		if (isLoggable(INFO)) {
			DebugUtils.log(Log.INFO, TAG, msg);
			RecordHelper.getInstance().writeLog(msg);
		}
	}

	public static void initTag(String ln) {
		if (TextUtils.isEmpty(ln)) {
			// The name is read when open runs on the record thread, so a later call does not
			// rename a file that is already open.
			RecordHelper.extra = TAG;
		} else {
			RecordHelper.extra = ln;
		}
	}

	public static void logAll(String msg) {
		if (isLogAll) {
			RecordHelper.getInstance().writeLog(msg);
		}
	}

	@NonNull
	@WorkerThread
	private static String parseException(@NonNull Throwable throwable) {
		// Renders the stack trace into an in-memory buffer and returns it followed by a tab; an
		// exception while rendering yields an empty string.
		StringBuilder sb = new StringBuilder();
		PrintStream ps = null;
		ByteArrayOutputStream baos = null;
		try {
			baos = new ByteArrayOutputStream();
			ps = new PrintStream(baos);
			throwable.printStackTrace(ps);
			byte[] data = baos.toByteArray();
			Throwable cause = throwable.getCause();
			while (cause != null) {
				cause.printStackTrace(ps);
				cause = cause.getCause();
			}
			sb.append(new String(data));
			sb.append("\t");
		} catch (Exception e) {
		} finally {
			try {
				if (ps != null)
					ps.close();
				if (baos != null)
					baos.close();
			} catch (Exception e) {
			}
		}
		return sb.toString();
	}

	/**
	 * Send a verbose message to log
	 */
	public static void verbose(String msg) {
		if (isLoggable(VERBOSE)) {
			DebugUtils.log(Log.VERBOSE, TAG, msg);
			RecordHelper.getInstance().writeLog(msg);
		}
	}

	/**
	 * Send a warning message to log
	 */
	public static void warning(String msg) {
		if (isLoggable(WARN)) {
			DebugUtils.log(Log.WARN, TAG, msg);
			RecordHelper.getInstance().writeLog(msg);
		}
	}

	public static final class RecordHelper {
		/**
		 * These are the message codes handled on the record thread: open the file, append one
		 * line, close the stream.
		 */
		private final static int WHAT_OPEN = 1;
		private final static int WHAT_WRITE = 2;
		private final static int WHAT_CLOSE = 3;

		private static RecordHelper instance = null;

		/**
		 * This stays null within this class, so open takes the dated-name branch.
		 */
		private String filename;
		private HandlerThread handlerThread;
		private Handler handler;

		private OutputStream output;
		private FastDateFormat dateFormat = FastDateFormat.getInstance("yyyy-MM-dd HH:mm:ss");
		private File logFile;
		/**
		 * Suffix of the dated file name; an empty value makes open fail, so nothing is written.
		 */
		public static String extra = "logAllForLive";

		private void closeInternal() {
			try {
				if (output != null) {
					output.close();
					output = null;
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		/**
		 * synchronized stops two threads from each creating a helper with its own thread.
		 */
		public static synchronized RecordHelper getInstance() {
			if (instance == null) {
				instance = new RecordHelper();
			}
			return instance;
		}

		private RecordHelper() {
			handlerThread = new HandlerThread("RecordHelper");
			// This is the Java thread priority, set to 2 (near MIN_PRIORITY 1), so file writes run
			// below normal work.
			handlerThread.setPriority(2);
			handlerThread.start();
			handler = new Handler(handlerThread.getLooper()) {
				@Override
				public void handleMessage(Message msg) {

					switch (msg.what) {
						case WHAT_OPEN:
							open(filename);
							break;
						case WHAT_WRITE:
							String s = (String) msg.obj; // 获取obj参数的值
							writeLogInternal(s);
							break;
						case WHAT_CLOSE:
							closeInternal();
							break;
					}
				}
			};
			handler.obtainMessage(WHAT_OPEN).sendToTarget();
		}

		private boolean open(String filename) {
			try {
				// Creates the nice/log folder under external storage if needed, then opens a file
				// such as <yyyy-MM-dd>-app-<extra>.log in append mode, so later runs on the same
				// day add to one file. Any exception returns false and leaves output null.
				String appPath = Environment.getExternalStorageDirectory().toString() + "/nice/log/";
				File appFile = new File(appPath);
				if (!appFile.exists()) {
					appFile.mkdirs();
				}
				String logPath = null;
				if (filename == null || filename.length() == 0) {
					FastDateFormat date = FastDateFormat.getInstance("yyyy-MM-dd");
					String time = getTimeStr(date);
					if (TextUtils.isEmpty(RecordHelper.extra))
						return false;
					logPath = appPath + time + "-app-" +RecordHelper.extra + ".log";
				} else {
					logPath = appPath + filename + ".log";
				}
				logFile = new File(logPath);
				if (!logFile.exists()) {
					logFile.createNewFile();
				}
				output =  new FileOutputStream(logFile,true);
				return true;
			} catch (Exception e) {

			}

			return false;
		}

		/**
		 * When output is null, each write retries the open, and a failed open drops the message.
		 * Each line is the timestamp in brackets, then the message, then CRLF, and it is flushed
		 * at once.
		 */
		private synchronized void writeLogInternal(String msg) {
			try {
				boolean opened = true;
				if (output == null) {
					opened = open(filename);
				}

				if (opened) {
					String logline = "[" + getTimeStr(dateFormat) + "] " + msg + "\r\n";

					if (output != null) {
						output.write(logline.getBytes("UTF-8"));
						output.flush();
					}
				}
			} catch (IOException e) {
			}

		}

		private static String getTimeStr(FastDateFormat date) {
			return date.format(System.currentTimeMillis());
		}

		/**
		 * 关闭日志
		 */
		public void close() {
			// The close is queued behind pending writes, so those reach the file first; a later
			// write reopens the file.
			handler.obtainMessage(WHAT_CLOSE).sendToTarget();
		}

		public File getLogFile() {
			return this.logFile;
		}

		public void writeLog(String msg) {
			handler.obtainMessage(WHAT_WRITE, msg).sendToTarget();
		}

	}

	/**
	 * Send an error message and log exception
	 */
	public static void error(String msg, Throwable e) {
		if (isLoggable(ERROR)) {
			DebugUtils.log(Log.ERROR, TAG, msg);
			DebugUtils.log(e);
			RecordHelper.getInstance().writeLog(msg);
			// Only this method writes the rendered stack trace to the file; info and warning pass
			// the throwable to the platform log only.
			RecordHelper.getInstance().writeLog(parseException(e));
		}
	}

	/**
	 * Send a information message and log exception
	 */
	public static void info(String msg, Throwable e) {
		if (isLoggable(INFO)) {
			DebugUtils.log(Log.INFO, TAG, msg);
			DebugUtils.log(e);
			RecordHelper.getInstance().writeLog(msg);
		}
	}

	/**
	 * Send a warning message
	 */
	public static void warning(String msg, Throwable e) {
		if (isLoggable(WARN)) {
			DebugUtils.log(Log.WARN, TAG, msg);
			DebugUtils.log(e);
			RecordHelper.getInstance().writeLog(msg);
		}
	}

	public static File getLogFile() {
		return RecordHelper.getInstance().getLogFile();
	}

	/**
	 * Whether the level reaches the current log level
	 */
	private static boolean isLoggable(int level) {
		// Higher numbers are more severe: with LOGLEVEL at INFO (4), debug (3) is dropped and
		// warning (5) passes.
		if (level >= LOGLEVEL) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 是否打印所有日志
	 */
	public static void setIsLogAll(boolean isLog) {
		LogUtil.isLogAll = isLog;
	}

	/**
	 * 设置日志等级
	 */
	public static void setLogLevel(int level) {
		// Any int is accepted; a value above ASSERT (7) silences every level method.
		LOGLEVEL = level;
	}
}
