/*
 * Java bridge to a native rendering engine that draws camera frames, applies face beauty, filters
 * and stickers, and feeds encoder surfaces. The static initializer loads the native library and
 * records the result in isLoadedLib. getInstance asks native code for an instance only when that
 * load succeeded, and returns null otherwise. Each instance carries a native context handle that
 * is set by its constructor. Nearly every public method forwards straight to a native method. init
 * stores the surface size and a generated GL texture, and later calls read that state.
 */
package com.quaronia.media.nativecode;

import android.graphics.Bitmap;
import android.view.Surface;

import androidx.annotation.Nullable;

import com.quaronia.media.filter.GPUImageFilter;
import com.quaronia.media.gles.GlUtil;

/**
 * 美颜
 */
public class StorySGPUImageEngine {

    /**
     * Holds the GL texture generated in init. Until init runs it keeps the int default of 0. It is
     * returned by getTextureId and released by recycleTextureId.
     */
    private int textureId;
    /**
     * Stores the surface size recorded by init, which the one-argument
     * setEncodeSurfaceVideoProcess reuses. Both values stay 0 until init runs.
     */
    private int mSurfaceWidth;
    private int mSurfaceHeight;


    public static boolean isLoadedLib = false;

    @Nullable
    public static StorySGPUImageEngine getInstance() {
        // Calling a native method when the library is not loaded would throw UnsatisfiedLinkError,
        // so this returns null instead, and callers must check for null.
        if (isLoadedLib) {
            return nativeCreateStoryGPUEngine();
        }
        return null;
    }

    static {
        // Catching Throwable keeps a failed library load from failing class initialization. The
        // flag then records whether the load worked.
        try {
            System.loadLibrary("nice-common-media-native-lib");
            isLoadedLib = true;
        } catch (Throwable e) {
            e.printStackTrace();
            isLoadedLib = false;
        }
    }

    /**
     * Opaque native handle, assigned only in the constructor and read by native code.
     */
    private long mNativeContext;

    /**
     * native 上下文，供 native 内部方法使用
     * @param nativeContext native 上下文
     */
    public StorySGPUImageEngine(long nativeContext) {
        this.mNativeContext = nativeContext;
    }

    /**
     * nativeStoryDraw returns nothing, so this method returns the caller's textureId unchanged.
     */
    public int draw(int textureId, int width, int height) {
        nativeStoryDraw(textureId, width, height);
        return textureId;
    }

    public void init(int videoWidth, int videoHeight, int surfaceWidth, int surfaceHeight, Surface surface) {
        // The native call takes the surface width and height first and the video size second,
        // which reverses the order of this method's own parameters.
        nativeStoryInit(surfaceWidth, surfaceHeight, videoWidth, videoHeight, surface);
        this.textureId = GlUtil.generateTextureId();
        mSurfaceWidth = surfaceWidth;
        mSurfaceHeight = surfaceHeight;
    }

    /**
     * Passes the surface size stored by init, so if init has not run yet the native side receives
     * 0 by 0.
     */
    public void setEncodeSurfaceVideoProcess(Surface surface) {
        nativeAddWindowVideoProcess(mSurfaceWidth, mSurfaceHeight, surface);
    }

    public void setSticker(Bitmap sticker, int renderType) {
        nativeSetSticker(sticker, renderType);
    }
    public void draw(byte[] yuv) {
        nativeStoryDrawByteArray(yuv);
    }

    public int getTextureId() {
        return this.textureId;
    }

    public void changeCamerafacing(int level, int level2) {
        nativeStoryChangeCameraFacing(level, level2);
    }

    public void changeFaceBeautyLevel(int progress) {
        nativeStoryChangeFaceBeautyLevel(progress);

    }

    /**
     * Overload that takes raw frame bytes with an explicit width and height, where the other
     * overload takes a Bitmap.
     */
    public void setSticker(byte[] frameData, int width, int height, int renderType) {
        nativeSetVideoSticker(frameData, width, height, renderType);
    }

    public native String stringFromJNI();

    public void initwithoutDisplay(int videoWidth, int videoHeight, byte[] rgb) {
        nativeInitWithOutDisplay(videoWidth, videoHeight, rgb);
    }

