/*
 * Builds display labels for buy and sell size entries; both wrappers return an empty string for a
 * null entry and otherwise share formatSizeLabel.
 */
package com.quaronia.main.shop.helper;

import android.content.Context;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuSellSize;

public class SkuSizeTextHelper {

    public static String formatSizeLabel(Context context, boolean isSpecial, String size, long sizeId) {
        try {
            String showSize = size;
            if (!isSpecial) {
                // Non-special sizes are wrapped in the size_unit format string; special sizes show
                // the raw text.
                showSize = String.format(context.getApplicationContext().getString(R.string.size_unit), size);
            }

            // FREE SIZE 特殊处理
            if (sizeId == 0) {
                showSize = context.getApplicationContext().getString(R.string.sku_picker_free_size);
            }
            return showSize;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when formatting throws, for example on a null context.
        return "";
    }

    public static String buySizeLabel(Context context, SkuBuySize.SizePrice sizePrice) {
        if (sizePrice == null) {
            return "";
        }

        return formatSizeLabel(context, sizePrice.isSpecialSize, sizePrice.size, sizePrice.sizeId);
    }

    public static String sellSizeLabel(Context context, SkuSellSize.SizePrice sizePrice) {
        if (sizePrice == null) {
            return "";
        }

        return formatSizeLabel(context, sizePrice.special, sizePrice.size, sizePrice.sizeId);
    }
}
