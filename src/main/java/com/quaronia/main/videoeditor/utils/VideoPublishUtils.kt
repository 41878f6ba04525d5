/*
 * Turns the video editor's state into the JSON payload sent when a video is published. It also
 * holds related helpers: parsing a template JSON into a paster detail, turning music items and tag
 * or SKU views into model objects, picking the output resolution, clearing edit caches and sending
 * analytics events. buildPublishParams is the main path: it reads a VideoPublishInputParam, and
 * toTagJsonArray, toTagJson and toSkuJsonArray turn its tags and SKUs into nested arrays. The
 * methods keep no state, and JSON errors are caught and printed, so callers get whatever was built
 * so far.
 */
package com.quaronia.main.videoeditor.utils

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.FileUtils
import com.bluelinelabs.logansquare.LoganSquare
import com.quaronia.common.analytics.NiceLogAgent
import com.quaronia.common.data.enumerable.Brand
import com.quaronia.common.data.enumerable.ClassicTag
import com.quaronia.common.data.enumerable.Sku
import com.quaronia.common.data.enumerable.Tag
import com.quaronia.main.data.enumerable.TemplateGroup
import com.quaronia.main.photoeditor.data.model.PasterDetail
import com.quaronia.main.videoeditor.bean.EditParams
import com.quaronia.main.videoeditor.bean.MusicItemInfo
import com.quaronia.main.videoeditor.bean.PasterListData
import com.quaronia.main.videoeditor.bean.VideoPublishInputParam
import com.quaronia.main.views.SkuEditView
import com.quaronia.main.views.TagClassicLeftEditViewV2
import com.quaronia.main.views.TagClassicRightEditViewV2
import com.quaronia.main.views.TagEditView
import com.quaronia.utils.ScreenUtils
import com.quaronia.utils.StorageUtils
import com.quaronia.utils.Worker
import com.quaronia.utils.storage.LocalDataPrvdr
import java.io.File
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONObject

public object VideoPublishUtils {


    /**
     * Returns null rather than an empty array for a null or empty list, so the caller can leave
     * the "trademarks" key out entirely.
     */
    private fun toSkuJsonArray(skuList: List<Sku>?): JSONArray? {
        if (skuList.isNullOrEmpty()) {
            return null
        }
        val skuJsons = JSONArray()
        for (item in skuList) {
            skuJsons.put(item.toJSONObject())
        }
        return skuJsons
    }

    /**
     * Uses the same null-for-empty rule as toSkuJsonArray, here so that "brands" is omitted.
     */
    private fun toTagJsonArray(tagList: List<Tag>?): JSONArray? {
        if (tagList.isNullOrEmpty()) {
            return null
        }

        val ret = JSONArray()
        for (tag in tagList) {
            ret.put(toTagJson(tag))
        }

        return ret
    }

    private fun toTagJson(tag: Tag): JSONObject {
        val tagJson = JSONObject()
        var type = tag.brand.type
        var subtype = ""
        var did = 0L

        // bid, type, subtype and did depend on the brand type. A USER brand is sent with bid 0 and
        // type CUSTOM, and its did is the phone number when positive, otherwise the brand id. A
        // MUSIC brand uses its id as both bid and did, with subtype "music". Any other type keeps
        // its id as bid, with an empty subtype and did 0.
        val bid = when (type) {
            Brand.Type.USER -> {
                if (tag.brand.phoneNo > 0) {
                    subtype = "phone_invite"
                } else {
                    subtype = "user"
                }

                did = if (tag.brand.phoneNo > 0) {
                    tag.brand.phoneNo
                } else {
                    tag.brand.id
                }

                type = Brand.Type.CUSTOM
                0L
            }
            Brand.Type.MUSIC -> {
                did = tag.brand.id
                subtype = "music"
                tag.brand.id
            }
            else -> {
                tag.brand.id
            }
        }
        try {
            tagJson.put("bid", bid)
            // Tag coordinates are sent as strings, not numbers.
            tagJson.put("pic_x", tag.x.toString() + "")
            tagJson.put("pic_y", tag.y.toString() + "")
            // LEFT maps to 0; every other direction maps to 1.
            tagJson.put(
                "direct",
                if (tag.direct === Tag.Direction.LEFT) 0 else 1
            )
            tagJson.put("type", type)
            tagJson.put("name", tag.brand.name)
            tagJson.put("content", tag.brand.name)
            tagJson.put("subtype", subtype)
            tagJson.put("did", did)

            // The optional location and description fields are added only when non-empty, so an
            // absent value leaves no key at all.
            if (!TextUtils.isEmpty(tag.brand.poiId)) {
                tagJson.put("poiid", tag.brand.poiId)
            }

            if (!TextUtils.isEmpty(tag.brand.sense)) {
                tagJson.put("sense", tag.brand.sense)
            }

            if (!TextUtils.isEmpty(tag.brand.desc)) {
                tagJson.put("desc", tag.brand.desc)
            }
            if (!TextUtils.isEmpty(tag.brand.longitude)) {
                tagJson.put("longitude", tag.brand.longitude)
            }
            if (!TextUtils.isEmpty(tag.brand.latitude)) {
                tagJson.put("latitude", tag.brand.latitude)
            }
            val additionalJson = JSONObject()
            // For USER brands the same subtype and did are repeated inside sub_data. For example,
            // phoneNo 0 and id 77 give subtype "user" and did 77 both at the top level and in
            // sub_data.
            if (tag.brand.type === Brand.Type.USER) {
                additionalJson.put(
                    "subtype",
                    if (tag.brand.phoneNo > 0) "phone_invite" else "user"
                )
                additionalJson.put(
                    "did",
                    if (tag.brand.phoneNo > 0) tag.brand.phoneNo else tag.brand.id
                )
                tagJson.put("type", Brand.Type.CUSTOM)
                tagJson.put("sub_data", additionalJson)
            }
            tagJson.put("show_type", tag.type.raw)
            // Only custom-shaped tags carry icon_path and the position_info block, which holds
            // text box and picture geometry plus rotation, all as doubles.
            if (tag.type === Tag.Type.CUSTOM) {
                tagJson.put("icon_path", tag.iconPath)
                val positionJson = JSONObject()
                positionJson.put("txt_box_width", tag.textWidth.toDouble())
                positionJson.put("txt_box_height", tag.textHeight.toDouble())
                positionJson.put("pic_height", tag.picHeight.toDouble())
                positionJson.put("pic_width", tag.picWidth.toDouble())
                positionJson.put("txt_box_x", tag.textLeftMargin.toDouble())
                positionJson.put("txt_box_y", tag.textTopMargin.toDouble())
                positionJson.put("pic_x", tag.pic_x.toDouble())
                positionJson.put("pic_y", tag.pic_y.toDouble())
                positionJson.put("rotate_angle", tag.rotate_angle.toDouble())
                tagJson.put("position_info", positionJson)
            }
        } catch (all: java.lang.Exception) {
            all.printStackTrace()
        }
        return tagJson
    }

