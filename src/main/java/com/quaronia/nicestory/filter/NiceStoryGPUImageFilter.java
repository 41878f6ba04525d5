/*
 * Describes one shader pass: its vertex and fragment GLSL source, a list of named bitmap textures,
 * a strength with a pending adjusted copy, a type tag and an initialized flag. It compiles and
 * draws nothing itself; callers read the shaders and textures through the getters. init runs
 * onInit, sets the flag, then runs onInitialized. destroy clears the flag, then onDestroy destroys
 * and removes every texture. Filters made by the Builder are initialized in the constructor, while
 * the public constructors leave init to the caller.
 */
package com.quaronia.nicestory.filter;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NiceStoryGPUImageFilter implements Serializable {
    /**
     * Passes the position and the first texture coordinate through unchanged.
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
     * 默认,多贴图uv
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
     * Samples only inputImageTexture. Paired with the rotated vertex shader, textureCoordinate2
     * and 3 go unused.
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

    /**
     * These are type tags that the filter only stores; new filters start as NORMAL_TYPE.
     */
    public static final int NORMAL_TYPE = 100;
    public static final int MORIYAMA_TYPE = 101;

    public static final float DEFAULT_STRENGTH = 1.0f;
    private final String mVertexShader;
    protected List<NiceStoryGPUImageTexture> niceGPUImageTextureList = new ArrayList();
    private String mFragmentShader;
    private float mStrength = DEFAULT_STRENGTH;
    /**
     * A pending strength value. confirmAdjustStrength copies it into mStrength, and until then
     * mStrength keeps its old value.
     */
    private float mAdjustStrength;
    private boolean mIsInitialized = false;
    private int filterType = NORMAL_TYPE;

    /**
     * The public constructors take the fragment shader first and the vertex shader second, the
     * reverse of the Builder's argument order.
     */
    public NiceStoryGPUImageFilter() {
        this(NO_FILTER_FRAGMENT_SHADER,
                NO_FILTER_VERTEX_SHADER);
    }

    public NiceStoryGPUImageFilter(String fragmentShader, String vertexShader) {
        this(fragmentShader,
                vertexShader,
                DEFAULT_STRENGTH);
    }

    public NiceStoryGPUImageFilter(String fragmentShader, String vertexShader, float startingStrength) {
        mFragmentShader = fragmentShader;
        mVertexShader = vertexShader;
        // Both strengths start at startingStrength, so nothing is pending at first.
        mStrength = mAdjustStrength = startingStrength;
    }

    private NiceStoryGPUImageFilter(Builder builder) {
        this.mVertexShader = builder.mVertexShader;
        // The builder's list itself is kept, not a copy, so textures added to the builder later
        // also show up in this filter.
        this.niceGPUImageTextureList = builder.niceGPUImageTextureList;
        this.mFragmentShader = builder.mFragmentShader;
        // mStrength still holds its field default of 1.0 here, so the adjusted strength starts at
        // 1.0.
        this.mAdjustStrength = mStrength;

        // Builder-made filters therefore report isInitialized true as soon as they are built.
        this.init();
    }

    public final void destroy() {
        // The flag is cleared before the textures are released, so isInitialized is false while
        // onDestroy runs.
        mIsInitialized = false;
        onDestroy();
    }

    public void onDestroy() {
        for (int i = 0; i < niceGPUImageTextureList.size(); i++) {
            niceGPUImageTextureList.get(i).destroy();
        }
        // The list is emptied after each texture is destroyed, so a second destroy finds nothing
        // to release.
        niceGPUImageTextureList.clear();
    }

    /**
     * 在初始化的时候，可以进行具体操作
     */
    public void onInit() {
    }

    public void onInitialized() {
    }

    public final void init() {
        onInit();
        mIsInitialized = true;
        onInitialized();
    }

    /**
     * Applies the pending value set by setAdjustStrength.
     */
    public void confirmAdjustStrength() {
        mStrength = mAdjustStrength;
    }

    public float getAdjustStrength() {
        return mAdjustStrength;
    }

    public void setAdjustStrength(float adjustStrength) {
        mAdjustStrength = adjustStrength;
    }

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public String getFragmentShader() {
        return mFragmentShader;
    }

    protected void setFragmentShader(String fragmentShader) {
        mFragmentShader = fragmentShader;
    }

    public List<NiceStoryGPUImageTexture> getNiceGPUImageTextureList() {
        return niceGPUImageTextureList;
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

    public boolean isInitialized() {
        return mIsInitialized;
    }

    public static class Builder {
        private String mVertexShader;
        private String mFragmentShader;
        protected List<NiceStoryGPUImageTexture> niceGPUImageTextureList = new ArrayList();

        public Builder(String vertexShader, String fragmentShader) {
            this.mVertexShader = vertexShader;
            this.mFragmentShader = fragmentShader;
        }

        // 自动命名，从 inputImageTexture2 开始
        public Builder addGPUImageTexture(Bitmap bitmap) {
            // The number is the list size plus 2. The first texture becomes inputImageTexture2 and
            // the second inputImageTexture3. Named entries also count toward the size, so mixing
            // the two methods shifts the numbers.
            niceGPUImageTextureList.add(new NiceStoryGPUImageTexture("inputImageTexture" + (niceGPUImageTextureList.size() + 2), bitmap));
            return this;
        }

        // name 手动指定
        public Builder addGPUImageTexture(String name, Bitmap bitmap) {
            niceGPUImageTextureList.add(new NiceStoryGPUImageTexture(name, bitmap));
            return this;
        }

        /**
         * Each call makes a new filter, but all of them share this builder's texture list.
         */
        public NiceStoryGPUImageFilter builder() {
            return new NiceStoryGPUImageFilter(this);
        }
    }
}
