/*
 * Fills a second, simpler kind of resale row from a ResaleInfoBean. It shows the product name and
 * cover, the size text, a price text in the profit-and-loss view, and a separate price description
 * with its own color. Its views are assigned by the AlreadyResaleItem_ subclass after inflation,
 * so binding needs an instance created there. Tapping the row passes the item's H5 URL to
 * Router.openUrl.
 */
package com.quaronia.main.shop.myniceresale.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.myniceresale.bean.ResaleInfoBean;
import com.quaronia.main.utils.ColorUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_resale_unable)
public class AlreadyResaleItem extends BaseResaleItem {
    @ViewById(R.id.item_resale_un_goodname)
    TextView goodName;

    @ViewById(R.id.item_resale_un_success)
    TextView success;

    @ViewById(R.id.item_resale_un_size)
    TextView size;

    @ViewById(R.id.item_resale_un_profitandloss)
    TextView profitAndLoss;

    @ViewById(R.id.item_resale_un_price)
    TextView price;

    @ViewById(R.id.item_resale_un_img)
    SquareDraweeView image;

    private int itemWidth;
    public AlreadyResaleItem(Context context) {
        super(context);
    }

    @Override
    public void bind(ResaleInfoBean entity) {
        if (entity == null) {
            return;
        }

        ResaleInfoBean.GoodsInfoBean goodsInfoBean = entity.getGoodsInfo();
        String h5_url = entity.getH5Url();
        String price_text = entity.getPriceText();
        String s = entity.getText();
        //用来显示价格
        String price_desc = entity.getPriceDesc();
        //用来显示价格的颜色
        String price_desc_color = entity.getPriceDescColor();
        java.util.List<ResaleInfoBean.ResaleIcon> icon = entity.getIcon();
        // The lambda captures this bind's URL and replaces any listener left from an earlier bind.
        setOnClickListener(view -> openUri(h5_url, view));
        profitAndLoss.setText(price_text);

        price.setText(price_desc);
        price.setTextColor(ColorUtils.parseColorOrBlack(price_desc_color));
        // When the goods info is missing, the name, cover and size are left untouched, so a reused
        // row keeps the previous item's values. The cover is also kept when its URL is empty.
        if (goodsInfoBean != null){
            goodName.setText(goodsInfoBean.getName());
            if (!TextUtils.isEmpty(goodsInfoBean.getCover())) {
                image.setUri(Uri.parse(goodsInfoBean.getCover()));
            }
            size.setText(s);
        }
    }

    private void openUri(String uri, View view) {
        // No empty check is made here; the string goes to Router.openUrl as is.
        Router.openUrl(uri, getContext());
    }

    public AlreadyResaleItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AlreadyResaleItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
