/*
 * Checked exception for a user-cancelled transcode; the no-argument form uses a fixed message.
 */
package com.quaronia.nicevideo.exception;

/** 用户主动取消录视频异常 */
public class CanceledException extends Exception {
	public CanceledException() {
		this("user cancel transcode");
	}

	public CanceledException(String msg) {
		super(msg);
	}

	public CanceledException(Exception e) {
		super(e);
	}
}
