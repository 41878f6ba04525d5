/*
 * Names each sticker package category with the string it carries in JSON, and maps strings back to
 * categories for PasterPackageTypeConverter. Only eight of the twelve constants have their own
 * branch in fromValue. Every other string, including null, comes back as NORMAL.
 */
package com.quaronia.main.videoeditor.bean

enum class PasterPackageType(
        val value: String
) {
    RECOMMEND("rec_package"),
    HOT("hot_stickers"),
    LIBRARY("library"),
    MY_PASTERS("my_pasters"),
    SIGNATURE_PASTER("signature"),
    AD_PASTERS("ad_package"),
    AD_PASTER("ad_paster"),
    NORMAL("normal"),
    SCENE_PASTER("scene_paster"),
    TIME_LIMIT_PASTER("time_limit_paster"),
    NEW_SHOW_PACKAGE("new_show_package"),
    NORMAL_PASTER("normal_paster");

    companion object {
        /**
         * Matching uses exact, case-sensitive string equality. "library", "my_pasters" and
         * "signature" have no branch, so, like "normal", they fall into the else branch and yield
         * NORMAL.
         */
        fun fromValue(value: String?): PasterPackageType {
            when (value) {
                RECOMMEND.value -> {
                    return RECOMMEND
                }
                HOT.value -> {
                    return HOT
                }
                AD_PASTERS.value -> {
                    return AD_PASTERS
                }
                AD_PASTER.value -> {
                    return AD_PASTER
                }
                SCENE_PASTER.value -> {
                    return SCENE_PASTER
                }
                TIME_LIMIT_PASTER.value -> {
                    return TIME_LIMIT_PASTER
                }
                NORMAL_PASTER.value -> {
                    return NORMAL_PASTER
                }
                NEW_SHOW_PACKAGE.value -> {
                    return NEW_SHOW_PACKAGE
                }
                else -> {
                    return NORMAL
                }
            }
        }
    }
}
