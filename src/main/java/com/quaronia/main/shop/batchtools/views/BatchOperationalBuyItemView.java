/*
 * Edits one size row of a batch purchase: it shows the size, an integer price field and a quantity
 * control. Quantity and price changes are reported to an OperationListener together with the bound
 * BatchOperationItemData. bindData decides what is editable: placeholder rows allow neither field,
 * and otherwise the price depends on BatchOperationTypes.canEditBuyPrice. It then writes size,
 * amount and price with the matching listener swapped out so the bind is not echoed back.
 * Listeners are attached once in initListeners, setOperationListener may be called at any time,
 * and nothing is reported while no listener is set.
 */
package com.quaronia.main.shop.batchtools.views;

import android.content.Context;
import android.text.Editable;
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

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 批量求购 view
 */
@EViewGroup(R.layout.view_batch_operational_buy)
public class BatchOperationalBuyItemView extends BaseItemView {
    public static final String TAG = "BatchOperationalBuyItemView";

    @ViewById(R.id.tv_size)
    TextView tvSize;
    @ViewById(R.id.tv_price_unit)
    TextView tvPriceUnit;
    @ViewById(R.id.et_price)
    EditText etPrice;
    @ViewById(R.id.operational_num_view)
    OperationalNumView operationalNumView;

    /**
     * Receiver of quantity and price changes; while it is null, changes are dropped.
     */
    private OperationListener operationListener;
    /**
     * Item from the last accepted bind. Both watchers pass this reference, so a reused row reports
     * against the item it currently shows; it is null before the first bind.
     */
    private BatchOperationItemData itemData;

    public BatchOperationalBuyItemView(Context context) {
        super(context);
    }

    public BatchOperationalBuyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BatchOperationalBuyItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null price becomes "", which Integer.parseInt rejects, so it would not be reported even
     * with the watcher attached.
     */
    private void setEtPrice(String price) {
        if (price == null) {
            price = "";
        }
        // Removing the watcher first keeps the bound value from reaching onPriceChanged as if it
        // were typed. TextView keeps duplicate listeners, so without the removal the later add
        // would make every edit report twice.
        etPrice.removeTextChangedListener(priceTextWatcher);
        etPrice.setText(price);
        etPrice.addTextChangedListener(priceTextWatcher);
    }

    private void setOperationNum(int num) {
        // Same pattern for the quantity: numChangeListener is swapped out while setNum writes the
        // bound amount, then put back.
        operationalNumView.clearOnNumChangedListener();
        operationalNumView.setNum(num);
        operationalNumView.setOnNumChangedListener(numChangeListener);
    }

    @Override
    protected void bindData() {
        // Null data or any other item type leaves the row and itemData unchanged.
        if (data != null && data.getItem() instanceof BatchOperationItemData) {
            itemData = (BatchOperationItemData) data.getItem();

            // 占位
            if (itemData.placeholder) {
                etPrice.setEnabled(false);
                etPrice.setInputType(EditorInfo.TYPE_CLASS_TEXT);
                operationalNumView.setCanOperation(false);
            } else {
                operationalNumView.setCanOperation(true);
                if (BatchOperationTypes.canEditBuyPrice(itemData.type)) {
                    etPrice.setEnabled(true);
                    // The number input class gives a digits-only keyboard, matching the integer
                    // parse in priceTextWatcher.
                    etPrice.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
                } else {
                    etPrice.setEnabled(false);
                    etPrice.setInputType(EditorInfo.TYPE_CLASS_TEXT);
                }
            }

            tvSize.setText(itemData.size);
            // Both setters swap out their listener, so the bound amount and price are not reported
            // back through them.
            setOperationNum(itemData.amount);
            setEtPrice(itemData.price);
        }
    }

    @AfterViews
    void initListeners() {
        // Runs once after the views are bound and before any bind, so a change reported before the
        // first bind carries a null item.
        operationalNumView.setOnNumChangedListener(numChangeListener);
        etPrice.addTextChangedListener(priceTextWatcher);
    }

    /**
     * 设置操作监听器
     */
    public void setOperationListener(OperationListener listener) {
        operationListener = listener;
    }

    TextWatcher priceTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            super.afterTextChanged(editable);
            if (operationListener != null) {
                // Reads the field itself, which holds the same text as editable.
                String newText = etPrice.getText().toString();
                int newPrice;
                try {
                    // For example "150" reports 150, while "", "12.5" or a value past the int
                    // range throw and nothing is reported.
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
