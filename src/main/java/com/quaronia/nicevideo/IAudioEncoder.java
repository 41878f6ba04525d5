/*
 * Audio encoder contract: init from a path, feed timestamped buffers, set channels, finish.
 */
package com.quaronia.nicevideo;

public interface IAudioEncoder {
	void init(String audio_path) throws Throwable;
	boolean encodeAudioPts(byte[] in, int len, long pts);
	public void setAudioChannel(int channel);
	public void finish();
}