    @JvmStatic
    fun cleanupEditCache(context: Context) {
        fun deleteDirs(cropDir: File, editDir: File) {
            FileUtils.deleteAllInDir(cropDir)
            FileUtils.deleteAllInDir(editDir)
        }

        // Runs only when the publish folder exists and holds nothing or cannot be listed. In that
        // case the crop and edit caches are emptied on a worker thread, and the folders themselves
        // are kept. If the publish folder is missing, nothing is deleted.
        val rootDir = StorageUtils.getFileDir(context, "publish")
        if (!rootDir.exists()) {
            return
        }
        val files = rootDir.listFiles()
        if (files == null || files.isEmpty()) {
            val cropDir = StorageUtils.getCacheDir(context, "video-editor/crop")
            val editDir = StorageUtils.getCacheDir(context, "video-editor/edit")
            Worker.postWorker {
                deleteDirs(cropDir, editDir)
            }
        }
    }

    /**
     * 生成 music 使用的 tag
     */
    @JvmStatic
    fun musicItemToTag(itemInfo: MusicItemInfo): ClassicTag {
        // Only the id, name and MUSIC type are set on the brand; the other tag fields stay as
        // constructed.
        val tag = ClassicTag()
        val brand = Brand()
        brand.id = itemInfo.id
        brand.name = itemInfo.name
        brand.type = Brand.Type.MUSIC
        tag.brand = brand
        return tag
    }

