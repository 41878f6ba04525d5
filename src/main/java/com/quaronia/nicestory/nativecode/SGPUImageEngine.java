/*
 * Java front end for native GPU image processing, used for camera preview, video frame processing,
 * picture filtering and drawing bitmaps to a surface. Loading the shared libraries in the static
 * block binds every native method before the first call, including the static factory behind
 * getInstance. An init method records the working size in surfaceWidth and surfaceHeight and sets
 * hasInit. Many draw and filter setters then do nothing until hasInit is true. The two
 * configuration flags must be set before any init, and destroy releases native state at most once
 * per init. The format chosen in the byte-array initVideoProcess later selects the YV12 or NV12
 * path in getFilterDataVideoMode.
 */
package com.quaronia.nicestory.nativecode;

import android.graphics.Bitmap;
import android.view.Surface;

import com.quaronia.nicestory.filter.NiceStoryGPUImageFilter;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUImageFilter;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUStickerFilter;
import com.quaronia.utils.nice.SoLoaderShim;

public class SGPUImageEngine {

    static {
        // These run once, when the class is initialized, so the native methods below are
        // resolvable before any instance exists.
        SoLoaderShim.loadLibrary("gnustl_shared");
        SoLoaderShim.loadLibrary("jnihelpers");
        SoLoaderShim.loadLibrary("nice-gpu-image");
        SoLoaderShim.loadLibrary("nice-story-native-lib");
    }

    public void YUVBilinear(byte[] srcYUV420pData,
                            byte[] desYUV420pData,
                            int srcWidth,
                            int srcHeight,
                            int desWidth,
                            int desHeight) {
        // No hasInit check, so this resize runs on an engine that was never initialized or was
        // already destroyed.
        nativeYUVBilinear(srcYUV420pData, desYUV420pData, srcWidth, srcHeight, desWidth, desHeight);
    }

    /**
     * Native-side handle given at construction; no Java method reads or replaces it afterwards.
     */
    private long mNativeContext;

    /**
     * Set by most init methods and read by draw, setSrcOutSurfaceVideoProcess and
     * setEncodeSurfaceVideoProcess; the picture-mode inits leave it unchanged.
     */
    private int surfaceWidth;

    private int surfaceHeight;

    /**
     * True after any init method, false again only after destroy; guards many of the calls below.
     */
    private boolean hasInit = false;

    public SGPUImageEngine(long mPtr) {
        mNativeContext = mPtr;
    }

    public static SGPUImageEngine getInstance() {
        // Nothing is cached in Java: every call goes through the native factory and returns
        // whatever engine it builds.
        return nativeCreate();
    }

    public void setIsNeedCropRegion(boolean needSetRegion) {
        // Allowed only while no init is active; after destroy clears hasInit, it may be called
        // again.
        if (hasInit) {
            throw new RuntimeException("setIsNeedCropRegion need to be call before init");
        }
        nativeSetIsNeedCropRegion(needSetRegion);
    }

    public void setFilterCropRegion(float x, float y, float width, float height) {
        // Unguarded, so the crop region can be changed before or after init.
        nativeSetFilterCropRegion(x, y, width, height);
    }

    public void setIsNeedSetMatrix(boolean needSetMatrix) {
        // Same rule as setIsNeedCropRegion: throws once any init has run and destroy has not.
        if (hasInit) {
            throw new RuntimeException("setIsNeedCropRegion need to be call before init");
        }
        nativeSetIsNeedSetMatrix(needSetMatrix);
    }

    public void initCameraPreview(int width, int height, Surface mSurface, int outputType) {
        surfaceWidth = width;
        surfaceHeight = height;
        // Size is stored first, and the flag is set only after the native call returns, so a
        // failing nativeInit leaves hasInit false.
        nativeInit(width, height, mSurface, outputType);
        hasInit = true;
    }

