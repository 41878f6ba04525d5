package com.quaronia.imageprocessor;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Photo filter handed to the native ImageProcessorEngine: the shaders, the extra textures that
 * onInit adds, the strength (staged by setAdjustStrength, kept by confirmAdjustStrength) and,
 * for filters that also run on the cpu, the name of that method. The plain instance is the
 * pass-through filter.
 */
public class NiceGPUImageFilter implements Serializable {

    public static final String NO_FILTER_VERTEX_SHADER = "" +
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            " \n" +
            "varying vec2 textureCoordinate;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = position;\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "}";

    public static final String NO_FILTER_FRAGMENT_SHADER = "" +
            "varying highp vec2 textureCoordinate;\n" +
            " \n" +
            "uniform sampler2D inputImageTexture;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "}";

    public static final float DEFAULT_STRENGTH = 1.0f;

    /**
     * Filled by onInit and emptied by onDestroy.
     */
    protected List<NiceGPUImageTexture> niceGPUImageTextureList = new ArrayList<>();

    /**
     * Name of the cpu implementation, empty for a filter that runs on the gpu only.
     */
    protected String cpuMethod = "";

    private final String mVertexShader;
    private String mFragmentShader;
    private float mStrength;
    private float mAdjustStrength;
    private boolean mIsInitialized = false;

    public NiceGPUImageFilter() {
        this(NO_FILTER_FRAGMENT_SHADER, NO_FILTER_VERTEX_SHADER, DEFAULT_STRENGTH);
    }

    public NiceGPUImageFilter(String fragmentShader) {
        this(fragmentShader, NO_FILTER_VERTEX_SHADER, DEFAULT_STRENGTH);
    }

    /**
     * Reads the fragment shader from the stream (an asset) and closes it.
     */
    public NiceGPUImageFilter(InputStream fragmentShaderInputStream) throws IOException {
        this(readString(fragmentShaderInputStream), NO_FILTER_VERTEX_SHADER, DEFAULT_STRENGTH);
    }

    public NiceGPUImageFilter(String fragmentShader, String vertexShader, float strength) {
        mFragmentShader = fragmentShader;
        mVertexShader = vertexShader;
        mStrength = strength;
        mAdjustStrength = strength;
    }

    private static String readString(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("no shader source");
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * isInitialized is false inside onInit and true inside onInitialized.
     */
    public final void init() {
        onInit();
        mIsInitialized = true;
        onInitialized();
    }

    public final void destroy() {
        mIsInitialized = false;
        onDestroy();
    }

    public void onInit() {
    }

    public void onInitialized() {
    }

    /**
     * Overrides must call super, or the textures are never freed.
     */
    public void onDestroy() {
        for (NiceGPUImageTexture texture : niceGPUImageTextureList) {
            texture.destroy();
        }
        niceGPUImageTextureList.clear();
    }

    public boolean isInitialized() {
        return mIsInitialized;
    }

    public String getVertexShader() {
        return mVertexShader;
    }

    public String getFragmentShader() {
        return mFragmentShader;
    }

    protected void setFragmentShader(String fragmentShader) {
        mFragmentShader = fragmentShader;
    }

    public List<NiceGPUImageTexture> getNiceGPUImageTextureList() {
        return niceGPUImageTextureList;
    }

    public String getCpuMethod() {
        return cpuMethod;
    }

    public boolean needCpu() {
        return !TextUtils.isEmpty(cpuMethod);
    }

    public float getStrength() {
        return mStrength;
    }

    public void setStrength(float strength) {
        mStrength = strength;
    }

    public float getAdjustStrength() {
        return mAdjustStrength;
    }

    /**
     * Stages a strength for preview; getStrength keeps the old one until confirmAdjustStrength.
     */
    public void setAdjustStrength(float adjustStrength) {
        mAdjustStrength = adjustStrength;
    }

    public void confirmAdjustStrength() {
        mStrength = mAdjustStrength;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{strength=" + mStrength + ", textures="
                + niceGPUImageTextureList.size() + ", cpuMethod=" + cpuMethod + "}";
    }

    /**
     * Weak reference that a Serializable filter can hold: it is not written out, and a
     * deserialized copy answers null.
     */
    public static class SerializableWeakReference<T> implements Serializable {

        private transient WeakReference<T> reference;

        public SerializableWeakReference(T referent) {
            reference = new WeakReference<>(referent);
        }

        public T get() {
            return reference == null ? null : reference.get();
        }
    }
}
