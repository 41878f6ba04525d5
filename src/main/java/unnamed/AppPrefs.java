/*
 * Thin static wrappers over LocalDataPrvdr's string get and set. get and getString are identical
 * pairs, and so are put and putString.
 */
package unnamed;

import com.quaronia.utils.storage.LocalDataPrvdr;

/**
 * String settings in the app's local data store (LocalDataPrvdr); a missing key reads as "".
 */
public final class AppPrefs {

    private AppPrefs() {
    }

    public static String getString(String key) {
        return LocalDataPrvdr.get(key, "");
    }

    /**
     * The two-argument forms let the caller choose the fallback instead of "".
     */
    public static String getString(String key, String defValue) {
        return LocalDataPrvdr.get(key, defValue);
    }

    public static String get(String key) {
        return LocalDataPrvdr.get(key, "");
    }

    public static String get(String key, String defValue) {
        return LocalDataPrvdr.get(key, defValue);
    }

    public static void putString(String key, String value) {
        LocalDataPrvdr.set(key, value);
    }

    public static void put(String key, String value) {
        LocalDataPrvdr.set(key, value);
    }
}
