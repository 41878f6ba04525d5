package com.quaronia.utils.nice;

/**
 * Loads the app's native libraries. By default through System.loadLibrary; a host can hand in
 * another loader (e.g. one that unpacks the library first) with setHandler.
 */
public class SoLoaderShim {

    public interface Handler {
        void loadLibrary(String libraryName);
    }

    private static volatile Handler handler = new Handler() {
        @Override
        public void loadLibrary(String libraryName) {
            System.loadLibrary(libraryName);
        }
    };

    public static void setHandler(Handler newHandler) {
        if (newHandler == null) {
            throw new NullPointerException("handler");
        }
        handler = newHandler;
    }

    public static void loadLibrary(String libraryName) {
        handler.loadLibrary(libraryName);
    }
}
