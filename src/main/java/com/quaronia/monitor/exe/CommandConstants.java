/*
 * Holds the command names, the argument separator pattern and the fixed file paths that the
 * handlers write to.
 */
package com.quaronia.monitor.exe;

public class CommandConstants {
	/**
	 * Matches an ASCII comma, a full-width comma or a run of whitespace, so "uploadfile，/a b"
	 * splits into uploadfile, /a and b.
	 */
	public static final String SPLIT_PATTERN = ",|\uff0c|\\s+";
	public static final String NETCHECK = "netcheck";
	public static final String GETLOG = "getlog";
	public static final String MEMORYDUMP = "memorydump";
	public static final String STACKTRACE = "stacktrace";
	public static final String UPLOADFILE = "uploadfile";

	public static final String LOGCAT_PATH = "/sdcard/nice/logcat.txt";
	public static final String DUMP_PROF_PATH = "/sdcard/nice/dump.prof";
	public static final String STACK_TRACE_PATH = "/sdcard/nice/stack_trace.txt";
}
