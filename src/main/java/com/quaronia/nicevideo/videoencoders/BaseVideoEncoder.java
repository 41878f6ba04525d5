/*
 * Shared plumbing for video encoders: logging, delivery of encoded data, and pixel-format
 * conversion all go through callbacks that the owner installs with the setters. Subclasses call
 * print_Log, writeVideoData and convert_format instead of doing the work themselves.
 */
package com.quaronia.nicevideo.videoencoders;

import com.quaronia.nicevideo.IVideoEncoder;
import com.quaronia.utils.DebugUtils;

import java.nio.ByteBuffer;

public abstract class BaseVideoEncoder {
	/**
	 * Becomes true after the first encoded chunk is handed to the write callback; codec
	 * re-initialization clears it.
	 */
	protected boolean have_write_encoded_video = false;
	/**
	 * Frame rate used by subclasses to step generated timestamps.
	 */
	protected int VFPS;

	protected IVideoEncoder.OnLog onLogCallback;
	protected IVideoEncoder.OnWriteVideoData onWriteVideoDataCallback;
	protected IVideoEncoder.OnConvertFormat onConvertFormatCallback;

	/**
	 * Messages are silently dropped when no log callback is installed.
	 */
	final void print_Log(int loglevel, String tag, String msg) {
		if (onLogCallback != null)
			onLogCallback.log(loglevel, tag, msg);
	}

	/**
	 * Without a write callback the chunk is lost: it logs at level 10, records an exception
	 * through DebugUtils and returns false; otherwise the arguments go to the callback unchanged
	 * and its result is returned.
	 */
	final boolean writeVideoData(ByteBuffer codecBuffer, int flags, int size, int ret, long pts){
		if (onWriteVideoDataCallback == null) {
			print_Log(10, "BaseVideoEncoder", "BaseVideoEncoder.writeVideoData , onWriteVideoDataCallback is null !");
			DebugUtils.log(new Exception("BaseVideoEncoder.writeVideoData , onWriteVideoDataCallback is null !"));
			return false;
		}
		have_write_encoded_video = true;
		return onWriteVideoDataCallback.write(codecBuffer, flags, size, ret, pts);
	}

	/**
	 * Delegates to the conversion callback, which must be installed before any frame needs
	 * converting.
	 */
	boolean convert_format(int inPixicFmt, byte[] srcData, int outPixicFmt, byte[] dstData,
						   int inWidth, int inHeight, int outWidth, int outHeight,
						   int orientation) {
		return onConvertFormatCallback.convert(inPixicFmt, srcData, outPixicFmt, dstData, inWidth, inHeight, outWidth, outHeight, orientation);
	}

	public void setOnConvertFormatCallback(IVideoEncoder.OnConvertFormat callback) {
		onConvertFormatCallback = callback;
	}

	public void setOnLogCallback(IVideoEncoder.OnLog callback) {
		onLogCallback = callback;
	}

	public void setOnWriteVideoDataCallback(IVideoEncoder.OnWriteVideoData callback) {
		onWriteVideoDataCallback = callback;
	}

}
