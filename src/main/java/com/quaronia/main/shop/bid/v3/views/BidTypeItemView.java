/*
 * Row view for one bid type option: a check icon, name, subtitle and tips, plus an optional strip
 * of coupon chips. bind fills these from a BidTypeBean. When the bean carries a non-empty coupon
 * list, each coupon becomes a small colored TextView placed in a FlowLayout; otherwise the coupon
 * section is hidden. The annotated fields are filled by the subclass after its layout is inflated,
 * so bind depends on that having happened.
 */
package com.quaronia.main.shop.bid.v3.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.BidDetailConfigV3Bean;
import com.quaronia.main.editor.view.FlowLayout;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_bid_type_item)
public class BidTypeItemView extends RelativeLayout implements ViewWrapper.ViewBinder<BidDetailConfigV3Bean.BidTypeBean> {
    public static final String TAG = "BidTypeItemView";

    @ViewById(R.id.iv_check)
    ImageView checkIcon;

    @ViewById(R.id.tv_name)
    TextView nameView;

    @ViewById(R.id.tv_content)
    TextView contentView;

    @ViewById(R.id.tv_tips)
    TextView tipsView;

    @ViewById(R.id.ll_coupon)
    LinearLayout couponLayout;

    @ViewById(R.id.tv_coupon_title)
    TextView couponTitle;

    @ViewById(R.id.fl_coupon)
    FlowLayout couponFlow;

    /**
     * Kept from the constructor for building coupon chips in createCouponView.
     */
    private Context context;

    public BidTypeItemView(Context context) {
        super(context);
        initContext(context);
    }

    @Override
    public void bind(BidDetailConfigV3Bean.BidTypeBean data) {
        // A null bean leaves the row showing whatever it showed before.
        if(data == null)
            return;

        checkIcon.setImageResource(data.isChecked? R.drawable.defray_checked_select:R.drawable.defray_checked_normal);
        nameView.setText(data.name);
        contentView.setText(data.subTitle);
        tipsView.setText(data.tips);

        // A null config, a null list or an empty list each hide the title, the container and the
        // flow together.
        if(data.couponConfig == null ||
                data.couponConfig.list == null ||
                data.couponConfig.list.isEmpty()) {
            couponLayout.setVisibility(GONE);
            couponTitle.setVisibility(GONE);
            couponFlow.setVisibility(GONE);
        } else {
            couponTitle.setVisibility(VISIBLE);
            couponLayout.setVisibility(VISIBLE);
            couponFlow.setVisibility(VISIBLE);

            // A null or empty config name falls back to the fixed label.
            couponTitle.setText(TextUtils.isEmpty(data.couponConfig.name)? "可用优惠:": data.couponConfig.name);

            // Rows can be bound again, so old chips are cleared first; without this, each bind
            // would append another set.
            couponFlow.removeAllViews();
            for (BidDetailConfigV3Bean.CouponBean couponBean : data.couponConfig.list) {
                if(couponBean == null)
                    continue;

                // Each chip is 14dp tall and as wide as its text, with 8dp to the right and 3dp
                // below as spacing in the flow.
                FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,  ScreenUtils.dp2px(14));
                params.rightMargin = ScreenUtils.dp2px(8);
                params.bottomMargin = ScreenUtils.dp2px(3);
                View view = createCouponView(couponBean);
                couponFlow.addView(view,params);
            }

        }


    }

    public View createCouponView(BidDetailConfigV3Bean.CouponBean coupon) {
        TextView tv = new TextView(context);
        tv.setTextSize(9);

        int color = ContextCompat.getColor(context, R.color.white);
        int bgColor = ContextCompat.getColor(context, R.color.secondary_color_03);

        // Colors arrive without the hash sign, so one is prefixed: a textColor of "FF0000" becomes
        // "#FF0000" and parses to red. A value that fails to parse, including null, which becomes
        // "#null", keeps the default white.
        try {
            color = Color.parseColor("#" + coupon.textColor);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The background uses the same fallback and keeps secondary_color_03 on failure.
            bgColor = Color.parseColor("#" + coupon.bgColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        // The GradientDrawable gives the chip a filled background with 2dp rounded corners.
        // Padding is horizontal only because the layout params fix the height.
        GradientDrawable gradientDrawable = new GradientDrawable();
        int padding = ScreenUtils.dp2px(3);
        gradientDrawable.setCornerRadius(ScreenUtils.dp2px(2));
        gradientDrawable.setColor(bgColor);
        tv.setBackground(gradientDrawable);
        tv.setPadding(padding, 0, padding, 0);
        tv.setText(coupon.content);

        return tv;
    }

    public BidTypeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public BidTypeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContext(context);
    }

    private void initContext(Context context) {
        this.context = context;
    }
}
