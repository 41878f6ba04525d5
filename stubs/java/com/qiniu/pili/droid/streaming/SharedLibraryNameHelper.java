// Stand-in for the Qiniu PILI streaming SDK's SharedLibraryNameHelper (com.qiniu.pili.droid.streaming, not served): loads the SDK's native library, which is not present here.
package com.qiniu.pili.droid.streaming;

public final class SharedLibraryNameHelper {
    private static final SharedLibraryNameHelper INSTANCE = new SharedLibraryNameHelper();

    private SharedLibraryNameHelper() {}

    public static SharedLibraryNameHelper getInstance() {
        return INSTANCE;
    }

    /** True when the native library could be loaded. */
    public boolean loadNativeLibrary() {
        try {
            System.loadLibrary("pldroid_streaming_core");
            return true;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }
}
