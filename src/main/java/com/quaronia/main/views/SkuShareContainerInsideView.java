/*
 * Builds the product share card that sits inside a larger share image. bindDetail fills the
 * barcode, name, brand logo and main picture. It then shows either the size text or a logo,
 * depending on the intention, the size string and the first size's special flag. Barcode letter
 * spacing is computed in a posted runnable, because it depends on the view's laid-out width.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.SkuShareInfo;
import com.quaronia.main.helpers.utils.ShareImageHelper;
import com.quaronia.main.shop.enumerable.DetailPic;
import com.quaronia.main.shop.enumerable.DetailSize;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.SysUtilsNew;

public class SkuShareContainerInsideView extends RelativeLayout {
    /**
     * 尺码文字的候选字号
     */
    private int[] fontSizes = new int[]{16, 14, 12, 10, 8};
    /**
     * 29dp converted to pixels once, when the class loads. It is passed to fitTextSize together
     * with fontSizes for the size text.
     */
    private static float logoSize = ScreenUtils.dp2px(29);
    private TextView nameView;
    private TextView sizeView;
    private TextView barcodeView;
    private RemoteDraweeView trademarkView;
    private RemoteDraweeView shoeView;
    private RemoteDraweeView logoView;
    /**
     * Holds the shortened barcode so the posted runnable measures the same text that was set.
     */
    private String barcodeText;

    public SkuShareContainerInsideView(Context context) {
        super(context);
        initView(context);
    }

    public SkuShareContainerInsideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SkuShareContainerInsideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_sku_share_container_inside, this);
        nameView = findViewById(R.id.tv_shoe_name);
        sizeView = findViewById(R.id.tv_shoe_size);
        barcodeView = findViewById(R.id.tv_shoe_barcode);
        trademarkView = findViewById(R.id.rdv_shoe_trademark);
        shoeView = findViewById(R.id.rdv_shoe);
        logoView = findViewById(R.id.rdv_shoe_logo);
    }

    /**
     * detail must be non-null, and detail.details must be non-null when imgId is not 0.
     */
    public void bindDetail(SkuDetail detail, SkuShareInfo.IntentionType intentionType) {
        // 添加条码
        barcodeText = detail.sku;
        if (TextUtils.isEmpty(barcodeText)) {
            barcodeView.setVisibility(View.GONE);
        } else {
            // Barcodes of 15 or more characters are cut to their first 14.
            if (barcodeText.length() > 14) {
                barcodeText = barcodeText.substring(0, 14);
            }
            barcodeView.setText(barcodeText.trim());
            barcodeView.setVisibility(View.VISIBLE);
            // Posted so it runs after layout; before that, getWidth returns 0.
            barcodeView.post(new Runnable() {
                @Override
                public void run() {
                    // setLetterSpacing needs API 21 or later, so older devices keep the default
                    // spacing.
                    if (SysUtilsNew.hasLollipop()) {
                        float letterSpacing = ShareImageHelper.getLetterSpacing(
                                barcodeView.getWidth(), barcodeView, barcodeText, 6);
                        barcodeView.setLetterSpacing(letterSpacing);
                    }
                }
            });
        }

        nameView.setText(detail.name);

        //添加品牌
        if (!TextUtils.isEmpty(detail.logo)) {
            // With no logo the trademark view keeps whatever image it already had.
            trademarkView.setUri(Uri.parse(detail.logo));
        }


        //添加主图
        long pictureId = detail.imgId;
        String shoeUrl = "";
        // imgId 0 selects the cover. Otherwise the loop keeps the last picture whose id matches,
        // and if none matches, shoeUrl stays empty and no main image is set.
        if (pictureId == 0) {
            shoeUrl = detail.cover;
        } else {
            for (DetailPic pic : detail.details) {
                if (pictureId == pic.id) {
                    shoeUrl = pic.imgUrl;
                }
            }
        }
        if (!TextUtils.isEmpty(shoeUrl)) {
            shoeView.setUri(Uri.parse(shoeUrl));
        }

        //添加尺码
        boolean bSpecialSize = false;
        // Only the first entry of sizeList decides whether the size counts as special.
        if (detail.sizeList != null && !detail.sizeList.isEmpty()) {
            DetailSize size = detail.sizeList.get(0);
            if (size != null) {
                bSpecialSize = size.specialSize;
            }
        }
        // The logo replaces the size text when there is no intention, no size string, or a special
        // size.
        if (intentionType == SkuShareInfo.IntentionType.NONE
                || TextUtils.isEmpty(detail.size) || bSpecialSize) {
            if (!TextUtils.isEmpty(detail.logo)) {
                logoView.setUri(Uri.parse(detail.logo));
            }
            logoView.setVisibility(View.VISIBLE);
            sizeView.setVisibility(View.GONE);
        } else {
            //不到四位的尺码,适配字号
            if(detail.size.length() < 4) {
                // Sizes of four or more characters, for example "42.5", skip fitting and keep
                // sizeView's current text size; "42" is fitted.
                ShareImageHelper.fitTextSize(sizeView, detail.size, logoSize, fontSizes);
            }
            sizeView.setText(detail.size);
            logoView.setVisibility(View.GONE);
            sizeView.setVisibility(View.VISIBLE);
        }
    }
}
