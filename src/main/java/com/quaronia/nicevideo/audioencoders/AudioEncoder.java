/*
 * Abstract base audio encoder that opens the file given to init as an input stream, hands each
 * timestamped PCM buffer to the subclass's encRtAudio, and closes the stream in finish. Channel
 * changes go to the subclass hook before the stored field; init queries the subclass frame size
 * and resets both timestamp counters.
 */
package com.quaronia.nicevideo.audioencoders;

import android.media.AudioFormat;
import android.util.Log;

import com.quaronia.nicevideo.IAudioEncoder;

import java.io.FileInputStream;
import java.io.InputStream;

public abstract class AudioEncoder implements IAudioEncoder{
	private static final String TAG = "AudioEncoder";
	private int ACHANNEL = AudioFormat.CHANNEL_IN_STEREO;

	private int AFORMAT  = AudioFormat.ENCODING_PCM_16BIT;

	private int ABITRATE = 32*1000;

	private int audio_frame_size = 0;

	private long mPresentTimeUs = 0;
	private long mPresentTimeUs_audio = 0;

	private InputStream in_audio_stream = null;

	@Override
	public void setAudioChannel(int channel)  {
		String res = String.format("set nChannel %d",channel);
		// The subclass hook runs first; ACHANNEL is then set to the same value.
		setAudioChannelInternal(channel);
		ACHANNEL = channel;
	}
	@Override
	public boolean encodeAudioPts(byte[] in, int len, long pts) {
		print_Log(Log.INFO, TAG,"encodeAudioPts length "+len+" pts "+len+" thread id "+Thread.currentThread().getId());
		// The subclass's result is returned unchanged, so false means encRtAudio reported failure.
		return encRtAudio(in, len, pts);
	}		
	@Override
	public void finish() {
		try{
			// Null when init was never called or only got a null path, making finish a no-op then.
			if(in_audio_stream != null){
				in_audio_stream.close();
			}
		}catch (Throwable e) {
			e.printStackTrace();
		}
	}
	protected abstract int getAudioFrameSize();
	@Override
	public void init(String audio_path) throws Throwable {
		// A null path leaves frame size, counters and any open stream untouched.
		if(audio_path != null){
			audio_frame_size = getAudioFrameSize();

			print_Log(Log.INFO, TAG,"get audio frame size "+audio_frame_size);

			mPresentTimeUs_audio = 0;
			mPresentTimeUs = 0;

			in_audio_stream = new FileInputStream(audio_path);
		}
	}
	private static void print_Log(int level, String tag, String msg){
	}
	/**
	 set the audio format
	 @param nChannel 2:mono 
	 		3:stereo
	 @return 0 success, other fail
	 */
	protected abstract int setAudioChannelInternal(int nChannel);
	/**
	 @rtAudioBuffer raw stream
	 @bufferLen length of sample buffer, tobe noted: bufferLen must <= muxer.GetAudioBufSize();
			the max recommand value for rawAbuf is 4096
	 @return true on success
	 */
	protected abstract boolean encRtAudio(byte[] rtAudioBuffer, int bufferLen, long pts);
}
