package com.quaronia.nicestory.camera.util;

import android.opengl.GLES20;

/**
 * The static helper functions for GL basic operations.
 */
public class GLUtils {
    private static final String TAG = GLUtils.class.getSimpleName();

    /**
     * Generate a new OpenGL texture.
     *
     * @return The new texture ID.
     */
    public static int genTextures() {
        // One-element array because glGenTextures writes the new name at offset 0.
        final int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        checkGlError("glGenTextures");
        return textures[0];
    }

    /**
     * Check OpenGL's error status, if any errors occurred
     * at the passed in operations, throw a runtime exception.
     *
     * @param op Any OpenGL operations before this method.
     */
    public static void checkGlError(final String op) {
        int error;
        // glGetError clears one flag per call, so this throws on the first error found and any
        // other pending flags stay set for the next check.
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            String msg = op + ": glError 0x" + Integer.toHexString(error);
            throw new RuntimeException(msg);
        }
    }
}
