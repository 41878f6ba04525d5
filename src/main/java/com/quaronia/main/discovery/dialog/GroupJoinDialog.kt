/*
 * A dialog that shows a group's joining text and QR image and cannot be dismissed by a touch
 * outside it. create puts the group data into the fragment arguments as a Parcelable, so the data
 * comes back when the fragment is re-created. onCreate reads the data back and sets the dim amount
 * and side margins. onViewCreated then shows the text, hiding it when empty, loads the QR uri and
 * closes the dialog from its single button.
 */
package com.quaronia.main.discovery.dialog

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import args.setSingleClick
import args.toPxWidthI
import com.quaronia.main.R
import com.quaronia.main.base.dialog.KtBaseVBDialogFragment
import com.quaronia.main.data.enumerable.RaidingPublic
import com.quaronia.main.databinding.DialogJoinGroupBinding

class GroupJoinDialog : KtBaseVBDialogFragment<DialogJoinGroupBinding>(R.layout.dialog_join_group) {

    companion object {
        const val TAG: String = "GroupJoinDialog"

        private const val KEY_GROUP_DATA = "args_key_group_data"

        /**
         * Build the dialog through this method: an instance made without these arguments has null
         * groupData, and its text view is then hidden.
         */
        fun create(groupData: RaidingPublic.JoinGroup): GroupJoinDialog {
            val data = Bundle().apply {
                putParcelable(KEY_GROUP_DATA, groupData)
            }
            return GroupJoinDialog().apply {
                arguments = data
            }
        }
    }

    private var groupData: RaidingPublic.JoinGroup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onViewCreated, which reads groupData to fill the views.
        groupData = arguments?.getParcelable(KEY_GROUP_DATA)
        config.setCancelOutside(false)
        config.setDimAmount(0.6f)
        config.setLeftMargin(40.toPxWidthI())
        config.setRightMargin(40.toPxWidthI())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvKnow.setSingleClick {
            // Unlike dismiss, this does not throw if the host state was already saved.
            dismissAllowingStateLoss()
        }
        // A null group and a null or empty joinText both hide the content view.
        binding.tvContent.isVisible = !groupData?.joinText.isNullOrEmpty()
        binding.tvContent.text = groupData?.joinText
        binding.qrCode.setUri(groupData?.qrcode)
    }

    override fun createBinding(view: View): DialogJoinGroupBinding {
        return DialogJoinGroupBinding.bind(view)
    }
}
