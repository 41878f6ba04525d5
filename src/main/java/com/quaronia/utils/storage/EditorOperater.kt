package com.quaronia.utils.storage

import android.os.Parcelable

/**
 * The key-value operations of a local store (implemented over MMKV by [BaseEditor]). Each read
 * takes the default that is returned when the key is absent.
 */
interface EditorOperater {
    fun put(key: String, value: Boolean)
    fun put(key: String, value: Int)
    fun put(key: String, value: Long)
    fun put(key: String, value: Float)
    fun put(key: String, value: Double)
    fun put(key: String, value: ByteArray?)
    fun put(key: String, value: String?)
    fun put(key: String, value: Set<String?>?)
    fun put(key: String, value: Parcelable?)

    fun getBoolean(key: String, defValue: Boolean): Boolean
    fun getBytes(key: String, defValue: ByteArray?): ByteArray?
    fun getDouble(key: String, defValue: Double): Double
    fun getFloat(key: String, defValue: Float): Float
    fun getInt(key: String, defValue: Int): Int
    fun getLong(key: String, defValue: Long): Long
    fun <T : Parcelable?> getParcelable(key: String?, cls: Class<T>?, defaultValue: T?): T?
    fun getString(key: String, defValue: String?): String
    fun getStringSet(key: String, defValue: Set<String?>?): Set<String?>?

    fun containsKey(key: String): Boolean
    fun remove(key: String)
}
