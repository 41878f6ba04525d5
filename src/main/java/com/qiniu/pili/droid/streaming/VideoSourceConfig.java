/*
 * Fluent holder for the size, rotation, mirror flag and pixel format of an externally supplied
 * video source. Each setter returns this so calls can be chained, and each getter returns the
 * stored value. The format defaults to 2 (SRC_FMT_NV21).
 */
package com.qiniu.pili.droid.streaming;

public final class VideoSourceConfig {
	public static final int SRC_FMT_ABGA = 1;
	public static final int SRC_FMT_I420 = 3;
	public static final int SRC_FMT_NV21 = 2;
	private int height;
	private boolean isMirror;
	private int rotation;
	private int srcFmt = 2;
	private int width;

	/**
	 * Neither dimension is checked, so zero or negative values are stored as given.
	 */
	public final VideoSourceConfig setVideoSourceSize(int width, int height) {
		this.width = width;
		this.height = height;
		return this;
	}

	public final VideoSourceConfig setVideoSourceRotation(int rotation) {
		this.rotation = rotation;
		return this;
	}

	public final VideoSourceConfig setVideoSourceMirror(boolean isMirror) {
		this.isMirror = isMirror;
		return this;
	}

	public final VideoSourceConfig setVideoSourceFormat(int srcFmt) {
		// Any value other than 1, 2 or 3 throws IllegalArgumentException and leaves the previous
		// format in place.
		if (srcFmt == 2 || srcFmt == 1 || srcFmt == 3) {
			this.srcFmt = srcFmt;
			return this;
		} else {
			throw new IllegalArgumentException("Invalid parameters, unsupported format !");
		}
	}

	public final int getSourceWidth() {
		return width;
	}

	public final int getSourceHeight() {
		return height;
	}

	public final int getRotation() {
		return rotation;
	}

	public final boolean isMirror() {
		return isMirror;
	}

	public final int getSourceFormat() {
		return srcFmt;
	}
}
