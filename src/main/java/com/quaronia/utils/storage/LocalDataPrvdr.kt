/*
 * Exposes one shared key-value store through static-style calls that all forward to a single
 * editor. init must run first: it starts MMKV with the application context, logs the root
 * directory and then fetches the editor from SharedPrefHelper. Every set, get, exists and remove
 * call after that passes its key on to that editor. The operator overloads let Kotlin callers
 * write LocalDataPrvdr[key] = value and LocalDataPrvdr[key], while @JvmStatic and @JvmOverloads
 * give Java callers static methods with the defaults filled in.
 */
package com.quaronia.utils.storage

import android.content.Context
import android.os.Parcelable
import com.quaronia.utils.Log
import com.tencent.mmkv.MMKV

object LocalDataPrvdr {

    private const val TAG = "LocalDataPrvdr"

    private var initialized = false

    /**
     * Any forwarding call made before init throws UninitializedPropertyAccessException, because
     * this lateinit is still unset.
     */
    private lateinit var editor: BaseEditor

    @JvmStatic
    fun init(context: Context) {
        // Repeat calls return here, so MMKV is initialized and the editor fetched only on the
        // first call.
        if (initialized) {
            return
        }
        // This runs before the editor is requested, since MMKV instances cannot be opened until
        // the library is initialized.
        val rootDir = MMKV.initialize(context.applicationContext)
        initialized = true
        Log.i(TAG, "rootDir : $rootDir")

        editor = SharedPrefHelper.initEditor()
    }

    @JvmStatic
    operator fun set(key: String, value: String?) {
        editor.put(key, value)
    }

    /**
     * Not an operator like the other setters; with the default, set(key) passes a null set to the
     * editor.
     */
    @JvmStatic
    fun set(key: String, value: Set<String?>? = null) {
        editor.put(key, value)
    }

    @JvmStatic
    operator fun set(key: String, value: Boolean) {
        editor.put(key, value)
    }

    @JvmStatic
    operator fun set(key: String, value: Int) {
        editor.put(key, value)
    }

    @JvmStatic
    operator fun set(key: String, value: Float) {
        editor.put(key, value)
    }

    @JvmStatic
    operator fun set(key: String, value: Double) {
        editor.put(key, value)
    }

    @JvmStatic
    operator fun set(key: String, value: Long) {
        editor.put(key, value)
    }

    @JvmStatic
    operator fun set(key: String, value: Parcelable) {
        editor.put(key, value)
    }

    @JvmStatic
    fun exists(key: String): Boolean {
        return editor.containsKey(key)
    }

    @JvmStatic
    @JvmOverloads
    operator fun get(key: String, defValue: String? = ""): String {
        return editor.getString(key, defValue)
    }

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, defValue: Boolean = false): Boolean {
        return editor.getBoolean(key, defValue)
    }

    @JvmStatic
    @JvmOverloads
    fun getDouble(key: String, defValue: Double = 0.0): Double {
        return editor.getDouble(key, defValue)
    }

    @JvmStatic
    @JvmOverloads
    fun getFloat(key: String, defValue: Float = 0F): Float {
        return editor.getFloat(key, defValue)
    }

    @JvmStatic
    @JvmOverloads
    fun getInt(key: String, defValue: Int = 0): Int {
        return editor.getInt(key, defValue)
    }

    @JvmStatic
    @JvmOverloads
    fun getLong(key: String, defValue: Long = 0L): Long {
        return editor.getLong(key, defValue)
    }

    @JvmStatic
    @JvmOverloads
    fun <T : Parcelable> getParcelable(key: String, cls: Class<T?>, defaultValue: T? = null): T? {
        return editor.getParcelable(key, cls, defaultValue)
    }

    @JvmStatic
    @JvmOverloads
    fun getStringSet(key: String, defValue: Set<String?>? = null): Set<String?>? {
        return editor.getStringSet(key, defValue)
    }

    @JvmStatic
    fun remove(key: String) {
        editor.remove(key)
    }

}
