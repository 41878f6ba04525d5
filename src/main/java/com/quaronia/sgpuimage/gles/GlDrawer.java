package com.quaronia.sgpuimage.gles;

import glutil.GlUtil;

/**
 * Draws a full-screen rectangle with one program. The drawer owns that program until it is
 * replaced or released.
 */
public class GlDrawer {
    private GlProgram program;
    /**
     * The vertices of the geometry for the VertexArray.
     */
    private final VertexArray rectangle = new VertexArray(VertexArray.Geometry.FULL_RECTANGLE);

    public GlDrawer(GlProgram program) {
        this.program = program;
    }

    /**
     * Release the current {@link #program} and replace it with the given one.
     */
    public void replaceProgram(GlProgram program) {
        // The current program must not be null here. After release() the field is null and this
        // call would throw.
        this.program.release();
        this.program = program;
    }

    public void draw(int textureId, float[] transformIdentity) {
        // The model matrix is always the identity; only the texture transform changes per call.
        program.draw(GlUtil.IDENTITY_MATRIX, rectangle.getVertexArray(), 0, rectangle.getVertexCount(),
                rectangle.getCoordsPerVertex(), rectangle.getVertexStride(), transformIdentity, rectangle.getTexCoordArray(), textureId,
                rectangle.getTexCoordStride());
    }

    public void release(boolean releaseProgram) {
        if (program != null) {
            if (releaseProgram) {
                program.release();
            }
            // Cleared even when the caller keeps the program, so this drawer never uses it again.
            program = null;
        }
    }

    public int getTextureId() {
        return program.getTextureId();
    }

    /**
     * Get the program that set in the {@link GlDrawer}.
     */
    public GlProgram getProgram() {
        return program;
    }
}
