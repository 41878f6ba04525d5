/*
 * Shows a dialog that explains why the app needs a set of Android permissions, with confirm and
 * cancel buttons reported through a listener. newInstance stores the permission array in the
 * fragment arguments, and onCreate reads it back and sets the base config. onViewCreated then
 * wires both buttons and reveals one explanatory row per permission group. The listener must be
 * attached with setOnPermissionDialogListener; without one, both buttons only dismiss.
 */
package com.quaronia.main.views.dialog

import android.Manifest
import android.os.Bundle
import android.view.View
import args.setSingleClick
import com.quaronia.main.R
import com.quaronia.main.base.dialog.KtBaseVBDialogFragment
import com.quaronia.main.databinding.DialogPermissionRationaleBinding
import com.quaronia.utils.ScreenUtils

class PermissionRationaleDialog :
    KtBaseVBDialogFragment<DialogPermissionRationaleBinding>(R.layout.dialog_permission_rationale) {
    private var listener: OnPermissionDialogListener? = null
    private var permissions: Array<String>? = null
    /**
     * The permissions are read here, before onViewCreated, because updateRationaleVisibility
     * relies on this field already being filled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        config.width = ScreenUtils.dp2px(40f)
        config.height = ScreenUtils.dp2px(40f)
        config.setCancelOutside(false)
        permissions = arguments?.getStringArray(PARAM_PERMISSIONS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            // Both buttons notify the listener first and then dismiss; dismissAllowingStateLoss
            // lets the dismissal go through even after the host's state has been saved.
            btnOk.setSingleClick {
                listener?.onConfirm()
                dismissAllowingStateLoss()
            }
            btnCancel.setSingleClick {
                listener?.onCancel()
                dismissAllowingStateLoss()
            }
            updateRationaleVisibility()
        }
    }

    override fun createBinding(view: View): DialogPermissionRationaleBinding {
        return DialogPermissionRationaleBinding.bind(view)
    }


    /**
     * Only turns rows on and never hides them, so a row keeps its layout visibility unless a
     * matching permission appears. Several permissions share one row: fine or coarse location both
     * show llLocation, while the two external storage permissions and READ_MEDIA_IMAGES or
     * READ_MEDIA_VIDEO all show llStorage. Empty strings and unlisted permissions are skipped.
     */
    private fun updateRationaleVisibility() {
        if (permissions.isNullOrEmpty()) return
        permissions?.forEach {
            if (it.isNotEmpty()) {
                when (it) {
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> binding.llLocation.visibility =
                        View.VISIBLE

                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE -> binding.llStorage.visibility =
                        View.VISIBLE

                    Manifest.permission.READ_PHONE_STATE -> binding.llPhone.visibility =
                        View.VISIBLE

                    Manifest.permission.CAMERA -> binding.llCamera.visibility =
                        View.VISIBLE

                    Manifest.permission.RECORD_AUDIO -> binding.llAudio.visibility =
                        View.VISIBLE

                    Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO -> {
                        binding.llStorage.visibility =
                            View.VISIBLE
                    }
                }
            }
        }

    }

    /**
     * onCancel has an empty default body, so an implementer only has to supply onConfirm.
     */
    interface OnPermissionDialogListener {
        fun onConfirm()
        fun onCancel() {}
    }

    fun setOnPermissionDialogListener(listener: OnPermissionDialogListener?) {
        this.listener = listener
    }

    companion object {
        private const val PARAM_PERMISSIONS = "permissions"

        /**
         * Use this instead of the constructor so the permission array travels in the arguments
         * Bundle that onCreate reads.
         */
        @JvmStatic
        fun newInstance(permissions: Array<String>): PermissionRationaleDialog {
            val args = Bundle()
            val fragment = PermissionRationaleDialog()
            args.putStringArray(PARAM_PERMISSIONS, permissions)
            fragment.arguments = args
            return fragment
        }
    }
}