    public void initVideoSurfaceByYV12(int dataWidth, int strideWidth, int dataHeight, int strideHeight, NiceVideoGPUImageFilter mFilter, Surface stickerSurface) {
        // The data size, not the stride size, becomes the surface size used by later draw calls.
        surfaceWidth = dataWidth;
        surfaceHeight = dataHeight;
        nativeInitSurfaceByYV12Mode(dataWidth, strideWidth, dataHeight, strideHeight, mFilter, stickerSurface);
        hasInit = true;
    }

    // 1 = YV12 input, 2 = NV12 input
    private int inputDataFormat = 1;
    /**
     * 初始化视频处理模块
     */
    public void initVideoProcess(int format, int dataWidth, int dataHeight, NiceVideoGPUImageFilter mFilter, byte[] i420) {
        // Stored before dispatch; a format other than 1 or 2 runs no native init yet still sets
        // hasInit, and getFilterDataVideoMode then matches neither branch and does nothing.
        inputDataFormat = format;
        surfaceWidth = dataWidth;
        surfaceHeight = dataHeight;
        if (inputDataFormat == 1) {
            nativeInitVideoProcessYV12(mFilter, i420);
        } else if (inputDataFormat == 2) {
            nativeInitVideoProcessNV12(mFilter, i420);
        }
        hasInit = true;
    }

    /**
     * 初始化视频处理模块
     */
    public void initVideoProcess(int dataWidth, int strideWidth, int dataHeight, int strideHeight, NiceVideoGPUImageFilter mFilter, Surface surface) {
        // Like the YV12 surface init, this keeps data width and height, not strides, as the
        // surface size.
        surfaceWidth = dataWidth;
        surfaceHeight = dataHeight;
        nativeInitVideoProcessSurface(dataWidth, strideWidth, dataHeight, strideHeight, mFilter, surface);
        hasInit = true;
    }

    public void setSrcOutSurfaceVideoProcess(Surface mSurface) {
        // Uses the size from the most recent init, with no hasInit check.
        nativeSetSrcOutSurface(surfaceWidth, surfaceHeight, mSurface);
    }

    public void updateDecodedSurface(int textureId, long timestamp) {
        nativeUpdateDecodedSurface(textureId, timestamp);
    }

    public void setEncodeSurfaceVideoProcess(Surface mSurface) {
        // Height is passed before width, matching the parameter order of
        // nativeAddWindowVideoProcess.
        nativeAddWindowVideoProcess(surfaceHeight, surfaceWidth, mSurface);
    }

    /**
     * 初始化视频处理模块
     */
    public void initVideoProcess(int dataX, int dataY, int dataWidth, int dataHeight, int outputWidth, int outputHeight, NiceVideoGPUImageFilter mFilter, byte[] i420) {
        // Here the output size, not the source region, becomes the surface size: for a 1280x720
        // region scaled to 640x360, later surface calls get 640 and 360.
        surfaceWidth = outputWidth;
        surfaceHeight = outputHeight;
        nativeInitVideoProcessOutput(dataX, dataY, dataWidth, dataHeight, outputWidth, outputHeight, mFilter, i420);
        hasInit = true;
    }

    public void changeFilterFacing(int mNewFacing) {
        nativeChangeFilterFacing(mNewFacing);
    }

    public void destroy() {
        // A second call, or a call on an engine never initialized, skips nativeDestroy. The flag
        // is cleared before the native call, so it stays false even if that call throws.
        if (hasInit) {
            hasInit = false;
            nativeDestroy();
        }
    }

    public void draw(byte[] data) {
        // Silently drops the frame when no init has run or after destroy.
        if (hasInit) {
            nativeDrawSurface(surfaceWidth, surfaceHeight, data);
        }
    }

    public void setLocationForDrawByBitmap(int x, int y, int width, int height) {
        if (hasInit) {
            nativeSetLocationForDrawByBitmap(x, y, width, height);
        }
    }

