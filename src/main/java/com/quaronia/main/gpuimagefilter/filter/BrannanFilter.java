/*
 * Draws the Brannan look: a fragment shader from a raw resource samples the input image together
 * with five lookup images taken from the app assets. onInit looks up the five sampler uniforms and
 * queues the asset loads to run on the GL thread. onDrawArraysPre binds the loaded textures to
 * units 3 to 7 before every draw, and onDestroy frees them. The texture id fields are the state
 * that these three steps share.
 */
package com.quaronia.main.gpuimagefilter.filter;

import android.opengl.GLES20;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;

import unnamed.AppUtils;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import unnamed.ImageSizeReader;

/**
 * Brannan
 */
public class BrannanFilter extends GPUImageFilter {

    /**
     * Texture ids of the five asset images, where -1 means not loaded yet or already deleted. The
     * runnable queued in onInit writes them and onDrawArraysPre reads them.
     */
    int filterSourceTexture2 = -1;
    int filterSourceTexture3 = -1;
    int filterSourceTexture4 = -1;
    int filterSourceTexture5 = -1;
    int filterSourceTexture6 = -1;

    /**
     * Sampler locations in the program, found by name in onInit. Each one belongs to the texture
     * field with the same numeric suffix.
     */
    private int filterInputTextureUniform2;
    private int filterInputTextureUniform3;
    private int filterInputTextureUniform4;
    private int filterInputTextureUniform5;
    private int filterInputTextureUniform6;


    public BrannanFilter() {
        // The vertex shader passes position through unchanged and copies the xy of
        // inputTextureCoordinate into textureCoordinate. The fragment shader is the text of raw
        // resource brannan.
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",  AppUtils.readRawText(R.raw.brannan, NiceApplication.getApplication()));

    }

    @Override
    public void onInit() {
        // Must come first, because the base class builds the program that getProgram returns
        // below.
        super.onInit();
        filterInputTextureUniform2 = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
        filterInputTextureUniform3 = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture3");
        filterInputTextureUniform4 = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture4");
        filterInputTextureUniform5 = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture5");
        filterInputTextureUniform6 = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture6");

        final NiceApplication application = NiceApplication.getApplication();
        // Uploading a texture needs the GL context, so the loads are queued with runOnDraw. They
        // run at the start of the next draw, before onDrawArraysPre binds the ids.
        runOnDraw(new Runnable() {

            @Override
            public void run() {

                GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE5);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE6);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE7);

                filterSourceTexture2 = AppUtils.loadTexture(ImageSizeReader.getImageFromAssets(application,"brannan_process.png"), -1,false);
                filterSourceTexture3 = AppUtils.loadTexture(ImageSizeReader.getImageFromAssets(application,"brannan_blowout.png"), -1,false);
                filterSourceTexture4 = AppUtils.loadTexture(ImageSizeReader.getImageFromAssets(application,"brannan_contrast.png"), -1,false);
                filterSourceTexture5 = AppUtils.loadTexture(ImageSizeReader.getImageFromAssets(application,"brannan_luma.png"), -1,false);
                filterSourceTexture6 = AppUtils.loadTexture(ImageSizeReader.getImageFromAssets(application,"brannan_screen.png"), -1,false);


            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the five textures and resets the ids to -1, so that a later onInit loads new
        // copies.
        GLES20.glDeleteTextures(5, new int[]{
                filterSourceTexture2, filterSourceTexture3, filterSourceTexture4, filterSourceTexture5, filterSourceTexture6
        }, 0);
        filterSourceTexture2 = -1;
        filterSourceTexture3 = -1;
        filterSourceTexture4 = -1;
        filterSourceTexture5 = -1;
        filterSourceTexture6 = -1;


    }

    @Override
    protected void onDrawArraysPre() {
        // Each image gets its own unit, and its uniform receives the unit index, not the texture
        // id. For example, inputImageTexture2 is set to 3 because brannan_process.png is bound on
        // GL_TEXTURE3.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, filterSourceTexture2);
        GLES20.glUniform1i(filterInputTextureUniform2, 3);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, filterSourceTexture3);
        GLES20.glUniform1i(filterInputTextureUniform3, 4);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE5);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, filterSourceTexture4);
        GLES20.glUniform1i(filterInputTextureUniform4, 5);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE6);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, filterSourceTexture5);
        GLES20.glUniform1i(filterInputTextureUniform5, 6);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE7);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, filterSourceTexture6);
        GLES20.glUniform1i(filterInputTextureUniform6, 7);
    }
}
