/*
 * Displays one goods row with cover, name, size, price and order text, plus a check mark mirroring
 * the item's enabled flag. bind remembers the item, so a tap on the product area can flip that
 * same object's enabled flag and report the new state to the listener. Field lookup, inflation and
 * click wiring are done by the BindGoodsItemView_ subclass, which then calls onViewsReady.
 */
package com.quaronia.main.shop.storage.sendmultiple.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.WaitBindGoodsListData;
import com.quaronia.main.views.ViewWrapper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_bind_order_goods_item)
public class BindGoodsItemView extends RelativeLayout implements ViewWrapper.ItemBinder<WaitBindGoodsListData.BindGoodsInfo> {

    @ViewById(R.id.iv_goods)
    SquareDraweeView goodsImage;

    @ViewById(R.id.iv_check)
    ImageView checkView;

    @ViewById(R.id.tv_product_name)
    TextView productNameView;

    @ViewById(R.id.tv_size)
    TextView sizeView;

    @ViewById(R.id.tv_price)
    TextView priceView;

    @ViewById(R.id.tv_order_number)
    TextView orderNumberView;

    /**
     * Holds the last bound item, so toggling writes back into the adapter's own data object.
     */
    private WaitBindGoodsListData.BindGoodsInfo bindGoodsInfo;
    private OnItemClickListener listener;


    public BindGoodsItemView(Context context) {
        super(context);
    }

    public BindGoodsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BindGoodsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(WaitBindGoodsListData.BindGoodsInfo data) {
        // A null item leaves the row showing whatever it displayed before.
        if (data == null) {
            return;
        }
        this.bindGoodsInfo = data;
        // Without goodsInfo the image, name, size and price are not touched, so a reused row may
        // keep an earlier item's values there.
        if (data.goodsInfo != null) {
            goodsImage.setUri(Uri.parse(data.goodsInfo.cover));
            productNameView.setText(data.goodsInfo.name);
            sizeView.setText(data.goodsInfo.size);

            if (!TextUtils.isEmpty(data.price)) {
                // Prefixes the fullwidth yen sign, so price "12.5" shows as "￥12.5"; an empty or
                // null price clears the text.
                priceView.setText(String.format("\uffe5%s", data.price));
            } else {
                priceView.setText("");
            }
        }
        orderNumberView.setText(data.orderText);
        // Selected state of the check image is how the ticked look is drawn.
        checkView.setSelected(data.enabled);
    }

    /**
     * Wired to the rl_product area by BindGoodsItemView_.
     */
    @Click(R.id.rl_product)
    protected void toggleChecked() {
        // The mark flips even when nothing is bound, and the early return then skips the data flip
        // and the callback.
        checkView.setSelected(!checkView.isSelected());
        if(bindGoodsInfo == null){
            return;
        }
        // The listener receives the value after flipping, so true means the item is now ticked.
        bindGoodsInfo.enabled = !bindGoodsInfo.enabled;
        if(listener != null){
            listener.onItemClick(bindGoodsInfo, bindGoodsInfo.enabled);
        }
    }

    @AfterViews
    protected void onViewsReady() {

    }


    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(WaitBindGoodsListData.BindGoodsInfo bindGoodsInfo, boolean checked);
    }
}
