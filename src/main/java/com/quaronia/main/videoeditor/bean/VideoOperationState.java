/*
 * Holds the edit settings for one video and its recorder configuration, and passes them between
 * Android components as a Parcelable. The parcel constructor and writeToParcel must read and write
 * the same fields in the same order. resetState rebuilds the working values from the source
 * dimensions, rotation, duration and output URI given to the main constructor. It clears edits and
 * creates a fresh StoryRecorderConfiguration from stored preferences. Display size, aspect ratio
 * and crop rectangle are computed from outputWidth, outputHeight and rotation when first asked
 * for, then cached in fields.
 */
package com.quaronia.main.videoeditor.bean;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.Sku;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.nicestory.recorder.StoryRecorderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.ConfigurationSetup;
import com.quaronia.utils.MD5Utils;
import unnamed.PreferenceUtils;

public class VideoOperationState implements Parcelable {

    /**
     * Together with the next four fields and softDecodeAllowed, this is the fixed input that
     * resetState copies back into the editable output fields, so a reset always returns to these
     * values.
     */
    private Uri outputUri;
    private int sourceWidth;
    private int sourceHeight;
    private int rotateAngle;
    private long durationMs;
    public long videoDuration;
    public boolean reversed;
    /**
     * Used by getTrimEndTime as the end time whenever no trim end has been set (trimEndTime is 0).
     */
    public long originalDuration;
    private boolean softDecodeAllowed;
    public String outputFormat = "mp4";
    public List<Sticker> stickers;
    public List<Sku> skus;
    public ImageOperationState.AspectRatio aspectRatio = ImageOperationState.AspectRatio.NONE;
    private Rect cropRect;
    public int rotation = 0;
    public boolean useSoftDecode = false;
    public boolean useHardDecSoftEnc = false;

    /**
     * Set only by generateFileKey or read from a parcel; null until then.
     */
    private String fileKey;
    private StoryRecorderConfiguration recorderConfig;
    public List<Long> timestamps = new ArrayList<>();
    public List<Float> speeds = new ArrayList<>();
    private long trimStartTime = 0;
    // 截取的结束时间
    private long trimEndTime = 0;

    // music
    private long musicId = -1;
    /**
     * Kept here so resetState can push the chosen music into the new recorder configuration it
     * creates.
     */
    private String musicUrl = null;

    private List<Brand> brands = new ArrayList<>();

    /**
     * Does not call resetState, so recorderConfig stays null; music getters then return -1 and
     * null, and isMute/setMute dereference it directly.
     */
    public VideoOperationState() {
        this.createTime = System.currentTimeMillis();
    }