    public void drawByBitmap(Bitmap bitmap, int x, int y, int width, int height) {
        // Ignored before init; setLocationForDrawByBitmap is guarded the same way.
        if (hasInit) {
            nativeDrawByBitmap(bitmap, x, y, width, height);
        }
    }

    public void initDrawByBitmap(int width, int height, Surface surface) {
        // Unlike initCameraPreview, the native init runs before the size fields are set, so a
        // failing call leaves the old size and flag unchanged.
        nativeInitDrawByBitmap(width, height, surface);
        surfaceWidth = width;
        surfaceHeight = height;
        hasInit = true;
    }

    public void initPictureMode(int lineSize, byte[] nv21Data, int rotateFlag) {
        // Sets hasInit but keeps the previous surface size, so draw would use whatever size an
        // earlier init stored.
        nativeInitPicture(lineSize, nv21Data, rotateFlag);
        hasInit = true;
    }

    public void getFilterDataPictureMode(Bitmap bitmap) {
        // Unguarded: runs whether or not picture mode was initialized.
        nativeGetFilterDataPictureMode(bitmap);
    }

    public void getFilterDataPictureModeYV12(int lineSize, int rotateFlag, byte[] dataOut) {
        nativeGetFilterDataPictureModeYV12(lineSize, rotateFlag, dataOut);
    }

    public void initPictureWithFilterModeYV12(
            NiceVideoGPUImageFilter filter, byte[] bitmap, int rotateFlag) {
        // Marks the engine initialized without touching surface size or inputDataFormat.
        nativeInitPictureWithFilterModeYV12(filter, bitmap, rotateFlag);
        hasInit = true;
    }

    public void initPictureWithFilterMode(
            NiceVideoGPUImageFilter filter, byte[] bitmap) {
        nativeInitPictureWithFilterMode(filter, bitmap);
        hasInit = true;
    }

    public void getFilterDataPictureWithFilterMode(Bitmap bitmap) {
        nativeGetFilterDataPictureWithFilterMode(bitmap);
    }

    public void getFilterDataVideoMode(byte[] yData, int w, int h, long stamp) {
        // inputDataFormat starts at 1 and changes only in the byte-array initVideoProcess, so any
        // other init path takes the YV12 branch. The timestamp reaches native code only there; the
        // NV12 path drops it. Neither branch checks hasInit.
        if (inputDataFormat == 2) {
            nativeGetFilterDataVideoModeNV12(w, h, yData);
        } else if (inputDataFormat == 1) {
            nativeGetFilterDataVideoModeYV12(w, h, yData, stamp);
        }
    }

    public void updateEncodeSurfacePresentationTime(long timeStamp) {
        // Skipped when not initialized, so timestamps sent before init or after destroy are lost.
        if (hasInit) {
            nativeSetPresentationTime(timeStamp);
        }
    }

    public void DrawCover(int width, int height, byte[] data1, byte[] data2) {
        // No init check; both buffers go straight to native code.
        nativeDrawCover(width, height, data1, data2);
    }

    public void setCameraFilterNormal() {
        // Calls the same native method as setRealtimeFilterNormal, but without the hasInit guard.
        nativeSetRealtimeFilterNormal();
    }

    public void setRealtimeFilterNight(int frameNum, int totalFrameNum, int luN, boolean hasMoreLuN) {
        // All four frame-count and luminance arguments are forwarded unchanged, only while
        // initialized.
        if (hasInit) {
            nativeSetRealtimeFilterNight(frameNum, totalFrameNum, luN, hasMoreLuN);
        }
    }

    public void resetIsHaveSetRegion() {
        nativeResetIsHaveSetRegion();
    }

    public boolean isLowLight() {
        // Unguarded query; the result comes entirely from native state.
        return nativeIsLowLight();
    }

