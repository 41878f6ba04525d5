package com.quaronia.main.shop.guapresale;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

/**
 * Subclass that inflates item_gua_presale and binds the fields. Create rows through build so they
 * are inflated and bound before first use.
 */
public final class GuaPresaleItemView_
    extends GuaPresaleItemView
    implements ViewFinder, ViewChangeListener
{

    private boolean alreadyInflated = false;
    private final ViewChangeNotifier viewChangedNotifier = new ViewChangeNotifier();

    public GuaPresaleItemView_(Context context) {
        super(context);
        registerListeners();
    }

    private void registerListeners() {
        // This view's own notifier is current only while registering, so the listener is tied to
        // this instance. The previous current notifier is then restored.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(viewChangedNotifier);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    public static GuaPresaleItemView build(Context context) {
        GuaPresaleItemView_ instance = new GuaPresaleItemView_(context);
        // A view built in code never gets onFinishInflate from a LayoutInflater, so the call here
        // is what inflates the layout.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(ViewFinder finder) {
        this.img = ((SquareDraweeView) finder.findViewById2(R.id.img));
        this.productName = ((TextView) finder.findViewById2(R.id.tv_product_name));
        this.labelView = ((TextView) finder.findViewById2(R.id.tv_label));
        this.priceView = ((TextView) finder.findViewById2(R.id.tv_price));
        skuView = ((TextView) finder.findViewById2(R.id.tv_sku));
        tipLayout = ((LinearLayout) finder.findViewById2(R.id.ll_tip));
        tipPriceLayout = ((LinearLayout) finder.findViewById2(R.id.ll_tip_price));
        // setupViews runs only after every field is bound, because it uses img.
        setupViews();
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second onFinishInflate, whether from build or from XML inflation, from
        // inflating the layout twice.
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.item_gua_presale, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public static GuaPresaleItemView buildWithAttrs(Context context, AttributeSet attrs) {
        GuaPresaleItemView_ instance = new GuaPresaleItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public GuaPresaleItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListeners();
    }

    public static GuaPresaleItemView buildWithAttrsStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        GuaPresaleItemView_ instance = new GuaPresaleItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public GuaPresaleItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerListeners();
    }

    @Override
    public <T extends View> T findViewById2(int id) {
        return super.findViewById(id);
    }

}
