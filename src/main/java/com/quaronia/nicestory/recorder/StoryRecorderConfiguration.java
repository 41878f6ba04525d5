/*
 * Holds the settings for one recording or processing job: output and working file locations, video
 * size, bit and frame rates, audio rate, preview pixel format, camera side, filter and sticker
 * choices, seek and decode options, and music. The constructor fills in defaults, setters override
 * them without any checks, and a few queries combine several fields into one answer: rotate mode,
 * sticker presence, real-time encode eligibility, audio output and the media raw data bundle. The
 * class implements Parcelable, so writeToParcel and the Parcel constructor must handle the same
 * fields in exactly the same order and with the same types. Getters that dereference the size or a
 * file assume it has been set.
 */
package com.quaronia.nicestory.recorder;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quaronia.nicevideo.util.Size;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUImageFilter;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUStickerFilter;
import com.quaronia.nicevideo.gpuimage.filter.NormalVideoFilter;

import java.io.File;

import tv.danmaku.ijk.media.player.MediaRawData;

public class StoryRecorderConfiguration implements Parcelable {

    /**
     * Values for cameraFilter; only CAMERA_FILTER_NORMAL lets canUseRealTimeEncodeFile return
     * true.
     */
    public static final int CAMERA_FILTER_NORMAL = 0; //非滤镜
    public static final int CAMERA_FILTER_BEAUTY = 1; //美颜滤镜
    public static final int CAMERA_FILTER_NIGHT_ON = 2; //黑夜滤镜开启时
    public static final int CAMERA_FILTER_NIGHT_DETECT = 3; //等待检测黑夜
    public static final int CAMERA_FILTER_LENS = 4; //lens 滤镜
    /**
     * Output frame size, 1280x720 by default; getWidth and getHeight dereference it directly, so
     * it must not be null.
     */
    private Size videoSize;
    private File outputRawAudioFile;
    private File outputAVFilteredFile; //经过滤镜处理后的音视频文件
    private File outputYUVFile;
    private File outputFirstFrameRawData; //第一帧原始数据
    private File outputFirstFrameJPGFile; //第一帧封面图片
    private File outputPictureFile; //相机所拍摄的照片
    private File outputProcessFileDir; //处理视频截取、视频剪辑以及生成编译后的视频的文件夹
    private File tempProcessFileDir; //处理视频中间过程的文件文件夹
    private int videoBitrate; //视频码率
    private int videoFrameRate; //视频帧率
    private int audioBitrate; //视频音频码率
    private int audioSampleRate; //视频音频采样率
    /**
     * Holds one of the PreviewFormat codes; the constructor sets RGBA.
     */
    private int previewFormat; //预览回调给缓存的图片处理格式
    private boolean isCreateNonFilterAV; //是否需要生成无滤镜的音视频文件
    /**
     * When true, getOutputAudioFile returns null and canUseRealTimeEncodeFile returns false.
     */
    private boolean isMute; //录制是否需要禁音
    /**
     * Starts at 0; here it is only stored, returned and parceled.
     */
    private int frameLength;

    private boolean accurateSeek; //是否精确seek到某帧，默认为false

    private int cameraFilter; //画面特效，见 CAMERA_FILTER_* 常量

    /**
     * Only the value 270 changes behaviour in this class: with the back camera it makes
     * getRotateMode return 2 instead of 1.
     */
    private int rotateAngle; //有时需要对摄像头采集到的图片进行角度调整
    /**
     * Real-time encoding is allowed only when this is a NormalVideoFilter.
     */
    private NiceVideoGPUImageFilter niceVideoGPUImageFilter;//画面滤镜效果
    private File outputRTProcessAVFile; //实时编码视频文件
    /**
     * Counts as a sticker only when its texture list is non-null and non-empty, as tested in
     * hasSticker.
     */
    private NiceVideoGPUStickerFilter niceVideoGPUStickerFilter; //贴纸效果

    /**
     * True means the back camera, which is the default; it drives getRotateMode and is passed into
     * MediaRawData.
     */
    private boolean mCameraFaceBack;

    /**
     * First of the checks in canUseRealTimeEncodeFile; while false, real-time encoding is never
     * allowed.
     */
    private boolean realEncode; //是否需要进行预览实时编码，默认为false

    private int encodeType;//预编码类型

    private float videoDuration;

    private Rect mCropRect;

    private long startTimeUs, clipsDurationUs;

    private boolean useSoftDecode;//是否强制使用软解

    private boolean useHardDecSoftEnc;//是否使用硬解 软编方案

