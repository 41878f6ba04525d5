/*
 * Header cell that lays out hot brands as tappable text chips in a flow layout and reports a tap
 * to a listener. bindData takes the item from the inherited data holder as a tab list, clears the
 * flow and adds one chip for each brand that has a name. Each chip's click goes through
 * onBrandClick to whichever OnHotItemClickListener is set at click time, so the listener may be
 * set before or after binding.
 */
package com.quaronia.main.shop.appraisal.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.AppraisalBrandBean;
import com.quaronia.main.data.enumerable.AppraisalBrandV2Bean;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.editor.view.FlowLayout;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_appraisal_hot_brand_header)
public class AppraisalHotBrandHeaderView extends BaseItemView {

    public static final String TAG = "AppraisalHotBrandHeaderView";

    @ViewById(R.id.tv_title)
    TextView titleView;

    @ViewById(R.id.flow_hot_brand)
    FlowLayout hotBrandFlow;

    /**
     * Context kept from construction for building chips; it is set in the three-argument
     * constructor, which the other two chain into.
     */
    private Context context;

    private OnHotItemClickListener itemClickListener;

    public AppraisalHotBrandHeaderView(Context context) {
        this(context, null);
    }

    public AppraisalHotBrandHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppraisalHotBrandHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }

    private TextView createBrandView(AppraisalBrandBean.BrandItemBean brandItemBean) {
        // Entries that are null or have no name get no chip; the null return tells bindData to
        // skip them.
        if (brandItemBean == null || TextUtils.isEmpty(brandItemBean.brandName)) {
            return null;
        }
        TextView textView = new TextView(context);
        // 12 dp of horizontal padding on each side; the 32 dp chip height comes from the layout
        // params in bindData.
        textView.setPadding(ScreenUtils.dp2px(12), 0, ScreenUtils.dp2px(12), 0);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ContextCompat.getColor(context, R.color.black_text_color));
        textView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_round_f2f2f2_corner_4dp));
        textView.setText(brandItemBean.brandName);
        textView.setOnClickListener(v -> onBrandClick(brandItemBean, v));
        return textView;

    }

    private void onBrandClick(AppraisalBrandBean.BrandItemBean brandItemBean, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(brandItemBean);
        }
    }

    @Override
    protected void bindData() {
        // Any exception, such as a ClassCastException when the item is not a TabListBean, is
        // logged and leaves the flow as it stood at that point.
        try {
            AppraisalBrandV2Bean.TabListBean item3 = (AppraisalBrandV2Bean.TabListBean) data.getItem();
            // A missing or empty list clears the chips already shown and returns.
            if (item3 == null || item3.list == null || item3.list.isEmpty()) {
                hotBrandFlow.removeAllViews();
                return;
            }
            List<AppraisalBrandBean.BrandItemBean> hotBrands = item3.list;
            hotBrandFlow.removeAllViews();
            for (AppraisalBrandBean.BrandItemBean brandItemBean : hotBrands) {
                TextView brandView = createBrandView(brandItemBean);
                if (brandView != null) {
                    // Each chip is 32 dp tall and as wide as its text, with 12 dp to its right and
                    // below, which spaces the chips in rows and columns.
                    FlowLayout.LayoutParams flp = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils.dp2px(32));
                    flp.rightMargin = ScreenUtils.dp2px(12);
                    flp.bottomMargin = ScreenUtils.dp2px(12);
                    hotBrandFlow.addView(brandView, flp);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    private void setContext(Context context) {
        this.context = context;
    }


    public void setOnHotItemClickListener(OnHotItemClickListener hotItemClickListener) {
        this.itemClickListener = hotItemClickListener;
    }

    public interface OnHotItemClickListener {
        void onItemClick(AppraisalBrandBean.BrandItemBean brandItemBean);
    }
}
