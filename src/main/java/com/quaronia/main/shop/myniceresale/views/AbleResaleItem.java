/*
 * Fills one resale row from a ResaleInfoBean with the product name, cover image, price, tip line
 * and size text, and builds a row of colored buttons at bind time. The layout views are looked up
 * by the AbleResaleItem_ subclass after it inflates the layout, so bind only works on an instance
 * created that way. initSizes computes the button sizes once per instance, and every bind reuses
 * them. When the buttons at their fixed size do not fit the available width, bind shrinks them to
 * share it. Tapping the row or any button hands that URL to Router, and empty URLs are ignored.
 */
package com.quaronia.main.shop.myniceresale.views;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.myniceresale.bean.ResaleInfoBean;
import com.quaronia.main.utils.ColorUtils;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Description  我的转卖
 */

@EViewGroup(R.layout.item_resale_able)
public class AbleResaleItem extends BaseResaleItem {

    /**
     * These view fields stay null until AbleResaleItem_ assigns them in onViewChanged, after it
     * inflates the layout.
     */
    @ViewById(R.id.item_resale_img)
    SquareDraweeView image;

    @ViewById(R.id.item_resale_goodname)
    TextView goodName;

    @ViewById(R.id.item_resale_size)
    TextView size;

    @ViewById(R.id.item_resale_price)
    TextView price;

    @ViewById(R.id.item_resale_shelf_num)
    TextView shelfNum;

    @ViewById(R.id.resale_ll)
    LinearLayout buttonContainer;

    /**
     * Pixel sizes that initSizes fills from every constructor; bind reads them to size and space
     * the buttons.
     */
    private int screenContentWidth;
    private int buttonWidth;
    private int buttonHeight;
    private int buttonMargin;

    public AbleResaleItem(Context context) {
        super(context);
        initSizes();
    }

    /**
     * Empty or null URIs are ignored, so tapping a row that has no link does nothing.
     */
    private void openUri(String uri, View view) {
        if (!TextUtils.isEmpty(uri)) {
            Router.handleUrlWithContext(Uri.parse(uri), getContext());
        }
    }

    private void openButtonUri(String uri, View view) {
        if (!TextUtils.isEmpty(uri)) {
            Router.handleUrlWithContext(Uri.parse(uri), getContext());
        }
    }

    @Override
    public void bind(ResaleInfoBean entity) {
        if (entity == null) {
            return;
        }
        String h5_url = entity.getH5Url();
        // The listener is replaced on each bind, so a reused row opens the URL of the item it
        // shows now.
        setOnClickListener(view -> openUri(h5_url, view));

        ArrayList<ResaleInfoBean.ButtonInfoV1Bean> buttonInfoBeanV1List = entity
                .getButtonInfoV1();
        ResaleInfoBean.GoodsInfoBean goodsInfoBean = entity.getGoodsInfo();
        if (goodsInfoBean != null) {
            goodName.setText(goodsInfoBean.getName());
            if (!TextUtils.isEmpty(goodsInfoBean.getCover())) {
                image.setUri(Uri.parse(goodsInfoBean.getCover()));
            }
        }

        String price_text = entity.getPriceText();
        price.setText(price_text);

        String tips_text = entity.getTips();
        shelfNum.setText(tips_text);

        String tips_color = entity.getTipsColor();
        shelfNum.setTextColor(ColorUtils.parseColorOrBlack(tips_color));

        String s = entity.getText();
        size.setText(s);

        // The old buttons are cleared first, so binding the same view again replaces them rather
        // than appending to them.
        buttonContainer.removeAllViews();
        // Buttons are built only when the list has entries. Null entries are skipped below.
        if (buttonInfoBeanV1List != null && buttonInfoBeanV1List.size() > 0) {
            int width = buttonWidth;
            // shrink the buttons when they don't fit into one row
            if (screenContentWidth < buttonInfoBeanV1List.size() * buttonWidth + (buttonInfoBeanV1List.size() - 1) * buttonMargin) {
                // Each button carries a left margin, so the shared width is the content width
                // minus 20dp and one margin per entry, split evenly. If dp2px maps 1dp to 3px on a
                // 1080px screen, the content width is 984. Five entries at 204px need
                // 5*204+4*36=1164, which is too wide, so the width becomes (984-60-180)/5=148 by
                // integer division. Null entries still count here, although no view is made for
                // them.
                width =
                        (screenContentWidth - ScreenUtils.dp2px(20) - (buttonMargin * buttonInfoBeanV1List.size())) / buttonInfoBeanV1List.size();
            }
            for (ResaleInfoBean.ButtonInfoV1Bean entityObj : buttonInfoBeanV1List) {
                if (entityObj == null) {
                    continue;
                }
                LinearLayout.LayoutParams buttonLp = new LinearLayout.LayoutParams(width,
                        buttonHeight);
                buttonLp.gravity = Gravity.CENTER;
                buttonLp.leftMargin = buttonMargin;
                TextView textView = new TextView(getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(12);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                textView.setLayoutParams(buttonLp);
                String jump_url = entityObj.getJumpUrl();
                String text_color = entityObj.getTextColor();
                textView.setTextColor(ColorUtils.parseColorOrBlack(text_color));
                String text = entityObj.getText();
                textView.setText(text);
                textView.setOnClickListener(view -> openButtonUri(jump_url, view));
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setCornerRadius(ScreenUtils.dp2px(4));
                String bg_color = entityObj.getBgColor();
                gradientDrawable.setColor(ColorUtils.parseColorOrBlack(bg_color));
                textView.setBackground(gradientDrawable);
                buttonContainer.addView(textView);
            }
        }
    }

    public void initSizes(){
        // The content width is the full screen width less 32dp, and it is the figure that bind
        // compares the button row against.
        screenContentWidth = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(32);
        buttonWidth = ScreenUtils.dp2px(68);
        buttonHeight = ScreenUtils.dp2px(28);
        buttonMargin = ScreenUtils.dp2px(12);
    }

    public AbleResaleItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initSizes();
    }

    public AbleResaleItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSizes();
    }


}
