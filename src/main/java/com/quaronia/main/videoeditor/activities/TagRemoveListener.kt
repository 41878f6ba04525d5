/*
 * Callback for editing a classic tag. On confirm, view takes newView's place in both the tag
 * container and the activity's tag list, and the tag's direction is set. On cancel, only view is
 * removed from the container, and newView stays where it is.
 */
package com.quaronia.main.videoeditor.activities

import com.quaronia.common.data.enumerable.ClassicTag
import com.quaronia.common.data.enumerable.Tag
import com.quaronia.main.views.TagClassicEditView
import com.quaronia.main.views.TagEditView

/**
 * 标签编辑回调：确认时用 view 替换 newView，取消时移除 view
 */
internal class TagRemoveListener(
    private val view: TagClassicEditView,
    private val activity: VideoEditActivity,
    private val newView: TagClassicEditView,
    private val tag: ClassicTag,
    private val direction: Tag.Direction?
) : TagEditView.TagEditListener {
    override fun onConfirm() {
        // The confirmed view's rotate-scale controller is dropped before the swap.
        view.rotateScaleLayoutController = null
        activity.getBinding().tagContainer.removeTagView(newView)
        activity.getMTvTags().remove(newView)
        activity.getMTvTags().add(view)
        // direction may be null, in which case tag.direct also becomes null.
        tag.direct = direction
    }

    override fun onCancel() {
        activity.getBinding().tagContainer.removeTagView(view)
    }
}
