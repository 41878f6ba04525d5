/*
 * A dialog fragment in which the user picks how many times to join a raiding activity, sees the
 * card cost and sends the join request. newInstance packs the per-ticket cost, the upper limit and
 * the activity id into arguments, and onCreate reads them back. onViewCreated seeds the input with
 * the minimum, wires the plus and minus icons and a text watcher that clamps typed values, then
 * loads the available-times text. The input field holds the current count, and every step reads it
 * back through getCurrentCount. A successful join is passed to the registered listener and then
 * the dialog closes.
 */
package com.quaronia.main.discovery.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import args.SizeConverter
import args.setSingleClick
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.dialog.KtBaseVBDialogFragment
import com.quaronia.main.data.api.CardbookRaidingApi
import com.quaronia.main.data.enumerable.RaidingAvailableTimes
import com.quaronia.main.data.enumerable.RaidingPlayData
import com.quaronia.main.databinding.DialogSeizeTreasuresBinding
import app.error.ApiErrorToaster
import phone.SimpleTextWatcher

class SeizeTreasuresDialog : KtBaseVBDialogFragment<DialogSeizeTreasuresBinding>(R.layout.dialog_seize_treasures) {

    private val minCount = 1
    /**
     * Defaults to 999 but is replaced in onCreate by the max_limit argument when arguments exist.
     */
    private var maxCount = 999
    private var costPerTicket = 1
    private var activityId = ""
    /**
     * Blocks a second join request while one is in flight. Both the success and the failure
     * callbacks clear it.
     */
    private var joining = false
    private var listener: JoinSuccessListener? = null

    private fun getCurrentCount(): Int {
        val numText = binding.numInput.text?.toString()
        // Empty or null text falls back to minCount, so "" gives 1 and "7" gives 7.
        var num = numText?.takeIf { it.isNotEmpty() }?.toInt() ?: minCount
        // 强制最小值
        if (num < minCount) {
            num = minCount
        }
        return num
    }

    private fun increaseCount() {
        val last = getCurrentCount()
        // At the limit the plus icon is dimmed and the value stays unchanged.
        if (last == maxCount) {
            binding.addIcon.alpha = 0.3f
            return
        }
        binding.numInput.clearFocus()
        val num = last + 1
        binding.reduceIcon.alpha = 1f
        // setText fires the text watcher, which recomputes both icon alphas and the cost text for
        // the new value.
        binding.numInput.setText(num.toString())
    }

    private fun decreaseCount() {
        val last = getCurrentCount()
        if (last == minCount) {
            binding.reduceIcon.alpha = 0.3f
            return
        }
        binding.numInput.clearFocus()
        val num = last - 1
        // Reaching exactly minCount dims the minus icon, so going from 2 to 1 leaves it at 0.3.
        if (num > minCount) {
            binding.reduceIcon.alpha = 1f
        } else {
            binding.reduceIcon.alpha = 0.3f
        }
        binding.numInput.setText(num.toString())
    }