    /**
     * The fields set here are the baseline that resetState restores. resetState leaves trimEndTime
     * alone, so it is cleared explicitly afterwards.
     */
    public VideoOperationState(int sourceWidth, int sourceHeight, int rotateAngle, Uri outputUri, long durationMs, boolean softDecodeAllowed) {
        this.createTime = System.currentTimeMillis();
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
        this.rotateAngle = rotateAngle;
        this.outputUri = outputUri;
        this.durationMs = durationMs;
        this.softDecodeAllowed = softDecodeAllowed;
        resetState();
        trimEndTime = 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side only shifts every later read.
     */
    protected VideoOperationState(Parcel in) {
        videoUri = in.readParcelable(Uri.class.getClassLoader());
        label = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        outputFormat = in.readString();
        if (this.tags == null) {
            this.tags = new ArrayList<Tag>();
        }
        this.tags = in.readArrayList(Tag.class.getClassLoader());
        thumbnailUri = in.readParcelable(Uri.class.getClassLoader());
        watermarkUri = in.readParcelable(Uri.class.getClassLoader());
        yuvFrame = in.readParcelable(YUVEntity.class.getClassLoader());
        if (this.keywords == null) {
            this.keywords = new ArrayList<String>();
        }
        in.readStringList(this.keywords);
        this.fileKey = in.readString();
        recorderConfig = in.readParcelable(StoryRecorderConfiguration.class.getClassLoader());
        if (this.stickers == null) {
            this.stickers = new ArrayList<Sticker>();
        }
        in.readList(this.stickers, Sticker.class.getClassLoader());
        if (this.skus == null) {
            this.skus = new ArrayList<Sku>();
        }
        in.readList(this.skus, Sku.class.getClassLoader());
        this.effectId = in.readInt();
        this.volume = in.readFloat();
        this.createTime = in.readLong();
        this.remark = in.readString();

        this.rotation = in.readInt();
        this.outputWidth = in.readInt();
        this.outputHeight = in.readInt();
        this.videoDuration = in.readLong();
        // The enum travels as its ordinal(), so reordering AspectRatio constants changes how
        // existing parcels decode.
        this.aspectRatio = ImageOperationState.AspectRatio.fromIndex(in.readInt());
        this.cropRect = in.readParcelable(Rect.class.getClassLoader());
        // Booleans are stored as ints, 1 for true and 0 for false.
        this.reversed = in.readInt() == 1;
        this.startOffset = in.readLong();
        this.originalDuration = in.readLong();

        this.softDecodeAllowed = in.readInt() == 1;
        this.sourceWidth = in.readInt();
        this.sourceHeight = in.readInt();
        this.rotateAngle = in.readInt();
        this.outputUri = in.readParcelable(Uri.class.getClassLoader());
        this.useSoftDecode = in.readInt() == 1;
        this.durationMs = in.readLong();

        if (this.timestamps == null) {
            this.timestamps = new ArrayList<Long>();
        }
        in.readList(this.timestamps, long.class.getClassLoader());

        if (this.speeds == null) {
            this.speeds = new ArrayList<Float>();
        }
        in.readList(this.speeds, float.class.getClassLoader());

        trimStartTime = in.readLong();
        trimEndTime = in.readLong();
        musicId = in.readLong();
        musicUrl = in.readString();

        if (this.brands == null) {
            this.brands = new ArrayList<Brand>();
        }
        in.readList(this.brands, Brand.class.getClassLoader());
    }


    public static final Creator<VideoOperationState> CREATOR = new Creator<VideoOperationState>() {
        @Override
        public VideoOperationState createFromParcel(Parcel in) {
            return new VideoOperationState(in);
        }

        @Override
        public VideoOperationState[] newArray(int size) {
            return new VideoOperationState[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here defines the parcel layout read back by the Parcel constructor.
        dest.writeParcelable(videoUri, flags);
        dest.writeString(label);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(outputFormat);
        // Null lists are replaced with empty ones before writing, so writing the object also
        // changes its null lists to empty ones.
        if (this.tags == null) {
            this.tags = new ArrayList<Tag>();
        }
        dest.writeList(this.tags);
        dest.writeParcelable(thumbnailUri, flags);
        dest.writeParcelable(watermarkUri, flags);
        dest.writeParcelable(yuvFrame, flags);
        if (this.keywords == null) {
            this.keywords = new ArrayList<String>();
        }
        dest.writeStringList(this.keywords);
        dest.writeString(fileKey);
        dest.writeParcelable(recorderConfig, flags);
        if (this.stickers == null) {
            this.stickers = new ArrayList<Sticker>();
        }
        dest.writeList(this.stickers);
        if (this.skus == null) {
            this.skus = new ArrayList<Sku>();
        }
        dest.writeList(this.skus);
        dest.writeInt(this.effectId);
        dest.writeFloat(this.volume);
        dest.writeLong(this.createTime);
        dest.writeString(this.remark);

        dest.writeInt(this.rotation);
        dest.writeInt(this.outputWidth);
        dest.writeInt(this.outputHeight);
        dest.writeLong(this.videoDuration);
        dest.writeInt(this.aspectRatio.ordinal());
        dest.writeParcelable(this.cropRect, flags);
        dest.writeInt(this.reversed ? 1 : 0);
        dest.writeLong(this.startOffset);
        dest.writeLong(this.originalDuration);

        dest.writeInt(this.softDecodeAllowed ? 1 : 0);
        dest.writeInt(this.sourceWidth);
        dest.writeInt(this.sourceHeight);
        dest.writeInt(this.rotateAngle);
        dest.writeParcelable(this.outputUri, flags);
        dest.writeInt(this.useSoftDecode ? 1 : 0);
        dest.writeLong(this.durationMs);

        if (this.timestamps == null) {
            this.timestamps = new ArrayList<Long>();
        }
        dest.writeList(this.timestamps);

        if (this.speeds == null) {
            this.speeds = new ArrayList<Float>();
        }
        dest.writeList(this.speeds);

        dest.writeLong(this.trimStartTime);
        dest.writeLong(this.trimEndTime);
        dest.writeLong(this.musicId);
        dest.writeString(this.musicUrl);

        if (this.brands == null) {
            this.brands = new ArrayList<Brand>();
        }
        dest.writeList(this.brands);
    }

    /**
     * Hashes the thumbnail URI's string. If that throws, for example when thumbnailUri is null, it
     * hashes the current Calendar's string form instead. The result is stored in fileKey and
     * returned.
     */
    public String generateFileKey() {
        try {
            this.fileKey = MD5Utils.calc(thumbnailUri.toString());
        } catch (Exception e) {
            this.fileKey = MD5Utils.calc(Calendar.getInstance().toString());
        }
        return this.fileKey;
    }

    public void setTags(ArrayList<Tag> tags) {
        this.tags = tags;
    }

    public StoryRecorderConfiguration getRecorderConfig() {
        return recorderConfig;
    }

    public void setRecorderConfig(StoryRecorderConfiguration recorderConfig) {
        this.recorderConfig = recorderConfig;
    }

    public boolean isMute() {
        return this.recorderConfig.isMute();
    }

    public void setMute(boolean mute) {
        this.recorderConfig.setMute(mute);
    }

    public void setStickers(List<Sticker> stickers) {
        this.stickers = stickers;
    }

    public void setSkus(List<Sku> skus) {
        this.skus = skus;
    }

    public List<Sku> getSkus() {
        return this.skus;
    }
    public boolean isSoftDecodeAllowed() {
        return softDecodeAllowed;
    }

    public Uri videoUri;
    public String label;
    public double latitude;                                 //纬度
    public double longitude;                                //经度
    public Uri thumbnailUri;
    public Uri watermarkUri;
    public List<Tag> tags;
    public List<String> keywords;
    public String remark;                              // 备注信息
    public int effectId;
    public float volume;
    public YUVEntity yuvFrame;
    public long createTime;

    /**
     * A rotation of 90 or 270 swaps width and height. For example, 1920x1080 output at rotation 90
     * displays as 1080 wide.
     */
    public int getDisplayWidth() {
        boolean swap = rotation == 90 || rotation == 270;
        return swap ? outputHeight : outputWidth;
    }

    public int getDisplayHeight() {
        boolean swap = rotation == 90 || rotation == 270;
        return swap ? outputWidth : outputHeight;
    }

    /**
     * Width over height after the same swap. For example, output 1920x1080 with rotation 90 gives
     * 1080/1920 = 0.5625, and with rotation 0 gives 1.777….
     */
    public float getDisplayRatio() {
        boolean swap = rotation == 90 || rotation == 270;
        return (float) (swap ? outputHeight : outputWidth) / (swap ? outputWidth : outputHeight);
    }

    public List<Long> getTimestamps() {
        return timestamps;
    }

    public void setTimestamps(List<Long> timestamps) {
        this.timestamps = timestamps;
    }

    public List<Float> getSpeeds() {
        return speeds;
    }

    public void setSpeeds(List<Float> speeds) {
        this.speeds = speeds;
    }

    /**
     * With the flag set, a stored start of zero or less is reported as videoDuration. Without it,
     * the raw stored value is returned.
     */
    public long getTrimStartTime(boolean withDefaultValue) {
        if (withDefaultValue) {
            if (trimStartTime <= 0) {
                return this.videoDuration;
            }
        }
        return trimStartTime;
    }

    public void setTrimStartTime(long trimStartTime) {
        this.trimStartTime = trimStartTime;
    }

    public void setTrimEndTime(long trimEndTime) {
        this.trimEndTime = trimEndTime;
    }

    /**
     * A stored 0 means no trim end was chosen, so originalDuration is returned instead.
     */
    public long getTrimEndTime() {
        return trimEndTime == 0 ? this.originalDuration : trimEndTime;
    }

    /**
     * Updates the local field and, when a recorder configuration exists, mirrors the value into
     * it.
     */
    public void setMusicId(long musicId) {
        this.musicId = musicId;
        if (this.recorderConfig != null) {
            this.recorderConfig.setMusicId(musicId);
        }
    }

    /**
     * Reads from the recorder configuration rather than the local field, returning -1 when there
     * is none.
     */
    public long getMusicId() {
        if (this.recorderConfig != null) {
            return this.recorderConfig.getMusicId();
        }
        return -1L;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
        if (this.recorderConfig != null) {
            this.recorderConfig.setMusicUrl(musicUrl);
        }
    }

    public String getMusicUrl() {
        if (this.recorderConfig != null) {
            return this.recorderConfig.getMusicUrl();
        }
        return null;
    }

    /**
     * Mirrored into the recorder configuration like the music setters; the field alone does not
     * change the recorder's behaviour.
     */
    public void setUseHardDecSoftEnc(boolean useHardDecSoftEnc) {
        this.useHardDecSoftEnc = useHardDecSoftEnc;
        if (this.recorderConfig != null) {
            this.recorderConfig.setUseHardDecSoftEnc(useHardDecSoftEnc);
        }
    }

    /**
     * When no ratio was chosen, picks the AspectRatio constant whose ratio is nearest the display
     * ratio. It then stores that choice, so later calls and the parcel keep it even if the output
     * size changes.
     */
    public ImageOperationState.AspectRatio getAspectRatio() {
        if (aspectRatio == ImageOperationState.AspectRatio.NONE) {
            float ratio = getDisplayRatio();
            float bestDiff = Integer.MAX_VALUE;
            ImageOperationState.AspectRatio closestAspectRatio = ImageOperationState.AspectRatio.PORTRAIT34;

            for (ImageOperationState.AspectRatio item : ImageOperationState.AspectRatio.values()) {
                float itemDiff = Math.abs(item.ratio - ratio);
                // Strict comparison means that on a tie, the constant that comes first in values()
                // wins.
                if (itemDiff < bestDiff) {
                    closestAspectRatio = item;
                    bestDiff = itemDiff;
                }
            }

            aspectRatio = closestAspectRatio;
        }

        return aspectRatio;
    }

    /**
     * When no crop was set, computes the largest rectangle of the chosen aspect ratio centred in
     * the display size and caches it. setCropRect(null) or resetState makes it recompute.
     */
    public Rect getCropRect() {
        if (cropRect == null) {
            int displayWidth = getDisplayWidth();
            int displayHeight = getDisplayHeight();
            float aspectRatio = getAspectRatio().ratio;
            float ratio = getDisplayRatio();

            // The display is wider than the target, so the crop keeps full height and trims the
            // sides. For example, 1920x1080 with a ratio of 1.0 gives cropWidth 1080, offset 420,
            // and Rect(420, 0, 1500, 1080).
            if (ratio > aspectRatio) {
                int cropWidth = (int) ((float) displayHeight * aspectRatio);
                int offset = (displayWidth - cropWidth) / 2;
                cropRect = new Rect(offset, 0, cropWidth + offset, displayHeight);
            } else if (ratio < aspectRatio) {
                int cropHeight = (int) ((float) displayWidth / aspectRatio);
                int offset = (displayHeight - cropHeight) / 2;
                cropRect = new Rect(0, offset, displayWidth, cropHeight + offset);
            } else {
                cropRect = new Rect(0, 0, displayWidth, displayHeight);
            }
        }

        return cropRect;
    }

    public void setCropRect(Rect rect) {
        cropRect = rect;
    }

    public List<Brand> getBrands() {
        return this.brands;
    }

    public void setBrands(List<Brand> brands) {
        this.brands = brands;
    }

    public int outputWidth;
    public int outputHeight;
    public long startOffset;


    /**
     * Restores output size, rotation, URI and duration from the source fields. It clears edits,
     * thumbnails and lists to null, and creates a new recorder configuration. trimEndTime,
     * musicId, musicUrl and aspectRatio are left as they were.
     */
    public void resetState() {
        outputWidth = sourceWidth;
        outputHeight = sourceHeight;
        rotation = rotateAngle;
        videoUri = outputUri;
        videoDuration = durationMs;
        cropRect = null;
        reversed = false;
        startOffset = 0;
        originalDuration = 0;
        effectId = 0;
        volume = 0;
        thumbnailUri = null;
        yuvFrame = null;
        watermarkUri = null;
        keywords = null;
        stickers = null;
        skus = null;
        tags = null;
        // Only the exact stored string "yes" enables it; any other value, including the default
        // "no", leaves it false.
        useHardDecSoftEnc = PreferenceUtils.getString("process_video_hard_dec_soft_enc", "no").equals("yes");
        recorderConfig = new StoryRecorderConfiguration(useHardDecSoftEnc);
        new ConfigurationSetup().configure(recorderConfig);
        recorderConfig.setVideoSize(outputWidth, outputHeight);
        recorderConfig.setRotateAngle(rotateAngle);
        recorderConfig.setVideoDuration(videoDuration);
        // outputUri must be non-null here, or getPath() throws.
        recorderConfig.setOutputRTProcessAVFile(new File(outputUri.getPath()));

        String useSoftDecodeValue = PreferenceUtils.getString("use_soft_decode", "no");
        // Soft decoding needs both permission from the constructor and the "yes" preference.
        useSoftDecode = softDecodeAllowed && "yes".equals(useSoftDecodeValue);
        recorderConfig.setUseSoftDecode(useSoftDecode);
        recorderConfig.setUseHardDecSoftEnc(useHardDecSoftEnc);
        // Carries any previously chosen music into the new configuration so that a reset keeps it.
        recorderConfig.setMusicId(musicId);
        recorderConfig.setMusicUrl(musicUrl);
        timestamps = null;
        speeds = null;
        trimStartTime = 0;
        brands = null;
    }

}
