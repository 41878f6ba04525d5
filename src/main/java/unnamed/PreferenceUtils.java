package unnamed;

import com.quaronia.utils.storage.LocalDataPrvdr;
import android.content.Context;
import android.widget.PopupWindow;
import com.quaronia.common.utils.CryptoUtils;
import java.lang.ref.WeakReference;

/**
 * Key-value settings, kept in the app's local data store (LocalDataPrvdr), so a key written here
 * is the same key read through LocalDataPrvdr.
 */
public class PreferenceUtils {

    public static String getString(String key) {
        return LocalDataPrvdr.get(key, "");
    }

    public static String getString(String key, String defValue) {
        return LocalDataPrvdr.get(key, defValue);
    }

    public static void putString(String key, String value) {
        LocalDataPrvdr.set(key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return LocalDataPrvdr.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        LocalDataPrvdr.set(key, value);
    }

    public static void save(String key, boolean value) {
        LocalDataPrvdr.set(key, value);
    }

    private static final PreferenceUtils INSTANCE = new PreferenceUtils();

    /** The one instance; its calls read and write the same store as the static ones. */
    public static PreferenceUtils getInstance() {
        return INSTANCE;
    }

    public static String get(String key) {
        return LocalDataPrvdr.get(key, "");
    }

    public static String getValue(String key) {
        return LocalDataPrvdr.get(key, "");
    }

    public static String getOrDefault(String key, String defValue) {
        return LocalDataPrvdr.get(key, defValue);
    }

    public static String getStringOrDefault(String key, String defValue) {
        return LocalDataPrvdr.get(key, defValue);
    }

    public static boolean contains(String key) {
        return LocalDataPrvdr.exists(key);
    }

    public static void put(String key, String value) {
        LocalDataPrvdr.set(key, value);
    }

    public static void put(String key, boolean value) {
        LocalDataPrvdr.set(key, value);
    }

    public static void put(String key, long value) {
        LocalDataPrvdr.set(key, value);
    }

    public static int getInt(String key, int defValue) {
        return LocalDataPrvdr.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        LocalDataPrvdr.set(key, value);
    }

    public static long getLong(String key, long defValue) {
        return LocalDataPrvdr.getLong(key, defValue);
    }

    /** RSA-encrypts the text with the Base64 public key and gives the result in Base64. */
    public static String encrypt(String text, String publicKey) {
        return CryptoUtils.getBase64AndCryptoString(text, publicKey);
    }

    public static String rsaEncrypt(String text, String publicKey) {
        return encrypt(text, publicKey);
    }

    /** The login popup of LoginOrRegisterActivity: its window, whether it shows, and its owner. */
    public static class LoginPopupState {
        public static WeakReference<FacebookCallbackManager> binderRef;
        public static WeakReference<Context> contextRef;
        public static boolean isPopupWindowShow;
        public static PopupWindow popupWindow;
    }
}
