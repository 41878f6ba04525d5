/*
 * Holds every setting a recording and its offline encoding need: output size, bitrates, frame and
 * sample rates, the disk files for raw YUV, raw audio, filtered and unfiltered MP4 and the cover
 * frame, plus camera side, mute, rotation and filter choices. Callers fill it through setters,
 * then read it back field by field or as derived answers. getOutputAudioFile hides audio when
 * muted, hasSticker and canUseRealTimeEncodeFile fold several fields into one decision, and
 * getMediaRawData packs the raw-file paths and formats into one object. It travels between
 * components as a Parcelable, so writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.quaronia.nicevideo.recorder;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUImageFilter;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUStickerFilter;
import com.quaronia.nicevideo.gpuimage.filter.NormalVideoFilter;
import com.quaronia.nicevideo.util.Size;

import java.io.File;

import tv.nice.ijk.media.player.MediaRawData;

/**
 * 供编码器使用的配置文件
 */

public class RecorderConfiguration implements Parcelable {

    /**
     * 普通
     */
    public static final int CAMERA_FILTER_NORMAL=0;
    /**
     * 美颜
     */
    public static final int CAMERA_FILTER_BEAUTY=1;
    /**
     * 夜视
     */
    public static final int CAMERA_FILTER_NIGHT=2;
    /**
     * 输出视频尺寸
     */
    private Size videoSize=new Size(640, 480);

    /**
     * 导出的音频文件 即 采集得到的音频数据
     * 磁盘上的文件（file）
     */
    private File outputRawAudioFile;
    /**
     * 导出的视频文件，即 采集得到的视频数据
     * YUV格式视频文件
     * 磁盘上的文件（file）
     */
    private File outputYUVFile;
    /**
     * 导出的视频文件，即 采集得到的视频数据
     * 封装格式什么的都带上的视频文件  即  mp4
     * 滤镜数据为GPUImage 处理过的，无贴纸数据 数据，用于有贴纸的mp4生成 GPUImage数据
     * 磁盘上的文件（file）
     */
    private File  outputAVFilteredFile;
    /**
     * 导出的视频文件，即 采集得到的视频数据
     * 封装格式什么的都带上的视频文件  即  mp4
     * 无滤镜数据
     * 磁盘上的文件（文件）
     */
    private File  outputRealAVFile;
    /**
     * 第一帧 封面图  JPG格式文件
     * 磁盘上的文件（file）
     */
    private File outputFirstFrameJPGFile;
    /**
     * 第一帧rawdata 封面图，用于 直接编辑 rawdata（非原图尺寸）
     * 磁盘上的文件（file）
     */

    private File  outputFirstFrameRawData;

    /**
     * 视频比特率
     */
    private int videoBitrate=800000;
    /**
     * 视频帧率
     */
    private int videoFrameRate=20;
    /**
     * 音频比特率
     */
    private int audioBitrate=64000;
    /**
     * 音频采样率
     */
    private int audioSampleRate=44100;
    /**
     * 预览帧格式
     */
    private int previewFormat=3;
    /**
     * 是否额外创建不带滤镜的Mp4
     */
    private boolean  isCreateNonFilterAV=true;
    /**
     * 是否没有音频？
     */
    private boolean  isMute=false;
    /**
     * 最长录制时间规定？
     */
    private int  frameLength=0;
    /**
     * 旋转角度  默认为0
     */
    private  int rotateAngle=0;
    /**
     * 摄像头滤镜命令，0无滤镜，1美颜，2夜视
     */
    private  int cameraFilter=CAMERA_FILTER_NORMAL;
    /**
     * 录制滤镜GPUImage  由外部配置
     */
    private NiceVideoGPUImageFilter niceVideoGPUImageFilter;
    /**
     * 录制贴纸（GPUImage的子类） ，由外部配置和传入
     */
    private NiceVideoGPUStickerFilter niceVideoGPUStickerFilter;
    /**
     * 是否为后置摄像头
     */
    private boolean  mCameraFaceBack=true;
    /**
     * 实时编码
     */
    private  boolean  realEncode=false;
    /**
     * 录制输出类型，默认为普通的摄像头录制模式
     */
    private  int encodeType=0;

    /**
     * Leaves every field at its declared default: 640 by 480, video bitrate 800000, 20 fps, audio
     * bitrate 64000, 44100 Hz, back camera, not muted, normal camera filter, no real-time
     * encoding, encode type 0, and no files or filters set.
     */
    public RecorderConfiguration() {
    }

