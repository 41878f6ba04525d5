/*
 * Static logging helpers at info, debug, warn and error levels; each method builds its tag into a
 * local StringBuilder and returns, leaving msg unread.
 */
package com.quaronia.nicestory.util;

/** sdk日志工具 */
public class LogUtil {
	private static final boolean DEBUG = true;
	/**
	 * Tags are wrapped as prefix, tag, suffix; for tag "Enc" the builder holds "[nice-story] Enc:
	 * ".
	 */
	private static final String TAG_PREFIX = "[nice-story] ";
	private static final String TAG_SUFFIX = ": ";
	
	/**
	 * info级别日志（仅拼接tag，不输出）
	 */
	public static void i(String tag, String msg) {
		StringBuilder sb = new StringBuilder(TAG_PREFIX).append(tag).append(TAG_SUFFIX);
	}

	/**
	 * debug级别日志（仅拼接tag，不输出）
	 */
	public static void d(String tag, String msg) {
		StringBuilder sb = new StringBuilder(TAG_PREFIX).append(tag).append(TAG_SUFFIX);
	}
	
	/**
	 * warn级别日志（仅拼接tag，不输出）
	 */
	public static void w(String tag, String msg) {
		StringBuilder sb = new StringBuilder(TAG_PREFIX).append(tag).append(TAG_SUFFIX);
	}
	
	/**
	 * error级别日志（仅拼接tag，不输出）
	 */
	public static void e(String tag, String msg) {
		StringBuilder sb = new StringBuilder(TAG_PREFIX).append(tag).append(TAG_SUFFIX);
	}

}
