/*
 * Shows one product in the sale calendar list: its date, cover image, name, price and how many
 * people want it, along with connector line views above and below. bindData reads the SkuDetail
 * from the bound data and fills the views. It uses the line flags, which must be set beforehand,
 * to decide which line views show. A tap on the want icon, the want text or the want area passes
 * the bound detail to the want listener once the login check passes.
 */
package com.quaronia.main.shop.salecalendar.views;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import login.LoginChecker;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.utils.ScreenUtils;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 销售日历商品ItemView.
 */
@EViewGroup(R.layout.view_sku_sale_calendar_item)
public class SkuSaleCalendarItemView extends BaseItemView {
    public static final String TAG = "SkuSaleCalendarItemView";

    @ViewById(R.id.tv_date)
    protected TextView tvDate;

    @ViewById(R.id.rdv_cover)
    protected RemoteDraweeView coverView;

    @ViewById(R.id.iv_want)
    protected ImageView wantIcon;

    @ViewById(R.id.tv_want)
    protected TextView wantText;

    @ViewById(R.id.tv_name)
    protected NiceEmojiTextView nameText;

    @ViewById(R.id.tv_price)
    protected NiceEmojiTextView priceText;

    @ViewById(R.id.tv_want_num)
    protected NiceEmojiTextView wantNumText;

    @ViewById(R.id.view_top)
    protected View topView;

    @ViewById(R.id.view_bottom)
    protected View bottomView;

    @ViewById(R.id.view_link_line)
    protected View linkLineView;

    /**
     * Set on each bind; a want tap passes whichever detail was bound last.
     */
    private SkuDetail detail;

    /**
     * Both default to true. Visibility is applied only in bindData, so the setters must be called
     * before binding.
     */
    private boolean showTopLine = true;
    private boolean showBottomLine = true;

    /**
     * “想要”点击监听
     */
    private OnWantClickListener wantListener;

    public SkuSaleCalendarItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SkuSaleCalendarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkuSaleCalendarItemView(Context context) {
        super(context);
    }

    @AfterViews
    protected void setupViews() {
        // 最小高度为96dp
        setMinimumHeight(ScreenUtils.dp2px(96));

        // Loaded once the views are bound; only the date and the price use this font.
        Typeface font = ResourcesCompat.getFont(getContext(), R.font.roboto_black);
        tvDate.setTypeface(font);
        priceText.setTypeface(font);
    }

    private void trackFunctionTapped(String actionName) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("function_tapped", actionName);
        NiceLogAgent.onActionDelayEventByWorker(context, "sale_calendar_tapped", params);
    }

    @CheckLogin(desc = "SkuSaleCalendarItemView.onClickWant")
    @Click({R.id.tv_want, R.id.iv_want, R.id.view_want})
    protected void onClickWant(View v) {
        // When the login check fails, the method stops and the listener is not called.
        if (!LoginChecker.check()) {
            return;
        }
        if (wantListener != null) {
            wantListener.onWantClicked(detail);
        }
    }

    @Override
    public void bindData() {
        // The cast is outside the try. A null detail fails inside the try on the first field read
        // and is only printed.
        detail = (SkuDetail) data.getItem();
        try {
            // base info
            tvDate.setText(detail.date);
            // The cover URI is set only when a cover URL is present.
            if (!TextUtils.isEmpty(detail.cover)) {
                coverView.setUri(Uri.parse(detail.cover));
            }
            nameText.setText(detail.name);
            updatePriceText();

            topView.setVisibility(showTopLine ? View.GONE : View.VISIBLE);
            bottomView.setVisibility(showBottomLine ? View.GONE : View.VISIBLE);
            // The link line shows whenever at least one of the two flags is true.
            linkLineView.setVisibility(showTopLine || showBottomLine ? View.VISIBLE : View.GONE);
        } catch (Exception ex) {
            // An exception skips the remaining steps and is only printed.
            ex.printStackTrace();
        }
    }

    private void updatePriceText() {
        // Example: price "99" with 12 wanted gives "¥99" and " · 12人想要". An empty or null price
        // hides the price and drops the separator, giving "12人想要".
        boolean hasPrice = !TextUtils.isEmpty(detail.price);
        if (!hasPrice) {
            priceText.setVisibility(View.GONE);
            wantNumText.setText(detail.wantedNum + "人想要");
        } else {
            priceText.setText("¥" + detail.price);
            priceText.setVisibility(View.VISIBLE);
            wantNumText.setText(" · " + detail.wantedNum + "人想要");
        }
    }

    /**
     * 设置点击事件监听器.
     *
     * @param wantListener 目标监听器
     */
    public void setOnClickWantListener(OnWantClickListener wantListener) {
        this.wantListener = wantListener;
    }

    public interface OnWantClickListener {
        void onWantClicked(SkuDetail detail);
    }

    public void setShowBottomLine(boolean showBottomLine) {
        this.showBottomLine = showBottomLine;
    }

    public void setShowTopLine(boolean showTopLine) {
        this.showTopLine = showTopLine;
    }
}