    /**
     * Stays -1 until a music ID is set; the default constructor also resets it to -1.
     */
    private long musicId = -1;//音乐ID

    private String musicUrl;//音乐链接

    /**
     * Delegates with lowBitrate false, so the higher default video bitrate is used.
     */
    public StoryRecorderConfiguration() {
        this(false);
    }


    /**
     * Sets the defaults; lowBitrate only changes the video bitrate, 2,048,000 instead of
     * 4,096,000, and every other default is the same.
     */
    public StoryRecorderConfiguration(boolean lowBitrate) {
        videoSize = new Size(1280, 720);
        this.mCameraFaceBack = true;

        this.previewFormat = PreviewFormat.RGBA;
        this.isCreateNonFilterAV = true;
        this.isMute = false;
        this.frameLength = 0;
        this.rotateAngle = 0;
        this.cameraFilter = CAMERA_FILTER_NORMAL;
        this.realEncode = false;
        this.encodeType = 0;
        this.useSoftDecode = false;
        this.useHardDecSoftEnc = false;
        this.musicId = -1;
        this.musicUrl = null;

        if(lowBitrate){
            this.videoBitrate = 2048 * 1000;
        }else{
            this.videoBitrate = 4096 * 1000;
        }

        // Frame rate 30, audio bitrate 64000 and a 44100 Hz sample rate, whatever lowBitrate is.
        this.videoFrameRate = 30;
        this.audioBitrate = 64000;
        this.audioSampleRate = 44100;
    }

    public void setVideoSize(int width, int height) {
        this.videoSize = new Size(width, height);
    }

    /**
     * Stores the given object as it is; passing null makes getWidth and getHeight throw
     * NullPointerException.
     */
    public void setVideoSize(Size videoSize) {
        this.videoSize = videoSize;
    }

    public int getWidth() {
        return this.videoSize.getWidth();
    }

    public int getHeight() {
        return this.videoSize.getHeight();
    }


    public File getOutputRawAudioFile() {
        return outputRawAudioFile;
    }

    public void setOutputRawAudioFile(File outputRawAudioFile) {
        this.outputRawAudioFile = outputRawAudioFile;
    }

    public File getOutputAVFilteredFile() {
        return outputAVFilteredFile;
    }

    public void setOutputAVFilteredFile(File outputAVFilteredFile) {
        this.outputAVFilteredFile = outputAVFilteredFile;
    }

    public File getOutputYUVFile() {
        return outputYUVFile;
    }

    public void setOutputYUVFile(File outputYUVFile) {
        this.outputYUVFile = outputYUVFile;
    }

    public File getOutputFirstFrameRawData() {
        return outputFirstFrameRawData;
    }

    public void setOutputFirstFrameRawData(File outputFirstFrameRawData) {
        this.outputFirstFrameRawData = outputFirstFrameRawData;
    }

    public File getOutputFirstFrameJPGFile() {
        return outputFirstFrameJPGFile;
    }

    public void setOutputFirstFrameJPGFile(File outputFirstFrameJPGFile) {
        this.outputFirstFrameJPGFile = outputFirstFrameJPGFile;
    }

    public File getOutputPictureFile() {
        return outputPictureFile;
    }

    public void setOutputPictureFile(File outputPictureFile) {
        this.outputPictureFile = outputPictureFile;
    }

    public File getOutputProcessFileDir() {
        return outputProcessFileDir;
    }

    public void setOutputProcessFileDir(File outputProcessFileDir) {
        this.outputProcessFileDir = outputProcessFileDir;
    }

    public File getTempProcessFileDir() {
        return tempProcessFileDir;
    }

    public void setTempProcessFileDir(File tempProcessFileDir) {
        this.tempProcessFileDir = tempProcessFileDir;
    }

    public boolean isCameraFaceBack() {
        return mCameraFaceBack;
    }

