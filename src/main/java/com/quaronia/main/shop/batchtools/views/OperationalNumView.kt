/*
 * A quantity stepper. An EditText sits between decrease and increase icons, and one text watcher
 * clamps every edit to the range from minNum to maxNum, refreshes the icons and reports changes to
 * the listener. It reports a change as by the user when the field has focus and as by code
 * otherwise, so the button handlers clear focus before they write. setValue and setNum detach the
 * watcher first, so values set from code send no callback. The limits can come from XML attributes
 * or setters, but the setters do not re-check the current text.
 */
package com.quaronia.main.shop.batchtools.views

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.quaronia.main.R
import com.quaronia.main.databinding.ViewOperationalNumBinding
import com.quaronia.main.ui.TextViewUtils
import com.quaronia.main.views.ToastUtils
import com.quaronia.utils.Log
import phone.SimpleTextWatcher

class OperationalNumView : LinearLayout {

    private lateinit var binding: ViewOperationalNumBinding
    /**
     * The last value the watcher reported. A callback fires only when a new value differs from it,
     * so repeated identical text sends no duplicate.
     */
    private var storedNum: Int = 0
    private var canOperation: Boolean = true
    private var maxNum = DEFAULT_MAX_NUM
    private var minNum = DEFAULT_MIN_NUM
    private var maxTip = "不能再多了"
    private var minTip = "不能再少了"
    /**
     * Kept in sync by the focus listener in initView. The watcher reads it to choose between the
     * user and code callbacks.
     */
    private var hasFocus: Boolean = false
    private var onNumChangedListener: OnNumChangedListener? = null
    private var showHint: Boolean = false

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        binding = ViewOperationalNumBinding.inflate(LayoutInflater.from(context), this, true)

        // The XML attributes are read once here. If they are missing, the limits stay at 1 and
        // 999.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.OperationalNumView)
        maxNum = typedArray.getInt(R.styleable.OperationalNumView_max_num, DEFAULT_MAX_NUM)
        minNum = typedArray.getInt(R.styleable.OperationalNumView_min_num, DEFAULT_MIN_NUM)
        typedArray.recycle()

        setCanOperation(true)

        binding.etNum.setOnFocusChangeListener { view, hasFocus ->
            Log.e(TAG, "hasFocus=$hasFocus,")
            this.hasFocus = hasFocus
        }

        binding.etNum.addTextChangedListener(textWatcher)