    fun parseTemplateGroup(jsonStr: String): PasterDetail? {
        // Any parse failure returns null. The optional "alog_rec_pasters" object becomes itemData,
        // and then the whole document is parsed as a TemplateGroup. Tags, name (from "id", empty
        // when absent) and brands are copied only when its tag list is non-null.
        return try {
            val stickerJson = JSONObject(jsonStr)
            val ret = PasterDetail()
            if (stickerJson.has("alog_rec_pasters")) {
                val pasterJson = stickerJson.optJSONObject("alog_rec_pasters")
                if (pasterJson != null) {
                    ret.itemData = LoganSquare.parse(
                        pasterJson.toString(),
                        PasterListData.PasterItemData::class.java
                    )
                }
            }
            val group = LoganSquare.parse(stickerJson.toString(), TemplateGroup::class.java)
            group.tagList?.let { tagList ->
                ret.tags = tagList
                ret.name = stickerJson.optString("id")
                ret.brands = group.hashTagList
            }
            ret
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * closePrice and rightPrice are passed unchanged to each view's getSkuAtPoint. A null or empty
     * list gives null, not an empty list.
     */
    fun getSkuList(list: ArrayList<SkuEditView>?, closePrice: Int, rightPrice: Int): List<Sku>? {
        if (list.isNullOrEmpty()) {
            return null
        }

        val result = ArrayList<Sku>()
        for (skuWrapper in list) {
            result.add(skuWrapper.getSkuAtPoint(closePrice, rightPrice))
        }
        return result
    }

    fun getTagList(tagViewList: ArrayList<TagEditView>): ArrayList<Tag> {
        val ret = ArrayList<Tag>()
        // Only the two classic V2 tag views are converted, and any other TagEditView is skipped.
        // The screen width is passed for both arguments.
        for (tag in tagViewList) {
            if (tag is TagClassicLeftEditViewV2) {
                ret.add(
                    tag.placeCurrentTag(
                        ScreenUtils.getScreenWidthPx(),
                        ScreenUtils.getScreenWidthPx()
                    )
                )
            } else if (tag is TagClassicRightEditViewV2) {
                ret.add(
                    tag.placeCurrentTag(
                        ScreenUtils.getScreenWidthPx(),
                        ScreenUtils.getScreenWidthPx()
                    )
                )
            }
        }
        return ret
    }

    fun buildPublishParams(
        textContent: String?,
        videoPath: String?,
        inputParam: VideoPublishInputParam
    ): JSONObject {
        val publishParams = JSONObject()
        try {
            publishParams.put("content", textContent)
            // A null video path leaves "topic" out. "type" is 3 for a private post and 1
            // otherwise, and enterMode falls back to "shortPress" when nothing is stored.
            if (videoPath != null) {
                publishParams.put("topic", videoPath)
            }
            publishParams.put("type", if (inputParam.isPrivate) 3 else 1)
            publishParams.put("enterMode", LocalDataPrvdr.get("enterMode", "shortPress"))

            val videoParams = JSONObject()
            videoParams.put("service", "qiniu")
            videoParams.put("resolution", 720)
            videoParams.put("resolution_width", inputParam.width)
            videoParams.put("resolution_height", inputParam.height)
            videoParams.put("disable_audio", inputParam.commentPermission)
            // "size" is the video file's length in bytes. "length" divides fileSize by 1,000,000
            // as a float, so 2,500,000 gives 2.5.
            videoParams.put("size", inputParam.videoFile.length())
            videoParams.put("length", inputParam.fileSize / 1000000f)
            videoParams.put("format", "mp4")
            val filterName = inputParam.location
            videoParams.put("filter_name", filterName)
            videoParams.put("filter_strength", 1)

            toTagJsonArray(inputParam.tags)?.let {
                videoParams.put("brands", it)
            }
            toSkuJsonArray(inputParam.skuList)?.let {
                videoParams.put("trademarks", it)
            }

            // Sticker ids go into "pid" only when the list is non-null and non-empty.
            inputParam.stickers?.let { stickers ->
                if (stickers.isNotEmpty()) {
                    val pidJson = JSONArray()
                    for (stickerData in stickers) {
                        pidJson.put(stickerData.stickerId)
                    }
                    videoParams.put("pid", pidJson)
                }
            }
            publishParams.put("video_info", videoParams)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return publishParams
    }

    fun getResolution(editParams: EditParams): Pair<Int, Int> {
        // Resolution mode 0/1/2 maps to 360/480/540, anything else to 720
        val height = when (editParams.mResolutionMode) {
            0 -> 360
            1 -> 480
            2 -> 540
            else -> 720
        }
        // The first value of the Pair is the height and the second is the width, which is height
        // divided by ratio and truncated. For example, mode 1 with ratio 0.75 gives 480 and 640.
        val width = height * 1.0f / editParams.ratio
        return Pair(height, width.toInt())
    }

    /**
     * Each log method builds a string map and passes it with an event name to
     * NiceLogAgent.onActionDelayEventByWorker; this one uses "goods_tag_guide_tapped".
     */
    fun logTagGuideTapped(context: Context, function: String) {
        val map = HashMap<String, String>()
        try {
            map["function_tapped"] = function
            map["ugc_type"] = "video"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        NiceLogAgent.onActionDelayEventByWorker(
            context,
            "goods_tag_guide_tapped",
            map
        )
    }

    /**
     * Shares the "ugc_post_element_tapped" event with logPostElementTapped, but fixes
     * function_tapped to "tag" and adds location_type.
     */
    fun logTagTapped(context: Context, location: String) {
        val map = HashMap<String, String>()
        try {
            map["function_tapped"] = "tag"
            map["ugc_type"] = "video"
            map["location_type"] = location
        } catch (e: Exception) {
            e.printStackTrace()
        }
        NiceLogAgent.onActionDelayEventByWorker(
            context,
            "ugc_post_element_tapped",
            map
        )
    }

    fun logPostElementTapped(context: Context, function: String) {
        val map = HashMap<String, String>()
        try {
            map["function_tapped"] = function
            map["ugc_type"] = "video"
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        NiceLogAgent.onActionDelayEventByWorker(
            context,
            "ugc_post_element_tapped",
            map
        )
    }

    /**
     * Unlike the other log methods, this one sends only function_tapped, with no ugc_type.
     */
    fun logVideoPostTapped(context: Context, function: String) {
        val map = HashMap<String, String>()
        map["function_tapped"] = function
        NiceLogAgent.onActionDelayEventByWorker(context, "video_post_tapped", map)
    }
}
