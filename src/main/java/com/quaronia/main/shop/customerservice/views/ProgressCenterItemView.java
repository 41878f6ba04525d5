/*
 * Binds one progress-center entry to a row: the id description, the type label and icon, the goods
 * picture and name, size, price, order number, a step bar, a current-progress tip and the
 * application time. bindData fills the text and image views directly and hands the step data to
 * bindSteps, which turns it into ProgressCenterProgressView beans. The tip area is wired to open
 * the tip's link through Router.
 */
package com.quaronia.main.shop.customerservice.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.ProgressCenterListData;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.GoodInfo;
import com.quaronia.main.views.ViewWrapper;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_progress_center_item)
public class ProgressCenterItemView extends RelativeLayout implements ViewWrapper.ViewBinder<ProgressCenterListData.ItemData> {

    @ViewById(R.id.tv_work_num)
    TextView workNumView;

    @ViewById(R.id.tv_type)
    TextView typeView;

    @ViewById(R.id.iv_type_icon)
    RemoteDraweeView typeIconView;

    @ViewById(R.id.iv_goods)
    RemoteDraweeView goodsImageView;

    @ViewById(R.id.tv_order_num)
    TextView orderNumView;

    @ViewById(R.id.tv_goods_name)
    TextView goodsNameView;

    @ViewById(R.id.tv_size)
    TextView sizeView;

    @ViewById(R.id.tv_price)
    TextView priceView;

    @ViewById(R.id.progress_view)
    ProgressCenterProgressView progressView;

    @ViewById(R.id.tv_current_progress_title)
    TextView currentTitleView;

    @ViewById(R.id.tv_current_progress_desc)
    TextView currentDescView;

    @ViewById(R.id.iv_arrow)
    ImageView arrowView;

    @ViewById(R.id.rl_current_progress)
    RelativeLayout currentProgressLayout;

    @ViewById(R.id.tv_apply_date)
    TextView applyDateView;

    public ProgressCenterItemView(Context context) {
        super(context);
    }

    public ProgressCenterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressCenterItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindData(ProgressCenterListData.ItemData data) {
        // A null item leaves every child view as it was.
        if (data == null) {
            return;
        }
        workNumView.setText(data.idDesc);
        // A missing icon or goods image uses INVISIBLE rather than GONE, so the row keeps its
        // space and the neighbouring views do not shift.
        if (!TextUtils.isEmpty(data.icon)) {
            typeIconView.setVisibility(VISIBLE);
            typeIconView.setUri(Uri.parse(data.icon));
        } else {
            typeIconView.setVisibility(INVISIBLE);
        }
        typeView.setText(data.type);
        GoodInfo goodsInfo = data.goodsInfo;
        if (goodsInfo != null) {
            if (!TextUtils.isEmpty(goodsInfo.imageUrl)) {
                goodsImageView.setVisibility(VISIBLE);
                goodsImageView.setUri(Uri.parse(goodsInfo.imageUrl));
            } else {
                goodsImageView.setVisibility(INVISIBLE);
            }
            goodsNameView.setText(goodsInfo.name);
        } else {
            goodsImageView.setVisibility(INVISIBLE);
            goodsNameView.setText(null);
        }
        sizeView.setText(data.size);
        priceView.setText(data.price);
        orderNumView.setText(data.orderIdDesc);

        bindSteps(data.step);
        ProgressCenterListData.ItemData.TipInfoBean tipInfo = data.tipInfo;
        if (tipInfo != null) {
            currentProgressLayout.setVisibility(VISIBLE);
            currentTitleView.setText(tipInfo.headTitle);
            currentDescView.setText(tipInfo.desc);
            // With no link the arrow is hidden and the click listener removed, so a reused row
            // cannot open an earlier item's link; with a link, a tap anywhere in the tip area
            // opens it.
            if (TextUtils.isEmpty(tipInfo.link)){
                arrowView.setVisibility(GONE);
                currentProgressLayout.setOnClickListener(null);
            } else {
                arrowView.setVisibility(VISIBLE);
                currentProgressLayout.setOnClickListener(view -> onTipClick(tipInfo, view));
            }
        } else {
            currentProgressLayout.setVisibility(GONE);
        }

        applyDateView.setText(data.addTime);
    }

    /**
     * Hides the step bar when there is no step data or the list is empty. Otherwise each list
     * entry becomes a ProgressBean whose state depends on its position relative to stepIndex: with
     * stepIndex 2 and four entries the states are done, done, current, pending. A stepIndex past
     * the end makes every entry done, and a negative one makes every entry pending.
     */
    private void bindSteps(ProgressCenterListData.ItemData.StepBean stepBeanList) {
        if (stepBeanList == null || stepBeanList.list == null || stepBeanList.list.isEmpty()) {
            progressView.setVisibility(GONE);
        } else {
            progressView.setVisibility(VISIBLE);
            List<ProgressCenterProgressView.ProgressBean> progressBeans = new ArrayList<>();
            List<ProgressCenterListData.ItemData.StepBean.ListBean> stepBeans = stepBeanList.list;
            int stepIndex = stepBeanList.stepIndex;
            int stepCount = stepBeanList.stepCount;
            // layoutSteps divides by stepCount - 1, so the spacing is recomputed only for two or
            // more steps; otherwise the bar keeps its previous spacing. stepCount only sizes the
            // spacing, while the list size decides how many steps are drawn.
            if (stepCount > 1) {
                progressView.layoutSteps(stepCount, stepIndex);
            }
            int len = stepBeans.size();
            for (int i = 0; i < len; i++) {
                ProgressCenterListData.ItemData.StepBean.ListBean bean = stepBeans.get(i);
                ProgressCenterProgressView.ProgressBean b = new ProgressCenterProgressView.ProgressBean();
                b.state = i < stepIndex ? ProgressCenterProgressView.ProgressBean.STATE_DONE : i == stepIndex ? ProgressCenterProgressView.ProgressBean.STATE_CURRENT : ProgressCenterProgressView.ProgressBean.STATE_PENDING;
                b.title = bean.title;
                progressBeans.add(b);
            }
            // This has to come after layoutSteps, because setProgressBeans is what requests the
            // redraw that uses the new spacing.
            progressView.setProgressBeans(progressBeans);
        }
    }

    /**
     * Reached only from the tip-area listener, which is set only when the link is non-empty.
     */
    private void onTipClick(ProgressCenterListData.ItemData.TipInfoBean stepBean, View view) {
        Router.openUrl(stepBean.link, getContext());
    }

}
