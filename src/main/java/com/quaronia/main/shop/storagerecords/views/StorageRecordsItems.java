/*
 * Shows one storage record row, built by the annotation-processed subclass that inflates the
 * layout and fills the view fields. bind chooses between the group header and a plain top spacer
 * from the item's selected flag. It then fills the goods image and name, the size, the profit text
 * and the coloured price. Tapping the row opens the item's H5 URL through the router.
 */
package com.quaronia.main.shop.storagerecords.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.storagerecords.beans.GoodsInfo;
import com.quaronia.main.shop.storagerecords.beans.ListItem;
import com.quaronia.main.utils.ColorUtils;
import com.quaronia.main.views.ViewWrapper;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_storage_records)
public class StorageRecordsItems extends LinearLayout implements ViewWrapper.ViewBinder<ListItem> {

    @ViewById(R.id.title_top)
    LinearLayout titleTop;

    @ViewById(R.id.records_title_left_time)
    TextView leftTimeText;

    @ViewById(R.id.records_title_money_text)
    TextView moneyText;

    @ViewById(R.id.records_title_money_num)
    TextView moneyNumText;

    @ViewById(R.id.records_title_record_num)
    TextView recordNumText;

    @ViewById(R.id.item_records_un_goodname)
    TextView goodNameText;

    @ViewById(R.id.item_records_un_success)
    TextView successText;

    @ViewById(R.id.item_records_un_size)
    TextView sizeText;

    @ViewById(R.id.item_records_un_profitandloss)
    TextView profitLossText;

    @ViewById(R.id.item_records_un_price)
    TextView priceText;

    @ViewById(R.id.item_records_un_img)
    SquareDraweeView goodsImage;

    @ViewById(R.id.top)
    View topView;

    public StorageRecordsItems(Context context) {
        super(context);
    }

    public StorageRecordsItems(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StorageRecordsItems(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public StorageRecordsItems(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * A null item leaves every view as it was. Rows are reused, so each branch below sets both the
     * visible and the hidden state, so that nothing from an earlier item remains.
     */
    @Override
    public void bind(ListItem item) {
        if (item != null) {
            GoodsInfo goodsInfo = item.getGoodsInfo();
            // Selected items, which collectItems marks as the first of a group, show the header
            // with the group's date, money text, amount and count, and hide the spacer. Other
            // items do the reverse.
            if (item.isSelected()) {
                titleTop.setVisibility(VISIBLE);
                topView.setVisibility(GONE);
                String footer = item.getFooter();
                String hint = item.getHint();
                String note = item.getNote();
                String subHint = item.getSubHint();
                String secondaryText = item.getSecondaryText();

                leftTimeText.setText(footer);
                moneyText.setText(hint);
                moneyNumText.setText(note);
                // The amount colour comes from the group's colour string via
                // ColorUtils.parseColorOrBlack, so an empty or malformed value still gives a
                // usable colour.
                moneyNumText.setTextColor(ColorUtils.parseColorOrBlack(subHint));
                recordNumText.setText(secondaryText);
            } else {
                titleTop.setVisibility(GONE);
                topView.setVisibility(VISIBLE);
            }
            // With no goods info, the image and name are cleared so nothing from a previous bind
            // stays visible.
            if (goodsInfo != null) {
                String cover = goodsInfo.getCover();
                String name = goodsInfo.getName();
                goodsImage.setUri(cover);
                goodNameText.setText(name);
            } else {
                goodsImage.setUri((String) null);
                goodNameText.setText("");
            }

            String text = item.getText();
            String priceText1 = item.getPriceText();
            String h5Url = item.getH5Url();
            sizeText.setText(text);
            profitLossText.setText(priceText1);
            // The listener is replaced on every bind, so a reused row opens the URL of the item it
            // currently shows, not an earlier one.
            setOnClickListener(view -> openGoodsDetail(h5Url, view));
            String priceDesc = item.getPriceDesc();
            String priceDescColor = item.getPriceDescColor();
            // This per-item price line uses the item's own description and colour, while the
            // header above uses the group's copies.
            priceText.setTextColor(ColorUtils.parseColorOrBlack(priceDescColor));
            priceText.setText(priceDesc);
        }
    }

    /**
     * The URL may be null. Router.openUrl receives the view's context, and the clicked view is not
     * used.
     */
    private void openGoodsDetail(@Nullable String url, View view) {
        Router.openUrl(url, getContext());
    }

}
