/*
 * Java front for a native image-filter engine: most public methods forward their arguments to a
 * private native method, and the static block loads four shared libraries before any of them can
 * be called. An instance comes from getInstance, which returns whatever nativeCreate builds. One
 * path sets up on-screen drawing with the five-argument init, then changes filters, stickers and
 * rotation and draws frames; other paths set up from a frame count and byte data. In both setup
 * paths and in setFilter, filterType 1 adds a beauty filter and 2 a night filter.
 */
package com.quaronia.nicevideo.nativecode;

import android.graphics.Bitmap;
import android.view.Surface;

import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUImageFilter;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUStickerFilter;
import com.quaronia.nicevideo.player.NiceVideoView;
import com.quaronia.utils.nice.SoLoaderShim;

public class SGPUImageEngine {
    /**
     * Native-side handle given to the constructor; no Java code in this class reads or changes it
     * after that.
     */
    private long mNativeContext;
    /**
     * Width and height recorded by the display init; nothing in this class reads them back.
     */
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    /**
     * Set to true only by the display init overload, not by the frame-count init overloads;
     * destroy leaves it unchanged.
     */
    private boolean isInit = false;

    static {
        SoLoaderShim.loadLibrary("gnustl_shared");
        SoLoaderShim.loadLibrary("jnihelpers");
        SoLoaderShim.loadLibrary("nice-gpu-image");
        SoLoaderShim.loadLibrary("nice-video-native-lib");

    }

    public SGPUImageEngine(long nativeContext) {
        this.mNativeContext = nativeContext;
    }

    /**
     * Each call goes to nativeCreate again; nothing here caches the result.
     */
    public static SGPUImageEngine getInstance() {
        return SGPUImageEngine.nativeCreate();
    }

    public void addFilter(NiceVideoGPUImageFilter filter) {
        nativeAddFilter(filter);
    }

    public void adjustFilter(NiceVideoGPUImageFilter filter) {
        nativeAdjustFilterStrength(filter);
    }

    public void destroy() {
        nativeDestroy();
    }

    public void draw(int width, int height, byte[] data) {
        nativeDraw(width, height, data);
    }

    public void drawSurface(int width, int height, byte[] data, boolean flip){
        nativeDrawSurface(width, height, data, flip);
    }

    public void getFilterData(int width, int height, byte[] data) {
        nativeGetFilterData(width, height, data);
    }

    public void getFilterDataFromRGBA(int width, int height, byte[] data){
        nativeGetFilterDataFromRGBA(width, height, data);
    }


    /**
     * Starts native display setup with the mode's integer value, then adds one extra display
     * filter by type: 1 adds the beauty filter, 2 the night filter, and any other value, such as
     * 0, adds none. Size and isInit are updated only after the native calls return.
     */
    public void init(int width, int height, NiceVideoView.PLAY_MODE playMode, int filterType, Surface surface) {
        nativeInit(width, height, playMode.getValue(), surface);
        if (filterType == 1) {
            nativeAddBeautyFilterDisplay();
        } else if (filterType == 2) {
            nativeAddNightFilterDisplay();
        }
        mSurfaceWidth = width;
        mSurfaceHeight = height;
        isInit = true;
    }

    /**
     * Same type mapping as the display init: for example, filterType 2 calls nativeSetFilter and
     * then nativeAddNightFilterDisplay.
     */
    public void setFilter(NiceVideoView.PLAY_MODE playMode, int filterType, NiceVideoGPUImageFilter filter) {
        nativeSetFilter(playMode.getValue(), filter);
        if (filterType == 1) {
            nativeAddBeautyFilterDisplay();
        } else if (filterType == 2) {
            nativeAddNightFilterDisplay();
        }
    }

    /**
     * Frame count is passed through unchanged; the one-argument overload below fixes it at 100.
     */
    public void setStickerFilter(NiceVideoGPUStickerFilter filter, int frameCount) {
        nativeSetStickerFilter(filter, frameCount);
    }

    public void setStickerFilterTexture(Bitmap bitmap, int textureID) {
        nativeSetStickerFilterTexture(bitmap, textureID);
    }

