/*
 * Renders one entry of a user's published appraisal list: goods image, brand and series title,
 * publish time, optional description, status text, an optional result image and a row of action
 * buttons. bind fills these from an ExamineListBean, and addButtons rebuilds the button row from
 * the bean's button list on each bind. A click goes to the listener set through
 * setOnButtonClickListener if there is one, and otherwise to the button's jump URL through Router.
 * Child views are looked up by the AndroidAnnotations subclass, so the layout must be inflated
 * before bind is called.
 */
package com.quaronia.main.shop.appraisal.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.ButtonInfo;
import com.quaronia.main.data.enumerable.MyPublishAppraisalBean;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_my_publish_appraisal_item)
public class MyPublishAppraisalItemView extends RelativeLayout implements ViewWrapper.ViewBinder<MyPublishAppraisalBean.ExamineListBean> {
    public static final String TAG = "MyPublishAppraisalItemView";

    @ViewById(R.id.iv_goods_img)
    RemoteDraweeView goodsImage;

    @ViewById(R.id.tv_goods_and_series_name)
    AppraisalBrandAndSeriesTitleView brandAndSeriesTitle;
    @ViewById(R.id.tv_appraiser)
    TextView appraiserView;
    @ViewById(R.id.tv_publish_date)
    TextView publishDateView;

    @ViewById(R.id.iv_appraisal_result)
    RemoteDraweeView resultImage;

    @ViewById(R.id.tv_status)
    TextView statusView;
    @ViewById(R.id.ll_bottom_right_button_list)
    LinearLayout buttonListLayout;

    private OnButtonClickListener buttonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        buttonClickListener = listener;
    }

    public MyPublishAppraisalItemView(Context context) {
        super(context);
    }

    public MyPublishAppraisalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPublishAppraisalItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void bind(MyPublishAppraisalBean.ExamineListBean item) {
        // A null item returns early and leaves the previous item's content on screen.
        if (item == null) {
            return;
        }

        if (!TextUtils.isEmpty(item.imgUrl)) {
            this.goodsImage.setVisibility(VISIBLE);
            this.goodsImage.setUri(Uri.parse(item.imgUrl));
        } else {
            // INVISIBLE keeps the image's space in the layout. The description and the result
            // image below use GONE and collapse instead.
            this.goodsImage.setVisibility(INVISIBLE);
        }


        this.brandAndSeriesTitle.bindTitles(item.brandName, item.seriesName);

        this.publishDateView.setText(item.publishTime);

        if (TextUtils.isEmpty(item.desc)) {
            this.appraiserView.setVisibility(GONE);
        } else {
            this.appraiserView.setVisibility(VISIBLE);
            this.appraiserView.setText(item.desc);
        }
        // bind dereferences this without a check, so every item needs a non-null status desc.
        item.examineStatusDesc.applyToView(statusView);
        addButtons(item);

        if (!TextUtils.isEmpty(item.resultImg)) {
            this.resultImage.setVisibility(VISIBLE);
            this.resultImage.setUri(Uri.parse(item.resultImg));
        } else {
            this.resultImage.setVisibility(GONE);
        }
    }

    private void addButtons(final MyPublishAppraisalBean.ExamineListBean entity) {
        // Clearing first keeps buttons from an earlier bind from piling up when the same view is
        // bound to another item.
        buttonListLayout.removeAllViews();

        if (entity != null && entity.buttonList != null && !entity.buttonList.isEmpty()) {
            int len = entity.buttonList.size();
            for (int i = 0; i < len; i++) {
                final ButtonInfo button = entity.buttonList.get(i);

                // Every button except the last gets a right margin, so three buttons give two 10
                // dp gaps and no gap after the last.
                final TextView buttonView = createButtonView(getContext(), i < len - 1);
                button.setInfo(buttonView);

                // The lambda captures this iteration's entity and button, so each view reports its
                // own button.
                buttonView.setOnClickListener(view -> onButtonClick(entity, button, view));

                buttonListLayout.addView(buttonView);
            }
        }
    }

    /**
     * Builds a fixed 68 x 28 dp button with centred, single-line black text at 12 sp. rightMargin
     * only adds the 10 dp gap on its right.
     */
    private TextView createButtonView(Context context, boolean rightMargin) {
        final TextView buttonView = new TextView(context);

        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dp2px(68),
                ScreenUtils.dp2px(28));

        if (rightMargin) {
            params.rightMargin = ScreenUtils.dp2px(10);
        }
        buttonView.setLayoutParams(params);

        buttonView.setBackground(ContextCompat.getDrawable(context, R.drawable.background_button));
        buttonView.setGravity(Gravity.CENTER);
        buttonView.setIncludeFontPadding(false);
        buttonView.setMaxLines(1);
        buttonView.setTextColor(ContextCompat.getColor(context, R.color.black));
        buttonView.setTextSize(12);

        return buttonView;
    }

    /**
     * A registered listener takes every click, and the jump URL is then not opened. Without a
     * listener, a button with an empty or null jumpUrl does nothing.
     */
    private void onButtonClick(MyPublishAppraisalBean.ExamineListBean entity, ButtonInfo button, View view) {
        if (buttonClickListener != null) {
            buttonClickListener.onButtonClick(entity, button);
        } else {
            if (!TextUtils.isEmpty(button.jumpUrl)) {
                Router.handleUrlWithContext(Uri.parse(button.jumpUrl), getContext());
            }
        }
    }

    public interface OnButtonClickListener {
        void onButtonClick(MyPublishAppraisalBean.ExamineListBean entity, ButtonInfo buttonInfo);
    }
}