    /**
     * Width and height come from videoSize, which has no setter here, so they stay 640 by 480
     * unless the object is rebuilt from a Parcel carrying another size.
     */
    public int getWidth() {
        return videoSize.getWidth();
    }
    public int getHeight() {
        return videoSize.getHeight();
    }

    public File getOutputRawAudioFile() {
        return outputRawAudioFile;

    }

    public void setOutputRawAudioFile(File outputRawAudioFile) {
        this.outputRawAudioFile = outputRawAudioFile;
    }

    /**
     * 根据配置条件，选择性输出音频文件   如果为有无音频视频，那么就返回null；
     */
    public File getOutputAudioFile() {
       // Returns null whenever isMute is true, even if a raw audio file is set;
       // getOutputRawAudioFile still returns that file in the muted case.
       return isMute?null:outputRawAudioFile;
    }
    /**
     * 根据配置条件，选择性输出视频文件
     */
    public File getOutputAVFile() {
        // Always resolves to the filtered MP4 file; outputRealAVFile is never returned here.
        return getOutputAVFilteredFile();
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

    public File getOutputYUVFile() {
        return outputYUVFile;
    }

    public void setOutputYUVFile(File outputYUVFile) {
        this.outputYUVFile = outputYUVFile;
    }

    public File getOutputRealAVFile() {
        return outputRealAVFile;
    }

    public void setOutputRealAVFile(File outputRealAVFile) {
        this.outputRealAVFile = outputRealAVFile;
    }

    public int getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(int rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public boolean  isRealEncode() {
        return realEncode;
    }

    public void setRealEncode(boolean realEncode) {
        this.realEncode = realEncode;
    }

    public int getEncodeType() {
        return encodeType;
    }

    public void setEncodeType(int encodeType) {
        this.encodeType = encodeType;
    }

    public boolean isCameraFaceBack() {
        return mCameraFaceBack;
    }

    public void setCameraFaceBack(boolean mCameraFaceBack) {
        this.mCameraFaceBack = mCameraFaceBack;
    }

    public File getOutputFirstFrameJPGFile() {
        return outputFirstFrameJPGFile;
    }

    public void setOutputFirstFrameJPGFile(File outputFirstFrameJPGFile) {
        this.outputFirstFrameJPGFile = outputFirstFrameJPGFile;
    }

    public NiceVideoGPUImageFilter getNiceVideoGPUImageFilter() {
        return niceVideoGPUImageFilter;
    }

    public void setNiceVideoGPUImageFilter(NiceVideoGPUImageFilter niceVideoGPUImageFilter) {
        this.niceVideoGPUImageFilter = niceVideoGPUImageFilter;
    }

    public File getOutputFirstFrameRawData() {
        return outputFirstFrameRawData;
    }

    public void setOutputFirstFrameRawData(File outputFirstFrameRawData) {
        this.outputFirstFrameRawData = outputFirstFrameRawData;
    }

    public int  getPreviewFormat() {
        return previewFormat;
    }

    public void setPreviewFormat(int  previewFormat) {
        this.previewFormat = previewFormat;
    }

    public File getOutputAVFilteredFile() {
        return outputAVFilteredFile;
    }

    public void setOutputAVFilteredFile(File outputAVFilteredFile) {
        this.outputAVFilteredFile = outputAVFilteredFile;
    }

    public MediaRawData getMediaRawData(){
        // Both the YUV file and the raw audio file must be set, or getAbsolutePath on a null
        // throws a NullPointerException. The audio path comes from getOutputRawAudioFile, not
        // getOutputAudioFile, so it is passed even when isMute is true. Width, height, frame rate,
        // sample rate, camera side, camera filter and rotation come from the fields, and the
        // constant arguments 1, 1 and 2 are passed as they stand.
        return new MediaRawData(getOutputYUVFile().getAbsolutePath(),
                getOutputRawAudioFile().getAbsolutePath(),
                getWidth(),
                getHeight(),
                1,
                getVideoFrameRate(),
                1,
                getAudioSampleRate(),
                2,
                isCameraFaceBack(),
                cameraFilter,
                rotateAngle);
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

    /**
     * 是否含有贴纸
     */
    public boolean hasSticker() {
        // True only when a sticker filter is set, its texture list is not null and the list holds
        // at least one entry; an empty list counts as no sticker.
        return this.niceVideoGPUStickerFilter != null && this.niceVideoGPUStickerFilter.getStickerFilterTextureList() != null && this.niceVideoGPUStickerFilter.getStickerFilterTextureList().size() > 0;
    }

    public NiceVideoGPUStickerFilter getNiceVideoGPUStickerFilter() {
        return niceVideoGPUStickerFilter;
    }

    public void setNiceVideoGPUStickerFilter(NiceVideoGPUStickerFilter niceVideoGPUStickerFilter) {
        this.niceVideoGPUStickerFilter = niceVideoGPUStickerFilter;
    }

    public boolean canUseRealTimeEncodeFile() {
        // All five conditions must hold: realEncode set, camera filter normal (0), no sticker by
        // the same test as hasSticker negated, not muted, and the image filter a
        // NormalVideoFilter. Example: realEncode true with cameraFilter 1 gives false at the
        // second test. The instanceof test alone already yields false for a null filter.
        return realEncode
                && cameraFilter == CAMERA_FILTER_NORMAL
                && (niceVideoGPUStickerFilter == null || niceVideoGPUStickerFilter.getStickerFilterTextureList() == null || niceVideoGPUStickerFilter.getStickerFilterTextureList().size() == 0)
                && !isMute
                && niceVideoGPUImageFilter != null && niceVideoGPUImageFilter instanceof NormalVideoFilter;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the read order of the Parcel constructor; adding, removing or
        // reordering a field in one place without the other shifts every later value. Booleans go
        // out as byte 1 or 0. niceVideoGPUImageFilter is not written, so a copy read back from a
        // Parcel has it null and canUseRealTimeEncodeFile returns false for that copy.
        dest.writeParcelable(this.videoSize, flags);
        dest.writeSerializable(this.outputRawAudioFile);
        dest.writeSerializable(this.outputAVFilteredFile);
        dest.writeSerializable(this.outputYUVFile);
        dest.writeSerializable(this.outputFirstFrameRawData);
        dest.writeSerializable(this.outputFirstFrameJPGFile);
        dest.writeByte(this.mCameraFaceBack ? (byte) 1 : (byte) 0);
        dest.writeInt(this.videoBitrate);
        dest.writeInt(this.videoFrameRate);
        dest.writeInt(this.audioBitrate);
        dest.writeInt(this.audioSampleRate);
        dest.writeInt(this.previewFormat);
        dest.writeByte(this.isCreateNonFilterAV ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMute ? (byte) 1 : (byte) 0);
        dest.writeInt(this.frameLength);
        dest.writeInt(this.cameraFilter);
        dest.writeSerializable(this.outputRealAVFile);
        dest.writeInt(this.rotateAngle);
        dest.writeParcelable(this.niceVideoGPUStickerFilter, flags);
        dest.writeByte(this.realEncode ? (byte) 1 : (byte) 0);
        dest.writeInt(this.encodeType);
    }

    public RecorderConfiguration(Parcel in) {
        // Reads fields in exactly the order writeToParcel wrote them; any byte other than 0
        // becomes true, and the File fields come back through Java serialization.
        this.videoSize = in.readParcelable(Size.class.getClassLoader());
        this.outputRawAudioFile = (File) in.readSerializable();
        this.outputAVFilteredFile = (File) in.readSerializable();
        this.outputYUVFile = (File) in.readSerializable();
        this.outputFirstFrameRawData = (File) in.readSerializable();
        this.outputFirstFrameJPGFile = (File) in.readSerializable();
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
        this.outputRealAVFile = (File) in.readSerializable();
        this.rotateAngle = in.readInt();
        // The sticker filter's own class loader is passed so the Parcel can resolve its Parcelable
        // type when reading it back.
        this.niceVideoGPUStickerFilter = in.readParcelable(NiceVideoGPUStickerFilter.class.getClassLoader());
        this.realEncode = in.readByte() != 0;
        this.encodeType = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances: createFromParcel delegates
     * to the Parcel constructor, and newArray allocates an array whose slots are all null.
     */
    public static final Creator<RecorderConfiguration> CREATOR = new Creator<RecorderConfiguration>() {
        @Override
        public RecorderConfiguration createFromParcel(Parcel source) {
            return new RecorderConfiguration(source);
        }

        @Override
        public RecorderConfiguration[] newArray(int size) {
            return new RecorderConfiguration[size];
        }
    };
}
