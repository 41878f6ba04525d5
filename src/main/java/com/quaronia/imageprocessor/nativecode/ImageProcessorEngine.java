/*
 * Wraps a native image-filtering engine. Instances come from getInstance, which defers to a native
 * factory, and the constructor only stores the native context handle that the native methods read.
 * init must run before setBitmap, setFilter, adjustFilter, setFilterWithCpu and onDraw do
 * anything; until then they return silently, and destroy puts the object back into that state.
 * getFilteredBitmap, getFilteredJniBitmapHolder and initGLSurfaceView skip this check and call
 * native code whether or not init has run.
 */
package com.quaronia.imageprocessor.nativecode;

import android.graphics.Bitmap;
import android.util.Log;

import com.quaronia.imageprocessor.JniBitmapHolder;
import com.quaronia.imageprocessor.NiceGPUImageFilter;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.nice.SoLoaderShim;

import java.nio.ByteBuffer;

public class ImageProcessorEngine {
    private static final String TAG = "ImageProcessorEngine";

    /**
     * Set by init and cleared by destroy; while false, the guarded calls return without reaching
     * native code.
     */
    private boolean hasInit = false;

    private long mNativeContext; // accessed by native methods

    static {
        // The shared C++ runtime is loaded first so it is present when the processor library
        // loads.
        SoLoaderShim.loadLibrary("gnustl_shared");
        SoLoaderShim.loadLibrary("nice-image-processor");
    }

    /**
     * Makes no native call, so init is still needed before the guarded methods take effect.
     */
    public ImageProcessorEngine(long nativeContext) {
        mNativeContext = nativeContext;
    }

    public void adjustFilter(NiceGPUImageFilter filter) {
        if (hasInit) {
            nativeAdjustFilter(filter);
        }
    }

    /**
     * Calling this twice, or before init, does nothing; afterwards init must run again before the
     * guarded calls work.
     */
    public void destroy() {
        if (hasInit) {
            nativeDestroy();
            hasInit = false;
        }
    }

    /**
     * Allocates a new ARGB_8888 bitmap of the requested size for the native side to fill; a fresh
     * bitmap is created on every call.
     */
    public Bitmap getFilteredBitmap(final int width, final int height) {
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        nativeGetFilteredBitmap(output);
        return output;
    }

    /**
     * Wraps the ByteBuffer returned by native code in a new JniBitmapHolder.
     */
    public JniBitmapHolder getFilteredJniBitmapHolder(int outputWidth, int outputHeight) {
        JniBitmapHolder jniBitmapHolder = new JniBitmapHolder();
        ByteBuffer bitmapBuffer = nativeGetFilteredJniBitmapHolder(outputWidth, outputHeight);
        jniBitmapHolder.setByteBuffer(bitmapBuffer);
        return jniBitmapHolder;
    }

    /**
     * The flag is set only after nativeInit returns, so if it throws, the engine stays
     * uninitialised.
     */
    public void init() {
        nativeInit();
        hasInit = true;
    }

    public void onDraw(int width, int height) {
        if (hasInit) {
            nativeOnDraw(width, height);
        }
    }

    public void setBitmap(Bitmap bitmap) {
        if (hasInit) {
            nativeSetBitmap(bitmap);
        }
    }

    /**
     * Logs the filter at error level before passing it on; a null filter throws
     * NullPointerException from toString, but only once init has run.
     */
    public void setFilter(NiceGPUImageFilter filter) {
        if (hasInit) {
            new StringBuilder().append("setFilter ").append(filter.toString());
            DebugUtils.log(Log.ERROR, TAG, "setFilter " + filter.toString());
            nativeSetFilter(filter);
        }
    }

    public void setFilterWithCpu(NiceGPUImageFilter filter, Bitmap bitmap) {
        if (hasInit) {
            nativeSetFilterWithCpu(filter, bitmap);
        }
    }


    public void setBitmap(ByteBuffer bitmapBuffer) {
        if (hasInit) {
            nativeSetBitmap(bitmapBuffer);
        }
    }


    /**
     * Returns the natively created engine without calling init.
     */
    public static ImageProcessorEngine getInstance() {
        return nativeCreate();
    }

    private static native ImageProcessorEngine nativeCreate();

    private native void nativeInit();

    private native void nativeSetBitmap(Bitmap bitmap);

    private native void nativeSetBitmap(ByteBuffer bitmapBuffer);

    private native void nativeSetFilter(NiceGPUImageFilter filter);

    private native void nativeAdjustFilter(NiceGPUImageFilter filter);

    private native void nativeSetFilterWithCpu(NiceGPUImageFilter filter, Bitmap bitmap);


    private native void nativeOnDraw(int width, int height);

    private native ByteBuffer nativeGetFilteredJniBitmapHolder(int outputWidth, int outputHeight);

    private native void nativeGetFilteredBitmap(Bitmap bitmap);

    private native void nativeDestroy();

    public void initGLSurfaceView(int width, int height) {
        nativeInitGLSurfaceView(width, height);
    }

    private native void nativeInitGLSurfaceView(int gl_width, int gl_height);
}
