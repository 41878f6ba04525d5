/*
 * Shows one row of a highest-price list: cover image with rounded left corners, name, size, bid
 * price and a description line. The description depends on the type given to setType. BID shows
 * the user name and relative bid time, with the name cut to fit the width. FUTURES shows the
 * release time. setType must be called before bindData, or the description is null. The
 * constructors give the row a fixed 116dp height and a background.
 */
package com.quaronia.main.shop.mybuy.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.shop.enumerable.HighestPriceSkuData;
import com.quaronia.main.shop.mybuy.NewHighestPriceActivity;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.new_highest_price_item_view)
public class NewHighestIPriceItemView extends BaseItemView {
    @ViewById(R.id.sdv_pic)
    protected SquareDraweeView image;
    @ViewById(R.id.tv_name)
    protected NiceEmojiTextView nameText;
    @ViewById(R.id.tv_desc)
    protected NiceEmojiTextView descText;
    @ViewById(R.id.tv_size)
    protected TextView sizeText;
    @ViewById(R.id.tv_price)
    protected TextView priceText;
    /**
     * While this stays null, buildDescText returns null and the description is empty.
     */
    private NewHighestPriceActivity.NewHighestPriceType type;

    public NewHighestIPriceItemView(Context context) {
        super(context);
        initView(context);
    }

    public NewHighestIPriceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NewHighestIPriceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private String buildDescText(HighestPriceSkuData.ListBean item) {
        if (type == null) {
            return null;
        }

        try {
            switch (type) {
                case BID: {
                    // Example: a 1080px screen at density 3 gives 1080 - 192 - 342 - 72 = 474px.
                    int maxWith = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(64) - ScreenUtils.dp2px(114) - ScreenUtils.dp2px(24);
                    int remainWidth;
                    String userName;
                    // The bid time is multiplied by 1000, treating it as seconds, because the
                    // current time is given in milliseconds.
                    String infoText = AppUtils.formatRelativeTime(NiceApplication.getApplication(), item.getBidTime() * 1000, System.currentTimeMillis());
                    StringBuilder text = new StringBuilder();
                    float infoTextWidth = ScreenUtils.getTextDisplayWidth("   |   " + infoText, ScreenUtils.sp2px(12));
                    // This is the width left for the user name after the separator and time, both
                    // measured at 12sp.
                    remainWidth = (int) (maxWith - infoTextWidth);
                    userName = "";
                    if (!TextUtils.isEmpty(item.getUserName())) {
                        int userNameWidth = (int) ScreenUtils.getTextDisplayWidth(item.getUserName(), ScreenUtils.sp2px(12));
                        if (userNameWidth <= remainWidth) {
                            userName = item.getUserName();
                        } else {
                            // Cut the name so that it fits into the remaining width
                            int count = (int) (item.getUserName().length() / ((userNameWidth * 1.0f) / remainWidth));
                            userName = item.getUserName().substring(0, count);
                        }
                    }
                    text.append(userName)
                            .append("   |   ")
                            .append(infoText);
                    return text.toString();
                }
                case FUTURES:
                    return "官方发售时间：" + item.getReleaseTime();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    private void initView(Context context) {
        setBackgroundResource(R.drawable.background_button_f7f7f7);
        // The row height is fixed at 116dp, and the width fills the parent.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(116)));
    }

    @Override
    protected void bindData() {
        HighestPriceSkuData.ListBean item = (HighestPriceSkuData.ListBean) data.getItem();
        if (item == null) {
            return;
        }

        // With an empty pic the image is cleared.
        if (!TextUtils.isEmpty(item.getCover())) {
            image.setUri(Uri.parse(item.getCover()));
        } else {
            // The String cast selects the setUri overload that takes a String.
            image.setUri((String) null);
        }
        nameText.setText(item.getName());
        descText.setText(buildDescText(item));
        sizeText.setText(item.getBidSize());
        // A null price is shown as "¥null" by string concatenation.
        priceText.setText("¥" + item.getBidPrice());
    }

    @AfterViews
    protected void setupImage() {
        float radius = ScreenUtils.dp2px(4);
        // Fresco's radius order is top-left, top-right, bottom-right, bottom-left, so only the
        // left corners are rounded.
        RoundingParams params = RoundingParams.fromCornersRadii(radius, 0, 0, radius);
        image.getHierarchy().setRoundingParams(params);
    }

    public void setType(NewHighestPriceActivity.NewHighestPriceType type) {
        this.type = type;
    }
}
