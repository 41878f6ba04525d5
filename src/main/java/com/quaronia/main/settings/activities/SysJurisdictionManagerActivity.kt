/*
 * Shows whether the storage, camera and microphone permissions are granted, and each row opens the
 * system permission settings through PermissionUtils. Statuses are refreshed in onResume rather
 * than onCreate, so grants changed in system settings appear on return. On Android 13 (TIRAMISU)
 * and above, storage is checked with the three media permissions, and below that with the
 * read/write external storage pair.
 */
package com.quaronia.main.settings.activities

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_AUDIO
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.Manifest.permission.RECORD_AUDIO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import args.setSingleClick
import com.hjq.permissions.XXPermissions
import com.quaronia.main.R
import com.quaronia.main.base.activity.KtBaseVBActivity
import com.quaronia.main.databinding.ActivitySysJurisdictionManagerBinding
import com.quaronia.main.helpers.utils.PermissionUtils

class SysJurisdictionManagerActivity : KtBaseVBActivity<ActivitySysJurisdictionManagerBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titlebar.returnContainer.setSingleClick {
            finish()
        }
        binding.titlebar.title.text = getString(R.string.system_authority_management)
        binding.rlStorage.setSingleClick {
            PermissionUtils.startPermissionSettings(this)
        }
        binding.rlCamera.setSingleClick {
            PermissionUtils.startPermissionSettings(this)
        }
        binding.rlMicro.setSingleClick {
            PermissionUtils.startPermissionSettings(this)
        }
    }
    private fun refreshPermissionStatuses(){
        // TIRAMISU is API 33, where the separate media permissions apply in place of the external
        // storage ones.
        if (Build.VERSION.SDK_INT<Build.VERSION_CODES.TIRAMISU) {
            updatePermissionStatus(binding.tvStorageStatus,READ_EXTERNAL_STORAGE,WRITE_EXTERNAL_STORAGE)
        }else {
            updatePermissionStatus(binding.tvStorageStatus,READ_MEDIA_IMAGES,READ_MEDIA_VIDEO,READ_MEDIA_AUDIO)
        }
        updatePermissionStatus(binding.tvCameraStatus,CAMERA)
        updatePermissionStatus(binding.tvMicroStatus,RECORD_AUDIO)
    }
    private fun updatePermissionStatus(tv:TextView,vararg permissions :String){
        // One granted permission is enough. For example, if READ_MEDIA_IMAGES is granted and VIDEO
        // and AUDIO are denied, the row reads "opened". With all denied, it reads "to set".
        var hasPermission = false
        for (permission in permissions) {
            if (XXPermissions.isGranted(this, permission)){
                hasPermission = true
                break
            }
        }
        tv.text = getString(if (hasPermission) R.string.opened else R.string.to_set)
        // Granted rows use secondary_color_02 and others use secondary_color_01, matching the text
        // chosen on the line above.
        tv.setTextColor(ContextCompat.getColor(this,if (hasPermission) R.color.secondary_color_02 else R.color.secondary_color_01))
    }
    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate, so the initial statuses
        // come from here too.
        refreshPermissionStatuses()
    }

    override fun createBinding() = ActivitySysJurisdictionManagerBinding.inflate(layoutInflater)
}