    public void setMatrix4f(float[] matrix) {
        if (hasInit) {
            // Passes 16, the element count of a 4x4 matrix, alongside the array; nothing here
            // checks the array length.
            nativeSetMatrix4f(matrix, 16);
        }
    }

    public void setCameraFilter(NiceStoryGPUImageFilter baseFilter) {
        // A filter set before init is discarded rather than queued; it must be set again after
        // init.
        if (hasInit) {
            nativeSetCameraFilter(baseFilter);
        }
    }

    public void setStickerFilter(NiceVideoGPUStickerFilter stickerFilter) {
        if (hasInit) {
            nativeSetStickerImageFilterVideoProcess(stickerFilter);
        }
    }

    public void setStickerFilterTexture(Bitmap bitmap, int lineSize) {
        if (hasInit) {
            nativeSetStickerFilterTexture(bitmap, lineSize);
        }
    }

    public void setCameraSticker(NiceStoryGPUImageFilter mCurrentFilter) {
        // Delegates with a line size of 1; the inner overload repeats the same hasInit check.
        if (hasInit) {
            setCameraSticker(mCurrentFilter, 1);
        }
    }

    public void setRealtimeFilterNormal() {
        if (hasInit) {
            nativeSetRealtimeFilterNormal();
        }
    }

    public void setCameraSticker(NiceStoryGPUImageFilter mCurrentFilter, int lineSize) {
        if (hasInit) {
            nativeSetCameraStickerFilter(mCurrentFilter, lineSize);
        }
    }

    public void updateCameraStickerFilter(byte[] data, int rotateFlag, int width, int height) {
        if (hasInit) {
            // Raw-byte overload; the Bitmap overload below goes to a different native method.
            nativeUpdateSticker(data, rotateFlag, width, height);
        }
    }

    public void updateCameraStickerFilter(Bitmap mStickerBitmap, int lineSize) {
        if (hasInit) {
            nativeUpdateCameraStickerFilter(mStickerBitmap, lineSize);
        }
    }

    public void setRealtimeFilterFaceBeauty() {
        if (hasInit) {
            nativeSetRealtimeFilterFaceBeauty();
        }
    }

    public void InitWithFilter(int width, int height, NiceVideoGPUImageFilter mFilter, Surface mSurface) {
        // Sets hasInit without recording width and height, so surfaceWidth and surfaceHeight keep
        // their earlier values.
        nativeInitWithFilter(width, height, mFilter, mSurface);
        hasInit = true;
    }

    //<editor-fold desc="c++ method">

    public void getFrameRawData(int videoIndex, long seekPos, byte[] bytesOut) {
        // No init check; the native side fills bytesOut for the given video index and seek
        // position.
        nativeGetFrameRawData(videoIndex, seekPos, bytesOut);
    }

    /**
     * getFilterDataVideoMode passes width, height, the frame bytes and the timestamp in that
     * order, whatever these parameter names say.
     */
    private native void nativeGetFilterDataVideoModeYV12(int selectType, int xGap, byte[] selectGap, long yPos);

    private native void nativeGetFilterDataPictureModeYV12(int lineSize, int rotateFlag, byte[] dataOut);

    private native void nativeInitSurfaceByYV12Mode(int dataWidth, int strideWidth, int dataHeight, int strideHeight, NiceVideoGPUImageFilter mFilter, Surface stickerSurface);

    private native void nativeGetFrameRawData(int videoIndex, long seekPos, byte[] bytesOut);

    /**
     * Static, so it can be called before any instance exists; getInstance is its only Java caller.
     */
    private static native SGPUImageEngine nativeCreate();

    private native void nativeUpdateSticker(byte[] data, int rotateFlag, int width, int height);

    private native void nativeInit(int width, int height, Surface mSurface, int outputType);

    private native void nativeDrawSurface(int width, int height, byte[] data);

    private native void nativeDrawCover(int width, int height, byte[] data1, byte[] data2);

    private native void nativeUpdateCameraStickerFilter(Bitmap mStickerBitmap, int lineSize);

