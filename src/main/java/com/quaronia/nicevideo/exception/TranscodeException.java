/*
 * Checked exception for transcode failures, built from a message, a cause, or a fixed default.
 */
package com.quaronia.nicevideo.exception;

/** 转码异常基类 */
public class TranscodeException extends Exception {
	public TranscodeException() {
		this("transcode failed!");
	}

	public TranscodeException(String msg) {
		super(msg);
	}

	public TranscodeException(Exception e) {
		super(e);
	}
}
