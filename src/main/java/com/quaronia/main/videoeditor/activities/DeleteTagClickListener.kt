/*
 * Deletes a tag view from the video editor on a single click. If the view is a TagEditView whose
 * tag brand type is MUSIC, it first removes that music from the editor, clears the activity's
 * stream and music fields, seeks to 0 and resumes playback. After that, any view is removed from
 * the activity's tag list and its tag container.
 */
package com.quaronia.main.videoeditor.activities

import android.view.View
import com.quaronia.common.data.enumerable.Brand
import com.quaronia.main.views.SingleClickListener
import com.quaronia.main.views.TagEditView

/**
 * 删除标签
 */
internal class DeleteTagClickListener(
    private val view: View,
    private val activity: VideoEditActivity
) : SingleClickListener() {
    override fun onSingleClick(v: View) {
        if (view is TagEditView) {
            val tag = view.currentOperateTag
            if (tag.brand.type === Brand.Type.MUSIC) {
                val stream = activity.getMTrackAudioStream()
                if (stream != null) {
                    activity.getEditor()?.removeMusic(stream)
                }
                // Both fields are cleared even when the stream was already null, so no music
                // reference is left behind.
                activity.setMTrackAudioStream(null)
                activity.setMAliyunMusic(null)
                activity.getEditor()?.seek(0)
                activity.resumePlay()
            }
        }
        // This runs for every view, whether or not it is a TagEditView.
        activity.getMTvTags().remove(view)
        activity.getBinding().tagContainer.removeTagView(view)
    }
}
