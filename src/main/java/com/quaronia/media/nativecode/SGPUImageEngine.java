/*
 * Java front end for a native image-processing engine loaded from nice-media-native-lib. Instances
 * come from nativeCreate through getInstance, and the long constructor keeps a native handle in
 * mNativeContext. Nearly every public method forwards its arguments to a matching native method.
 * The Java-side state is small: init records the surface size and gets a texture id through
 * GlUtil, and recycleTextureId releases that id. The one-argument setEncodeSurfaceVideoProcess
 * reuses the recorded size, so init must run first.
 */
package com.quaronia.media.nativecode;

import android.graphics.Bitmap;
import android.view.Surface;

import com.quaronia.media.filter.GPUImageFilter;
import com.quaronia.media.gles.GlUtil;

public class SGPUImageEngine {

    /**
     * the ptr of C++
     */
    private long mNativeContext;

    private int textureId;

    private int mSurfaceWidth;
    private int mSurfaceHeight;

    // Used to load the 'nice-media-native-lib' library.
    static {
        // Runs once, when the class is first used. If the library cannot be loaded, an
        // UnsatisfiedLinkError is thrown and none of the native methods can be called.
        System.loadLibrary("nice-media-native-lib");
    }

    /**
     * This constructor is public, so a handle can be wrapped directly. getInstance obtains an
     * instance through nativeCreate instead.
     */
    public SGPUImageEngine(long ptrContext) {
        this.mNativeContext = ptrContext;
    }

    public static SGPUImageEngine getInstance() {
        return nativeCreate();
    }

    public native String stringFromJNI();
    private static native SGPUImageEngine nativeCreate();

    //init
    public void init(int previewWidth, int previewHeight, int surfaceWidth, int surfaceHeight, Surface encodeViewSurface) {

        // The argument order changes here: the public method takes the preview size before the
        // surface size, but the native call takes the surface size first.
        nativeInit(surfaceWidth, surfaceHeight, previewWidth, previewHeight,encodeViewSurface);
        // The texture id is created on the Java side and kept for getTextureId and
        // recycleTextureId. It stays 0 until init runs.
        textureId = GlUtil.generateTextureId();
        mSurfaceWidth = surfaceWidth;
        mSurfaceHeight = surfaceHeight;
    }

    /**
     * Sets up the engine with a preview size and filter bytes but no output surface, unlike init.
     */
    public void initwithoutDisplay(int previewWidth,int previewHeight, byte[] filterData){
        nativeInitWithOutDisplay(previewWidth,previewHeight,filterData);
    }

    public void readData(byte[] data){
        nativeGetData(data);
    }

    /**
     * assetManager is an int here but a byte[] in initPictureMode. Each is passed on unchanged.
     */
    public void getFilterData(int previewWidth,int previewHeight,int assetManager, byte[] filterData){

        nativeGetFilterData(previewWidth,previewHeight,assetManager,filterData);
    }

    private native void nativeGetData(byte[] data);

    private native void nativeInit(int surfaceWidth, int surfaceHeight, int previewWidth, int previewHeight, Surface encodeViewSurface);

    private native void nativeInitWithOutDisplay(int previewWidth,int previewHeight, byte[] filterData);

    private native void nativeGetFilterData(int previewWidth,int previewHeight,int assetManager, byte[] filterData);

    /**
     * Returns 0 until init has run, because the field keeps its default value.
     */
    public int getTextureId() {
        return textureId;
    }

    //draw
    public int draw(int textureId, int surfaceWidth, int surfaceHeight) {
        // After the native draw, this returns the argument it was given, not the stored textureId
        // field.
        nativeDraw(textureId, surfaceWidth, surfaceHeight);
        return textureId;
    }

    public void draw(byte[] frame) {
        nativeDrawByteArray(frame);
    }

    private native void nativeDraw(int textureId, int surfaceWidth, int surfaceHeight);

