/*
 * Renders one order row from the QyOrderListData.Order held by the inherited data holder: cover
 * image, name, price, order id, status and size. A tap reports that order to a
 * SelectOrderFragment.OrderSelectListener. setupViews runs once after the views are bound and sets
 * the row's layout params, rounded image corners and click handler. bindData runs on every bind
 * and, when forConfirm is set, shrinks the text and spacing. The order field is shared with the
 * click handler, so a tap reports whichever order was bound last.
 */
package com.quaronia.main.shop.kf.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.QyOrderListData;
import com.quaronia.main.shop.kf.SelectOrderFragment;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_my_order)
public class OrderItemView extends BaseItemView {

    @ViewById(R.id.img)
    SquareDraweeView productImage;

    @ViewById(R.id.tv_product_name)
    TextView productNameView;

    @ViewById(R.id.tv_price)
    TextView priceView;

    @ViewById(R.id.tv_order)
    TextView orderNoView;

    @ViewById(R.id.tv_shoe_size)
    TextView shoeSizeView;

    @ViewById(R.id.tv_status)
    TextView statusView;

    private QyOrderListData.Order order;
    private boolean forConfirm;
    private SelectOrderFragment.OrderSelectListener onOrderClickListener;

    public OrderItemView(Context context) {
        super(context);
    }

    public OrderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Read only during bindData, so set it before binding. The compact sizes and margins applied
     * when it is true are not undone by later binds with false.
     */
    public void setForConfirm(boolean forConfirm) {
        this.forConfirm = forConfirm;
    }

    /**
     * Any exception from the cast or the view updates is printed and swallowed. A failed cast
     * leaves order and every view as they were. An order without goodsInfo also leaves all six
     * views untouched, so they may still show text from an earlier bind.
     */
    @Override
    protected void bindData() {
        try {
            order = (QyOrderListData.Order) data.getItem();
            if (order != null && order.goodsInfo != null) {
                productImage.setUri(Uri.parse(order.goodsInfo.goodCover));
                productNameView.setText(order.goodsInfo.goodName);
                // The price string is built by concatenation, so an orderPrice of 199 shows as
                // ¥199.
                priceView.setText("¥" + order.orderPrice);
                orderNoView.setText(order.orderId);
                statusView.setText(order.statusText);
                shoeSizeView.setText(order.goodsInfo.goodSize);


                // setTextSize with a bare float uses sp. The margins and the image size are
                // converted to pixels through ScreenUtils.dp2px.
                if(forConfirm){
                    this.productNameView.setTextSize(12F);
                    this.priceView.setTextSize(12F);
                    this.orderNoView.setTextSize(12F);
                    this.statusView.setTextSize(12F);
                    this.shoeSizeView.setTextSize(12F);

                    this.productNameView.setMaxLines(2);

                    // This makes the image a fixed 92 dp square, which is 276 px at 3x density.
                    this.productImage.getLayoutParams().width = ScreenUtils.dp2px(92);
                    this.productImage.getLayoutParams().height = ScreenUtils.dp2px(92);

                    ((RelativeLayout.LayoutParams)this.productNameView.getLayoutParams()).leftMargin = ScreenUtils.dp2px(6);
                    ((RelativeLayout.LayoutParams)this.productNameView.getLayoutParams()).topMargin = ScreenUtils.dp2px(7);

                    ((RelativeLayout.LayoutParams)this.priceView.getLayoutParams()).rightMargin = ScreenUtils.dp2px(5);
                    ((RelativeLayout.LayoutParams)this.priceView.getLayoutParams()).topMargin = ScreenUtils.dp2px(8);

                    ((RelativeLayout.LayoutParams)this.shoeSizeView.getLayoutParams()).bottomMargin = ScreenUtils.dp2px(7);

                    ((RelativeLayout.LayoutParams)this.statusView.getLayoutParams()).rightMargin = ScreenUtils.dp2px(5);
                    ((RelativeLayout.LayoutParams)this.statusView.getLayoutParams()).bottomMargin = ScreenUtils.dp2px(7);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    protected void setupViews() {
        // Gives the row full width, content height and a 16 dp gap below it, replacing any params
        // it had before.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = ScreenUtils.dp2px(16);
        setLayoutParams(params);


        float corner = ScreenUtils.dp2px(4);
        // Only the top-left and bottom-left corners are rounded, by 4 dp each. fromCornersRadii
        // takes its radii in the order top-left, top-right, bottom-right, bottom-left.
        RoundingParams roundingParams = RoundingParams.fromCornersRadii(corner, 0, 0, corner);
        productImage.getHierarchy().setRoundingParams(roundingParams);

        setOnClickListener(this::onItemClick);
    }

    /**
     * Nothing happens without a listener. With one, it receives the last bound order, which is
     * null if no bind has reached the assignment yet.
     */
    private void onItemClick(View view) {
        if (onOrderClickListener != null) {
            onOrderClickListener.onOrderSelected(order);
        }
    }

    public void setOnOrderClickListener(SelectOrderFragment.OrderSelectListener onOrderClickListener) {
        this.onOrderClickListener = onOrderClickListener;
    }
}
