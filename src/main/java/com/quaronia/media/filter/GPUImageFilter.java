/*
 * Describes one GPU filter by its vertex and fragment shader source, a strength value and a list
 * of extra bitmap textures, without compiling anything itself. init runs the onInit hook, sets the
 * initialized flag, then runs the onInitialized hook; destroy clears the flag and then calls
 * onDestroy, which releases and empties the texture list. Strength is edited in two steps: a
 * pending value is set and is only copied to the live one on confirm. The nested Builder collects
 * shaders and textures, names textures automatically when asked, and yields an already-initialized
 * filter.
 */
package com.quaronia.media.filter;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GPUImageFilter implements Serializable {

    /**
     * Owned textures; onDestroy destroys each one and clears the list. The Builder path assigns
     * the builder's list object itself, so both refer to one list.
     */
    protected List<GPUImageTexture> niceGPUImageTextureList = new ArrayList<>();

    /**
     * Pass-through vertex shader forwarding the position and one texture coordinate.
     */
    public static final String NO_FILTER_VERTEX_SHADER = "" +
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            " \n" +
            "varying mediump vec2 textureCoordinate;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = position;\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "}";
    /**
     * Same pass-through, but forwards three coordinate sets for fragment shaders that read three
     * varyings.
     */
    public static final String NO_FILTER_VERTEX_ROTATED_SHADER = "" +
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            "attribute vec4 inputTextureCoordinate2;\n" +
            "attribute vec4 inputTextureCoordinate3;\n" +
            " \n" +
            "varying mediump vec2 textureCoordinate;\n" +
            "varying mediump vec2 textureCoordinate2;\n" +
            "varying mediump vec2 textureCoordinate3;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = position;\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "    textureCoordinate2 = inputTextureCoordinate2.xy;\n" +
            "    textureCoordinate3 = inputTextureCoordinate3.xy;\n" +
            "}";

    /**
     * Copies the input texture unchanged.
     */
    public static final String NO_FILTER_FRAGMENT_SHADER = "" +
            "varying mediump vec2 textureCoordinate;\n" +
            " \n" +
            "uniform sampler2D inputImageTexture;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "}";

    public static final float DEFAULT_STRENGTH = 1.0f;


    public static final int FILTER_BEAUTY = 300;
    // 滤镜类型
    public static final int NORMAL_TYPE = 100;
    public static final int MORIYAMA_TYPE = 101;

    private boolean mIsInitialized = false;

    /**
     * mStrength is the committed value and mAdjustStrength the pending one; both start equal.
     * Example: setAdjustStrength(0.5f) leaves getStrength() at 1.0 until confirmAdjustStrength()
     * copies 0.5 over.
     */
    private float mStrength;
    private float mAdjustStrength;

    private int filterType = NORMAL_TYPE;

    /**
     * Vertex source is fixed at construction; the fragment source can be replaced through
     * setFragmentShader.
     */
    private final String mVertexShader;

    private String mFragmentShader;

    private boolean hasVideo = false;

    /**
     * The flag is cleared before onDestroy runs, so the hook sees isInitialized() as false;
     * overrides of onDestroy must call super to release the textures.
     */
    public final void destroy() {
        mIsInitialized = false;
        onDestroy();
    }

    public void onDestroy() {
        for (int i = 0; i < niceGPUImageTextureList.size(); i++) {
            niceGPUImageTextureList.get(i).destroy();
        }
        niceGPUImageTextureList.clear();
    }

    public void onInit() {

    }

    public void onInitialized() {

    }

    /**
     * Order matters: onInit runs while isInitialized() is still false, and onInitialized runs
     * after it becomes true.
     */
    public final void init() {
        onInit();
        mIsInitialized = true;
        onInitialized();
    }

    public GPUImageFilter() {
        this(NO_FILTER_FRAGMENT_SHADER, NO_FILTER_VERTEX_SHADER);
    }

    public GPUImageFilter(String fragmentShader, String vertexShader) {
        this(fragmentShader, vertexShader, DEFAULT_STRENGTH);
    }

    public GPUImageFilter(String fragmentShader, String vertexShader, float strength) {
        mFragmentShader = fragmentShader;
        mVertexShader = vertexShader;
        mStrength = strength;
        mAdjustStrength = strength;
    }

    /**
     * Builder-made filters start at the default strength, keep NORMAL_TYPE and are initialized
     * before the constructor returns.
     */
    private GPUImageFilter(Builder builder) {
        mStrength = DEFAULT_STRENGTH;
        mAdjustStrength = DEFAULT_STRENGTH;
        mVertexShader = builder.mVertexShader;
        niceGPUImageTextureList = builder.niceGPUImageTextureList;
        mFragmentShader = builder.mFragmentShader;
        hasVideo = builder.hasVideo;
        init();
    }

    public float getAdjustStrength() {
        return mAdjustStrength;
    }

    public void setAdjustStrength(float adjustStrength) {
        mAdjustStrength = adjustStrength;
    }

    public void confirmAdjustStrength() {
        mStrength = mAdjustStrength;
    }

    protected void setFragmentShader(String fragmentShader) {
        mFragmentShader = fragmentShader;
    }

    public float getStrength() {
        return mStrength;
    }

    public void setStrength(float strength) {
        mStrength = strength;
    }

    public String getVertexShader() {
        return mVertexShader;
    }

    public String getFragmentShader() {
        return mFragmentShader;
    }

    public boolean isInitialized() {
        return mIsInitialized;
    }

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public List<GPUImageTexture> getGPUImageTextureList() {
        return niceGPUImageTextureList;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public static class Builder {
        private String mFragmentShader;

        private String mVertexShader;

        protected List<GPUImageTexture> niceGPUImageTextureList = new ArrayList<>();

        private boolean hasVideo = false;


        public Builder(String vertexShader, String fragmentShader) {
            mFragmentShader = fragmentShader;
            mVertexShader = vertexShader;
        }

        public Builder(String vertexShader, String fragmentShader, boolean hasVideo) {
            mFragmentShader = fragmentShader;
            mVertexShader = vertexShader;
            this.hasVideo = hasVideo;
        }

        public Builder addGPUImageTexture(String name, Bitmap bitmap) {
            niceGPUImageTextureList.add(new GPUImageTexture(name, bitmap));
            return this;
        }

        public Builder addGPUImageTexture(Bitmap bitmap) {
            // Auto names count from the current list size, starting at inputImageTexture2, or at
            // inputImageTexture3 when hasVideo is set; e.g. with one texture already added and no
            // video, the next is inputImageTexture3. Named adds also raise the count.
            String name = "inputImageTexture" + (niceGPUImageTextureList.size() + 2);
            if (hasVideo) {
                name = "inputImageTexture" + (niceGPUImageTextureList.size() + 3);
            }
            niceGPUImageTextureList.add(new GPUImageTexture(name, bitmap));
            return this;
        }

        /**
         * Each call makes a new filter that shares this builder's texture list.
         */
        public GPUImageFilter builder() {
            return new GPUImageFilter(this);
        }
    }
}
