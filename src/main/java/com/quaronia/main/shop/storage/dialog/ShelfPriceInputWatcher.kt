/*
 * Reacts to price values parsed by the decimal watcher: it applies the config's decimal rules to
 * the dialog's price field and then refreshes the dialog summary.
 */
package com.quaronia.main.shop.storage.dialog

import android.widget.EditText
import app.widget.DecimalInputWatcher

class ShelfPriceInputWatcher(
    private val dialog: ShelfManagerDialog,
    contentView: EditText,
) : DecimalInputWatcher(1, contentView) {

    override fun onValueChanged(value: Double) {
        val priceString = dialog.binding.priceEdit.text?.toString() ?: ""
        // A trailing dot makes "12." count as a decimal even though its value is whole.
        val isInteger = value.toInt() - value == 0.0 && !priceString.contains(".")
        dialog.storageOfferConfig?.let {
            if (!isInteger) {
                // A decimal above maxDecimalPrice is cut to its whole number: with a limit of 100,
                // 150.5 becomes 150 and the cursor moves to the end.
                if (it.maxDecimalPrice > 0) {
                    if (value > it.maxDecimalPrice) {
                        val priceStringInt = value.toInt().toString()
                        dialog.binding.priceEdit.setText(priceStringInt)
                        dialog.binding.priceEdit.setSelection(priceStringInt.length)
                        dialog.updateSummary()
                        return
                    }
                }
                // Without jiao support, any decimal is truncated, so 50.5 becomes 50.
                if (!it.supportPriceJiao) {
                    val priceStringInt = value.toInt().toString()
                    dialog.binding.priceEdit.setText(priceStringInt)
                    dialog.binding.priceEdit.setSelection(priceStringInt.length)
                }
            }
        }
        dialog.updateSummary()
    }

}
