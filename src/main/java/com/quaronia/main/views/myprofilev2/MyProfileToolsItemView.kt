/*
 * Renders one tool entry, made of an icon, a title and a red-dot badge, as the item binder a view
 * wrapper uses. The layout is inflated in the constructor, so bind can be called as soon as the
 * view exists.
 */
package com.quaronia.main.views.myprofilev2

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.quaronia.main.data.enumerable.ProfileV2Info
import com.quaronia.main.databinding.ViewMyProfileToolsItemBinding
import com.quaronia.main.views.ViewWrapper

/**
 * @Description: 显示单个工具项：图标、标题和红点
 */
class MyProfileToolsItemView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), ViewWrapper.ItemBinder<ProfileV2Info.ToolMenuItemData> {

    private lateinit var binding: ViewMyProfileToolsItemBinding

    init {
        initView(context)
    }

    override fun bind(data: ProfileV2Info.ToolMenuItemData?) {
        // Null data leaves the view unchanged.
        if (data != null) {
            // When the icon string is missing, setUri receives a null Uri instead of a parsed one.
            var iconUri: Uri? = null
            data.icon?.let { iconUri = Uri.parse(it) }
            binding.ivIcon.setUri(iconUri)
            // A null title keeps whatever text this reused view last showed, while the icon and
            // red dot are reset on every bind.
            data.title?.let { binding.tvTitle.text = it }
            binding.viewRedDot.visibility = if (data.showRedDot)  View.VISIBLE else View.GONE
        }
    }

    fun initView(context: Context) {
        binding = ViewMyProfileToolsItemBinding
            .inflate(LayoutInflater.from(context), this, true)
    }
}