    /**
     * This overload also passes the display orientation; the one below passes only the rotate
     * mode.
     */
    public void setRotateMode(int rotateMode, int displayOrientation){
        nativeSetRotateModeWithDisplayOrientation(rotateMode, displayOrientation);
    }

    public void setRotateMode(int rotateMode){
        nativeSetRotateMode(rotateMode);
    }


    public void initDisplayWithOutput(int inputWidth, int inputHeight, Surface surface, int surfaceId, NiceVideoGPUImageFilter filter, byte[] data) {
        nativeInitDisplayWithOutput(inputWidth, inputHeight, surface, surfaceId, filter, data);
    }

    public void setStickerFilter(NiceVideoGPUStickerFilter stickerFilter){
        nativeSetStickerFilter(stickerFilter, 100);
    }

    public void setBeautyFilter(boolean isBeauty) {
        nativeSetBeautyFilter(isBeauty);
    }

    /**
     * Frame-count setup: after nativeInitD, filterType 1 or 2 adds the beauty or night filter
     * through the non-display native methods, and isInit stays as it was.
     */
    public void init(int frameCount, int filterType, NiceVideoGPUImageFilter filter, byte[] data) {
        nativeInitD(frameCount, filter, data);
        if (filterType == 1){
            nativeAddBeautyFilter();
        } else if (filterType == 2) {
            nativeAddNightFilter();
        }
    }

    /**
     * Setup from a frame count and data alone, with no filter and no type-based extra.
     */
    public void init(int frameCount, byte[] data) {
        nativeInitR(frameCount, data);
    }


    public void readData(byte[] buffer) {
        nativeReadData(buffer);
    }

    public void setNightFilter(int width, int height, int blurType, boolean isDebug) {
        nativeSetNightFilter(width, height, blurType, isDebug);
    }

    /**
     * True once the display init has run.
     */
    public boolean isInit() {
        return isInit;
    }

    public boolean isLowLight() {
        return nativeIsLowLight();
    }

    public void setFilterFromYUV(NiceVideoGPUImageFilter filter) {
        nativeSetFilterFromYUV(filter);
    }

    /**
     * Private native declarations, bound to the libraries loaded in the static block; each takes
     * its arguments exactly as the public wrappers pass them.
     */
    private native void nativeDraw(int width, int height, byte[] data);

    private native void nativeDrawSurface(int width, int height, byte[] data, boolean flip);

    private native void nativeGetFilterData(int width, int height, byte[] data);

    private native void nativeGetFilterDataFromRGBA(int width, int height, byte[] data);

    private native static SGPUImageEngine nativeCreate();

    private native void nativeInit(int width, int height, int playMode, Surface surface);

    private native void nativeInitD(int frameCount, NiceVideoGPUImageFilter initFilter, byte[] data);

    private native void nativeInitR(int frameCount, byte[] data);

    private native void nativeDestroy();

    private native void nativeAddFilter(NiceVideoGPUImageFilter filter);

    private native void nativeAdjustFilterStrength(NiceVideoGPUImageFilter filter);

    private native void nativeInitDisplayWithOutput(int inputWidth, int inputWeight, Surface surface, int surfaceId, NiceVideoGPUImageFilter filter, byte[] data);

    private native void nativeSetBeautyFilter(boolean isBeauty);

    private native void nativeSetStickerFilter(NiceVideoGPUStickerFilter filter, int frameCount);

    private native void nativeSetStickerFilterTexture(Bitmap bitmap, int textureID);

    private native void nativeSetRotateModeWithDisplayOrientation(int rotateMode, int displayOrientation);

    private native void nativeSetRotateMode(int rotateMode);

    //read render data available for display
    private native void nativeReadData(byte[] buffer);

    private native void nativeSetNightFilter(int width, int height, int blurType, boolean isDebug);

    private native boolean nativeIsLowLight();

    private native void nativeSetFilterFromYUV(NiceVideoGPUImageFilter stickerFilter);

    private native void nativeAddNightFilterDisplay();

    private native void nativeAddBeautyFilterDisplay();

    private native void nativeSetFilter(int mode, NiceVideoGPUImageFilter stickerFilter);

    private native void nativeAddBeautyFilter();

    private native void nativeAddNightFilter();
}