        // set click listener
        binding.ivDecrease.setOnClickListener {
            reduce()
        }
        binding.ivIncrease.setOnClickListener {
            increase()
        }
    }

    /**
     * Any exception is caught and only printed. Non-numeric or overflowing text therefore leaves
     * the field unchanged and sends no callback.
     */
    private val textWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            try {

                var num = getNum()
                // For example, typing 1500 with a maximum of 999 rewrites the text to 999 and
                // moves the cursor to the end.
                if (num >= maxNum) {
                    num = maxNum
                    // Detaching the watcher first stops setText from running this watcher again
                    // for its own correction.
                    binding.etNum.removeTextChangedListener(this)
                    binding.etNum.setText(num.toString())
                    binding.etNum.setSelection(num.toString().length)
                    binding.etNum.addTextChangedListener(this)
                }
                // Empty text reads as 0, so by default a cleared field clamps to 1.
                if (num <= minNum) {
                    num = minNum
                    binding.etNum.removeTextChangedListener(this)
                    // With showHint on, a value at or below the minimum empties the field so the
                    // hint shows. storedNum still becomes minNum.
                    if(showHint) {
                        binding.etNum.setText("")
                    }else{
                        binding.etNum.setText(num.toString())
                        binding.etNum.setSelection(num.toString().length)
                    }
                    binding.etNum.addTextChangedListener(this)
                }
                if (storedNum != num) {
                    storedNum = num
                    updateButtonIcons(num)

                    if (hasFocus) {
                        onNumChangedListener?.onNumChangedByUser(num)
                    } else {
                        onNumChangedListener?.onNumChangedByCode(num)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * With defaults, values from 2 to 998 enable both icons. A value of 1 switches only the
     * decrease icon and 999 only the increase icon; the other icon keeps its previous image.
     */
    fun updateButtonIcons(num: Int) {
        if (num < maxNum && minNum+1 <= num) {
            binding.ivDecrease.setImageResource(R.drawable.haohuo_selling_dialog_reduce_icon)
            binding.ivIncrease.setImageResource(R.drawable.haohuo_selling_dialog_plus_icon)
        } else {
            if (num <= minNum) {
                binding.ivDecrease.setImageResource(R.drawable.haohuo_selling_dialog_reduce_no_icon)
            }
            if (num >= maxNum) {
                binding.ivIncrease.setImageResource(R.drawable.haohuo_selling_dialog_plus_no_icon)
            }
        }
    }

    private fun clearEditFocus() {
        binding.etNum.clearFocus()
    }

    // 当通过代码设置EditText的值时，不能引起用户事件回调
    private fun setValue(s: String) {
        binding.etNum.removeTextChangedListener(textWatcher)
        binding.etNum.setText(s)
        binding.etNum.setSelection(binding.etNum.text.length)
        binding.etNum.addTextChangedListener(textWatcher)
    }

    fun getNum(): Int {
        val s = binding.etNum.text?.toString()
        // toInt throws for non-digit text. Callers inside the watcher catch this, but callers
        // outside it must handle it themselves.
        return if (s.isNullOrEmpty()) 0 else s.toInt()
    }

    fun setCanOperation(canOperation: Boolean) {
        this.canOperation = canOperation
        binding.etNum.isEnabled = canOperation
    }

    fun setHint(hint: String?) {
        // Resetting to 0 means the next value that reaches the watcher differs from storedNum and
        // is reported.
        storedNum = 0
        setValue("")
        binding.etNum.hint = hint
    }

    /**
     * Neither clamped nor reported, because setValue bypasses the watcher.
     */
    fun setNum(num: Int) {
        storedNum = num
        updateButtonIcons(num)
        setValue(num.toString())
    }

    fun setTextOrHint(s: String?, maxLength: Int) {
        setValue("")
        if (maxLength > 0) {
            TextViewUtils.setTextOrHint(binding.etNum, s, maxLength)
        } else {
            // This path also clears storedNum through setHint. The maxLength path leaves storedNum
            // unchanged.
            setHint(s)
        }
    }

    fun setMaxNum(maxNum: Int) {
        this.maxNum = maxNum
    }

    fun setMaxTip(maxTip: String) {
        this.maxTip = maxTip
    }

    fun setMinNum(minNum: Int) {
        this.minNum = minNum
    }

    fun setMinTip(minTip: String) {
        this.minTip = minTip
    }

    fun setOnNumChangedListener(listener: OnNumChangedListener?) {
        this.onNumChangedListener = listener
    }

    fun setShowHint(showHint: Boolean) {
        this.showHint = showHint
    }

    fun clearOnNumChangedListener() {
        setOnNumChangedListener(null)
    }

    // 不能减了提示
    private fun reduce() {
        // Clearing focus first means the setText below runs the watcher with hasFocus false, so a
        // button tap is reported as a change by code.
        clearEditFocus()
        if (!canOperation) {
            return
        }
        val num = getNum()
        if (num <= minNum) {
            if (!TextUtils.isEmpty(minTip)) {
                ToastUtils.show(minTip)
            }
            return
        }
        binding.etNum.setText((num - 1).toString())
        binding.etNum.setSelection(binding.etNum.text.length)
    }

    // 不能加了提示
    private fun increase() {
        clearEditFocus()
        if (!canOperation) {
            return
        }
        val num = getNum()
        // Only exact equality shows maxTip. The watcher rewrites any typed value above maxNum down
        // to maxNum.
        if (num == maxNum) {
            if (!TextUtils.isEmpty(maxTip)) {
                ToastUtils.show(maxTip)
            }
            return
        }
        binding.etNum.setText((num + 1).toString())
        binding.etNum.setSelection(binding.etNum.text.length)
    }

    /**
     * Implemented by owners to tell typed edits apart from button taps and programmatic changes.
     */
    interface OnNumChangedListener {
        fun onNumChangedByCode(num: Int)
        fun onNumChangedByUser(num: Int)
    }

    companion object {
        const val TAG = "OperationalNumView"
        private const val DEFAULT_MIN_NUM = 1
        private const val DEFAULT_MAX_NUM = 999
    }
}
