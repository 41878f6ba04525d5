/*
 * Describes one filter entry in the editor list and moves it between three forms: a Parcel, a
 * single JSON object string and a JSON array of such strings. The Parcel constructor reads fields
 * in exactly the order writeToParcel writes them, and CREATOR calls that constructor. toJson and
 * fromJson handle one entry, and the list methods call them per item, so the array holds JSON
 * strings rather than nested objects. The used, hidden and editable flags exist only in the Parcel
 * form and are never written to JSON.
 */
package com.quaronia.main.videoeditor.bean

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.facebook.common.util.UriUtil
import com.quaronia.main.R

import org.json.JSONArray
import org.json.JSONObject

class FilterInfo() : Parcelable {
    /**
     * 默认图标
     */
    val defaultIconUri: Uri = UriUtil.getUriForResourceId(R.drawable.icon_filter_origin)

    /**
     * 编辑按钮图标
     */
    val manageIconUri: Uri = UriUtil.getUriForResourceId(R.drawable.edit_filter_manage_icon)

    var name: String? = ""

    /**
     * 滤镜的路径
     */
    var path: String? = ""

    var iconUri: Uri? = Uri.EMPTY
    var enabled = true

    /**
     * 是否已经被使用
     */
    var used = false
    var hidden = false
    var editable = false

    /** The leading "original" entry: no filter file and not the manager entry. */
    val isOriginal: Boolean get() = path.isNullOrEmpty() && !hidden

    /**
     * Reads must follow writeToParcel's order: used, hidden, name, path, iconUri, enabled,
     * editable. Changing one side alone misreads every field after it. Booleans travel as one
     * byte, and any nonzero byte reads as true. The this() call rebuilds defaultIconUri and
     * manageIconUri from resources, since they are not parcelled.
     */
    constructor(parcel: Parcel) : this() {
        used = parcel.readByte() != 0.toByte()
        hidden = parcel.readByte() != 0.toByte()
        name = parcel.readString()
        path = parcel.readString()
        iconUri = parcel.readParcelable<android.net.Uri>(Uri::class.java.classLoader)
        enabled = parcel.readByte() != 0.toByte()
        editable = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (used) 1 else 0)
        parcel.writeByte(if (hidden) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(path)
        parcel.writeParcelable(iconUri, flags)
        parcel.writeByte(if (enabled) 1 else 0)
        parcel.writeByte(if (editable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * 滤镜配置信息转化为json时的key
         */
        private const val KEY_ICON = "iconUri"
        private const val KEY_NAME = "name"
        private const val KEY_PATH_LOCAL = "path"
        private const val KEY_ENABLE = "enable"

        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterInfo> {
            override fun createFromParcel(parcel: Parcel): FilterInfo {
                return FilterInfo(parcel)
            }

            override fun newArray(size: Int): Array<FilterInfo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * 用json来表达FilterInfo
         * @return 形如{"iconUri":string, "name":string, "path":string, "enable":boolean}
         */
        @JvmStatic
        fun toJson(info: FilterInfo): String? {
            // Any JSON error is printed and returned as null rather than thrown.
            return try {
                val json = JSONObject()
                json.put(KEY_ICON, info.iconUri.toString())
                json.put(KEY_NAME, info.name)
                json.put(KEY_PATH_LOCAL, info.path)
                json.put(KEY_ENABLE, info.enabled)
                json.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * 解析json，为FilterInfo赋值
         */
        @JvmStatic
        fun fromJson(jsonStr: String): FilterInfo? {
            val filterInfo = FilterInfo()
            try {
                val jsonObject = JSONObject(jsonStr)
                // Missing keys do not fail. optString yields an empty string and enabled defaults
                // to true, so only unparseable text returns null. used, hidden and editable keep
                // their constructor defaults.
                filterInfo.iconUri = Uri.parse(jsonObject.optString(KEY_ICON))
                filterInfo.name = jsonObject.optString(KEY_NAME)
                filterInfo.path = jsonObject.optString(KEY_PATH_LOCAL)
                filterInfo.enabled = jsonObject.optBoolean(KEY_ENABLE, true)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
            return filterInfo
        }

        /**
         *把多个配置信息序列化为json list
         * "["
         *      "{json1,json2,...}"
         * "]"
         */
        @JvmStatic
        fun listToJson(infoList: List<FilterInfo>): String? {
            // An empty list returns null, not "[]". Items whose toJson result is null or empty are
            // dropped, so three items with one failing give a two-element array.
            if (infoList.isEmpty()) return null
            var str: String? = null
            try {
                val jsonArray = JSONArray()
                var itemJson: String?
                for (item in infoList) {
                    itemJson = toJson(item)
                    if (!itemJson.isNullOrEmpty()) {
                        jsonArray.put(itemJson)
                    }
                }
                str = jsonArray.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return str
        }

        /**
         * 反序列化
         */
        @JvmStatic
        fun listFromJson(jsonArrayStr: String): List<FilterInfo>? {
            // Returns null both for an empty array and for a parse failure. Entries that fromJson
            // rejects are skipped, so a non-empty array made only of bad entries returns an empty
            // list, not null.
            var filters: MutableList<FilterInfo>? = ArrayList()
            try {
                val jsonArray = JSONArray(jsonArrayStr)
                var itemInfo: FilterInfo?
                val size = jsonArray.length()
                if (size == 0) {
                    filters = null
                } else {
                    var itemData: String
                    for (i in 0 until size) {
                        itemData = jsonArray.getString(i)
                        itemInfo = fromJson(itemData)
                        itemInfo?.let { filters?.add(it) }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                filters = null
            }
            return filters
        }
    }
}
