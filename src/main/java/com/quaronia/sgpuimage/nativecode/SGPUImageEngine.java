/*
 * Drives a native image-processing engine that renders an input texture into a GlProgram's output
 * texture. Instances are created by native code through getInstance. The intended order is
 * initContext, then init, then the draw calls. initContext builds the GlProgram and caches its
 * output texture and framebuffer ids. init passes those ids, the camera id and type, and the
 * viewport size to native code, and stores that size for the texture draws. The native library is
 * loaded when the class loads.
 */
package com.quaronia.sgpuimage.nativecode;

import com.quaronia.sgpuimage.gles.GlProgram;

/**
 * 美颜native层代码入口
 * */
public class SGPUImageEngine {
    /**
     * Delegates to the two-argument form with the QINIU camera type.
     */
    public void initContext(int cameraId) {
        initContext(cameraId, GlProgram.CameraType2.QINIU);
    }

    /**
     * Must run before init, which passes the ids cached here to native code; if init runs first it
     * passes zeros, and the null cameraType makes its getValue() call throw.
     */
    public void initContext(int cameraId, GlProgram.CameraType2 type) {
        mProgram = new GlProgram(type);
        outputTexId = mProgram.getOutputTexId();
        frameBuffer = mProgram.getFrameBuffer();
        this.cameraId = cameraId;
        cameraType = type;
    }

    /**
     * Uses the surface size stored by init, so before init it passes 0 by 0; the result is the
     * output texture id cached by initContext, not a value from native code.
     */
    public int draw(int inputTexId) {
        nativeDraw(inputTexId, mSurfaceWidth, mSurfaceHeight);
        return outputTexId;
    }

    public void init(int viewportWidth, int viewportHeight) {
        nativeInit(viewportWidth, viewportHeight
                , frameBuffer, outputTexId, cameraId, cameraType.getValue());
        hasInit = true;
        mSurfaceWidth = viewportWidth;
        mSurfaceHeight = viewportHeight;
    }

    public int draw(int inputTexId, int textureWidth, int textureHeight) {
        nativeDrawWithSize(inputTexId
                , textureWidth, textureHeight
                , mSurfaceWidth, mSurfaceHeight);
        return outputTexId;
    }

    public void draw(byte[] data) {
        nativeDrawByteArray(data);
    }


    /**
     * The object comes from native code rather than from the Java constructor.
     */
    public static SGPUImageEngine getInstance() {
        return nativeCreate();
    }

    private static native SGPUImageEngine nativeCreate();
    private native void nativeChangeFaceBeautyLevel(int level);
    private native void nativeDrawByteArray(byte[] data);
    private native void nativeDestroy();
    private native void nativeDraw(int texture, int w, int h);
    private native void nativeInit(int w, int h, int frameBuffer, int texture,
                                         int id, int end1Point1);
    private native void nativeSwitchFaceBeauty(boolean switchStatus);
    private native void nativeDrawWithSize(int texture, int inputWidth, int inputHeight,
                                                 int w, int h);

    public void changeFaceBeautyLevel(int level) {
        nativeChangeFaceBeautyLevel(level);
    }

    public void destroy() {
        nativeDestroy();
    }

    static {
        // Runs once when the class is initialised, so the native methods are bound before any
        // instance exists.
        System.loadLibrary("nice-gpu-image");
    }

    private boolean hasInit = false;
    private int mSurfaceHeight;
    private int mSurfaceWidth;
    private GlProgram mProgram; //Default QINIU
    private long mNativeContext;
    private int outputTexId;
    private int frameBuffer;
    private int cameraId;
    private GlProgram.CameraType2 cameraType;

    public int getFrameBuffer() {
        return mProgram.getFrameBuffer();
    }

    public int getTextureId() {
        return mProgram.getTextureId();
    }

    public SGPUImageEngine(long mNativeContext) {
        this.mNativeContext = mNativeContext;
    }

    /**
     * Replaces only mProgram: outputTexId and frameBuffer keep the values cached by initContext,
     * while getFrameBuffer and getTextureId read from the new program.
     */
    public void setProgram(GlProgram program) {
        mProgram = program;

    }

    public void switchFaceBeauty(boolean switchStatus) {
        nativeSwitchFaceBeauty(switchStatus);
    }
}
