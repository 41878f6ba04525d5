package unnamed;

import android.content.SharedPreferences;

import com.quaronia.utils.storage.LocalDataPrvdr;
import com.tencent.mmkv.MMKV;

/**
 * Settings in the app's local data store (the "nice_settings" MMKV file that LocalDataPrvdr keeps),
 * so a key written here is the key LocalDataPrvdr reads. preferences gives the store as
 * SharedPreferences for direct edits.
 */
public class PreferenceHelper {

    private static final PreferenceHelper INSTANCE = new PreferenceHelper();

    public SharedPreferences preferences;

    public static PreferenceHelper getInstance() {
        return INSTANCE;
    }

    /** The store as SharedPreferences (multi-process, as LocalDataPrvdr opens it). */
    public SharedPreferences loadPreferences() {
        return MMKV.mmkvWithID("nice_settings", MMKV.MULTI_PROCESS_MODE);
    }

    public static boolean containsKey(String key) {
        return LocalDataPrvdr.exists(key);
    }

    public static void put(String key, String value) {
        LocalDataPrvdr.set(key, value);
    }

    public static void putString(String key, String value) {
        LocalDataPrvdr.set(key, value);
    }

    public static String getString(String key, String defValue) {
        return LocalDataPrvdr.get(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        LocalDataPrvdr.set(key, value);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return LocalDataPrvdr.getBoolean(key, defValue);
    }

    public void putInt(String key, int value) {
        LocalDataPrvdr.set(key, value);
    }

    public void putLong(String key, long value) {
        LocalDataPrvdr.set(key, value);
    }
}
