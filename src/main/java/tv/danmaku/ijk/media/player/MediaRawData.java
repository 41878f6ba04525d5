/*
 * Holds raw video and audio paths plus numeric format and camera settings, and carries them across
 * Android Parcel boundaries. Two constructors set the fields directly, and the CREATOR rebuilds
 * instances through the Parcel constructor. writeToParcel writes the fields in the same fixed
 * order that constructor reads them. Getters and setters expose each field without validation.
 */
package tv.danmaku.ijk.media.player;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaRawData implements Parcelable {

    /**
     * Parcelable requires this public static CREATOR. It rebuilds instances through the protected
     * Parcel constructor and allocates arrays for typed-array reads.
     */
    public static final Parcelable.Creator<MediaRawData> CREATOR =
            new Parcelable.Creator<MediaRawData>() {
                @Override
                public MediaRawData createFromParcel(Parcel source) {
                    return new MediaRawData(source);
                }

                @Override
                public MediaRawData[] newArray(int size) {
                    return new MediaRawData[size];
                }
            };
    /**
     * The fields are package-private, so classes in this package can read and write them without
     * the accessors.
     */
    String rawvideo_path;
    String rawaudio_path;

    int rawvideo_width;

    int rawvideo_high;
    int pixel_format;

    boolean isBackCamera;

    int framerate;

    int sample_format;

    int sample_rate;

    int channel;
    int cameraFilter;
    int displayOritention;

    /**
     * This constructor leaves displayOritention at its default of 0, and writeToParcel then writes
     * that 0.
     */
    public MediaRawData(String rawvideo_path, String rawaudio_path, int rawvideo_width,
                        int rawvideo_high,
                        int pixel_format,
                        int framerate, int sample_format, int sample_rate, int channel,
                        boolean isBackCamera, int cameraFilter) {
        this.rawvideo_path = rawvideo_path;
        this.rawaudio_path = rawaudio_path;
        this.rawvideo_width = rawvideo_width;
        this.rawvideo_high = rawvideo_high;
        this.pixel_format = pixel_format;
        this.framerate = framerate;
        this.sample_format = sample_format;
        this.sample_rate = sample_rate;
        this.channel = channel;
        this.isBackCamera = isBackCamera;
        this.cameraFilter = cameraFilter;
    }

    @Override
    public int describeContents() {
        // A value of 0 means the parcel holds no file descriptors; only strings and primitives are
        // written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must mirror the Parcel constructor exactly: two strings, seven ints, one
        // byte, then two ints. isBackCamera is written after channel, not at its declaration
        // position, and a new field has to be appended in both places.
        dest.writeString(this.rawvideo_path);
        dest.writeString(this.rawaudio_path);
        dest.writeInt(this.rawvideo_width);
        dest.writeInt(this.rawvideo_high);
        dest.writeInt(this.pixel_format);
        dest.writeInt(this.framerate);
        dest.writeInt(this.sample_format);
        dest.writeInt(this.sample_rate);
        dest.writeInt(this.channel);
        dest.writeByte(isBackCamera ? (byte) 1 : (byte) 0);
        dest.writeInt(this.cameraFilter);
        dest.writeInt(this.displayOritention);
    }

    public MediaRawData(String rawvideo_path, String rawaudio_path, int rawvideo_width,
                        int rawvideo_high,
                        int pixel_format,
                        int framerate, int sample_format, int sample_rate, int channel,
                        boolean isBackCamera, int cameraFilter, int displayOritention) {
        this.rawvideo_path = rawvideo_path;
        this.rawaudio_path = rawaudio_path;
        this.rawvideo_width = rawvideo_width;
        this.rawvideo_high = rawvideo_high;
        this.pixel_format = pixel_format;
        this.framerate = framerate;
        this.sample_format = sample_format;
        this.sample_rate = sample_rate;
        this.channel = channel;
        this.isBackCamera = isBackCamera;
        this.cameraFilter = cameraFilter;
        this.displayOritention = displayOritention;
    }

    /**
     * Reads the same sequence that writeToParcel produces; any change in order or count shifts
     * every later value.
     */
    protected MediaRawData(Parcel in) {
        this.rawvideo_path = in.readString();
        this.rawaudio_path = in.readString();
        this.rawvideo_width = in.readInt();
        this.rawvideo_high = in.readInt();
        this.pixel_format = in.readInt();
        this.framerate = in.readInt();
        this.sample_format = in.readInt();
        this.sample_rate = in.readInt();
        this.channel = in.readInt();
        // Any non-zero byte reads as true, so the 1 written for a back camera restores true.
        this.isBackCamera = in.readByte() != 0;
        this.cameraFilter = in.readInt();
        this.displayOritention = in.readInt();
    }

    /**
     * The accessors below do no range checks, and whatever is set here is written to the parcel as
     * it stands.
     */
    public int getCameraFilter() {
        return cameraFilter;
    }

    public void setCameraFilter(int cameraFilter) {
        this.cameraFilter = cameraFilter;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getFramerate() {
        return framerate;
    }

    public void setFramerate(int framerate) {
        this.framerate = framerate;
    }

    public int getPixel_format() {
        return pixel_format;
    }

    public void setPixel_format(int pixel_format) {
        this.pixel_format = pixel_format;
    }

    public String getRawaudio_path() {
        return rawaudio_path;
    }

    public void setRawaudio_path(String rawaudio_path) {
        this.rawaudio_path = rawaudio_path;
    }

    public int getRawvideo_high() {
        return rawvideo_high;
    }

    public void setRawvideo_high(int rawvideo_high) {
        this.rawvideo_high = rawvideo_high;
    }

    public String getRawvideo_path() {
        return rawvideo_path;
    }

    public void setRawvideo_path(String rawvideo_path) {
        this.rawvideo_path = rawvideo_path;
    }

    public int getRawvideo_width() {
        return rawvideo_width;
    }

    public void setRawvideo_width(int rawvideo_width) {
        this.rawvideo_width = rawvideo_width;
    }

    public boolean isBackCamera() {
        return isBackCamera;
    }

    public void setBackCamera(boolean backCamera) {
        isBackCamera = backCamera;
    }

    public int getSample_format() {
        return sample_format;
    }

    public void setSample_format(int sample_format) {
        this.sample_format = sample_format;
    }

    public int getSample_rate() {
        return sample_rate;
    }

    public void setSample_rate(int sample_rate) {
        this.sample_rate = sample_rate;
    }

    /**
     * The parcel and the twelve-argument constructor carry this value; the eleven-argument
     * constructor does not.
     */
    public int getDisplayOritention() {
        return displayOritention;
    }

    public void setDisplayOritention(int displayOritention) {
        this.displayOritention = displayOritention;
    }
}