    public void setFrameBuffer(int videoWidth, int videoHeight, byte[] rgb) {
        nativeSetFrameBuffer(videoWidth, videoHeight, rgb);
    }

    public void clearFrameBuffer() {
        nativeClearFrameBuffer();
    }

    public void setFrameCaptureReady(boolean ready) {
        nativeSetFrameCaptureReady(ready);
    }

    public void initPictureMode(int videoWidth, byte[] rgb, int type) {
        nativeInitPicture(videoWidth, rgb, type);
    }

    public void getFilterDataPictureMode(Bitmap faceBitmap){
        nativeGetFilterDataPicture(faceBitmap);
    }

    public void getFilterData(int videoWidth, int videoHeight, int type, Bitmap back, byte[] nv21) {
        nativeGetFilterData(videoWidth, videoHeight, type, back, nv21);
    }

    public void getCurrentFrame(byte[] frameData){
        nativeGetCurrentFrame(frameData);
    }

    public void setGPUImageFilter(GPUImageFilter mGPUImageFilter) {
        nativeSetGPUImageFilter(mGPUImageFilter);
    }

    /**
     * Releases the texture created in init. The field is not reset, so getTextureId still returns
     * the old id afterwards.
     */
    public void recycleTextureId(){
        GlUtil.recycleTextureId(this.textureId);
    }

    /**
     * Same native call as the one-argument overload, but with a caller-supplied size in place of
     * the stored surface size.
     */
    public void setEncodeSurfaceVideoProcess(int videoWidth, int videoHeight, Surface inputSurface) {
        nativeAddWindowVideoProcess(videoWidth, videoHeight, inputSurface);
    }

    public void removeEncodeSurface() {
        nativeRemoveWindowVideoProcess();
    }

    public void updateEncodeSurfacePresentationTime(long presentationTimeUs) {
        nativeSetPresentationTime(presentationTimeUs);
    }

    public void readData(byte[] rgb){
        nativeStoryGetData(rgb);
    }

    public void switchFaceBeautyByBitmap(Bitmap faceBitmap, boolean isOpen){
        nativeSwitchFaceBeautyByBitmap(faceBitmap, isOpen);

    }

    /**
     * Tears down only the native side. The GL texture from init is released separately through
     * recycleTextureId.
     */
    public void destroy() {
        nativeStoryDestroy();
    }

    /**
     * sdk init
     */
    private static native StorySGPUImageEngine nativeCreateStoryGPUEngine();

    private native void nativeStoryInit(int surfaceWidth, int surfaceHeight, int videoWidth, int videoHeight, Surface surface);

    private native void nativeStoryDestroy();

    private native void nativeStoryDraw(int textureId, int width, int height);

    private native void nativeStoryDrawByteArray(byte[] yuvData);

    private native void nativeStoryGetData(byte[] rgb);

    private native void nativeStoryChangeCameraFacing(int level, int level2);

    private native void nativeStoryChangeFaceBeautyLevel(int level);

    private native void nativeSetVideoSticker(byte[] frameData, int width, int height, int renderType);

    private native void nativeSetSticker(Bitmap sticker, int renderType);

    private native void nativeInitWithOutDisplay(int videoWidth, int videoHeight, byte[] rgb);

    private native void nativeSetFrameBuffer(int videoWidth, int videoHeight, byte[] rgb);

    private native void nativeClearFrameBuffer();

    private native void nativeSetFrameCaptureReady(boolean ready);

    private native void nativeInitPicture(int videoWidth, byte[] rgb, int type);

    private native void nativeGetFilterDataPicture(Bitmap faceBitmap);

    private native void nativeGetFilterData(int videoWidth, int videoHeight, int type, Bitmap back, byte[] nv21);

    private native void nativeGetCurrentFrame(byte[] frameData);

    private native void nativeSetPresentationTime(long us);

    private native void nativeSetGPUImageFilter(GPUImageFilter filter);

    private native void nativeAddWindowVideoProcess(int videoWidth, int videoHeight, Surface inputSurface);

    private native void nativeRemoveWindowVideoProcess();

    private native void nativeSwitchFaceBeautyByBitmap(Bitmap faceBitmap, boolean isOpen);

}
