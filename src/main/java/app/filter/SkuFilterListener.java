/*
 * Interface for receiving a chosen SKU filter category or a reset, and for answering whether it is
 * checked.
 */
package app.filter;

import com.quaronia.main.shop.enumerable.SkuFilterData;

public interface SkuFilterListener {

    void onCategorySelected(SkuFilterData.SkuFilterCategory category);

    void onReset();

    boolean isChecked();
}