    public void setCameraFaceBack(boolean cameraFaceBack) {
        mCameraFaceBack = cameraFaceBack;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public void setVideoBitrate(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public int getVideoFrameRate() {
        return videoFrameRate;
    }

    public void setVideoFrameRate(int videoFrameRate) {
        this.videoFrameRate = videoFrameRate;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }

    public void setAudioBitrate(int audioBitrate) {
        this.audioBitrate = audioBitrate;
    }

    public int getAudioSampleRate() {
        return audioSampleRate;
    }

    public void setAudioSampleRate(int audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
    }

    public int getPreviewFormat() {
        return previewFormat;
    }

    public void setPreviewFormat(int previewFormat) {
        this.previewFormat = previewFormat;
    }

    public boolean isCreateNonFilterAV() {
        return isCreateNonFilterAV;
    }

    public void setCreateNonFilterAV(boolean createNonFilterAV) {
        isCreateNonFilterAV = createNonFilterAV;
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    public int getFrameLength() {
        return frameLength;
    }

    public void setFrameLength(int frameLength) {
        this.frameLength = frameLength;
    }

    public int getCameraFilter() {
        return cameraFilter;
    }

    public void setCameraFilter(int cameraFilter) {
        this.cameraFilter = cameraFilter;
    }

    public File getOutputRTProcessAVFile() {
        return outputRTProcessAVFile;
    }

    public void setOutputRTProcessAVFile(File outputRTProcessAVFile) {
        this.outputRTProcessAVFile = outputRTProcessAVFile;
    }

    public int getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(int rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public NiceVideoGPUImageFilter getNiceVideoGPUImageFilter() {
        return niceVideoGPUImageFilter;
    }

    public void setNiceVideoGPUImageFilter(NiceVideoGPUImageFilter niceVideoGPUImageFilter) {
        this.niceVideoGPUImageFilter = niceVideoGPUImageFilter;
    }

    public NiceVideoGPUStickerFilter getNiceVideoGPUStickerFilter() {
        return niceVideoGPUStickerFilter;
    }

    public void setNiceVideoGPUStickerFilter(NiceVideoGPUStickerFilter niceVideoGPUStickerFilter) {
        this.niceVideoGPUStickerFilter = niceVideoGPUStickerFilter;
    }

    public boolean isRealEncode() {
        return realEncode;
    }

    public void setRealEncode(boolean realEncode) {
        this.realEncode = realEncode;
    }

    /**
     * Bundles the absolute paths of the raw YUV and raw audio files with size, frame rate, sample
     * rate, camera side and filter; both files must be set, or getAbsolutePath is called on null
     * and throws.
     */
    public MediaRawData getMediaRawData() {
        return new MediaRawData(getOutputYUVFile().getAbsolutePath(),
                getOutputRawAudioFile().getAbsolutePath(), getWidth(), getHeight(), 1,
                getVideoFrameRate(), 1,
                getAudioSampleRate(), 2, isCameraFaceBack(), getCameraFilter());
    }

    public int getEncodeType() {
        return encodeType;
    }

    public void setEncodeType(int encodeType) {
        this.encodeType = encodeType;
    }

    /**
     * which rotate mode should use?
     *
     * @return 1 for the back camera, 0 otherwise; 2 for the back camera rotated by 270 degrees
     */
    public int getRotateMode() {
        // The front camera gives 0 whatever the angle; the back camera gives 1, or 2 when
        // rotateAngle is exactly 270. For example: back camera at 90 gives 1, back at 270 gives 2,
        // front at 270 gives 0.
        int rotateMode = isCameraFaceBack() ? 1 : 0;
        if (rotateMode == 1 && rotateAngle == 270) {
            rotateMode = 2;
        }

        return rotateMode;
    }

    /**
     * True only when the sticker filter exists and its texture list is non-null and non-empty; a
     * null filter, a null list or an empty list all give false.
     */
    public boolean hasSticker() {
        return !(niceVideoGPUStickerFilter == null || niceVideoGPUStickerFilter.getStickerFilterTextureList()
                == null || niceVideoGPUStickerFilter.getStickerFilterTextureList().size() <= 0);
    }

    /**
     * can use realTime encode in Preview CallBack
     */
    public boolean canUseRealTimeEncodeFile() {
        // Every check returns false on failure: real-time encoding must be on, no camera filter
        // chosen, no stickers, sound recorded, and a NormalVideoFilter as the image filter.
        if (!realEncode) {
            return false;
        }
        if (cameraFilter != CAMERA_FILTER_NORMAL) {
            return false;
        }

        // Same test as hasSticker: any non-empty sticker texture list blocks real-time encoding.
        if (!(niceVideoGPUStickerFilter == null || niceVideoGPUStickerFilter.getStickerFilterTextureList()
                == null || niceVideoGPUStickerFilter.getStickerFilterTextureList().size() == 0)) {
            return false;
        }

        if (isMute) {
            return false;
        }
        // A null filter fails here too, so an unset image filter disables real-time encoding.
        return niceVideoGPUImageFilter != null && niceVideoGPUImageFilter instanceof NormalVideoFilter;
    }


    /**
     * Returns 0, so no special contents such as file descriptors are flagged.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout: the Parcel constructor reads the same fields in
        // the same order and with the same types, and any mismatch shifts and misreads every field
        // after it.
        dest.writeParcelable(this.videoSize, flags);
        // A null file is written as an empty string; the reader turns empty or null back into
        // null, so an unset file stays unset after the round trip.
        dest.writeString(this.outputRawAudioFile != null ? this.outputRawAudioFile.getPath() : "");
        dest.writeString(this.outputAVFilteredFile != null
          ? this.outputAVFilteredFile.getPath() : "");
        // Written as null instead of an empty string; TextUtils.isEmpty on the reading side treats
        // the two the same way.
        dest.writeString(this.outputYUVFile != null
                ? this.outputYUVFile.getPath() : null);
        dest.writeString(
          this.outputFirstFrameRawData != null ? this.outputFirstFrameRawData.getPath() : "");
        dest.writeString(
          this.outputFirstFrameJPGFile != null ? this.outputFirstFrameJPGFile.getPath() : "");
        dest.writeString(this.outputPictureFile != null ? this.outputPictureFile.getPath() : "");
        dest.writeString(
          this.outputProcessFileDir != null ? this.outputProcessFileDir.getPath() : "");
        dest.writeString(this.tempProcessFileDir != null ? this.tempProcessFileDir.getPath() : "");
        dest.writeByte(mCameraFaceBack ? (byte) 1 : (byte) 0);
        dest.writeInt(this.videoBitrate);
        dest.writeInt(this.videoFrameRate);
        dest.writeInt(this.audioBitrate);
        dest.writeInt(this.audioSampleRate);
        dest.writeInt(this.previewFormat);
        dest.writeByte(isCreateNonFilterAV ? (byte) 1 : (byte) 0);
        dest.writeByte(isMute ? (byte) 1 : (byte) 0);
        dest.writeInt(this.frameLength);
        dest.writeInt(this.cameraFilter);
        // Unlike the other files, this one is written as a serialized File object rather than a
        // path string, and the reader casts it back to File.
        dest.writeSerializable(this.outputRTProcessAVFile);
        dest.writeInt(this.rotateAngle);
        // The sticker filter is written as a Parcelable and read back with its own class's loader.
        dest.writeParcelable(this.niceVideoGPUStickerFilter, flags);
        dest.writeByte(realEncode ? (byte) 1 : (byte) 0);
        dest.writeInt(encodeType);
        dest.writeFloat(videoDuration);
        dest.writeParcelable(mCropRect, flags);
        dest.writeLong(startTimeUs);
        dest.writeLong(clipsDurationUs);
        // These three booleans are written as ints rather than bytes; the reader counts only 1 as
        // true.
        dest.writeInt(accurateSeek ? 1 : 0);
        dest.writeInt(useSoftDecode ? 1 : 0);
        dest.writeInt(useHardDecSoftEnc ? 1 : 0);
        dest.writeLong(musicId);
        dest.writeString(musicUrl);
    }

    /**
     * Does not go through the default constructor, so a field not read here keeps its Java default
     * (null, 0 or false) instead of the constructor defaults.
     */
    public StoryRecorderConfiguration(Parcel in) {
        this.videoSize = in.readParcelable(Size.class.getClassLoader());
        String outputRawAudioFileStr = in.readString();
        this.outputRawAudioFile = TextUtils.isEmpty(outputRawAudioFileStr) ? null
          : new File(outputRawAudioFileStr);
        String outputAVFilteredFileStr = in.readString();
        this.outputAVFilteredFile = TextUtils.isEmpty(outputAVFilteredFileStr) ? null
          : new File(outputAVFilteredFileStr);
        String outputYUVFileStr = in.readString();
        this.outputYUVFile = TextUtils.isEmpty(outputYUVFileStr) ? null
                : new File(outputYUVFileStr);
        String outputFirstFrameRawDataStr = in.readString();
        this.outputFirstFrameRawData = TextUtils.isEmpty(outputFirstFrameRawDataStr) ? null
          : new File(outputFirstFrameRawDataStr);
        String outputFirstFrameJPGFileStr = in.readString();
        this.outputFirstFrameJPGFile = TextUtils.isEmpty(outputFirstFrameJPGFileStr) ? null
          : new File(outputFirstFrameJPGFileStr);
        String outputPictureFileStr = in.readString();
        this.outputPictureFile = TextUtils.isEmpty(outputPictureFileStr) ? null
          : new File(outputPictureFileStr);
        String outputProcessFileDirStr = in.readString();
        this.outputProcessFileDir = TextUtils.isEmpty(outputProcessFileDirStr) ? null
          : new File(outputProcessFileDirStr);
        String tempProcessFileDirStr = in.readString();
        this.tempProcessFileDir = TextUtils.isEmpty(tempProcessFileDirStr) ? null
          : new File(tempProcessFileDirStr);
        // Booleans that were written as bytes are read back as non-zero tests.
        this.mCameraFaceBack = in.readByte() != 0;
        this.videoBitrate = in.readInt();
        this.videoFrameRate = in.readInt();
        this.audioBitrate = in.readInt();
        this.audioSampleRate = in.readInt();
        this.previewFormat = in.readInt();
        this.isCreateNonFilterAV = in.readByte() != 0;
        this.isMute = in.readByte() != 0;
        this.frameLength = in.readInt();
        this.cameraFilter = in.readInt();
        // The cast matches the writeSerializable call; a null that was written reads back as null.
        this.outputRTProcessAVFile = (File) in.readSerializable();
        this.rotateAngle = in.readInt();
        this.niceVideoGPUStickerFilter = in.readParcelable(NiceVideoGPUStickerFilter.class.getClassLoader());
        this.realEncode = in.readByte() != 0;
        this.encodeType = in.readInt();
        this.videoDuration = in.readFloat();
        // A null crop rect that was written by writeParcelable reads back as null.
        this.mCropRect = in.readParcelable(Rect.class.getClassLoader());
        this.startTimeUs = in.readLong();
        this.clipsDurationUs = in.readLong();
        // Compared with exactly 1, matching the 1 or 0 written for each flag.
        this.accurateSeek = in.readInt()==1;
        this.useSoftDecode = in.readInt()==1;
        this.useHardDecSoftEnc = in.readInt()==1;
        this.musicId = in.readLong();
        this.musicUrl = in.readString();
    }


    public void setVideoDuration(float videoDuration) {
        this.videoDuration = videoDuration;
    }

    public float getVideoDuration() {
        return videoDuration;
    }

    /**
     * Parcel uses CREATOR to rebuild instances and arrays; single instances go through the Parcel
     * constructor.
     */
    public static final Creator<StoryRecorderConfiguration> CREATOR = new Creator<StoryRecorderConfiguration>() {
        @Override
        public StoryRecorderConfiguration createFromParcel(Parcel source) {
            return new StoryRecorderConfiguration(source);
        }

        @Override
        public StoryRecorderConfiguration[] newArray(int size) {
            return new StoryRecorderConfiguration[size];
        }
    };

    public void setCropRect(Rect mCropRect) {
        this.mCropRect = mCropRect;
    }

    public Rect getCropRect() {
        return mCropRect;
    }

    public boolean isAccurateSeek() {
        return accurateSeek;
    }

    public void setAccurateSeek(boolean accurateSeek) {
        this.accurateSeek = accurateSeek;
    }

    public long getStartTimeUs() {
        return startTimeUs;
    }

    public void setStartTimeUs(long startTimeUs) {
        this.startTimeUs = startTimeUs;
    }

    public long getClipsDurationUs() {
        return clipsDurationUs;
    }

    public void setClipsDurationUs(long clipsDurationUs) {
        this.clipsDurationUs = clipsDurationUs;
    }

    /**
     * Uri.fromFile needs a non-null file, so outputRTProcessAVFile must be set before this is
     * called.
     */
    public Uri getVideoPath(){
        return Uri.fromFile(getOutputRTProcessAVFile());
    }

    /**
     * A muted recording reports no audio file, even when outputRawAudioFile is set.
     */
    public File getOutputAudioFile(){
    	return isMute() ? null : getOutputRawAudioFile();
    }

    /**
     * Returns the filtered audio-video output file under a second name.
     */
    public File getOutputAVFile(){
    	return getOutputAVFilteredFile();
    }

    public boolean isUseSoftDecode() {
        return useSoftDecode;
    }

    public void setUseSoftDecode(boolean useSoftDecode) {
        this.useSoftDecode = useSoftDecode;
    }

    public boolean isUseHardDecSoftEnc() {
        return useHardDecSoftEnc;
    }

    public void setUseHardDecSoftEnc(boolean useHardDecSoftEnc) {
        this.useHardDecSoftEnc = useHardDecSoftEnc;
    }

    public long getMusicId() {
        return musicId;
    }

    public void setMusicId(long musicId) {
        this.musicId = musicId;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }
}