    private fun joinActivity() {
        if (joining) {
            return
        }
        joining = true
        // The request is bound to this fragment's lifecycle through RxHelper.bindLifecycle.
        CardbookRaidingApi.getInstance()
            .playRaiding(activityId, getCurrentCount().toString())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : BaseObserver<RaidingPlayData?>() {
                override fun onSuccess(data: RaidingPlayData?) {
                    joining = false

                    // The success text and image are forwarded as they come, and either may be
                    // null.
                    listener?.onJoinResult(data?.successText, data?.successImg)
                    dismissAllowingStateLoss()
                }

                override fun onFailed(e: ApiException) {
                    joining = false

                    // A toast is shown only when the exception's isNotToastAlertEx flag is true.
                    if (e.isNotToastAlertEx) {
                        ApiErrorToaster.showNetworkError(e)
                    }
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        config.setCancelOutside(false)
        config.setDimAmount(0.6f)
        config.setWidth(SizeConverter.toPxWidthI(40))
        config.setHeight(SizeConverter.toPxWidthI(40))
        // Without arguments, the defaults stay: cost 1, limit 999 and an empty activity id.
        arguments?.let {
            costPerTicket = it.getInt(COST_NUM_KEY, 1)
            maxCount = it.getInt(MAX_LIMIT_KEY, 999)
            activityId = it.getString(ACTIVITY_ID_KEY, "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs before the watcher is attached, so the icon alphas and the cost text are set
        // by hand here.
        binding.numInput.setText(minCount.toString())
        updateCostText(minCount)
        binding.reduceIcon.alpha = 0.3f
        binding.addIcon.alpha = 1f

        binding.ivClose.setSingleClick {
            dismissAllowingStateLoss()
        }
        binding.reduceIcon.setOnClickListener {
            decreaseCount()
        }
        binding.addIcon.setOnClickListener {
            increaseCount()
        }
        binding.tvSure.setSingleClick {
            joinActivity()
        }
        binding.numInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s?.toString() ?: ""

                var num: Int
                // Clearing the field puts minCount back at once, so the field never stays empty.
                if (text.isEmpty()) {
                    val str = minCount.toString()
                    binding.reduceIcon.alpha = 0.3f

                    // The watcher is detached around each programmatic setText so that the rewrite
                    // does not call this method again. setSelection then moves the cursor to the
                    // end.
                    binding.numInput.removeTextChangedListener(this)
                    binding.numInput.setText(str)
                    binding.numInput.setSelection(str.length)
                    binding.numInput.addTextChangedListener(this)
                    updateCostText(minCount)
                    return
                } else if (text.startsWith("0")) {
                    val str: String
                    if (text.length >= 2) {
                        num = maxOf(text.toInt(), minCount)
                        str = num.toString()
                    } else {
                        str = minCount.toString()
                        num = minCount
                    }

                    binding.numInput.removeTextChangedListener(this)
                    binding.numInput.setText(str)
                    binding.numInput.setSelection(str.length)
                    binding.numInput.addTextChangedListener(this)
                } else {
                    num = text.toInt()
                    // Values above the limit are clamped. With a limit of 50, typing "120"
                    // rewrites the field to "50".
                    if (num > maxCount) {
                        num = maxCount

                        val str = maxCount.toString()

                        binding.numInput.removeTextChangedListener(this)
                        binding.numInput.setText(str)
                        binding.numInput.setSelection(str.length)
                        binding.numInput.addTextChangedListener(this)
                    }
                }

                // 更新增减效果
                binding.reduceIcon.alpha = if (num > minCount) 1f else 0.3f
                binding.addIcon.alpha = if (num < maxCount) 1f else 0.3f

                updateCostText(num)
            }
        })

        loadAvailableTimes()
    }

    @SuppressLint("SetTextI18n")
    private fun updateCostText(count: Int) {
        // The cost is count times costPerTicket, so 3 tickets at 2 cards each shows 6.
        binding.costText.text = "共消耗${count * costPerTicket}张卡牌"
    }

    private fun loadAvailableTimes() {
        CardbookRaidingApi.getInstance()
            .getRaidingAvailableTimes(activityId)
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : DataObserver<RaidingAvailableTimes>() {
                override fun onSuccess(data: RaidingAvailableTimes) {
                    // The server-provided text is shown as it comes.
                    binding.participationNumberText.text = data.numText
                }
            })
    }

    override fun createBinding(view: View): DialogSeizeTreasuresBinding {
        return DialogSeizeTreasuresBinding.bind(view)
    }

    fun setOnJoinSuccessListener(listener: JoinSuccessListener?) {
        this.listener = listener
    }

    fun interface JoinSuccessListener {
        fun onJoinResult(desc: String?, url: String?)
    }

    companion object {
        const val TAG = "SeizeTreasuresDialog"
        private const val COST_NUM_KEY = "cost_num"
        private const val MAX_LIMIT_KEY = "max_limit"
        private const val ACTIVITY_ID_KEY = "activity_id"

        /**
         * Packs the values into the arguments Bundle so that onCreate can read them back under the
         * same keys.
         */
        fun newInstance(costNum: Int, maxLimit: Int, activityId: String): SeizeTreasuresDialog {
            val bundle = Bundle()
            bundle.putInt(COST_NUM_KEY, costNum)
            bundle.putInt(MAX_LIMIT_KEY, maxLimit)
            bundle.putString(ACTIVITY_ID_KEY, activityId)
            val dialog = SeizeTreasuresDialog()
            dialog.arguments = bundle
            return dialog
        }
    }
}
