/*
 * Row view for one order notice. After its children are bound, it applies a background, 1 dp
 * padding and 16 dp top and bottom margins. bindData fills the status, time, product cover, name,
 * size and price from the row's Good, and shows a red dot for unread entries.
 */
package com.quaronia.main.notice.ordermessage.views;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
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

@EViewGroup(R.layout.item_order_message)
public class MessageOrderView extends BaseItemView {
    @ViewById(R.id.tv_status)
    protected TextView tvStatus;
    @ViewById(R.id.img_red_dot)
    protected ImageView imgRedDot;
    @ViewById(R.id.tv_time)
    protected TextView tvTime;
    @ViewById(R.id.img_product)
    protected SquareDraweeView imgProduct;
    @ViewById(R.id.tv_product_name)
    protected TextView tvProductName;
    @ViewById(R.id.tv_size)
    protected TextView tvSize;
    @ViewById(R.id.tv_price)
    protected TextView tvPrice;

    public MessageOrderView(Context context) {
        super(context);
    }

    public MessageOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    protected void setupView() {
        setBackgroundResource(R.drawable.bg_order_list);
        int padding = ScreenUtils.dp2px(1.0f);
        setPadding(padding, padding, padding, padding);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // The row sets its own RelativeLayout params, so it fills the parent's width, wraps its
        // height and keeps 16 dp above and below.
        layoutParams.bottomMargin = ScreenUtils.dp2px(16.0f);
        layoutParams.topMargin = ScreenUtils.dp2px(16.0f);
        setLayoutParams(layoutParams);
    }

    /**
     * Prefixes the yuan sign and shrinks only that first character to 10 sp. For example, "199"
     * becomes "¥199" with a small ¥ and normal-size digits. A null price gives "¥null".
     */
    private SpannableString formatPrice(String price) {
        SpannableString spanString = new SpannableString("¥" + price);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(ScreenUtils.sp2px(10.0f));
        spanString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    @Override
    protected void bindData() {
        // Any failure, such as data not holding a Good, is printed and leaves the row partly bound
        // instead of crashing the list.
        try {
            OrderMessageListData.Good good = (OrderMessageListData.Good) data.getItem();
            // Only an exact "no" shows the dot. A null isRead hides it.
            if ("no".equals(good.isRead))
                imgRedDot.setVisibility(VISIBLE);
            else
                imgRedDot.setVisibility(GONE);
            tvTime.setText(good.subTitle);
            tvStatus.setText(good.title);
            // Without goodsInfo every product field is cleared, so a recycled row does not keep
            // the previous item's image and text.
            if (good.goodsInfo != null) {
                imgProduct.setUri(good.goodsInfo.cover);
                tvProductName.setText(good.goodsInfo.name);
                tvSize.setText(good.goodsInfo.size);
            } else {
                imgProduct.setUri((String) null);
                tvProductName.setText("");
                tvSize.setText("");
            }
            tvPrice.setText(formatPrice(good.price));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
