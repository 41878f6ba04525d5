/*
 * Stores and reads typed key-value pairs through one MMKV instance chosen at construction. The
 * primary constructor picks that instance from the region id and mode, and each put or get
 * overload passes the key straight to the matching MMKV encode or decode call. The two-argument
 * getters take a caller default, and the one-argument getters forward to them with a fixed
 * fallback, so a missing key reads as false, zero, an empty string or null.
 */
package com.quaronia.utils.storage

import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.IntRange
import com.tencent.mmkv.MMKV

class BaseEditor(
    regionId: String?,
    @IntRange(from = 1, to = 2) mode: Int
) : EditorOperater {

    /**
     * Assigned only here: a null or empty region id falls back to MMKV.defaultMMKV() and ignores
     * mode, otherwise the named instance opens with the given mode; MMKV must already be
     * initialized in the process for either call to succeed.
     */
    private var mmkv: MMKV? = if (TextUtils.isEmpty(regionId)) MMKV.defaultMMKV() else MMKV.mmkvWithID(regionId, mode)

    // An empty region id selects the default MMKV instance; mode 1 is single-process
    @JvmOverloads
    constructor(regionId: String = "") : this(regionId, 1)

    override fun put(key: String, value: Boolean) {
        mmkv!!.encode(key, value)
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        return mmkv!!.decodeBool(key, defValue)
    }

    /**
     * The fallback is false, so a stored false and a missing key read alike; use containsKey to
     * tell them apart.
     */
    fun getBoolean(key: String): Boolean {
        return getBoolean(key, false)
    }

    override fun getBytes(key: String, defValue: ByteArray?): ByteArray? {
        return mmkv!!.decodeBytes(key, defValue)
    }

    fun getBytes(key: String): ByteArray? {
        return getBytes(key, null)
    }

    override fun getDouble(key: String, defValue: Double): Double {
        return mmkv!!.decodeDouble(key, defValue)
    }

    fun getDouble(key: String): Double {
        return getDouble(key, 0.0)
    }

    override fun getFloat(key: String, defValue: Float): Float {
        return mmkv!!.decodeFloat(key, defValue)
    }

    fun getFloat(key: String): Float {
        return getFloat(key, 0f)
    }

    override fun getInt(key: String, defValue: Int): Int {
        return mmkv!!.decodeInt(key, defValue)
    }

    fun getInt(key: String): Int {
        return getInt(key, 0)
    }

    override fun getLong(key: String, defValue: Long): Long {
        return mmkv!!.decodeLong(key, defValue)
    }

    fun getLong(key: String): Long {
        return getLong(key, 0L)
    }

    override fun <T : Parcelable?> getParcelable(
        key: String?,
        cls: Class<T>?,
        defaultValue: T?
    ): T? {
        return mmkv!!.decodeParcelable(key, cls, defaultValue)
    }

    fun <T : Parcelable?> getParcelable(key: String?, cls: Class<T>?): T? {
        return getParcelable(key, cls, null)
    }

    /**
     * Unlike the other getters, a null from MMKV is turned into an empty string, so passing a null
     * default for a missing key still yields "" rather than null.
     */
    override fun getString(key: String, defValue: String?): String {
        return mmkv!!.decodeString(key, defValue) ?: ""
    }

    fun getString(key: String): String {
        return getString(key, "")
    }

    override fun getStringSet(key: String, defValue: Set<String?>?): Set<String?>? {
        return mmkv!!.decodeStringSet(key, defValue)
    }

    /**
     * With no stored set this returns null, not an empty set.
     */
    fun getStringSet(key: String): Set<String?>? {
        return getStringSet(key, null)
    }

    override fun put(key: String, value: Int) {
        mmkv!!.encode(key, value)
    }

    override fun put(key: String, value: Long) {
        mmkv!!.encode(key, value)
    }

    override fun put(key: String, value: Float) {
        mmkv!!.encode(key, value)
    }

    override fun put(key: String, value: Double) {
        mmkv!!.encode(key, value)
    }

    override fun put(key: String, value: ByteArray?) {
        mmkv!!.encode(key, value)
    }

    override fun put(key: String, value: String?) {
        mmkv!!.encode(key, value)
    }

    override fun put(key: String, value: Set<String?>?) {
        mmkv!!.encode(key, value)
    }

    override fun put(key: String, value: Parcelable?) {
        mmkv!!.encode(key, value)
    }

    override fun containsKey(key: String): Boolean {
        return mmkv!!.containsKey(key)
    }

    override fun remove(key: String) {
        mmkv!!.removeValueForKey(key)
    }

}
