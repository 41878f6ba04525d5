/*
 * Renders the Early Bird effect with a fragment shader read from raw resource earlybird, which
 * combines the input image with five asset images: curves, overlay map, vignette map, blowout and
 * map. Setup happens in two stages. onInit resolves the uniform locations at once, while the
 * texture uploads wait for the first draw on the GL thread. Every draw then binds those textures
 * to units 3 to 7, and onDestroy deletes them.
 */
package com.quaronia.main.gpuimagefilter.filter;

import android.opengl.GLES20;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;

import unnamed.AppUtils;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import unnamed.ImageSizeReader;

/**
 * EarlyBirdFilter
 */
public class EarlyBirdFilter extends GPUImageFilter {

    /**
     * Ids filled in by the deferred loader in onInit and reset to -1 by onDestroy. Until the
     * loader runs, they hold -1.
     */
    int filterSourceTexture2 = -1;
    int filterSourceTexture3 = -1;
    int filterSourceTexture4 = -1;
    int filterSourceTexture5 = -1;
    int filterSourceTexture6 = -1;

    /**
     * Locations of inputImageTexture2 to inputImageTexture6. The suffix matches the texture field
     * that is bound for each one.
     */
    private int filterInputTextureUniform2;
    private int filterInputTextureUniform3;
    private int filterInputTextureUniform4;
    private int filterInputTextureUniform5;
    private int filterInputTextureUniform6;



    public EarlyBirdFilter() {
        // The vertex stage passes the position through and forwards the texture coordinate's xy.
        // Only the fragment source from R.raw.earlybird differs between filters built this way.
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",  AppUtils.readRawText(R.raw.earlybird, NiceApplication.getApplication()));

    }

    @Override
    public void onInit() {
        // The base onInit creates the program, so the uniform lookups that follow depend on
        // running after it.
        super.onInit();
        filterInputTextureUniform2 = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
        filterInputTextureUniform3 = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture3");
        filterInputTextureUniform4 = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture4");
        filterInputTextureUniform5 = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture5");
        filterInputTextureUniform6 = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture6");

        final  NiceApplication application = NiceApplication.getApplication();
        // The queued runnable runs on the GL thread when the next frame is drawn, so the textures
        // exist before onDrawArraysPre first binds them.
        runOnDraw(new Runnable() {

            @Override
            public void run() {

                GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE5);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE6);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE7);

                filterSourceTexture2 = AppUtils.loadTexture(ImageSizeReader.getImageFromAssets(application,"earlybirdcurves.png"), -1,false);
                filterSourceTexture3 = AppUtils.loadTexture(ImageSizeReader.getImageFromAssets(application,"earlybirdoverlaymap_new.png"), -1,false);
                filterSourceTexture4 = AppUtils.loadTexture(ImageSizeReader.getImageFromAssets(application,"vignettemap_new.png"), -1,false);
                filterSourceTexture5 = AppUtils.loadTexture(ImageSizeReader.getImageFromAssets(application,"earlybirdblowout.png"), -1,false);
                filterSourceTexture6 = AppUtils.loadTexture(ImageSizeReader.getImageFromAssets(application,"earlybirdmap.png"), -1,false);
            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base class has released its program. Resetting to -1 marks the ids as
        // gone until onInit loads them again.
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
        // Units 3 to 7 hold the five images in field order. Each glUniform1i call gets the unit
        // number, so inputImageTexture6 is set to 7 for earlybirdmap.png.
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