    private native void nativeChangeFilterFacing(int mNewFacing);

    private native void nativeInitDrawByBitmap(int width, int height, Surface mSurface);

    private native void nativeInitWithFilter(int width, int height, NiceVideoGPUImageFilter mPlainFilterTwoPass, Surface mSurface);

    private native void nativeInitPicture(int lineSize, byte[] nv21Data, int rotateFlag);

    private native void nativeSetCameraStickerFilter(NiceStoryGPUImageFilter mCurrentFilter, int lineSize);

    private native void nativeSetStickerFilterTexture(Bitmap bitmap, int lineSize);

    private native void nativeSetStickerImageFilterVideoProcess(NiceVideoGPUStickerFilter stickerFilter);

    private native void nativeYUVBilinear(byte[] srcYUV420pData, byte[] desYUV420pData, int srcWidth, int srcHeight, int desWidth, int desHeight);

    private native void nativeResetIsHaveSetRegion();

    private native boolean nativeIsLowLight();

    /**
     * Receives width, height and the frame bytes from getFilterDataVideoMode, in that order.
     */
    private native void nativeGetFilterDataVideoModeNV12(int lineSize, int rotateFlag, byte[] dataOut);

    private native void nativeGetFilterDataPictureMode(Bitmap bitmap);

    private native void nativeInitPictureWithFilterMode(NiceVideoGPUImageFilter mFastBlurFilter, byte[] bitmap);

    private native void nativeInitPictureWithFilterModeYV12(NiceVideoGPUImageFilter mFastBlurFilter, byte[] bitmap, int rotateFlag);

    private native void nativeGetFilterDataPictureWithFilterMode(Bitmap bitmap);

    private native void nativeDrawByBitmap(Bitmap bitmap, int x, int y, int width, int height);

    private native void nativeSetLocationForDrawByBitmap(int x, int y, int width, int height);

    private native void nativeDestroy();

    private native void nativeSetCameraFilter(NiceStoryGPUImageFilter baseFilter);

    private native void nativeSetRealtimeFilterNormal();

    private native void nativeSetRealtimeFilterFaceBeauty();

    private native void nativeSetRealtimeFilterNight(int frameNum, int totalFrameNum, int luN, boolean hasMoreLuN);

    private native void nativeInitVideoProcessYV12(NiceVideoGPUImageFilter mFilter, byte[] i420);

    private native void nativeInitVideoProcessNV12(NiceVideoGPUImageFilter mFilter, byte[] i420);

    private native void nativeUpdateDecodedSurface(int textureId, long timeStamp);

    /**
     * Takes height before width; setEncodeSurfaceVideoProcess passes them in this order.
     */
    private native void nativeAddWindowVideoProcess(int surfaceHeight, int surfaceWidth, Surface mSurface);

    private native void nativeSetPresentationTime(long presentation);

    private native void nativeInitVideoProcessSurface(int dataWidth, int strideWidth, int dataHeight, int strideHeight, NiceVideoGPUImageFilter mFilter, Surface mSurface);

    private native void nativeInitVideoProcessOutput(int dataX, int dataY, int dataWidth, int dataHeight, int outputWidth, int outputHeight, NiceVideoGPUImageFilter mFilter, byte[] i420);

    private native void nativeSetIsNeedCropRegion(boolean needSetRegion);

    private native void nativeSetFilterCropRegion(float x, float y, float width, float height);

    private native void nativeSetIsNeedSetMatrix(boolean needSetMatrix);

    /**
     * The int argument receives 16 from setMatrix4f.
     */
    private native void nativeSetMatrix4f(float[] matrix, int isBuild);

    /**
     * Receives the size recorded by the last init, via setSrcOutSurfaceVideoProcess.
     */
    private native void nativeSetSrcOutSurface(int dataWidth, int dataHeight, Surface mSurface);

    //</editor-fold>
}