    private native void nativeDrawByteArray(byte[] frame);

    public void recycleTextureId(){
        GlUtil.recycleTextureId(textureId);
    }

    //destroy
    public void destroy(){

        // Releases only the native-side state. The Java-side texture from init is freed
        // separately, through recycleTextureId.
        nativeDestroy();
    }

    private native void nativeDestroy();

    public void switchFaceBeauty(boolean open){
        nativeSwitchFaceBeauty(open);
    }

    public void changeFaceBeautyLevel(int faceCount){
        nativeChangeFaceBeautyLevel(faceCount);
    }

    public void changeCamerafacing(int width,int height){
        nativeChangeCameraFacing(width,height);
    }

    public void setEncodeSurfaceVideoProcess(Surface encodeSurface){
        // Uses the size recorded by init. Before init, both values are 0.
        nativeAddWindowVideoProcess(mSurfaceWidth,mSurfaceHeight,encodeSurface);
    }

    public void setEncodeSurfaceVideoProcess(int surfaceWidth, int surfaceHeight, Surface encodeSurface){
        nativeAddWindowVideoProcess(surfaceWidth,surfaceHeight,encodeSurface);
    }

    public void updateEncodeSurfacePresentationTime(long time){
        // Passes the time value through unchanged, with no unit conversion on this side.
        nativeSetPresentationTime(time);
    }

    public void removeEncodeSurface(){
        nativeRemoveWindowVideoProcess();
    }

    public void setGPUImageFilter(GPUImageFilter filter){
        nativeSetGPUImageFilter(filter);
    }

    public void setSticker(Bitmap bitmap,int bitmapId){

        nativeSetSticker(bitmap,bitmapId);
    }

    public void setSticker(byte[] frame,int stickerWidth,int stickerHeight,int frameBuffer){
        nativeSetVideoSticker(frame,stickerWidth,stickerHeight,frameBuffer);
    }

    public void getCurrentFrame(byte[] currentFrame){
        nativeGetCurrentFrame(currentFrame);
    }

    public void setFrameBuffer(int frameBuffer,int frameCount,byte[] addData){
        nativeSetFrameBuffer(frameBuffer,frameCount,addData);
    }

    public void setFrameCaptureReady(boolean frameCaptureReady){
        nativeSetFrameCaptureReady(frameCaptureReady);
    }

    public void clearFrameBuffer(){
        nativeClearFrameBuffer();
    }

    public void initPictureMode(int pictureWidth,byte[] assetManager,int pictureHeight){
        nativeInitPicture(pictureWidth,assetManager,pictureHeight);
    }

    public void getFilterDataPictureMode(Bitmap bitmap){
        nativeGetFilterDataPicture(bitmap);
    }

    private native void nativeChangeCameraFacing(int width,int height);

    private native void nativeChangeFaceBeautyLevel(int faceCount);

    private native void nativeSwitchFaceBeauty(boolean open);

    private native void nativeAddWindowVideoProcess(int surfaceWidth, int surfaceHeight, Surface encodeSurface);

    private native void nativeRemoveWindowVideoProcess();

    private native void nativeSetPresentationTime(long currentThreadTimeMillis);

    private native void nativeSetGPUImageFilter(GPUImageFilter filter);

    private native void nativeSetSticker(Bitmap bitmap,int bitmapId);

    private native void nativeSetVideoSticker(byte[] frame,int stickerWidth,int stickerHeight,int frameBuffer);

    private native void nativeGetCurrentFrame(byte[] currentFrame);

    private native void nativeSetFrameBuffer(int frameBuffer,int frameCount, byte[] addData);

    private native void nativeSetFrameCaptureReady(boolean frameCaptureReady);

    private native void nativeClearFrameBuffer();

    private native void nativeInitPicture(int pictureWidth,byte[] assetManager,int pictureHeight);

    private native void nativeGetFilterDataPicture(Bitmap currentFrame);
}
