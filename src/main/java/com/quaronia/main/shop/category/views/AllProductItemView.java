/*
 * Shows one bordered, centered text label that opens a link when tapped. initViews builds the
 * label in code and attaches the click handler. bindData then takes the bound item as an
 * AllProduct and shows its title, and a tap routes that product's link. bindData relies on
 * initViews having run first, since it writes into titleView.
 */
package com.quaronia.main.shop.category.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.SkuCategoryEntity;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;

@EViewGroup
public class AllProductItemView extends BaseItemView {

    public AllProductItemView(Context context) {
        super(context);
    }

    public AllProductItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AllProductItemView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
    }

    private NiceEmojiTextView titleView;

    private SkuCategoryEntity.AllProduct product;

    @AfterViews
    protected void initViews() {
        // The cell is at least 136dp tall and the label at least 32dp tall and centered, so the
        // label sits with space above and below it.
        this.setMinimumHeight(ScreenUtils.dp2px(136));

        titleView = new NiceEmojiTextView(getContext());
        titleView.setBackground(getResources().getDrawable(R.drawable.bg_round_c5c5c5_stroke));
        titleView.setMinHeight(ScreenUtils.dp2px(32));
        titleView.setMinimumWidth(ScreenUtils.dp2px(128));
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(12);
        titleView.setTextColor(getContext().getResources().getColor(R.color.main_color));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.addView(titleView, params);
        // The whole cell, not just the label, is the tap target.
        this.setOnClickListener(this::openProductLink);
    }

    private void openProductLink(View v) {
        // A tap before any binding, or on a product with a null or empty link, does nothing.
        if (this.product != null && !TextUtils.isEmpty(this.product.link)) {
            Router.handleUrlWithContext(Uri.parse(this.product.link), getContext());
        }
    }

    @Override
    protected void bindData() {
        // The product is kept so that later taps in openProductLink use the link of the most
        // recently bound item.
        this.product = (SkuCategoryEntity.AllProduct) this.data.getItem();

        // Any exception while setting the text, such as titleView still being null because
        // initViews has not run, is printed and swallowed so binding does not fail.
        try {
            titleView.setText(this.product.title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
