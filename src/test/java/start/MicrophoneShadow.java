package start;

import android.media.AudioFormat;
import android.media.AudioRecord;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.Arrays;

/**
 * Stands in for the phone's microphone. A phone's AudioRecord reports a least buffer that holds whole frames of the
 * asked format (Robolectric's ShadowAudioRecord counts one channel only, so a stereo recorder is refused), starts, and
 * hands back what it hears as fast as it is spoken: here silence, paced at the record's sample rate. The tests and the
 * start run with it (robolectric.properties).
 */
@Implements(AudioRecord.class)
public class MicrophoneShadow {
    @RealObject
    private AudioRecord record;

    @Implementation
    protected static int native_get_min_buff_size(int sampleRate, int channels, int format) {
        // 40 ms of frames
        return bytesPerSample(format) * Math.max(1, channels) * (sampleRate / 25);
    }

    @Implementation
    protected int native_start(int syncEvent, int sessionId) {
        return AudioRecord.SUCCESS;
    }

    @Implementation
    protected int native_read_in_byte_array(byte[] data, int offset, int size, boolean blocking) {
        Arrays.fill(data, offset, offset + size, (byte) 0);
        return heard(size / bytesPerSample(record.getAudioFormat()), size);
    }

    @Implementation
    protected int native_read_in_short_array(short[] data, int offset, int size, boolean blocking) {
        Arrays.fill(data, offset, offset + size, (short) 0);
        return heard(size, size);
    }

    @Implementation
    protected int native_read_in_float_array(float[] data, int offset, int size, boolean blocking) {
        Arrays.fill(data, offset, offset + size, 0f);
        return heard(size, size);
    }

    /** Waits as long as the samples take to be spoken, and answers read's count. */
    private int heard(int samples, int count) {
        long frames = samples / Math.max(1, record.getChannelCount());
        try {
            Thread.sleep(frames * 1000L / Math.max(1, record.getSampleRate()));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return count;
    }

    private static int bytesPerSample(int format) {
        return format == AudioFormat.ENCODING_PCM_8BIT ? 1 : format == AudioFormat.ENCODING_PCM_FLOAT ? 4 : 2;
    }
}
