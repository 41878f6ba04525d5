/*
 * Wraps one sticker's data with its UI state for a multi-type list adapter. itemType returns the
 * mutable type field (default 1), which picks the row layout.
 */
package com.quaronia.main.videoeditor.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class StickerItemWrapper : MultiItemEntity {
    var item = StickerItemData()
    var state = StickerItemState()
    var type: Int = 1
    override val itemType: Int
        get() = type

    //辅助字段，用于很多。。。的判断
    var text: String = ""

    class StickerItemState {
        var tag: String = ""
        var checked: Boolean = false
        var selected: Boolean = false
        var isHistory: Boolean = false
        var isCollection: Boolean = false
    }
}
