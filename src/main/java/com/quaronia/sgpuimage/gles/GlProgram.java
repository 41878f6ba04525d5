package com.quaronia.sgpuimage.gles;

import android.opengl.GLES20;

/**
 * The beauty engine's (nativecode/SGPUImageEngine) GL objects: the texture the camera frame is
 * drawn from, the texture the filtered frame is drawn into, and the framebuffer that draws into
 * it. Made on the GL thread, in the engine's initContext.
 */
public class GlProgram {

    /** Whose camera frames the engine is handed. */
    public enum CameraType2 {
        QINIU(0);

        private final int value;

        CameraType2(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final CameraType2 type;
    private final int textureId;
    private final int outputTexId;
    private final int frameBuffer;

    public GlProgram(CameraType2 type) {
        this.type = type;
        int[] textures = new int[2];
        GLES20.glGenTextures(2, textures, 0);
        textureId = textures[0];
        outputTexId = textures[1];
        int[] frameBuffers = new int[1];
        GLES20.glGenFramebuffers(1, frameBuffers, 0);
        frameBuffer = frameBuffers[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, outputTexId);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, outputTexId, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public int getTextureId() {
        return textureId;
    }

    public int getOutputTexId() {
        return outputTexId;
    }

    public int getFrameBuffer() {
        return frameBuffer;
    }
}
