/*
 * Feeds decoded frames to SGPUImageEngine through a GL texture wrapped in a SurfaceTexture and
 * Surface. onFrameAvailable raises a flag under mFrameSyncObject, and drawImage waits for it,
 * latches the frame and passes the texture id and timestamp to the engine. Frames must be consumed
 * one at a time.
 */
package com.quaronia.nicestory.recorder;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.quaronia.nicestory.nativecode.SGPUImageEngine;

/**
 * Surface获取视频解码后的原始数据，然后交给 SGPUImageEngine 处理的类
 */
public class VideoProcessSurface implements SurfaceTexture.OnFrameAvailableListener{
    private static final String TAG = VideoProcessSurface.class.getSimpleName();
    private SurfaceTexture mSurfaceTexture;
    private TextureRender mTextureRender;

    private Surface mSurface;

    private boolean mFrameAvailable;
    private int texId;
    private Object mFrameSyncObject = new Object();

    /**
     * Counts drawn frames; only frame 0 sends its transform matrix.
     */
    private int frame_num = 0;
    private SGPUImageEngine sgpuImageEngine;


    public VideoProcessSurface(SGPUImageEngine sgpuImageEngine) {
        mTextureRender = new TextureRender();
        mTextureRender.surfaceCreated();
        texId = mTextureRender.getTextureId();
        // The texture must exist first, and the listener is attached before the Surface is
        // created, so the first frame is not missed.
        mSurfaceTexture = new SurfaceTexture(texId);
        mSurfaceTexture.setOnFrameAvailableListener(this);
        mSurface = new Surface(mSurfaceTexture);
        this.sgpuImageEngine = sgpuImageEngine;
    }

    public void awaitNewImage() {
        // A wait lasts up to 25 seconds; waking with no frame throws instead of waiting again.
        final int TIMEOUT_MS = 25000;
        synchronized(mFrameSyncObject) {
            while (!mFrameAvailable) {
                try {
                    mFrameSyncObject.wait(TIMEOUT_MS);
                    if (!mFrameAvailable) {
                        throw new RuntimeException("Surface frame wait timed out");
                    }
                } catch (InterruptedException ie) {
                    throw new RuntimeException(ie);
                }
            }
            mFrameAvailable = false;
        }
        // Latch the data.
        mSurfaceTexture.updateTexImage();
    }

    public void drawImage(long timestampNS){
        awaitNewImage();
        if(frame_num == 0){
            float[] mMatrix = new float[16];
            mSurfaceTexture.getTransformMatrix(mMatrix);
            sgpuImageEngine.setMatrix4f(mMatrix);
        }
        sgpuImageEngine.updateDecodedSurface(texId, timestampNS);
        frame_num++;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        synchronized (mFrameSyncObject) {
            // A second frame arriving before drawImage consumes the first throws.
            if (mFrameAvailable) {
                throw new RuntimeException("mFrameAvailable already set, frame could be dropped");
            }
            mFrameAvailable = true;
            mFrameSyncObject.notifyAll();
        }
    }

    /**
     * After this, getSurface and getmSurfaceTexture return null, and drawImage must not be called
     * again.
     */
    public void release(){
        if(mSurface != null){
            mSurface.release();
        }
        if(mSurfaceTexture != null){
            mSurfaceTexture.release();
        }
        mTextureRender = null;
        mSurface = null;
        mSurfaceTexture = null;
    }

    public Surface getSurface() {
        return mSurface;
    }

    public int getTexId() {
        return texId;
    }

    public SurfaceTexture getmSurfaceTexture() {
        return mSurfaceTexture;
    }
}
