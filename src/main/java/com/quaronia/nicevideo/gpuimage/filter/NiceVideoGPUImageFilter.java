/*
 * Base GPU image filter that carries its vertex and fragment shader sources either as plain
 * strings or as gzip-compressed bytes, decompressing on the first getter call and caching the
 * result. Subclasses fill the texture list in onInit; init and destroy frame that lifecycle and
 * toggle the initialized flag. A committed strength and a pending adjust strength stay apart until
 * confirmAdjustStrength copies one into the other.
 */
package com.quaronia.nicevideo.gpuimage.filter;

import com.quaronia.utils.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class NiceVideoGPUImageFilter  implements Serializable{
    public static final int NORMAL_TYPE = 100;
    public static final int MORIYAMA_TYPE = 101;
    /**
     * Pass-through fragment shader: each pixel is the input texture sampled at the interpolated
     * coordinate; the no-argument constructor uses it.
     */
    public static final String NO_FILTER_FRAGMENT_SHADER = "varying mediump vec2 textureCoordinate;\n" +
            " \n" +
            "uniform sampler2D inputImageTexture;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "}";
    /**
     * Passes each vertex position through unchanged and forwards the xy of its texture coordinate.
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
     * Compressed once when the class loads; every filter from the single-stream constructor shares
     * this same array.
     */
    public static final byte[] NO_FILTER_VERTEX_SHADER_BYTES_GZIPPED = StreamUtils.compressWithGzip(NO_FILTER_VERTEX_SHADER.getBytes());
    public static final float DEFAULT_STRENGTH = 1.0f;
    private byte[] mVertexShaderBytes;
    private byte[] mFragmentShaderBytes;
    /**
     * A null string makes the matching getter decompress from the byte field and cache the result.
     */
    private String mVertexShaderString;
    private String mFragmentShaderString;
    private boolean mIsInitialized = false;
    private float mStrength = DEFAULT_STRENGTH;
    /**
     * Pending strength from setAdjustStrength; it reaches mStrength only through
     * confirmAdjustStrength.
     */
    private float mAdjustStrength;
    private int filterType = NORMAL_TYPE;
    /**
     * Filled by subclass onInit and emptied by onDestroy after each texture is destroyed.
     */
    protected List<NiceVideoGPUImageTexture> niceGPUImageTextureList = new ArrayList<NiceVideoGPUImageTexture>();

    public NiceVideoGPUImageFilter() {
        this(new ByteArrayInputStream(NO_FILTER_FRAGMENT_SHADER.getBytes()));
    }

    /**
     * Sources are kept as plain strings, so the byte fields stay null and the getters return these
     * strings without decompression.
     */
    public NiceVideoGPUImageFilter(String fragmentShaderString, String vertexShaderString, float strength) {
        mFragmentShaderString = fragmentShaderString;
        mVertexShaderString = vertexShaderString;
        mStrength = strength;
        // strength设置时就应该对调节强度也进行设置
        this.mAdjustStrength = strength;
    }

    public NiceVideoGPUImageFilter(InputStream fragmentShaderInputStream) {
        mFragmentShaderBytes = StreamUtils.compressWithGzip(fragmentShaderInputStream);
        mVertexShaderBytes = NO_FILTER_VERTEX_SHADER_BYTES_GZIPPED;
        // strength设置时就应该对调节强度也进行设置
        this.mStrength = DEFAULT_STRENGTH;
        this.mAdjustStrength = DEFAULT_STRENGTH;
    }

    /**
     * The byte array is wrapped in a stream and compressed like any other shader source.
     */
    public NiceVideoGPUImageFilter(InputStream fragmentShaderInputStream, byte[] vertextShader){
        this(fragmentShaderInputStream, new ByteArrayInputStream(vertextShader), DEFAULT_STRENGTH);
    }

    public NiceVideoGPUImageFilter(InputStream fragmentShaderInputStream, InputStream vertexShaderInputStream) {
        this(fragmentShaderInputStream, vertexShaderInputStream, DEFAULT_STRENGTH);
    }

    public NiceVideoGPUImageFilter(InputStream fragmentShaderInputStream, InputStream vertexShaderInputStream, float strength) {
        mFragmentShaderBytes = StreamUtils.compressWithGzip(fragmentShaderInputStream);
        mVertexShaderBytes = StreamUtils.compressWithGzip(vertexShaderInputStream);
        mStrength = strength;
        // strength设置时就应该对调节强度也进行设置
        this.mAdjustStrength = strength;
    }

    public List<NiceVideoGPUImageTexture> getNiceGPUImageTextureList() {
        return niceGPUImageTextureList;
    }

    private void checkFragmentShaderInit() {
        if(mFragmentShaderString == null){
            mFragmentShaderString = StreamUtils.decompressStringWithGzip(mFragmentShaderBytes);
        }
    }

    private void checkVertextShaderInit() {
        if(mVertexShaderString == null){
            mVertexShaderString = StreamUtils.decompressStringWithGzip(mVertexShaderBytes);
        }
    }

    public boolean isInitialized() {
        return mIsInitialized;
    }

    public String getFragmentShader() {
        checkFragmentShaderInit();
        return mFragmentShaderString;
    }

    public String getVertexShader() {
        checkVertextShaderInit();
        return mVertexShaderString;
    }

    /**
     * Because the getter checks the string first, a shader set here wins over the compressed
     * bytes.
     */
    protected void setFragmentShader(String FragmentShader) {
        mFragmentShaderString = FragmentShader;
    }

    /**
     * onInit runs before the flag is set, so if it throws the filter stays uninitialized; calling
     * init twice without destroy makes subclasses append their textures again.
     */
    public final void init() {
        onInit();
        mIsInitialized = true;
        onInitialized();
    }
    /**
     * The flag is cleared before onDestroy, so isInitialized already reads false during teardown.
     */
    public final void destroy() {
        mIsInitialized = false;
        onDestroy();
    }
    public abstract void onInit();

    protected void onInitialized() {
    }
    
    protected void onDestroy() {
    	// Textures are destroyed before the list is cleared; subclasses overriding onDestroy must
    	// call super to release them.
    	for(NiceVideoGPUImageTexture tex : niceGPUImageTextureList){
    		tex.destroy();
    	}
    	niceGPUImageTextureList.clear();
    }

    public float getStrength() {
        return mStrength;
    }

    /**
     * Changes only the committed value; unlike the constructors it leaves mAdjustStrength as it
     * was.
     */
    public void setStrength(float strength) {
        mStrength = strength;
    }

    public float getAdjustStrength() {
        return mAdjustStrength;
    }

    public void setAdjustStrength(float adjustStrength) {
        mAdjustStrength = adjustStrength;
    }

    /**
     * After setAdjustStrength(0.5f) and this call getStrength returns 0.5f; without this call
     * strength keeps its prior value, such as 1.0f.
     */
    public void confirmAdjustStrength() {
        mStrength = mAdjustStrength;
    }

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }
}
