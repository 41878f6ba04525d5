/*
 * A list row that shows one order message: an unread dot, time, status, product picture, name,
 * size and price. bindData reads the item held in data, casts it to an order good and copies its
 * fields into the view fields. setupLayout sets the background, a 1dp padding and 16dp vertical
 * margins. MessageOrderView_ fills the view fields and then calls setupLayout, so bindData only
 * works once that has happened.
 */
package com.quaronia.main.shop.ordermessage.views;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.OrderMessageListData;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 订单ITEM VIEW
 */
@EViewGroup(R.layout.item_order_message)
public class MessageOrderView extends BaseItemView {

    @ViewById(R.id.tv_status)
    protected TextView statusText;

    @ViewById(R.id.img_red_dot)
    protected ImageView redDot;

    @ViewById(R.id.tv_time)
    protected TextView timeText;

    @ViewById(R.id.img_product)
    protected SquareDraweeView productImage;

    @ViewById(R.id.tv_product_name)
    protected TextView productNameText;

    @ViewById(R.id.tv_size)
    protected TextView sizeText;

    @ViewById(R.id.tv_price)
    protected TextView priceText;

    public MessageOrderView(Context context) {
        super(context);
    }

    public MessageOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageOrderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Prefixes the price with the currency sign, drawn in a smaller size
    private SpannableString formatPrice(String price) {
        SpannableString spannableString = new SpannableString("¥" + price);
        // sp2px turns 10sp into pixels for the current screen. The span covers index 0 to 1, which
        // in "¥128" is only the sign, so the digits keep the TextView's own size.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(ScreenUtils.sp2px(10.0F));
        spannableString.setSpan(absoluteSizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    protected void bindData() {
        try {
            // The cast and every field read are inside the try. If the item is null or is not a
            // Good, binding stops at that point and the exception is printed. Views set before the
            // failure show new values, and views after it keep their old ones.
            OrderMessageListData.Good good = (OrderMessageListData.Good) data.getItem();
            // Only the exact value "no" shows the red dot; every other value, null too, hides it.
            if ("no".equals(good.isRead)) {
                redDot.setVisibility(View.VISIBLE);
            } else {
                redDot.setVisibility(View.GONE);
            }
            timeText.setText(good.subTitle);
            statusText.setText(good.title);
            // Without goodsInfo, the image, name and size are cleared rather than left alone, so a
            // view bound earlier to another good stops showing that good's product.
            if (good.goodsInfo != null) {
                productImage.setUri(good.goodsInfo.cover);
                productNameText.setText(good.goodsInfo.name);
                sizeText.setText(good.goodsInfo.size);
            } else {
                productImage.setUri((String) null);
                productNameText.setText("");
                sizeText.setText("");
            }
            priceText.setText(formatPrice(good.price));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    protected void setupLayout() {
        setBackgroundResource(R.drawable.bg_order_list);
        int padding = ScreenUtils.dp2px(1.0F);
        setPadding(padding, padding, padding, padding);
        // The row is full width, its height comes from its content, and it has 16dp top and bottom
        // margins. These params replace any that were set on the view before.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = ScreenUtils.dp2px(16.0F);
        params.topMargin = ScreenUtils.dp2px(16.0F);
        setLayoutParams(params);
    }

}
