/*
 * Shows the general settings. Four checkboxes are each saved right away to `LocalDataPrvdr` under
 * their own key, and each change is logged as a tap event. The screen also shows the size of the
 * cache directory and lets the user clear it after a confirmation dialog. The listeners are
 * attached before the stored values are applied with `setChecked`. So when a stored value differs
 * from the checkbox's initial state in the layout, opening the screen fires the listener, which
 * writes the same value back and logs a tap.
 */
package com.quaronia.main.settings.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.collection.ArrayMap
import args.setSingleClick
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ConvertUtils
import com.hjq.toast.Toaster
import com.quaronia.common.analytics.NiceLogAgent
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.activity.KtBaseVBActivity
import com.quaronia.main.data.managers.UserManager
import com.quaronia.main.databinding.ActivitySettingGeneralBinding
import com.quaronia.main.views.SingleClickListener
import com.quaronia.main.views.dialog.NiceAlertDialog
import com.quaronia.utils.storage.LocalDataPrvdr
import io.reactivex.Single

class GeneralSettingActivity : KtBaseVBActivity<ActivitySettingGeneralBinding>() {

    /**
     * 上报通用按钮点击日志
     *
     * @param function 按钮/功能 描述
     * @param isOpen 是否为打开状态
     */
    private fun logSettingTap(function: String, isOpen: Boolean) {
        // Logging is wrapped in a try block so a failure only prints a stack trace and never
        // interrupts the checkbox toggle.
        try {
            val data = ArrayMap<String, String>()
            data["function_tapped"] = function
            // The checkbox state is reported as "open" when checked and "close" when not.
            data["type"] = if (isOpen) "open" else "close"
            NiceLogAgent.onActionDelayEventByWorker(
                    this,
                    "setting_common_tapped",
                    data
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titlebar.centerTitle.setText(R.string.setting_general)
        binding.titlebar.returnContainer.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                finish()
            }
        })
        // Each listener saves its value under a key that the startup reads below must also use.
        // For example, the "custom_camer" key is both written here and read at startup.
        binding.savePhotoCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            LocalDataPrvdr.set("save_picture_to_gallery", isChecked)
            logSettingTap("save_photo_or_video", isChecked)
        }
        binding.addLogoCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            LocalDataPrvdr.set("key_config_use_watermark", isChecked)
            // This reads the checkbox itself, which already holds the new value when the listener
            // runs, so it matches `isChecked`.
            logSettingTap("photo_add_watermark", binding.addLogoCheckBox.isChecked)
        }
        binding.videoPlayCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            LocalDataPrvdr.set("auto_play_video", isChecked)
            logSettingTap("autoplay_video ", isChecked)
        }
        binding.localCameraCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            LocalDataPrvdr.set("custom_camer", isChecked)
            logSettingTap("custom_camera ", isChecked)
        }
        // Asks for confirmation first. On OK it deletes everything inside the external-first cache
        // directory, then shows a toast and calls `loadCacheSize` again so the displayed size
        // updates.
        binding.clearCacheLayout.setSingleClick {
            val builder = NiceAlertDialog.Builder()
                    .setTitle(getString(R.string.clear_memory))
                    .setMessage(getString(R.string.clear_cache_tips))
                    .setOkClickListener {
                        Single.create<Boolean> {
                            FileUtils.deleteAllInDir(PathUtils.getCachePathExternalFirst())
                            // Always reports success. The subscriber only shows the toast and
                            // reloads the size, and never reads the deletion result.
                            it.onSuccess(true)
                        }
                                .compose(RxHelper.singleTransformer())
                                .`as`(RxHelper.bindLifecycle(this))
                                .subscribe {
                                    Toaster.show(R.string.clear_memory_ok)
                                    this.loadCacheSize()
                                }
                    }
            builder.show(supportFragmentManager, "clear_memory")
        }
        // When a key has never been set, the defaults are: save to gallery on, watermark on,
        // custom camera off, autoplay on.
        val savePhoto = LocalDataPrvdr.getBoolean("save_picture_to_gallery", true)
        binding.savePhotoCheckBox.setChecked(savePhoto)
        val useWatermark = LocalDataPrvdr.getBoolean("key_config_use_watermark", true)
        binding.addLogoCheckBox.setChecked(useWatermark)
        val isCustomCam = LocalDataPrvdr.getBoolean("custom_camer", false)
        binding.localCameraCheckBox.setChecked(isCustomCam)
        val isAutoPlayVideo = LocalDataPrvdr.getBoolean("auto_play_video", true)
        binding.videoPlayCheckBox.setChecked(isAutoPlayVideo)
        // The comment settings row is shown only to logged-in users. This is checked once, in
        // `onCreate`.
        if (UserManager.isLoggedIn()) {
            binding.commentSettingLayout.visibility = View.VISIBLE
        } else {
            binding.commentSettingLayout.visibility = View.GONE
        }

        loadCacheSize()
    }

    override fun createBinding(): ActivitySettingGeneralBinding {
        return ActivitySettingGeneralBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * Measures the total byte length of the same cache directory that clearing empties, formats it
     * with two decimals, and puts the text in the label. For example, 1572864 bytes becomes
     * "1.50MB".
     */
    private fun loadCacheSize() {
        Single.create<String> {
            val cache = FileUtils.getLength(PathUtils.getCachePathExternalFirst())
            val cacheSize = ConvertUtils.byte2FitMemorySize(cache, 2)
            it.onSuccess(cacheSize)
        }
                .compose(RxHelper.singleTransformer())
                .`as`(RxHelper.bindLifecycle(this))
                .subscribe {
                    binding.cacheSizeText.text = it
                }
    }
}
