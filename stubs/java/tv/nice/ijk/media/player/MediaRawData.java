// Stand-in for ijkplayer (under tv.nice.ijk.media.player, not served): MediaRawData, the description of raw recorded video and audio files handed to the encoder.
package tv.nice.ijk.media.player;

public class MediaRawData {
    public final String rawVideoPath;
    public final String rawAudioPath;
    public final int rawVideoWidth;
    public final int rawVideoHeight;
    public final int pixelFormat;
    public final int frameRate;
    public final int sampleFormat;
    public final int sampleRate;
    public final int channel;
    public final boolean isBackCamera;
    public final int cameraFilter;
    public final int displayOrientation;

    public MediaRawData(String rawVideoPath, String rawAudioPath, int rawVideoWidth, int rawVideoHeight,
            int pixelFormat, int frameRate, int sampleFormat, int sampleRate, int channel, boolean isBackCamera,
            int cameraFilter) {
        this(rawVideoPath, rawAudioPath, rawVideoWidth, rawVideoHeight, pixelFormat, frameRate, sampleFormat,
                sampleRate, channel, isBackCamera, cameraFilter, 0);
    }

    public MediaRawData(String rawVideoPath, String rawAudioPath, int rawVideoWidth, int rawVideoHeight,
            int pixelFormat, int frameRate, int sampleFormat, int sampleRate, int channel, boolean isBackCamera,
            int cameraFilter, int displayOrientation) {
        this.rawVideoPath = rawVideoPath;
        this.rawAudioPath = rawAudioPath;
        this.rawVideoWidth = rawVideoWidth;
        this.rawVideoHeight = rawVideoHeight;
        this.pixelFormat = pixelFormat;
        this.frameRate = frameRate;
        this.sampleFormat = sampleFormat;
        this.sampleRate = sampleRate;
        this.channel = channel;
        this.isBackCamera = isBackCamera;
        this.cameraFilter = cameraFilter;
        this.displayOrientation = displayOrientation;
    }
}
