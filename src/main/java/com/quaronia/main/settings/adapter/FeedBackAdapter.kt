/*
 * Binds a feedback list with three row layouts chosen by the item's type number: report items, a
 * header and a footer text. Only report and footer rows receive data here, and the header layout
 * is shown as inflated. A report row always shows its title and hint. When the item is selected,
 * the row also shows its editable detail, an image strip of up to three thumbnails and an add
 * button. One text watcher, read at each bind, is shared by every selected row's input field, so
 * rows bound before it is set get none.
 */
package com.quaronia.main.settings.adapter

import android.text.TextWatcher
import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.main.R
import com.quaronia.main.databinding.ViewFeedbackFooterBinding
import com.quaronia.main.databinding.ViewReportItem1Binding
import feedback.FeedBackItem
import phone.SimpleTextWatcher

class FeedBackAdapter : BaseMultiItemQuickAdapter<FeedBackItem, BaseViewHolder>(null) {
    private var textWatcher: TextWatcher? = null

    init {
        // 0: 举报项, 1: 头部, 2: 底部
        this.addItemType(0, R.layout.view_report_item_1)
        this.addItemType(1, R.layout.view_feedback_header)
        this.addItemType(2, R.layout.view_feedback_footer)

    }

    fun setOnTextWatchListener(textWatcher: SimpleTextWatcher?) {
        this.textWatcher = textWatcher
    }

    override fun convert(helper: BaseViewHolder, item: FeedBackItem) {
        // An exception from either binder is printed and swallowed, leaving the row with whatever
        // was bound before it; type 1 matches no branch and is left untouched.
        try {
            when (item.itemType) {
                0 -> {
                    bindFeedbackReportItem(helper, item)
                }
                2 -> {
                    bindFeedbackFooter(helper, item.footerTips)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun bindFeedbackFooter(helper: BaseViewHolder, footerTips: String) {
        val binding = ViewFeedbackFooterBinding.bind(helper.itemView)
        binding.root.text =footerTips
    }


    private fun bindFeedbackReportItem(
        helper: BaseViewHolder,
        item: FeedBackItem
    ) {
        val binding = ViewReportItem1Binding.bind(helper.itemView)
            val template = item.reportData
                binding.title.setText(template.title)
                    binding.reportEditText.setHint(template.hint)
                    // Removed before setText so writing the stored detail does not reach the
                    // watcher, and so a recycled view does not end up holding the same watcher
                    // twice once it is added back below.
                    binding.reportEditText.removeTextChangedListener(textWatcher)
                    if (item.selected) {
                        binding.reportEditText.setText(template.detail)
                        binding.reportEditText.addTextChangedListener(textWatcher)
                    } else binding.reportEditText.setText("")

                    // The input box, its field and the image strip share one switch: all three
                    // show only for the selected item.
                    binding.reportInputContainer.visibility =  if (item.selected) View.VISIBLE else View.GONE
                    binding.reportEditText.visibility =  if (item.selected) View.VISIBLE else View.GONE
                    binding.llImages.visibility =  if (item.selected) View.VISIBLE else View.GONE

                    // The add button stays while fewer than three images are attached: with two,
                    // the button and two thumbnails show and the third slot is hidden.
                    binding.ivAddImg.visibility =  if (item.images.size < 3)  View.VISIBLE else View.GONE
                    // Each count from 0 to 3 sets all three slots, since a recycled view may still
                    // show thumbnails from an earlier item.
                    when (item.images.size) {
                        0 -> {
                            binding.img1.visibility = View.GONE
                            binding.img2.visibility = View.GONE
                            binding.img3.visibility = View.GONE
                        }
                        1 -> {
                            binding.img1.visibility = View.VISIBLE
                            binding.img1.setUri(item.images[0])
                            binding.img2.visibility = View.GONE
                            binding.img3.visibility = View.GONE
                        }
                        2 -> {
                            binding.img1.visibility = View.VISIBLE
                            binding.img1.setUri(item.images[0])

                            binding.img2.visibility = View.VISIBLE
                            binding.img2.setUri(item.images[1])

                            binding.img3.visibility = View.GONE
                        }
                        3 -> {
                            binding.img1.visibility = View.VISIBLE
                            binding.img1.setUri(item.images[0])

                            binding.img2.visibility = View.VISIBLE
                            binding.img2.setUri(item.images[1])

                            binding.img3.visibility = View.VISIBLE
                            binding.img3.setUri(item.images[2])

                        }
                    }

    }

}
