/*
 * Video encoder contract: init takes base and destination sizes, a frame rate and an RTMP flag,
 * encode takes raw YUV frames with rotation, flip and timestamp, and resetEncode reconfigures
 * sizes. Results leave through three callbacks, for log lines, encoded data writes and format
 * conversion, and getEncodeSurface exposes an input Surface.
 */
package com.quaronia.nicevideo;

import android.view.Surface;

import java.nio.ByteBuffer;

public interface IVideoEncoder {
    public boolean init(int m_base_width, int m_base_height, int m_dst_width, int m_dst_height, int frame_rate, boolean b_rtmp) throws Throwable;
    public boolean encode(byte[] yuvin, int rotate, int vflip, int width, int height, long pts);
    public boolean resetEncode(int m_base_width, int m_base_height, int dst_width, int dst_height, int format_converter_interval, int rotate) throws Throwable;
    public void finish();

    Surface getEncodeSurface();

    public void setOnLogCallback(OnLog onLog);
    public void setOnWriteVideoDataCallback(OnWriteVideoData onWriteVideoData);
    public void setOnConvertFormatCallback(OnConvertFormat onConvertFormat);

	public interface OnLog{
		public void log(int level, String tag, String msg);
	}
	
    public interface OnWriteVideoData{
        public boolean write(ByteBuffer byteBuffer, int len, int len_rotate_flip_v, int flag, long pts);
    }

    public interface OnConvertFormat{
        public boolean convert(int format, byte[] yuvIn, int yuv420_wxh, byte[] yuvOut, int yoffset, int width, int height, int rotation, int flag);
	}
}
