/*
 * Offers a singleton of typed put, get, contains and remove calls that forward by key to one
 * BaseEditor held in the companion. Getting instance builds that editor through initEditor before
 * constructing the helper. Until editor is set, writes and removals are skipped and reads return
 * each type's fallback.
 */
package com.quaronia.utils.storage

import android.os.Parcelable

class SharedPrefHelper private constructor() {

    companion object {
        var editor: BaseEditor? = null

        @JvmStatic
        val instance: SharedPrefHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            initEditor()
            SharedPrefHelper()
        }

        @JvmStatic
        fun initEditor(): BaseEditor {
            if (editor == null) {
                editor = BaseEditor("nice_settings", 2)
            }
            return editor as BaseEditor
        }
    }

    fun contains(key: String): Boolean = editor?.containsKey(key) ?: false

    fun putInt(key: String, value: Int) {
        editor?.put(key, value)
    }

    @JvmOverloads
    fun getInt(key: String, defValue: Int = 0) = editor?.getInt(key, defValue) ?: 0

    fun putBoolean(key: String, value: Boolean) {
        editor?.put(key, value)
    }

    @JvmOverloads
    fun getBoolean(key: String, defValue: Boolean = false) = editor?.getBoolean(key, defValue) ?: false

    fun putString(key: String, value: String?) {
        editor?.put(key, value)
    }

    @JvmOverloads
    fun getString(key: String, defValue: String? = "") = editor?.getString(key, defValue) ?: ""

    fun putFloat(key: String, value: Float) {
        editor?.put(key, value)
    }

    @JvmOverloads
    fun getFloat(key: String, defValue: Float = 0f) = editor?.getFloat(key, defValue) ?: 0f


    fun putLong(key: String, value: Long) {
        editor?.put(key, value)
    }

    @JvmOverloads
    fun getLong(key: String, defValue: Long = 0) = editor?.getLong(key, defValue) ?: 0L


    fun putDouble(key: String, value: Double) {
        editor?.put(key, value)
    }

    @JvmOverloads
    fun getDouble(key: String, defValue: Double = 0.0) = editor?.getDouble(key, defValue) ?: 0.0

    fun putStringSet(key: String, value: Set<String>?) {
        editor?.put(key, value)
    }

    @JvmOverloads
    fun getStringSet(key: String, defValue: Set<String>? = null) = editor?.getStringSet(key, defValue) ?: null

    @JvmOverloads
    fun <T : Parcelable> getParcelable(key: String, cls: Class<T>, defaultValue: T? = null): T? =
        editor?.getParcelable(key, cls, defaultValue) ?: null

    fun putParcelable(key: String, value: Parcelable) {
        editor?.put(key, value)
    }

    fun remove(key: String) {
        editor?.remove(key)
    }
}
