/*
 * Edits one size row of a batch sale: it shows the size, a price field, a quantity control and an
 * optional price tip. It reports quantity and price changes to an OperationListener with the bound
 * BatchOperationItemData. bindData sets editability from placeholder and
 * BatchOperationTypes.canEditSalePrice, shows realPrice formatted (or "--" for placeholders) with
 * the watcher detached, writes the amount with the quantity listener swapped out, and toggles the
 * tip. Since the watcher parses the text as an int, only whole-number text is reported.
 */
package com.quaronia.main.shop.batchtools.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.batchtools.BatchOperationTypes;
import com.quaronia.main.shop.batchtools.OperationListener;
import com.quaronia.main.shop.enumerable.BatchOperationItemData;

import phone.SimpleTextWatcher;

import java.text.DecimalFormat;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 批量出售 view
 */
@EViewGroup(R.layout.view_batch_operational_sale)
public class BatchOperationalSaleItemView extends BaseItemView {
    public static final String TAG = "BatchOperationalSaleItemView";
    @ViewById(R.id.tv_size)
    TextView tvSize;
    @ViewById(R.id.et_price)
    EditText etPrice;
    @ViewById(R.id.operational_num_view)
    OperationalNumView operationalNumView;
    @ViewById(R.id.tv_price_tips)
    TextView tvPriceTips;

    private OperationListener operationListener;
    private BatchOperationItemData itemData;

    public BatchOperationalSaleItemView(Context context) {
        super(context);
    }

    public BatchOperationalSaleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BatchOperationalSaleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * "#.#" keeps at most one fractional digit and drops a zero fraction: 199.0 gives "199" and
     * 12.34 gives "12.3". The separator follows the default locale.
     */
    private String formatPrice(double price) {
        DecimalFormat format = new DecimalFormat("#.#");
        return format.format(price);
    }

    /**
     * Detaching before setText and re-adding afterwards also keeps exactly one watcher attached,
     * since TextView would keep a duplicate.
     */
    private void showPrice(boolean placeholder, double price) {
        etPrice.removeTextChangedListener(priceTextWatcher);
        if (placeholder) {
            // Placeholder rows show "--" and ignore realPrice; the text would not parse as an int
            // anyway.
            etPrice.setText("--");
        } else {
            // The watcher is off during this setText, so a bind does not report the shown text
            // through onPriceChanged.
            etPrice.setText(formatPrice(price));
        }
        etPrice.addTextChangedListener(priceTextWatcher);
    }

    /**
     * numChangeListener is swapped out while setNum writes the bound amount, so the bind is not
     * forwarded as a quantity change.
     */
    private void setOperationNum(int num) {
        operationalNumView.clearOnNumChangedListener();
        operationalNumView.setNum(num);
        operationalNumView.setOnNumChangedListener(numChangeListener);
    }

    @Override
    protected void bindData() {
        // Null data or another item type leaves the row, itemData and the tip unchanged.
        if (data != null && data.getItem() instanceof BatchOperationItemData) {
            itemData = (BatchOperationItemData) data.getItem();

            // 占位
            if (itemData.placeholder) {
                etPrice.setEnabled(false);
                etPrice.setInputType(EditorInfo.TYPE_CLASS_TEXT);
                operationalNumView.setCanOperation(false);
            } else {
                operationalNumView.setCanOperation(true);
                if (BatchOperationTypes.canEditSalePrice(itemData.type)) {
                    etPrice.setEnabled(true);
                    // The number class allows digits only, so text the user types stays parseable
                    // as an int.
                    etPrice.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
                } else {
                    etPrice.setEnabled(false);
                    etPrice.setInputType(EditorInfo.TYPE_CLASS_TEXT);
                }
            }

            // The size is shown as given; a null size shows as empty text.
            tvSize.setText(itemData.size);
            setOperationNum(itemData.amount);
            // The placeholder flag picks between "--" and the formatted realPrice; a whole value
            // such as "199" is exactly what would otherwise be reported back.
            showPrice(itemData.placeholder, itemData.realPrice);

            // The tip row is GONE when the text is null or empty, so it takes no space.
            if (!TextUtils.isEmpty(itemData.priceTips)) {
                tvPriceTips.setVisibility(VISIBLE);
                tvPriceTips.setText(itemData.priceTips);
            } else {
                tvPriceTips.setVisibility(GONE);
            }
        }
    }

    @AfterViews
    void initListeners() {
        // Set once after the views are bound; a quantity change before the first bind is reported
        // with a null item.
        operationalNumView.setOnNumChangedListener(numChangeListener);
        // Attached here; showPrice takes it off around its own setText.
        etPrice.addTextChangedListener(priceTextWatcher);
    }

    /**
     * 设置操作监听器
     */
    public void setOperationListener(OperationListener listener) {
        // May be set before or after binding; the watchers read this field each time they fire.
        operationListener = listener;
    }

    /**
     * Reports every change to the price text along with the item bound last, except text set by
     * showPrice. It does nothing while no listener is set.
     */
    TextWatcher priceTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            super.afterTextChanged(editable);
            if (operationListener != null) {
                // Reads the field directly; its content is the same as editable.
                String newText = etPrice.getText().toString();
                int newPrice;
                try {
                    // Editing "199" to "1990" reports 1990, while "12.3" or "12.35" throws here
                    // and reports nothing.
                    newPrice = Integer.parseInt(newText);
                } catch (NumberFormatException e) {
                    // Empty or formatted (non-editable) text is not a price change.
                    return;
                }
                operationListener.onPriceChanged(newPrice, itemData);
            }
        }
    };

    OperationalNumView.OnNumChangedListener numChangeListener = new OperationalNumView.OnNumChangedListener() {
        @Override
        public void onNumChangedByCode(int num) {
            // Quantity changes made by code are forwarded like user changes, except the one
            // written during setOperationNum.
            if (operationListener != null) {
                operationListener.onNumChanged(num, itemData);
            }
        }

        @Override
        public void onNumChangedByUser(int num) {
            // The user path, forwarded with the same arguments as the code path.
            if (operationListener != null) {
                operationListener.onNumChanged(num, itemData);
            }
        }
    };
}
