/*
 * Cell for one used-item size in a size grid: bind styles and shows the size label, and a tap
 * opens the condition-question screen for that size. Before the activity starts, the chosen
 * SizePrice is logged and stored on the shared SellSubmitHelper params, which is how the next
 * screen learns the selection. initViews runs once after inflation and records the layout's
 * gravity, so ordinary cells can restore it after a special size has used the same view.
 */
package com.quaronia.main.shop.sellsize.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.TextViewCompat;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuSellSize;
import com.quaronia.main.shop.helper.SkuSellLogHelper;
import com.quaronia.main.shop.helper.SellSubmitHelper;
import com.quaronia.main.shop.sellsize.OldProductProblemActivity_;
import com.quaronia.main.views.ViewWrapper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_old_sell_size_item)
public class SellOldSizeItemView extends RelativeLayout implements ViewWrapper.ItemBinder<SkuSellSize.SizePrice> {

    @ViewById(R.id.tv_size)
    protected AppCompatTextView sizeText;

    private SkuSellSize.SizePrice sizePrice;

    /**
     * Gravity of the inflated layout, captured in initViews; special sizes replace it with CENTER.
     */
    private int defaultGravity;

    public SellOldSizeItemView(Context context) {
        super(context);
    }

    public SellOldSizeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SellOldSizeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void openProblemPage(View view) {
        // The selection is stored before the activity starts so it is already in place when the
        // next screen reads the params.
        SkuSellLogHelper.logSelectSize(getContext(), true, this.sizePrice.size);
        SellSubmitHelper.getInstance().getParams().setSizePrice(sizePrice);
        getContext().startActivity(OldProductProblemActivity_.intent(getContext()).get());
    }

    @Override
    public void bind(SkuSellSize.SizePrice sizePrice) {
        this.sizePrice = sizePrice;
        // A fontSize of 0 means unset and falls back to 16sp, which is then the upper limit for
        // autosizing.
        int fontSize = sizePrice.fontSize == 0 ? 16 : sizePrice.fontSize;
        if (sizePrice.special) {
            // Autosizing is switched off first so the fixed 12sp bold text is not rescaled.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(sizeText, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
            sizeText.setTextSize(12f);
            sizeText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            sizeText.setGravity(Gravity.CENTER);
        } else {
            sizeText.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_black));
            sizeText.setGravity(defaultGravity);
            // The text shrinks in 1sp steps from fontSize down to 8sp to fit, for example between
            // 8 and 16 when fontSize is unset.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(sizeText, 8, fontSize, 1, TypedValue.COMPLEX_UNIT_SP);
        }
        sizeText.setText(sizePrice.size);
    }

    @AfterViews
    protected void initViews() {
        sizeText.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_black));
        defaultGravity = sizeText.getGravity();
        this.setOnClickListener(this::openProblemPage);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so the height is measured under the same
        // constraint as the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
