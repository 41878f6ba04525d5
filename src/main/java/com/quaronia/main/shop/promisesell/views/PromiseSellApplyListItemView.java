/*
 * Binds one row of a promise-sell application list. It fills the goods cover, name and item-number
 * line from the row's goods info, and rebuilds a row of colored text labels from its activity
 * labels. Each label is a TextView built in code by createLabelView. Its text and background
 * colors come from hex strings on the label, with app color resources as fallbacks.
 */
package com.quaronia.main.shop.promisesell.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.GoodInfo;
import com.quaronia.main.shop.enumerable.PromiseSellApplyListData;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_promise_sell_apply_list_item)
public class PromiseSellApplyListItemView extends RelativeLayout implements ViewWrapper.ItemBinder<PromiseSellApplyListData.PromiseSellApplyItemData> {

    public static final String TAG = "PromiseSellApplyListItemView";

    @ViewById(R.id.iv_goods)
    SquareDraweeView goodsImage;
    @ViewById(R.id.tv_name)
    NiceEmojiTextView nameText;
    @ViewById(R.id.tv_sku)
    NiceEmojiTextView skuText;
    @ViewById(R.id.ll_info)
    LinearLayout infoLayout;
    @ViewById(R.id.ll_label)
    LinearLayout labelLayout;

    public PromiseSellApplyListItemView(Context context) {
        super(context);
    }

    public PromiseSellApplyListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PromiseSellApplyListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(PromiseSellApplyListData.PromiseSellApplyItemData data) {
        // Without goods info, the whole info block is hidden and the image is made invisible; the
        // name and item-number texts are then left as they were.
        GoodInfo goodInfo = data.goodsInfo;
        if (goodInfo != null) {
            infoLayout.setVisibility(View.VISIBLE);
            goodsImage.setVisibility(View.VISIBLE);
            // An empty or null cover makes the image invisible rather than gone, so it still keeps
            // its space in the layout.
            if (!TextUtils.isEmpty(goodInfo.cover)) {
                goodsImage.setVisibility(View.VISIBLE);
                goodsImage.setUri(Uri.parse(goodInfo.cover));
            } else {
                goodsImage.setVisibility(View.INVISIBLE);
            }
            nameText.setText(goodInfo.name);
            // The item-number line takes no space when there is no sku; otherwise it shows the
            // fixed prefix followed by the sku.
            if (!TextUtils.isEmpty(goodInfo.sku)) {
                skuText.setVisibility(View.VISIBLE);
                skuText.setText(String.format(Locale.CHINA, "货号: %s", goodInfo.sku));
            } else {
                skuText.setVisibility(View.GONE);
            }
        } else {
            infoLayout.setVisibility(View.GONE);
            goodsImage.setVisibility(View.INVISIBLE);
        }
        List<PromiseSellApplyListData.LabelBean> labelBeans = data.activityLabels;
        // Old labels are removed before new ones are added, so rebinding the same view does not
        // stack labels from earlier rows. A null or empty list hides the label row instead.
        if (labelBeans != null && !labelBeans.isEmpty()) {
            labelLayout.setVisibility(View.VISIBLE);
            labelLayout.removeAllViews();
            for (int i = 0, size = labelBeans.size(); i < size; i++) {
                PromiseSellApplyListData.LabelBean labelBean = labelBeans.get(i);
                View labelView = createLabelView(labelBean);
                if (labelView != null) {
                    // Each label is 14dp tall and as wide as its text. For three labels, indices 0
                    // and 1 get an 8dp right margin and index 2 gets none.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils.dp2px(14f));
                    if (i < size - 1) {
                        // 最后一个标签无需右边距
                        lp.rightMargin = ScreenUtils.dp2px(8f);
                    }
                    labelLayout.addView(labelView, lp);
                }
            }
        } else {
            labelLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null only when there is no context or no label. Otherwise it returns a 9sp centered
     * TextView with 4dp side padding and a background rounded by 2dp.
     */
    private View createLabelView(PromiseSellApplyListData.LabelBean labelBean) {
        if (getContext() == null || labelBean == null) {
            return null;
        }
        Context context = getContext();
        TextView textView = new TextView(context);
        textView.setTextSize(9f);
        textView.setGravity(Gravity.CENTER);
        int margin = ScreenUtils.dp2px(4f);
        textView.setPadding(margin, 0, margin, 0);
        // 设置颜色
        int textViewColor = ContextCompat.getColor(context, R.color.black_text_color);
        // The color is stored without the leading '#', so it is prefixed before parsing; for
        // example, "FF0000" becomes "#FF0000". A null or malformed value throws, is logged, and
        // the default text color stays.
        try {
            textViewColor = Color.parseColor("#" + labelBean.textColor);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "getLabelView: textColor=" + labelBean.textColor);
        }
        textView.setTextColor(textViewColor);
        GradientDrawable bgDrawable = new GradientDrawable();
        int bgDrawableColor = ContextCompat.getColor(context, R.color.background_color);
        // The background uses the same fallback: if parsing fails, the background_color resource
        // is kept.
        try {
            bgDrawableColor = Color.parseColor("#" + labelBean.bgColor);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "getLabelView: bgDrawableColor=" + labelBean.bgColor);
        }
        bgDrawable.setColor(bgDrawableColor);
        bgDrawable.setCornerRadius(ScreenUtils.dp2px(2f));
        textView.setBackground(bgDrawable);

        textView.setText(labelBean.text);
        return textView;
    }
}
